package cn.zaltador.setting;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The feedback kept on the device until it is sent; made with the CREATE statement it is given. */
class FeedbackDatabase extends SQLiteOpenHelper {
	private final String createSql;

	FeedbackDatabase(Context context, String createSql) {
		super(context, "feedback.db", null, 1);
		this.createSql = createSql;
		getWritableDatabase().execSQL(createSql);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	Cursor query(String sql) {
		return getReadableDatabase().rawQuery(sql, null);
	}

	/** Runs the statement; false if it fails. */
	boolean execute(String sql) {
		try {
			getWritableDatabase().execSQL(sql);
			return true;
		} catch (SQLException e) {
			return false;
		}
	}
}
