package cn.zaltador.main.avtivity;

import cn.zaltador.common.util.PreferenceUtil;

/** Ends the app once the bell plugin has taken over. */
class ExitCallback implements Runnable {
	private final MainActivity activity;

	ExitCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PreferenceUtil.exitApp(activity.busApp);
	}
}
