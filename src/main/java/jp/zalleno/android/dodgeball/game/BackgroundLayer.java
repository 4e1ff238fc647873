/*
 * Builds and runs the in-game screen. The constructor lays out the background, score and life
 * boards, pause button, shout sprites and pause layer, and creates the pitcher, catcher and ball
 * with this layer as their listener. Play is a loop of callbacks: the throwing motion ends and the
 * ball is thrown, a tap makes the catcher react, and arrival is judged as a catch, guard or miss.
 * Finished animations then either score a point against the pitcher or cost a life and throw
 * again. Pausing and cancelling switch touch between this layer and the pause layer in matching
 * pairs, and screen changes go through the BackgroundEventListener.
 */
package jp.zalleno.android.dodgeball.game;

import android.view.MotionEvent;

import java.util.ArrayList;

import jp.zalleno.android.dodgeball.factory.BallFilter;
import jp.zalleno.android.dodgeball.listener.BackgroundEventListener;
import jp.zalleno.android.dodgeball.listener.BallEventListener;
import jp.zalleno.android.dodgeball.listener.CatcherEventListener;
import jp.zalleno.android.dodgeball.listener.PauseEventListener;
import jp.zalleno.android.dodgeball.listener.PitcherEventListener;
import jp.zalleno.android.dodgeball.util.Ball;
import jp.zalleno.android.dodgeball.util.Catcher;
import jp.zalleno.android.dodgeball.util.Config;
import jp.zalleno.android.dodgeball.util.FrameCache;
import jp.zalleno.android.dodgeball.util.Life;
import jp.zalleno.android.dodgeball.util.Pitcher;
import jp.zalleno.android.dodgeball.util.Score;
import jp.zalleno.android.dodgeball.util.Sound;
import jp.zalleno.android.dodgeball.util.Util;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class BackgroundLayer extends CCLayer implements BallEventListener, PitcherEventListener, CatcherEventListener, PauseEventListener {
	
	// Sprite Frame Index.
	public static enum BACKGROUND_SPRITE_INDEX
	{
		NORMAL_INDEX (0),
		HELP_LAYER_INDEX (999);
		
		private int _value = 0;
		
		private BACKGROUND_SPRITE_INDEX (int value){
			this._value = value;
		}
		
		public int value (){
			return this._value;
		}
	}
	
	// IMAGE
	private static final String IMAGE_FILE_GAME_BACKGROUND = "bg.png";
	private static final String IMAGE_FILE_COURT_LINE = "line.png";
	private static final String IMAGE_FILE_PAUSE_BUTTON = "btn_pause.png";
	private static final String IMAGE_FILE_SCORE_BOARD = "count_bg.png";
	private static final String IMAGE_FILE_LIFE_BOARD = "life_bg.png";

	private static final String IMAGE_FILE_STRING_NICE = "shout_nice_catch.png";
	private static final String IMAGE_FILE_STRING_FOUL = "shout_foul.png";
	private static final String IMAGE_FILE_STRING_OUT = "shout_out.png";

	private static final String IMAGE_FILE_HEAL_CUTIN = "cutin_heal.png";
	private static final String IMAGE_FILE_START_CUTIN = "cutin_start.png";
	
	// SEL
	private static final String SEL_BACKGROUND_LAYER_PAUSE = "selBackgroundLayerPause";
	private static final String SEL_BACKGROUND_LAYER_SHOWED_HEAL_CUTIN = "selBackgroundLayerShowedHealCutIn";
	private static final String SEL_BACKGROUND_LAYER_SHOWED_START_LOG = "selBackgroundLayerShowedStartLog";
	
	// Listener
	private BackgroundEventListener _listener;
	
	// Nodes
	private CCLabelAtlas _gameScoreAtlas;
	private Life _life;
	private CCMenu _menu;
	private CCSprite _niceString;
	private CCSprite _foulString;
	private CCSprite _outString;
	private CCSprite _healCutIn;
	
	private CCSpriteSheet _batchNode;
	private Pitcher _pitcher;
	private Catcher _catcher;
	private Ball _ball;
	private PauseLayer _pauseLayer;
	
	
	public BackgroundEventListener getListener(){
		return _listener;
	}
	public void setListener(BackgroundEventListener listener){
		this._listener = listener;
	}
	
	public CCSpriteSheet getBatchNode ()
	{
		return _batchNode;
	}
	public void setBatchNode (CCSpriteSheet node)
	{
		this._batchNode = node;
	}

	public BackgroundLayer() {
		
		CGSize size;
		CGSize adSize;
		float activeY;
		
		// Event Set.
		this.setIsTouchEnabled(true);
		
		FrameCache.loadSpriteSheet();
		
		size = CCDirector.sharedDirector().winSize();
		adSize = Util.adynamicSize();
		// activeY is the top of the play area: the window height minus the height from
		// Util.adynamicSize(), and layout below is measured down from it.
		activeY = size.height - adSize.height;
		
		// ゲーム画面背景の追加
		CCSprite bg = CCSprite.sprite(IMAGE_FILE_GAME_BACKGROUND); 
		bg.setScale(Windows.getReScale());
		bg.setPosition(CGPoint.make(size.width * 0.5f,size.height * 0.5f));
		this.addChild(bg);
		
		// コートのラインの追加
		CCSprite line = CCSprite.sprite(IMAGE_FILE_COURT_LINE);
		line.setScale(Windows.getReScale());
		// The line's center sits 50 scaled units below activeY plus half its scaled height, so its
		// top edge lies 50 units below activeY.
		line.setPosition(CGPoint.make(size.width * 0.5f,activeY - (50 * Windows.getRePosition()) - (line.getBoundingBox().size.height * 0.5f)));
		this.addChild(line);
		
		// スコア画面の追加
		CCSprite scoreBoard = CCSprite.sprite(IMAGE_FILE_SCORE_BOARD);
		scoreBoard.setScale(Windows.getReScaleMin());
		scoreBoard.setPosition(CGPoint.make(57 * Windows.getRePositionMin(),activeY - (38.5f) * Windows.getRePositionMin()));
		this.addChild(scoreBoard);
		
		// Get the Score
		Score score = Score.sharedManager();
		_gameScoreAtlas = score.createGameScoreAtlas();
		// (10, 8) is in the score board's local coordinates because the atlas is its child, so it
		// scales along with the board.
		_gameScoreAtlas.setPosition(CGPoint.make(10,8));
		scoreBoard.addChild(_gameScoreAtlas);
		
		// ハートの追加
		CCSprite lifeBoard = CCSprite.sprite(IMAGE_FILE_LIFE_BOARD);
		lifeBoard.setScale(Windows.getReScaleMin());
		lifeBoard.setPosition(Windows.getRePositionMin(CGPoint.make(66.5f, 18.5f)));
		this.addChild(lifeBoard);
		
		_life = new Life();
		// Life must supply at least five heart sprites, read as indexes 0 to 4 and placed 20 units
		// apart on the life board, from x 139 to x 219.
		ArrayList<CCSprite> lifeSprites = _life.getLifeSprites();
		
		CCSprite lifeSprite1 = lifeSprites.get(0);
		lifeSprite1.setPosition(CGPoint.make(139,29));
		lifeBoard.addChild(lifeSprite1);
		
		CCSprite lifeSprite2 = lifeSprites.get(1);
		lifeSprite2.setPosition(CGPoint.make(159,29));
		lifeBoard.addChild(lifeSprite2);
		
		CCSprite lifeSprite3 = lifeSprites.get(2);
		lifeSprite3.setPosition(CGPoint.make(179,29));
		lifeBoard.addChild(lifeSprite3);
		
		CCSprite lifeSprite4 = lifeSprites.get(3);
		lifeSprite4.setPosition(CGPoint.make(199,29));
		lifeBoard.addChild(lifeSprite4);
		
		CCSprite lifeSprite5 = lifeSprites.get(4);
		lifeSprite5.setPosition(CGPoint.make(219,29));
		lifeBoard.addChild(lifeSprite5);
		
		// Pause ボタンの追加
		CCSprite pause = CCSprite.sprite(IMAGE_FILE_PAUSE_BUTTON);
		CCSprite selectedPause2 = CCSprite.sprite(IMAGE_FILE_PAUSE_BUTTON);
		// The selected image is the same picture squashed vertically by
		// Util.menuItemSelectedScale(), so the pressed state differs only in its height.
		selectedPause2.setScaleY(Util.menuItemSelectedScale());
		CCMenuItemSprite menuItemPause = CCMenuItemImage.item(pause, selectedPause2, this, SEL_BACKGROUND_LAYER_PAUSE);
		menuItemPause.setScale(Windows.getReScaleMin());
		
		_menu = CCMenu.menu(menuItemPause);
		_menu.setPosition(CGPoint.make(279.5f * Windows.getRePositionMin(),activeY - (21.5f) * Windows.getRePositionMin()));
		this.addChild(_menu);
		
		// CutIn の追加
		CGPoint sp = CGPoint.make(size.width * 0.5f,0.5f*activeY);
		
		// Nice のセリフ
		_niceString = CCSprite.sprite(IMAGE_FILE_STRING_NICE);
		_niceString.setScale(Windows.getReScale());
		_niceString.setPosition(sp);
		_niceString.setVisible(false);
		
		// GUARDED のセリフ
		_foulString = CCSprite.sprite(IMAGE_FILE_STRING_FOUL);
		_foulString.setScale(Windows.getReScale());
		_foulString.setPosition(sp);
		_foulString.setVisible(false);
		
		// OUT のセリフ
		_outString = CCSprite.sprite(IMAGE_FILE_STRING_OUT);
		_outString.setScale(Windows.getReScale());
		_outString.setPosition(sp);
		_outString.setVisible(false);
		
		this.addChild(_niceString);
		this.addChild(_foulString);
		this.addChild(_outString);
		
		// The heal cut-in is created here but not added; showHealCutIn adds it and its selector
		// removes it, so it is attached only while it shows.
		_healCutIn = CCSprite.sprite(IMAGE_FILE_HEAL_CUTIN);
		_healCutIn.setScale(Windows.getReScaleMin());
		_healCutIn.setPosition(CGPoint.make(size.width * 0.5f, 0.5f * activeY));
		
		// CCSpriteBatchNode の生成
		_batchNode = FrameCache.createBatchNode(FrameCache.GAME_SPRITE_SHEET);
		this.addChild(_batchNode);
		
		_pitcher = new Pitcher (this);
		_catcher = new Catcher (this);
		_ball = new Ball(this);
		
		// Pause Layer
		_pauseLayer = new PauseLayer();
		_pauseLayer.setListener(this);
		// ordinal() of HELP_LAYER_INDEX is 1, which draws the pause layer above every other child,
		// since those are added at the default z-order 0.
		this.addChild(_pauseLayer,BACKGROUND_SPRITE_INDEX.HELP_LAYER_INDEX.ordinal());
	}
	
	/**
	 * The start cut-in grows from scale 0 over 0.4, holds for 0.4, then calls
	 * selBackgroundLayerShowedStartLog, which removes it and starts the first throw.
	 */
	public void showStartCutIn (){
		CGSize size;
		CGSize adSize;
		float activeY;
		
		size = CCDirector.sharedDirector().winSize();
		adSize = Util.adynamicSize();
		activeY = size.height - adSize.height;
		
		CCSprite cutIn = CCSprite.sprite(IMAGE_FILE_START_CUTIN);
		cutIn.setScale(0);
		cutIn.setPosition(CGPoint.make(size.width * 0.5f, activeY * 0.5f));
		this.addChild(cutIn);
		
		CCScaleTo scale = CCScaleTo.action(0.4f, Windows.getReScaleMin());
		CCDelayTime delay = CCDelayTime.action(0.4f);
		CCCallFuncN call = CCCallFuncN.action(this, SEL_BACKGROUND_LAYER_SHOWED_START_LOG);
		CCSequence s = CCSequence.actions(scale,delay,call);
		cutIn.runAction(s);
		Sound.startGameCall();
	}
	
	public void selBackgroundLayerShowedStartLog (Object sender){
		((CCNode)sender).removeFromParentAndCleanup(true);
		_pitcher.throwing();
	}
		
	/**
	 * A tap counts only while the ball allows touch. The flag is cleared first, so further taps
	 * during the same pitch are ignored, and true marks the touch as handled.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		boolean state = false;
		
		if(_ball.getTouchEnable() == true) {
			
			_ball.setTouchEnable(false);
			_catcher.touch(_ball);
			state = true;
		}
		return state;
	}
	
	
	/***************************** EventListener *****************************/
	// BallEventListener
	public void notificationArrivedBall() {

		// Touch is switched off on arrival so a late tap cannot reach the catcher after the result
		// is decided.
		_ball.setTouchEnable(false);
		
		if (_catcher.getFrameType() == Catcher.CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_SUCCESS) {
			_catcher.success();
			this.showString(_niceString);
		}
		else if (_catcher.getFrameType() == Catcher.CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_GUARD) {
			
			if (_ball.getBallAngle () == BallFilter.BALL_ANGLE.BALL_ANGLE_LEFT){				
				_catcher.guard();
				_ball.guard(Ball.BALL_ANIMATION_MOVE_TYPE.BALL_ANIMATION_MOVE_LEFT);
			}				
			else {				
				_catcher.guard();
				_ball.guard(Ball.BALL_ANIMATION_MOVE_TYPE.BALL_ANIMATION_MOVE_RIGHT);
			}
			this.showString(_foulString);
		}
		else {
			// Life drops now, but whether the game is over is checked only when the catch
			// animation finishes.
			_life.damage();
			
			if (_ball.getBallAngle () == BallFilter.BALL_ANGLE.BALL_ANGLE_LEFT){
				_catcher.fail(Catcher.ANIMATION_MOVE_TYPE.ANIMATION_MOVE_RIGHT);
				_ball.fail(Ball.BALL_ANIMATION_MOVE_TYPE.BALL_ANIMATION_MOVE_LEFT);
			}
			else{
				_catcher.fail(Catcher.ANIMATION_MOVE_TYPE.ANIMATION_MOVE_LEFT);
				_ball.fail(Ball.BALL_ANIMATION_MOVE_TYPE.BALL_ANIMATION_MOVE_RIGHT);
			}
			this.showString(_outString);
		}
	}
	
	// BallEventListener
	public void notificationArrivedReturnBall() {
		_pitcher.damage();
		_ball.hiddenBall();
	}
	
	// CatcherEventListener
	public void notificationFinishedCatchAnimation () {
		// The first throw frame means the catch succeeded and the ball runs its success path.
		// Otherwise the game ends if life is gone, or both players reset and a new pitch is
		// thrown.
		if (_catcher.getFrameType() == Catcher.CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_THROW_01)
			_ball.success();
		else {
			
			if(_life.gameover ()){
				_listener.notificationTransitionResult();
			}
			else{
				_pitcher.reload();
				_catcher.reload();
				_ball.hiddenBall();
				_pitcher.throwing();
			}
		}
	}
	
	// PitcherEventListener
	public void notificationFinishedThrowingMotion() {
		// The ball travels along the screen's vertical center line, from the pitcher's y to the
		// catcher's y.
		CGSize size = CCDirector.sharedDirector().winSize();
		_ball.throwing(CGPoint.make(size.width * 0.5f,_pitcher.getPitcher().getPosition().y), CGPoint.make(size.width * 0.5f,_catcher.getCatcher().getPosition().y));
	}
	
	// PitcherEventListener
	public void notificationFinishedDamageAnimation () {
		_pitcher.reload();
		_catcher.reload();
		
		// The score goes up by one, say from 4 to 5, and the atlas text is rebuilt. score.heal(5)
		// then decides whether a heal cut-in runs first; on that path its selector makes the next
		// throw.
		Score score = Score.sharedManager();
		int iscore = score.getScore();
		iscore ++;
		score.setScore(iscore);
		_gameScoreAtlas.setString(score.createScoreString());
		
		boolean healTiming = score.heal(iscore);
		if (healTiming == true)
			this.showHealCutIn ();
		else
			_pitcher.throwing();
	}
	
	// Pause が押されたときのセレクター
	public void selBackgroundLayerPause (Object sender) {
		
		// The pause button and this layer's touches are switched off before pausing so no tap
		// reaches the game; the cancel branch below undoes these steps in reverse order.
		_menu.setIsTouchEnabled(false);
		this.setIsTouchEnabled(false);
		_listener.pauseGame();
		
		_pauseLayer.setIsKeyEnabled(true);
		_pauseLayer.setVisible(true);
		_pauseLayer.getMenu().setIsTouchEnabled(true);
	}
	
	// Event Listener
	public void notificationClickMenuTag (int intTag) {
		
		// Tags are compared with PAUSE_TAGS ordinals, so each menu item must carry the ordinal of
		// its constant; a tag matching none of them does nothing.
		if (intTag == PAUSE_TAGS.PAUSE_TAG_RETRY.ordinal()){
			_listener.notificationTransitionGame();
		}
		else if (intTag == PAUSE_TAGS.PAUSE_TAG_TITLE.ordinal()){
			_listener.notificationTransitionTitle();
		}
		else if (intTag == PAUSE_TAGS.PAUSE_TAG_CANCEL.ordinal()){
			
			// Pauseボードを削除
			_pauseLayer.getMenu().setIsTouchEnabled(false);
			_pauseLayer.setVisible(false);
			_pauseLayer.setIsKeyEnabled(false);
			_listener.resumeGame();
			this.setIsTouchEnabled(true);
			_menu.setIsTouchEnabled(true);
		}
	}
	
	/*************************************************************************/
	
	// 文字列を表示する
	private void showString (CCSprite sprite)
	{	
		// The sprite stays a child of the layer after fading; each call only makes it visible and
		// starts a fade lasting Config.showResultString().
		sprite.setVisible(true);
		CCFadeOut a = CCFadeOut.action(Config.showResultString());
		sprite.runAction(a);
	}
	
	// HealCutInを表示する
	private void showHealCutIn (){
		
		// Resetting the scale to 0 before adding makes every appearance grow from nothing: 0.4 to
		// scale up, a 0.6 hold, then the selector.
		_healCutIn.setScale(0);
		this.addChild(_healCutIn);
		
		CCScaleTo scale = CCScaleTo.action(0.4f, Windows.getReScale());
		CCDelayTime delay = CCDelayTime.action(0.6f);
		CCCallFuncN call = CCCallFuncN.action(this, SEL_BACKGROUND_LAYER_SHOWED_HEAL_CUTIN);
		CCSequence s = CCSequence.actions(scale,delay,call);
		_healCutIn.runAction(s);
		
		Sound.startHeal();
	}
	
	public void selBackgroundLayerShowedHealCutIn (Object sender){
		
		// Removing with cleanup detaches the cut-in so the next showHealCutIn can add it again;
		// life is restored before the next throw starts.
		_healCutIn.removeFromParentAndCleanup(true);
		_life.recovery();
		_pitcher.throwing();
	}
}
