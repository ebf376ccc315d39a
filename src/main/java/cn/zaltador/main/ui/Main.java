/*
 * Hosts the home screen: a left slide-out menu wrapped around a content area that shows either the
 * bus list or the metro list fragment, with the action bar showing the data type and city.
 * onCreate builds the drawer, registers DataReceiver for data-load and account broadcasts, and
 * fills optional menu entries from remote config params. It then either waits for the app's data
 * load to finish or calls refreshMainView right away. refreshMainView and switchFragment share
 * curFragment, which holds the shown fragment's menu id, or -1/-2 while nothing is attached.
 * App.isOnline picks online or offline data; StatusButtonListener toggles it, and it is forced on
 * when offline data is missing.
 */
package cn.zaltador.main.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.bell.BellExitHandler;
import cn.zaltador.main.db.MetroDatabase;
import cn.zaltador.main.map.CurrentPosition;
import cn.zaltador.main.map.LocationHelper;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.map.ui.Offline;
import cn.zaltador.main.ui.metro.MTRHistoryActivity;
import cn.zaltador.main.ui.metro.MetroCityActivity;
import cn.zaltador.main.ui.metro.MetroListFragment;
import cn.zaltador.main.util.ActivityInit;
import cn.zaltador.main.util.AppSettings;
import cn.zaltador.main.util.MetroUpdater;
import cn.zaltador.main.util.NetworkUtils;
import cn.zaltador.main.util.SyncManager;
import cn.zaltador.main.util.ViewInject;
import cn.zaltador.main.util.ViewInjector;
import cn.zaltador.main.helper.LoginHelper;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.widget.IcsColorDrawable;
import com.actionbarsherlock.view.MenuItem;
import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvarex.escore.recommendwall.RecommendSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;
import android.content.DialogInterface;
import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.api.bean.UserInfo;

public class Main extends BaseFragmentActivity {

	private MenuDrawer mDrawer;
	/**
	 * Registered in onCreate and unregistered in onDestroy; it holds this activity, so it must not
	 * outlive it.
	 */
	private DataReceiver receiver;
	/**
	 * Time of the last Back press that showed the exit toast; starting at 0 makes the first press
	 * always show it.
	 */
	private long exitTime = 0;

	@ViewInject
	private ImageButton btn_status;

	@ViewInject
	private LinearLayout setting_metro;

	@ViewInject
	private LinearLayout setting_offlineMetro;

	FragmentManager mFragmentManager;
	FragmentTransaction mFragmentTransaction;
	/**
	 * Menu id of the attached fragment (R.id.main_bus or R.id.main_metro); -1 means none yet or
	 * bus to be restored, -2 means metro to be restored after a data reload.
	 */
	int curFragment = -1;

	/**
	 * Created lazily on the first saved-point route request, then reused.
	 */
	LocationHelper locationManager;

	public CurrentPosition current;

	@ViewInject
	private LinearLayout ll_user;
	@ViewInject
	private TextView tv_user_name;
	@ViewInject
	private TextView tv_login;
	@ViewInject
	private ImageView iv_user_face;
	
	@ViewInject
	TextView tv_city;
	@ViewInject
	private TextView tv_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 启动友盟后台在线参数服务
		MobclickAgent.updateOnlineConfig(this);

		// Shows the custom city/type view next to the home icon instead of a plain title.
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);


		getSupportActionBar().setCustomView(R.layout.city_type_selection);

		// The drawer wraps the whole window, so its content and menu layouts are set on it rather
		// than through setContentView.
		mDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT,
				MenuDrawer.MENU_DRAG_WINDOW);
		mDrawer.setContentView(R.layout.activity_main__old);
		mDrawer.setMenuView(R.layout.menu_main);

		DisplayMetrics dm = getResources().getDisplayMetrics();// Android获取各种屏幕密度的方法！
		Log.d("DisplayMetrics", dm.widthPixels + "..");
		// Sets the menu width to the screen width minus 50dp, so a strip of content stays visible
		// beside the open menu; e.g. 1080px wide at density 3 gives (int)(1080 - 150.5) = 929px.
		int menuSize = (int) (dm.widthPixels - (dm.density * 50 + 0.5f));// 转换后得50dip 即侧边栏滑动后显示的大小为50dip
		Log.d("DisplayMetrics", menuSize + "..");
		mDrawer.setMenuSize(menuSize); // 这里之所以转成Px说了，是防止MD手机各个分辨率下都是显示为50dip

		mDrawer.setSlideDrawable(R.drawable.menu_unfolding_states);
		mDrawer.setDrawerIndicatorEnabled(true);

		// 接受intent action数据
		receiver = new DataReceiver(this);
		// Loading start, finish and error broadcasts plus account login/logout/update broadcasts
		// all go to DataReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.zaltador.main.data.start");
		filter.addAction("cn.zaltador.main.data.finish");
		filter.addAction("cn.zaltador.main.data.error");
		filter.addAction("cn.zaltador.user_oper_intent");
		registerReceiver(receiver, filter);

		// 初始化ui组建
		ViewInjector.inject(this, mDrawer);

		// tv_city is only set by ViewInjector.inject on the line above; using it earlier would hit
		// a null field.
		tv_city.setOnClickListener(new CityClickListener(this));
		// The image loader must be initialised before updateLoginState, which may load the avatar
		// through it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

		updateLoginState(AccountInfo.isLoggedIn());

		// Each remote config title below is optional; when it is empty or absent, the matching
		// entry keeps its layout default, and the ad and recommend rows stay hidden.
		String title = MobclickAgent.getConfigParams(this,"dktitle");
		if(!TextUtils.isEmpty(title)){
			((TextView)findViewById(R.id.tv_dk_content)).setText(title);
		}
		
		String title2 = MobclickAgent.getConfigParams(this,"dk2title");
		if(!TextUtils.isEmpty(title2)){
			findViewById(R.id.ll_recommend).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_dk2_content)).setText(title2);
		}
		
		String ad1title = MobclickAgent.getConfigParams(this,"mainad1title");
		if(!TextUtils.isEmpty(ad1title)){
			findViewById(R.id.ll_ad1).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_ad_content1)).setText(ad1title);
		}
		
		String ad2title = MobclickAgent.getConfigParams(this,"mainad2title");
		if(!TextUtils.isEmpty(ad2title)){
			findViewById(R.id.ll_ad2).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_ad_content2)).setText(ad2title);
		}
		
		String ad3title = MobclickAgent.getConfigParams(this,"mainad3title");
		if(!TextUtils.isEmpty(ad3title)){
			findViewById(R.id.ll_ad3).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_ad_content3)).setText(ad3title);
		}
		
		String ad4title = MobclickAgent.getConfigParams(this,"mainad4title");
		if(!TextUtils.isEmpty(ad4title)){
			findViewById(R.id.ll_ad4).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_ad_content4)).setText(ad4title);
		}
		
		String ad5title = MobclickAgent.getConfigParams(this,"mainad5title");
		if(!TextUtils.isEmpty(ad5title)){
			findViewById(R.id.ll_ad5).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_ad_content5)).setText(ad5title);
		}
		
		String ad6title = MobclickAgent.getConfigParams(this,"mainad6title");
		if(!TextUtils.isEmpty(ad6title)){
			findViewById(R.id.ll_ad6).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.tv_ad_content6)).setText(ad6title);
		}
		
		// While the app is still loading, a non-cancelable loading view is shown and the main view
		// is built later, when DataReceiver gets the finish broadcast.
		if (!App.instance.isLoadingDataFinished()) {
			Log.d("APP", "isLoadingDataFinished");
			getLoading().setCancelable(false);
			showLoading("数据正在初始化");
		} else {
			refreshMainView();
		}

		// 处理版本更新服务
		SyncManager.getInstance().checkUpdate(this, false);

		// Metro DB auto-update defaults to on, the check interval to "0" (every start) and the
		// last update time to 0 ms.
		boolean isUpdate = Boolean.parseBoolean(AppSettings.getString("metro_update_config",
				"DB_AUTO_UPDATE", "true"));
		String metro_detectInterval = AppSettings.getString("metro_update_config",
				"detectInterval", "0");

		String preupdate = AppSettings.getString("metro_update_config", "lastupdatedate", "0");
		// Updates are checked only when enabled and a network is reachable.
		if (isUpdate && NetworkUtils.isNetworkAvailable(this)) {
			Long curupdate = new Date().getTime();
			// Long.parseLong throws NumberFormatException if the stored last-update value is not a
			// decimal number.
			Long preUpdateL = Long.parseLong(preupdate);
			// wifi网络是否自动升级，默认是自动
			boolean isAutoWifi = Boolean.parseBoolean(AppSettings.getString("metro_update_config",
					"KEY_WIFI_AUTO_UPDATE", "true"));
			// Interval codes map to day counts; e.g. code "2" needs more than 3 x 86,400,000 =
			// 259,200,000 ms since the last update. A stored time of 0 always passes, and any
			// other code skips the check.
			switch (metro_detectInterval) {
			case "0":// 启动检测更新
				MetroUpdater.checkUpdate(Main.this, isAutoWifi);
				break;
			case "1":// 每天检测一次
				if ((curupdate - preUpdateL) > (24 * 60 * 60 * 1000)) {
					MetroUpdater.checkUpdate(Main.this, isAutoWifi);
				}
				break;
			case "2":// 每3天检测一次
				if ((curupdate - preUpdateL) > (24 * 60 * 60 * 1000) * 3) {
					MetroUpdater.checkUpdate(Main.this, isAutoWifi);
				}
				break;
			case "3":// 每星期检测一次
				if ((curupdate - preUpdateL) > (24 * 60 * 60 * 1000) * 7) {
					MetroUpdater.checkUpdate(Main.this, isAutoWifi);
				}
				break;
			}
		}

		ActivityInit.init(this);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no broadcast reaches a destroyed activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 显示离线下载数据库dialog
	 */
	private void showOfflineDownloadDialog(final Class goFragment) {
		// The message names App.cityName; OK opens goFragment's screen to download, Cancel only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("切换到离线模式需要数据库支持,是否下载\"" + App.cityName + "\"数据库？");
		builder.setPositiveButton("确定", new DownloadConfirmListener(this, goFragment));
		builder.setNegativeButton("取消", new DownloadCancelListener(this));

		builder.show();
	}

	/**
	 * 在线状态下当前城市没有离线数据时，提示下载数据库
	 */
	void promptOfflineDownload(int type) {
		// Prompts only while online with the current type's offline data missing; bus data is
		// downloaded from CityManager, metro data from MetroCityActivity.
		switch (type) {
		case R.id.main_bus:
			if (App.isOnline && !App.instance.hasOfflineData(App.cityEnName))
				showOfflineDownloadDialog(CityManager.class);
			break;

		case R.id.main_metro:
			if (App.isOnline && !isMetroDataReady())
				showOfflineDownloadDialog(MetroCityActivity.class);
			break;
		}
	}

	/**
	 * 把当前的公交(-1)/地铁(-2)类型交给App
	 */
	void syncDataType() {
		// Other curFragment values, including -1 and -2, leave the App data type unchanged.
		if (curFragment == R.id.main_bus) {
			App.instance.setDataType(-1);
		} else if (curFragment == R.id.main_metro) {
			App.instance.setDataType(-2);
		}
	}

	void updateLoginState(boolean isLogin) {
		// Logged in hides the login prompt and shows the user row with avatar and name; logged out
		// does the reverse.
		if (isLogin) {
			tv_login.setVisibility(View.GONE);
			ll_user.setVisibility(View.VISIBLE);
			// A new listener replaces the old one on each call, so repeated calls do not stack
			// handlers.
			ll_user.setOnClickListener(new UserInfoClickListener(this));

			// 加载头像
			ImageLoader.getInstance().displayImage("http://gravatar.busapp.example/" + AccountInfo.getAvatarPath(),
					iv_user_face,
					new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
							.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build());

			tv_user_name.setText(AccountInfo.getUserName());
		} else {
			tv_login.setVisibility(View.VISIBLE);
			ll_user.setVisibility(View.GONE);
		}
	}

	// ################################## 取Fragment，切换Fragment #####################################
	/*
	 * 从FragmentManager查询指定Fragment
	 */
	final Fragment getFragment(int type) {
		// 先从传统堆栈FragmentManager中查询指定的Fragment对象
		// 如果不存在，就重新创建
		Fragment f = mFragmentManager.findFragmentByTag(String.valueOf(type));

		// Fragments are tagged with their menu id as a string, so a hit reuses the instance added
		// by switchFragment; an id outside the three cases returns null.
		if (f == null) {
			switch (type) {
			case R.id.main_bus:
				f = BusListFragment.newInstance();
				break;

			case R.id.main_metro:
				f = MetroListFragment.newInstance();
				break;

			case R.id.offlinemap:
				f = FragmentStation.newInstance();
				break;
			}
		}

		return f;
	}

	/**
	 * Rebuilds the screen after a load or mode change: status icon, then the fragment chosen from
	 * curFragment, then the metro menu entries. mFragmentManager is first set here, so
	 * switchFragment must not run before this.
	 */
	final void refreshMainView() {
		if (App.isOnline) {
			btn_status.setImageResource(R.drawable.ic_offline_on);
		} else {
			btn_status.setImageResource(R.drawable.ic_offline);
		}

		btn_status.setOnClickListener(new StatusButtonListener(this));

		mFragmentManager = getSupportFragmentManager();

		// -1 and -2 come from DataReceiver after a reload and restore bus or metro; switchFragment
		// treats those values as "nothing attached".
		switch (curFragment) {
		case -1:
		case R.id.main_bus: {
			tv_type.setText("公交" + '\u2022');
			tv_city.setText(App.cityName);
			tv_city.setTag("公交");

			switchFragment(R.id.main_bus);
		}
			break;

		case -2:
		case R.id.main_metro: {
			tv_type.setText("地铁" + '\u2022');
			tv_city.setText(App.cityName);
			tv_city.setTag("地铁");

			switchFragment(R.id.main_metro);
		}
			break;
		}

		// 确认是否显示我的-->"地铁"、"离线地图"选项
		if (!AppSettings.getMetroCities(this).contains(App.cityName)) {
			// The metro and offline metro menu entries are shown only for cities in the metro city
			// list.
			setting_metro.setVisibility(View.GONE);
			setting_offlineMetro.setVisibility(View.GONE);
		} else {
			setting_metro.setVisibility(View.VISIBLE);
			setting_offlineMetro.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 地铁DB是否准备初始化完成
	 */
	static boolean isMetroDataReady() {
		// Opens the shared metro DB helper only to check for this city's database, then closes it
		// before returning.
		MetroDatabase helper = MetroDatabase.getInstance();
		boolean hasData = helper.hasDatabase(App.cityEnName);
		helper.close();

		return hasData;
	}

	public final void switchFragment(int current) {
		// A repeat request for the shown fragment does nothing; DataReceiver's -1/-2 reset is what
		// lets a reload re-add the same type.
		if (curFragment == current) return;

		// 如果是公交，并且没有本地缓存数据
		if (current == R.id.main_bus && !App.instance.hasOfflineData(App.cityEnName)) App.isOnline = true;

		// 如果是地铁，并且没有本地缓存数据
		if (current == R.id.main_metro && !isMetroDataReady()) App.isOnline = true;

		// The online flag may have been forced just above, so the icon is set again here.
		if (App.isOnline)
			btn_status.setImageResource(R.drawable.ic_offline_on);
		else
			btn_status.setImageResource(R.drawable.ic_offline);

		mFragmentTransaction = mFragmentManager.beginTransaction();
		mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		
		// Comes back from the manager by tag when already added, otherwise as a new instance.
		Fragment fragment = getFragment(current);

		// 设置页眉主题和颜色
		switch (current) {
		case R.id.main_metro:
			getSupportActionBar().setBackgroundDrawable(
					new IcsColorDrawable(getResources().getInteger(R.color.metro_actionbar_color)));
			break;

		default:
			getSupportActionBar().setBackgroundDrawable(
					new IcsColorDrawable(getResources().getInteger(R.color.actionbar_color)));
			break;
		}
		// With -1 or -2 there is no attached fragment to detach, so the new one simply replaces
		// the container content.
		if (curFragment == -1) {
			mFragmentTransaction.replace(mDrawer.getContentContainer().getId(), fragment,
					String.valueOf(current)).attach(fragment).addToBackStack(null).commitAllowingStateLoss();
		} else if(curFragment ==-2){
			mFragmentTransaction.replace(mDrawer.getContentContainer().getId(), fragment,
					String.valueOf(current)).attach(fragment).addToBackStack(null).commitAllowingStateLoss();			
		}else {
			
			// Detaches the old fragment, keeping its instance for reuse by tag, before putting the
			// new one in the drawer's content container. commitAllowingStateLoss lets this run
			// after state is saved, at the cost of that change possibly being lost.
			mFragmentTransaction.detach(getFragment(curFragment))
								.replace(mDrawer.getContentContainer().getId(), fragment,
										String.valueOf(current)).attach(fragment).addToBackStack(null).commitAllowingStateLoss();
		}

		// Recorded only after the transaction is built, so getFragment(curFragment) above still
		// meant the old fragment.
		this.curFragment = current;
	}
	
	// ################################## 取Fragment，切换Fragment #####################################

	/**
	 * 回家-单点线路
	 */
	public final void navigateToSavedPoint(int type) {
		TQPoint savedPoint = null;

		// Without a network it stops before reading the saved point or asking for a location.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络错误！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Type 1 reads the saved home point, 2 the saved company point, both stored as JSON; an
		// empty string means not set, and any other type leaves the point null.
		switch (type) {
		case 1:
			String backHome = App.instance.getString("backHome", "");
			if (!"".equals(backHome))
				savedPoint = JSON.parseObject(backHome, TQPoint.class);

			break;

		case 2:
			String backCompany = App.instance.getString("backCompany", "");
			if (!"".equals(backCompany))
				savedPoint = JSON.parseObject(backCompany, TQPoint.class);

			break;
		}

		if (savedPoint != null) {
			if (locationManager == null) locationManager = LocationHelper.getInstance(this);

			// Route search starts only once the current location arrives, in HomeRouteCallback.
			locationManager.requestLocation(new HomeRouteCallback(this, savedPoint));
		} else {
			Toast.makeText(getApplicationContext(), "请先设置一键回家位置", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, BackHome.class));
		}
	}

	
	
	
	// ################################## 控件事件处理 #####################################

	/**
	 * 设置
	 */
	public void settings(View v) {
		startActivity(new Intent(this, Settings.class));
	}

	/**
	 * 点击菜单列表项
	 */
	public void clickMenu(View v) {
		// The drawer closes first for every item, including ids that match no case.
		mDrawer.closeMenu();
		switch (v.getId()) {
		case R.id.main_metro_city:
			MobclickAgent.onEvent(this, "地铁-城市选择");
			startActivity(new Intent(this, MetroCityActivity.class));
			break;
		case R.id.main_metro:
			tv_type.setText("地铁" + '\u2022');
			tv_city.setText(App.cityName);
			tv_city.setTag("地铁");

			switchFragment(v.getId());
			break;

		case R.id.main_bus:
			tv_type.setText("公交" + '\u2022');
			tv_city.setText(App.cityName);
			tv_city.setTag("公交");

			switchFragment(v.getId());
			break;

		case R.id.bus_bell:
			startActivity(new Intent(this, BellList.class));
			break;

		case R.id.main_back_home:
			startActivity(new Intent(this, BackHome.class));
			break;

		case R.id.main_contact_us:
			Uri uri = Uri.parse("tel:4000000000");
			startActivity(new Intent(Intent.ACTION_DIAL, uri));
			break;

		case R.id.main_collections:
			startActivity(new Intent(this, CollectionActivity.class));
			break;

		case R.id.main_city_selection:
			startActivity(new Intent(this, CityManager.class).putExtra("menuFlag", true));
			break;

		// 离线地图
		case R.id.offlinemap:
			startActivity(new Intent(this, Offline.class));
			break;
		case R.id.ll_recommend:
			String url2 = MobclickAgent.getConfigParams(this,"dk2url");
			if(!TextUtils.isEmpty(url2) && !"".equals(url2))
				LoginHelper.openUrl(this,url2, false);
			break;
		case R.id.ll_dk:
			String url = MobclickAgent.getConfigParams(this,"dkurl");
			// Falls back to a fixed link when the config param is null or empty.
			if(url != null && !"".equals(url))
				LoginHelper.openUrl(this,url, false);
			else
				LoginHelper.openUrl(this,"http://ad.example/IR.aspx?c=APP_ID&v=TRACKING_KEY", false);
			break;
		default: {

			break;
		}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two Back presses within 2000 ms exit; e.g. a press at 10,000 ms shows the toast and
			// one at 11,500 ms exits, while one at 12,500 ms shows the toast again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				BellExitHandler.exit(this);
			}
			// Back is always consumed here, so the default finish never runs.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 登陆
	 */
	public void login(View v) {
		// Without a stored account the user registers; with one, fresh user info is fetched and
		// LoginCallback2 decides between showing it and sending them to login.
		if (!AccountInfo.hasAccount()) {
			startActivity(new Intent(this, OauthRegister.class));
		} else {
			AccountInfo.loadUserInfo(new LoginCallback2(this));
		}
	}

	/**
	 * 更换HOME ICON
	 */
	public final void adjustHomeIcon() {
		// After a mode switch the icon and App state are refreshed first; the main view is rebuilt
		// 500 ms later by DelayedReloadTask, which skips the rebuild if the activity is finishing.
		ActivityInit.updateHomeIcon(this);
		App.instance.refresh();

		new Handler().postDelayed(new DelayedReloadTask(this), 500);
	}

	// ################################## 控件事件处理 #####################################

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// 处理侧边栏的宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen width changes on rotation, so the menu width is recomputed with the same formula
		// as in onCreate.
		int menuSize = (int) (dm.widthPixels - (dm.density * 50 + 0.5f));// 转换后得50dip 即侧边栏滑动后显示的大小为50dip
		mDrawer.setMenuSize(menuSize); // 这里之所以转成Px说了，是防止MD手机各个分辨率下都是显示为50dip

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Item 1 opens metro history, then still passes the item to super because the case only
		// breaks.
		case 1:
			startActivity(new Intent(this, MTRHistoryActivity.class));
			break;
		// The home icon opens or closes the drawer.
		case android.R.id.home:
			mDrawer.toggleMenu();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	/**
	 * 点击广告事件
	 */
	public void onClickAd(View v)
	{  
		switch(v.getId())
		{
			case R.id.ll_ad1:
				String url1 = MobclickAgent.getConfigParams(this,"mainad1url");
				if(!TextUtils.isEmpty(url1))
					LoginHelper.openUrl(this, url1,false);
				break;
			case R.id.ll_ad2:
				String url2 = MobclickAgent.getConfigParams(this,"mainad2url");
				if(!TextUtils.isEmpty(url2))
					LoginHelper.openUrl(this, url2,false);
				break;
			case R.id.ll_ad3:
				String url3 = MobclickAgent.getConfigParams(this,"mainad3url");
				if(!TextUtils.isEmpty(url3))
					LoginHelper.openUrl(this, url3,false);
				break;
			case R.id.ll_ad4:
				String url4 = MobclickAgent.getConfigParams(this,"mainad4url");
				if(!TextUtils.isEmpty(url4))
					LoginHelper.openUrl(this, url4,false);
				break;
			case R.id.ll_ad5:
				String url5 = MobclickAgent.getConfigParams(this,"mainad5url");
				if(!TextUtils.isEmpty(url5))
					LoginHelper.openUrl(this, url5,false);
				break;
			case R.id.ll_ad6:
				String url6 = MobclickAgent.getConfigParams(this,"mainad6url");
				if(!TextUtils.isEmpty(url6))
					LoginHelper.openUrl(this, url6,false);
				break;
			// Entries 1 to 6 open their configured URL only when one is set; 7 opens the current
			// city's page and 8 shows the recommendation list.
			case R.id.ll_ad7:
				LoginHelper.openCity(this, App.cityEnName);
				break;
			case R.id.ll_ad8:
				RecommendSDK.getInstance(this).showAdlist(); 
				break;
		}
	}

	/**
	 * 数据变化通知，刷新页面
	 */
	public static class DataReceiver extends BroadcastReceiver {
		/**
		 * Broadcasts call straight into this activity's fields and methods, so it must be
		 * registered only while that activity lives.
		 */
		final Main mainActivity;

		public DataReceiver(Main mainActivity) {
			this.mainActivity = mainActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("Action", intent.getAction());
			// Load start: shows a blocking loading view and removes the current fragment, so the
			// reloaded data is shown in a new instance.
			if (intent.getAction().equals("cn.zaltador.main.data.start")) {
				mainActivity.getLoading().setCancelable(false);
				mainActivity.showLoading();

				// 构造FragmentTransaction
				if (mainActivity.mFragmentManager == null) return;

				// Skipped when refreshMainView has not yet run, since mFragmentManager is still
				// null then.
				mainActivity.mFragmentTransaction = mainActivity.mFragmentManager.beginTransaction();
				mainActivity.mFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

				// 先执行分离Fragment动作，再在后面的replace做加载Fragment动作
				// 先分离当前的Fragment
				mainActivity.mFragmentTransaction.detach(mainActivity.getFragment(mainActivity.curFragment))
						.remove(mainActivity.getFragment(mainActivity.curFragment)).commitAllowingStateLoss();

				// With extras, the next fragment type comes from the busOrMTR extra, and getInt
				// gives 0 when that key is absent. Without extras the current type becomes -1
				// (bus) or -2 (metro), so refreshMainView re-adds it after finish.
				Bundle b = intent.getExtras();
				if (b != null)
					mainActivity.curFragment = b.getInt("busOrMTR");
				else {
					if (mainActivity.curFragment == R.id.main_bus)
						mainActivity.curFragment = -1;
					else if (mainActivity.curFragment == R.id.main_metro) mainActivity.curFragment = -2;
				}

				// The transaction is already committed; clearing the field keeps it from being
				// reused.
				mainActivity.mFragmentTransaction = null;
			} else if (intent.getAction().equals("cn.zaltador.main.data.error")) {
				mainActivity.hideLoading();
				String err = intent.getStringExtra("msg");
				// This known error text is shown as a message naming the city; any other text is
				// shown as is.
				if (err.equals("the city is not exist")) {
					Toast.makeText(mainActivity, "没有" + App.cityName + "公交数据", Toast.LENGTH_SHORT).show();
				} else
					Toast.makeText(mainActivity, err, Toast.LENGTH_SHORT).show();

			} else if (intent.getAction().equals("cn.zaltador.main.data.finish")) {
				// Load finished: the main view is rebuilt from the new data and curFragment.
				mainActivity.hideLoading();
				mainActivity.refreshMainView();
			} else if (intent.getAction().equals("cn.zaltador.user_oper_intent")) {
				String flag = intent.getStringExtra("flag");
				// Login and logout both just reread AccountInfo; update first refetches user info
				// and refreshes in UpdateCallback.
				if ("login".equals(flag)) {
					mainActivity.updateLoginState(AccountInfo.isLoggedIn());
				} else if ("logout".equals(flag)) {
					mainActivity.updateLoginState(AccountInfo.isLoggedIn());
				} else if ("update".equals(flag)) {
					AccountInfo.loadUserInfo(new UpdateCallback(this));
				}
			}
		}
	}
}

/** 点城市名：公交时去城市管理，地铁时去选地铁城市 */
class CityClickListener implements View.OnClickListener {
	/**
	 * The city label's tag, set to bus or metro by Main, decides which city picker opens; both get
	 * menuFlag true.
	 */
	final Main main;

	CityClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.startActivity(new Intent(main, "地铁".equals(v.getTag()) ? MetroCityActivity.class : CityManager.class)
				.putExtra("menuFlag", true));
	}
}

/**
 * Opens the user details screen from the logged-in user row.
 */
class UserInfoClickListener implements View.OnClickListener {
	final Main main;

	UserInfoClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.startActivity(new Intent(main, UserDetails.class));
	}
}

/** 去下载离线数据（公交城市管理或地铁城市页） */
class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final Main main;
	/**
	 * Activity class to open on OK, chosen by promptOfflineDownload for the current data type.
	 */
	final Class goFragment;

	DownloadConfirmListener(Main main, Class goFragment) {
		this.main = main;
		this.goFragment = goFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.startActivity(new Intent(main, goFragment));
	}
}

/** 不下载：留在在线模式 */
class DownloadCancelListener implements DialogInterface.OnClickListener {
	final Main main;

	DownloadCancelListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog without touching App.isOnline, so the app stays online.
		dialog.dismiss();
	}
}

/** 在线/离线切换：没有离线数据时提示下载，否则切换并重新载入 */
class StatusButtonListener implements View.OnClickListener {
	final Main main;

	StatusButtonListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		// Offline availability is checked for the current type: the metro DB for metro, App's
		// offline data for anything else.
		boolean hasOffline = main.curFragment == R.id.main_metro ? Main.isMetroDataReady()
				: App.instance.hasOfflineData(App.cityEnName);
		// Going offline needs local data; when it is missing, a download is offered and the mode
		// stays online.
		if (App.isOnline && !hasOffline) {
			main.promptOfflineDownload(main.curFragment == R.id.main_metro ? R.id.main_metro : R.id.main_bus);
			return;
		}
		// Offline to online is always allowed; the new mode takes effect through adjustHomeIcon's
		// delayed refresh.
		App.isOnline = !App.isOnline;
		main.adjustHomeIcon();
	}
}

/** 定到位：查从这里到存下的家（或公司）的换乘 */
class HomeRouteCallback extends ResultCallback<CurrentPosition> {
	/**
	 * The saved destination, parsed from the home or company JSON.
	 */
	final Main main;
	final TQPoint home;

	HomeRouteCallback(Main main, TQPoint home) {
		this.main = main;
		this.home = home;
	}

	/**
	 * Builds a route end point with name, longitude as x and latitude as y, and tp fixed at 5.
	 */
	static SearchStation place(String name, double lng, double lat) {
		SearchStation s = new SearchStation();
		s.setZhan(name);
		s.setXzhan(String.valueOf(lng));
		s.setYzhan(String.valueOf(lat));
		s.setTp(5);
		return s;
	}

	@Override
	public void onSuccess(CurrentPosition position) {
		// The start point is the located position, the end is the saved point; both go to
		// TransferResult as extras.
		main.startActivity(new Intent(main, TransferResult.class)
				.putExtra("start", place("我的位置", position.getLon(), position.getLat()))
				.putExtra("end", place(home.getName(), home.getLongitude(), home.getLatitude())));
	}

	@Override
	public void onError(String errMsg) {
		Toast.makeText(main, errMsg, Toast.LENGTH_SHORT).show();
	}
}

/** 已有账户时取账户信息：取到了显示，取不到（会话过期）时去登录 */
class LoginCallback2 extends ResultCallback<UserInfo> {
	final Main main;

	LoginCallback2(Main main) {
		this.main = main;
	}

	@Override
	public void onSuccess(UserInfo result) {
		main.updateLoginState(AccountInfo.isLoggedIn());
	}

	@Override
	public void onError(String errMsg) {
		main.startActivity(new Intent(main, OauthLogin.class));
	}
}

/** 切换数据后稍等再刷新首页 */
class DelayedReloadTask implements Runnable {
	final Main main;

	DelayedReloadTask(Main main) {
		this.main = main;
	}

	@Override
	public void run() {
		// The 500 ms delay can outlast the activity, so the rebuild is skipped once it is
		// finishing.
		if (!main.isFinishing()) main.refreshMainView();
	}
}

/** 账户资料更新了：刷新首页的登录状态 */
class UpdateCallback extends cn.zaltador.main.api.ResultCallback<cn.zaltador.main.api.bean.UserInfo> {
	/**
	 * Goes through the receiver to reach its activity, since the fetch starts from a broadcast.
	 */
	final Main.DataReceiver receiver;

	UpdateCallback(Main.DataReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(cn.zaltador.main.api.bean.UserInfo result) {
		// Only success is handled here; the login row is redrawn from AccountInfo.
		receiver.mainActivity.updateLoginState(AccountInfo.isLoggedIn());
	}
}
