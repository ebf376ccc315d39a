/*
 * Holds one read-only handle on the downloaded city-list database. The handle is opened lazily
 * from the path that CityModule reports, and it stays null while the file is missing. CityQuery
 * reads the db field directly, after checking isReady.
 */
package cn.zaltador.main.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import cn.zaltador.main.module.CityModule;

/**
 * 城市列表数据库（当前版本下载的 cnbuscity 表：city, ecity, kind），只读打开
 */
public class CityDbManager {

	private static CityDbManager instance;
	SQLiteDatabase db;

	/**
	 * Synchronized so that concurrent callers share one instance and one open. A handle that was
	 * closed, or never opened, is reopened on each call, which picks up a file that appears later.
	 */
	public static synchronized CityDbManager getInstance(Context context) {
		if (instance == null) instance = new CityDbManager();
		if (instance.db == null || !instance.db.isOpen()) instance.open();
		return instance;
	}

	private void open() {
		String path = CityModule.Companion.getCityDBPath();
		// A null path or a path that is not a regular file leaves db null instead of opening, so
		// no error is raised for a missing download.
		db = path != null && new File(path).isFile() ? SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS) : null;
	}

	/** 城市列表数据库已打开 */
	public boolean isReady() {
		return db != null;
	}

	public void close() {
		if (db != null) db.close();
		// Nulling the field makes the next getInstance call open the database again.
		db = null;
	}
}
