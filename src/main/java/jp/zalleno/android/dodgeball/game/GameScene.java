/*
 * Runs the play screen with a single BackgroundLayer child. That layer calls back through
 * BackgroundEventListener to pause or resume the whole node tree, or to fade to the title, game or
 * result screen. The start cut-in is shown only after the entering fade has finished. Leaving for
 * the title or a new game releases the shared Score, while leaving for the result keeps it.
 */
package jp.zalleno.android.dodgeball.game;

import android.view.KeyEvent;

import java.util.Iterator;
import java.util.List;

import jp.zalleno.android.dodgeball.listener.BackgroundEventListener;
import jp.zalleno.android.dodgeball.scene.ResultScene;
import jp.zalleno.android.dodgeball.scene.Scene;
import jp.zalleno.android.dodgeball.scene.TitleScene;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Util;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;

public class GameScene extends Scene implements BackgroundEventListener {
	private BackgroundLayer	_background;
	
	/**
	 * Wraps a new GameScene in a CCScene so the director can run or replace it; each call builds
	 * fresh layers.
	 */
	public static CCScene getScene() {
		CCScene scene = CCScene.node();
		scene.addChild(new GameScene());
		
		return scene;
	}

	public GameScene() {
		setIsKeyEnabled(true);
		
		// レイヤーの生成
		_background = new BackgroundLayer();
		_background.setListener(this);
		
		// レイヤーの追加
		addChild(_background);
	}

	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		
		// CUTIN-START
		_background.showStartCutIn();
	}

	/**
	 * Pauses this node's scheduled updates and actions, then recurses depth-first into each child;
	 * the null check covers a node whose getChildren gives no list.
	 */
	private void pauseNode(CCNode node) {
		node.pauseSchedulerAndActions();
		List<CCNode> children = node.getChildren();
		if (children != null) {
			for (CCNode child : children) {
				pauseNode(child);
			}
		}
	}

	/**
	 * Mirrors pauseNode, so every node paused there is resumed here in the same depth-first order.
	 */
	private void resumeNode(CCNode node) {
		node.resumeSchedulerAndActions();
		List<CCNode> children = node.getChildren();
		if (children != null) {
			for (CCNode child : children) {
				resumeNode(child);
			}
		}
	}

	@Override
	public void pauseGame() {
		pauseNode(this);
	}

	@Override
	public void resumeGame() {
		resumeNode(this);
	}

	@Override
	public void notificationTransitionTitle() {
		Score.releaseSharedManager();
		
		// タイトルシーンへの遷移エフェクト
		CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), TitleScene.getScene());
		CCDirector.sharedDirector().replaceScene(transition);
	}

	@Override
	public void notificationTransitionGame() {
		Score.releaseSharedManager();
		
		// ゲームシーンへの遷移エフェクト
		CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), GameScene.getScene());
		CCDirector.sharedDirector().replaceScene(transition);
	}

	@Override
	public void notificationTransitionResult() {
		// リザルトシーンへの遷移エフェクト
		CCFadeTransition transition = CCFadeTransition.transition(Util.transitionDuration(), ResultScene.getScene());
		CCDirector.sharedDirector().replaceScene(transition);
	}

	@Override
	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Reads the code from the event rather than the keyCode argument; only the back key is
		// handled, doing the same as notificationTransitionTitle and returning true.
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
