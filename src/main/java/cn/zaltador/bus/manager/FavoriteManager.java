package cn.zaltador.bus.manager;

import android.content.Context;

/** The user's favourite lines, one for the app. */
public class FavoriteManager {
	private static FavoriteManager instance;

	public static synchronized FavoriteManager getInstance(Context context) {
		if (instance == null)
			instance = new FavoriteManager();
		return instance;
	}
}
