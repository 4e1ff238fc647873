// Stand-in for cocos2d-android's CCSpriteSheet: a plain parent node for sprites of one texture; draws nothing.
package org.cocos2d.nodes;

public class CCSpriteSheet extends CCNode {

	protected CCSpriteSheet() {
	}

	public static CCSpriteSheet spriteSheet(String file) {
		CCSpriteSheet sheet = new CCSpriteSheet();
		sheet.setContentSize(CCSprite.pngSize(file));
		return sheet;
	}
}
