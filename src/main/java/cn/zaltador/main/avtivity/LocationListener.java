package cn.zaltador.main.avtivity;

import cn.zaltador.common.callback.HistoryStore;
import cn.zaltador.common.locationServer.bean.CurrentPosition;

/** Keeps the nearby stops in step with the position. */
class LocationListener implements HistoryStore {
	private final MiddleMoudleActivity activity;

	LocationListener(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(CurrentPosition position) {
		activity.updateLocationInfo();
	}
}
