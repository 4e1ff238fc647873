package jp.zalleno.android.dodgeball;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import jp.maru.scorecenter.ScoreCenter;
import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Catcher;
import jp.zalleno.android.dodgeball.util.Record;
import jp.zalleno.android.dodgeball.util.RunningScene;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a person would: launches MainActivity, taps the engine view where a node is,
 * presses the back key and runs the game clock on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected static final int TITLE_HELP = 0, TITLE_START = 1, TITLE_WORLD = 2, TITLE_APP = 3;
	protected static final float FRAME = 1 / 60f;

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void newProcess() {
		// What a new process starts with: the in-memory dialog flags and no shared Score.
		Record.setIsShowedReviewDialog(false);
		Record.setIsShowedMargeAppDialog(false);
		Score.releaseSharedManager();
		setStatic(ScoreCenter.class, "_instance", null);
	}

	@After
	public void close() {
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	protected MainActivity launch() {
		close();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		soundPool().clearPlayed();
		return activity;
	}

	/** Launches and taps Start; returns once the start cut-in is over and the first throw is on. */
	protected BackgroundLayer startGame() {
		launch();
		tap(item(scene(), TITLE_START));
		play(2.4f);
		return game();
	}

	protected void play(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** The scene layer that is on screen, as the game registers it. */
	protected CCNode scene() {
		return RunningScene.sharedManager().get();
	}

	protected BackgroundLayer game() {
		return field(scene(), "_background");
	}

	protected void tap(CCNode node) {
		CGSize size = node.getContentSize();
		CGPoint p = node.convertToWorldSpace(size.width / 2, size.height / 2);
		tapAt(p.x, p.y);
	}

	/** A tap at a point of the game's world (y up). */
	protected void tapAt(float x, float y) {
		View view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		float viewY = CCDirector.sharedDirector().winSize().height - y;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, viewY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, viewY, 0));
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The first menu item with this tag below root, in drawing order. */
	protected static CCMenuItem item(CCNode root, int tag) {
		List<CCNode> children = root.getChildren();
		for (int i = 0; children != null && i < children.size(); i++) {
			CCNode child = children.get(i);
			CCMenuItem found = child instanceof CCMenuItem && child.getTag() == tag ? (CCMenuItem)child : item(child, tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first label atlas below root, in drawing order. */
	protected static CCLabelAtlas atlas(CCNode root) {
		List<CCNode> children = root.getChildren();
		for (int i = 0; children != null && i < children.size(); i++) {
			CCNode child = children.get(i);
			CCLabelAtlas found = child instanceof CCLabelAtlas ? (CCLabelAtlas)child : atlas(child);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Runs the clock a frame at a time until the thrown ball is within this distance of the
	 * catcher, on both axes as the catch rings are squares.
	 */
	protected void waitForBall(BackgroundLayer game, float distance) {
		Ball ball = field(game, "_ball");
		Catcher catcher = field(game, "_catcher");
		for (int i = 0; i < 600; i++) {
			CGPoint b = ball.getBall().getPosition(), c = catcher.getCatcher().getPosition();
			if (ball.getTouchEnable() && Math.max(Math.abs(b.x - c.x), Math.abs(b.y - c.y)) <= distance) {
				return;
			}
			play(FRAME);
		}
		throw new AssertionError("the ball never came near the catcher");
	}

	/** The catch rings' sizes, as Catcher.touch computes them: the centre guard and the ball. */
	protected static float guard() {
		return 10.0f * Windows.getRePositionMin();
	}

	protected static float ringBall(BackgroundLayer game) {
		Ball ball = field(game, "_ball");
		return ball.getBall().getContentSize().width * Windows.getReScaleMin() * 3.0f;
	}

	protected static boolean played(int resId) {
		return soundPool().wasResourcePlayed(resId);
	}

	private static org.robolectric.shadows.ShadowSoundPool soundPool() {
		for (Field f : SoundEngine.class.getDeclaredFields()) {
			if (f.getType() == SoundPool.class) {
				f.setAccessible(true);
				try {
					return shadowOf((SoundPool)f.get(SoundEngine.sharedEngine()));
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError("SoundEngine has no SoundPool");
	}

	protected static void setStatic(Class<?> owner, String name, Object value) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T)f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
