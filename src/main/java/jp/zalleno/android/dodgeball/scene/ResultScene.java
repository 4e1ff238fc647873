/*
 * Builds the end-of-game screen from the shared Score: background, court line and logo, the final
 * score as a number atlas with a unit image, a new-record or not-a-new-record image, a character
 * sprite and two menus. Building the scene saves the score, and the result of save() chooses which
 * record image appears. Every button shares one handler that dispatches on RESULT_BUTTON_TAGS
 * ordinals. Retry and title release Score and fade to a fresh GameScene or TitleScene, while the
 * app button calls MainActivity.showMargeApp on the UI thread. The back key behaves like the title
 * button.
 */
package jp.zalleno.android.dodgeball.scene;

import android.view.KeyEvent;

import jp.zalleno.android.dodgeball.MainActivity;
import jp.zalleno.android.dodgeball.game.GameScene;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Util;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class ResultScene extends Scene {
	private static final String IMAGE_FILE_RESULT_BACKGROUND		= "bg.png"; 
	private static final String IMAGE_FILE_RESULT_COURT_LINE		= "line.png"; 
	private static final String IMAGE_FILE_RESULT_TITLE_LOGO		= "clear.png"; 
	private static final String IMAGE_FILE_RESULT_MARGE_APP			= "btn_developer_app.png"; 
	private static final String IMAGE_FILE_RESULT_RETRY				= "btn_retry2.png"; 
	private static final String IMAGE_FILE_RESULT_TITLE				= "btn_title2.png"; 
	private static final String IMAGE_FILE_RESULT_UNIT				= "count_unit_large.png"; 
	private static final String IMAGE_FILE_RESULT_NEW_RECORD		= "clear_new_record.png"; 
	private static final String IMAGE_FILE_RESULT_NOT_NEW_RECORD	= "clear_not_a_new_record.png"; 
	private static final String IMAGE_FILE_RESULT_GORILLA			= "introducer.png"; 
	/**
	 * Must spell the handler's method name exactly, because cocos2d finds the selector by name
	 * through reflection.
	 */
	private static final String SEL_RESULT_SCENE_BUTTON				= "selResultSceneButton";

	/**
	 * Buttons store these ordinals as tags (app 0, retry 1, title 2), and selResultSceneButton
	 * compares against them, so the order here is the mapping.
	 */
	enum RESULT_BUTTON_TAGS {
		RESULT_TAG_APP,
		RESULT_TAG_RETRY,
		RESULT_TAG_TITLE,
		RESULT_TAG_TWITTER,
	};

	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new ResultScene());
		
		return scene;
	}

	public ResultScene() {
		// The constructor reads Score.sharedManager(), so Score must still hold the finished
		// game's values when this runs; GameScene builds this scene without releasing it.
		setIsKeyEnabled(true);

		// 画面サイズの取得
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize adSize = Util.adynamicSize();
		float winHeightWithoutAd = winSize.height - adSize.height;

		// 背景の生成
		CCSprite background = CCSprite.sprite(IMAGE_FILE_RESULT_BACKGROUND);
		background.setScale(Windows.getReScale());
		background.setPosition(CGPoint.make(winSize.width * 0.5f, winSize.height * 0.5f));
		addChild(background);

		// コートラインの生成 
		CCSprite courtLine = CCSprite.sprite(IMAGE_FILE_RESULT_COURT_LINE);
		courtLine.setScale(Windows.getReScale());
		// Places the line's top edge 50 scaled units below the height left above the
		// Util.adynamicSize() band. With winHeightWithoutAd 750, getRePosition() 1 and a scaled
		// line height of 100, y is 750 - 50 - 50 = 650, so the centred sprite's top edge sits at
		// 700.
		courtLine.setPosition(CGPoint.make(winSize.width * 0.5f, winHeightWithoutAd - 50.0f * Windows.getRePosition() - courtLine.getBoundingBox().size.height * 0.5f));
		addChild(courtLine);
		
		// リザルトロゴの生成
		CCSprite titleLogo = CCSprite.sprite(IMAGE_FILE_RESULT_TITLE_LOGO);
		titleLogo.setScale(Windows.getReScale());
		titleLogo.setPosition(CGPoint.make(winSize.width * 0.5f, 362.0f * Windows.getRePosition()));
		addChild(titleLogo);
		
		// Score管理クラスの取得
		Score score = Score.sharedManager();
		
		// スコアを作成
		CCLabelAtlas scoreAtlas = score.createResultScoreAtlas();
		scoreAtlas.setScale(Windows.getReScale());
		// The number sits left of centre and the unit right of it, 10 units off centre each. With
		// width 480 and scale 1, the four-digit atlas (232 wide) spans -2 to 230 and the unit's
		// left edge is 250.
		scoreAtlas.setPosition(CGPoint.make(winSize.width * 0.5f - 10.0f - 232.0f * Windows.getReScale(), 271.0f * Windows.getRePosition()));
		addChild(scoreAtlas);
		
		CCSprite unit = CCSprite.sprite(IMAGE_FILE_RESULT_UNIT); 
		unit.setScale(Windows.getReScale());
		// The sprite is anchored at its middle, so adding half its scaled width puts its left
		// edge, not its centre, 10 units right of centre. For example, with width 480 and a unit
		// 40 wide, x is 240 + 10 + 20 = 270.
		unit.setPosition(CGPoint.make(winSize.width * 0.5f + 10.0f + unit.getBoundingBox().size.width * 0.5f, 288.0f * Windows.getRePosition()));
		addChild(unit);
		
		// オブジェクトの生成
		CCSprite resultSprite;
		// save() runs once for each constructed scene: true shows the new-record image, false the
		// not-a-new-record one.
		boolean bSave = score.save();
		if (bSave)	resultSprite = CCSprite.sprite(IMAGE_FILE_RESULT_NEW_RECORD);
		else		resultSprite = CCSprite.sprite(IMAGE_FILE_RESULT_NOT_NEW_RECORD);
		resultSprite.setScale(Windows.getReScale());
		resultSprite.setPosition(CGPoint.make(winSize.width * 0.5f, 216.0f * Windows.getRePosition()));
		addChild(resultSprite);

		// 紹介キャラクターの生成
		CCSprite gorilla = CCSprite.sprite(IMAGE_FILE_RESULT_GORILLA);
		gorilla.setScale(Windows.getReScaleMin());
		gorilla.setPosition(Windows.getRePositionMin(CGPoint.make(54.0f, 158.0f)));
		addChild(gorilla);
		
		// ボタンの生成（アプリ）
		CCSprite app = CCSprite.sprite(IMAGE_FILE_RESULT_MARGE_APP);
		CCSprite apped = CCSprite.sprite(IMAGE_FILE_RESULT_MARGE_APP);
		// Only the pressed copy is squashed vertically, so the normal and pressed images keep the
		// same width.
		apped.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite appButton = CCMenuItemImage.item(app, apped, this, SEL_RESULT_SCENE_BUTTON);
		appButton.setTag(RESULT_BUTTON_TAGS.RESULT_TAG_APP.ordinal());
		// Buttons and the character use getReScaleMin, while the other art uses getReScale.
		appButton.setScale(Windows.getReScaleMin());

		// メニューの生成
		CCMenu menu = CCMenu.menu(appButton);
		// The app button sits alone in its own menu, placed at its own point apart from the retry
		// and title column.
		menu.setPosition(Windows.getRePositionMin(CGPoint.make(186.0f, 154.0f)));
		addChild(menu);
		
		// ボタンの生成（リトライ）
		CCSprite retry = CCSprite.sprite(IMAGE_FILE_RESULT_RETRY);
		CCSprite retryed = CCSprite.sprite(IMAGE_FILE_RESULT_RETRY);
		retryed.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite retryButton = CCMenuItemImage.item(retry, retryed, this, SEL_RESULT_SCENE_BUTTON);
		retryButton.setTag(RESULT_BUTTON_TAGS.RESULT_TAG_RETRY.ordinal());
		retryButton.setScale(Windows.getReScaleMin());
		
		// ボタンの生成（タイトル）
		CCSprite title = CCSprite.sprite(IMAGE_FILE_RESULT_TITLE);
		CCSprite titled = CCSprite.sprite(IMAGE_FILE_RESULT_TITLE);
		titled.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite titleButton = CCMenuItemImage.item(title, titled, this, SEL_RESULT_SCENE_BUTTON);
		titleButton.setTag(RESULT_BUTTON_TAGS.RESULT_TAG_TITLE.ordinal());
		titleButton.setScale(Windows.getReScaleMin());
		
		// メニューの生成
		CCMenu menu2 = CCMenu.menu(retryButton, titleButton);
		// Retry and title stack in one column centred horizontally at 76 scaled units up, 14
		// scaled units apart.
		menu2.setPosition(CGPoint.make(winSize.width * 0.5f, 76.0f * Windows.getRePositionMin()));
		menu2.alignItemsVertically();
		menu2.alignItemsVertically(14.0f * Windows.getRePositionMin());
		addChild(menu2);
	}

	public void selResultSceneButton(Object sender) {
		// メニューアイテムの取得
		CCMenuItem item = (CCMenuItem)sender;
		
		// タグの取得
		int tag = item.getTag();

		// リトライボタン押下時
		if (tag == RESULT_BUTTON_TAGS.RESULT_TAG_RETRY.ordinal()) {
			// Score is released before the next statement builds the new GameScene.
			Score.releaseSharedManager();
			
			// ゲームシーンへの遷移エフェクト
			CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), GameScene.getScene());
			CCDirector.sharedDirector().replaceScene(transition);
		} else if (tag == RESULT_BUTTON_TAGS.RESULT_TAG_TITLE.ordinal()) {
			Score.releaseSharedManager();
			
			// タイトルシーンへの遷移エフェクト
			CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), TitleScene.getScene());
			CCDirector.sharedDirector().replaceScene(transition);
		} else if (tag == RESULT_BUTTON_TAGS.RESULT_TAG_APP.ordinal()) {
			// 開発者アプリの表示
			final MainActivity mainActivity = (MainActivity)CCDirector.sharedDirector().getActivity();
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					mainActivity.showMargeApp();
				}
			});
		}
	}

	@Override
	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back does the same as the title button, releasing Score, fading to the title and
		// returning true; other keys return false.
		int keyCodeBck = event.getKeyCode();
		
		// バックキー押下時
		if (keyCodeBck == KeyEvent.KEYCODE_BACK) {
			Score.releaseSharedManager();
			
			// タイトルシーンへの遷移エフェクト
			CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), TitleScene.getScene());
			CCDirector.sharedDirector().replaceScene(transition);
			ret = true;
		}
		return ret;
	}
}
