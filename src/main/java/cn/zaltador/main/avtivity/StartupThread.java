package cn.zaltador.main.avtivity;

/** Reads the city list once the module is up, so the city chooser opens at once. */
class StartupThread extends Thread {
	private final MiddleMoudleActivity activity;

	StartupThread(MiddleMoudleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cityManager.loadCities();
		activity.cityManager.fillCityNames();
		activity.cityManager.fillCityGroups();
	}
}
