/*
 * Plays whole rounds through the activity, checking the order of the start sequence, catches,
 * fouls, misses, heals, the pause board and the back key. Each case uses GameTestCase to launch,
 * tap nodes at their world positions and run the main looper's clock. The results are read from
 * the sounds played, from label visibility and from private fields reached by reflection. Lives
 * start at 5 and the score string is four zero-padded digits. Waits of 1.3 seconds after a tap let
 * a scene transition finish before the new scene is checked.
 */
package jp.zalleno.android.dodgeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.game.GameScene;
import jp.zalleno.android.dodgeball.game.PauseLayer;
import jp.zalleno.android.dodgeball.listener.PauseEventListener.PAUSE_TAGS;
import jp.zalleno.android.dodgeball.scene.ResultScene;
import jp.zalleno.android.dodgeball.scene.TitleScene;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Score;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;
import org.junit.Test;

public class GameTest extends GameTestCase {

	@Test
	public void startShowsTheGameWithTheWhistleThenThePitchersFirstThrow() {
		// The whistle comes with the game scene, and the first throw, heard as the fire sound,
		// only within the following second.
		launch();
		tap(item(scene(), TITLE_START));
		play(1.3f);
		assertTrue(scene() instanceof GameScene);
		assertTrue(played(R.raw.whistle00));
		assertFalse(played(R.raw.fire00));
		play(1.0f);
		assertTrue(played(R.raw.fire00));
		Ball ball = field(game(), "_ball");
		assertTrue(ball.getBall().getVisible());
		assertTrue(ball.getTouchEnable());
	}

	@Test
	public void aTapWithTheBallInTheCatchRingScoresAPointOffThePitcher() {
		BackgroundLayer game = startGame();
		// guard + ringBall/2 puts the ball halfway across the catch ring, between the centre guard
		// square and the ring's outer edge.
		waitForBall(game, guard() + ringBall(game) / 2);
		tapCourt();
		assertTrue(played(R.raw.catch01));
		play(0.2f);
		assertTrue(this.<CCSprite>field(game, "_niceString").getVisible());
		assertTrue(played(R.raw.bosu16));
		play(1.0f);
		assertTrue(played(R.raw.bosu21));
		// One catch is worth one point, shown as "0001" with no life lost.
		assertEquals(1, Score.sharedManager().getScore());
		assertEquals("0001", atlas(game).getString());
		assertEquals(5, lives(game));
		assertTrue(this.<Ball>field(game, "_ball").getTouchEnable());
	}

	@Test
	public void aCatchThatReachesAHealScoreRefillsTheLives() {
		// One second after startGame the first ball has gone unanswered, so one life is already
		// lost.
		BackgroundLayer game = startGame();
		play(1.0f);
		assertEquals(4, lives(game));
		// Set to 14 so this catch makes 15, a heal score.
		Score.sharedManager().setScore(14);
		waitForBall(game, guard() + ringBall(game) / 2);
		tapCourt();
		play(1.2f);
		// The heal sound plays before the lives are refilled; the refill to 5 shows only a second
		// later.
		assertTrue(played(R.raw.puu84));
		assertEquals(4, lives(game));
		play(1.0f);
		assertEquals(15, Score.sharedManager().getScore());
		assertEquals(5, lives(game));
	}

	@Test
	public void aTapWithTheBallAtTheCentreIsAFoulAndTheNextBallComes() {
		BackgroundLayer game = startGame();
		// At distance guard() the ball is still inside the centre guard square, which counts as a
		// foul.
		waitForBall(game, guard());
		tapCourt();
		assertTrue(played(R.raw.swing12));
		play(0.2f);
		assertTrue(this.<CCSprite>field(game, "_foulString").getVisible());
		play(1.0f);
		// A foul scores nothing and costs no life.
		assertEquals(0, Score.sharedManager().getScore());
		assertEquals(5, lives(game));
		assertTrue(this.<Ball>field(game, "_ball").getTouchEnable());
	}

	@Test
	public void eachMissCostsALifeAndTheLastEndsInTheResult() {
		BackgroundLayer game = startGame();
		play(1.0f);
		assertEquals(4, lives(game));
		assertTrue(this.<CCSprite>field(game, "_outString").getVisible());
		assertTrue(played(R.raw.bosu32));
		// After 6.3 seconds in all, three more misses have landed, leaving one life; the game is
		// still running.
		play(5.3f);
		assertEquals(1, lives(game));
		assertTrue(scene() instanceof GameScene);
		play(4.0f);
		assertTrue(scene() instanceof ResultScene);
	}

	@Test
	public void pauseFreezesTheGameAndCancelOrTheBackKeyResumesIt() {
		BackgroundLayer game = startGame();
		CCSprite ball = this.<Ball>field(game, "_ball").getBall();
		PauseLayer pause = pause(game);
		assertTrue(pause.getVisible());
		float y = ball.getPosition().y;
		play(1.0f);
		// While the board is up the ball does not move at all, so the clock is frozen and not just
		// slowed.
		assertEquals(y, ball.getPosition().y, 0);

		tap(item(pause, PAUSE_TAGS.PAUSE_TAG_CANCEL.ordinal()));
		assertFalse(pause.getVisible());
		play(0.1f);
		assertNotEquals(y, ball.getPosition().y, 0.01f);

		pause(game);
		y = ball.getPosition().y;
		// Back on the pause board closes it and resumes, as Cancel does, instead of leaving the
		// game.
		back();
		assertFalse(pause.getVisible());
		play(0.1f);
		assertNotEquals(y, ball.getPosition().y, 0.01f);
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void retryOnThePauseBoardStartsANewGameAtZero() {
		BackgroundLayer game = startGame();
		Score.sharedManager().setScore(5);
		CCNode before = scene();
		tap(item(pause(game), PAUSE_TAGS.PAUSE_TAG_RETRY.ordinal()));
		play(1.3f);
		assertTrue(scene() instanceof GameScene);
		// Retry builds a new scene instance instead of reusing the old one, and game() reads the
		// new one's layer.
		assertNotSame(before, scene());
		assertEquals("0000", atlas(game()).getString());
		assertEquals(0, Score.sharedManager().getScore());
	}

	@Test
	public void titleOnThePauseBoardGoesToTheTitle() {
		BackgroundLayer game = startGame();
		tap(item(pause(game), PAUSE_TAGS.PAUSE_TAG_TITLE.ordinal()));
		play(1.3f);
		assertTrue(scene() instanceof TitleScene);
	}

	@Test
	public void theBackKeyInTheGameGoesToTheTitle() {
		startGame();
		Score.sharedManager().setScore(3);
		back();
		play(1.3f);
		assertTrue(scene() instanceof TitleScene);
		// Leaving by back also resets the shared score.
		assertEquals(0, Score.sharedManager().getScore());
	}

	private PauseLayer pause(BackgroundLayer game) {
		CCMenu menu = field(game, "_menu");
		// The pause button is the first child of the layer's menu.
		tap(menu.getChildren().get(0));
		return field(game, "_pauseLayer");
	}

	/** A tap on the court, away from every button. */
	private void tapCourt() {
		CGSize size = CCDirector.sharedDirector().winSize();
		// The centre of the world area, so the touch reaches the court handler.
		tapAt(size.width * 0.5f, size.height * 0.5f);
	}

	private static int lives(BackgroundLayer game) {
		// The layer's _life field holds the gauge object, whose own _life field is the count.
		return (Integer)field(field(game, "_life"), "_life");
	}
}
