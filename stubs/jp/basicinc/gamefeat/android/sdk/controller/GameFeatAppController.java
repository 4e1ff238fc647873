// Stand-in for the GameFeat ad wall ("おすすめゲーム"): there is no ad server, so there is no wall to show.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;

public class GameFeatAppController {
	public void show(Activity activity) {
	}
}
