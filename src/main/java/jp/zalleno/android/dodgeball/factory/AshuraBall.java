/*
 * Creates six half-transparent copies of the ball at its start point and sends each along a bezier
 * curve to the end point, while returning a delayed straight move. The copies join the background
 * layer's batch node with the ball's scale. Each one hides at the end of its curve and then has
 * SEL_REMOVE_ADD_BALL called on the ball with that sprite. The copies start moving as soon as this
 * method runs, but the returned sequence runs only once the caller starts it.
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

public class AshuraBall extends Balls {

	// Spawns six semi-transparent extra balls that curve in from both sides; the real ball moves straight after a delay.
	public static CCFiniteTimeAction createLine(Ball ball) {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		float time = ball.getBallSpeed();
		CGPoint point1 = ball.getStartPoint();
		CGPoint point2 = ball.getEndPoint();
		// Control points sit a fraction of this above the end: end y 100 with span 400 and 0.6f
		// gives a control y of 340.
		float span = point1.y - point2.y;
		CCSprite ball1 = ball.getBall();
		CCSprite sprite1 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		sprite1.setScale(ball1.getScale());
		sprite1.setPosition(point1);
		((BackgroundLayer) ball.getListener()).getBatchNode().addChild(sprite1);
		// 127 is about half of cocos2d's 0 to 255 opacity range.
		sprite1.setOpacity(127);
		CCBezierConfig bezier = new CCBezierConfig();
		// Left-side copies use negative multiples of Windows.getRePositionMin() for x, while the
		// right-side copies below use winSize.width times it.
		bezier.controlPoint_1 = CGPoint.make(-(5 * Windows.getRePositionMin()), point2.y + 0.6f * span);
		// Both control points are the same, so the cubic curve bends toward one point.
		bezier.controlPoint_2 = bezier.controlPoint_1;
		bezier.endPosition = point2;
		CCBezierTo to1 = CCBezierTo.action(0.6f * time, bezier);
		CCHide hide1 = CCHide.action();
		// The target is the Ball object, and CCCallFuncN passes it the sprite running this
		// sequence, after the hide has run.
		CCCallFuncN callFuncN1 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq1 = CCSequence.actions(to1, hide1, callFuncN1);
		CCSprite sprite2 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		sprite2.setScale(ball1.getScale());
		sprite2.setPosition(point1);
		((BackgroundLayer) ball.getListener()).getBatchNode().addChild(sprite2);
		sprite2.setOpacity(127);
		CCBezierConfig bezier2 = new CCBezierConfig();
		bezier2.controlPoint_1 = CGPoint.make(-(10 * Windows.getRePositionMin()), point2.y + 0.4f * span);
		bezier2.controlPoint_2 = bezier2.controlPoint_1;
		bezier2.endPosition = point2;
		// At 0.4 of the speed this copy lands first, well before the straight move ends at 1.0.
		CCBezierTo to2 = CCBezierTo.action(0.4f * time, bezier2);
		CCHide hide2 = CCHide.action();
		CCCallFuncN callFuncN2 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq2 = CCSequence.actions(to2, hide2, callFuncN2);
		CCSprite sprite3 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		sprite3.setScale(ball1.getScale());
		sprite3.setPosition(point1);
		((BackgroundLayer) ball.getListener()).getBatchNode().addChild(sprite3);
		sprite3.setOpacity(127);
		CCBezierConfig bezier3 = new CCBezierConfig();
		bezier3.controlPoint_1 = CGPoint.make(-(50 * Windows.getRePositionMin()), point2.y + 0.8f * span);
		bezier3.controlPoint_2 = bezier3.controlPoint_1;
		bezier3.endPosition = point2;
		// At 1.1 of the speed this copy lands after the straight move, which takes 0.2 + 0.8 =
		// 1.0.
		CCBezierTo to3 = CCBezierTo.action(1.1f * time, bezier3);
		CCHide hide3 = CCHide.action();
		CCCallFuncN callFuncN3 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq3 = CCSequence.actions(to3, hide3, callFuncN3);

		CCSprite sprite4 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		sprite4.setScale(ball1.getScale());
		sprite4.setPosition(point1);
		((BackgroundLayer) ball.getListener()).getBatchNode().addChild(sprite4);
		sprite4.setOpacity(127);
		// Right-side copies wait 0.1, 0.3 and 0.2 of the speed before curving, so they leave
		// staggered and land at 0.8, 1.0 and 0.7.
		CCDelayTime delay4 = CCDelayTime.action(0.1f * time);
		CCBezierConfig bezier4 = new CCBezierConfig();
		bezier4.controlPoint_1 = CGPoint.make(winSize.width * Windows.getRePositionMin(), point2.y + 0.35f * span);
		bezier4.controlPoint_2 = bezier4.controlPoint_1;
		bezier4.endPosition = point2;
		CCBezierTo to4 = CCBezierTo.action(0.7f * time, bezier4);
		CCHide hide4 = CCHide.action();
		CCCallFuncN callFuncN4 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq4 = CCSequence.actions(delay4, to4, hide4, callFuncN4);
		CCSprite sprite5 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		sprite5.setScale(ball1.getScale());
		sprite5.setPosition(point1);
		((BackgroundLayer) ball.getListener()).getBatchNode().addChild(sprite5);
		sprite5.setOpacity(127);
		CCDelayTime delay5 = CCDelayTime.action(0.3f * time);
		CCBezierConfig bezier5 = new CCBezierConfig();
		bezier5.controlPoint_1 = CGPoint.make(winSize.width * Windows.getRePositionMin(), point2.y + 0.6f * span);
		bezier5.controlPoint_2 = bezier5.controlPoint_1;
		bezier5.endPosition = point2;
		CCBezierTo to5 = CCBezierTo.action(0.7f * time, bezier5);
		CCHide hide5 = CCHide.action();
		CCCallFuncN callFuncN5 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq5 = CCSequence.actions(delay5, to5, hide5, callFuncN5);

		CCSprite sprite6 = CCSprite.sprite(FrameCache.getSpriteFrame(Ball.IMAGE_FILE_BALL));
		sprite6.setScale(ball1.getScale());
		sprite6.setPosition(point1);
		((BackgroundLayer) ball.getListener()).getBatchNode().addChild(sprite6);
		sprite6.setOpacity(127);
		CCDelayTime delay6 = CCDelayTime.action(0.2f * time);
		CCBezierConfig bezier6 = new CCBezierConfig();
		// A control x of 0.7 of the width keeps this curve tighter than the two before it.
		bezier6.controlPoint_1 = CGPoint.make(winSize.width * 0.7f * Windows.getRePositionMin(), point2.y + 0.6f * span);
		bezier6.controlPoint_2 = bezier6.controlPoint_1;
		bezier6.endPosition = point2;
		CCBezierTo to6 = CCBezierTo.action(0.5f * time, bezier6);
		CCHide hide6 = CCHide.action();
		CCCallFuncN callFuncN6 = CCCallFuncN.action(ball, Balls.SEL_REMOVE_ADD_BALL);
		CCSequence seq6 = CCSequence.actions(delay6, to6, hide6, callFuncN6);

		// Wait and move add up to the speed: speed 3 gives 0.6 waiting, then 2.4 moving.
		CCDelayTime delay = CCDelayTime.action(0.2f * time);
		CCMoveTo moveto = CCMoveTo.action(0.8f * time, point2);
		CCSequence seq = CCSequence.actions(delay, moveto);
		// Each copy starts its own sequence now, on its own sprite, so the copies' timing does not
		// depend on the order of these calls.
		sprite1.runAction(seq1);
		sprite4.runAction(seq4);
		sprite2.runAction(seq2);
		sprite5.runAction(seq5);
		sprite3.runAction(seq3);
		sprite6.runAction(seq6);

		// Only the delayed straight move is returned; the copies' actions are already running and
		// are not part of it.
		return seq;
	}
}
