/*
 * Builds the cocos2d action that walks a ball down a ladder-shaped path of relative steps and ends
 * with an absolute move onto its end point, taking as long in total as the ball's speed value.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class AmidaKujiBall extends Balls {

	// Ladder-style zigzag path: step down, sideways, down again, then finish at the end point.
	public static CCFiniteTimeAction createLine(Ball ball) {
		CGPoint point1 = ball.getStartPoint();
		CGPoint point2 = ball.getEndPoint();
		// One fifth of the vertical drop: with start y 500 and end y 100 it is 80, so the four
		// downward steps cover 320 and the final move covers the last 80.
		float length = (point1.y - point2.y) / 5;
		// Step durations weigh 1+1+1+3+1+4+1+2+1 = 15 units, so the whole sequence lasts exactly
		// getBallSpeed().
		float time = ball.getBallSpeed() / 15f;
		CCMoveBy action1 = CCMoveBy.action(1f * time, CGPoint.make(0, -length));
		// The sideways steps of -1, +3, -4 and +2 lengths cancel out, so before the last move the
		// ball is back at its starting x.
		CCMoveBy action2 = CCMoveBy.action(1f * time, CGPoint.make(-length, 0));
		CCMoveBy action3 = CCMoveBy.action(1f * time, CGPoint.make(0, -length));
		CCMoveBy action4 = CCMoveBy.action(3f * time, CGPoint.make(length * 3, 0));
		CCMoveBy action5 = CCMoveBy.action(1f * time, CGPoint.make(0, -length));
		CCMoveBy action6 = CCMoveBy.action(4f * time, CGPoint.make(-(length * 4), 0));
		CCMoveBy action7 = CCMoveBy.action(1f * time, CGPoint.make(0, -length));
		CCMoveBy action8 = CCMoveBy.action(2f * time, CGPoint.make(length * 2, 0));
		// An absolute move absorbs any remaining offset, including a difference between start and
		// end x, so the path finishes on the end point.
		CCMoveTo action9 = CCMoveTo.action(1f * time, point2);
		CCSequence seq = CCSequence.actions(
				   action1,
				   action2,
				   action3,
				   action4,
				   action5,
				   action6,
				   action7,
				   action8,
				   action9);
		return seq;
	}
}
