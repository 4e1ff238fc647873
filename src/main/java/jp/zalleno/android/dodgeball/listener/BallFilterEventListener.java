/*
 * Contract for a ball whose image, speed, angle and movement action can be set, and whose speed,
 * angle, start point and end point can be read; speed is set as a BallFilter enum but read back as
 * a float.
 */
package jp.zalleno.android.dodgeball.listener;

import jp.zalleno.android.dodgeball.factory.BallFilter;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.types.CGPoint;

public interface BallFilterEventListener {
	// バリエーションボールの設定
	public void changeBall(String fileName);

	// ボールのスピード設定
	void setBallSpeed(BallFilter.BALL_SPEED speed);

	// ボールのアングル設定
	void setBallAngle(BallFilter.BALL_ANGLE angle);
	
	// 移動ラインを設定
	public void setBallLine(CCFiniteTimeAction action);

	// ボールのスピードを取得
	public float getBallSpeed();

	// ボールのアングルを取得
	public BallFilter.BALL_ANGLE getBallAngle();

	// 移動開始座標を取得
	public CGPoint getStartPoint();

	// 投げ先座標を取得
	public CGPoint getEndPoint();
}
