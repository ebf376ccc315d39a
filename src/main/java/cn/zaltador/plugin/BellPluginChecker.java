package cn.zaltador.plugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The arrival alarm ("bell") is a separate app, the plugin: whether it is there, in which
 * version, and handing over to it.
 */
public class BellPluginChecker {
	public static final String PACKAGE = "cn.zaltador.bell";

	private static PackageInfo plugin(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean isInstalled(Context context) {
		return plugin(context) != null;
	}

	public static boolean isVersionSupported(Context context, int minVersion) {
		PackageInfo info = plugin(context);
		return info != null && info.versionCode >= minVersion;
	}

	/** Starts the plugin alongside the app, then goes on. */
	public static void install(Context context, Runnable next) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		if (intent != null)
			context.startActivity(intent.putExtra("background", true));
		next.run();
	}

	/** Opens the plugin to set an alarm in the city. */
	public static void startAlert(Context context, String cityId, String cityName, String station) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		if (intent == null)
			return;
		context.startActivity(intent.putExtra("cityId", cityId).putExtra("cityName", cityName).putExtra("station", station));
	}
}
