/*
 * Checks one city for newer data off the main thread and records the outcome in the city cache.
 * When an update exists, it stores the size divided by 1048576 and the version, so a size of
 * 3145728 is saved as 3.0. When there is no update, it removes the city's entry.
 */
package cn.zaltador.db_manager;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.update.bean.UpdateInfo;

/** Notes in the city cache whether newer data of the city is out. */
class LoadCityThread extends Thread {
	private final ChangeCityActivity activity;
	private final CityInfo city;

	LoadCityThread(ChangeCityActivity activity, CityInfo city) {
		this.activity = activity;
		this.city = city;
	}

	@Override
	public void run() {
		UpdateInfo info = activity.buildUpdateInfo(city);
		// A failed check leaves the cache as it was.
		if (!info.isSucceed())
			return;
		if (info.hasUpdate())
			ChangeCityActivity.saveCityCache(activity, city.enName, info.getSize() / 1048576.0, info.getVer());
		else
			ChangeCityActivity.removeCityCache(activity, city.enName);
	}
}
