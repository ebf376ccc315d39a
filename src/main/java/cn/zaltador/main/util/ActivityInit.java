/*
 * Startup helpers for older screens: injecting annotated view fields through ViewInjector, loading
 * settings and the current city before jumping onward, setting the action-bar online/offline icon
 * and creating the ad-wall button.
 */
package cn.zaltador.main.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import cn.zaltador.main.App;
import cn.zaltador.main.R;

/**
 * 旧版页面的初始化
 */
public final class ActivityInit {

	private ActivityInit() {
	}

	/** 注入页面的控件（再注入一次无害） */
	public static void init(Context context) {
		// Contexts that are not activities are skipped without error.
		if (context instanceof Activity) inject((Activity) context);
	}

	public static void inject(Activity activity) {
		ViewInjector.inject(activity);
	}

	/**
	 * 启动时：读入设置与当前城市，开始载入当前城市的线路，然后跳到下一页
	 */
	public static void init(Activity activity, final JumpListener jump) {
		AppSettings.init(activity);
		App.needInit = false;
		// An empty city name means no city is chosen yet, so no line data is requested.
		if (App.cityEnName.length() > 0) App.instance.refresh();
		// The jump is posted to the main looper instead of being called directly, so it runs after
		// the current call stack, such as onCreate, returns, even when init runs on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				jump.onJump();
			}
		});
	}

	/** 操作栏图标显示当前是在线还是离线数据 */
	public static void updateHomeIcon(SherlockFragmentActivity activity) {
		activity.getSupportActionBar().setIcon(App.isOnline ? R.drawable.ic_offline_on : R.drawable.ic_offline);
	}

	public static AdWall createAdWall(Activity activity, View view) {
		return new AdWall(activity, view);
	}
}
