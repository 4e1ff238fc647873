// Stand-in for cocos2d-android's CCJumpTo: hops the target to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCIntervalAction {
	private final CGPoint end;
	private final float height;
	private final int jumps;
	private CGPoint from;

	protected CCJumpTo(float duration, CGPoint position, float height, int jumps) {
		super(duration);
		end = position;
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpTo action(float duration, CGPoint position, float height, int jumps) {
		return new CCJumpTo(duration, position, height, jumps);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = aTarget.getPosition();
	}

	public void update(float t) {
		if (t >= 1) {
			target.setPosition(end);
			return;
		}
		float f = (t * jumps) % 1;
		float y = from.y + (end.y - from.y) * t + height * 4 * f * (1 - f);
		target.setPosition(CGPoint.make(from.x + (end.x - from.x) * t, y));
	}
}
