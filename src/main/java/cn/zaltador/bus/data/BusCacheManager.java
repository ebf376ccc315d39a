/*
 * Keeps the lines and stops the user picked recently in one SQLite table, one row per pick, with
 * the whole item stored as Gson JSON. saveHistory deletes any earlier row with the same city, type
 * and name and then inserts a new one, so the highest autoincrement _id always marks the latest
 * pick. getHistory reads one city and type back by descending _id. Lines are keyed by city name
 * and stops by city id, so callers must pass the key that matches the type.
 */
package cn.zaltador.bus.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.zaltador.bus.bean.LineListItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines (type 1, kept by city name) and stops (type 0, kept by city id) the user picked
 * lately, newest first.
 */
public class BusCacheManager extends SQLiteOpenHelper {
	/**
	 * Used as the query limit, so at most 20 picks come back for each city and type.
	 */
	private static final int MAX = 20;
	private final Gson gson = new Gson();

	private BusCacheManager(Context context) {
		super(context, "bus_cache.db", null, 1);
	}

	public static BusCacheManager create(Context context) {
		return new BusCacheManager(context.getApplicationContext());
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recent (_id INTEGER PRIMARY KEY AUTOINCREMENT, city TEXT, type INTEGER, name TEXT, record TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<LineListItem> getRecentItems(String cityName, int type) {
		return getHistory(cityName, type);
	}

	public List<LineListItem> getHistory(String city, int type) {
		List<LineListItem> items = new ArrayList<LineListItem>();
		// Ordering by _id DESC gives newest first, because a repeated pick was deleted and
		// inserted again with a fresh, higher _id.
		Cursor c = getReadableDatabase().query("recent", new String[] { "record" }, "city = ? AND type = ?",
				new String[] { city, String.valueOf(type) }, null, null, "_id DESC", String.valueOf(MAX));
		while (c.moveToNext())
			items.add(gson.fromJson(c.getString(0), LineListItem.class));
		c.close();
		return items;
	}

	/** Records the pick; an earlier pick of the same line or stop moves to the top. */
	public void saveHistory(LineListItem item) {
		// Type 1 stores the city name and line name as keys, and any other type stores the city id
		// and stop name. These are the values the delete below matches on.
		String city = item.getType() == 1 ? item.getCity() : item.getCityId();
		String name = item.getType() == 1 ? item.getLineName() : item.getZhan();
		SQLiteDatabase db = getWritableDatabase();
		db.delete("recent", "city = ? AND type = ? AND name = ?", new String[] { city, String.valueOf(item.getType()), name });
		ContentValues values = new ContentValues();
		values.put("city", city);
		values.put("type", item.getType());
		values.put("name", name);
		values.put("record", gson.toJson(item));
		db.insert("recent", null, values);
	}
}
