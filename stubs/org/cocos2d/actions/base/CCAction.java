// Stand-in for cocos2d-android's CCAction: something stepped on a target node each frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	private boolean stopped;

	public CCNode getTarget() {
		return target;
	}

	/** Binds the action to the node and captures its start values. */
	public void start(CCNode aTarget) {
		target = aTarget;
		stopped = false;
	}

	public void stop() {
		stopped = true;
	}

	public boolean isStopped() {
		return stopped;
	}

	public abstract boolean isDone();

	/** Advances by dt seconds and returns the time left over past the end (0 if not done). */
	public abstract float step(float dt);

	/** Applies progress t in 0..1. */
	public abstract void update(float t);
}
