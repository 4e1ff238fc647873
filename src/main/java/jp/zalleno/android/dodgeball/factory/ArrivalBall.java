/*
 * Moves a ball straight to its end point while it stays invisible and then fades in near the end,
 * running the move and the delay-then-fade sequence in parallel.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCSprite;

/**
 * ボールファクトリクラス
 */
public class ArrivalBall extends Balls {

    public static CCFiniteTimeAction createLine(Ball ball) {
    	CCSprite sprite = ball.getBall();
    	// Set directly rather than by an action, so the ball is hidden before the returned action
    	// starts.
    	sprite.setOpacity(0);
    	float time = ball.getBallSpeed();
    	CCMoveTo moveTo = CCMoveTo.action(time, ball.getEndPoint());
    	CCDelayTime delayTime = CCDelayTime.action(0.7f * time);
    	// Delay 0.7 plus fade 0.3 equals the move's duration, so the ball is fully opaque on
    	// arrival; speed 2 gives 1.4 hidden, 0.6 fading.
    	CCFadeIn fadeIn = CCFadeIn.action(0.3f * time);
    	CCSequence sequence = CCSequence.actions(delayTime, fadeIn);
    	CCSpawn seq = CCSpawn.actions(moveTo, sequence);
    	return seq;
    }
}
