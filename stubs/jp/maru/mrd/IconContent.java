// Stand-in for the icon-ad SDK's content: an ad's title and icon image.
package jp.maru.mrd;

import android.graphics.Bitmap;

public class IconContent {
	private final String _title;
	private final Bitmap _icon;

	public IconContent(String title, Bitmap icon) {
		_title = title;
		_icon = icon;
	}

	public String getTitle() {
		return _title;
	}

	public Bitmap getIcon() {
		return _icon;
	}
}
