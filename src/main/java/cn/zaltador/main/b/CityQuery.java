/*
 * Static queries on the cnbuscity table through CityDbManager. When the database is not open, each
 * query returns an empty MatrixCursor with the same columns, so callers can iterate without a
 * special case.
 */
package cn.zaltador.main.b;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * 城市列表数据库（CityDbManager）的查询，游标由调用者关闭；数据库不在时为空游标
 */
public final class CityQuery {

	private CityQuery() {
	}

	/**
	 * column is joined into the SQL text while value is bound as a parameter. Only the two callers
	 * below reach this private method, with the fixed names "city" and "ecity".
	 */
	private static Cursor query(Context context, String column, String value) {
		CityDbManager manager = CityDbManager.getInstance(context);
		if (!manager.isReady()) return new MatrixCursor(new String[] { "city", "ecity", "kind" });
		return manager.db.rawQuery("SELECT city, ecity, kind FROM cnbuscity WHERE " + column + " = ?",
				new String[] { value });
	}

	/** 所有城市：id, city, kind（省份），按省份排列 */
	public static Cursor queryAll() {
		// Uses the application instance as the context, so it can be called without one.
		CityDbManager manager = CityDbManager.getInstance(cn.zaltador.main.App.instance);
		if (!manager.isReady()) return new MatrixCursor(new String[] { "id", "city", "kind" });
		// Ordering by kind, then id, keeps the cities of one province together and in id order.
		return manager.db.rawQuery("SELECT id, city, kind FROM cnbuscity ORDER BY kind, id", null);
	}

	/** 按城市名（数据库名） */
	public static Cursor queryCitiesByName(String name) {
		return query(cn.zaltador.main.App.instance, "city", name);
	}

	public static Cursor queryCitiesByEName(String eCity) {
		return query(cn.zaltador.main.App.instance, "ecity", eCity);
	}
}
