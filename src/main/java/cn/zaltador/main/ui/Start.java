/*
 * Splash screen. It initializes AppSettings, checks for external storage and then moves on to
 * Main, or to CityManager when no city is set. Two triggers can start the move. When App.needInit
 * is set, ActivityInit calls back through StartJumpCallback; otherwise StartAnimationListener
 * fires when the two-second fade-in ends. Both triggers meet in jumpToMain.
 */
package cn.zaltador.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.AdWall;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.JumpListener;
import android.view.animation.Animation;

public class Start extends Activity {
	public boolean isShowAd = false;
	private AdWall stop;
	private boolean isJump = false;

	JumpListener jump;

	/**
	 * The synchronized method and the isJump flag make the jump happen at most once, even if more
	 * than one trigger fires.
	 */
	final synchronized void jumpToMain() {
		if (!isJump) {
			isJump = true;
			Intent it = new Intent(Start.this, Main.class);
			// Only when both city fields are empty does the user go to the city picker; if either
			// is set, Main opens.
			if ("".equals(App.cityEnName) && "".equals(App.cityName)) {
				it = new Intent(this, CityManager.class);
			}
			startActivity(it);
			finish();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View view = View.inflate(this, R.layout.start, null);
		setContentView(view);
		AppSettings.init(this);
		boolean canIn = true;
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "手机未安装存储卡，请插入储存卡再启动程序！",
					Toast.LENGTH_SHORT).show();
			canIn = false;
		}
		// Missing storage closes the app only when no initialization is needed. With needInit set,
		// the toast shows but initialization still runs.
		if (!canIn && !App.needInit) {
			finish();
		} else {
			jump = new StartJumpCallback(this);
			// Fades the view from 30% to full opacity. It is started only on the path without
			// initialization.
			AlphaAnimation aa = new AlphaAnimation(0.3f, 1.0f);
			if (App.needInit) {
				ActivityInit.init(this, jump);
			} else {
				aa.setDuration(2000);
				view.startAnimation(aa);
				aa.setAnimationListener(new StartAnimationListener(this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (stop != null)
			stop.release();
		super.onDestroy();
	}
}

/** 数据准备好了：进首页 */
class StartJumpCallback implements JumpListener {
	final Start start;

	StartJumpCallback(Start start) {
		this.start = start;
	}

	@Override
	public void onJump() {
		start.jumpToMain();
	}
}

/** 启动画面淡入完：进首页 */
class StartAnimationListener implements Animation.AnimationListener {
	final Start start;

	StartAnimationListener(Start start) {
		this.start = start;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		start.jumpToMain();
	}
}
