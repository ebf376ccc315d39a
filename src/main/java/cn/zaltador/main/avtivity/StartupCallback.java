package cn.zaltador.main.avtivity;

/** Counts the launch once the bell plugin has started. */
class StartupCallback implements Runnable {
	private final MainActivity activity;

	StartupCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.busDataManager.launchCount++;
	}
}
