/*
 * Moves the ball straight to its end point while shrinking it to 0.3 of its size, both over the
 * ball speed, so scale and position finish together.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

public class SmallBall extends Balls {
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final float time 			= ball.getBallSpeed();
		final CGPoint endPoint		= ball.getEndPoint();
		
		CCMoveTo mvTo = CCMoveTo.action(time, endPoint);// 到達地点
		CCScaleTo scaleTo = CCScaleTo.action(time, 0.3f);// 到達までに縮小
		CCSpawn spawn = CCSpawn.actions(mvTo, scaleTo);

		return spawn;
	}
}
