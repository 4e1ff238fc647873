// Stand-in for cocos2d-android's CCMenu: a touch-enabled layer of menu items; draws nothing.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {

	protected CCMenu(CCMenuItem... items) {
		isTouchEnabled_ = true;
		CGSize win = CCDirector.sharedDirector().winSize();
		setPosition(CGPoint.make(win.width / 2, win.height / 2));
		for (CCMenuItem item : items) {
			addChild(item);
		}
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	public void alignItemsVertically() {
		alignItemsVertically(5);
	}

	/** Stacks the items top-down, centred on the menu's origin. */
	public void alignItemsVertically(float padding) {
		List<CCNode> items = getChildren();
		if (items == null) {
			return;
		}
		float total = padding * (items.size() - 1);
		for (CCNode item : items) {
			total += item.getContentSize().height * item.getScaleY();
		}
		float y = total / 2;
		for (CCNode item : items) {
			float h = item.getContentSize().height * item.getScaleY();
			item.setPosition(CGPoint.make(0, y - h / 2));
			y -= h + padding;
		}
	}

	/** The first enabled, visible item whose world box holds the point, or null. */
	public CCMenuItem itemForTouch(CGPoint worldPoint) {
		List<CCNode> items = getChildren();
		if (items != null) {
			for (CCNode n : items) {
				if (n instanceof CCMenuItem) {
					CCMenuItem item = (CCMenuItem) n;
					if (item.getIsEnabled() && item.getVisible() && item.containsWorldPoint(worldPoint)) {
						return item;
					}
				}
			}
		}
		return null;
	}
}
