/*
 * Moves the ball diagonally down and to the left, wrapping back to the right edge each time it
 * leaves the screen on the left. The legs take 25%, 50% and 25% of the ball speed, with instant
 * CCPlace jumps between them.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCPlace;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * 流れ星ボール。 
 * 画面の左右を突き抜けながら斜めに移動します。
 */
public class ShootingStarBall extends Balls {
	
	public static final String IMAGE_FILE_SHOOTING_STAR_BALL = "ball_star.png";
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGSize winSize = CCDirector.sharedDirector().winSize();

		final float ballX = ball.getBall().getBoundingBox().size.width;
		final CGPoint startPoint = ball.getStartPoint();
		final CGPoint endPoint = ball.getEndPoint();
		final float midLength = startPoint.y - endPoint.y;
		final float time = ball.getBallSpeed();

		// Leg one shifts left by half the screen plus half the ball and down by half the span;
		// width 480, ball 40 and span 700 give (-260, -350).
		CCMoveBy moveBy1 = CCMoveBy.action(
				time * 0.25f,
				CGPoint.make(-((winSize.width * 0.5f) +  (ballX * 0.5f)),-(midLength * 0.5f)));
				
		// Jumps just past the right edge, back at the start height, before the longer second leg
		// drops the full span.
		CCPlace place1 = CCPlace.action(CGPoint.make(winSize.width + ballX * 0.5f,startPoint.y));
		
		CCMoveBy moveBy2 = CCMoveBy.action(
				time * 0.5f,
				CGPoint.make(
						-(winSize.width + ballX),
						- midLength));
		
		CCPlace place2 = CCPlace.action(CGPoint.make(
				winSize.width + ballX * 0.5f,
				startPoint.y - midLength * 0.5f
				));
		
		CCMoveTo moveTo = CCMoveTo.action(
				time * 0.25f,
				endPoint);
		
		CCSequence seq = CCSequence.actions(moveBy1,place1,moveBy2,place2,moveTo);
		return seq;
	}
}
