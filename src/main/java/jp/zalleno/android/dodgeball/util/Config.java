/*
 * Holds the game's timing values and sprite draw-order indices. The derived times are fractions of
 * catchingAnimationTime, so changing that value scales them all.
 */
package jp.zalleno.android.dodgeball.util;

public class Config {

	public enum GAME_SPRITE_INDEX {
		
		BALL_INDEX( 1 ),//ボールのオブジェクトインデックス
		CATCHER_INDEX( 2 ),//キャッチャーのオブジェクトインデックス
		PITCHER_INDEX( 3 ),//ピッチャーのオブジェクトインデックス
		FOREGROUND_INDEX( 4 );//さらにボールより真上のインデックス
		
		//各enumの実際の数字
		private int _value = 0;
		
		private GAME_SPRITE_INDEX ( int n ) {
			this._value = n;
		}
		
		//現在の数字を取得
		public int value() {
			return this._value;
		}
	}
	
	//投げフレームのディレイタイム
	public static float throwingFrameDelay() {
		return 0.02f;
	}

	//捉えるアニメーション時間
	public static float catchingAnimationTime() {
		return 0.6f;
	}
	
	//投げフレームが止まっている時間
	public static float throwingReturnAnimationTime() {
		// 0.6 * 0.25 = 0.15 s; ballReturnAnimationTime below uses the same factor.
		return catchingAnimationTime() * 0.25f;
	}
	
	//ボールが戻ってくる時間
	public static float ballReturnAnimationTime() {
		return catchingAnimationTime() * 0.25f;
	}
	
	//ダメージを受けるアニメーション時間
	public static float damageAnimationTime() {
		// 0.6 * 0.5 = 0.3 s.
		return catchingAnimationTime() * 0.5f;
	}
	
	//リザルト表示するまでの時間
	public static float showResultString() {
		return 0.9f;
	}
	
}
