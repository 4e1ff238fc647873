// Stand-in for cocos2d-android's CCMenuItem: a node that calls target.selector(item) when activated; draws nothing.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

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
		try {
			Method m = target.getClass().getMethod(selector, Object.class);
			m.setAccessible(true);
			m.invoke(target, this);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Whether the world-space box of the content rect holds the point (edges included). */
	public boolean containsWorldPoint(CGPoint p) {
		CGSize s = getContentSize();
		CGPoint[] c = {
			convertToWorldSpace(0, 0), convertToWorldSpace(s.width, 0),
			convertToWorldSpace(0, s.height), convertToWorldSpace(s.width, s.height)
		};
		float minX = c[0].x, maxX = c[0].x, minY = c[0].y, maxY = c[0].y;
		for (CGPoint q : c) {
			minX = Math.min(minX, q.x);
			maxX = Math.max(maxX, q.x);
			minY = Math.min(minY, q.y);
			maxY = Math.max(maxY, q.y);
		}
		return CGRect.containsPoint(CGRect.make(minX, minY, maxX - minX, maxY - minY), p);
	}
}
