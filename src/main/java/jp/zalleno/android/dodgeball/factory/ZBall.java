/*
 * Builds a Z-shaped trajectory in three legs. The ball shifts right by 120 scaled units, runs
 * diagonally to a point that same distance left of the end point, then moves across onto the end
 * point.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class ZBall extends Balls {

	/**
	 * Z字のような華麗な軌跡を返す
	 */
	public static CCFiniteTimeAction createLine(Ball inBall) {
		
		CGPoint ep = inBall.getEndPoint();
		float t = inBall.getBallSpeed();
		CCMoveBy r = CCMoveBy.action(t * 0.25f,CGPoint.make(120 * Windows.getRePositionMin(),0));
		// The legs split t as 25%, 50% and 25%, so the whole path matches the ball's speed value.
		CCMoveTo center = CCMoveTo.action(t * 0.5f,CGPoint.make(ep.x - 120 * Windows.getRePositionMin(),ep.y));
		CCMoveTo l = CCMoveTo.action(t * 0.25f,ep);
		CCSequence s = CCSequence.actions(r,center,l);
		
		return s;
	}

}
