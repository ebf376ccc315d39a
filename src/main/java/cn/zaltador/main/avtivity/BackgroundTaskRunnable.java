/*
 * Checks whether newer data exists for the current city. When it does, records the size and
 * version in the city cache preferences. Returns quietly when no city is chosen or no query
 * manager exists.
 */
package cn.zaltador.main.avtivity;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.update.UpdateChecker;
import cn.zaltador.common.update.bean.UpdateInfo;
import cn.zaltador.common.util.PreferenceUtil;

/** Looks for newer data of the current city and notes it in the city cache. */
class BackgroundTaskRunnable implements Runnable {
	private final MainActivity activity;

	BackgroundTaskRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CityInfo city = activity.busDataManager.getCurrentCity();
		if (city.enName.length() == 0 || activity.busDataManager.getBusQueryManager() == null)
			return;
		String version = activity.busDataManager.getBusQueryManager().getVersion();
		UpdateInfo info = new UpdateChecker(activity).check(activity.busDataManager, city.enName, city.name, version, 0);
		// The stored value is "size;version", keyed by city code. A size of 2048 and version 5
		// give "2048;5".
		if (info.isSucceed() && info.hasUpdate())
			PreferenceUtil.saveString(activity, "cn.zaltador.dbmanager.citycache", city.enName,
					info.getSize() + ";" + info.getVer());
	}
}
