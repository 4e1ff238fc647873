/*
 * Gives the ball an S-shaped Bezier path lasting the ball speed.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * ヘビボール
 * 左右に移動しながら、Y軸下方向に移動します。
 */
public class SnakeBall extends Balls {
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint = ball.getStartPoint();
		final CGPoint endPoint = ball.getEndPoint();
		final float	  midLength = startPoint.y - endPoint.y;
		final CGSize winSize = CCDirector.sharedDirector().winSize();
		
		CCBezierConfig bezier = new CCBezierConfig();
		// The first control point lies 320 units times Windows.getRePositionMin() left of the
		// screen at 70% of the span, and the second as far past the right edge at 30%, pulling the
		// curve left then right; the ball itself swings less wide than these points.
		bezier.controlPoint_1 = CGPoint.make(
				-(320 * Windows.getRePositionMin()), endPoint.y + midLength * 0.7f);
		bezier.controlPoint_2 = CGPoint.make(
				winSize.width + (320 * Windows.getRePositionMin()), endPoint.y + midLength * 0.3f);
		bezier.endPosition = endPoint;

		CCBezierTo bezierTo = CCBezierTo.action(ball.getBallSpeed(), bezier);
		return bezierTo; 
	}

}
