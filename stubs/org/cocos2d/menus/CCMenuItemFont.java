// Stand-in for cocos2d-android's CCMenuItemFont: a text menu item sized with android.graphics.Paint; draws nothing.
package org.cocos2d.menus;

import android.graphics.Paint;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCMenuItemFont extends CCMenuItem {
	private static String fontName = "DroidSans";
	private static int fontSize = 32;

	private ccColor3B disabledColor;

	protected CCMenuItemFont(String text) {
		super(null, null);
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		// Sized with the default typeface: fontName is never applied, unlike cocos2d-android's
		// label-based item.
		setContentSize(CGSize.make(paint.measureText(text), paint.descent() - paint.ascent()));
	}

	public static void setFontName(String name) {
		fontName = name;
	}

	public static void setFontSize(int size) {
		fontSize = size;
	}

	public static CCMenuItemFont item(String text) {
		return new CCMenuItemFont(text);
	}

	public void setDisabledColor(ccColor3B color) {
		disabledColor = color;
	}
}
