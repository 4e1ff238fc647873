// Stand-in for cocos2d-android's CCPlace: puts the target at a position.
package org.cocos2d.actions.instant;

import org.cocos2d.types.CGPoint;

public class CCPlace extends CCInstantAction {
	private final CGPoint position;

	protected CCPlace(CGPoint position) {
		this.position = position;
	}

	public static CCPlace action(CGPoint position) {
		return new CCPlace(position);
	}

	public void update(float t) {
		target.setPosition(position);
	}
}
