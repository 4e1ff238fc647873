// Stand-in for the AMoAd ad-wall activity: there is no ad server, so the wall is an empty screen.
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
