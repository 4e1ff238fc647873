// Stand-in for cocos2d-android's CCSpawn: runs its parts together; lasts as long as the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCIntervalAction {
	private final CCFiniteTimeAction[] parts;
	private boolean[] finished;

	protected CCSpawn(CCFiniteTimeAction[] parts) {
		super(0);
		this.parts = parts;
		for (CCFiniteTimeAction p : parts) {
			duration = Math.max(duration, p.getDuration());
		}
	}

	public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		CCFiniteTimeAction[] parts = new CCFiniteTimeAction[rest.length + 1];
		parts[0] = first;
		System.arraycopy(rest, 0, parts, 1, rest.length);
		return new CCSpawn(parts);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		finished = new boolean[parts.length];
		for (CCFiniteTimeAction p : parts) {
			p.start(aTarget);
		}
	}

	public void stop() {
		super.stop();
		for (CCFiniteTimeAction p : parts) {
			p.stop();
		}
	}

	public boolean isDone() {
		for (boolean f : finished) {
			if (!f) {
				return false;
			}
		}
		return true;
	}

	// Parts that finished earlier stay finished; the leftover is that of the part finishing last.
	public float step(float dt) {
		elapsed += dt;
		float left = dt;
		for (int i = 0; i < parts.length; i++) {
			if (!finished[i]) {
				float l = parts[i].step(dt);
				if (isStopped()) {
					return 0;
				}
				finished[i] = parts[i].isDone();
				if (finished[i]) {
					left = Math.min(left, l);
				}
			}
		}
		return isDone() ? left : 0;
	}

	// Only used when wrapped (e.g. by an ease): drives the parts forward to time t * duration.
	public void update(float t) {
		step(Math.max(0, t * duration - elapsed));
	}
}
