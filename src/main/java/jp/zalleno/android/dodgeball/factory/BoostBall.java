/*
 * Returns a straight move to the end point wrapped in an ease-in of rate 4, so the ball starts
 * slowly and then accelerates sharply.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.ease.CCEaseIn;
import org.cocos2d.actions.interval.CCMoveTo;

public class BoostBall extends Balls{
	public static CCFiniteTimeAction createLine(Ball ball){
		CCEaseIn action = CCEaseIn.action(CCMoveTo.action(ball.getBallSpeed(), ball.getEndPoint()),4);

		return action; 
	}
}
