/*
 * Singleton front for favourites that shares the single HistoryDatabase instance. addFavorite goes
 * through insertFavorite, which first deletes any equal favourite of the same city whatever its
 * date.
 */
package cn.zaltador.history.manager;

import android.content.Context;

import cn.zaltador.history.HistoryBean;
import cn.zaltador.history.db.HistoryDatabase;

/** The favourites: lines and transfers the user keeps. */
public class HistoryManager {
	private static HistoryManager instance;
	private final HistoryDatabase database;

	private HistoryManager(Context context) {
		database = HistoryDatabase.getInstance(context);
	}

	public static synchronized HistoryManager getInstance(Context context) {
		if (instance == null)
			instance = new HistoryManager(context);
		return instance;
	}

	public void addFavorite(HistoryBean bean) {
		database.insertFavorite(bean);
	}
}
