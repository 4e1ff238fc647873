/*
 * Builds the plain trajectory: one move from the ball's current position straight to its end
 * point, lasting the ball's speed value.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveTo;

public class StraightBall extends Balls {

	/**
	 * 通常のまっすぐの軌跡を返す
	 */
	public static CCFiniteTimeAction createLine(Ball inBall) {
		
		CCMoveTo action = CCMoveTo.action(inBall.getBallSpeed(),inBall.getEndPoint());
		
		return action;
	}

}
