package cn.zaltador.bus.data;

import android.content.Context;

import cn.zaltador.common.app.AppContext;

/** The stop data of the current city, one for the app. */
public class StationDataManager {
	private static StationDataManager instance;
	final AppContext app;

	private StationDataManager(AppContext app) {
		this.app = app;
	}

	public static synchronized StationDataManager getInstance(Context context, AppContext app) {
		if (instance == null || instance.app != app)
			instance = new StationDataManager(app);
		return instance;
	}
}
