/*
 * Lets the user pick the current city from a grouped, searchable list and manage each city's
 * offline database. onCreate fetches the city list from the server when it is due, or goes
 * straight to LoadCitiesTask, which builds the groups from the stored JSON. onPostExecute then
 * shows the list, starts location, refreshes update info for the downloaded cities and checks the
 * current city. groups and childs are shared by index (0 located, 1 downloaded, 2 hot, 3 all), and
 * the listener and handler classes below read and change these lists and the two download maps
 * directly. A download needs update info from requestCityDb and a paid flag before downloadCity
 * starts it. selectCity ends the flow by storing the city in App and finishing.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.ApiClient;
import cn.zaltador.main.HttpHelper;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.adapter.CityManagerAdapter;
import cn.zaltador.main.bean.CityInfo;
import cn.zaltador.main.helper.LoginHelper;
import cn.zaltador.main.map.LocationHelper;
import cn.zaltador.main.util.NetworkUtils;
import cn.zaltador.main.util.StoragePaths;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.widget.TQExpandableListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.loopj.android.http.RequestHandle;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import com.alibaba.fastjson.JSON;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.DbUpdate;
import cn.zaltador.main.map.CurrentPosition;
import cn.zaltador.main.util.AppSettings;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

public class CityManager extends BaseSherlockActivity {
	/**
	 * Group titles shown by the adapter, filled by LoadCitiesTask.onPostExecute with four entries
	 * that match childs by index.
	 */
	List<String> groups = new ArrayList<String>();
	/**
	 * Cities per group, index-aligned with groups. The same CityInfo objects sit in several
	 * groups, so a flag set through one group shows in all of them.
	 */
	List<List<CityInfo>> childs = new ArrayList<List<CityInfo>>();
	@ViewInject
	TQExpandableListView lv_city;
	/**
	 * Replaced each time the list switches between search results and the full groups. onKeyDown
	 * tells the two apart by the first group title ending in 搜索结果.
	 */
	CityManagerAdapter adapter;
	/**
	 * Set from the menuFlag extra in checkCurrentCity and read in onActivityResult, so it stays
	 * false until the list has loaded.
	 */
	boolean isFromMenu;

	/**
	 * Set by startLocation. CityLocationListener stops it on the first fix and onDestroy stops it
	 * again.
	 */
	LocationHelper locationManager;

	/**
	 * Download percent per English city name, from 1 to 100 while a download runs. A missing entry
	 * means not downloading, which getDownloadProgress reports as 0.
	 */
	Map<String, Integer> downloading = new HashMap<String, Integer>();
	/**
	 * Request handle per English city name, kept so cancelDownload can stop the download. The
	 * download handler removes it on success or failure.
	 */
	Map<String, RequestHandle> downloadingRequesthandle = new HashMap<String, RequestHandle>();

	/**
	 * LoadCitiesTask builds the hot group from E_HOT, so that group follows E_HOT's order.
	 */
	public static final String[] HOT = new String[] { "北京", "上海", "广州", "深圳", "南京", "天津", "重庆", "成都", "武汉", "香港", "澳门" };
	public static final String[] E_HOT = new String[] { "beijing", "shanghai", "guangzhou", "shenzhen",
			"nanjing", "tianjin", "chongqing", "chengdu", "wuhan", "hongkong", "aomen" };
	/**
	 * City offered in the purchase dialog while logged out. onActivityResult uses it after the
	 * login returns.
	 */
	CityInfo cityInfo;
	String paidECity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_manager);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("选择城市");
		// Up navigation is only offered once App holds both a city name and an English name.
		// onOptionsItemSelected applies the same test before finishing.
		if (!"".equals(App.cityName) && !"".equals(App.cityEnName)) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		// Inflated against lv_city for layout params but not attached, since setHeaderView adds
		// it.
		View headerView = LayoutInflater.from(this).inflate(R.layout.city_manager_header, lv_city, false);
		lv_city.setHeaderView(headerView);
		lv_city.setGroupIndicator(null);
		// yyyy-MM-dd date of the last successful city list fetch, written by
		// CityDLTextHttpResponseHandler.
		String modifyTime = App.instance.getString("cityDbUpateTime", "");
		// the city list is refreshed from the server at most once a day
		if (NetworkUtils.isNetworkAvailable(this)
				&& !new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(modifyTime)) {
			// The handler loads the stored list when the fetch ends, so both branches end in
			// loadCityList.
			ApiClient.getInstance().getCityList(App.instance.getCityListVersion(), App.instance.getClientKey(),
					new CityDLTextHttpResponseHandler(this));
		} else {
			loadCityList();
		}
		paidECity = getIntent().getStringExtra("paid_en_city_name");
	}

	/**
	 * The work runs in LoadCitiesTask off the UI thread. The fields change only in its
	 * onPostExecute.
	 */
	final void loadCityList() {
		new LoadCitiesTask(this).execute();
	}

	/**
	 * A missing key gives 0, so a city with no entry reads as not downloading; an entry of 37
	 * returns 37.
	 */
	public final int getDownloadProgress(String cityId) {
		return downloading.get(cityId) == null ? 0 : downloading.get(cityId);
	}

	/**
	 * Called once the list is shown. The listener replaces the placeholder in group 0 with the
	 * matched city.
	 */
	public final void startLocation() {
		locationManager = LocationHelper.getInstance(this).startLocation(new CityLocationListener(this));
	}

	// an empty query restores the full list, otherwise the other cities matching by name or pinyin are shown
	final void showSearchResult(String query) {
		// Whitespace-only text counts as empty, but a non-empty query is matched as typed, without
		// trimming.
		if (query != null && query.trim().length() != 0) {
			List<String> rlist = new ArrayList<String>();
			List<List<CityInfo>> rlist2 = new ArrayList<List<CityInfo>>();
			List<CityInfo> results = new ArrayList<CityInfo>();
			// Results form a single group titled after the query, e.g. 南 gives '南'搜索结果. onKeyDown
			// relies on that suffix.
			rlist.add("'" + query + "'搜索结果");
			rlist2.add(results);
			Set<String> added = new HashSet<String>();
			// Starts at index 2, so the located and downloaded groups are skipped. Hot cities also
			// appear in the all group, so the added set, keyed by Chinese name, keeps each city
			// once: nanjing matched in the hot group is skipped when met again in the all group.
			for (int i = 2; i < childs.size(); i++) {
				for (CityInfo item : childs.get(i)) {
					// Case-sensitive prefix match on either name. && binds before ||, so an
					// already added name is skipped even when it matches.
					if (!item.getName().startsWith(query) && !item.getEnName().startsWith(query)
							|| added.contains(item.getName())) {
						continue;
					}
					added.add(item.getName());
					results.add(item);
				}
			}
			adapter = new CityManagerAdapter(CityManager.this, lv_city, rlist, rlist2);
			lv_city.setAdapter(adapter);
			lv_city.expandGroup(0);
		} else {
			// Groups 0 to 2 are expanded; the all group stays collapsed.
			adapter = new CityManagerAdapter(CityManager.this, lv_city, groups, childs);
			lv_city.setAdapter(adapter);
			lv_city.expandGroup(0);
			lv_city.expandGroup(1);
			lv_city.expandGroup(2);
		}
	}

	// when opened from the menu, offers the offline data of the current city if it is not on the device
	final void checkCurrentCity(List list) {
		// Read here rather than in onCreate, so onActivityResult sees the flag only after the list
		// has loaded.
		isFromMenu = getIntent().getBooleanExtra("menuFlag", false);
		// Walks every group and returns at the first city with App.cityEnName that lacks offline
		// data while in menu mode. Cities with data pass without action.
		for (int i = 0; i < list.size(); i++) {
			List cities = (List) list.get(i);
			for (int j = 0; j < cities.size(); j++) {
				CityInfo city = (CityInfo) cities.get(j);
				if (city.getEnName().equals(App.cityEnName)) {
					boolean hasDb = App.instance.hasOfflineData(city.getEnName());
					if (isFromMenu && !hasDb) {
						// Logged out: remember the city and offer login first.
						// MenuBuyClickListener starts the login for a result, which is handled in
						// onActivityResult.
						if (!AccountInfo.isLoggedIn()) {
							cityInfo = city;
							AlertDialog.Builder builder = new AlertDialog.Builder(CityManager.this);
							builder.setMessage("只需10元购买离线数据，享受全年无网络极速搜索");
							builder.setPositiveButton("去购买", new MenuBuyClickListener(this, this));
							builder.setNegativeButton("下次再说", null);
							builder.show();
							return;
						}
						// Logged in: fetching update info with isDownload true leads on to
						// downloadCity, which shows the payment dialog or starts the download.
						requestCityDb(city, true);
						return;
					}
				}
			}
		}
	}

	/**
	 * Refreshes update info for each downloaded city without downloading. With isDownload false, a
	 * logged-out user gets no prompt and errors stay silent.
	 */
	final void checkLoadedCityDb() {
		for (CityInfo city : childs.get(1)) {
			requestCityDb(city, false);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		SearchView sv = new SearchView(getSupportActionBar().getThemedContext());
		// The hint is HTML so it shows in white on the themed action bar.
		sv.setQueryHint(Html.fromHtml("<font color ='#ffffff'>请输入城市名,拼音</font>"));
		MenuItem menuItem = menu.add("Search").setIcon(R.mipmap.ic_city_search).setActionView(sv);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		// The listener filters on each keystroke and collapses the search view on submit.
		sv.setOnQueryTextListener(new CitySearchListener(this, menuItem));
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				// Same city-chosen test as onCreate. Otherwise the home press is consumed and
				// ignored, since flag stays true.
				if (!"".equals(App.cityName) && !"".equals(App.cityEnName)) {
					finish();
				}
				break;
			default:
				flag = super.onOptionsItemSelected(item);
				break;
		}
		return flag;
	}

	public final void selectCity(final CityInfo city) {
		// Offline mode cannot show a city without its database, so the user must download it or
		// switch to online mode. OnlineModeClickListener sets App.isOnline and calls back here,
		// which then takes the else branch.
		if (!App.isOnline && !App.instance.hasOfflineData(city.getEnName())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(CityManager.this);
			builder.setPositiveButton("确认下载", new ConfirmDownloadClickListener(this, city));
			builder.setNegativeButton("在线模式", new OnlineModeClickListener(this, city));
			builder.setMessage("离线模式需要数据库，请先下载" + city.getName() + "数据库，或者切换到在线模式。");
			builder.show();

		} else {
			// Main is started only when no city was set before, the same test that hides up
			// navigation.
			if ("".equals(App.cityName) && "".equals(App.cityEnName)) {
				Intent intent = new Intent(this, Main.class);
				startActivity(intent);
			}
			App.instance.setCity(city.getName(), city.getEnName());
			finish();
		}
	}

	public final void showDeleteDialog(final CityInfo city) {
		AlertDialog.Builder builder = new AlertDialog.Builder(CityManager.this);
		builder.setPositiveButton("确认删除", new ConfirmDeleteClickListener(this, city));
		builder.setNegativeButton("取消", null);
		builder.setMessage("是否删除" + city.getName() + "离线数据库");
		builder.show();
	}

	/**
	 * Logged out, the user is sent to login. With no update info it is fetched first, and
	 * CityDbUpdateHandler calls back here. Unpaid, the payment dialog shows. Paid, the file is
	 * downloaded.
	 */
	public final void downloadCity(final CityInfo city) {
		if (!AccountInfo.isLoggedIn()) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, OauthRegister.class);
			startActivity(intent);
		} else {
			if (city.getDbUpdate() == null) {
				requestCityDb(city, true);
			} else if (!city.getDbUpdate().isPay()) {
				showPaymentDialog(city);
			} else {
				String url = city.getDbUpdate().getUrl();
				// Named after the URL's last path segment, e.g. a URL ending in /beijing.db gives
				// <download dir>beijing.db. The two strings are concatenated, so getDownloadDir
				// must end in a separator.
				String fileName = StoragePaths.getDownloadDir()
						+ url.substring(url.lastIndexOf("/") + 1);
				final File f = new File(fileName);
				// An empty file is created up front. A createNewFile failure is only printed, and
				// the download still starts.
				if (!f.exists()) {
					try {
						f.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				RequestHandle requestHandle = HttpHelper.download(CityManager.this, city
						.getDbUpdate().getUrl(), new CityDbDownloadHandler(this, f, city));

				// Keyed by English name, the same key the handler removes on completion and
				// cancelDownload looks up.
				downloadingRequesthandle.put(city.getEnName(), requestHandle);
			}
		}
	}

	/**
	 * Does nothing when no handle was recorded for the city.
	 */
	public final void cancelDownload(CityInfo city) {
		RequestHandle handle = downloadingRequesthandle.get(city.getEnName());
		if (handle != null) {
			handle.cancel(true);
		}
	}

	public final boolean isDownloading(CityInfo city) {
		return getDownloadProgress(city.getEnName()) != 0
				&& downloadingRequesthandle.get(city.getEnName()) == null;
	}

	public final void showPaymentDialog(final CityInfo city) {

		AlertDialog.Builder builder = new AlertDialog.Builder(CityManager.this);
		builder.setMessage("只需10元购买离线数据，享受全年无网络极速搜索");
		builder.setPositiveButton("去购买", new BuyClickListener(this, city));
		builder.setNegativeButton("下次再说", new BuyLaterClickListener(this, city));
		builder.show();
	}

	public final void deleteCity(CityInfo cityInfo) {
		// While offline, the current city's database is in use, so deletion is refused. Cities are
		// compared by Chinese name.
		if (!App.isOnline && cityInfo.getName().equals(App.cityName)) {
			Toast.makeText(CityManager.this, "删除失败，数据库正在使用", Toast.LENGTH_SHORT).show();
		} else {
			cityInfo.setDownloaded(false);
			// Clearing the update info makes downloadCity fetch it again before any new download.
			cityInfo.setDbUpdate(null);
			// Removed from the downloaded group only. The same object stays in the hot and all
			// groups with its flag cleared.
			childs.get(1).remove(cityInfo);
			// Same path CityDbDownloadHandler renames to: <db dir><English name>.sqlite.
			File file = new File(StoragePaths.getDbDir() +
					cityInfo.getEnName() + ".sqlite");
			if (file.exists()) {
				file.delete();
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * With isDownload true, a logged-out user is sent to login. With false, the call does nothing
	 * while logged out.
	 */
	final void requestCityDb(final CityInfo city, final boolean isDownload) {
		if (!AccountInfo.isLoggedIn()) {
			if (isDownload) {
				Toast.makeText(CityManager.this, "请先登录", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(CityManager.this,
						OauthRegister.class);
				startActivity(intent);
			}
		} else {
			// Sends the locally stored db version with the user and client key. The handler stores
			// the reply on the city.
			ApiClient.getInstance().getCityDbUpdate(city.getEnName(),
					App.instance.getDbVersion(city.getEnName()),
					AccountInfo.getUserId(),
					App.instance.getClientKey(),
					new CityDbUpdateHandler(this, city, isDownload));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while search results are shown restores the full groups and is consumed instead of
		// leaving. The title suffix set in showSearchResult marks the results.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN && adapter != null && adapter.getGroup(0).endsWith("搜索结果")) {
			adapter = new CityManagerAdapter(CityManager.this, lv_city, groups, childs);
			lv_city.setAdapter(adapter);
			lv_city.expandGroup(0);
			lv_city.expandGroup(1);
			lv_city.expandGroup(2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result while logged in and in menu mode counts here. cityInfo was set when the
		// logged-out purchase dialog was shown.
		if (resultCode == RESULT_OK && AccountInfo.isLoggedIn() && isFromMenu) {
			cityInfo.setDbUpdate(null);
			// The cleared update info forces a fresh request later. LoginHelper takes over with
			// the paid city's English name, and this screen closes.
			LoginHelper.onCityPaid(CityManager.this, cityInfo.getEnName());
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Null unless startLocation ran.
		if (locationManager != null) {
			locationManager.stop();
		}
		super.onDestroy();
	}
}

/** 城市列表取到了：存下（与取的日期），然后显示；取不到时显示存着的 */
class CityDLTextHttpResponseHandler extends ResultCallback<List<CityInfo>> {
	final CityManager manager;

	CityDLTextHttpResponseHandler(CityManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(List<CityInfo> result) {
		AppSettings.putString("comm", "cityList", JSON.toJSONString(result));
		// The date is written only on success, so a failed fetch is tried again on the next
		// onCreate.
		AppSettings.putString("comm", "cityDbUpateTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	@Override
	public void onFinish() {
		// Runs when the request ends, so a failed fetch still shows the list stored earlier.
		manager.loadCityList();
	}
}

/**
 * 整理城市列表：定位城市、已下载、热门城市、全部城市四组，已下载的标上；然后显示并开始定位
 */
class LoadCitiesTask extends AsyncTask<Void, Void, List<List<CityInfo>>> {
	final CityManager manager;

	LoadCitiesTask(CityManager manager) {
		this.manager = manager;
	}

	@Override
	protected List<List<CityInfo>> doInBackground(Void... params) {
		// Defaults to an empty JSON array, so with nothing stored every group except the
		// placeholder is empty.
		List<CityInfo> all = JSON.parseArray(App.instance.getString("cityList", "[]"), CityInfo.class);
		List<CityInfo> located = new ArrayList<CityInfo>();
		// Placeholder with an empty English name, shown until CityLocationListener finds a match.
		CityInfo locating = new CityInfo();
		locating.setName("定位中...");
		locating.setEnName("");
		located.add(locating);
		List<CityInfo> downloaded = new ArrayList<CityInfo>();
		List<CityInfo> hot = new ArrayList<CityInfo>();
		for (CityInfo city : all) {
			// The flag is recomputed from the device on each load.
			city.setDownloaded(App.instance.hasOfflineData(city.getEnName()));
			if (city.isDownloaded()) downloaded.add(city);
		}
		// The hot group follows E_HOT's order. A name missing from the list is skipped, and a
		// repeated English name in the list would add the city twice.
		for (String name : CityManager.E_HOT) {
			for (CityInfo city : all) {
				if (city.getEnName().equals(name)) hot.add(city);
			}
		}
		// This order is the index contract the rest of the screen uses.
		List<List<CityInfo>> childs = new ArrayList<List<CityInfo>>();
		childs.add(located);
		childs.add(downloaded);
		childs.add(hot);
		childs.add(all);
		return childs;
	}

	@Override
	protected void onPostExecute(List<List<CityInfo>> childs) {
		// Titles are added in the same order as the task's groups.
		manager.groups.clear();
		manager.groups.add("定位城市");
		manager.groups.add("已下载");
		manager.groups.add("热门城市");
		manager.groups.add("全部城市");
		manager.childs = childs;
		// null shows the full groups. The update checks and the current-city check that follow
		// read the new childs.
		manager.showSearchResult(null);
		manager.startLocation();
		manager.checkLoadedCityDb();
		manager.checkCurrentCity(childs);
	}
}

/** 定位到了：定位城市组换成所在城市 */
class CityLocationListener extends ResultCallback<CurrentPosition> {
	final CityManager manager;

	CityLocationListener(CityManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(CurrentPosition position) {
		// Group 0's list object is changed in place, so the adapter, which holds the same list,
		// sees the change.
		List<CityInfo> located = manager.childs.get(0);
		for (CityInfo city : manager.childs.get(3)) {
			// Prefix test of the located city name against each Chinese name, e.g. 南京市 starts with
			// 南京. The first match in the all group wins; with no match the placeholder stays.
			if (position.getCity().startsWith(city.getName())) {
				located.clear();
				located.add(city);
				break;
			}
		}
		// Stops after the first fix whether or not a city matched.
		manager.locationManager.stop();
		// The adapter may not exist yet when the fix arrives.
		if (manager.adapter != null) manager.adapter.notifyDataSetChanged();
	}
}

/** 未登录时的“去购买”：先登录，登录后回来（onActivityResult）再查购买状态 */
class MenuBuyClickListener implements DialogInterface.OnClickListener {
	final CityManager manager;
	final Context context;

	MenuBuyClickListener(CityManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The result returns to CityManager.onActivityResult.
		manager.startActivityForResult(new Intent(context, OauthRegister.class), OauthRegister.REGISTER_REQUEST_CODE);
	}
}

/** “去购买”：在购买页（网页，带登录会话）购买；是否已购买由服务器的数据库更新信息回答 */
class BuyClickListener implements DialogInterface.OnClickListener {
	/**
	 * Base of the purchase page. The city's English name is appended as the last query value.
	 */
	static final String PAY_URL = "http://vip.busgo.example/offline?ecity=";
	final CityManager manager;
	final CityInfo city;

	BuyClickListener(CityManager manager, CityInfo city) {
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoginHelper.openUrl(manager, PAY_URL + city.getEnName(), true);
	}
}

/** “下次再说”：这次不下载 */
class BuyLaterClickListener implements DialogInterface.OnClickListener {
	final CityManager manager;
	final CityInfo city;

	BuyLaterClickListener(CityManager manager, CityInfo city) {
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/** 搜索框：按输入的城市名或拼音筛选 */
class CitySearchListener implements SearchView.OnQueryTextListener {
	final CityManager manager;
	final MenuItem menuItem;

	CitySearchListener(CityManager manager, MenuItem menuItem) {
		this.manager = manager;
		this.menuItem = menuItem;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		manager.showSearchResult(query);
		// Submit filters with the full text and then collapses the search view.
		menuItem.collapseActionView();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Each change filters again; an empty text restores the full groups.
		manager.showSearchResult(newText);
		return true;
	}
}

/**
 * Positive button of selectCity's offline prompt; it starts the download flow for that city.
 */
class ConfirmDownloadClickListener implements DialogInterface.OnClickListener {
	final CityManager manager;
	final CityInfo city;

	ConfirmDownloadClickListener(CityManager manager, CityInfo city) {
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.downloadCity(city);
	}
}

/** 不下载，改用在线模式选这个城市 */
class OnlineModeClickListener implements DialogInterface.OnClickListener {
	final CityManager manager;
	final CityInfo city;

	OnlineModeClickListener(CityManager manager, CityInfo city) {
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Switching to online first makes selectCity select the city instead of showing the dialog
		// again.
		App.isOnline = true;
		manager.selectCity(city);
	}
}

/**
 * Positive button of showDeleteDialog. deleteCity may still refuse the city in use.
 */
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
	final CityManager manager;
	final CityInfo city;

	ConfirmDeleteClickListener(CityManager manager, CityInfo city) {
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		manager.deleteCity(city);
	}
}

/** 下载城市离线数据库：进度显示在列表里，下完换成 <城市>.sqlite */
class CityDbDownloadHandler extends FileAsyncHttpResponseHandler {
	final CityManager manager;
	final CityInfo city;

	CityDbDownloadHandler(CityManager manager, File file, CityInfo city) {
		super(file);
		this.manager = manager;
		this.city = city;
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		// An unknown total size of 0 or less skips the update and avoids dividing by zero.
		if (totalSize <= 0) return;
		// Clamped to at least 1 so a running download never reads as 0, the value for none. E.g.
		// 50 000 of 2 000 000 bytes gives 2, and 1 000 gives 0, raised to 1.
		manager.downloading.put(city.getEnName(), (int) Math.max(1, bytesWritten * 100 / totalSize));
		manager.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		// Entries are cleared first so the list stops showing progress even if the rename fails.
		manager.downloading.remove(city.getEnName());
		manager.downloadingRequesthandle.remove(city.getEnName());
		// Moves the file to <db dir><English name>.sqlite, the name deleteCity removes. If the
		// rename fails, the file stays in the download dir and only the list is refreshed.
		if (file.renameTo(new File(StoragePaths.getDbDir(), city.getEnName() + ".sqlite"))) {
			// The version is taken from the update info before the next lines clear it, and stored
			// per city under dbVersion_<English name>.
			AppSettings.putString("comm", "dbVersion_" + city.getEnName(), city.getDbUpdate().getVer());
			city.setDownloaded(true);
			city.setDbUpdate(null);
			// Guarded so a repeated download does not list the city twice.
			if (!manager.childs.get(1).contains(city)) manager.childs.get(1).add(city);
			Toast.makeText(manager, city.getName() + "离线数据下载完成", Toast.LENGTH_SHORT).show();
		}
		manager.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		manager.downloading.remove(city.getEnName());
		manager.downloadingRequesthandle.remove(city.getEnName());
		// The partial file is deleted so the next try starts with a new file.
		file.delete();
		manager.adapter.notifyDataSetChanged();
		Toast.makeText(manager, city.getName() + "离线数据下载失败", Toast.LENGTH_SHORT).show();
	}
}

/** 城市数据库的更新信息：记到城市上；要下载时接着下载（未购买时 downloadCity 提示购买） */
class CityDbUpdateHandler extends ResultCallback<DbUpdate> {
	final CityManager manager;
	final CityInfo city;
	final boolean isDownload;

	CityDbUpdateHandler(CityManager manager, CityInfo city, boolean isDownload) {
		this.manager = manager;
		this.city = city;
		this.isDownload = isDownload;
	}

	@Override
	public void onSuccess(DbUpdate update) {
		// A null reply goes through onError, so only a download request shows the toast.
		if (update == null) {
			onError("没有" + city.getName() + "的离线数据");
			return;
		}
		// Stored on the shared city object, so downloadCity now takes the payment or download
		// branch instead of asking again.
		city.setDbUpdate(update);
		if (manager.adapter != null) manager.adapter.notifyDataSetChanged();
		// Only requests started by the user go on to download; checkLoadedCityDb's requests only
		// refresh.
		if (isDownload) manager.downloadCity(city);
	}

	@Override
	public void onError(String errMsg) {
		// Silent for background checks.
		if (isDownload) Toast.makeText(manager, errMsg, Toast.LENGTH_SHORT).show();
	}
}
