/*
 * Runs once a position is known. It reads the user's stored home stations, keyed by the user id
 * from the settings, and plans a transfer from the position to the first of them. If none are
 * stored, it opens the setting screen instead.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.util.LocationCallback;
import cn.zaltador.home.HomeStation;
import cn.zaltador.home.HomeStationStore;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.setting.SettingsHelper;

import java.util.List;

/** With the position found, the user's kept places are searched from it (the nearest first). */
class FavoriteResultCallback implements LocationCallback {
	private final LeftMoudleActivity activity;

	FavoriteResultCallback(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocation(CurrentPosition position) {
		List<HomeStation> places = HomeStationStore.getInstance(BusApp.getAppContext())
				.getHomeStations(SettingsHelper.getUserId(activity));
		// With an empty list there is nothing to route to, so the user is sent to add a place
		// rather than getting an error.
		if (places.isEmpty())
			LeftMoudleActivity.openBackHomeSetting(activity);
		else
			activity.queryTransfer(position, places.get(0));
	}
}
