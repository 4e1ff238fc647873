// Stand-in for cocos2d-android's CCAnimate: shows an animation's frames on a sprite in turn.
package org.cocos2d.actions.interval;

import java.util.ArrayList;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
	private final ArrayList<CCSpriteFrame> frames;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame original;
	private int shown;

	protected CCAnimate(CCAnimation animation, boolean restoreOriginalFrame) {
		super(animation.delay() * animation.frames().size());
		frames = animation.frames();
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation, restoreOriginalFrame);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		original = ((CCSprite) aTarget).displayedFrame();
		shown = -1;
	}

	// Frame i is due at i * delay.
	public void update(float t) {
		CCSprite sprite = (CCSprite) target;
		// The original frame comes back only here, at the end; cocos2d restores it in stop(), so
		// also on an early stop.
		if (t >= 1 && restoreOriginalFrame) {
			sprite.setDisplayFrame(original);
			return;
		}
		int i = Math.min(frames.size() - 1, (int) (t * frames.size() + 1e-4f));
		if (i != shown) {
			shown = i;
			sprite.setDisplayFrame(frames.get(i));
		}
	}
}
