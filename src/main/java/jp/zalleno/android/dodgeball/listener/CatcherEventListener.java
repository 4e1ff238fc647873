/*
 * Single callback fired when the catch animation has finished.
 */
package jp.zalleno.android.dodgeball.listener;

public interface CatcherEventListener {
	
	// キャッチアニメーションが終了
	public void notificationFinishedCatchAnimation();
}
