/*
 * Builds a trajectory where the ball moves straight to its end point but is hidden partway through
 * its flight.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCHide;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;

public class VanishBall extends Balls {
	
	/**
	 * 途中で消える軌跡を返す
	 */
	public static CCFiniteTimeAction createLine(Ball inBall) {
		
		float t = inBall.getBallSpeed();
		CCMoveTo move = CCMoveTo.action(t,inBall.getEndPoint());
		// The hide fires after 60% of the move's duration; with a speed of 1.0 the ball disappears
		// at 0.6 and keeps moving unseen.
		CCDelayTime delay = CCDelayTime.action(0.6f*t);
		CCHide hide = CCHide.action();
		CCSequence vanishPart = CCSequence.actions(delay,hide);
		// CCSpawn runs the move and the delay-then-hide sequence in parallel, so the total
		// duration stays t.
		CCSpawn sp = CCSpawn.actions(move,vanishPart);
		
		return sp;
	}

}
