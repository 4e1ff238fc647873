/*
 * Drives the title screen through the activity: the stored best and boot count, the dialogs that
 * come with certain launches, help, the leaderboard and app buttons, the back key, and the icon
 * ads. Stored data persists across launches within a case. newProcess resets only in-memory state,
 * so a loop of launches acts like repeated cold starts of the app. Dialog Yes buttons are clicked
 * for real, and the looper is then idled so their effects show.
 */
package jp.zalleno.android.dodgeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconLoader;
import jp.zalleno.android.dodgeball.game.GameScene;
import jp.zalleno.android.dodgeball.scene.HelpScene;
import jp.zalleno.android.dodgeball.scene.TitleScene;
import jp.zalleno.android.dodgeball.util.Record;
import jp.zalleno.android.dodgeball.util.Score;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class TitleTest extends GameTestCase {

	@Test
	public void launchShowsTheTitleWithTheStoredBestAndCountsTheBoot() {
		// On empty storage the best shows as "0000" and this launch is counted as the first.
		launch();
		assertTrue(scene() instanceof TitleScene);
		assertEquals("0000", atlas(scene()).getString());
		assertEquals(1, Record.getBootCount());

		Record.saveScore(42);
		// The second launch in the same case keeps storage, so it shows 42 and counts 2.
		launch();
		assertEquals("0042", atlas(scene()).getString());
		assertEquals(2, Record.getBootCount());
	}

	@Test
	public void theReviewDialogShowsOnTheThirdLaunchAndTheOtherAppsDialogOnTheSixth() {
		List<String> seen = new ArrayList<String>();
		for (int boot = 1; boot <= 7; boot++) {
			// A new process each time, so the flags come only from the stored count.
			newProcess();
			int shown = ShadowDialog.getShownDialogs().size();
			launch();
			// A dialog is counted only if this launch added one to the list of shown dialogs.
			if (ShadowDialog.getShownDialogs().size() > shown) {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				seen.add(boot + ": " + shadowOf(dialog).getMessage());
				// Yes opens the game's store page, or the developer's apps.
				yes(dialog);
				seen.add(shadowOf(activity).getNextStartedActivity().getDataString());
			}
		}
		// Only the third and the sixth launches show a dialog; the seventh shows none.
		assertEquals(Arrays.asList("3: " + activity.getString(R.string.review_message), activity.getString(R.string.review_url),
				"6: " + activity.getString(R.string.marge_app_message), activity.getString(R.string.marge_app_url)), seen);
	}

	@Test
	public void helpOpensFromTheTitleAndATapOrTheBackKeyReturns() {
		launch();
		tap(item(scene(), TITLE_HELP));
		play(1.3f);
		assertTrue(scene() instanceof HelpScene);
		// A tap anywhere on the help, even in a corner, goes back.
		tapAt(10, 10);
		play(1.3f);
		assertTrue(scene() instanceof TitleScene);

		tap(item(scene(), TITLE_HELP));
		play(1.3f);
		back();
		play(1.3f);
		assertTrue(scene() instanceof TitleScene);
		// Back from help returns to the title and does not finish the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theWorldButtonShowsTheGamesLeaderboard() {
		launch();
		tap(item(scene(), TITLE_WORLD));
		// The dialog's title is the board id, so the board is the game's own.
		assertEquals(Score.SCORE_BOARD_ID, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void theDeveloperAppButtonOpensTheDevelopersApps() {
		launch();
		tap(item(scene(), TITLE_APP));
		assertView(activity.getString(R.string.marge_app_url));
	}

	@Test
	public void theBackKeyOnTheTitleAsksToExitAndYesFinishes() {
		launch();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back on the title asks first; the activity is not finishing until Yes.
		assertEquals(activity.getString(R.string.bead_message), shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());
		yes(dialog);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBackKeyNeverClosesTheActivityByItself() {
		launch();
		tap(item(scene(), TITLE_START));
		// 0.5 seconds is still inside the 1.3-second transition.
		play(0.5f);
		// Mid-transition no scene takes the key.
		back();
		assertFalse(activity.isFinishing());
		play(1.0f);
		// The key did not stop the transition, which still ends in the game.
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void iconAdsShowAtTheBottomAndTheirTapsGoWhereTheirTitlesSay() {
		launch();
		TitleScene title = (TitleScene)scene();
		IconLoader<Integer> loader = field(title, "_iconLoader");
		assertTrue(loader.isLoading());
		Bitmap icon = Bitmap.createBitmap(57, 57, Bitmap.Config.ARGB_8888);
		// Contents are fed by hand for three slots; the slot number is the key in the menu map.
		title.iconLoaderDidReceiveContent(loader, 0, new IconContent("おすすめゲーム", icon));
		title.iconLoaderDidReceiveContent(loader, 1, new IconContent("おすすめアプリ", icon));
		title.iconLoaderDidReceiveContent(loader, 2, new IconContent("New game", icon));
		HashMap<Integer, CCMenu> menus = field(title, "_iconAdMenuMap");
		// Each icon menu sits at one twelfth of the height from the bottom, with its title label
		// as the second child.
		float bottom = CCDirector.sharedDirector().winSize().height / 12;
		for (CCMenu menu : menus.values()) {
			assertEquals(bottom, menu.getPosition().y, 0.01f);
			assertTrue(menu.getChildren().get(1) instanceof CCMenuItemFont);
		}

		final List<Activity> walls = new ArrayList<Activity>();
		// Swapped for a recorder after launch, because onCreate replaces the static controller.
		MainActivity.gfAppController = new GameFeatAppController() {
			@Override
			public void show(Activity activity) {
				walls.add(activity);
			}
		};
		// The first title goes to the ad-wall controller, the second starts another wall activity,
		// and the third, an unmatched title, does nothing.
		tap(menus.get(0).getChildren().get(0));
		assertEquals(Arrays.asList((Activity)activity), walls);
		tap(menus.get(1).getChildren().get(0));
		assertEquals(AMoAdSdkWallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tap(menus.get(2).getChildren().get(0));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(1, walls.size());

		// Loading follows the activity's pause and resume while the title is running, and stops
		// once the title is left.
		controller.pause();
		assertFalse(loader.isLoading());
		controller.resume();
		assertTrue(loader.isLoading());
		tap(item(scene(), TITLE_START));
		play(1.3f);
		assertFalse(loader.isLoading());
	}

	private void yes(AlertDialog dialog) {
		// The dialog handles its button click through a posted message, so play(0) runs it before
		// anything is checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		play(0);
	}

	private void assertView(String url) {
		// getNextStartedActivity takes the intent off the queue, so each call checks the next
		// start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
