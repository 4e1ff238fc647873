package jp.zalleno.android.dodgeball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jp.zalleno.android.dodgeball.factory.BallFilter;
import jp.zalleno.android.dodgeball.factory.BallFilter.BALL_ANGLE;
import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Catcher;
import jp.zalleno.android.dodgeball.util.FrameCache;
import jp.zalleno.android.dodgeball.util.Pitcher;
import jp.zalleno.android.dodgeball.util.Score;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;

public class BallPathTest extends GameTestCase {
	/** A court whose pitcher never throws by itself; it notes where each ball arrives. */
	public static class Court extends BackgroundLayer {
		final List<CGPoint> arrivals = new ArrayList<CGPoint>();

		@Override
		public void notificationArrivedBall() {
			arrivals.add(this.<Ball>ball().getBall().getPosition());
		}

		<T> T ball() {
			return field(this, "_ball");
		}
	}

	private Court court;
	private Ball ball;
	private CGPoint start, end;
	private float halfwayTurn;

	@Before
	public void court() {
		launch();
		court = new Court();
		CCDirector.sharedDirector().getRunningScene().addChild(court);
		ball = court.ball();
		float x = CCDirector.sharedDirector().winSize().width * 0.5f;
		start = CGPoint.make(x, this.<Pitcher>field(court, "_pitcher").getPitcher().getPosition().y);
		end = CGPoint.make(x, this.<Catcher>field(court, "_catcher").getCatcher().getPosition().y);
	}

	@Test
	public void everyBallTypeRunsItsPathToTheCatcher() {
		// Scores 0 to 24 give one type each.
		for (int score = 0; score <= 24; score++) {
			Score.sharedManager().setScore(score);
			throwToTheEnd("score " + score);
		}
		// The banana and the shooting star come only from the draw at higher scores.
		Score.sharedManager().setScore(25);
		boolean banana = false, star = false;
		for (int i = 0; i < 300 && !(banana && star); i++) {
			CCSpriteFrame frame = throwToTheEnd("draw " + i);
			if (frame == FrameCache.getSpriteFrame("ball_banana.png")) {
				// Four full turns over the curve: two of them by halfway.
				assertEquals(720f, halfwayTurn, 30f);
				banana = true;
			}
			star |= frame == FrameCache.getSpriteFrame("ball_star.png");
		}
		assertTrue(banana && star);
	}

	@Test
	public void theBallBeforeAHealScoreIsRainbowAndNeverBananaOrStar() {
		CCSpriteFrame rainbow = FrameCache.getSpriteFrame("ball_rainbow.png");
		Score.sharedManager().setScore(6);
		ball.throwing(start, end);
		assertSame(rainbow, ball.getBall().displayedFrame());
		// Past the one-type-per-score range, the rainbow draw stops at the Z ball.
		Score.sharedManager().setScore(49);
		for (int i = 0; i < 200; i++) {
			BallFilter.filter(ball);
			assertSame(rainbow, ball.getBall().displayedFrame());
		}
	}

	@Test
	public void theScoreSetsTheSpeedAndTheSide() {
		ball.throwing(start, end);
		assertEquals(1.0f, ball.getBallSpeed(), 0);
		assertEquals(BALL_ANGLE.BALL_ANGLE_LEFT, ball.getBallAngle());
		Score.sharedManager().setScore(1);
		BallFilter.filter(ball);
		assertEquals(0.5f, ball.getBallSpeed(), 0);
		Score.sharedManager().setScore(6);
		BallFilter.filter(ball);
		assertEquals(BALL_ANGLE.BALL_ANGLE_RIGHT, ball.getBallAngle());
	}

	/** Throws as the game does and runs the clock until the ball arrives; returns its look. */
	private CCSpriteFrame throwToTheEnd(String what) {
		int before = court.arrivals.size();
		ball.throwing(start, end);
		CCSpriteFrame look = ball.getBall().displayedFrame();
		// A banana's curve takes twice the ball speed.
		play(ball.getBallSpeed());
		halfwayTurn = ball.getBall().getRotation();
		for (int i = 0; i < 40 && court.arrivals.size() == before; i++) {
			play(0.25f);
		}
		assertEquals(what, before + 1, court.arrivals.size());
		CGPoint at = court.arrivals.get(before);
		assertEquals(what, end.x, at.x, 0.5f);
		assertEquals(what, end.y, at.y, 0.5f);
		return look;
	}
}
