/*
 * Fits the device display into a 3:5 portrait box once and keeps the result in static fields. The
 * scale helpers compare that box with 640×960 and 320×480 references and return the larger or the
 * smaller axis ratio. initWindowSize() must run first, because until then both sizes are 0 and
 * every scale is 0.
 */
package jp.zalleno.android.dodgeball.util;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import org.cocos2d.types.CGPoint;

public class Windows {
    // 総画面高:960
    public static final float IPHONE4_WINDOW_SIZE_WIDTH   = 640.0f;//画面全体表示時のメイン画面の幅
    public static final float IPHONE4_WINDOW_SIZE_HEIGHT  = 960.0f;//画面全体表示時のメイン画面の高さ
    public static final int   ASPECT_RATIO_WIDTH  = 3;
    public static final int   ASPECT_RATIO_HEIGHT = 5;
    private static int _width;
    private static int _height;
    
    /**
     * 画面サイズを縦長の3:5の比率に収まるよう調整して保持する.
     * @param activity 画面サイズを取得するアクティビティ
     * @param isPortrait 縦画面かどうか
     */
    public static void initWindowSize(Activity activity, boolean isPortrait) {
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        // Ｘ１×Ｙ１の画面を作る
        Display disp = wm.getDefaultDisplay();
        int x = disp.getWidth();
        int y = disp.getHeight() ;
        // Swaps the sides so x is the shorter one, whatever the orientation of the display.
        if( x > y ){
            x = disp.getHeight();
            y = disp.getWidth();
        }
        // x / 3 is integer division before the multiply: 720×1280 gives 240 × 5 = 1200 ≤ 1280, so
        // the box is 720×1200; 800×1280 gives 266 × 5 = 1330 > 1280, so the width becomes 1280 / 5
        // × 3 = 768.
        float newY = x/ASPECT_RATIO_WIDTH;
        newY *= ASPECT_RATIO_HEIGHT;
        if( newY <= y ){
            y = (int) newY;
        }else{
            x = y/ASPECT_RATIO_HEIGHT;
            x *= ASPECT_RATIO_WIDTH;
        }
        _width = x;
        _height= y;
    }
    
    /**
     * 調整後の画面幅を取得.
     * @return 画面幅
     */
    public static int getWindowResizeW() {
        return _width;
    }
    public static int getWindowResizeH() {
        return _height;
    }
    
    /**
     * 再調整値の取得.
     * @return 640x960 に対する拡大率
     */
    public static float getReScale() {
        float scaleWidth = getWindowResizeW() / IPHONE4_WINDOW_SIZE_WIDTH;
        float scaleHeight = getWindowResizeH() / IPHONE4_WINDOW_SIZE_HEIGHT;
        // For a 720×1200 box the ratios are 720/640 = 1.125 and 1200/960 = 1.25, so this returns
        // 1.25 and getReScaleMin() returns 1.125.
        return Math.max(scaleWidth, scaleHeight);
    }
    public static float getReScaleMin() {
        float scaleWidth = getWindowResizeW() / IPHONE4_WINDOW_SIZE_WIDTH;
        float scaleHeight = getWindowResizeH() / IPHONE4_WINDOW_SIZE_HEIGHT;
        return Math.min(scaleWidth, scaleHeight);
    }
    
    public static CGPoint getRePosition(CGPoint pos){
        float scale = getRePosition();
        return CGPoint.make( pos.x*scale, pos.y*scale);
    }
    public static CGPoint getRePositionMin(CGPoint pos){
        float scale = getRePositionMin();
        return CGPoint.make( pos.x*scale, pos.y*scale);
    }

    /**
     * 再調整値の取得.
     * @return 320x480 に対する拡大率
     */
    public static float getRePosition() {
        float scaleWidth  = getWindowResizeW() / 320.0f;//320
        float scaleHeight = getWindowResizeH() / 480.0f;//480
        // Against 320×480, the same 720×1200 box gives 2.25 and 2.5, which is exactly twice the
        // 640×960 ratios.
        return Math.max(scaleWidth, scaleHeight);
    }
    
    public static float  getRePositionMin() {
        float scaleWidth  = getWindowResizeW() / 320.0f;//320
        float scaleHeight = getWindowResizeH() / 480.0f;//480
        return Math.min(scaleWidth, scaleHeight);
    }
    
    public static float getRePositionX(float x)
    {
        // 960 − 640 = 320, so this is the width divided by 320, the same width ratio that
        // getRePosition() uses.
        float scaleWidth = getWindowResizeW() / (IPHONE4_WINDOW_SIZE_HEIGHT - IPHONE4_WINDOW_SIZE_WIDTH);
        return x * scaleWidth;
    }
    
    public static float getRePositionY(float y)
    {
        float scaleHeight = getWindowResizeH() / 480.0f;
        return y * scaleHeight;
    }
}
