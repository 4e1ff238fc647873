/*
 * Builds a wavy trajectory as seven legs played in sequence. Short fast legs that grow the ball
 * alternate with longer slow legs that shrink it, so the ball pulses as it approaches. Every
 * waypoint shares the start point's x, and each leg's move and scale run together for the same
 * duration.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.types.CGPoint;

public class WaveBall extends Balls{
	
	/**
	 * 上下に波打つ軌跡を返す
	 */
	public static CCFiniteTimeAction createLine(Ball inBall) {
		
		CGPoint sp = inBall.getStartPoint();
		CGPoint ep = inBall.getEndPoint();
		// baseLength is the vertical distance from start down to end; each waypoint is a fraction
		// of it measured up from the end point.
		float baseLength = sp.y - ep.y;
		float t = inBall.getBallSpeed();
		
		// Waypoints descend steadily: start y 400 and end y 100 give baseLength 300 and waypoints
		// at 370, 340, 295, 250, 220 and 160.
		CGPoint rp1 = CGPoint.make(sp.x,ep.y + baseLength*0.9f);
		CGPoint rp2 = CGPoint.make(sp.x,ep.y + baseLength*0.8f);
		CGPoint rp3 = CGPoint.make(sp.x,ep.y + baseLength*0.65f);
		CGPoint rp4 = CGPoint.make(sp.x,ep.y + baseLength*0.5f);
		CGPoint rp5 = CGPoint.make(sp.x,ep.y + baseLength*0.4f);
		CGPoint rp6 = CGPoint.make(sp.x,ep.y + baseLength*0.2f);
		
		// Four fast legs at 5% of t and three slow legs at 30% add up to 0.2t + 0.9t = 1.1t, so
		// the wave runs about 10% longer than the ball's speed value.
		float speedUpTime = t * 0.05f;
		// Absolute scale targets: each fast leg grows to 1.3, each slow leg shrinks to 0.6.
		float sizeUpScale = 1.3f;
		float speedDownTime = t * 0.3f;
		float sizeDownScale = 0.6f;
		
		CCMoveTo upMove = CCMoveTo.action(speedUpTime,rp1);
		CCScaleTo upScale = CCScaleTo.action(speedUpTime,sizeUpScale);
		CCSpawn up = CCSpawn.actions(upMove,upScale);
		
		CCMoveTo downMove = CCMoveTo.action(speedDownTime,rp2);
		CCScaleTo downScale = CCScaleTo.action(speedDownTime,sizeDownScale);
		CCSpawn down = CCSpawn.actions(downMove,downScale);
		
		CCMoveTo upMove2 = CCMoveTo.action(speedUpTime,rp3);
		CCScaleTo upScale2 = CCScaleTo.action(speedUpTime,sizeUpScale);
		CCSpawn up2 = CCSpawn.actions(upMove2,upScale2);
		
		CCMoveTo downMove2 = CCMoveTo.action(speedDownTime,rp4);
		CCScaleTo downScale2 = CCScaleTo.action(speedDownTime,sizeDownScale);
		CCSpawn down2 = CCSpawn.actions(downMove2,downScale2);
		
		CCMoveTo upMove3 = CCMoveTo.action(speedUpTime,rp5);
		CCScaleTo upScale3 = CCScaleTo.action(speedUpTime,sizeUpScale);
		CCSpawn up3 = CCSpawn.actions(upMove3,upScale3);
		
		CCMoveTo downMove3 = CCMoveTo.action(speedDownTime,rp6);
		CCScaleTo downScale3 = CCScaleTo.action(speedDownTime,sizeDownScale);
		CCSpawn down3 = CCSpawn.actions(downMove3,downScale3);
				
		// The last fast leg lands exactly on the end point and leaves the ball at scale 1.3.
		CCMoveTo upMove4 = CCMoveTo.action(speedUpTime,ep);
		CCScaleTo upScale4 = CCScaleTo.action(speedUpTime,sizeUpScale);
		CCSpawn up4 = CCSpawn.actions(upMove4,upScale4);
		
		CCSequence as = CCSequence.actions(up,down,up2,down2,up3,down3,up4);
		
		return as;
	}
	
}
