/*
 * Moves the ball straight to its end point while two extra ball sprites, attached as children of
 * the ball sprite, split off sideways partway through. Because they are children, they travel with
 * the main ball, and only their sideways offset is animated here. The children start moving at
 * once, while the returned move runs when the caller starts it.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.FrameCache;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class DivisionBall extends Balls{
	public static CCFiniteTimeAction createLine(Ball ball){
		float ballSpeed = ball.getBallSpeed();
		CCMoveTo moveTo = CCMoveTo.action(ballSpeed, ball.getEndPoint());
		
		CCSprite ballsp = ball.getBall();
		// Half the bounding-box width and height, given in the parent's local space, so both
		// copies start on top of the ball.
		CGPoint midPosition = CGPoint.make(ballsp.getBoundingBox().size.width*0.5f, ballsp.getBoundingBox().size.height*0.5f);
		
		CCSprite spLeft = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL)); 
		spLeft.setPosition(midPosition);
		// As children, the copies follow every move of ballsp without needing a path of their own.
		ballsp.addChild(spLeft);
				
		CCSprite spRight = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL)); 
		spRight.setPosition(midPosition);
		ballsp.addChild(spRight);
		
		
		CCDelayTime cCDTL  = CCDelayTime.action(ballSpeed*0.2f);
		// After 20% of the duration, each copy slides 120 times getRePositionMin() left or right
		// over the remaining 80%. The split therefore ends at the same moment as the main move.
		CCMoveBy cCMBL = CCMoveBy.action(ballSpeed*0.8f, CGPoint.make(Windows.getRePositionMin()*-120, 0));
		CCFiniteTimeAction seqLeft = CCSequence.actions(cCDTL,cCMBL);
		
		CCDelayTime cCDTR  = CCDelayTime.action(ballSpeed*0.2f);
		CCMoveBy cCMBR = CCMoveBy.action(ballSpeed*0.8f, CGPoint.make(Windows.getRePositionMin()*120, 0));
		CCFiniteTimeAction seqRight = CCSequence.actions(cCDTR,cCMBR);
		
		spLeft.runAction(seqLeft);
		spRight.runAction(seqRight);
		
		return moveTo; 
	}
}
