package cn.zaltador.main.avtivity;

import cn.zaltador.main.app.BusApp;

/** Once a city is chosen the menu names its hotels. */
class AppReadyCallback implements Runnable {
	private final LeftMoudleActivity activity;

	AppReadyCallback(LeftMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hotelCountText.setText(BusApp.getAppContext().getCurrentCity().name + "酒店");
	}
}
