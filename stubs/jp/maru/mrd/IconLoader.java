// Stand-in for the icon-ad SDK's loader. There is no ad server: startLoading() reports a failed
// load to every handler put, and processTouch() has no ad to open.
package jp.maru.mrd;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class IconLoader<T> {
	private final Map<T, IconHandler<T>> _handlers = new LinkedHashMap<T, IconHandler<T>>();
	private boolean _loading = false;

	public IconLoader(String mediaCode, Context context) {
	}

	public void putIconHandler(T id, IconHandler<T> handler) {
		_handlers.put(id, handler);
	}

	public void startLoading() {
		_loading = true;
		for (Map.Entry<T, IconHandler<T>> entry : _handlers.entrySet()) {
			entry.getValue().iconLoaderDidFailToLoad(this, entry.getKey());
		}
	}

	public void stopLoading() {
		_loading = false;
	}

	public boolean isLoading() {
		return _loading;
	}

	public void processTouch(T id) {
	}
}
