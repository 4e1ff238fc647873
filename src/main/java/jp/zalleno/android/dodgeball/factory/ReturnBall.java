/*
 * Drops the ball almost to the end height, sends it back up by half the span, then moves it to the
 * end point.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class ReturnBall extends Balls {

	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint	= ball.getStartPoint();
		final CGPoint endPoint		= ball.getEndPoint();
		final float   midLength		= startPoint.y - endPoint.y;
		final float   time			= ball.getBallSpeed();
		
		float mvLength = midLength - (90 * Windows.getRePositionMin());
		// Example: midLength 700 and a factor of 1 give a 610 drop lasting 4 * 610/700, about 3.5
		// times the speed, then a 350 rise in 0.45 of it and the final move in 0.65.
		CCMoveBy mvBy1 		= CCMoveBy.action((time * 4.0f) * (mvLength / midLength), CGPoint.make(0,-mvLength));
		CCMoveBy mvBy2 		= CCMoveBy.action((time * 0.45f), CGPoint.make(0,midLength * 0.5f));
		CCMoveTo mvTo 		= CCMoveTo.action((time * 0.65f),endPoint);
		CCSequence seq 		= CCSequence.actions(mvBy1,mvBy2,mvTo);
		
		return seq;
	}
}
