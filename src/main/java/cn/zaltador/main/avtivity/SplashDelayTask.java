package cn.zaltador.main.avtivity;

import cn.zaltador.splash.SplashLoader;

/** Shows the splash for its time once the screen is up. */
class SplashDelayTask implements Runnable {
	private final StartActivity activity;

	SplashDelayTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.splashLoader = new SplashLoader(activity.splashListener);
		activity.splashLoader.load(2000);
	}
}
