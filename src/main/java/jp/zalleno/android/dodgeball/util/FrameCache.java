/*
 * Static wrappers over the cocos2d shared sprite-frame cache and sprite sheets. loadSpriteSheet
 * must run before Ball, Catcher or Life are built, because their constructors fetch frames by name
 * from that cache.
 */
package jp.zalleno.android.dodgeball.util;

import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;

public class FrameCache {

	public static final String GAME_SPRITE_SHEET = "frame_dodgeball-hd.png";
	public static final String GAME_SPRITE_SHEET_PLIST = "frame_dodgeball-hd.plist";
	
	public static void loadSpriteSheet() {
		addSpriteSheet( GAME_SPRITE_SHEET_PLIST );
	}
	
	public static void addSpriteSheet( String plist ) {
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames( plist );
	}
	
	public static CCSpriteFrame getSpriteFrame( String name ) {
		return CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame( name );
	}
	
	/**
	 * Builds a sprite sheet from an image file such as GAME_SPRITE_SHEET; the frame cache is left
	 * untouched.
	 */
	public static CCSpriteSheet createBatchNode( String name ) {
		return CCSpriteSheet.spriteSheet(name);
	}
}
