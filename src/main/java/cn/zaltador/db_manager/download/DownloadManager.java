/*
 * Tracks the downloads in progress, keyed by city English name, and redraws the city list through
 * the adapter after each addition or removal.
 */
package cn.zaltador.db_manager.download;

import android.content.Context;
import android.os.Handler;
import android.widget.BaseExpandableListAdapter;

import cn.zaltador.common.db.local.ConnectivityReceiver;
import cn.zaltador.db_manager.bean.CityDownLoadInfo;

import java.util.HashMap;
import java.util.Map;

/** The city downloads running now, by the city's English name; the city list follows them. */
public class DownloadManager {
	/**
	 * A second download for the same city replaces the first. Removal goes by name alone, so any
	 * info carrying that name removes the entry.
	 */
	public final Map<String, CityDownLoadInfo> downloads = new HashMap<String, CityDownLoadInfo>();
	private final BaseExpandableListAdapter adapter;

	public DownloadManager(Context context, Handler handler, ConnectivityReceiver database,
			BaseExpandableListAdapter adapter) {
		this.adapter = adapter;
	}

	public void addDownload(CityDownLoadInfo info) {
		downloads.put(info.getEnCityName(), info);
		adapter.notifyDataSetChanged();
	}

	public void removeDownload(CityDownLoadInfo info) {
		downloads.remove(info.getEnCityName());
		adapter.notifyDataSetChanged();
	}
}
