/*
 * Raw cursor queries on whichever city MetroDatabase has open. Each goes through
 * MetroDatabase.query, so it throws IllegalStateException when no city is open.
 */
package cn.zaltador.main.db;

import android.database.Cursor;

/**
 * 地铁离线数据库（MetroDatabase 开着的城市）的原始查询，游标由调用者关闭
 */
public final class StationQuery {

	private StationQuery() {
	}

	/** 站名为 cname 的各条线路上的站 */
	public static Cursor queryStations(String cname) {
		// Returns one row, with every column, for each line the station is on.
		return MetroDatabase.query("SELECT * FROM station WHERE cname = ? ORDER BY lineid", cname);
	}

	public static Cursor queryExitInfos(String cname) {
		return MetroDatabase.query("SELECT cname, exitname, addr FROM exit WHERE cname = ? ORDER BY exitname", cname);
	}

	public static Cursor queryLine(String lineId) {
		return MetroDatabase.query("SELECT * FROM line WHERE lineid = ?", lineId);
	}
}
