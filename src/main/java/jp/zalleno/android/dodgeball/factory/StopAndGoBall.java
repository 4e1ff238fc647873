/*
 * Moves the ball straight down in three steps: to 60% of the span above the end in half the speed,
 * a pause of half the speed, then a quick drop in 0.2 of it, 1.2 times the speed overall.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class StopAndGoBall extends Balls {
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint	= ball.getStartPoint();
		final CGPoint endPoint		= ball.getEndPoint();
		final float   time 			= ball.getBallSpeed();
		
		CCMoveTo mvTo 			= CCMoveTo.action(time * .5f, CGPoint.make(startPoint.x, (startPoint.y - endPoint.y) * 0.6f + endPoint.y));
		CCDelayTime delayTime 	= CCDelayTime.action(time * 0.5f);
		// Ends at the start x rather than endPoint.x, so the whole path stays vertical.
		CCMoveTo mvTo_end 		= CCMoveTo.action(time * 0.2f, CGPoint.make(startPoint.x, endPoint.y));
		CCSequence seq 			= CCSequence.actions(mvTo,delayTime,mvTo_end);
		
		return seq;
	}

}
