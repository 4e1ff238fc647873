/*
 * Stores the best score and the boot count in the app's private SharedPreferences, reached through
 * the CCDirector's activity, so the director must hold an activity before any call. initialize()
 * turns the stored boot count into two static dialog flags, which start false and are never saved.
 */
package jp.zalleno.android.dodgeball.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

public class Record {
    private static final String PREFERENCES_NAME = "dodgeball_preferences";
    private static final String KEY_SCORE = "score";
    private static final String KEY_BOOT_COUNT = "bootcount";
    private static final int DEFAULT_SCORE = 0;
    private static final int DEFAULT_BOOT_COUNT = 0;
    
    /**
     * Boot-count thresholds that initialize() compares the stored count against.
     */
    public static final int POPUP_LINE_FIRST      = 1;//初回
    public static final int POPUP_LINE_REVIEW     = 3;//レビュー促進
    public static final int POPUP_LINE_APPLICATION = 6;//広告促進
    
    private static boolean _isShowedReviewDialog          = false;
    private static boolean _isShowedMargeAppDialog        = false;
    
    private static SharedPreferences getPreferences() {
        Activity activity = CCDirector.sharedDirector().getActivity();
        return activity.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
    public static int getScore() {
        return getPreferences().getInt(KEY_SCORE, DEFAULT_SCORE);
    }
    
    public static int getBootCount() {
        return getPreferences().getInt(KEY_BOOT_COUNT, DEFAULT_BOOT_COUNT);
    }
    
    public static void saveScore(int score) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(KEY_SCORE, score);
        // commit() writes synchronously, so the value is stored by the time the method returns.
        editor.commit();
    }
    
    public static void saveBootCount(int bootcount) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(KEY_BOOT_COUNT, bootcount);
        editor.commit();
    }
    
    public static void initialize() {
        int bootcount = getPreferences().getInt(KEY_BOOT_COUNT, DEFAULT_BOOT_COUNT);
        // Checked from the highest threshold down: a count of 6 or more sets both flags, 3 to 5
        // sets only the review flag (4 leaves the app flag false), and below 3 neither flag
        // changes.
        if( bootcount >= Record.POPUP_LINE_APPLICATION) {
            setIsShowedReviewDialog(true);
            setIsShowedMargeAppDialog(true);
        } else if(bootcount >= Record.POPUP_LINE_REVIEW) {
            setIsShowedReviewDialog(true);
        }
    }
    
    public static boolean getIsShowedReviewDialog() {
        return _isShowedReviewDialog;
    }
    public static void setIsShowedReviewDialog(boolean isShowed) {
        _isShowedReviewDialog = isShowed;
    }
    public static boolean getIsShowedMargeAppDialog() {
        return _isShowedMargeAppDialog;
    }
    public static void setIsShowedMargeAppDialog(boolean isShowed) {
        _isShowedMargeAppDialog = isShowed;
    }

}
