// Stand-in for cocos2d-android's CCMenuItemSprite: a menu item shown by a normal and a selected sprite; draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class CCMenuItemSprite extends CCMenuItem {
	private final CCSprite normalImage;
	private final CCSprite selectedImage;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(target, selector);
		normalImage = normal;
		selectedImage = selected;
		setContentSize(normal.getContentSize());
		for (CCSprite s : new CCSprite[] { normal, selected }) {
			s.setAnchorPoint(CGPoint.make(0, 0));
			s.setPosition(CGPoint.make(0, 0));
			addChild(s);
		}
		// Unlike cocos2d-android, where the selected sprite may be null, both sprites are required
		// here.
		selected.setVisible(false);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, target, selector);
	}

	public void selected() {
		normalImage.setVisible(false);
		selectedImage.setVisible(true);
	}

	public void unselected() {
		normalImage.setVisible(true);
		selectedImage.setVisible(false);
	}
}
