/*
 * Throws the real ball along with two half-transparent copies that curve in from the left and the
 * right and meet at the same end point. The copies are created, added to the BackgroundLayer batch
 * node and started inside createLine itself. The returned action, a delayed straight move, only
 * moves the real ball once the caller runs it. When each copy finishes, it hides itself and
 * triggers the ball's remove-and-add callback.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.FrameCache;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ClawBall extends Balls{
	public static CCFiniteTimeAction createLine(Ball ball){
		CGSize winSize = CCDirector.sharedDirector().winSize();
		float ballSpeed = ball.getBallSpeed();
		CGPoint src = ball.getStartPoint();
		CGPoint dst = ball.getEndPoint();

		float length = (src.y - dst.y); 
		CCSprite ballSprite = ball.getBall();
		
		//　爪の左側
		CCSprite aLeft  = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		// The copies take the ball sprite's current scale so they match its size.
		aLeft.setScale(ballSprite.getScale());
		aLeft.setPosition(src);
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(aLeft);
		// 127 out of 255 makes the copy half transparent.
		aLeft.setOpacity(127);
		
		CCBezierConfig bEffectcontroller = new CCBezierConfig();
		// x is 20 times getRePositionMin() on the far side of x = 0, and y is halfway between dst
		// and src; the right copy mirrors this past winSize.width.
		bEffectcontroller.controlPoint_1 = CGPoint.make(-20*Windows.getRePositionMin(), dst.y + length * 0.5f);
		bEffectcontroller.controlPoint_2 = bEffectcontroller.controlPoint_1;
		bEffectcontroller.endPosition = dst;
		
		CCBezierTo effectBT = CCBezierTo.action(ballSpeed*0.6f, bEffectcontroller);
		CCHide hideAction = CCHide.action();
		// CCCallFuncN calls the method named by SEL_REMOVE_ADD_BALL on ball and passes the copy
		// sprite. Each copy has its own call, so the method runs twice per throw.
		CCCallFuncN cCallFuncNBall = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCFiniteTimeAction seqLeft = CCSequence.actions(effectBT,hideAction,cCallFuncNBall);

		//　爪の右側
		CCSprite aRight = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		aRight.setScale(ballSprite.getScale());
		aRight.setPosition(src);
		((BackgroundLayer)ball.getListener()).getBatchNode().addChild(aRight);
		aRight.setOpacity(127);
		CCDelayTime delayRight  = CCDelayTime.action(ballSpeed*0.1f);
		
		CCBezierConfig bEffectcontroller2 = new CCBezierConfig();
		bEffectcontroller2.controlPoint_1 = CGPoint.make(winSize.width + 20*Windows.getRePositionMin(), dst.y + length * 0.5f);
		bEffectcontroller2.controlPoint_2 = bEffectcontroller2.controlPoint_1;
		bEffectcontroller2.endPosition = dst;
		
		CCBezierTo effectBT2 = CCBezierTo.action(ballSpeed*0.7f, bEffectcontroller2);
		CCHide hideAction2 = CCHide.action();
		CCCallFuncN cCallFuncNBall2 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		// The right copy's 0.1 delay plus 0.7 of travel ends at 0.8 of the speed value, after the
		// left copy ends at 0.6.
		CCFiniteTimeAction seqRight = CCSequence.actions(delayRight,effectBT2,hideAction2,cCallFuncNBall2);
		
		//　実態部分
		CCDelayTime delayTime = CCDelayTime.action(ballSpeed*0.2f);
		CCMoveTo moveTo  = CCMoveTo.action(ballSpeed*0.8f, dst);
		// The real ball waits 0.2 and then moves for 0.8. With a speed value of 2 s, the left copy
		// lands at 1.2 s, the right copy at 1.6 s and the ball at 2.0 s.
		CCFiniteTimeAction seq = CCSequence.actions(delayTime,moveTo);
		
		aLeft.runAction(seqLeft);
		aRight.runAction(seqRight);
		
		return seq;
	}
}
