// Stand-in for cocos2d-android's CCDirector: scenes, frame loop on the main looper, touch and key dispatch; draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final long FRAME_MS = 16;
	private static CCDirector _shared;

	// Every running action, in the order they were started.
	final ArrayList<CCAction> actions = new ArrayList<CCAction>();

	private Activity activity;
	private float width;
	private float height;
	private CCScene runningScene;
	private boolean paused;
	private Handler handler;
	private long lastTime;
	private double clock;
	private CCFadeTransition transition;
	private CCScene outScene;
	private double transitionStart;
	private CCMenuItem selectedItem;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTime) / 1000f;
			lastTime = now;
			mainLoop(dt);
			startLoop();
		}
	};

	public static CCDirector sharedDirector() {
		if (_shared == null) {
			_shared = new CCDirector();
		}
		return _shared;
	}

	private CCDirector() {
	}

	/**
	 * Only keeps the activity; cocos2d-android also attaches its GL surface and sizes the window
	 * from it, which is left here to setScreenSize.
	 */
	public void attachInView(View view) {
		activity = (Activity) view.getContext();
	}

	public Activity getActivity() {
		return activity;
	}

	public void setScreenSize(float w, float h) {
		width = w;
		height = h;
	}

	public CGSize winSize() {
		return CGSize.make(width, height);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/* ---- scenes ---- */

	public void runWithScene(CCScene scene) {
		exitScenes();
		runningScene = scene;
		scene.onEnter();
		scene.onEnterTransitionDidFinish();
		lastTime = SystemClock.uptimeMillis();
		startLoop();
	}

	public void replaceScene(CCScene scene) {
		if (runningScene == null) {
			runWithScene(scene instanceof CCFadeTransition ? ((CCFadeTransition) scene).getInScene() : scene);
			return;
		}
		if (transition != null) {
			finishTransition();
		}
		CCScene old = runningScene;
		if (scene instanceof CCFadeTransition) {
			transition = (CCFadeTransition) scene;
			outScene = old;
			transitionStart = clock;
			transition.getInScene().onEnter();
			runningScene = transition;
			transition.onEnter();
		} else {
			old.onExit();
			old.cleanup();
			runningScene = scene;
			scene.onEnter();
			scene.onEnterTransitionDidFinish();
		}
	}

	private void finishTransition() {
		CCFadeTransition t = transition;
		CCScene out = outScene;
		transition = null;
		outScene = null;
		out.onExit();
		out.cleanup();
		t.onExit();
		runningScene = t.getInScene();
		runningScene.onEnterTransitionDidFinish();
	}

	// Exits and cleans up everything that is running, including both sides of a transition.
	private void exitScenes() {
		if (transition != null) {
			outScene.onExit();
			outScene.cleanup();
			transition.onExit();
			runningScene = transition.getInScene();
			transition = null;
			outScene = null;
		}
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
			runningScene = null;
		}
		selectedItem = null;
	}

	public void end() {
		exitScenes();
		actions.clear();
		stopLoop();
		paused = false;
	}

	/* ---- frame loop ---- */

	public void pause() {
		paused = true;
		stopLoop();
	}

	public void resume() {
		if (!paused) {
			return;
		}
		paused = false;
		lastTime = SystemClock.uptimeMillis();
		startLoop();
	}

	private void startLoop() {
		if (paused || runningScene == null) {
			return;
		}
		if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
			handler = new Handler(Looper.getMainLooper());
		}
		// Frames run as main-looper posts about 16 ms apart, not from a GL render thread as in
		// cocos2d-android.
		if (!handler.hasCallbacks(frame)) {
			handler.postDelayed(frame, FRAME_MS);
		}
	}

	private void stopLoop() {
		if (handler != null) {
			handler.removeCallbacks(frame);
		}
	}

	private void mainLoop(float dt) {
		clock += dt;
		// Callbacks may stop, remove or start actions, so walk a snapshot.
		for (CCAction a : new ArrayList<CCAction>(actions)) {
			if (a.isStopped()) {
				continue;
			}
			CCNode t = a.getTarget();
			if (t == null || !t.running || t.paused) {
				continue;
			}
			a.step(dt);
			if (!a.isStopped() && a.isDone()) {
				actions.remove(a);
			}
		}
		// The fade draws nothing: the scenes simply swap once the duration has passed on the
		// director's clock.
		if (transition != null && clock - transitionStart >= transition.getDuration()) {
			finishTransition();
		}
	}

	/* ---- input ---- */

	/** Touch at GL coordinates (origin bottom left). Handles ACTION_DOWN and ACTION_UP. */
	public void dispatchTouch(MotionEvent event, float x, float y) {
		// Menus are hit-tested here rather than through a touch dispatcher as in cocos2d-android,
		// and moves and cancels reach no layer.
		CGPoint p = CGPoint.make(x, y);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			if (selectedItem != null) {
				selectedItem.unselected();
				selectedItem = null;
			}
			List<CCNode> nodes = topmostFirst();
			for (CCNode n : nodes) {
				if (n instanceof CCMenu && takesTouches(n)) {
					CCMenuItem item = ((CCMenu) n).itemForTouch(p);
					if (item != null) {
						selectedItem = item;
						item.selected();
						return;
					}
				}
			}
			for (CCNode n : nodes) {
				if (n instanceof CCLayer && !(n instanceof CCMenu) && takesTouches(n)
						&& ((CCLayer) n).ccTouchesBegan(event)) {
					return;
				}
			}
		} else if (action == MotionEvent.ACTION_UP && selectedItem != null) {
			CCMenuItem item = selectedItem;
			selectedItem = null;
			item.unselected();
			if (item.containsWorldPoint(p)) {
				item.activate();
			}
		}
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		for (CCNode n : topmostFirst()) {
			if (n instanceof CCLayer && n.running && ((CCLayer) n).getIsKeyEnabled()
					&& ((CCLayer) n).ccKeyUp(keyCode, event)) {
				return true;
			}
		}
		return false;
	}

	private static boolean takesTouches(CCNode n) {
		if (!n.running || !((CCLayer) n).getIsTouchEnabled()) {
			return false;
		}
		for (CCNode m = n; m != null; m = m.getParent()) {
			if (!m.getVisible()) {
				return false;
			}
		}
		return true;
	}

	// Reverse drawing order: a node draws its children of z < 0, itself, then the rest.
	private List<CCNode> topmostFirst() {
		ArrayList<CCNode> out = new ArrayList<CCNode>();
		if (runningScene != null) {
			collect(runningScene, out);
		}
		Collections.reverse(out);
		return out;
	}

	private static void collect(CCNode n, List<CCNode> out) {
		ArrayList<CCNode> kids = new ArrayList<CCNode>(n.children);
		for (CCNode c : kids) {
			if (c.zOrder < 0) {
				collect(c, out);
			}
		}
		out.add(n);
		for (CCNode c : kids) {
			if (c.zOrder >= 0) {
				collect(c, out);
			}
		}
	}
}
