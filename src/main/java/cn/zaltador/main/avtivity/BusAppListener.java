package cn.zaltador.main.avtivity;

import cn.zaltador.main.app.BusApp;

/** A chosen city shows in the bus module, which comes to the front. */
class BusAppListener implements BusApp.Listener {
	private final MainActivity activity;

	BusAppListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCityChanged(String cityName) {
		if (cityName.length() == 0 || activity.busApp.middleActivity == null)
			return;
		activity.busApp.middleActivity.updateCityIndicator();
		activity.getSlidingMenu().showContent();
	}
}
