/*
 * Holds the current city's bus lines grouped by line type, in insertion order. load picks the
 * source from App.isOnline: the API when online, otherwise the city's offline SQLite file, read on
 * a pool thread. Both paths end in finish, which replaces the map and marks it loaded on success,
 * or broadcasts an error. Broadcasts are limited to this app's package.
 */
package cn.zaltador.main.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.zaltador.main.ApiClient;
import cn.zaltador.main.App;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.SimpleLine;

/**
 * 当前城市的公交线路，按线路种类分组。载入的开始、完成与出错以广播告知
 * （cn.zaltador.main.data.start / finish / error，出错时附 "msg"）。
 */
public class BusData {

	private Map<String, List<SimpleLine>> linesByType = new LinkedHashMap<String, List<SimpleLine>>();
	/**
	 * Stays false from the start of a reload until a successful finish; after a failure it stays
	 * false while the old map is kept.
	 */
	private boolean loaded;

	public Map<String, List<SimpleLine>> getLinesByType() {
		return linesByType;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * 重新载入：离线模式读城市离线数据库，在线模式由接口取
	 */
	public void load(final Context context) {
		// Reset first so readers do not take the previous lines as current while the new load
		// runs.
		loaded = false;
		context.sendBroadcast(new Intent("cn.zaltador.main.data.start").setPackage(context.getPackageName()));
		// Captured now, so a city change during the load does not change which city is read.
		final String eCity = App.cityEnName;
		if (App.isOnline) {
			ApiClient.getInstance().getAllLines(eCity, new ResultCallback<Map<String, List<SimpleLine>>>() {
				@Override
				public void onSuccess(Map<String, List<SimpleLine>> result) {
					finish(context, result, null);
				}

				@Override
				public void onError(String msg) {
					finish(context, null, msg);
				}
			});
			return;
		}
		new AsyncTask<Void, Void, Map<String, List<SimpleLine>>>() {
			@Override
			protected Map<String, List<SimpleLine>> doInBackground(Void... params) {
				return readOffline(eCity);
			}

			@Override
			protected void onPostExecute(Map<String, List<SimpleLine>> result) {
				// readOffline returns null when the file is missing, and finish then reports this
				// fixed message; a non-null result ignores it.
				finish(context, result, "the city is not exist");
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * A null result means failure, and error is then sent as "msg"; on the offline path this runs
	 * on the main thread through onPostExecute.
	 */
	final void finish(Context context, Map<String, List<SimpleLine>> result, String error) {
		Intent intent;
		if (result != null) {
			linesByType = result;
			loaded = true;
			// Records whether the loaded data came from the offline database.
			App.offlineLoaded = !App.isOnline;
			intent = new Intent("cn.zaltador.main.data.finish");
		} else {
			intent = new Intent("cn.zaltador.main.data.error").putExtra("msg", error);
		}
		context.sendBroadcast(intent.setPackage(context.getPackageName()));
	}

	/**
	 * 离线数据库 <城市>.sqlite 里的线路，按种类、编号排列；没有数据库时为 null
	 */
	static Map<String, List<SimpleLine>> readOffline(String eCity) {
		File file = new File(StoragePaths.getDbDir() + eCity + ".sqlite");
		if (!file.isFile()) return null;
		Map<String, List<SimpleLine>> map = new LinkedHashMap<String, List<SimpleLine>>();
		// NO_LOCALIZED_COLLATORS skips locale collation setup, so a read-only file needs no
		// android_metadata table.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		try {
			// Ordering by category id keeps each category's rows together and in category order,
			// which the LinkedHashMap preserves; within a category, lines go by number and then by
			// id.
			Cursor c = db.rawQuery("SELECT c.name, l.name, l.code FROM category AS c INNER JOIN lines AS l"
					+ " ON c.id = l.categoryid ORDER BY c.id, l.number, l.id", null);
			while (c.moveToNext()) {
				List<SimpleLine> lines = map.get(c.getString(0));
				// The first row of a category creates its list.
				if (lines == null) map.put(c.getString(0), lines = new ArrayList<SimpleLine>());
				SimpleLine line = new SimpleLine();
				line.setBusw(c.getString(1));
				line.setCode(c.getString(2));
				lines.add(line);
			}
			c.close();
		} finally {
			db.close();
		}
		return map;
	}
}
