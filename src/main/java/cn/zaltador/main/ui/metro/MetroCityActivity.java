/*
 * City picker for offline metro databases. onCreate works out the current city's metro info,
 * builds a hot-city list and marks each city that already has a local database as "localcity".
 * Tapping a local city makes it current and closes the screen; tapping any other city offers a
 * download or online mode. A download runs in stages: DownloadConfirmListener checks and sets the
 * global App.isDownloading flag and asks for download info, DownloadInfoCallback reads "ver" and
 * "url" from it, and DownloadProgressListener writes the file with a progress notification and
 * moves it into the metro directory. A long press on a local city offers to delete it. The
 * activity, its adapter and these listeners share one metroCity list whose kind strings they
 * change.
 */
package cn.zaltador.main.ui.metro;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.HttpHelper;
import cn.zaltador.main.R;
import cn.zaltador.main.adapter.CityBaseAdapter;
import cn.zaltador.main.b.CityDbManager;
import cn.zaltador.main.b.CityQuery;
import cn.zaltador.main.bean.CityInfo2;
import cn.zaltador.main.bean.MetroInfo;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.ui.BaseFragmentActivity;
import cn.zaltador.main.view.MetroCityActivityView;
import cn.zaltador.main.view.MetroCityActivityView.OnItemClickListener;

import com.actionbarsherlock.view.MenuItem;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.DialogInterface;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.util.StoragePaths;

public class MetroCityActivity extends BaseFragmentActivity implements OnItemClickListener{
    public static final String TAG = MetroCityActivity.class.getSimpleName();
    private final boolean DEBUG = true;
    private final String SERVER_URL = "https://update.transit.example/checkupdate.php?";
	private MetroInfo mMetroInfo;
	private CityDbManager mCityDBManager;
	List<CityInfo2> metroCity;
	CityBaseAdapter cityBaseAdapter ;
	Map<String,Integer> downloading = new HashMap<String, Integer>();
	/**
	 * Null until startDownload sets it; the progress, success and failure callbacks all read it.
	 */
	NotificationManager notificationManager;

	// 刷新下载通知中的进度条和百分比
	static void updateDownloadNotification(MetroCityActivity activity, RemoteViews views, CityInfo2 cityInfo,
			int max, int progress, int percent) {
		// The last argument false makes the bar determinate. Callers pass max 100 with progress
		// equal to percent, so the bar and the text agree.
		views.setProgressBar(R.id.notify_download_progress, max, progress, false);
		views.setTextViewText(R.id.notify_download_text, cityInfo.getCity() + "\u6570\u636e\u5e93\u4e0b\u8f7d " + percent + "%");
		// Each progress callback posts the same RemoteViews object again through
		// AppSettings.showNotification.
		AppSettings.showNotification(activity, activity.notificationManager, "\u4e0b\u8f7d\u4e2d...", views);
	}

	static void requestCityDatabase(MetroCityActivity activity, String url, CityInfo2 cityInfo, File file) {
		// The response goes to DownloadInfoCallback, which saves the version and starts the file
		// download.
		HttpHelper.getInstance().request(url, new DownloadInfoCallback(activity, cityInfo, file));
	}

	// 将所有匹配的城市标记为已删除
	static void markDeletedCity(String ecity, List<CityInfo2> cities) {
		// Marks every entry with this ecity, not just the first, since a name query can add more
		// than one row.
		for (CityInfo2 cityInfo : cities) {
			if (ecity.equals(cityInfo.getECity())) {
				cityInfo.setKind("delcity");
			}
		}
	}

	static void startDownload(MetroCityActivity activity, String url, CityInfo2 cityInfo, File file) {
		// Fetched here, before the download begins, because every download callback uses this
		// field.
		activity.notificationManager = (NotificationManager) activity.getSystemService("notification");
		HttpHelper.download(activity, url, new DownloadProgressListener(activity, file, cityInfo));
	}

	static RemoteViews createNotificationViews(MetroCityActivity activity) {
		return new RemoteViews(activity.getPackageName(), R.layout.notification_metro_download);
	}

	void showToast(String str){
		Toast.makeText(this,str,Toast.LENGTH_SHORT).show();
	}
	static void applyCurrentCity(){
		// Callers call AppSettings.setCurrentCity first; this then hands the db name and English
		// db name from AppSettings.getMetroInfo to App.instance.
		App.instance.setCity(AppSettings.getMetroInfo().getDbName(),
					AppSettings.getMetroInfo().getEDbName());
	}

    // 将本地已有数据库的城市标记为 localcity
    private static void markLocalCities(List<String> localCities, List<CityInfo2> cities) {
        // Nested scan over both lists; a local name that matches several entries marks all of
        // them.
        for (String s: localCities) {
            for (CityInfo2 cityInfo: cities) {
                if (s.equals(cityInfo.getECity()))
                    cityInfo.setKind("localcity");
            }
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_metrocity);
		
		mCityDBManager = CityDbManager.getInstance(this);
		MetroInfo metroInfo = null;
		// When the city database is not ready, only a toast is shown and mMetroInfo stays null,
		// which is then passed to the adapter and to delete dialogs.
		if (!mCityDBManager.isReady()) {
			showToast("\u8c8c\u4f3c\u51fa\u9519\u5566\uff0c\u8bf7\u91cd\u8bd5\uff01");
		}else{
			metroInfo = AppSettings.getMetroInfo();
			String currentDbName = metroInfo.getDbName();
			// An empty db name means the metro info holds no current city. The "selectedcity"
			// values are used instead and copied into the "comm" group.
			if (currentDbName.equals("")) {
				currentDbName = AppSettings.getString("selectedcity", "dbname", "");
				String currentEdbName =  AppSettings.getString("selectedcity", "edbname", "");
				metroInfo.setDbName(currentDbName);
				metroInfo.setEDbName(currentEdbName);
				AppSettings.putString("comm", "mCurrentCity", currentDbName);
				AppSettings.putString("comm", "eCurrentCity", currentEdbName);
			}
			String kind = metroInfo.getKind();
			// An empty kind is looked up from the city table by db name. Only the first row is
			// used, and it is also saved as "currentProvince".
			if(kind.equals("")){
				Cursor cursor = CityQuery.queryCitiesByName(currentDbName);
				if (cursor.moveToNext()) {
					kind = cursor.getString(cursor.getColumnIndex("kind"));
					metroInfo.setKind(kind);
					AppSettings.putString("comm", "currentProvince", kind);
				}
				// The cursor is closed whether or not a row was found.
				cursor.close();
			}
		}
		mMetroInfo = metroInfo;
		/**
		 * 准备热门城市列表，和在本地已有数据的城市
		 */
		String cityList = MobclickAgent.getConfigParams(this, "citylist");
		// A null or empty config param falls back to the built-in comma-separated list.
		if (cityList == null || cityList.equals("")) {
			cityList = "北京,上海,广州,深圳,南京,天津,沈阳,成都,西安,香港,重庆,苏州,武汉,长春,大连,台北,高雄,昆明,杭州";
			
		}
		// The list is split on ASCII commas. A name may return several rows or none, so cities can
		// have more or fewer entries than names.
		List<String> hotCityList = Arrays.asList(cityList.split(","));
		List<CityInfo2> cities = new ArrayList<CityInfo2>();
		
		for (int i = 0; i < hotCityList.size(); i++) {
			Cursor cursor = CityQuery.queryCitiesByName(hotCityList.get(i));
			while (cursor.moveToNext()){
				CityInfo2 cityInfo = new CityInfo2();
				cityInfo.setCity(cursor.getString(cursor.getColumnIndex("city")));
				cityInfo.setECity(cursor.getString(cursor.getColumnIndex("ecity")));
				cityInfo.setKind(cursor.getString(cursor.getColumnIndex("kind")));
				cities.add(cityInfo);
			}
			cursor.close();
		}
		metroCity = cities;
        // The marking replaces the queried kind with "localcity" for every name in
        // AppSettings.getDatabaseList.
        markLocalCities(AppSettings.getDatabaseList(), metroCity);
		cities = metroCity;
		MetroInfo currentMetroInfo = mMetroInfo;
		final MetroCityActivityView mView = new MetroCityActivityView(this);
		mView.setOnItemClickListener(this);
		// The extras' "flag" controls the home button; a missing key reads as false from
		// getBoolean.
		if (getIntent().getExtras()!=null) {
			mView.setHomeEnable(getIntent().getExtras().getBoolean("flag"));
		}
		cityBaseAdapter = new CityBaseAdapter(
				this, cities, currentMetroInfo);
		mView.setCityBaseAdapter(cityBaseAdapter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCityDBManager != null) {
			mCityDBManager.close();
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean flag = true;
		switch (item.getItemId()) {
		case android.R.id.home :
			finish();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}
		return flag;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes metroCity directly, which is valid because the adapter shows that same
		// list.
		final CityInfo2 cityInfo = metroCity.get(position);
		final String city = cityInfo.getCity();
		final String ecity = cityInfo.getECity();
		String localcity = "localcity";
		// Only "localcity" switches at once; every other kind, "delcity" included, leads to the
		// download dialog.
		if (localcity.equals(cityInfo.getKind())) {
			AppSettings.setCurrentCity(ecity);
			applyCurrentCity();
			finish();
		}else{
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			// Download is on the negative button and online mode is on the positive button.
			dialog.setMessage("\u5f53\u524d\u6ca1\u6709\u8be5\u57ce\u5e02\u7684\u79bb\u7ebf\u6570\u636e\uff0c\u662f\u5426\u4e0b\u8f7d"+city+"\u6570\u636e\u5e93？")
					.setNegativeButton("\u786e\u5b9a\u4e0b\u8f7d", 
							new DownloadConfirmListener(this, cityInfo, ecity))
					.setPositiveButton("\u4e0d\u4e0b\u8f7d,使用在线模式", 
							new OfflineModeListener(this, ecity))
					.show();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// For a city that is not local, false is returned and the long press is not consumed.
		boolean flag = false;
		String localcity = "localcity";
		final CityInfo2 cityInfo = metroCity.get(position);
		if (localcity.equals(cityInfo.getKind())) {
			flag = true;
			final MetroInfo currentMetroInfo = mMetroInfo;
			final String city = cityInfo.getCity();
			final String ecity = cityInfo.getECity();
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			// Cancel has a null listener, so it only closes the dialog.
			dialog.setMessage("是否删除"+city+"数据库？")
					.setPositiveButton("删除", new DeleteCityListener(this, currentMetroInfo, ecity,city))
					.setNegativeButton("取消", null)
					.show();
		}
		return flag;
	};
}

/** 下载城市的地铁数据库（先取下载地址） */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
	/**
	 * ecity is appended as the city query value.
	 */
	static final String INFO_URL = "https://update.transit.example/checkupdate.php?city=";
	final MetroCityActivity activity;
	final CityInfo2 cityInfo;
	final String ecity;

	DownloadConfirmListener(MetroCityActivity activity, CityInfo2 cityInfo, String ecity) {
		this.activity = activity;
		this.cityInfo = cityInfo;
		this.ecity = ecity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// App.isDownloading allows only one download at a time. It is set here before the request
		// and cleared on every error, success or failure path.
		if (App.isDownloading) {
			activity.showToast("已有城市数据正在下载");
			return;
		}
		App.isDownloading = true;
		// The file is named after ecity in the download directory and is renamed into the metro
		// directory once the download finishes.
		MetroCityActivity.requestCityDatabase(activity, INFO_URL + ecity, cityInfo,
				new File(StoragePaths.getDownloadDir(), ecity));
	}
}

/** 下载信息 {ver, url} 取到：开始下载 */
class DownloadInfoCallback extends ResultCallback<String> {
	final MetroCityActivity activity;
	final CityInfo2 cityInfo;
	final File file;

	DownloadInfoCallback(MetroCityActivity activity, CityInfo2 cityInfo, File file) {
		this.activity = activity;
		this.cityInfo = cityInfo;
		this.file = file;
	}

	@Override
	public void onSuccess(String result) {
		JSONObject info;
		try {
			// A parse failure is reported as "no data for this city" through onError, so the
			// download flag is still cleared.
			info = JSON.parseObject(result);
		} catch (RuntimeException e) {
			onError("没有" + cityInfo.getCity() + "的地铁数据");
			return;
		}
		// The version is stored as "ver_" plus ecity before the download starts, so it stays
		// recorded even if the download fails.
		AppSettings.putString("metro_update_config", "ver_" + cityInfo.getECity(), info.getString("ver"));
		MetroCityActivity.startDownload(activity, info.getString("url"), cityInfo, file);
	}

	@Override
	public void onError(String errMsg) {
		// Clearing the flag lets a new download start.
		App.isDownloading = false;
		activity.showToast(errMsg);
	}
}

/** 下载进度显示在通知里；下完后换上，成为当前地铁城市 */
class DownloadProgressListener extends FileAsyncHttpResponseHandler {
	final MetroCityActivity activity;
	final CityInfo2 cityInfo;
	final RemoteViews views;

	DownloadProgressListener(MetroCityActivity activity, File file, CityInfo2 cityInfo) {
		// The superclass writes the response body into the given file.
		super(file);
		this.activity = activity;
		this.cityInfo = cityInfo;
		this.views = MetroCityActivity.createNotificationViews(activity);
		App.isDownloading = true;
	}

	@Override
	public void onProgress(long bytesWritten, long totalSize) {
		// An unknown or zero total size would divide by zero, so the update is skipped.
		if (totalSize <= 0) return;
		// The product is formed in long before dividing: 3,500,000 of 7,000,000 bytes gives
		// 350,000,000 / 7,000,000 = 50.
		int percent = (int) (bytesWritten * 100 / totalSize);
		MetroCityActivity.updateDownloadNotification(activity, views, cityInfo, 100, percent, percent);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		App.isDownloading = false;
		// cancelAll removes all of this app's notifications, not only the progress one.
		activity.notificationManager.cancelAll();
		// Locking the MetroDatabase instance and closing it before the rename means the file is
		// not replaced while open. DeleteCityListener holds the same lock.
		synchronized (MetroDatabase.getInstance()) {
			MetroDatabase.getInstance().close();
			// When renameTo returns false, the downloaded file is deleted and the user is told it
			// failed; the list and the current city stay unchanged.
			if (!file.renameTo(new File(StoragePaths.getMetroDir(), cityInfo.getECity()))) {
				file.delete();
				activity.showToast(cityInfo.getCity() + "数据库下载失败");
				return;
			}
		}
		// Marks the city local and redraws the list, then makes it the current city.
		cityInfo.setKind("localcity");
		activity.cityBaseAdapter.notifyDataSetChanged();
		AppSettings.setCurrentCity(cityInfo.getECity());
		MetroCityActivity.applyCurrentCity();
		activity.showToast(cityInfo.getCity() + "数据库下载完成");
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
		App.isDownloading = false;
		activity.notificationManager.cancelAll();
		// The partial file is removed so a retry starts clean.
		file.delete();
		activity.showToast(cityInfo.getCity() + "数据库下载失败");
	}
}

/** 不下载，用在线模式查这个城市 */
class OfflineModeListener implements DialogInterface.OnClickListener {
	final MetroCityActivity activity;
	final String ecity;

	OfflineModeListener(MetroCityActivity activity, String ecity) {
		this.activity = activity;
		this.ecity = ecity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sets the global online flag, makes the city current without downloading anything, then
		// closes the picker.
		App.isOnline = true;
		AppSettings.setCurrentCity(ecity);
		MetroCityActivity.applyCurrentCity();
		activity.finish();
	}
}

/** 删除城市的地铁数据库 */
class DeleteCityListener implements DialogInterface.OnClickListener {
	final MetroCityActivity activity;
	final MetroInfo current;
	final String ecity;
	final String city;

	DeleteCityListener(MetroCityActivity activity, MetroInfo current, String ecity, String city) {
		this.activity = activity;
		this.current = current;
		this.ecity = ecity;
		this.city = city;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		synchronized (MetroDatabase.getInstance()) {
			// The database is closed only when the deleted city is the one captured as current
			// when the dialog was built.
			if (ecity.equals(current.getEDbName())) MetroDatabase.getInstance().close();
			// The result of delete is ignored; the list is marked as deleted either way.
			new File(StoragePaths.getMetroDir(), ecity).delete();
		}
		// "delcity" is not "localcity", so the next tap on this city offers a download again.
		MetroCityActivity.markDeletedCity(ecity, activity.metroCity);
		activity.cityBaseAdapter.notifyDataSetChanged();
		activity.showToast("已删除" + city + "数据库");
	}
}
