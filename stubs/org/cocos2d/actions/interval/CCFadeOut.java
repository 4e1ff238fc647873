// Stand-in for cocos2d-android's CCFadeOut: opacity 255 to 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCIntervalAction {

	protected CCFadeOut(float duration) {
		super(duration);
	}

	public static CCFadeOut action(float duration) {
		return new CCFadeOut(duration);
	}

	public void update(float t) {
		target.setOpacity(Math.round(255 * (1 - t)));
	}
}
