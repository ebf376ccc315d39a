/*
 * Reads and writes named SharedPreferences groups, always in private mode through App.instance.
 * The static init copies the current city, online mode and offline availability from AppPrefs into
 * App's static fields at startup. setCurrentCity stores the Pinyin name and fills the Chinese name
 * and province from the city list database, and getMetroInfo reads those three keys back. It also
 * lists metro cities, downloaded metro files and line groups, and posts the download-progress
 * notification.
 */
package cn.zaltador.main.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zaltador.main.App;
import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.b.CityQuery;
import cn.zaltador.main.bean.MetroInfo;

import com.umeng.analytics.MobclickAgent;

/**
 * 旧版的设置。按分组存放（分组名即 SharedPreferences 的文件名）："comm" 存当前地铁城市与其它杂项，
 * "metro_update_config" 存地铁数据的更新设置，"selectedcity" 存上次选的城市。
 */
public class AppSettings {

	/**
	 * Single shared instance; the static methods do not use it.
	 */
	private static final AppSettings INSTANCE = new AppSettings();
	/** 有地铁的城市，在线参数 "citylist" 没给时用 */
	public static final String METRO_CITIES = "北京,上海,广州,深圳,南京,天津,沈阳,成都,西安,香港,重庆,苏州,武汉,长春,大连,台北,高雄,昆明,杭州";
	private static final int NOTIFICATION_ID = 120;

	private int lineIndex = -1;

	public static AppSettings getInstance() {
		return INSTANCE;
	}

	/**
	 * Relies on App.instance being set, so it cannot be used before the application object exists.
	 */
	private static SharedPreferences prefs(String section) {
		return App.instance.getSharedPreferences(section, Context.MODE_PRIVATE);
	}

	/**
	 * 启动时读入当前城市与在线/离线模式（取自当前版本的设置）
	 */
	public static void init(Context context) {
		App.cityName = AppPrefs.Companion.getCurrCityC();
		App.cityEnName = AppPrefs.Companion.getCurrCityE();
		App.isOnline = AppPrefs.Companion.isOnline();
		// offlineEnabled reflects whether offline data exists for the city name just read.
		App.offlineEnabled = App.instance.hasOfflineData(App.cityEnName);
	}

	public static String getString(String section, String key, String defValue) {
		return prefs(section).getString(key, defValue);
	}

	public static void putString(String section, String key, String value) {
		// apply() writes to disk asynchronously, but a read right afterwards through the same
		// preferences already sees the new value.
		prefs(section).edit().putString(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return getString("comm", key, defValue);
	}

	/** 当前地铁城市的拼音名，未选时为 "" */
	public String getCurrentCity() {
		return getString("comm", "eCurrentCity", "");
	}

	/** 当前地铁城市的中文名 */
	public String getCityName() {
		return getString("comm", "mCurrentCity", "");
	}

	/**
	 * 选定地铁城市（拼音名）；中文名与省份从城市列表里查
	 */
	public static void setCurrentCity(String eCity) {
		putString("comm", "eCurrentCity", eCity);
		// If no row matches, only the Pinyin name changes; the earlier Chinese name and province
		// stay, so the three keys can then describe different cities.
		Cursor cursor = CityQuery.queryCitiesByEName(eCity);
		if (cursor.moveToNext()) {
			putString("comm", "mCurrentCity", cursor.getString(cursor.getColumnIndex("city")));
			putString("comm", "currentProvince", cursor.getString(cursor.getColumnIndex("kind")));
		}
		// The cursor is closed whether or not a row was found.
		cursor.close();
	}

	public static MetroInfo getMetroInfo() {
		MetroInfo info = new MetroInfo();
		info.setDbName(getString("comm", "mCurrentCity", ""));
		info.setEDbName(getString("comm", "eCurrentCity", ""));
		info.setKind(getString("comm", "currentProvince", ""));
		return info;
	}

	/** 有地铁的城市（中文名） */
	public static List<String> getMetroCities(Context context) {
		String cities = MobclickAgent.getConfigParams(context, "citylist");
		// An empty or missing online value falls back to the built-in list; for example, "北京,上海"
		// yields two entries. Arrays.asList gives a fixed-size list, so callers cannot add or
		// remove entries.
		return Arrays.asList((TextUtils.isEmpty(cities) ? METRO_CITIES : cities).split(","));
	}

	/** 已下载地铁数据的城市（拼音名） */
	public static List<String> getDatabaseList() {
		List<String> cities = new ArrayList<String>();
		// listFiles returns null if the directory cannot be read, and the result is then empty.
		// Only regular files count, and each file name is taken as a city's Pinyin name.
		File[] files = new File(StoragePaths.getMetroDir()).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) cities.add(f.getName());
			}
		}
		return cities;
	}

	/** 客户端信息：版本与系统，反馈时一并发出 */
	public String getClientInfo() {
		return App.Companion.getAppVer() + "," + Build.VERSION.SDK_INT;
	}

	/** 线路分组（线路种类），取自已载入的公交数据 */
	public List<String> getLineGroups() {
		// Copied into a new list, so changing it does not touch busData; the order follows the
		// map's key order.
		return new ArrayList<String>(App.busData.getLinesByType().keySet());
	}

	/** 当前线路分组，-1 为未选 */
	public void setLineIndex(int index) {
		lineIndex = index;
	}

	/**
	 * 显示（或更新）下载进度的通知
	 */
	public static void showNotification(Context context, NotificationManager manager, String ticker, RemoteViews views) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher).setTicker(ticker).setContent(views).setOngoing(true);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
