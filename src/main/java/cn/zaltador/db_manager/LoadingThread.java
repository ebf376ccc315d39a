package cn.zaltador.db_manager;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.update.bean.UpdateInfo;
import cn.zaltador.common.util.PreferenceUtil;

/** Looks for newer data of every city on the device and notes it in the city cache. */
class LoadingThread extends Thread {
	private final ChangeCityActivity activity;

	LoadingThread(ChangeCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (CityInfo city : activity.busData.getDatabase().getCities()) {
			if (!PreferenceUtil.hasCityData(city.enName))
				continue;
			UpdateInfo info = activity.buildUpdateInfo(city);
			if (info.isSucceed() && info.hasUpdate())
				ChangeCityActivity.saveCityCache(activity, city.enName, info.getSize() / 1048576.0, info.getVer());
		}
		activity.handler.sendEmptyMessage(1);
	}
}
