/*
 * Callbacks fired when the throwing motion and the damage animation finish.
 */
package jp.zalleno.android.dodgeball.listener;

public interface PitcherEventListener {
	
	// 投球アニメーションが終了
	public void notificationFinishedThrowingMotion();
	
	// ダメージアニメーションが終了
	public void notificationFinishedDamageAnimation();
}
