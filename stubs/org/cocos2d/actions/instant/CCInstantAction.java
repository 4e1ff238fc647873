// Stand-in for cocos2d-android's CCInstantAction: an action that takes no time.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCInstantAction extends CCFiniteTimeAction {
	private boolean done;

	protected CCInstantAction() {
		super(0);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = false;
	}

	public boolean isDone() {
		return done;
	}

	public float step(float dt) {
		done = true;
		update(1);
		return dt;
	}
}
