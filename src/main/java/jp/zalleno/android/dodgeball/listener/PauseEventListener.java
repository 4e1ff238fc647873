/*
 * Pause menu callback whose int tags are PAUSE_TAGS ordinals: retry 0, title 1, cancel 2.
 */
package jp.zalleno.android.dodgeball.listener;

public interface PauseEventListener {
	public enum PAUSE_TAGS {
		PAUSE_TAG_RETRY,
		PAUSE_TAG_TITLE,
		PAUSE_TAG_CANCEL,
	};

	public void notificationClickMenuTag(int tag);
}
