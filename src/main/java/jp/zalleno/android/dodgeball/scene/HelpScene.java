/*
 * Shows a static help image over the shared background and returns to the title on any touch or on
 * the back key. Both exits build a fresh TitleScene and fade to it over Util.transitionDuration().
 */
package jp.zalleno.android.dodgeball.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import jp.zalleno.android.dodgeball.util.Util;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class HelpScene extends Scene {
	public static final String IMAGE_FILE_HELP_BACKGROUND	= "bg.png"; 
	public static final String IMAGE_FILE_HELP				= "help.png"; 

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new HelpScene());
		
		return scene;
	}

	public HelpScene() {
		// Touch is switched on by writing the CCLayer field directly and keys through the setter;
		// each is needed for its matching handler below to be called.
		isTouchEnabled_ = true;
		setIsKeyEnabled(true);
		
		// 画面サイズの取得
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize adSize = Util.adynamicSize();
		float winHeightWithoutAd = winSize.height - adSize.height;

		// 背景の生成
		CCSprite background = CCSprite.sprite(IMAGE_FILE_HELP_BACKGROUND);
		background.setScale(Windows.getReScale());
		// The background is centred on the full window, while the help image below is centred on
		// the height left after subtracting Util.adynamicSize().height. The two centres differ
		// whenever that height is non-zero.
		background.setPosition(CGPoint.make(winSize.width * 0.5f, winSize.height * 0.5f));
		addChild(background);
		
		// ヘルプの生成
		CCSprite help = CCSprite.sprite(IMAGE_FILE_HELP); 
		help.setScale(Windows.getReScaleMin());
		help.setPosition(CGPoint.make(winSize.width * 0.5f, winHeightWithoutAd * 0.5f));
		addChild(help);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// タイトルシーンへの遷移エフェクト
		CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), TitleScene.getScene());
		CCDirector.sharedDirector().replaceScene(transition);
		// Any touch, wherever it lands, leaves the screen and is reported as handled.
		return true;
	}

	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the back key is handled, returning true; other keys return false.
		int keyCodeBck = event.getKeyCode();

		// バックキー押下時
        if (keyCodeBck == KeyEvent.KEYCODE_BACK) {
    		// タイトルシーンへの遷移エフェクト
    		CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), TitleScene.getScene());
    		CCDirector.sharedDirector().replaceScene(transition);
        	ret = true;
        }
		return ret;
	}
}
