// Stand-in for cocos2d-android's CCMenuItem: a node that calls target.selector(item) when activated; draws nothing.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(CGPoint.make(0.5f, 0.5f));
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean getIsEnabled() {
		return isEnabled;
	}

	public void selected() {
	}

	public void unselected() {
	}

	/** Calls the target's public method named by the selector, with this item as its one Object argument. */
	public void activate() {
		if (!isEnabled || target == null || selector == null) {
			return;
		}
		CCCallFuncN call = CCCallFuncN.action(target, selector);
		call.start(this);
		call.step(0);
	}

	/** Whether the world-space box of the content rect holds the point (edges included). */
	public boolean containsWorldPoint(CGPoint p) {
		CGSize s = getContentSize();
		CGRect box = enclose(convertToWorldSpace(0, 0), convertToWorldSpace(s.width, 0),
			convertToWorldSpace(0, s.height), convertToWorldSpace(s.width, s.height));
		return CGRect.containsPoint(box, p);
	}
}
