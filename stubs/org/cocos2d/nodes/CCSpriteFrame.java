// Stand-in for cocos2d-android's CCSpriteFrame: a rectangle of a texture.
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	private final CGRect rect;

	CCSpriteFrame(CGRect rect) {
		this.rect = rect;
	}

	public CGRect getRect() {
		return CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
	}
}
