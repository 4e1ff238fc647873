/*
 * Builds a hidden pause panel: a board centred in the window height above the Util.adynamicSize()
 * height, with a heading and a vertical menu of retry, title and cancel buttons. Every button
 * calls one handler, which passes the button's PAUSE_TAGS ordinal to the PauseEventListener, and
 * the back key sends the cancel ordinal the same way. Keys, visibility and menu touches all start
 * off, and getMenu exposes the menu so its touches can be switched on from outside. A listener
 * must be set before any button or back key fires, since both handlers call it without a null
 * check.
 */
package jp.zalleno.android.dodgeball.game;

import android.view.KeyEvent;

import jp.zalleno.android.dodgeball.listener.PauseEventListener;
import jp.zalleno.android.dodgeball.util.Util;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class PauseLayer extends CCLayer {
	private static final String IMAGE_FILE_PAUSE_BOARD			= "bg_pause.png"; 
	private static final String IMAGE_FILE_PAUSE_BOARD_NAME		= "pause.png"; 
	private static final String IMAGE_FILE_PAUSE_BOARD_RETRY	= "btn_retry.png"; 
	private static final String IMAGE_FILE_PAUSE_BOARD_TITLE	= "btn_title.png"; 
	private static final String IMAGE_FILE_PAUSE_BOARD_CANCEL	= "btn_cancel.png"; 

	/**
	 * Cocos2d looks the handler up by this name through reflection, so it must match the method
	 * name selPauseLayerPauseButton exactly.
	 */
	private static final String SEL_PAUSE_LAYER_PAUSE_BUTTON	= "selPauseLayerPauseButton"; 

	private PauseEventListener	_listener;
	private CCMenu				_menu;

	public PauseEventListener getListener() {
		return _listener;
	}

	public void setListener(PauseEventListener listener) {
		_listener = listener;
	}

	public CCMenu getMenu() {
		return _menu;
	}

	public PauseLayer() {
		setIsKeyEnabled(false);
		setVisible(false);
		
		// 画面サイズの取得
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize adSize = Util.adynamicSize();
		float winHeightWithoutAd = winSize.height - adSize.height;

		// ポーズボードの生成
		CCSprite pauseBoard = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD);
		pauseBoard.setScale(Windows.getReScale());
		pauseBoard.setPosition(CGPoint.make(winSize.width * 0.5f, winHeightWithoutAd * 0.5f));
		addChild(pauseBoard);
		
		// ポーズ名の生成
		CCSprite pauseName = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_NAME);
		// The heading is a child of the board, so these coordinates are in the board's own
		// unscaled space: centred horizontally, 68 units below the board's top edge.
		pauseName.setPosition(CGPoint.make(pauseBoard.getContentSize().width * 0.5f, pauseBoard.getContentSize().height - 68.0f));
		pauseBoard.addChild(pauseName);
		
		// メニューの生成
		// リトライ
		CCSprite pauseRetry = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_RETRY);
		CCSprite pausedRetry = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_RETRY);
		// The pressed image is squashed only vertically, so pressed and normal images keep the
		// same width.
		pausedRetry.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite pauseRetryButton = CCMenuItemImage.item(pauseRetry, pausedRetry, this, SEL_PAUSE_LAYER_PAUSE_BUTTON);
		// Tags are enum ordinals (retry 0, title 1, cancel 2), so reordering PAUSE_TAGS changes
		// what the listener receives.
		pauseRetryButton.setTag(PauseEventListener.PAUSE_TAGS.PAUSE_TAG_RETRY.ordinal());

		// タイトルへ戻る
		CCSprite pauseTitle = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_TITLE);
		CCSprite pausedTitle = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_TITLE);
		pausedTitle.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite pauseTitleButton = CCMenuItemImage.item(pauseTitle, pausedTitle, this, SEL_PAUSE_LAYER_PAUSE_BUTTON);
		pauseTitleButton.setTag(PauseEventListener.PAUSE_TAGS.PAUSE_TAG_TITLE.ordinal());

		// キャンセル
		CCSprite pauseCancel = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_CANCEL);
		CCSprite pausedCancel = CCSprite.sprite(IMAGE_FILE_PAUSE_BOARD_CANCEL);
		pausedCancel.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite pauseCancelButton = CCMenuItemImage.item(pauseCancel, pausedCancel, this, SEL_PAUSE_LAYER_PAUSE_BUTTON);
		pauseCancelButton.setTag(PauseEventListener.PAUSE_TAGS.PAUSE_TAG_CANCEL.ordinal());

		// メニューレイヤーの作成
		_menu = CCMenu.menu(pauseRetryButton, pauseTitleButton, pauseCancelButton);
		// Also in board space: centred horizontally and 32 units below the board's middle.
		_menu.setPosition(CGPoint.make(pauseBoard.getContentSize().width * 0.5f, pauseBoard.getContentSize().height * 0.5f - 32.0f));
		_menu.alignItemsVertically();
		_menu.alignItemsVertically(16.0f);
		_menu.setIsTouchEnabled(false);
		pauseBoard.addChild(_menu);
	}

	public void selPauseLayerPauseButton(Object sender) {
		// メニューアイテムの取得
		CCMenuItem item = (CCMenuItem)sender;
		
		// タグの取得
		int tag = item.getTag();
		// Forwards the raw int tag, and the listener decides what retry, title and cancel do.
		_listener.notificationClickMenuTag(tag);
	}

	@Override
	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		int keyCodeBck = event.getKeyCode();
		
		// バックキー押下時
		if (keyCodeBck == KeyEvent.KEYCODE_BACK) {
			// Back acts exactly like the cancel button by sending ordinal 2; this runs only once
			// keys are enabled, since the constructor turns them off.
			_listener.notificationClickMenuTag(PauseEventListener.PAUSE_TAGS.PAUSE_TAG_CANCEL.ordinal());
			ret = true;
		}
		return ret;
	}
}
