// Stand-in for cocos2d-android's CCCallFuncN: calls target.selector(node) by reflection.
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CCCallFuncN extends CCInstantAction {
	private final Object callTarget;
	private final String selector;

	protected CCCallFuncN(Object target, String selector) {
		callTarget = target;
		this.selector = selector;
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	/** Calls the public method named by the selector with one Object parameter: the node this action runs on. */
	public void update(float t) {
		try {
			Method m = callTarget.getClass().getMethod(selector, Object.class);
			m.setAccessible(true);
			m.invoke(callTarget, target);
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
}
