// Stand-in for cocos2d-android's CCFadeIn: opacity 0 to 255.
package org.cocos2d.actions.interval;

public class CCFadeIn extends CCIntervalAction {

	protected CCFadeIn(float duration) {
		super(duration);
	}

	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	public void update(float t) {
		target.setOpacity(Math.round(255 * t));
	}
}
