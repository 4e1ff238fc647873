/*
 * Builds a wild-pitch trajectory. The ball first jumps sideways to 90% of the screen width at the
 * end point's height. It then curves back along a Bézier path onto the end point.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class WildPitchBall extends Balls {
		
		/**
		 * 暴投となる軌跡を返す
		 */
		public static CCFiniteTimeAction createLine(Ball inBall) {
				
			CGPoint sp = inBall.getStartPoint();
			CGPoint ep = inBall.getEndPoint();
			float baseLength = sp.y - ep.y;
			CGSize size = CCDirector.sharedDirector().winSize();
			
			// This leg has a fixed 0.1 duration whatever the ball's speed, so the sideways jump is
			// nearly instant.
			CCMoveTo left = CCMoveTo.action(0.1f,CGPoint.make(size.width * 0.9f,ep.y));
			
			CCBezierConfig sConfig = new CCBezierConfig();
			sConfig.controlPoint_1 = CGPoint.make(size.width * 0.7f,ep.y + baseLength * 0.6f);
			// Both control points are the same point, at 70% of the width and 60% of the way up
			// from the end, so the curve bends toward one pull point.
			sConfig.controlPoint_2 = sConfig.controlPoint_1;
			sConfig.endPosition = ep;
			
			// The curve takes 80% of the speed value, so the whole pitch lasts 0.1 + 0.8t.
			CCBezierTo curve = CCBezierTo.action(inBall.getBallSpeed() * 0.8f,sConfig);
			
			CCSequence a = CCSequence.actions(left,curve);
			
			return a;
	}

}
