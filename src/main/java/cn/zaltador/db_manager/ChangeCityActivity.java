/*
 * Runs the city picker screen. Cities appear in an expandable list backed by CityAdapter, with a
 * search box and a footer link. Tapping a city switches to it if its database is present, or
 * offers to download it first. PrepareDownloadTask looks up the update info, then downloadCity
 * starts the file download through NetworkUtil and records it in DownloadManager. Progress reaches
 * the screen as messages to the shared handler. onCreate has to create the adapter before
 * initViews binds it to the list and before DownloadManager is given the adapter, handler and
 * database.
 */
package cn.zaltador.db_manager;

import cn.zaltador.main.R;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaltador.bus.data.BusDatabase;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.db.local.ConnectivityReceiver;
import cn.zaltador.common.download.bean.ProgressUI;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.update.UpdateChecker;
import cn.zaltador.common.update.bean.UpdateInfo;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.StorageUtil;
import cn.zaltador.db_manager.download.DownloadManager;
import cn.zaltador.db_manager.download.ViewHolder;
import cn.zaltador.db_manager.bean.CityDownLoadInfo;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.avtivity.BaseActivity;
import cn.zaltador.main.avtivity.MiddleMoudleActivity;

import java.util.ArrayList;
import java.util.List;

public class ChangeCityActivity extends BaseActivity {
	public ExpandableListView cityListView;
	private EditText searchEdit;
	DownloadManager downloadManager;
	private CityAdapter adapter;
	List<CityInfo> cityList, searchResults;
	ConnectivityReceiver database;
	CityInfo currentCity;
	List<String> cityNames = null;
	List<List<CityInfo>> cityGroups = null;
	private boolean queryMode = false;
	/**
	 * Static, so a request made while another screen is on top is seen by whichever instance
	 * resumes next; onResume then finishes it.
	 */
	public static boolean finishRequested = false;
	BusApp app;
	AppContext busData;
	ProgressDialog progressDialog;
	Handler handler = new CityHandler(this);

	// Removes the cached entry of a city from the city cache preferences.
	static void removeCityCache(ChangeCityActivity activity, String enName) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"cn.zaltador.dbmanager.citycache", Context.MODE_PRIVATE).edit();
		editor.remove(enName);
		editor.commit();
	}

	// Stores "size;date" for a city in the city cache preferences.
	static void saveCityCache(ChangeCityActivity activity, String enName,
			double size, String date) {
		PreferenceUtil.saveString(activity, "cn.zaltador.dbmanager.citycache",
				enName, String.valueOf(size) + ";" + date);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Finds the views again and reattaches the listeners and the existing adapter after a
		// configuration change.
		initViews();
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		if(finishRequested)
		{
			finish();
		}
		
	}



	private void initViews() {
		cityListView = (ExpandableListView) this
				.findViewById(R.id.city_listview);
		cityListView.setGroupIndicator(null);
		cityListView.setOnGroupClickListener(new GroupClickListener(this));
		TextView strTextView = new TextView(this);
		strTextView.setBackgroundColor(Color.WHITE);
		strTextView.setTextColor(Color.BLUE);
		strTextView.setText("直接访问 m.changtu.example进行查询");
		strTextView.setGravity(Gravity.CENTER);
		strTextView.setTextSize(16);
		strTextView.setHeight(60);
		// The footer is added before setAdapter at the end of this method, because older ListView
		// versions reject footers added after an adapter is set.
		cityListView.addFooterView(strTextView);
		strTextView.setOnClickListener(new FooterClickListener(this));
		searchEdit = (EditText) this
				.findViewById(R.id.citychange_query_editText);
		// The watcher gets the footer view as well as the activity, so searching can act on the
		// footer too.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this,
				strTextView));
		searchEdit.setOnEditorActionListener(new EditorActionListener(this));
		cityListView.setAdapter(adapter);
	}

	public final void startLoading() {
		new LoadingThread(this).start();
	}

	public final UpdateInfo buildUpdateInfo(CityInfo cityInfo) {
		BusDatabase bus = new BusDatabase(busData);
		// Opens the city's bus database by its English name, so that database's version name and
		// code can be passed to the update check.
		bus.open(cityInfo.enName, true);
		return new UpdateChecker(this).check(busData, cityInfo.enName, cityInfo.name,
				bus.getVersionName(), bus.getVersionCode());
	}

	public final void onCityClicked(int groupId, ViewHolder holder, CityInfo cityInfo) {
		// If the city's data is missing, the user can only confirm a download; nothing is
		// switched.
		if (!PreferenceUtil.hasCityData(cityInfo.enName)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setPositiveButton("确认", new DownloadConfirmListener(this,
					groupId, holder, cityInfo));
			builder.setNegativeButton("取消", null);
			builder.setMessage("请先下载" + cityInfo.name + "数据库");
			builder.show();
		} else {
			PreferenceUtil.saveString(this, "Query_Mode", "Query_Mode_Key",
					"Query_Mode_default_value");
			HistoryStore historyStore = app.getHistoryStore();
			// changeCity runs before the history store refresh and the app city update, so both
			// see the new city.
			busData.changeCity(cityInfo.enName);
			historyStore.refresh();
			app.updateCity(true, cityInfo.name);
			// In query mode the picker returns RESULT_OK to its caller; otherwise it opens the
			// main module screen directly.
			if (queryMode)
				returnResult();
			else
				BusApp.getActivityManager().openActivity(MiddleMoudleActivity.class);
		}
	}

	@Override
	public void initParams() {	
		Intent intent = getIntent();
		// Defaults to false, which gives the normal title with a map button and opens the main
		// screen after a pick.
		queryMode = intent.getBooleanExtra(CommonExtraKeys.QUERY_MODE, false);
	}

	// Looks up the latest update info in the background, then starts the download.
	public final void requestDownload(int groupId, ViewHolder holder,
			CityInfo cityInfo) {
		new PrepareDownloadTask(this, cityInfo, holder, groupId)
				.execute(new CityInfo[] { cityInfo });
	}

	public final void downloadCity(int groupId, final ViewHolder holder,
			CityInfo currentCity, UpdateInfo latestInfo) {
		// Saves the file as "<enName>.dat" in the "downtmp" folder under the storage base path.
		// The returned id is what cancelAllDownloads later passes to NetworkUtil.cancelDownload.
		int downloadId = NetworkUtil.startDownload(latestInfo.getURL(), StorageUtil.getBasePath()
				+ "downtmp", currentCity.enName + ".dat", false, true,
				currentCity.name + "数据库",
				new DownloadListener(this, holder, currentCity),
				new DownloadErrorListener(this, holder));
		CityDownLoadInfo cityDownLoadInfo = new CityDownLoadInfo();
		cityDownLoadInfo.setDownloadId(downloadId);
		cityDownLoadInfo.setEnCityName(currentCity.enName);
		cityDownLoadInfo.setGroupId(groupId);
		// Records the id, city and list group, so the download can be found again and cancelled
		// later.
		downloadManager.addDownload(cityDownLoadInfo);
	}

	public final void loadCityInfo(CityInfo cityInfo) {
		// A city with an empty English name is skipped, so no thread starts for it.
		if (!("".equals(cityInfo.enName)))
			new LoadCityThread(this, cityInfo).start();
	}

	public final void sendProgress(ProgressUI progressUI) {
		Message msg = handler.obtainMessage();
		msg.obj = progressUI;
		// Code 15 is the one CityHandler must handle to read the ProgressUI in msg.obj; changing
		// it on only one side stops progress updates from reaching the screen.
		msg.what = 15;
		handler.sendMessage(msg);
	}

	/**
	 * Resets a list row to its starting state before a new download: a cancel button, 0.0/0.0M, 0%
	 * and an empty bar, with the downloading area visible.
	 */
	public final void resetDownloadView(ViewHolder holder) {
		holder.cancelButton.setCompoundDrawablesWithIntrinsicBounds(0,
				R.drawable.news_cancel_icon, 0, 0);
		holder.cancelButton.setTextColor(getResources().getColor(R.color.std_blue));
		holder.cancelButton.setText("取消");
		holder.sizeText.setText("0.0/0.0M");
		holder.progressText.setText("0%");
		holder.progressBar.setProgress(0);
		holder.downloadingLayout.setVisibility(View.VISIBLE);
	}

	// Cancels every running city download and forgets it.
	public final void cancelAllDownloads() {
		// The entries are copied into a list before any removal, so the key loop is finished
		// before removeDownload runs.
		List<CityDownLoadInfo> downloads = new ArrayList<CityDownLoadInfo>();
		for (String key : downloadManager.downloads.keySet()) {
			downloads.add(downloadManager.downloads.get(key));
		}
		for (int i = 0; i < downloads.size(); i++) {
			downloadManager.removeDownload(downloads.get(i));
			NetworkUtil.cancelDownload(downloads.get(i).getDownloadId());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so the activity stays open unless the user confirms
			// the exit dialog.
			result = true;
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
			alertBuilder.setPositiveButton("确认", new ExitConfirmListener(this));
			alertBuilder.setNegativeButton("取消", null);
			alertBuilder.setMessage("确定要退出畅途出行吗？");
			alertBuilder.show();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void initTitleUI(Button left, Button right, TextView titleLeft,
			TextView titleMiddle, ImageView title) {
		titleMiddle.setText("选择城市");
		titleMiddle.setVisibility(View.VISIBLE);
		// In query mode the left button is hidden, but the listener below is still attached.
		if(queryMode)
		{
			left.setVisibility(View.GONE);
		}
		else
		{
			left.setBackgroundResource(R.drawable.main_title_map_icon_selector);
		}
		left.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void addContentView(RelativeLayout mainViewParent) {
		mainViewParent.addView(getLayoutInflater().inflate(
				R.layout.city_list_activity, null), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	public final void returnResult() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new CityAdapter(ChangeCityActivity.this);
		app = ((BusApp) getApplication());
		busData = BusApp.getAppContext();
		// Clears the loaded flag and the app's current city name before the pick, so no city
		// counts as selected while this screen is open.
		AppContext.cityLoaded = false;
		app.updateCity(true, "");
		database = busData.getDatabase();
		currentCity = busData.getCurrentCity();
		downloadManager = new DownloadManager(this, handler, database, adapter);
		initViews();
		// The database setup thread starts after initViews, so the list and adapter already exist
		// when its results arrive.
		new InitDatabaseThread(this).start();;
		loadCityInfo(currentCity);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// When the screen opened with request code 9 returns RESULT_OK, this picker closes too.
		case 9:
			if (RESULT_OK == resultCode) {
				finish();
			}
			break;
		default:
			break;
		}
	}

}
