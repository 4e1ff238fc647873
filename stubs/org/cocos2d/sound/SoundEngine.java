// Stand-in for cocos2d-android's SoundEngine: sound effects through one android.media.SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundEngine {
	private static SoundEngine _shared;

	private final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private SoundPool pool;
	private Context appContext;

	public static SoundEngine sharedEngine() {
		if (_shared == null) {
			_shared = new SoundEngine();
		}
		return _shared;
	}

	private SoundEngine() {
	}

	public void preloadEffect(Context context, int resId) {
		load(context, resId);
	}

	public void playEffect(Context context, int resId) {
		pool.play(load(context, resId), 1f, 1f, 1, 0, 1f);
	}

	// A new application context (a new app run) gets a fresh pool.
	private int load(Context context, int resId) {
		if (pool == null || context.getApplicationContext() != appContext) {
			if (pool != null) {
				pool.release();
			}
			pool = new SoundPool.Builder().setMaxStreams(8).build();
			appContext = context.getApplicationContext();
			soundIds.clear();
		}
		Integer id = soundIds.get(resId);
		if (id == null) {
			id = pool.load(context, resId, 1);
			soundIds.put(resId, id);
		}
		return id;
	}
}
