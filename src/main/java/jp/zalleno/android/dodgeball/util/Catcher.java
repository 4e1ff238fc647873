/*
 * Drives the catcher sprite. It loads seven numbered frames, judges from the ball's position at
 * touch time whether the result is a guard, a catch or a miss, and plays the follow-up animations.
 * touch only sets a frame and plays a sound. success, guard and fail each run an action followed
 * by selCatcherFinishedCatchAnimation, which hides the speech balloon and tells the
 * CatcherEventListener the animation is over. reload restores the normal frame, unflipped, at the
 * base position, and clears the touched flag.
 */
package jp.zalleno.android.dodgeball.util;

import java.util.ArrayList;

import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.listener.CatcherEventListener;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Catcher {

	/**
	 * Formatted with frame indices 0 to 6 in the constructor, giving catcher0.png through
	 * catcher6.png.
	 */
	private static final String IMAGE_FILE_CATCHER_TEMPLATE = "catcher%d.png";
	private static final String IMAGE_FILE_CATCHER_BALLOON = "shout_early.png";
	private static final String SEL_FINISHED_CATCH_ANIMATION = "selCatcherFinishedCatchAnimation";
	
	public enum ANIMATION_MOVE_TYPE {
		ANIMATION_MOVE_RIGHT,
		ANIMATION_MOVE_LEFT
	}
	
	/**
	 * The values double as positions in _animationFrame, so they must stay contiguous from 0; the
	 * constructor loads files in order from NORMAL's value to THROW_02's value.
	 */
	public enum CATCHER_FRAME_INDEXS {

		CATCHER_FRAME_INDEX_NORMAL( 0 ),
		CATCHER_FRAME_INDEX_SUCCESS( 1 ),
		CATCHER_FRAME_INDEX_GUARD( 2 ),
		CATCHER_FRAME_INDEX_FAIL( 3 ),
		CATCHER_FRAME_INDEX_MISS_CATCH( 4 ),
		CATCHER_FRAME_INDEX_THROW_01( 5 ),
		CATCHER_FRAME_INDEX_THROW_02( 6 );

		private int _value = 0;
		private CATCHER_FRAME_INDEXS ( int n ) {
			_value = n;
		}
		public int value() {
			return _value;
		}
	}
	
	private ArrayList<CCSpriteFrame> _animationFrame = new ArrayList<CCSpriteFrame>();
	private CCSprite _catcher;
	private CCSprite _balloon;
	private boolean _isTouched;
	private CatcherEventListener _listener;
	/**
	 * Last frame chosen through setFrame; the constructor shows NORMAL without calling setFrame,
	 * so this is null until reload or another frame change.
	 */
	private CATCHER_FRAME_INDEXS _frameType;
	
	//吹き出しのポジション
	private CGPoint _balloonNormalPosition;
	/**
	 * Balloon positions are in the catcher's local space, each a fixed offset plus half the
	 * balloon's size; fail uses the right and left ones.
	 */
	private CGPoint _balloonOutRightPosition;
	private CGPoint _balloonOutLeftPosition;
	
	public CCSprite getCatcher() {
		return _catcher;
	}
	
	public boolean getIsTouched() {
		return _isTouched;
	}
	
	//コンストラクタ
	public Catcher( CatcherEventListener listener ) {
	
		_listener = listener;
		
		CCSpriteFrame frame = null;
		String file = "";
		// Frame i is appended at list index i, so _animationFrame.get(x.value()) yields the frame
		// for enum value x.
		for( int i = CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_NORMAL.value() ; i <= CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_THROW_02.value() ; i++ ) { 
			file = String.format( IMAGE_FILE_CATCHER_TEMPLATE , i );
			frame = FrameCache.getSpriteFrame( file );
			_animationFrame.add( frame );
		}
		
		_catcher = CCSprite.sprite( _animationFrame.get( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_NORMAL.value() ) );
		_catcher.setScale( Windows.getReScaleMin() );
		// Scale is set before getBasePosition, which reads the scaled bounding-box height.
		_catcher.setPosition( getBasePosition() );
		
		_balloon = CCSprite.sprite( FrameCache.getSpriteFrame( IMAGE_FILE_CATCHER_BALLOON ) );
		_balloon.setVisible( false );
		_catcher.addChild( _balloon );
		
		// Adding half the balloon's size shifts each offset; e.g. a 40 x 20 balloon puts the
		// normal position at (136, 94).
		CGSize halfSize = CGSize.make( _balloon.getBoundingBox().size.width * 0.5f , _balloon.getBoundingBox().size.height * 0.5f );
		_balloonNormalPosition = CGPoint.make( 116 + halfSize.width , 84 + halfSize.height );
		_balloonOutRightPosition = CGPoint.make( 172 + halfSize.width , 78 + halfSize.height );
		_balloonOutLeftPosition = CGPoint.make( 40 + halfSize.width , 78 + halfSize.height );
		
		((BackgroundLayer)_listener).getBatchNode().addChild( _catcher , Config.GAME_SPRITE_INDEX.CATCHER_INDEX.value() );
	}
	
	public void reload() {
		setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_NORMAL );
		_catcher.setFlipX( false );
		_catcher.setPosition( getBasePosition() );
		_isTouched = false;
	}
	
	//キャッチャーがボールをキャッチしようとする
	public void touch( Ball ball ) {
		
		// _isTouched is set on every touch whatever the outcome; only reload clears it.
		_isTouched = true;
		CCSprite sprite = ball.getBall();
		
		// Three nested squares share the catcher's position as their centre: ga has half-side
		// guard, sa is wider by sBall, and ma is wider again by guard. With both scales at 1 and a
		// 20-wide ball, sBall = 60 and guard = 10, so the half-sides are 10, 70 and 80.
		float sBall = sprite.getContentSize().width * Windows.getReScaleMin() * 3.0f;
		float guard = 10.0f * Windows.getRePositionMin();
		CGRect ga = CGRect.make( _catcher.getPosition().x - guard , 
								 _catcher.getPosition().y - guard , 
								 guard * 2.0f , 
								 guard * 2.0f );
		CGRect sa = CGRect.make( _catcher.getPosition().x - guard - sBall , 
								 _catcher.getPosition().y - guard - sBall , 
				 				 ( guard + sBall ) * 2.0f , 
				 				 ( guard + sBall ) * 2.0f );
		CGRect ma = CGRect.make( _catcher.getPosition().x - guard - sBall - guard , 
								 _catcher.getPosition().y - guard - sBall - guard , 
								 ( guard + sBall + guard ) * 2.0f , 
								 ( guard + sBall + guard ) * 2.0f );
		
		// Checked innermost first. Inside ga the ball is guarded; in the sa ring it is caught and
		// hidden; in the outer ma ring it is guarded again; beyond ma the miss frame shows with
		// the balloon at its normal spot.
		if( CGRect.containsPoint( ga , sprite.getPosition() ) ) {
			setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_GUARD );
			Sound.startGuard();
		}
		else if( CGRect.containsPoint( sa , sprite.getPosition() ) ) {
			setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_SUCCESS );
			ball.hiddenBall();
			Sound.startBallCatch();
		}
		else if( CGRect.containsPoint( ma , sprite.getPosition() ) ) {
			setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_GUARD );
			Sound.startGuard();
		}
		else {
			_balloon.setPosition( _balloonNormalPosition );
			_balloon.setVisible( true );
			setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_MISS_CATCH );
		}
	}
	
	
	public void success() {
		setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_THROW_01 );
		
		float frameDelay = Config.throwingReturnAnimationTime();
		
		ArrayList<CCSpriteFrame> list = new ArrayList<CCSpriteFrame>();
		list.add( _animationFrame.get( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_THROW_01.value() ) );
		list.add( _animationFrame.get( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_THROW_02.value() ) );
		
		// THROW_01 shows at once, then both throw frames play over throwingReturnAnimationTime,
		// 0.15 s, so each lasts 0.15 / 2 = 0.075 s before the finished callback.
		CCAnimate animate = CCAnimate.action( CCAnimation.animation("animation", frameDelay / list.size() , list ) , false );
		plusCallback( animate );
		Sound.startReturnThrowing();
	}
	
	//ボールをガードした時
	public void guard() {
		// Nudges the catcher 10 units down, scaled by getRePositionMin, over 0.6 s.
		CCMoveBy move = CCMoveBy.action( Config.catchingAnimationTime() , Windows.getRePositionMin( CGPoint.make( 0 , -10 ) ) );
		plusCallback( move );
	}
	
	//フレームタイプの取得
	public CATCHER_FRAME_INDEXS getFrameType() {
		return _frameType;
	}
	
	//アニメーション後のフレーム変更まで行う
	public void fail( ANIMATION_MOVE_TYPE type ) {

		setFrame( CATCHER_FRAME_INDEXS.CATCHER_FRAME_INDEX_FAIL );
		Sound.startDamage();
		CCMoveBy animate = null;
		// Right keeps the sprite unflipped and moves it 10 scaled units right with the balloon at
		// the right-hand spot; left flips it and mirrors both. The balloon stays hidden unless
		// touch made it visible.
		if( type == ANIMATION_MOVE_TYPE.ANIMATION_MOVE_RIGHT ) {
			_balloon.setPosition( _balloonOutRightPosition );
			_catcher.setFlipX( false );
			animate = CCMoveBy.action( Config.catchingAnimationTime() , Windows.getRePositionMin( CGPoint.make( 10 , 0 ) ) );
		}
		else {
			_balloon.setPosition( _balloonOutLeftPosition );
			_catcher.setFlipX( true );
			animate = CCMoveBy.action( Config.catchingAnimationTime() , Windows.getRePositionMin( CGPoint.make( -10 , 0 ) ) );
		}
		
		plusCallback( animate );
	}
	
	public CGPoint getBasePosition() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// Horizontally centred; y is half the catcher's scaled bounding height plus 5 scaled
		// units.
		return CGPoint.make( winSize.width * 0.5f , _catcher.getBoundingBox().size.height * 0.5f + ( 5.0f * Windows.getRePositionMin() ) );
	}
	
	private void setFrame( CATCHER_FRAME_INDEXS index ) {
		_frameType = index;
		_catcher.setDisplayFrame( _animationFrame.get( index.value() ) );
		
	}
	
	/**
	 * Every action passed here is followed by the by-name callback, so renaming
	 * selCatcherFinishedCatchAnimation without changing SEL_FINISHED_CATCH_ANIMATION stops the
	 * listener notification.
	 */
	private void plusCallback( CCFiniteTimeAction action ) {
		CCCallFuncN mainCallback = CCCallFuncN.action( this , SEL_FINISHED_CATCH_ANIMATION );
		CCSequence seq = CCSequence.actions( action , mainCallback );
		_catcher.runAction( seq );
	}
	
	//捕球の動作が終了したら呼ばれる
	public void selCatcherFinishedCatchAnimation( Object sender ) {
		// The balloon is hidden before notifying, so it is never showing when the listener hears
		// the animation finished.
		_balloon.setVisible( false );
		_listener.notificationFinishedCatchAnimation();
	}
}
