// Stand-in for cocos2d-android's CCLabelAtlas: a string drawn from a character-map image; draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CGSize;

public class CCLabelAtlas extends CCNode {
	private final int itemWidth;
	private final int itemHeight;
	private String string;

	protected CCLabelAtlas(String string, int itemWidth, int itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		setString(string);
	}

	/**
	 * Here charMapFile is read only to check that the asset exists and to get its size, and
	 * startChar is ignored; in cocos2d-android they choose each character's cell in the map.
	 */
	public static CCLabelAtlas label(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		CCSprite.pngSize(charMapFile);
		return new CCLabelAtlas(string, itemWidth, itemHeight);
	}

	public void setString(String s) {
		string = s;
		setContentSize(CGSize.make(s.length() * itemWidth, itemHeight));
	}

	public String getString() {
		return string;
	}
}
