/*
 * Checks the rules the scenes depend on, mostly below the scene level: heal scores, saving the
 * best, the life gauge, the catch rings, window sizing, the boot-count dialog flags and the
 * running-scene registry. Cases that need stored data, sprite frames or a running scene call
 * launch() first. The ring case builds its own court, whose pitcher never throws, and places the
 * ball by hand. This makes the outcome depend only on the ball's distance from the catcher.
 */
package jp.zalleno.android.dodgeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Catcher;
import jp.zalleno.android.dodgeball.util.Catcher.CATCHER_FRAME_INDEXS;
import jp.zalleno.android.dodgeball.util.FrameCache;
import jp.zalleno.android.dodgeball.util.Life;
import jp.zalleno.android.dodgeball.util.Record;
import jp.zalleno.android.dodgeball.util.RunningScene;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;

/** The rules that the jobs rest on. */
public class RulesTest extends GameTestCase {

	@Test
	public void healScoresAre7_15_21_30_50_100AndEvery50After() {
		// Every score from 0 to 300 inclusive is asked, so both missing and extra heal scores
		// show.
		List<Integer> heals = new ArrayList<Integer>();
		for (int score = 0; score <= 300; score++) {
			if (Score.sharedManager().heal(score)) {
				heals.add(score);
			}
		}
		assertEquals(Arrays.asList(7, 15, 21, 30, 50, 100, 150, 200, 250, 300), heals);
	}

	@Test
	public void saveKeepsOnlyANewBestAndClampsTo9999() {
		launch();
		Score score = Score.sharedManager();
		score.setScore(0);
		// With nothing saved, 0 is not a new best; a second save of the same 12 is refused as
		// well, since only a higher score counts.
		assertFalse(score.save());
		score.setScore(12);
		assertTrue(score.save());
		assertFalse(score.save());
		assertEquals(12, Record.getScore());
		score.setScore(12345);
		assertTrue(score.save());
		// 12345 is stored as 9999, and the four-digit string shows 9999 as well.
		assertEquals(9999, Record.getScore());
		assertEquals("9999", score.createScoreString());
		tap(item(scene(), TITLE_WORLD));
		// Both saves were posted; the board lists them highest first.
		assertEquals(Arrays.asList((CharSequence)"1. 9999", "2. 12"), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
	}

	@Test
	public void lifeEndsTheGameAtZeroAndRecoveryRefillsIt() {
		launch();
		FrameCache.loadSpriteSheet();
		CCSpriteFrame on = FrameCache.getSpriteFrame("life_gauge_on.png"), off = FrameCache.getSpriteFrame("life_gauge_off.png");
		Life life = new Life();
		// Four hits leave one life, so no game over yet.
		for (int i = 0; i < 4; i++) {
			life.damage();
			assertFalse(life.gameover());
		}
		assertSame(on, life.getLifeSprites().get(0).displayedFrame());
		// The gauge empties from the end: the first sprite is still on and the second is off.
		assertSame(off, life.getLifeSprites().get(1).displayedFrame());
		life.damage();
		assertTrue(life.gameover());
		life.recovery();
		// Recovery from zero refills every sprite, not just one.
		assertFalse(life.gameover());
		for (CCSprite sprite : life.getLifeSprites()) {
			assertSame(on, sprite.displayedFrame());
		}
	}

	@Test
	public void theCatchRingsAreGuardCatchGuardThenMiss() {
		launch();
		BallPathTest.Court court = new BallPathTest.Court();
		CCDirector.sharedDirector().getRunningScene().addChild(court);
		Ball ball = field(court, "_ball");
		Catcher catcher = field(court, "_catcher");
		CGPoint c = catcher.getCatcher().getPosition();
		float guard = guard(), sBall = ringBall(court);
		// The ball is moved along both axes by the same amount, since the rings are squares. With
		// guard g and ball ring s, the four offsets are: 0, at the centre (guard); g + s/2, the
		// middle of the catch ring (success); g + s + g/2, the outer guard band (guard again); and
		// 2g + s + 1, just beyond it (miss).
		float[] offsets = {0, guard + sBall / 2, guard + sBall + guard / 2, 2 * guard + sBall + 1};
		CATCHER_FRAME_INDEXS[] frames = {CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_GUARD, CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_SUCCESS,
				CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_GUARD, CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_MISS_CATCH};
		for (int i = 0; i < offsets.length; i++) {
			// A success hides the ball, so it is shown again before each try.
			ball.getBall().setVisible(true);
			ball.getBall().setPosition(CGPoint.make(c.x - offsets[i], c.y + offsets[i]));
			catcher.touch(ball);
			assertEquals("offset " + offsets[i], frames[i], catcher.getFrameType());
			// Only the success case hides the ball.
			assertEquals(i != 1, ball.getBall().getVisible());
		}
		assertTrue(this.<CCSprite>field(catcher, "_balloon").getVisible());
	}

	@Test
	public void theWindowIsTheLargest3To5AreaInPortrait() {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ShadowDisplay display = shadowOf(((WindowManager)activity.getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay());
		display.setWidth(720);
		display.setHeight(1280);
		Windows.initWindowSize(activity, true);
		// 720x1280 is too tall for 3:5, so the width limits it: 720 * 5 / 3 = 1200.
		assertEquals(Arrays.asList(720, 1200), Arrays.asList(Windows.getWindowResizeW(), Windows.getWindowResizeH()));
		assertEquals(1.25f, Windows.getReScale(), 1e-6);
		assertEquals(1.125f, Windows.getReScaleMin(), 1e-6);
		assertEquals(2.5f, Windows.getRePosition(), 1e-6);
		assertEquals(2.25f, Windows.getRePositionMin(), 1e-6);

		// Landscape is taken as portrait, and a tall enough width makes the height the limit.
		display.setWidth(1280);
		display.setHeight(800);
		Windows.initWindowSize(activity, true);
		// 1280x800 is read as 800 wide and 1280 high. 800 * 5 / 3 would be 1333, above 1280, so
		// the height limits it instead: 1280 * 3 / 5 = 768.
		assertEquals(Arrays.asList(768, 1280), Arrays.asList(Windows.getWindowResizeW(), Windows.getWindowResizeH()));
	}

	@Test
	public void bootCountsSetTheDialogFlags() {
		launch();
		int[] boots = {2, 3, 5, 6};
		boolean[][] flags = {{false, false}, {true, false}, {true, false}, {true, true}};
		for (int i = 0; i < boots.length; i++) {
			// Resets the in-memory flags as a new process would, while the stored count carries
			// over.
			newProcess();
			Record.saveBootCount(boots[i]);
			Record.initialize();
			// Of these counts, 2 sets neither flag, 3 and 5 set the review flag, and 6 sets both.
			assertEquals("boot " + boots[i], flags[i][0], Record.getIsShowedReviewDialog());
			assertEquals("boot " + boots[i], flags[i][1], Record.getIsShowedMargeAppDialog());
		}
	}

	@Test
	public void runningSceneExitsTheOldSceneAndIgnoresAStaleClear() {
		final List<CCNode> exited = new ArrayList<CCNode>();
		class Node extends CCNode {
			@Override
			public void onExit() {
				exited.add(this);
				super.onExit();
			}
		}
		RunningScene running = RunningScene.sharedManager();
		// Clearing with the current node empties the registry, whatever an earlier case left in
		// it.
		running.clear(running.get());
		CCNode a = new Node(), b = new Node();
		running.set(a);
		running.set(b);
		// Setting b exits a, the node it replaces.
		assertEquals(Arrays.asList(a), exited);
		// a is no longer current, so clearing with it changes nothing.
		running.clear(a);
		assertSame(b, running.get());
		running.clear(b);
		assertNull(running.get());
	}
}
