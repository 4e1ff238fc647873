// Stand-in for cocos2d-android's CCHide: makes the target invisible.
package org.cocos2d.actions.instant;

public class CCHide extends CCInstantAction {

	protected CCHide() {
	}

	public static CCHide action() {
		return new CCHide();
	}

	public void update(float t) {
		target.setVisible(false);
	}
}
