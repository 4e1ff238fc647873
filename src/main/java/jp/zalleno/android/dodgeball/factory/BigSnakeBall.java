/*
 * Returns a single Bezier move to the end point whose two control points sit beyond opposite
 * screen edges, giving a wide S-shaped sweep over three times the ball's speed value.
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

public class BigSnakeBall extends Balls{
	public static CCFiniteTimeAction createLine(Ball ball){
		CGPoint src = ball.getStartPoint();
		CGPoint dst = ball.getEndPoint();

		float length = (src.y - dst.y);

		CGSize winSize = CCDirector.sharedDirector().winSize();
		CCBezierConfig bController = new CCBezierConfig();
		// x is -640 times getRePositionMin(), and y is 80% of the way up from dst. The second
		// point mirrors this past winSize.width at 70%; for src.y 480 and dst.y 0 the two y values
		// are 384 and 336.
		bController.controlPoint_1 = CGPoint.make(Windows.getRePositionMin()* -320.0f * 2, dst.y + length * 0.8f);
		bController.controlPoint_2 = CGPoint.make(winSize.width + Windows.getRePositionMin() * 320.0f * 2, dst.y + length * 0.7f);
		bController.endPosition = dst;
		
		CCBezierTo action = CCBezierTo.action(ball.getBallSpeed()*3f, bController);
		
		return action; 
	}
}
