package cn.zaltador.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's analytics: screens shown, through the analytics agent. */
public class AppAnalytics {
	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void track(Context context) {
		MobclickAgent.onEvent(context, "查公交", context.getClass().getSimpleName());
	}
}
