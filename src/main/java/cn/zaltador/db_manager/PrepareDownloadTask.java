/*
 * Looks up a city's newest data on a background thread. Back on the main thread, it either shows a
 * failure toast, or records the update in the city cache, resets the row's download views and
 * starts the download for that row and group.
 */
package cn.zaltador.db_manager;

import android.os.AsyncTask;
import android.widget.Toast;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.update.UpdateChecker;
import cn.zaltador.common.update.bean.UpdateInfo;
import cn.zaltador.db_manager.download.ViewHolder;

/** Asks where the city's newest data is, then starts its download. */
class PrepareDownloadTask extends AsyncTask<CityInfo, Void, UpdateInfo> {
	private final ChangeCityActivity activity;
	private final CityInfo city;
	private final ViewHolder holder;
	private final int groupId;

	PrepareDownloadTask(ChangeCityActivity activity, CityInfo city, ViewHolder holder, int groupId) {
		this.activity = activity;
		this.city = city;
		this.holder = holder;
		this.groupId = groupId;
	}

	@Override
	protected UpdateInfo doInBackground(CityInfo... cities) {
		// The check uses the city given to execute, while the toast, the cache and the download
		// use the one given to the constructor.
		return new UpdateChecker(activity).check(activity.busData, cities[0].enName, cities[0].name, "", 0);
	}

	@Override
	protected void onPostExecute(UpdateInfo info) {
		// A successful reply with an empty URL counts as a failure too.
		if (!info.isSucceed() || info.getURL().length() == 0) {
			Toast.makeText(activity, "获取" + city.name + "数据失败，请稍后重试", Toast.LENGTH_SHORT).show();
			return;
		}
		ChangeCityActivity.saveCityCache(activity, city.enName, info.getSize() / 1048576.0, info.getVer());
		activity.resetDownloadView(holder);
		activity.downloadCity(groupId, holder, city, info);
	}
}
