/*
 * Stores history and favourites as JSON text per city, through one helper shared by the whole app.
 * Insert first deletes every earlier record that is equal apart from its date, then appends the
 * new one. Queries read rows newest first by descending id.
 */
package cn.zaltador.history.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.zaltador.history.HistoryBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent queries (table history) and the favourites (table favorite) of each city, newest
 * first; each row keeps its record as JSON.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
	private static HistoryDatabase instance;
	private final Gson gson = new Gson();

	private HistoryDatabase(Context context) {
		super(context, "history.db", null, 1);
	}

	/**
	 * The helper holds the application context, so passing an activity here does not keep that
	 * activity alive.
	 */
	public static synchronized HistoryDatabase getInstance(Context context) {
		if (instance == null)
			instance = new HistoryDatabase(context.getApplicationContext());
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, city TEXT, record TEXT)");
		db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, city TEXT, record TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns an empty list when the city has no rows.
	 */
	public List<HistoryBean> query(String city) {
		return query("history", city);
	}

	/** Adds the record, replacing an equal one of any date, so it moves to the top. */
	public void insert(HistoryBean bean) {
		insert("history", bean);
	}

	/**
	 * Empties the history of one city only; favourites stay.
	 */
	public void clear(String city) {
		getWritableDatabase().delete("history", "city = ?", new String[] { city });
	}

	public void insertFavorite(HistoryBean bean) {
		insert("favorite", bean);
	}

	private List<HistoryBean> query(String table, String city) {
		List<HistoryBean> list = new ArrayList<HistoryBean>();
		Cursor c = getReadableDatabase().query(table, new String[] { "record" }, "city = ?",
				new String[] { city }, null, null, "_id DESC");
		while (c.moveToNext())
			list.add(gson.fromJson(c.getString(0), HistoryBean.class));
		c.close();
		return list;
	}

	private void insert(String table, HistoryBean bean) {
		String record = gson.toJson(bean);
		SQLiteDatabase db = getWritableDatabase();
		// An earlier record of the same query is found whatever its date.
		JsonObject key = gson.toJsonTree(bean).getAsJsonObject();
		key.remove("historydate");
		// Only rows of the bean's city are compared, one by one in Java, so the cost grows with
		// that city's rows.
		Cursor c = db.query(table, new String[] { "_id", "record" }, "city = ?",
				new String[] { bean.getmCity() }, null, null, null);
		while (c.moveToNext()) {
			JsonObject old = gson.fromJson(c.getString(1), JsonObject.class);
			old.remove("historydate");
			// Example: a LINE record saved again later matches its old row once both lose
			// historydate, so the old row is deleted.
			if (old.equals(key))
				db.delete(table, "_id = ?", new String[] { c.getString(0) });
		}
		c.close();
		ContentValues values = new ContentValues();
		values.put("city", bean.getmCity());
		values.put("record", record);
		// The new row gets the highest AUTOINCREMENT id, which puts it first in the "_id DESC"
		// order that query uses.
		db.insert(table, null, values);
	}
}
