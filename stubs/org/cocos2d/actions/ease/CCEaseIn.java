// Stand-in for cocos2d-android's CCEaseIn: runs an action with progress t^rate.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseIn extends CCIntervalAction {
	private final CCIntervalAction inner;
	private final float rate;

	protected CCEaseIn(CCIntervalAction action, float rate) {
		super(action.getDuration());
		inner = action;
		this.rate = rate;
	}

	public static CCEaseIn action(CCIntervalAction action, float rate) {
		return new CCEaseIn(action, rate);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		inner.start(aTarget);
	}

	public void stop() {
		super.stop();
		inner.stop();
	}

	public void update(float t) {
		inner.update((float) Math.pow(t, rate));
	}
}
