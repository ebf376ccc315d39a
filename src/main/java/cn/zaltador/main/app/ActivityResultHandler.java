package cn.zaltador.main.app;

import android.content.Intent;

/**
 * Results the modules receive are passed on here, so the other modules catch up: a chosen city
 * shows in the middle module, a sign-in in the menu.
 */
public class ActivityResultHandler {
	private final BusApp app;

	ActivityResultHandler(BusApp app) {
		this.app = app;
	}

	public void handleResult(int requestCode, int resultCode, Intent data) {
		if (app.middleActivity != null)
			app.middleActivity.updateCityIndicator();
		if (resultCode == 3 && app.leftModule != null)
			app.leftModule.refreshLoginState();
	}
}
