/*
 * Brings the game up inside the activity and keeps the engine in step with the activity's
 * lifecycle. onCreate fixes a fullscreen portrait window, attaches the GL view to the shared
 * director at the resized size, stores the raised launch count, loads sounds and the leaderboard
 * and ad-wall objects, and only then runs the title scene. Pause and resume stop and restart the
 * director's clock, and also the title's icon loading while the title is the registered running
 * scene. Every dialog goes through confirm, where Yes either finishes the activity or opens a URL
 * taken from a string resource.
 */
package jp.zalleno.android.dodgeball;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.scorecenter.ScoreCenter;
import jp.zalleno.android.dodgeball.scene.TitleScene;
import jp.zalleno.android.dodgeball.util.Record;
import jp.zalleno.android.dodgeball.util.RunningScene;
import jp.zalleno.android.dodgeball.util.Sound;
import jp.zalleno.android.dodgeball.util.Windows;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Starts the engine on a 3:5 view, counts the launch and shows the title. Also holds the dialogs
 * and store links that the scenes ask for.
 */
public class MainActivity extends Activity {
	/** おすすめゲームの広告ウォール */
	public static GameFeatAppController gfAppController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag must be on the window before setContentView, so the engine view is laid out
		// with no status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 3:5の画面を作ってエンジンを載せる
		Windows.initWindowSize(this, true);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		// The view is only the 3:5 area, centred in the content frame, so any remaining strip of
		// the screen stays empty.
		setContentView(view, new FrameLayout.LayoutParams(Windows.getWindowResizeW(), Windows.getWindowResizeH(), Gravity.CENTER));
		CCDirector director = CCDirector.sharedDirector();
		director.attachInView(view);
		// The director's size matches the view, so scene coordinates cover the 3:5 area and not
		// the whole screen.
		director.setScreenSize(Windows.getWindowResizeW(), Windows.getWindowResizeH());

		// 起動回数: initialize reads the previous count, so the title sees this launch's count
		Record.initialize();
		// On empty storage the count reads 0, so the first launch stores 1; with 2 stored, this
		// launch stores 3.
		Record.saveBootCount(Record.getBootCount() + 1);

		// The application context outlives this activity, so the loaded sounds do not hold on to
		// it.
		Sound.loadSounds(getApplicationContext());
		ScoreCenter.getInstance().initialize(this);
		// Static so scenes can reach it; each onCreate replaces it, so a controller set earlier is
		// lost on the next launch.
		gfAppController = new GameFeatAppController();

		// Started last, so the title finds sounds, record and controllers already set up.
		director.runWithScene(TitleScene.getScene());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the clock, so nothing moves while the activity is hidden.
		CCDirector.sharedDirector().pause();
		TitleScene title = runningTitle();
		if (title != null) {
			title.stopIconLoading();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
		TitleScene title = runningTitle();
		if (title != null) {
			title.startIconLoading();
		}
	}

	@Override
	protected void onDestroy() {
		// Ends the director before the activity itself goes away.
		CCDirector.sharedDirector().end();
		super.onDestroy();
	}

	private TitleScene runningTitle() {
		// The registry may hold any scene node, or none; instanceof turns both cases into null.
		Object scene = RunningScene.sharedManager().get();
		return scene instanceof TitleScene ? (TitleScene)scene : null;
	}

	// The back key belongs to the scenes: the activity never closes on it by itself.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// True for back means the framework's default back action, which finishes the activity,
		// never runs on key-down.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The director has the first chance; back is still consumed when no scene takes it, as in
		// mid-transition, so the activity stays open.
		return CCDirector.sharedDirector().onKeyUp(keyCode, event) || keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	/**
	 * 終了ダイアログ
	 */
	public void showBead() {
		confirm(R.string.bead_title, R.string.bead_message, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Only Yes finishes; No just dismisses.
				finish();
			}
		});
	}

	/**
	 * レビュー促進ダイアログ
	 */
	public void showReviewDialog() {
		confirm(R.string.review_title, R.string.review_message, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				openUrl(R.string.review_url);
			}
		});
	}

	/**
	 * 開発者アプリ紹介ダイアログ
	 */
	public void showMargeAppDialog() {
		confirm(R.string.marge_app_title, R.string.marge_app_message, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				showMargeApp();
			}
		});
	}

	/**
	 * 開発者アプリの表示
	 */
	public void showMargeApp() {
		openUrl(R.string.marge_app_url);
	}

	/**
	 * title and message are string resource ids; the No button has no listener, so it only
	 * dismisses the dialog.
	 */
	private void confirm(int title, int message, DialogInterface.OnClickListener yes) {
		new AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(R.string.dialog_yes, yes)
			.setNegativeButton(R.string.dialog_no, null)
			.show();
	}

	private void openUrl(int url) {
		// The URL comes from a string resource and is opened by whatever activity handles
		// ACTION_VIEW for it.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))));
	}
}
