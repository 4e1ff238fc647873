/*
 * Chooses a flight pattern for each thrown ball from the current score and sets the ball up for
 * it. filter first calls heal on the shared Score with score + 1, and a true result switches the
 * ball to the rainbow image. It then picks a type index: the score itself while it is at most the
 * Z ordinal, otherwise a random draw. The matching branch sets speed and angle on the ball, then
 * stores the action returned by that pattern's createLine. The order of BALL_TYPE therefore
 * decides which pattern each early score introduces.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Util;

public class BallFilter {
	/**
	 * Applied when heal returns true; the random draw for a rainbow ball leaves out the two types
	 * whose branches replace the image.
	 */
	private static final String IMAGE_FILE_RAINBOW_BALL = "ball_rainbow.png";
	
	/**
	 * Only ordinals are used. An ordinal is the score that throws that type while the score is at
	 * most 24 (the Z ordinal), and it also bounds the random draw above that. For example, score 9
	 * gives the claw ball and score 18 the razor ball. Reordering or inserting constants changes
	 * these mappings.
	 */
	enum BALL_TYPE{
		BALL_TYPE_STRAIGHT_SPEED_LOW, //直球低速
		BALL_TYPE_STRAIGHT_SPEED_HIGH,  //直球高速
		BALL_TYPE_CURVE_SPEED_LOW, //カーブ低速
		BALL_TYPE_DIVISION_SPEED_LOW, //ボール分裂低速
		BALL_TYPE_RIGHT_CURVE_SPEED_LOW, //右カーブ低速
		BALL_TYPE_SMALL_SPEED_LOW, //ボール小さくなる低速
		BALL_TYPE_SNAKE_SPEED_LOW, //ボール蛇行低速
		BALL_TYPE_SHADOW_SPEED_LOW, //ボール影分身低速
		BALL_TYPE_VANISH_SPEED_LOW, //ボール消えかかる低速
		BALL_TYPE_CLAW_SPEED_LOW, //ボール爪低速
		BALL_TYPE_RETURN_SPEED_LOW, //ボール帰ってくる低速
		BALL_TYPE_DROP_SPEED_LOW, //ボール落ちる低速
		BALL_TYPE_WILDPITCH_SPEED_LOW, //ボール暴投低速
		BALL_TYPE_SKY_SPEED_LOW, //上昇ball
		BALL_TYPE_STOP_AND_GO_SPEED_LOW, //ボール停止低速
		BALL_TYPE_DOLPHIN_SPEED_LOW, //ボールジャンプ低速
		BALL_TYPE_MANYSTOPANDGO_SPEED_LOW, //ボール複数停止
		BALL_TYPE_ARRIVAL_SPEED_LOW, //ボール着
		BALL_TYPE_RAZOR_SPEED_HIGH, //ボール剃刀
		BALL_TYPE_ASHURA_SPEED_LOW, //ボール阿修羅
		BALL_TYPE_BIGSNAKE_SPEED_LOW, //ボール大蛇
		BALL_TYPE_WAVE_SPEED_LOW, //ボール波
		BALL_TYPE_BOOST_SPEED_LOW, //ボールブースト
		BALL_TYPE_AMIDA_KUJI_SPEED_LOW, //ボールあみだ
		BALL_TYPE_Z_SPEED_LOW, //ボールZ
		BALL_TYPE_BANANA_CURVE_SPEED_LOW,//バナナカーブ
		BALL_TYPE_SHOOTING_STAR_SPEED_LOW,//流れ星
	}
	/**
	 * Three types use HIGH: straight high, razor and return.
	 */
	public enum BALL_SPEED{
		BALL_SPEED_LOW,
		BALL_SPEED_HIGH,
	}
	/**
	 * RIGHT is used by the snake, razor, dolphin, right curve, big snake, wild pitch and shooting
	 * star types, and LEFT by every other type.
	 */
	public enum BALL_ANGLE{
		BALL_ANGLE_LEFT,
		BALL_ANGLE_RIGHT,
	}
	
	/**
	 * Changes ball in place. Its start and end points must already be set, because createLine
	 * implementations such as CurveBall read them.
	 */
	public static void filter(Ball ball){
		boolean rainbow = false;
		int ballType;
		
		Score s = Score.sharedManager();
		// A true result marks the ball as rainbow before the type is picked.
		if (s.heal(s.getScore() + 1)) {
			rainbow = true;
			ball.changeBall(IMAGE_FILE_RAINBOW_BALL);
		}

		// This is ordinal 24, so scores 0 to 24 map one to one onto the first 25 types: score 0
		// gives the low-speed straight ball and score 24 the Z ball.
		int count = BALL_TYPE.BALL_TYPE_Z_SPEED_LOW.ordinal();
		if( s.getScore() <= count){
			// A negative score would match no branch below, which leaves speed, angle and line
			// unset.
			ballType = s.getScore();
		}else{
			// A rainbow draw is bounded by 24, so banana (25) and shooting star (26) cannot be
			// drawn and their changeBall calls never replace the rainbow image. Other balls are
			// bounded by the last ordinal.
			if (rainbow) {
				ballType = Util.maru4random(0, BALL_TYPE.BALL_TYPE_Z_SPEED_LOW.ordinal());
			} else {
				ballType = Util.maru4random(0, BALL_TYPE.BALL_TYPE_SHOOTING_STAR_SPEED_LOW.ordinal());
			}
		}
		// Speed and angle are set before createLine because the pattern classes scale their action
		// durations by ball.getBallSpeed(). The branch order differs from the enum order, but each
		// test compares against a distinct ordinal, so the order does not matter.
		if(ballType == BALL_TYPE.BALL_TYPE_STRAIGHT_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(StraightBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_STRAIGHT_SPEED_HIGH.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_HIGH);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(StraightBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_CURVE_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(CurveBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_SMALL_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(SmallBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_VANISH_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(VanishBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_DIVISION_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(DivisionBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_SNAKE_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(SnakeBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_SHADOW_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(ShadowBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_DROP_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(DropBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_RAZOR_SPEED_HIGH.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_HIGH);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(RazorBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_STOP_AND_GO_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(StopAndGoBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_DOLPHIN_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(DolphinBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_AMIDA_KUJI_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(AmidaKujiBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_RIGHT_CURVE_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(RightCurveBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_Z_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(ZBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_ARRIVAL_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(ArrivalBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_RETURN_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_HIGH);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(ReturnBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_BOOST_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(BoostBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_CLAW_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(ClawBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_BIGSNAKE_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(BigSnakeBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_ASHURA_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(AshuraBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_MANYSTOPANDGO_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(ManyStopAndGoBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_WILDPITCH_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(WildPitchBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_WAVE_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(WaveBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_SKY_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(SkyBall.createLine(ball));
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_BANANA_CURVE_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_LEFT);
			ball.setBallLine(BananaCurveBall.createLine(ball));
			// The image is set after the line is built. This branch is reached only through the
			// non-rainbow random draw, since 25 is above both the fixed-sequence limit and the
			// rainbow bound.
			ball.changeBall(BananaCurveBall.IMAGE_FILE_BANANA_BALL);
		}else if(ballType ==  BALL_TYPE.BALL_TYPE_SHOOTING_STAR_SPEED_LOW.ordinal()){
			ball.setBallSpeed(BALL_SPEED.BALL_SPEED_LOW);
			ball.setBallAngle(BALL_ANGLE.BALL_ANGLE_RIGHT);
			ball.setBallLine(ShootingStarBall.createLine(ball));
			// Like banana, this branch is reachable only through the non-rainbow draw and sets its
			// own image.
			ball.changeBall(ShootingStarBall.IMAGE_FILE_SHOOTING_STAR_BALL);
		}
	}
}
