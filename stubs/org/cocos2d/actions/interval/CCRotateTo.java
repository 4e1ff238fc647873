// Stand-in for cocos2d-android's CCRotateTo: turns the target linearly to an angle (no wrapping).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	private final float end;
	private float from;

	protected CCRotateTo(float duration, float angle) {
		super(duration);
		end = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = aTarget.getRotation();
	}

	public void update(float t) {
		target.setRotation(from + (end - from) * t);
	}
}
