package cn.zaltador.main.avtivity;

import cn.zaltador.splash.SplashListener;

/** After the splash the main screen opens. */
class SplashListenerImpl implements SplashListener {
	private final StartActivity activity;

	SplashListenerImpl(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSplashFinished() {
		activity.openMainActivity();
	}
}
