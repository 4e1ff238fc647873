/*
 * Splits one ball into five: four half-transparent ghost sprites and the real ball all move to a
 * shared stop line, pause for staggered times, then dash to the end point. Each ghost uses the
 * ball's frame and scale and is added to the batch node of the ball's listener, so that listener
 * must be a BackgroundLayer or the cast throws. The ghost actions start inside this method, while
 * the real ball's sequence is only returned, so the caller should run it at once to keep all five
 * in step. Each ghost finishes by hiding and invoking Balls.SEL_REMOVE_ADD_BALL on the ball.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.FrameCache;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class ManyStopAndGoBall extends Balls {
	
	public static CCFiniteTimeAction createLine(Ball ball){
		
		final CGPoint startPoint	= ball.getStartPoint();
		final CGPoint endPoint		= ball.getEndPoint();
		final float   midLength		= startPoint.y - endPoint.y;
		final float   time			= ball.getBallSpeed();
		// Stop line at 65% of the span above the end; start y 800 and end y 100 give 555.
		final float	  stopPosY		= endPoint.y + (midLength * 0.65f);
		// All five share a 0.5-speed approach and a 0.2-speed dash, so only the pauses differ
		// between them.
		final float   stopTime1		= time * 0.5f;
		final float   goTime1		= time * 0.20f;
		final float   waitTime		= 0.5f;
		
		
		// ゴーストボール
		CCSprite ballSprite = ball.getBall();
		CCSprite ghostBall1 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		ghostBall1.setScale(ballSprite.getScale());
		ghostBall1.setPosition(startPoint);
		// 127 is about half of the 255 opacity range.
		ghostBall1.setOpacity(127);
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(ghostBall1);

		// Ghost x positions are multiples of the start x: 0.1, 0.55, 1.45 and 1.9; with start x
		// 240 they stop at 24, 132, 348 and 456, while the real ball stays at 240.
		CCMoveTo mvTo_1 			= CCMoveTo.action(stopTime1, CGPoint.make(startPoint.x * 0.1f, stopPosY));
		// Pauses are 0.7, 0.5, 0.6 and 0.9 seconds for the ghosts and 0.8 for the real ball, so
		// ghost 2 leaves the line first and ghost 4 last.
		CCDelayTime delay_1 		= CCDelayTime.action(0.2f + waitTime);
		CCMoveTo mvTo_1_end 		= CCMoveTo.action(goTime1, endPoint);
		// The ghost is hidden on arrival, and the callback then receives the ghost node as its
		// argument.
		CCHide hide1 				= CCHide.action();
		CCCallFuncN callFunc1 		= CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq1 			= CCSequence.actions(mvTo_1, delay_1, mvTo_1_end, hide1, callFunc1);
		
		// ゴーストボール
		CCSprite ghostBall2 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		ghostBall2.setScale(ballSprite.getScale());
		ghostBall2.setPosition(startPoint);
		ghostBall2.setOpacity(127);
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(ghostBall2);

		CCMoveTo mvTo_2 			= CCMoveTo.action(stopTime1, CGPoint.make(startPoint.x * 0.55f, stopPosY));
		CCDelayTime delay_2 		= CCDelayTime.action(waitTime);
		CCMoveTo mvTo_2_end 		= CCMoveTo.action(goTime1, endPoint);
		CCHide hide2 				= CCHide.action();
		CCCallFuncN callFunc2 		= CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq2 			= CCSequence.actions(mvTo_2, delay_2, mvTo_2_end, hide2, callFunc2);

		// ゴーストボール
		CCSprite ghostBall3 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		ghostBall3.setScale(ballSprite.getScale());
		ghostBall3.setPosition(startPoint);
		ghostBall3.setOpacity(127);
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(ghostBall3);
		
		CCMoveTo mvTo_3 			= CCMoveTo.action(stopTime1, CGPoint.make(startPoint.x * 1.45f, stopPosY));
		CCDelayTime delay_3 		= CCDelayTime.action((0.1f + waitTime));
		CCMoveTo mvTo_3_end 		= CCMoveTo.action(goTime1, endPoint);
		CCHide hide3 				= CCHide.action();
		CCCallFuncN callFunc3 		= CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq3 			= CCSequence.actions(mvTo_3, delay_3, mvTo_3_end, hide3, callFunc3);

		// ゴーストボール
		CCSprite ghostBall4 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		ghostBall4.setScale(ballSprite.getScale());
		ghostBall4.setPosition(startPoint);
		ghostBall4.setOpacity(127);
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(ghostBall4);
		
		CCMoveTo mvTo_4 			= CCMoveTo.action(stopTime1, CGPoint.make(startPoint.x * 1.9f, stopPosY));
		CCDelayTime delay_4 		= CCDelayTime.action((0.4f + waitTime));
		CCMoveTo mvTo_4_end 		= CCMoveTo.action(goTime1, endPoint);
		CCHide hide4 				= CCHide.action();
		CCCallFuncN callFunc4 		= CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq4 			= CCSequence.actions(mvTo_4, delay_4, mvTo_4_end, hide4, callFunc4);

		
		// 中央ボール
		CCMoveTo mvTo 		= CCMoveTo.action(stopTime1, CGPoint.make(startPoint.x, stopPosY));
		CCDelayTime delay 	= CCDelayTime.action((0.3f + waitTime));
		CCMoveTo mvTo_end 	= CCMoveTo.action(goTime1, endPoint);
		CCSequence seq 		= CCSequence.actions(mvTo, delay, mvTo_end);
		
		// Ghosts start moving here, before the caller has run the returned sequence on the real
		// ball.
		ghostBall1.runAction(seq1);
		ghostBall2.runAction(seq2);
		ghostBall3.runAction(seq3);
		ghostBall4.runAction(seq4);
		
		return seq;
	}

}
