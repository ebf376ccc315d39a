/*
 * Forwards each located position to the application object, busApp.onLocated, which passes it on
 * to the modules.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.common.locationServer.LocationListener;
import cn.zaltador.common.locationServer.LocationManager;
import cn.zaltador.common.locationServer.bean.CurrentPosition;

/** Hands every position to the modules that follow it. */
class LocationListener2 implements LocationListener {
	private final MainActivity activity;

	LocationListener2(MainActivity activity, LocationManager manager) {
		this.activity = activity;
	}

	@Override
	public void onLocated(CurrentPosition position) {
		activity.busApp.onLocated(position);
	}
}
