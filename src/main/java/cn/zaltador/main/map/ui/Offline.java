/*
 * Builds an expandable list of offline map cities, grouped as downloaded, hot and municipalities
 * and then one group per province, and keeps entries current as download progress arrives.
 * onCreate sets up the map engine and offline-map service, and LoadCitiesTask then rebuilds group
 * and childs off the UI thread before setupAdapter shows them. Progress callbacks feed
 * DownloadTask, which merges each updated element into childs under the lock that adjustHomeIcon
 * holds.
 */
package cn.zaltador.main.map.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import cn.zaltador.main.R;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.map.adapter.OfflineCityAdapter;
import cn.zaltador.main.ui.BaseSherlockActivity;
import cn.zaltador.main.widget.TQExpandableListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;

import java.util.ArrayList;
import java.util.Collections;

public class Offline extends BaseSherlockActivity implements
		MKOfflineMapListener {

	@ViewInject
	TQExpandableListView lv_city;
	OfflineCityAdapter adapter;
	private MapView mMapView;
	private MKOfflineMap mOffline;
	private MapController mMapController;
	private BMapManager mBMapMan;

	/**
	 * Group titles; entry i of childs holds the cities shown under group i, so both lists must be
	 * appended in the same order.
	 */
	ArrayList<String> group = new ArrayList<String>();
	ArrayList<ArrayList<MKOLUpdateElement>> childs = new ArrayList<ArrayList<MKOLUpdateElement>>();
	/**
	 * Downloaded cities from getAllUpdateInfo, never null after adjustHomeIcon; this same list
	 * object is group 0 of childs.
	 */
	private ArrayList<MKOLUpdateElement> local;

	// 根据城市和本地离线地图的信息来源，查找返回城市对应的下载管理类。
	private MKOLUpdateElement findUpdateElement(MKOLSearchRecord order) {
		MKOLUpdateElement temp = null;
		// Linear scan by cityID that returns null when no downloaded entry matches or local is
		// empty; local must already be loaded, as adjustHomeIcon does before any lookup.
		for (MKOLUpdateElement e : local) {
			if (order.cityID == e.cityID) {
				temp = e;
				break;
			} else {
				temp = null;
			}
		}
		return temp;
	}

	// 刷新离线地图信息。
	public final synchronized void adjustHomeIcon() {
		// 获取离线城市列表
		ArrayList<MKOLSearchRecord> record = mOffline.getOfflineCityList();

		// Rebuilt from scratch on each call; synchronized so that DownloadTask, which locks the
		// same activity, never sees the lists half-built.
		group.clear();
		childs.clear();

		// 已下载
		group.add("已下载");
		// 热门城市
		group.add("热门");
		// 直辖市
		group.add("直辖市");

		MKOLSearchRecord country = null;

		// Province records (cityType 1) become groups after the three fixed ones; the cityType 0
		// record is the whole-country entry, shown first among the hot cities.
		for (MKOLSearchRecord mkolSearchRecord : record) {
			if (mkolSearchRecord.cityType == 1) {
				group.add(mkolSearchRecord.cityName);
			} else if (mkolSearchRecord.cityType == 0) {
				country = mkolSearchRecord;
			}
		}

		// 已下载

		local = mOffline.getAllUpdateInfo();
		// A null result becomes an empty list so that the sort and the findUpdateElement lookups
		// still run.
		if (local == null) {
			local = new ArrayList<MKOLUpdateElement>();
		}
		Collections.sort(local, new ElementComparator(this));
		childs.add(local);

		ArrayList<MKOLUpdateElement> temp = new ArrayList<MKOLUpdateElement>();

		// 热门城市
		ArrayList<MKOLSearchRecord> hots = mOffline.getHotCityList();

		// 全国数据
		if (country != null) {
			// A city not yet downloaded gets a fresh element carrying only its id, name and server
			// size; the same pattern repeats for every group below.
			MKOLUpdateElement c = findUpdateElement(country);
			if (c == null) {
				c = new MKOLUpdateElement();
				c.cityID = country.cityID;
				c.cityName = country.cityName;
				c.serversize = country.size;
			}
			temp.add(c);
		}

		for (MKOLSearchRecord item : hots) {
			MKOLUpdateElement m = findUpdateElement(item);
			if (m == null) {
				m = new MKOLUpdateElement();
				m.cityID = item.cityID;
				m.cityName = item.cityName;
				m.serversize = item.size;
			}
			temp.add(m);
		}
		childs.add(temp);

		// 直辖市
		temp = new ArrayList<MKOLUpdateElement>();
		for (MKOLSearchRecord item : record) {
			if (item.cityType == 2) {
				MKOLUpdateElement m = findUpdateElement(item);
				if (m == null) {
					m = new MKOLUpdateElement();
					m.cityID = item.cityID;
					m.cityName = item.cityName;
					m.serversize = item.size;
				}
				temp.add(m);
			}
		}
		childs.add(temp);

		// Walks record in the same order as the group loop above, so each province's child list
		// lines up with its title.
		for (MKOLSearchRecord item : record) {
			if (item.cityType == 1) {
				temp = new ArrayList<MKOLUpdateElement>();
				for (MKOLSearchRecord city : item.childCities) {
					MKOLUpdateElement m = findUpdateElement(city);
					if (m == null) {
						m = new MKOLUpdateElement();
						m.cityID = city.cityID;
						m.cityName = city.cityName;
						m.serversize = city.size;
					}
					temp.add(m);
				}
				childs.add(temp);
			}
		}

	}

	public final void startDownload(MKOLUpdateElement element) {
		// The task does no background work; its onPostExecute merges the element into childs on
		// the UI thread.
		new DownloadTask(this, element).execute();
	}

	public final void setupAdapter() {
		// Only the outer lists are copied and the inner city lists are shared, so DownloadTask's
		// in-place changes reach the adapter's data.
		adapter = new OfflineCityAdapter(this, lv_city, mOffline,
				new ArrayList<String>(group),
				new ArrayList<ArrayList<MKOLUpdateElement>>(childs));
		lv_city.setAdapter(adapter);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_city_offline);
		ActionBar ab = getSupportActionBar();
		ab.setTitle("离线地图管理");
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setHomeButtonEnabled(true);
		mBMapMan = new BMapManager(getApplicationContext());
		mBMapMan.init(new BMapInitListener(this));
		mMapView = new MapView(this);
		mMapController = mMapView.getController();
		mOffline = new MKOfflineMap();
		mOffline.init(mMapController, this);
		lv_city.setHeaderView(LayoutInflater.from(this).inflate(
				R.layout.map_city_offline_head, lv_city, false));
		lv_city.setGroupIndicator(null);

		// The list is built off the UI thread; setupAdapter then runs from onPostExecute.
		LoadCitiesTask task = new LoadCitiesTask(this);
		task.execute();

	}

	@Override
	protected void onDestroy() {
		// Released in reverse order of creation in onCreate.
		mOffline.destroy();
		mMapView.destroy();
		mBMapMan.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		// Only download-update events are handled; state is passed to getUpdateInfo as the city
		// id, and a null result is ignored.
		switch (type) {
		case MKOfflineMap.TYPE_DOWNLOAD_UPDATE: {
			MKOLUpdateElement update = mOffline.getUpdateInfo(state);
			if (update != null) {
				startDownload(update);
			}
		}
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

}

/** 地图引擎初始化的结果：出错时提示 */
class BMapInitListener implements com.baidu.mapapi.MKGeneralListener {
	/**
	 * Activity used as the toast context; a nonzero error code from either callback shows a
	 * message.
	 */
	final Offline offline;

	BMapInitListener(Offline offline) {
		this.offline = offline;
	}

	@Override
	public void onGetNetworkState(int error) {
		if (error != 0) android.widget.Toast.makeText(offline, "网络出错", android.widget.Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGetPermissionState(int error) {
		if (error != 0) android.widget.Toast.makeText(offline, "地图授权失败", android.widget.Toast.LENGTH_SHORT).show();
	}
}

/** 已下载的城市按城市编号排列 */
class ElementComparator implements java.util.Comparator<MKOLUpdateElement> {
	final Offline offline;

	ElementComparator(Offline offline) {
		this.offline = offline;
	}

	@Override
	public int compare(MKOLUpdateElement a, MKOLUpdateElement b) {
		// Integer.compare orders ascending without the overflow that subtracting ids could cause.
		return Integer.compare(a.cityID, b.cityID);
	}
}

/** 后台整理城市列表，然后显示 */
class LoadCitiesTask extends android.os.AsyncTask<Void, Void, Void> {
	final Offline offline;

	LoadCitiesTask(Offline offline) {
		this.offline = offline;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Reads the offline-map service on a worker thread.
		offline.adjustHomeIcon();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		offline.setupAdapter();
	}
}

/** 下载有进展：把城市的下载进度与状态更新到列表里（“已下载”组也加上它） */
class DownloadTask extends android.os.AsyncTask<Void, Void, Void> {
	final Offline offline;
	final MKOLUpdateElement element;

	DownloadTask(Offline offline, MKOLUpdateElement element) {
		this.offline = offline;
		this.element = element;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Locks the activity, which is the same monitor adjustHomeIcon holds.
		synchronized (offline) {
			// Updates that arrive before the lists are built are dropped.
			if (offline.childs.isEmpty()) return;
			boolean local = false;
			// A city can appear in several groups, such as downloaded, hot and its province, so
			// every matching slot is replaced.
			for (ArrayList<MKOLUpdateElement> group : offline.childs) {
				for (int i = 0; i < group.size(); i++) {
					if (group.get(i).cityID == element.cityID) group.set(i, element);
				}
			}
			// Group 0 is the downloaded list and also local, so a city downloading for the first
			// time is appended there, and findUpdateElement finds it on the next rebuild.
			for (MKOLUpdateElement e : offline.childs.get(0)) local |= e.cityID == element.cityID;
			if (!local) offline.childs.get(0).add(element);
			// adapter stays null until setupAdapter has run.
			if (offline.adapter != null) offline.adapter.notifyDataSetChanged();
		}
	}
}
