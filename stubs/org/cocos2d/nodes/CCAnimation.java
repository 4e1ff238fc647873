// Stand-in for cocos2d-android's CCAnimation: frames shown with a fixed delay.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	private final float delay;
	private final ArrayList<CCSpriteFrame> frames;

	protected CCAnimation(float delay, ArrayList<CCSpriteFrame> frames) {
		this.delay = delay;
		this.frames = new ArrayList<CCSpriteFrame>(frames);
	}

	/**
	 * Unlike cocos2d-android, which keeps it, this stub ignores name.
	 */
	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(delay, frames);
	}

	public float delay() {
		return delay;
	}

	public ArrayList<CCSpriteFrame> frames() {
		return frames;
	}
}
