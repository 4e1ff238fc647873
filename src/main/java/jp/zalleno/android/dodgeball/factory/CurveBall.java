/*
 * Returns one Bezier move to the end point that lasts the ball's speed value and bends toward a
 * point at 10 times Windows.getRePositionMin() on the x axis.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class CurveBall extends Balls {
	public static CCFiniteTimeAction createLine(Ball ball){
		CGPoint src = ball.getStartPoint();
		CGPoint dst = ball.getEndPoint();

		CCBezierConfig bController = new CCBezierConfig();
		// Both control points are the same point, which makes a one-sided bend. y is 35% of the
		// way from dst up to src, for example 105 when src.y is 300 and dst.y is 0.
		bController.controlPoint_1 = CGPoint.make(Windows.getRePositionMin()* 10.0f, dst.y + (src.y - dst.y) * 0.35f);
		bController.controlPoint_2 = bController.controlPoint_1;
		bController.endPosition = dst;

		CCBezierTo action = CCBezierTo.action(ball.getBallSpeed(), bController);
		return action; 
	}
}
