/*
 * Tracks a lives count that starts at LIFE_MAX and keeps five gauge sprites in step, each showing
 * the on or off image. damage and recovery change the count and redraw; gameover reports true only
 * when the count is exactly zero.
 */
package jp.zalleno.android.dodgeball.util;

import java.util.ArrayList;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class Life {

	private static final String IMAGE_FILE_LIFE_ON = "life_gauge_on.png";
	private static final String IMAGE_FILE_LIFE_OFF = "life_gauge_off.png";
	private static final int LIFE_MAX = 5;
	
	private ArrayList< CCSprite > _lifeSprites;
	private int _life;
	
	public ArrayList< CCSprite > getLifeSprites() {
		return _lifeSprites;
	}
	
	//コンストラクタ
	public Life() {
		
		_lifeSprites = new ArrayList< CCSprite >();
		_life = LIFE_MAX;
		
		for( int i = 0 ; i < LIFE_MAX ; i++ ) {
			// All sprites start on, matching _life = LIFE_MAX, so no redraw is needed here.
			_lifeSprites.add( CCSprite.sprite( FrameCache.getSpriteFrame( IMAGE_FILE_LIFE_ON ) ) );
		}
	}
	
	//ライフ回復
	public void recovery() {
		// Skips the redraw when the count is already full.
		if( _life != LIFE_MAX ) {
			_life = LIFE_MAX;
			initLifeColor();
		}
	}
	
	//ダメージを受けた時に_lifeを減らす
	public void damage() {
		_life--;
		initLifeColor();
	}
	
	//_lifeが0になったらtrueを返す
	public boolean gameover() {
		boolean flag = false;
		if( _life == 0 ) {
			flag = true;
		}
		return flag;
	}
	
	//ライフの数が変更されたら、その数に合わせてスプライトを変更
	private void initLifeColor() {
		int len = LIFE_MAX;
		
		CCSpriteFrame onLife = FrameCache.getSpriteFrame( IMAGE_FILE_LIFE_ON );
		CCSpriteFrame offLife = FrameCache.getSpriteFrame( IMAGE_FILE_LIFE_OFF );
		CCSprite sprite = null;
		for( int i = 0 ; i < len ; i++ ) {
			sprite = _lifeSprites.get( i );
			
			// Sprite i turns off when its 1-based position exceeds _life; with _life = 3, sprites
			// 0 to 2 stay on and sprites 3 and 4 turn off.
			if( i + 1 > _life ) {
				sprite.setDisplayFrame( offLife );
			}
			else {
				sprite.setDisplayFrame( onLife );
			}
		}
	}
	
}
