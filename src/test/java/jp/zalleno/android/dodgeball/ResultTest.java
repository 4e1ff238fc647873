/*
 * Covers the result scene: the best score saved and shown, the leaderboard entry, and its three
 * buttons and back key. toResult skips the play itself: it sets the score and calls the game
 * scene's result notification directly, the same call the game over makes. This reaches the result
 * screen without waiting for five misses.
 */
package jp.zalleno.android.dodgeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Arrays;

import jp.zalleno.android.dodgeball.game.GameScene;
import jp.zalleno.android.dodgeball.scene.ResultScene;
import jp.zalleno.android.dodgeball.scene.TitleScene;
import jp.zalleno.android.dodgeball.util.Record;
import jp.zalleno.android.dodgeball.util.Score;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ResultTest extends GameTestCase {
	// ResultScene.RESULT_BUTTON_TAGS
	private static final int RESULT_APP = 0, RESULT_RETRY = 1, RESULT_TITLE = 2;

	/**
	 * 12 is a new best on empty storage, so it is saved, shown on the result and the title, and
	 * listed as the board's only entry.
	 */
	@Test
	public void aNewBestIsSavedPostedAndThenShownOnTheTitleAndTheLeaderboard() {
		toResult(12);
		assertEquals("0012", atlas(scene()).getString());
		assertEquals(12, Record.getScore());

		tap(item(scene(), RESULT_TITLE));
		play(1.3f);
		assertTrue(scene() instanceof TitleScene);
		assertEquals("0012", atlas(scene()).getString());
		tap(item(scene(), TITLE_WORLD));
		assertEquals(Arrays.asList((CharSequence)"1. 12"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
	}

	@Test
	public void aScoreBelowTheBestIsNotSavedAndRetryStartsANewGame() {
		launch();
		Record.saveScore(20);
		toResult(12);
		// 12 is below the stored 20, so the record keeps 20.
		assertEquals(20, Record.getScore());

		tap(item(scene(), RESULT_RETRY));
		play(1.3f);
		assertTrue(scene() instanceof GameScene);
		// Retry starts the new game at zero.
		assertEquals(0, Score.sharedManager().getScore());
	}

	@Test
	public void theBackKeyOnTheResultGoesToTheTitle() {
		toResult(3);
		back();
		play(1.3f);
		assertTrue(scene() instanceof TitleScene);
	}

	@Test
	public void theDeveloperAppButtonOnTheResultOpensTheDevelopersApps() {
		toResult(3);
		tap(item(scene(), RESULT_APP));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The app button opens the developer's page, taken from the same string resource the
		// activity uses.
		assertEquals(activity.getString(R.string.marge_app_url), intent.getDataString());
	}

	/** A game that ends with this score, taken to the result as the game over does. */
	private void toResult(int score) {
		// Reuses an activity the case launched already, so storage written before the call, such
		// as a saved best, stays in place.
		if (controller == null) {
			launch();
		}
		tap(item(scene(), TITLE_START));
		play(1.3f);
		// Set before the notification, since the result reads the shared score.
		Score.sharedManager().setScore(score);
		((GameScene)scene()).notificationTransitionResult();
		play(1.3f);
		assertTrue(scene() instanceof ResultScene);
	}
}
