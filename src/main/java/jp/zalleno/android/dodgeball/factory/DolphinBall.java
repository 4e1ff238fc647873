/*
 * Builds the dolphin path as three chained jumps lasting 30%, 40% and 30% of the ball speed, so
 * the whole sequence takes exactly that speed value. Each landing height is a fixed fraction of
 * the vertical span, the landings swing from near the left edge to near the right and then to the
 * end point, and each jump height is multiplied by Windows.getRePositionMin().
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * イルカボール
 * Y軸下方向に移動するが直線ではなく、
 * イルカのように上にジャンプを繰り返しながら移動してゆきます。
 */
public class DolphinBall extends Balls {
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGSize winSize = CCDirector.sharedDirector().winSize();
		final float ballX = ball.getBall().getBoundingBox().size.width;
		final CGPoint startPoint = ball.getStartPoint();
		final CGPoint endPoint = ball.getEndPoint();
		// Vertical span from start to end; with start y 800 and end y 100 it is 700, so the jumps
		// land at y 660, 380 and finally 100.
		final float midLength = startPoint.y - endPoint.y;
		final float time = ball.getBallSpeed();

		CCJumpTo jumpTo1 = CCJumpTo.action(
				time * 0.3f,
				CGPoint.make(2 * ballX, (midLength * 0.80f) + endPoint.y),
				30 * Windows.getRePositionMin(),
				1);
		
		CCJumpTo jumpTo2 = CCJumpTo.action(
				time * 0.4f,
				CGPoint.make(winSize.width - ballX * 3, (midLength * 0.40f) + endPoint.y),
				20 * Windows.getRePositionMin(),
				1);
		
		CCJumpTo jumpTo3 = CCJumpTo.action(
				time * 0.3f, 
				endPoint,
				30 * Windows.getRePositionMin(),
				1);
		
		CCSequence seq = CCSequence.actions(jumpTo1,jumpTo2,jumpTo3);
		return seq;
	}
}
