/*
 * Stores metro query history in one SQLite table and reads it back newest first. Before adding a
 * row, insert removes any row with the same ecity, kind, start, end and station, so repeating a
 * query moves it to the top instead of duplicating it. mcity, hasupdate and time are not part of
 * that match. getInstance hands out one shared helper held in a static field.
 */
package cn.zaltador.main.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import cn.zaltador.main.bean.History;

/**
 * 地铁查询历史（metro_history.db）：最近的在前；同一城市同一站点或换乘再查时移到最前
 */
public class HistoryDBManager extends SQLiteOpenHelper {

	private static HistoryDBManager instance;

	private HistoryDBManager(Context context) {
		// Keeps the application context rather than the caller's, so the shared instance does not
		// hold on to an Activity.
		super(context.getApplicationContext(), "metro_history.db", null, 1);
	}

	public static synchronized HistoryDBManager getInstance(Context context) {
		// Synchronized on the class so that two simultaneous first calls cannot build two helpers.
		if (instance == null) instance = new HistoryDBManager(context);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, mcity TEXT, ecity TEXT, kind TEXT,"
				+ " hasupdate TEXT, start TEXT, end TEXT, station TEXT, time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static String orEmpty(String s) {
		// Every stored field goes through this, so nulls are saved as empty strings. This lets the
		// equality match in insert find earlier rows, because SQL "=" never matches NULL.
		return s == null ? "" : s;
	}

	public void insert(History h) {
		SQLiteDatabase db = getWritableDatabase();
		// For example, inserting A, then B, then A again leaves B with _id 2 and the new A with
		// _id 3, so the list reads A, B.
		db.delete("history", "ecity = ? AND kind = ? AND start = ? AND end = ? AND station = ?",
				new String[] { orEmpty(h.geteCity()), orEmpty(h.getKind()), orEmpty(h.getStartStation()),
						orEmpty(h.getEndStation()), orEmpty(h.getBusStation()) });
		ContentValues v = new ContentValues();
		v.put("mcity", orEmpty(h.getmCity()));
		v.put("ecity", orEmpty(h.geteCity()));
		v.put("kind", orEmpty(h.getKind()));
		// Stored as the text "1" or "0" to fit the TEXT column. getAllHistories passes that text
		// back to the History constructor.
		v.put("hasupdate", h.isHasUpdate() ? "1" : "0");
		v.put("start", orEmpty(h.getStartStation()));
		v.put("end", orEmpty(h.getEndStation()));
		v.put("station", orEmpty(h.getBusStation()));
		v.put("time", orEmpty(h.getTime()));
		db.insert("history", null, v);
	}

	public List<History> getAllHistories() {
		List<History> list = new ArrayList<History>();
		Cursor c = getReadableDatabase().rawQuery("SELECT _id, mcity, ecity, kind, hasupdate, start, end, station, time"
				+ " FROM history ORDER BY _id DESC", null);
		while (c.moveToNext()) {
			History h = new History(c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
					c.getString(6), c.getString(7), c.getString(8));
			h.set_id(c.getInt(0));
			list.add(h);
		}
		c.close();
		return list;
	}

	public void delete(int id) {
		getWritableDatabase().delete("history", "_id = ?", new String[] { String.valueOf(id) });
	}
}
