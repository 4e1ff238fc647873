// Stand-in for cocos2d-android's CCBezierTo: moves the target along a cubic bezier from where it starts.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class CCBezierTo extends CCIntervalAction {
	private final CGPoint c1;
	private final CGPoint c2;
	private final CGPoint end;
	private CGPoint from;

	protected CCBezierTo(float duration, CCBezierConfig c) {
		super(duration);
		c1 = c.controlPoint_1;
		c2 = c.controlPoint_2;
		end = c.endPosition;
	}

	public static CCBezierTo action(float duration, CCBezierConfig c) {
		return new CCBezierTo(duration, c);
	}

	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = aTarget.getPosition();
	}

	public void update(float t) {
		target.setPosition(CGPoint.make(bezier(from.x, c1.x, c2.x, end.x, t), bezier(from.y, c1.y, c2.y, end.y, t)));
	}

	private static float bezier(float p0, float p1, float p2, float p3, float t) {
		float u = 1 - t;
		return u * u * u * p0 + 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t * p3;
	}
}
