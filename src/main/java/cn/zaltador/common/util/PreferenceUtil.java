package cn.zaltador.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.module.CityModule;

/** Preferences by file and key, and a few app-wide helpers. */
public class PreferenceUtil {
	private static final String SETTING = "setting";

	public static String getString(Context context, String file, String key, String defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putString(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String getValue(Context context, String file, String key, String defValue) {
		return getString(context, file, key, defValue);
	}

	public static void putValue(Context context, String file, String key, String value) {
		putString(context, file, key, value);
	}

	public static void saveString(Context context, String file, String key, String value) {
		putString(context, file, key, value);
	}

	public static String getPreference(Context context, String file, String key, String defValue) {
		return getString(context, file, key, defValue);
	}

	public static void putPreference(Context context, String file, String key, String value) {
		putString(context, file, key, value);
	}

	/** A setting of the app, "none" when unset. */
	public static String getValue(Context context, String key) {
		return getString(context, SETTING, key, "none");
	}

	/** A setting of the app, "" when unset. */
	public static String getSetting(Context context, String key) {
		return getString(context, SETTING, key, "");
	}

	/** Whether the city's offline data is on the device. */
	public static boolean isCityDownloaded(String enName) {
		return CityModule.Companion.getOfflineDataFile(enName) != null;
	}

	public static boolean hasCityData(String enName) {
		return isCityDownloaded(enName);
	}

	/** Whether newer data of the city was found (the city screen keeps it in its city cache). */
	public static boolean hasUpdate(String enName) {
		return getString(BusApp.getAppContext(), "cn.zaltador.dbmanager.citycache", enName, null) != null;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** An id of the device that needs no permission. */
	public static String getImei(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	public static void exitApp(BusApp app) {
		app.exit();
	}
}
