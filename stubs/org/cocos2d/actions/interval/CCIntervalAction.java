// Stand-in for cocos2d-android's CCIntervalAction: an action spread over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	protected float elapsed;

	protected CCIntervalAction(float duration) {
		super(duration);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		elapsed = 0;
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	public float step(float dt) {
		// The first step counts dt, unlike cocos2d, which skips it.
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return isDone() ? elapsed - duration : 0;
	}
}
