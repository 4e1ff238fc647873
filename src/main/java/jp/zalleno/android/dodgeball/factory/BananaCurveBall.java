/*
 * Builds a Bezier move to the end point that swings sideways while the ball spins. CCSpawn runs
 * both together for twice the ball's speed value.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class BananaCurveBall extends Balls {
	public static final String IMAGE_FILE_BANANA_BALL = "ball_banana.png";

	public static CCFiniteTimeAction createLine(Ball ball) {
		CGPoint src = ball.getStartPoint();
		CGPoint dst = ball.getEndPoint();

		CCBezierConfig bController = new CCBezierConfig();
		// Both control points are the same point: x is -160 times Windows.getRePositionMin(), and
		// y is 35% of the way from dst up to src. With src.y 480 and dst.y 0, y is 168.
		bController.controlPoint_1 = CGPoint.make(Windows.getRePositionMin() * -160.0f, dst.y + (src.y - dst.y) * 0.35f);
		bController.controlPoint_2 = bController.controlPoint_1;
		bController.endPosition = dst;

		CCBezierTo bezierTo = CCBezierTo.action(ball.getBallSpeed() * 2.0f, bController);
		// 1440 degrees is four full turns over the same duration as the curve.
		CCRotateBy action = CCRotateBy.action(ball.getBallSpeed() * 2.0f, 1440.0f);
		CCFiniteTimeAction spawn = CCSpawn.actions(bezierTo, action);

		return spawn;

	}
}
