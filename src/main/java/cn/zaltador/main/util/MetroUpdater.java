/*
 * Checks for and installs newer metro data for the current city. checkUpdate sends the local
 * version and stores the reply's version, URL and check time under keys ending in the city name.
 * hasUpdate compares the stored server and local versions. startUpdate downloads the stored URL
 * into the download directory and moves the file into the metro directory, and records the new
 * local version only if that move succeeds.
 */
package cn.zaltador.main.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;
import java.util.Date;

import cn.zaltador.main.HttpHelper;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.db.MetroDatabase;

import cz.msebera.android.httpclient.Header;

/**
 * 当前地铁城市离线数据的更新。检查地址返回 {ver, url}；本机版本存在 metro_update_config 的 ver_<城市> 里。
 */
public final class MetroUpdater {

	static final String SERVER_URL = "https://update.transit.example/checkupdate.php?";
	private static final String CONFIG = "metro_update_config";

	private MetroUpdater() {
	}

	/**
	 * 发出检查；返回上次检查的结论：1 有更新，2 没有更新，0 还没查过。
	 * 查到有更新且 autoUpdate 时下载（只在 wifi 下，见 startUpdate）。
	 */
	public static int checkUpdate(final Context context, final boolean autoUpdate) {
		final String city = AppSettings.getInstance().getCurrentCity();
		// No city chosen means there is nothing to check.
		if (city.length() == 0) return 0;
		// A city that was never updated has local version "0".
		String local = AppSettings.getString(CONFIG, "ver_" + city, "0");
		String server = AppSettings.getString(CONFIG, "server_ver_" + city, "");
		HttpHelper.getInstance().request(SERVER_URL + "city=" + city + "&ver=" + local, new ResultCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONObject json = JSON.parseObject(result);
				AppSettings.putString(CONFIG, "server_ver_" + city, json.getString("ver"));
				AppSettings.putString(CONFIG, "url_" + city, json.getString("url"));
				AppSettings.putString(CONFIG, "lastupdatedate", String.valueOf(new Date().getTime()));
				// With autoUpdate, the download starts straight from the reply with wifiOnly set
				// to true.
				if (autoUpdate && hasUpdate(city)) startUpdate(context, true);
			}
		});
		// Computed from the values stored before this request, so this reply's result only shows
		// up on the next call.
		return server.length() == 0 ? 0 : hasUpdate(city) ? 1 : 2;
	}

	static boolean hasUpdate(String city) {
		String server = AppSettings.getString(CONFIG, "server_ver_" + city, "");
		// Any difference counts as an update, not only a higher version; an empty server version
		// means the city was never checked.
		return server.length() > 0 && !server.equals(AppSettings.getString(CONFIG, "ver_" + city, "0"));
	}

	/**
	 * 下载当前城市的新数据并换上；wifiOnly 时只在 wifi 下进行
	 */
	public static void startUpdate(Context context, boolean wifiOnly) {
		final String city = AppSettings.getInstance().getCurrentCity();
		String url = AppSettings.getString(CONFIG, "url_" + city, "");
		// getNetworkType returns 0 only for wifi, so with wifiOnly any other state, including no
		// network, skips the download.
		if (!hasUpdate(city) || url.length() == 0 || wifiOnly && NetworkUtils.getNetworkType(context) != 0) return;
		// Read before the download, so the recorded version matches the URL that was fetched even
		// if a later check overwrites the stored keys.
		final String version = AppSettings.getString(CONFIG, "server_ver_" + city, "");
		HttpHelper.download(context, url, new FileAsyncHttpResponseHandler(new File(StoragePaths.getDownloadDir(), city)) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				// Holding the database's lock while closing it and replacing the file keeps
				// TransferPlanThread, which reads it under the same lock, from reading while the
				// file is swapped.
				synchronized (MetroDatabase.getInstance()) {
					MetroDatabase.getInstance().close();
					// If the rename fails, the old version number stays and hasUpdate keeps
					// reporting an update.
					if (file.renameTo(new File(StoragePaths.getMetroDir(), city))) {
						AppSettings.putString(CONFIG, "ver_" + city, version);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				// Removes the partial download.
				file.delete();
			}
		});
	}
}
