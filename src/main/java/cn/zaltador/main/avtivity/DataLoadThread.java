package cn.zaltador.main.avtivity;

/** Reads the current city's lines and stops for the pickers, off the main thread. */
class DataLoadThread extends Thread {
	private final MiddleMoudleActivity activity;

	DataLoadThread(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.cityManager.getCurrentCity().enName.length() > 0)
			activity.cityManager.refreshCityData();
	}
}
