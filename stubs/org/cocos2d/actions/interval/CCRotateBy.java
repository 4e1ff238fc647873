// Stand-in for cocos2d-android's CCRotateBy: turns the target linearly by an angle from where it stands.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCIntervalAction {
	private final float angle;
	private float from;

	protected CCRotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = aTarget.getRotation();
	}

	public void update(float t) {
		target.setRotation(from + angle * t);
	}
}
