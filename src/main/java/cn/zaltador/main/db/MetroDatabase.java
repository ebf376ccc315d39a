/*
 * Keeps at most one city's offline metro database open and answers line and station queries
 * against it. open closes whatever was open, then opens the file named after the city read-only,
 * and close drops it. The static helpers here and in StationQuery all go through query, which
 * throws IllegalStateException until open has succeeded, so a city must be opened first.
 */
package cn.zaltador.main.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

import cn.zaltador.main.bean.StationInfo;
import cn.zaltador.main.bean.TrainLine;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.util.StoragePaths;

/**
 * 地铁离线数据库：每个城市一个 SQLite 文件（StoragePaths.getMetroDir() 下，以城市拼音名为文件名），
 * 表 line(lineid, linename, linecode, lineinfo)、station(一行为一条线路上的一个站：lineid, cname, pname, code, pm
 * 站序, kind, transfer, x, y, lat, lot, exitinfo, stationinfo 首末班, pretime, nexttime, prelength, nextlength, pinyin,
 * abbreviation, around 周边)、exit(cname, exitname, addr)。同时只开一个城市；静态查询都在开着的库上。
 */
public final class MetroDatabase {

	private static final MetroDatabase INSTANCE = new MetroDatabase();
	/**
	 * Package-private so that query can reach it. It is null whenever no city is open.
	 */
	SQLiteDatabase db;

	private MetroDatabase() {
	}

	public static MetroDatabase getInstance() {
		return INSTANCE;
	}

	/** 该城市的地铁数据库是否已下载 */
	public boolean hasDatabase(String eCity) {
		// Null or empty names return false without touching the file system. A directory with the
		// city's name also returns false.
		return eCity != null && eCity.length() > 0 && new File(StoragePaths.getMetroDir(), eCity).isFile();
	}

	/**
	 * 打开城市的数据库（先关掉开着的），没有时返回 false
	 */
	public synchronized boolean open(String eCity) {
		// Closing first means that a failed open leaves no database open, rather than the previous
		// city's.
		close();
		if (!hasDatabase(eCity)) return false;
		db = SQLiteDatabase.openDatabase(new File(StoragePaths.getMetroDir(), eCity).getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return true;
	}

	public synchronized void close() {
		if (db != null) db.close();
		db = null;
	}

	static Cursor query(String sql, String... args) {
		// Guards every static query, and nothing here reopens the database.
		if (INSTANCE.db == null) throw new IllegalStateException("metro database not open");
		return INSTANCE.db.rawQuery(sql, args);
	}

	public static ArrayList<TrainLine> getAllLines() {
		ArrayList<TrainLine> lines = new ArrayList<TrainLine>();
		Cursor c = query("SELECT lineid, linename, linecode, lineinfo FROM line ORDER BY lineid");
		while (c.moveToNext()) {
			TrainLine line = new TrainLine();
			line.setLineId(c.getString(0));
			line.setLineName(c.getString(1));
			line.setLineCode(c.getString(2));
			line.setLineInfo(c.getString(3));
			lines.add(line);
		}
		c.close();
		return lines;
	}

	/** 线路上的站，按站序 */
	public static ArrayList<TrainStation> getStationsByLine(String lineId) {
		ArrayList<TrainStation> stations = new ArrayList<TrainStation>();
		Cursor c = query("SELECT cname, code, lineid, lat, lot, pm, transfer FROM station WHERE lineid = ? ORDER BY pm", lineId);
		while (c.moveToNext()) {
			TrainStation s = new TrainStation();
			s.setcName(c.getString(0));
			s.setCode(c.getString(1));
			s.setLineId(c.getString(2));
			s.setLat(c.getString(3));
			s.setLot(c.getString(4));
			s.setPm(c.getInt(5));
			s.setTransfer(c.getInt(6));
			stations.add(s);
		}
		c.close();
		return stations;
	}

	public static ArrayList<String> getLineStationNames(String lineId) {
		ArrayList<String> names = new ArrayList<String>();
		// Reuses getStationsByLine, so the names come in the same station order.
		for (TrainStation s : getStationsByLine(lineId)) names.add(s.getcName());
		return names;
	}

	private static ArrayList<StationInfo> stations(String where, String... args) {
		ArrayList<StationInfo> list = new ArrayList<StationInfo>();
		// The where text is spliced into the SQL, so it must be empty or a full WHERE clause using
		// ? placeholders for args. GROUP BY cname folds a station that appears on several lines
		// into one row. MAX takes a non-null value from those rows, because SQL MAX skips NULLs.
		// For example, a station with rows on two lines, pinyin set on one and NULL on the other,
		// yields one entry with that pinyin.
		Cursor c = query("SELECT cname, MAX(pinyin), MAX(abbreviation), MAX(around) FROM station " + where
				+ " GROUP BY cname ORDER BY MAX(pinyin)", args);
		while (c.moveToNext()) {
			StationInfo info = new StationInfo();
			info.setName(c.getString(0));
			// A station with no pinyin in any row gets "#". Other values are upper-cased, so "abc"
			// becomes "ABC".
			info.setPinyin(c.getString(1) == null ? "#" : c.getString(1).toUpperCase());
			info.setAbbreviation(c.getString(2) == null ? "" : c.getString(2).toUpperCase());
			// around is kept as stored and may be null.
			info.setAround(c.getString(3));
			list.add(info);
		}
		c.close();
		return list;
	}

	/** 所有站（同名的站算一个），按拼音排列 */
	public static ArrayList<StationInfo> getAllStations() {
		// An empty where clause applies the grouping to every row of station.
		return stations("");
	}

	/** 站名、简拼或周边含关键字的站 */
	public static ArrayList<StationInfo> findStationsByKeyword(String keyword) {
		// The keyword is wrapped for a substring match. Any % or _ it contains also acts as a LIKE
		// wildcard.
		String like = "%" + keyword + "%";
		// WHERE filters rows before grouping, so MAX in stations only sees a station's matching
		// rows.
		return stations("WHERE cname LIKE ? OR abbreviation LIKE ? OR around LIKE ?", like, like, like);
	}

	public static boolean hasStation(String name) {
		// LIMIT 1 stops at the first hit, so the result is true when the station appears on any
		// line.
		Cursor c = query("SELECT 1 FROM station WHERE cname = ? LIMIT 1", name);
		boolean has = c.moveToNext();
		c.close();
		return has;
	}
}
