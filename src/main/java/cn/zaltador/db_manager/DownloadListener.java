/*
 * Bridges NetworkUtil's callbacks to the city screen. Each chunk becomes a ProgressUI that the
 * activity sends to its handler. On completion the temporary file moves into the data folder, and
 * the city's download and cache entries are cleared.
 */
package cn.zaltador.db_manager;

import android.view.View;
import android.widget.Toast;

import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.download.ProgressCallback;
import cn.zaltador.common.download.bean.ProgressUI;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.StorageUtil;
import cn.zaltador.db_manager.bean.CityDownLoadInfo;
import cn.zaltador.db_manager.download.ViewHolder;

import java.io.File;

/**
 * Shows a city download's progress; the file done, it becomes the city's offline data, named by
 * the version noted in the city cache.
 */
class DownloadListener implements ProgressCallback {
	private final ChangeCityActivity activity;
	private final ViewHolder holder;
	private final CityInfo city;

	DownloadListener(ChangeCityActivity activity, ViewHolder holder, CityInfo city) {
		this.activity = activity;
		this.holder = holder;
		this.city = city;
	}

	@Override
	public void onProgress(int downloadId, int downSize, int fileSize) {
		ProgressUI progress = new ProgressUI();
		progress.setDownId(downloadId);
		progress.setDownSize(downSize);
		progress.setFileSize(fileSize);
		// Long arithmetic avoids int overflow: 50,000,000 of 80,000,000 bytes gives 62%. An
		// unknown size of -1 leaves the text empty.
		progress.setPer(fileSize > 0 ? 100L * downSize / fileSize + "%" : "");
		progress.setmViewHolder(holder);
		activity.sendProgress(progress);
	}

	@Override
	public void onComplete(int downloadId) {
		String cached = PreferenceUtil.getString(activity, "cn.zaltador.dbmanager.citycache", city.enName, ";");
		// The version is the part after the first ';', so a value of "abc;12" gives 12; with no
		// entry, the default ";" gives an empty version.
		String version = cached.substring(cached.indexOf(';') + 1);
		File data = new File(StorageUtil.getBasePath() + "downtmp", city.enName + ".dat");
		new File(StorageUtil.getDataDir()).mkdirs();
		data.renameTo(new File(StorageUtil.getDataDir(), city.enName + "_" + version + ".db"));
		CityDownLoadInfo download = activity.downloadManager.downloads.get(city.enName);
		if (download != null)
			activity.downloadManager.removeDownload(download);
		// The cache entry is removed after the rename, so hasUpdate then reports no newer data for
		// this city.
		ChangeCityActivity.removeCityCache(activity, city.enName);
		if (holder.downloadingLayout.getTag() == holder)
			holder.downloadingLayout.setVisibility(View.GONE);
		Toast.makeText(activity, city.name + "数据下载完成", Toast.LENGTH_SHORT).show();
	}
}
