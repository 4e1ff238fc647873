/*
 * Curves the ball along a Bezier path that bulges toward the right edge, lasting the ball speed.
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

public class RightCurveBall extends Balls {

	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint	= ball.getStartPoint();
		final CGPoint endPoint		= ball.getEndPoint();
		final CGSize winSize		= CCDirector.sharedDirector().winSize();
		final float   midLength		= startPoint.y - endPoint.y;
		
		CCBezierConfig bezier = new CCBezierConfig(); 
		// Both control points sit 10 units times Windows.getRePositionMin() inside the right edge,
		// 35% of the span above the end; sharing one point gives a single bulge, and the curve
		// never quite reaches that point.
		bezier.controlPoint_1 = CGPoint.make(winSize.width - 10 * Windows.getRePositionMin(), endPoint.y + midLength * 0.35f);
		bezier.controlPoint_2 = bezier.controlPoint_1;
		bezier.endPosition = endPoint;
		
		CCBezierTo bezierTo = CCBezierTo.action(ball.getBallSpeed(), bezier);
		return bezierTo;
	}
}
