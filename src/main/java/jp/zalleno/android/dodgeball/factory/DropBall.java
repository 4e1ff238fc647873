/*
 * Turns the ball's path into a single tall arc: one jump to the end point, taking 1.3 times the
 * ball speed and rising 300 units times Windows.getRePositionMin().
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Config;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.types.CGPoint;

public class DropBall extends Balls{
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final float time 			= ball.getBallSpeed() * 1.3f;
		final CGPoint endPoint		= ball.getEndPoint();
		final float baseHeight		= 300 * Windows.getRePositionMin();
		
		CCJumpTo mvTo = CCJumpTo.action(time, endPoint, baseHeight, 1);

		// This changes the ball itself as soon as the action is built, before the caller runs the
		// returned jump.
		ball.changeIndex(Config.GAME_SPRITE_INDEX.FOREGROUND_INDEX);
		return mvTo;
	}
}
