package cn.zaltador.db_manager;

/** Reads the city list, then lets the screen show it. */
class InitDatabaseThread extends Thread {
	private final ChangeCityActivity activity;

	InitDatabaseThread(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.busData.loadCities();
		activity.busData.fillCityNames();
		activity.busData.fillCityGroups();
		activity.handler.sendEmptyMessage(1);
	}
}
