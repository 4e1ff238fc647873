// Stand-in for the icon-ad SDK's handler interface: what an IconLoader reports to, per icon id.
package jp.maru.mrd;

public interface IconHandler<T> {
	void iconLoaderDidReceiveContent(IconLoader<T> loader, T id, IconContent content);

	void iconLoaderDidFailToLoad(IconLoader<T> loader, T id);

	void iconLoaderClearContent(IconLoader<T> loader, T id);
}
