/*
 * Models one arrival alarm and stores it in the SQLite table bell inside bell.db. A single helper
 * is created lazily, and loadAll, save and delete all reach the database through the synchronized
 * db() accessor. loadAll turns rows into new Bell objects in _id order. save inserts when id is 0
 * and updates the matching row otherwise, while curDistance is never written to the table.
 */
package cn.zaltador.main.bell;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 到站闹铃：站名与经纬度，离站多近（米）时响，铃声（系统闹钟铃声的文件名，"无" 为不响）、是否震动、
 * 是否开着（state 1）。存在 bell.db 里；curDistance 是当前离站的距离，只在运行时有。
 */
public class Bell {

	/**
	 * 0 means the alarm has not been stored yet. save replaces it with the row id that insert
	 * returns.
	 */
	private long id;
	private String name;
	private double longitude;
	private double latitude;
	/**
	 * These are the values a new alarm gets: a 500 m radius, the "无" ring, vibration 1 and state
	 * 1. loadAll overwrites all of them from the row.
	 */
	private int distance = 500;
	private String ring = "无";
	private int shake = 1;
	private int state = 1;
	/**
	 * This is not a column, so loadAll leaves it at 0 and save ignores it.
	 */
	private int curDistance;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getRing() {
		return ring;
	}

	public void setRing(String ring) {
		this.ring = ring;
	}

	public int getShake() {
		return shake;
	}

	public void setShake(int shake) {
		this.shake = shake;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getCurDistance() {
		return curDistance;
	}

	public void setCurDistance(int curDistance) {
		this.curDistance = curDistance;
	}

	// ---------------------------- 存取 ----------------------------

	private static final class Db extends SQLiteOpenHelper {
		/**
		 * One helper is kept per process and created on the first db() call. Only db() touches it,
		 * and it does so under the Bell class lock.
		 */
		static Db instance;

		Db(Context context) {
			// The application context is used, so the cached helper does not keep the calling
			// Activity alive. The schema version is 1.
			super(context.getApplicationContext(), "bell.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// loadAll reads columns by position 0 to 7 in the order its SELECT names them. Adding
			// a column means changing this statement, that SELECT, its index reads and save.
			db.execSQL("CREATE TABLE bell (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, longitude REAL,"
					+ " latitude REAL, distance INTEGER, ring TEXT, shake INTEGER, state INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Being static synchronized, it stops two threads from each creating a helper. On the first
	 * call, getWritableDatabase opens the file or creates it through onCreate.
	 */
	private static synchronized SQLiteDatabase db(Context context) {
		if (Db.instance == null) Db.instance = new Db(context);
		return Db.instance.getWritableDatabase();
	}

	/** 所有闹铃；onlyOn 时只要开着的 */
	public static List<Bell> loadAll(Context context, boolean onlyOn) {
		// The WHERE clause is added only when onlyOn is true. For example, true gives "... FROM
		// bell WHERE state = 1 ORDER BY _id". An empty table yields an empty list, not null.
		List<Bell> bells = new ArrayList<Bell>();
		Cursor c = db(context).rawQuery("SELECT _id, name, longitude, latitude, distance, ring, shake, state FROM bell"
				+ (onlyOn ? " WHERE state = 1" : "") + " ORDER BY _id", null);
		while (c.moveToNext()) {
			Bell b = new Bell();
			b.id = c.getLong(0);
			b.name = c.getString(1);
			b.longitude = c.getDouble(2);
			b.latitude = c.getDouble(3);
			b.distance = c.getInt(4);
			b.ring = c.getString(5);
			b.shake = c.getInt(6);
			b.state = c.getInt(7);
			bells.add(b);
		}
		c.close();
		return bells;
	}

	/** 新的闹铃加入，已有的更新 */
	public void save(Context context) {
		ContentValues v = new ContentValues();
		v.put("name", name);
		v.put("longitude", longitude);
		v.put("latitude", latitude);
		v.put("distance", distance);
		v.put("ring", ring);
		v.put("shake", shake);
		v.put("state", state);
		// insert returns the new row id, or -1 on failure, and that value becomes id. Because -1
		// is not 0, a later save takes the update branch.
		if (id == 0) id = db(context).insert("bell", null, v);
		else db(context).update("bell", v, "_id = ?", new String[] { String.valueOf(id) });
	}

	public void delete(Context context) {
		// This removes the row by id, but the object keeps its id and fields. An id of 0 matches
		// no row, because AUTOINCREMENT ids start at 1.
		db(context).delete("bell", "_id = ?", new String[] { String.valueOf(id) });
	}
}
