/*
 * Sends the ball straight to its end point while four half-transparent ghost sprites leave the
 * same start and fan out to end positions 140 and 70 units above and below, all over the same
 * duration. The ghosts copy the ball's frame and scale, join the batch node of the ball's
 * listener, which must be a BackgroundLayer, and begin moving inside this method. Each ghost ends
 * by invoking Balls.SEL_REMOVE_ADD_BALL on the ball. The returned straight move is what the caller
 * runs on the real ball.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.FrameCache;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class ShadowBall extends Balls {


	public static CCFiniteTimeAction createLine(Ball ball){
		
		final float time 			= ball.getBallSpeed();
		final CGPoint endPoint		= ball.getEndPoint();
		// Built first but returned last; it targets getEndPoint, while the ghosts are placed from
		// getStart and aimed from getEnd.
		CCMoveTo mvTo 				= CCMoveTo.action(time, endPoint);
		
		// === ゴーストボール作成 ===
		
		CCSprite ballSprite = ball.getBall();
		
		// 上（外側）
		CCSprite top2ghostBall = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		// The scale is read once here, so later scale changes on the ball do not reach the ghosts.
		top2ghostBall.setScale(ballSprite.getScale());
		top2ghostBall.setPosition(ball.getStart());
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(top2ghostBall);
		top2ghostBall.setOpacity(127);
		
		// 上
		CCSprite topghostBall = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		topghostBall.setScale(ballSprite.getScale());
		topghostBall.setPosition(ball.getStart());
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(topghostBall);
		topghostBall.setOpacity(127);
		
		// 下
		CCSprite bottomghostBall = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		bottomghostBall.setScale(ballSprite.getScale());
		bottomghostBall.setPosition(ball.getStart());
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(bottomghostBall);
		bottomghostBall.setOpacity(127);
		
		// 下（外側）
		CCSprite bottom2ghostBall = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		bottom2ghostBall.setScale(ballSprite.getScale());
		bottom2ghostBall.setPosition(ball.getStart());
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(bottom2ghostBall);
		bottom2ghostBall.setOpacity(127);
		
		
		
		// Offsets are multiplied by Windows.getRePositionMin(); with a factor of 1 and end y 100,
		// the ghosts land at y 240, 170, 30 and -40.
		CCMoveTo mvTo_top2 = CCMoveTo.action(time, CGPoint.make(ball.getEnd().x, ball.getEnd().y + 140 * Windows.getRePositionMin() ));
		CCCallFuncN callFunc1 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq_top2 = CCSequence.actions(mvTo_top2,callFunc1);
		
		CCMoveTo mvTo_top1 = CCMoveTo.action(time, CGPoint.make(ball.getEnd().x, ball.getEnd().y + 70 * Windows.getRePositionMin() ));
		CCCallFuncN callFunc2 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq_top1 = CCSequence.actions(mvTo_top1,callFunc2);
		
		CCMoveTo mvTo_bottom1 = CCMoveTo.action(time, CGPoint.make(ball.getEnd().x, ball.getEnd().y - 70 * Windows.getRePositionMin() ));
		CCCallFuncN callFunc3 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq_bottom1 = CCSequence.actions(mvTo_bottom1,callFunc3);
		
		CCMoveTo mvTo_bottom2 = CCMoveTo.action(time, CGPoint.make(ball.getEnd().x, ball.getEnd().y - 140 * Windows.getRePositionMin() ));
		CCCallFuncN callFunc4 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq_bottom2 = CCSequence.actions(mvTo_bottom2,callFunc4);

		
		// Ghosts start now and share the duration of mvTo, so they stay level with the ball only
		// if the caller runs it right away.
		top2ghostBall.runAction(seq_top2);
		topghostBall.runAction(seq_top1);
		bottomghostBall.runAction(seq_bottom1);
		bottom2ghostBall.runAction(seq_bottom2);
		
		return mvTo;
	}
}
