// Stand-in for cocos2d-android's CCSequence: runs its parts one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction[] parts;
	private int index;

	protected CCSequence(CCFiniteTimeAction[] parts) {
		super(0);
		this.parts = parts;
		for (CCFiniteTimeAction p : parts) {
			duration += p.getDuration();
		}
	}

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		CCFiniteTimeAction[] parts = new CCFiniteTimeAction[rest.length + 1];
		parts[0] = first;
		System.arraycopy(rest, 0, parts, 1, rest.length);
		return new CCSequence(parts);
	}

	// Each part is started when its turn comes, so it starts from where the previous one left the target.
	public void start(CCNode aTarget) {
		super.start(aTarget);
		index = 0;
		parts[0].start(aTarget);
	}

	public void stop() {
		super.stop();
		if (index < parts.length) {
			parts[index].stop();
		}
	}

	public boolean isDone() {
		return index >= parts.length;
	}

	// Leftover time of a finished part carries into the next one within the same step.
	public float step(float dt) {
		elapsed += dt;
		float left = dt;
		while (index < parts.length) {
			CCFiniteTimeAction part = parts[index];
			left = part.step(left);
			if (isStopped()) {
				// a callback stopped this sequence (e.g. cleaned up its node)
				return 0;
			}
			if (!part.isDone()) {
				return 0;
			}
			index++;
			if (index < parts.length) {
				parts[index].start(target);
			}
		}
		return left;
	}

	// Only used when wrapped (e.g. by an ease): drives the parts forward to time t * duration.
	public void update(float t) {
		step(Math.max(0, t * duration - elapsed));
	}
}
