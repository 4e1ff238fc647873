// Stand-in for cocos2d-android's CCScaleTo: scales the target to a value.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float end;
	private float fromX;
	private float fromY;

	protected CCScaleTo(float duration, float scale) {
		super(duration);
		end = scale;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		fromX = aTarget.getScaleX();
		fromY = aTarget.getScaleY();
	}

	public void update(float t) {
		target.setScaleX(fromX + (end - fromX) * t);
		target.setScaleY(fromY + (end - fromY) * t);
	}
}
