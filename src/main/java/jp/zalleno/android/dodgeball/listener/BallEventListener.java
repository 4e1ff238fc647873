/*
 * Ball arrival callbacks: the throw reaching the catcher, and the return reaching the pitcher.
 */
package jp.zalleno.android.dodgeball.listener;

public interface BallEventListener {

	// キャッチャーに送球終了通知
	public void notificationArrivedBall();

	// ピッチャーに帰球終了通知
	public void notificationArrivedReturnBall();

}
