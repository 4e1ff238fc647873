// Stand-in for cocos2d-android's CCSprite: a node sized by its image or frame; draws nothing.
package org.cocos2d.nodes;

import android.graphics.Bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private CCSpriteFrame frame;
	private boolean flipX;

	protected CCSprite() {
		setAnchorPoint(CGPoint.make(0.5f, 0.5f));
	}

	public static CCSprite sprite(String file) {
		CGSize s = pngSize(file);
		return sprite(new CCSpriteFrame(CGRect.make(0, 0, s.width, s.height)));
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite sprite = new CCSprite();
		sprite.setDisplayFrame(frame);
		return sprite;
	}

	/**
	 * The key is ignored and only the bitmap's size is kept; in cocos2d-android the bitmap becomes
	 * a texture cached under that key.
	 */
	public static CCSprite sprite(Bitmap bitmap, String key) {
		return sprite(new CCSpriteFrame(CGRect.make(0, 0, bitmap.getWidth(), bitmap.getHeight())));
	}

	public void setDisplayFrame(CCSpriteFrame newFrame) {
		if (newFrame == null) {
			throw new NullPointerException("sprite frame is null");
		}
		frame = newFrame;
		setContentSize(newFrame.getRect().size);
	}

	public CCSpriteFrame displayedFrame() {
		return frame;
	}

	public void setFlipX(boolean b) {
		flipX = b;
	}

	// Width and height of a PNG asset, from the IHDR chunk (bytes 16..23, big-endian).
	static CGSize pngSize(String file) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			int w = data.readInt();
			int h = data.readInt();
			return CGSize.make(w, h);
		} catch (IOException e) {
			throw new RuntimeException("cannot read image " + file, e);
		}
	}
}
