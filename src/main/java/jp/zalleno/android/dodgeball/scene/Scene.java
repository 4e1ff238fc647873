/*
 * Base layer for every screen. Once its entering transition ends, it requests garbage collection
 * and registers itself with RunningScene, and on exit it clears that registration before the
 * normal exit runs.
 */
package jp.zalleno.android.dodgeball.scene;

import jp.zalleno.android.dodgeball.util.RunningScene;

import org.cocos2d.layers.CCLayer;

public class Scene extends CCLayer {

	public Scene() {
	}

	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
		
		// ガベコレを促す
		System.gc();
		RunningScene runningScene = RunningScene.sharedManager();
		runningScene.set(this);
	}

	public void onExit() {
		RunningScene runningScene = RunningScene.sharedManager();
		runningScene.clear(this);
		super.onExit();
	};

}
