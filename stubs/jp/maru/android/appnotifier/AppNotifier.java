// Stand-in for the AppNotifier notice SDK: there is no notice server, so there is nothing to show.
package jp.maru.android.appnotifier;

import android.app.Activity;

public class AppNotifier {
	public static void show(Activity activity) {
	}
}
