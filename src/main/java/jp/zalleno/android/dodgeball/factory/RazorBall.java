/*
 * Builds a path that drops most of the way, moves right by half the screen plus half the ball, is
 * placed past the right edge to sweep left across the whole width at mid height, reappears near
 * the top right corner, falls to the end height and slides to the end point. Each leg lasts time *
 * factor * (distance / midLength), so its speed is tied to the vertical span, and midLength must
 * be nonzero.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCPlace;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class RazorBall extends Balls {

	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint		= ball.getStartPoint();
		final CGPoint endPoint			= ball.getEndPoint();
		final float	  midLength			= startPoint.y - endPoint.y;
		final float	  time				= ball.getBallSpeed();
		final float   ballWidth			= ball.getBall().getBoundingBox().size.width;
		final CGSize  winSize			= CCDirector.sharedDirector().winSize();		

		// The first leg stops 90 units times Windows.getRePositionMin() above the end and takes
		// five times longer per unit of distance than the later legs (4.0 against 0.8).
		float mvLength				= midLength - (90 * Windows.getRePositionMin());
		CCMoveBy mvBy1 				= CCMoveBy.action(((time * 4.0f) * (mvLength / midLength)), CGPoint.make(0, -mvLength));
		
		mvLength					= (winSize.width * 0.5f) +  (ballWidth * 0.5f);
		// Example: width 480, ball 40 and midLength 700 give a 260 move lasting time * 0.8 *
		// 260/700, about 0.3 times the speed.
		CCMoveBy mvBy2 				= CCMoveBy.action(((time * 0.80f) * (mvLength / midLength)), CGPoint.make(mvLength, 0));
		
		CCPlace place1				= CCPlace.action(CGPoint.make(winSize.width + (ballWidth * 0.5f), endPoint.y + (midLength * 0.5f)));
		mvLength					= winSize.width + ballWidth;
		CCMoveBy mvBy3 				= CCMoveBy.action(((time * 0.80f) * (mvLength / midLength)),CGPoint.make(-mvLength, 0));
		
		CCPlace place2				= CCPlace.action(CGPoint.make(winSize.width - ballWidth, winSize.height + (ballWidth * 0.5f)));
		mvLength					= winSize.height - endPoint.y + (ballWidth * 0.5f);
		CCMoveBy mvBy4 				= CCMoveBy.action(((time * 0.80f) * (mvLength / midLength)),CGPoint.make(0, -mvLength));
		
		mvLength					= winSize.width - ballWidth - endPoint.x;
		CCMoveTo mvTo5 			= CCMoveTo.action(((time * 0.80f) * (mvLength / midLength)),endPoint);
		
		CCSequence seq = CCSequence.actions(mvBy1,mvBy2,place1,mvBy3,place2,mvBy4,mvTo5);
		
		return seq;
	}
}
