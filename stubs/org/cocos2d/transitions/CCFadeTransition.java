// Stand-in for cocos2d-android's CCFadeTransition: holds the incoming scene for the director's timed swap; draws nothing.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene inScene;

	protected CCFadeTransition(float duration, CCScene inScene) {
		this.duration = duration;
		this.inScene = inScene;
	}

	public static CCFadeTransition transition(float duration, CCScene inScene) {
		return new CCFadeTransition(duration, inScene);
	}

	public float getDuration() {
		return duration;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
