/*
 * Ignores the ball speed: for 0.7 seconds the ball moves to 80% of the span above the end while
 * growing to eight times its scale, then for 0.3 seconds it moves to the end point and shrinks
 * back to scale 1, about one second in all.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Config;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

/**
 * いきなり消えて(空の彼方に行って)、
 * いきなり向こうからズドンとやってきます。
 */
public class SkyBall extends Balls {
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint 	= ball.getStartPoint();
		final CGPoint endPoint 		= ball.getEndPoint();
		final float	  midLength 	= startPoint.y - endPoint.y;
		
		CCMoveTo mvTo_1 = CCMoveTo.action(0.7f, CGPoint.make(startPoint.x, (midLength * 0.80f) + endPoint.y));
		CCScaleTo scaleTo_1 = CCScaleTo.action(0.7f, 8.0f);
		CCSpawn spawn1 = CCSpawn.actions(mvTo_1,scaleTo_1);
		
		CCMoveTo mvTo_2 = CCMoveTo.action(0.3f,endPoint);
		CCDelayTime delay = CCDelayTime.action(0.3f);
		CCScaleTo scaleTo_2 = CCScaleTo.action(0.3f, 1.0f);
		// The delay is as long as the other two actions, so it does not lengthen this 0.3-second
		// spawn.
		CCSpawn spawn2 = CCSpawn.actions(mvTo_2,delay,scaleTo_2);
		
		ball.changeIndex(Config.GAME_SPRITE_INDEX.FOREGROUND_INDEX);
		
		CCSequence seq = CCSequence.actions(spawn1,spawn2);

		return seq;
	}
}
