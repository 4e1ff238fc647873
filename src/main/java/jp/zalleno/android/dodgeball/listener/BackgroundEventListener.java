/*
 * Callbacks a game layer uses to pause or resume the game and to move to the title, game or result
 * screens.
 */
package jp.zalleno.android.dodgeball.listener;

public interface BackgroundEventListener {
	// ゲームの停止
	public void pauseGame();

	// ゲームの再開
	public void resumeGame();

	// タイトルへの画面遷移
	public void notificationTransitionTitle();

	// ゲームへの画面遷移
	public void notificationTransitionGame();

	// リザルトへの画面遷移
	public void notificationTransitionResult();
}
