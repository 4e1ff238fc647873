/*
 * Wraps the single ball sprite that flies from a start point to an end point and reports arrival
 * and return to a BallEventListener. throwing stores both points and passes this object to
 * BallFilter.filter. It then runs whatever path action _line holds, followed by a by-name callback
 * to selBallArrived. After that, success carries the ball back to the start and calls
 * selBallThrewReturn, while guard and fail send it off screen without notifying anyone. The
 * listener must also be a BackgroundLayer, whose batch node holds the sprite.
 */
package jp.zalleno.android.dodgeball.util;

import jp.zalleno.android.dodgeball.factory.BallFilter;
import jp.zalleno.android.dodgeball.game.BackgroundLayer;
import jp.zalleno.android.dodgeball.listener.BallEventListener;
import jp.zalleno.android.dodgeball.listener.BallFilterEventListener;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Ball implements BallFilterEventListener {

	//ボール関連のイメージファイル
	public static final String IMAGE_FILE_BALL = "ball.png";
	//ボール関連のセレクタ
	private static final String SEL_ARRIVED = "selBallArrived";
	private static final String SEL_THREW_RETURN = "selBallThrewReturn";
	
	//ボールとして動作させるスプライト
	private CCSprite _ball;
	private CGPoint _start;
	private CGPoint _end;
	private BallEventListener _listener;
	private boolean _touchEnable;
	/**
	 * Path action run by throwing; only setBallLine assigns it, so it is null until that has been
	 * called.
	 */
	private CCFiniteTimeAction _line;
	private BallFilter.BALL_SPEED _speed;
	private BallFilter.BALL_ANGLE _angle;
	
	public enum BALL_ANIMATION_MOVE_TYPE {
		BALL_ANIMATION_MOVE_RIGHT,//右に向かって
		BALL_ANIMATION_MOVE_LEFT//左
	}
	
	public BallEventListener getListener() {
		return _listener;
	}
	public boolean getTouchEnable(){return _touchEnable;}
	public void setTouchEnable(boolean enable){_touchEnable = enable;}
	
	public CCSprite getBall() {
		return _ball;
	}
	
	public CGPoint getStart() {
		return _start;
	}

	public CGPoint getEnd() {
		return _end;
	}
	
	//コンストラクタ
	public Ball( BallEventListener listener ) {

		// The listener is later cast to BackgroundLayer, so any other listener type fails with a
		// ClassCastException in this constructor.
		_listener = listener;
		_touchEnable = false;
		
		//投球オブジェクトの作成
		CCSpriteFrame frame = FrameCache.getSpriteFrame(IMAGE_FILE_BALL);
		_ball = CCSprite.sprite(frame);
		_ball.setScale(Windows.getReScaleMin());
		// The ball starts hidden at the default scale; throwing makes it visible.
		_ball.setVisible(false);
		((BackgroundLayer)_listener).getBatchNode().addChild( _ball , Config.GAME_SPRITE_INDEX.BALL_INDEX.value() );
	}
	
	/**
	 * Reorders the sprite inside the batch node; a higher value draws above lower ones, e.g.
	 * FOREGROUND_INDEX (4) draws above PITCHER_INDEX (3).
	 */
	public void changeIndex( Config.GAME_SPRITE_INDEX index ) {
		((BackgroundLayer)_listener).getBatchNode().reorderChild( _ball , index.value() );
	}

	//ボールの見た目を変更
	@Override
	public void changeBall( String file ) {
		CCSpriteFrame frame = FrameCache.getSpriteFrame(file);
		_ball.setDisplayFrame(frame);
	}
	
	public void selRemoveAddBall( Object sender ) {
		((CCSprite)sender).removeFromParentAndCleanup( true );
	}
	
	//投球
	public void throwing( CGPoint start , CGPoint end ) {
	
		// Puts the ball back to BALL_INDEX (1), undoing the FOREGROUND_INDEX that success sets.
		changeIndex( Config.GAME_SPRITE_INDEX.BALL_INDEX );
		
		_start = start;
		_end = end;
		_ball.setVisible(true);
		// filter gets this object as its listener; the sequence below uses _line right after, so
		// _line must already be set through setBallLine, during filter or earlier.
		BallFilter.filter( this );
		
		CCCallFuncN ballArrived = CCCallFuncN.action( this , SEL_ARRIVED );
		CCSequence seq = CCSequence.actions( _line , ballArrived );
	
		_ball.setPosition( start );
		_ball.runAction( seq );
		_touchEnable = true;

	}
	
	public void selBallArrived( Object sender ) {
		
		// Clears any child nodes and restores the default scale, rotation and image before
		// notifying, so the next throw starts from the plain ball look.
		if( _ball.getChildren() != null ) {
			_ball.removeAllChildren( true );
		}
		
		_ball.setScale( Windows.getReScaleMin() );
		_ball.setRotation( 0.0f );
		CCSpriteFrame frame = FrameCache.getSpriteFrame(IMAGE_FILE_BALL);
		_ball.setDisplayFrame(frame);
		
		_listener.notificationArrivedBall();
	}
	
	public void success() {
	
		// Raised to FOREGROUND_INDEX so the returning ball draws above the other game sprites.
		changeIndex( Config.GAME_SPRITE_INDEX.FOREGROUND_INDEX );
		
		// Returns to the stored start over ballReturnAnimationTime, 0.6 * 0.25 = 0.15 s, then
		// calls selBallThrewReturn by name.
		CCMoveTo move = CCMoveTo.action( Config.ballReturnAnimationTime(), _start );
		CCCallFuncN ballThrewReturn = CCCallFuncN.action( this , SEL_THREW_RETURN );
		CCSequence seq = CCSequence.actions( move, ballThrewReturn );
		_ball.setVisible(true);
		_ball.runAction( seq );
	}
	
	public void selBallThrewReturn( Object sender ) {
		_listener.notificationArrivedReturnBall();
	}
	
	//敵がガードした時
	public void guard( BALL_ANIMATION_MOVE_TYPE moveType ) {
		_ball.setVisible(true);
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CCMoveTo move = null;
		// Right ends just past the right edge (window width plus the ball's scaled width), left
		// just past x = 0 by the same width. Both rise 80 units, scaled by getRePositionMin, from
		// the current y over 0.6 s.
		if( moveType == BALL_ANIMATION_MOVE_TYPE.BALL_ANIMATION_MOVE_RIGHT ) {
			move = CCMoveTo.action( Config.catchingAnimationTime() ,
					CGPoint.make( winSize.width + ( _ball.getContentSize().width * Windows.getReScaleMin() ) ,
							_ball.getPosition().y + ( Windows.getRePositionMin() * 80 ) ) );
		}
		else {
			move = CCMoveTo.action( Config.catchingAnimationTime() ,
					CGPoint.make( -( _ball.getContentSize().width * Windows.getReScaleMin() ) ,
							_ball.getPosition().y + ( Windows.getRePositionMin() * 80 ) ) );
		}
		_ball.runAction( move );
	}
	
	//敵に当たった時
	public void fail( BALL_ANIMATION_MOVE_TYPE moveType ) {
		_ball.setVisible(true);
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CCMoveTo move = null;
		// Drops the ball below the bottom edge by its scaled height, landing one scaled ball width
		// right or left of the screen centre.
		if( moveType == BALL_ANIMATION_MOVE_TYPE.BALL_ANIMATION_MOVE_RIGHT ) {
			move = CCMoveTo.action( Config.catchingAnimationTime() ,
					CGPoint.make( ( winSize.width * 0.5f ) + ( _ball.getContentSize().width * Windows.getReScaleMin() ) ,
							-( _ball.getContentSize().height * Windows.getReScaleMin() ) ) );
		}
		else {
			move = CCMoveTo.action( Config.catchingAnimationTime() ,
					CGPoint.make( ( winSize.width * 0.5f ) - ( _ball.getContentSize().width * Windows.getReScaleMin() ) ,
							-( _ball.getContentSize().height * Windows.getReScaleMin() ) ) );
		}
		_ball.runAction( move );
	}
	
	public void hiddenBall() {
		_ball.setVisible(false);
	}
	
	@Override
	public void setBallLine(CCFiniteTimeAction line) {
		_line = line;
	}
	@Override
	public void setBallSpeed(BallFilter.BALL_SPEED speed) {
		_speed = speed;
	}
	@Override
	public float getBallSpeed() {

		float ans = 1.0f;
		
		// BALL_SPEED_LOW maps to 1.0; any other value, including an unset null _speed, maps to
		// 0.5.
		if( _speed == BallFilter.BALL_SPEED.BALL_SPEED_LOW ) {
			ans = 1.0f;
		}
		else {
			ans = 0.5f;
		}
		
		
		return ans;
	}
	@Override
	public void setBallAngle(BallFilter.BALL_ANGLE angle) {
		_angle = angle;
	}
	@Override
	public BallFilter.BALL_ANGLE getBallAngle() {
		return _angle;
	}
	@Override
	public CGPoint getStartPoint() {
		return _start;
	}
	@Override
	public CGPoint getEndPoint() {
		return _end;
	}
}
