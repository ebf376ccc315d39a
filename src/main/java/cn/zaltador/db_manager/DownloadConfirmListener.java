/*
 * Carries the group position, the city's holder and the city from the confirmation dialog to
 * requestDownload, so the download draws on the same holder the row bound. Which button was
 * pressed is not checked.
 */
package cn.zaltador.db_manager;

import android.content.DialogInterface;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.db_manager.download.ViewHolder;

/** The user agreed to download the city's data. */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final ChangeCityActivity activity;
	private final int groupId;
	private final ViewHolder holder;
	private final CityInfo city;

	DownloadConfirmListener(ChangeCityActivity activity, int groupId, ViewHolder holder, CityInfo city) {
		this.activity = activity;
		this.groupId = groupId;
		this.holder = holder;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.requestDownload(groupId, holder, city);
	}
}
