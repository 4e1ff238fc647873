/*
 * Base for the pattern classes, holding the callback selector name and a placeholder createLine
 * that returns null.
 */
package jp.zalleno.android.dodgeball.factory;

import jp.zalleno.android.dodgeball.util.Ball;

import org.cocos2d.actions.base.CCFiniteTimeAction;

//BallのBaseとなるクラス
public class Balls {
	public static final String SEL_REMOVE_ADD_BALL = "selRemoveAddBall";

	/**
	 * Static, so subclass versions hide it; callers must name the concrete class, as BallFilter
	 * does.
	 */
	public static CCFiniteTimeAction createLine(Ball ball){
		return null;//とりあえずダミーのreturn文を書きます
	}
}
