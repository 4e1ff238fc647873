/*
 * Builds the title screen of the dodgeball game as a cocos2d layer: the constructor lays out the
 * background, court line, logo, best-score board and four image buttons, all wired to one selector
 * that dispatches on each item's tag. Once the entry transition finishes, an icon-ad loader is
 * created on the Android UI thread with four slots, a one-time dialog may be shown depending on
 * the boot count, and the notifier is shown. Each icon delivered through the IconHandler callbacks
 * becomes a small menu along the bottom edge, kept in a map keyed by slot so it can be replaced.
 * Touches on icons go to a second selector, and leaving the scene stops and drops the loader.
 */
package jp.zalleno.android.dodgeball.scene;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.util.HashMap;

import jp.zalleno.android.dodgeball.MainActivity;
import jp.zalleno.android.dodgeball.game.GameScene;
import jp.zalleno.android.dodgeball.util.Record;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Util;
import jp.zalleno.android.dodgeball.util.Windows;
import jp.maru.android.appnotifier.AppNotifier;
import jp.maru.mrd.IconContent;
import jp.maru.mrd.IconHandler;
import jp.maru.mrd.IconLoader;
import jp.maru.scorecenter.ScoreCenter;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemFont;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * タイトル画面
 */
public class TitleScene extends Scene implements IconHandler<Integer> {

	/* レイアウト関連 */
	/** タッチメニュータグ **/
	enum TITLE_BUTTON_TAGS {
		/**
		 * Each constant's ordinal is both the tag set on a button and the value compared in
		 * selTitleSceneButton, so both sides stay consistent if the constants are reordered.
		 * Icon-ad items reuse tags 0 to 3, but they go to a different selector, so the values
		 * never collide.
		 */
		TITLE_TAG_HELP,
		TITLE_TAG_START,
		TITLE_TAG_WORLD,
		TITLE_TAG_APP
	};

	/** タイトル背景 **/
	private static final String IMAGE_FILE_TITLE_BACKGROUND = "bg.png";
	/** コートライン **/
	private static final String IMAGE_FILE_TITLE_COURT_LINE = "line.png";
	/** タイトルロゴ **/
	private static final String IMAGE_FILE_TITLE_LOGO = "title.png";
	/** スコアボード **/
	private static final String IMAGE_FILE_TITLE_SCORE_BOARD = "bg_best_record.png";
	/**
	 * Help button image, used for both the normal and the pressed sprite.
	 */
	private static final String IMAGE_FILE_TITLE_HELP = "btn_help.png";
	/** 開始ボタン **/
	private static final String IMAGE_FILE_TITLE_START = "btn_start.png";
	/** ワールドスコアボタン　**/
	private static final String IMAGE_FILE_TITLE_WORLD = "btn_leader_board.png";
	/** マージアプリボタン　**/
	private static final String IMAGE_FILE_TITLE_MARGE_APP = "btn_developer_app1.png";

	/* タッチセレクタ */
	/** タイトルボタン用セレクタ */
	private static final String SEL_TITLE_SCENE_BUTTON = "selTitleSceneButton";
	/** アイコン広告用セレクタ */
	private static final String SEL_ICON_AD_ACTION = "selMenuSceneLayerIconAdClick";

	/* その他ネットワーク関係 */
	/** アイコン広告ロード用　**/
	private IconLoader<Integer> _iconLoader;
	/** アイコン広告のメディアコード　**/
	private static final String MEDIA_CODE = "YOUR_ICON_MEDIA_CODE";
	/** 管理用マップ **/
	@SuppressLint("UseSparseArrays")
	private HashMap<Integer, CCMenu>_iconAdMenuMap = new HashMap<Integer, CCMenu>();

	/**
	 * Wraps a new layer in a fresh CCScene so it can be handed to a transition or to replaceScene.
	 */
	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new TitleScene());
		return scene;
	}

	public TitleScene() {
	    // キー処理のためにこれが必要
	    setIsKeyEnabled(true);
	    
	    CGSize winSize = CCDirector.sharedDirector().winSize();
	    CGSize adsize = Util.adynamicSize();

	    // widow関係の取得
	    float activeH = winSize.height - adsize.height;

	    // bg
	    CCSprite background = CCSprite.sprite(IMAGE_FILE_TITLE_BACKGROUND);
	    background.setScale(Windows.getReScale());
	    background.setPosition(CGPoint.make(winSize.width * 0.5f, winSize.height * 0.5f));
	    addChild(background);

	    // line
	    CCSprite lineSprite = CCSprite.sprite(IMAGE_FILE_TITLE_COURT_LINE);
	    lineSprite.setScale(Windows.getReScale());
	    // Places the line so its top edge sits 50 scaled units under activeH; for example, height
	    // 800, strip 100, factor 1 and line height 40 give y = 700 - 50 - 20 = 630.
	    lineSprite.setPosition(CGPoint.make(
	    		winSize.width * 0.5f,
	    		activeH
	    		- 50.0f * Windows.getRePosition()
	    		- (lineSprite.getBoundingBox().size.height * 0.5f)));
	    addChild(lineSprite);

	    // ロゴ
	    CCSprite logoSprite = CCSprite.sprite(IMAGE_FILE_TITLE_LOGO);
	    logoSprite.setScale(Windows.getReScale());
	    logoSprite.setPosition(CGPoint.make(
	    		winSize.width * 0.5f,
	    		350.0f * Windows.getRePosition()));
	    addChild(logoSprite);

	    // スコアボード
	    CCSprite scoreSprite = CCSprite.sprite(IMAGE_FILE_TITLE_SCORE_BOARD);
	    scoreSprite.setScale(Windows.getReScale());
	    scoreSprite.setPosition(CGPoint.make(
	    		winSize.width * 0.5f,
	    		264.0f * Windows.getRePosition()));
	    addChild(scoreSprite);

	    // スコアは中に
	    CCLabelAtlas scoreAtlas = Score.createTitleScoreAtlas();
	    // The coordinates are local to scoreSprite, so the board's scale and position already
	    // apply to the label and no rescaling is done here.
	    scoreAtlas.setPosition(CGPoint.make(188.0f, 22.6f));
	    scoreSprite.addChild(scoreAtlas); 

	    // ヘルプボタン
	   CCSprite helpButton = CCSprite.sprite(IMAGE_FILE_TITLE_HELP);
	   // The pressed image is the same picture squashed vertically by
	   // Util.menuItemSelectedScale(), which gives touch feedback without a second asset.
	   CCSprite helpButtonSelected = CCSprite.sprite(IMAGE_FILE_TITLE_HELP);
	   helpButtonSelected.setScaleY(Util.menuItemSelectedScale());
	   CCMenuItemSprite helpButtonItem = CCMenuItemImage.item(helpButton, helpButtonSelected, this, SEL_TITLE_SCENE_BUTTON);
	   helpButtonItem.setScale(Windows.getReScale());
	   helpButtonItem.setTag(TITLE_BUTTON_TAGS.TITLE_TAG_HELP.ordinal());
	   CCMenu helpMenu = CCMenu.menu(helpButtonItem);
	   // The help button gets its own menu at a fixed point converted by Windows.getRePosition,
	   // which keeps it out of the vertical column below.
	   helpMenu.setPosition(Windows.getRePosition(CGPoint.make(30.0f, 211.0f)));
	   addChild(helpMenu);

	    // 開始ボタン
	    CCSprite startButton = CCSprite.sprite(IMAGE_FILE_TITLE_START);
	    CCSprite startButtonSelected = CCSprite.sprite(IMAGE_FILE_TITLE_START);
	    startButtonSelected.setScaleY(Util.menuItemSelectedScale());
	    CCMenuItemSprite startButtonItem = CCMenuItemImage.item(startButton, startButtonSelected, this, SEL_TITLE_SCENE_BUTTON);
	    startButtonItem.setScale(Windows.getReScale());
	    startButtonItem.setTag(TITLE_BUTTON_TAGS.TITLE_TAG_START.ordinal());	    
	    
	    // ワールドスコアボタン
	    CCSprite worldButton = CCSprite.sprite(IMAGE_FILE_TITLE_WORLD);
	    CCSprite worldButtonSelected = CCSprite.sprite(IMAGE_FILE_TITLE_WORLD);
	    worldButtonSelected.setScaleY(Util.menuItemSelectedScale());
	    CCMenuItemSprite worldButtonItem = CCMenuItemImage.item(worldButton, worldButtonSelected, this, SEL_TITLE_SCENE_BUTTON);
	    worldButtonItem.setScale(Windows.getReScale());
	    worldButtonItem.setTag(TITLE_BUTTON_TAGS.TITLE_TAG_WORLD.ordinal());
	    
	    // マージアプリ
	    CCSprite appButton = CCSprite.sprite(IMAGE_FILE_TITLE_MARGE_APP);
	    CCSprite appButtonSelected = CCSprite.sprite(IMAGE_FILE_TITLE_MARGE_APP);
	    appButtonSelected.setScaleY(Util.menuItemSelectedScale());
	    CCMenuItemSprite appButtonItem = CCMenuItemImage.item(appButton, appButtonSelected, this, SEL_TITLE_SCENE_BUTTON);
	    appButtonItem.setScale(Windows.getReScale());
	    appButtonItem.setTag(TITLE_BUTTON_TAGS.TITLE_TAG_APP.ordinal());	    

	    // メニューを作って中にスプライトを配置
	    CCMenu menu = CCMenu.menu(startButtonItem, worldButtonItem, appButtonItem);
	    menu.setPosition(CGPoint.make(
	    		winSize.width * 0.5f,
	    		164.0f * Windows.getRePosition()));
	    menu.alignItemsVertically(); 
	    // This padded call runs last, so its spacing of 10 units times getRePosition is the one
	    // that decides the final layout.
	    menu.alignItemsVertically(10.0f * Windows.getRePosition());
	    addChild(menu);
	}

	/**
	 * タイトルボタンセレクタ
	 * @param sender 押されたメニューアイテム
	 */
	public void selTitleSceneButton(Object sender) {

		// メニューアイテム取得
		CCMenuItem item = (CCMenuItem) sender;
		// タグでスイッチ
		int tag = item.getTag();
		// スタートボタン
		if (tag == TITLE_BUTTON_TAGS.TITLE_TAG_START.ordinal()) {
			// スコア用変数解放
			Score.releaseSharedManager();
			// 画面遷移
			CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), GameScene.getScene());
			// Leaving this scene triggers onExit, which stops the icon-ad loader before the game
			// starts.
			CCDirector.sharedDirector().replaceScene(transition);
		}

		// ワールドボタン
		if (tag == TITLE_BUTTON_TAGS.TITLE_TAG_WORLD.ordinal()) {
			ScoreCenter scoreCenter = ScoreCenter.getInstance();
			scoreCenter.show(Score.SCORE_BOARD_ID);
		}
		
		// マージアプリ画面
		if (tag == TITLE_BUTTON_TAGS.TITLE_TAG_APP.ordinal()) {
			// Showing another screen is Android UI work, so it is posted to the UI thread rather
			// than run on the thread that delivers the touch.
			final MainActivity mainActivity = (MainActivity)CCDirector.sharedDirector().getActivity();
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					mainActivity.showMargeApp();
				}
			});
		}
		
		// ヘルプボタン
		if (tag == TITLE_BUTTON_TAGS.TITLE_TAG_HELP.ordinal()) {
			// 画面遷移
			CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), HelpScene.getScene());
			CCDirector.sharedDirector().replaceScene(transition);
		}
	}
	
	// android用;キーイベント処理 for タイトル　やめ終了ダイアログ
	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		// Reads the key from event instead of the keyCode parameter; only the back key is
		// consumed, and any other key returns false.
		boolean ret = false;

		if( event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
			final MainActivity mainActivity = (MainActivity)CCDirector.sharedDirector().getActivity();
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					mainActivity.showBead();
				}
			});
			ret = true;
		}
		return ret;
	}
	// シーンの遷移終了後アイコン広告の表示を行うメソッド
	@Override
	public void onEnterTransitionDidFinish() {
		// アイコン広告の取得クラス
		final Context context = CCDirector.sharedDirector().getActivity().getApplicationContext();
		// The loader is built on the UI thread; handler ids 0 to 3 match the four positions
		// createIconAdPosition can return.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				_iconLoader = new IconLoader<Integer>(MEDIA_CODE, context);
				_iconLoader.putIconHandler(0, TitleScene.this);
				_iconLoader.putIconHandler(1, TitleScene.this);
				_iconLoader.putIconHandler(2, TitleScene.this);
				_iconLoader.putIconHandler(3, TitleScene.this);
				_iconLoader.startLoading();
			}
		});
		
		// ダイアログ系
		final MainActivity mainActivity = (MainActivity)CCDirector.sharedDirector().getActivity();
		// The flag is set before the dialog is posted, so a later entry at the same boot count
		// does not show it again; with else-if, at most one of the two dialogs appears per entry.
		int bootCount = Record.getBootCount();
		// レビューを出すときはこのタイミングで
		if(( bootCount == Record.POPUP_LINE_REVIEW ) && ( !Record.getIsShowedReviewDialog() ) ){

			Record.setIsShowedReviewDialog(true);
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					mainActivity.showReviewDialog();
				}
			});			
		}
		else if(( bootCount == Record.POPUP_LINE_APPLICATION)  && ( !Record.getIsShowedMargeAppDialog() )){
			// リリースを出すは6回目に...
			Record.setIsShowedMargeAppDialog(true);
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					mainActivity.showMargeAppDialog();
				}
			});
		}

		// app -notifier 立ち上げ     
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				AppNotifier.show(mainActivity);
			}
		});
		// The superclass is called only after all UI-thread work has been queued.
		super.onEnterTransitionDidFinish();
	}
	// シーン終了時に呼ばれるメソッド
	@Override
	public void onExit() {
		// After this, stopIconLoading and startIconLoading do nothing until a later entry creates
		// a new loader.
		if(_iconLoader != null)
			_iconLoader.stopLoading();
		_iconLoader = null;
		super.onExit();
	}
	/**
	 * 常駐アイコン広告のロードを停止する
	 */
	public void stopIconLoading() {
		// Has no effect when no loader exists, that is, before the entry transition ends or after
		// exit.
		if(_iconLoader != null)
			_iconLoader.stopLoading();
	}
	/**
	 * 常駐アイコン広告のロードを開始する
	 */
	public void startIconLoading() {
		if(_iconLoader != null)
			_iconLoader.startLoading();
	}
	/**
	 * 常駐アイコン広告のタッチイベントを処理する
	 * @param sender 押されたボタンを示す
	 */
	public void selMenuSceneLayerIconAdClick(Object sender) {
		CCNode node = (CCNode)sender;
		// The title comes from the user data set in IconAdData.getMenu. Two specific titles open
		// other screens, and any other title hands the slot tag back to the loader to process the
		// touch.
		String title = (String)node.getUserData();
		Activity activity = CCDirector.sharedDirector().getActivity();
		if(title.equals("おすすめゲーム")) {
			MainActivity.gfAppController.show(activity);
		}
		else if(title.equals("おすすめアプリ")) {
			Intent intent = new Intent(activity, AMoAdSdkWallActivity.class);
			activity.startActivity(intent);
		}
		else {
			_iconLoader.processTouch(node.getTag());
		}
	}
	/**
	 * アイコンに対して座標を取得する
	 * @param id アイコンのID 0..id..3
	 * @return アイコンの座標
	 */
	private CGPoint createIconAdPosition(int id) {
		CGPoint position = null;
		CGSize size = CCDirector.sharedDirector().winSize();
		// Half a column width, so odd multiples centre the icons in four equal columns; width 480
		// gives x = 60, 180, 300 and 420, and height 800 gives y ≈ 66.7. Any id outside 0..3
		// returns null.
		float posWidth = (size.width / 4) / 2;

		switch (id) {
		case 0:
			position = CGPoint.make(posWidth, size.height / 12);
			break;
		case 1:
			position = CGPoint.make(posWidth * 3, size.height / 12);
			break;
		case 2:
			position = CGPoint.make(posWidth * 5, size.height / 12);
			break;
		case 3:
			position = CGPoint.make(posWidth * 7, size.height / 12);
			break;
		}



		return position;
	}

//常駐アイコン広告処理のメソッド群

	public void iconLoaderClearContent(IconLoader<Integer> loader, Integer id) {}

	/**
	 * Load failures and clear requests are ignored, so a menu already shown for that slot stays in
	 * place.
	 */
	public void iconLoaderDidFailToLoad(IconLoader<Integer> loader, Integer id) {}

	public void iconLoaderDidReceiveContent(IconLoader<Integer> loader, Integer id, IconContent content) {
		// 再表示されるときは変更の可能性がある..のでいったん消す
		if(_iconAdMenuMap.get(id) != null) {
			// A slot can receive new content, so the old menu is taken off the layer and out of
			// the map first, which keeps at most one menu per id.
			removeChild(_iconAdMenuMap.get(id), true);
			_iconAdMenuMap.remove(id);
		}

		IconAdData iconAdData = new IconAdData(content, id, createIconAdPosition(id));

		CCMenu menu = iconAdData.getMenu(SEL_ICON_AD_ACTION);
		addChild(menu);

		_iconAdMenuMap.put(id, menu);
	}

	/**
	 * 常駐型アイコン広告を管理するクラス
	 */
	private class IconAdData {
		/**
		 * Font size for the caption shown under each icon.
		 */
		private static final int TITLE_SIZE = 21; 
		/** アイコンおよびタイトルのID */
		private int id;
		/** タイトル */
		private String title;
		/** 画像のスプライト */
		private CCSprite normalSprite;
		/** タッチ時の画像のスプライト */
		private CCSprite selectedSprite;
		/** 表示位置 */
		private CGPoint position;

		/**
		 * コンストラクタ
		 * 画像とタイトルから常駐アイコン作成メンバにセットする
		 * @param content アイコン画像のデータ
		 * @param id アイコン画像のID
		 * @param position 表示座標
		 */
		private IconAdData(IconContent content, int id, CGPoint position) {
			this.id = id;
			this.title = content.getTitle();
			// Both sprites come from the same bitmap; the pressed one is set to opacity 127, about
			// half of 255, so a touch dims the icon.
			this.normalSprite = CCSprite.sprite(content.getIcon(), null);
			// 選択時のスプライトも同じ画像を使用
			this.selectedSprite = CCSprite.sprite(content.getIcon(),null);
			this.position = position;
			// 半透明
			selectedSprite.setOpacity(127);
		}

		/**
		 * 作成済みの広告からメニューを作成して返す。
		 * アイコン画像に対して引数で渡されたセレクタで処理を行なう。
		 * @param selector セレクタ
		 * @return 作成されたCCMenu
		 */
		private CCMenu getMenu(String selector) {
			// The tag and user data set here are exactly what selMenuSceneLayerIconAdClick reads
			// back to route the touch.
			CCMenuItemSprite item = CCMenuItemSprite.item(normalSprite, selectedSprite, TitleScene.this, selector);
			item.setTag(id);
			item.setUserData(title);
			item.setScale(Windows.getReScale());
			
			// Font name and size are class-wide settings on CCMenuItemFont, so they must be set
			// before item() builds the label.
			CCMenuItemFont.setFontName("DroidSans");
			CCMenuItemFont.setFontSize(TITLE_SIZE);			
			CCMenuItemFont font = CCMenuItemFont.item(title);
			font.setDisabledColor(ccColor3B.ccBLACK);
			// The caption is disabled so it ignores touches and is drawn in the disabled colour,
			// black.
			font.setIsEnabled(false);
			font.setScale(Windows.getReScale());
						
			CCMenu menu = CCMenu.menu(item, font);
			menu.setPosition(position);
			// Spacing grows with the caption height; for example, a label 25 units tall gives 10
			// units between icon and caption.
			menu.alignItemsVertically(font.getContentSize().height / 2.5f);
			return menu;
		}
	}

}
