/*
 * Runs the app's side menu: it builds the menu grid and click targets, shows either a login prompt
 * or the cached user profile, and sends each menu action either to a module hosted by the
 * application object or to a separate activity. onCreate sets up the progress dialog and a
 * broadcast receiver for user operations, fills the views, and attaches this activity to the
 * application. It also posts a task to run ten seconds later. Location-based actions check
 * location, then login, then ask for a location whose callback carries the flow on; queryTransfer
 * then saves a start/end pair to history and shows the middle module.
 */
package cn.zaltador.main.avtivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.NearHotelsActivity;
import android.webkit.WebSquareActivity;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.app.CityInfo;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.history.HistoryStore;
import cn.zaltador.common.util.LocationCallback;
import cn.zaltador.common.util.LocationUtil;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.db_manager.ChangeCityActivity;
import cn.zaltador.home.BackHomeActivity;
import cn.zaltador.home.HomeStation;
import cn.zaltador.home.HomeStationStore;
import cn.zaltador.main.R;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.social.activity.profile.ProfileActivity;
import cn.zaltador.main.map.ui.Offline;
import cn.zaltador.plugin.ActivityBusBellPluginSetting;
import cn.zaltador.plugin.BellPluginChecker;
import cn.zaltador.setting.FeedbackActivity;
import cn.zaltador.setting.MenuGridAdapter;
import cn.zaltador.setting.MenuGridItem;
import cn.zaltador.setting.SettingActivity;
import cn.zaltador.setting.SettingsHelper;
import cn.zaltador.setting.WeixinActivity;
import cn.zaltador.share.ShareHelper;

import com.zaltador.oauth.activity.OAuthActivity;
import com.zaltador.oauth.activity.editUserinfo.UserFaceType;
import com.zaltador.oauth.image.FaceImageLoader;
import com.zaltador.oauth.vo.UserDetailInfo;
import com.zaltador.squarelibs.cache.FileCache;
import com.zaltador.task.FaceUpdateTask;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LeftMoudleActivity extends Activity {

	/**
	 * Registered in onCreate and unregistered in both finish and onDestroy; every register and
	 * unregister call is wrapped in a catch, so a second unregister or a failed register does not
	 * crash the activity.
	 */
	private UserOperReceiver userReceiver;

	/*-----------------左侧菜单的各项-----------------*/
	private View userInfoLayout;
	private ImageView faceImage;
	private TextView nameText;
	TextView hotelCountText;
	private TextView loginPrompt;

	private GridView gridView;
	private View.OnClickListener clickListener = new ClickHandler(this);
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickHandler(this);
	/**
	 * Static, so the value is shared by every instance; updateMetroButtons writes it and
	 * openNearHotelsMetro passes it on, and an empty string means no metro entry is shown.
	 */
	private static String metroUrl = "";
	BusApp app;

	ArrayList<MenuGridItem>	gridItems;
	String	homeUrl = "http://m.routely.example";
	private String	bbsUrl = "http://g.routely.example/t16";
	ImageView	firstIcon;
	ImageView	secondIcon;
	ProgressDialog	progressDialog;
	/**
	 * showProgress resets this to false before the dialog appears, and markCancelled sets it to
	 * true.
	 */
	boolean cancelled = false;

	//主动换乘查询
	LocationCallback queryCallback = new QueryResultCallback(this);

	/**
	 * Passed to requestLocation by syncFavorites, just as queryCallback is passed by oneTouchHome;
	 * each callback receives the resolved location.
	 */
	private LocationCallback favoriteCallback = new FavoriteResultCallback(this);

	/**
	 * Station name goes into zhan, longitude into xzhan and latitude into yzhan, each turned into
	 * text by String.valueOf; for example, a longitude of 116.4 becomes "116.4".
	 */
	private static StationSearchResult toSearchResult(HomeStation home) {
			StationSearchResult result = new StationSearchResult();
			result.setZhan(home.getStation());
			result.setXzhan(String.valueOf(home.getLon()));
			result.setYzhan(String.valueOf(home.getLat()));
			return result;
	}
	
	/**
	 * Shows a toast when the end station is not in the home-station store. When the position is
	 * null or unavailable, nothing happens at all.
	 */
	final void queryTransfer(CurrentPosition position,HomeStation endStation){
		MobclickAgent.onEvent(this, "换乘查询", "点击了我的位置按钮");
		StationSearchResult endSearchResult = toSearchResult(endStation);
		HomeStationStore store = HomeStationStore.getInstance(BusApp.getAppContext());
		boolean existEndStation = store.contains(endStation);
		if(!existEndStation){
			ToastUtil.show("查询失败，目标终点站不在当前所选择的城市中。",this);
		}else{
			if(position != null && position.isAvailable()){
				// The current position is wrapped as a pseudo station with a fixed display name,
				// so it travels through the same search-result shape as a real stop.
				HomeStation currentHomStation = new HomeStation();
				currentHomStation.setCity(position.getCity());
				currentHomStation.setLat(position.getLat());
				currentHomStation.setLon(position.getLon());
				currentHomStation.setStation("@我当前位置");
				StationSearchResult sr = toSearchResult(currentHomStation);
				sr.setLocalOrServer(1);
				sr.setTp(1);
				HistoryStore	hs = BusApp.getInstance().getHistoryStore();
				// Start and end are saved before the middle module is opened and refreshed; when
				// there is no history store, the module still opens but nothing is saved.
				if(hs != null){
					hs.saveStart(true, sr);
					hs.saveEnd(true, endSearchResult);
				}
				openMiddleModule();
				app.moduleHost.showContent();
				app.moduleHost.refreshContent();
			}
		}
	}

	static void openLoanSquare(LeftMoudleActivity activity) {
		// A network type of 4 is handled as no connection: a toast is shown and the web page is
		// not opened.
		if (NetworkUtil.getNetworkType(activity) == 4) {
			ToastUtil.show("当前网络连接不可用，请先检测网络配置", activity);
		} else {
			Intent intent = new Intent(activity, WebSquareActivity.class);
			intent.putExtra("jump_form", "Loan");
			activity.startActivity(intent);
		}
	}

	// 使用已保存的家站点（或唯一的候选站点）查询换乘，否则进入一键回家设置
	static void goHome(LeftMoudleActivity activity, CurrentPosition position) {
		MobclickAgent.onEvent(activity, "一键回家", "从侧边栏进入");
		MobclickAgent.onEvent(activity, "换乘查询", "一键回家到换乘结果");
		HomeStationStore store = HomeStationStore.getInstance(BusApp.getAppContext());
		MobclickAgent.onEvent(activity, "查公交", "一键回家");
		// The home-station lookups below are keyed by the logged-in user id.
		String userId = SettingsHelper.getUserId(activity);
		HomeStation station = store.getHomeStation(userId);
		if (station != null) {
			activity.queryTransfer(position, station);
		} else {
			List<HomeStation> stations = store.getHomeStations(userId);
			// Used only when exactly one candidate exists: with no stations, or with two or more,
			// the user is sent to the home-station setup module instead.
			if (stations.size() > 0 && stations.size() == 1) {
				activity.queryTransfer(position, stations.get(0));
			} else {
				BusApp.getInstance().showModule(BackHomeActivity.class);
			}
		}
	}

	public static void openMiddleModule(){
		BusApp.getInstance().showModule(MiddleMoudleActivity.class);
	}

	public static void doNothing() {
	}

	static void openWeixin(LeftMoudleActivity activity) {
		MobclickAgent.onEvent(activity, "设置", "点击微信查公交");
		BusApp.getInstance().showModule(WeixinActivity.class);
	}

	static void showProgress(LeftMoudleActivity activity) {
		// The flag is cleared before the dialog shows, so a cancel from an earlier run does not
		// carry over.
		activity.cancelled = false;
		activity.progressDialog.show();
	}

	public static void openSettings(){
		BusApp.getInstance().showModule(SettingActivity.class);
	}

	static void dismissProgress(LeftMoudleActivity activity) {
		activity.progressDialog.dismiss();
	}

	static void openBackHomeSetting(LeftMoudleActivity activity) {
		MobclickAgent.onEvent(activity, "一键回家", "点击设置一键回家");
		BusApp.getInstance().showModule(BackHomeActivity.class);
	}

	public static void openOffline() {
		BusApp.getInstance().showModule(Offline.class);
	}

	static void markCancelled(LeftMoudleActivity activity) {
		activity.cancelled = true;
	}

	private void initViews(){
		firstIcon = (ImageView) this.findViewById(2131492970);
		secondIcon = (ImageView) this.findViewById(2131492972);

		// The four grid entries keep this insertion order, so grid positions 0 to 3 match the
		// order added here.
		gridItems = new ArrayList<MenuGridItem>();
		MenuGridItem item = new MenuGridItem("Routely火车",R.drawable.transport_007);
		gridItems.add(item);
		item = new MenuGridItem("Routely地铁",R.drawable.transport_005);
		gridItems.add(item);
		item = new MenuGridItem("手机游戏",R.drawable.transport_006);
		gridItems.add(item);
		item = new MenuGridItem("Routely出行",R.drawable.transport_004);
		gridItems.add(item);
		GridView gd = (GridView) this.findViewById(2131492949);
		this.gridView = gd;
		gd.setFocusable(false);
		MenuGridAdapter adapter = new MenuGridAdapter(this.gridItems,this);
		gd.setAdapter(adapter);
		gd.setOnItemClickListener(itemClickListener);

		// Every view in this list shares clickListener, and each result of findViewById is used
		// without a null check, so every id must exist in the layout.
		int[]	ids = new int[]{2131492957, 2131492958, 2131492961, 2131492959,
				2131492960, 2131492963, 2131492967, 2131492969, 2131492968,
				2131492971, 2131492951, 2131492952, 2131492973,
				2131492964, 2131492965};

		for(int i=0;i<ids.length;i++){
			View view = this.findViewById(ids[i]);
			view.setOnClickListener(this.clickListener);
		}

		loginPrompt = (TextView) this.findViewById(2131492953);
		loginPrompt.setOnClickListener(this.clickListener);

		faceImage = (ImageView) this.findViewById(2131492955);
		nameText = (TextView) this.findViewById(2131492956);

		userInfoLayout = this.findViewById(2131492954);

		userInfoLayout.setOnClickListener(this.clickListener);
		// Hidden at first; refreshLoginState, called right after initViews, decides which of the
		// prompt and the user block is shown.
		userInfoLayout.setVisibility(View.GONE);

		hotelCountText = (TextView) this.findViewById(2131492964);
		CityInfo	current = BusApp.getAppContext().getCurrentCity();
		// The label is built from the current city's name, so the current city must already be set
		// when the views are built.
		hotelCountText.setText(current.name + "酒店");
		// This needs this.app, which is why onCreate assigns app before it calls initViews.
		this.app.setReadyCallback(new AppReadyCallback(this));

		String param = MobclickAgent.getConfigParams(this, "dktitle");
		// Online config "0" hides both title views; any other non-empty value replaces the title
		// text; an empty value leaves the layout text as it is.
		if("0".equals(param)){
			this.findViewById(2131492965).setVisibility(View.GONE);
			this.findViewById(2131492966).setVisibility(View.GONE);
		}else if(!"".equals(param)) {
			TextView titleTextView = (TextView) this.findViewById(2131492965);
			titleTextView.setText(param);
		}
	}

	public final void refreshLoginState(){
		if(SettingsHelper.isLoggedIn(this)){
			loginPrompt.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);

			ImageView targetView = faceImage;
			TextView nameTextView = nameText;
			String path = getFilesDir().getPath();
			// Cached user details are read from the app's files directory, under the class's
			// simple name.
			UserDetailInfo result = (UserDetailInfo) new FileCache<>(path)
					.read(UserDetailInfo.class.getSimpleName());
			// With a cached uid, the name and avatar come straight from the cache, with the small
			// face drawable as placeholder. Without one, FaceUpdateTask fills the same two views
			// instead.
			if(result != null && result.getUid() != null){
				nameTextView.setText(result.getUserName());
				FaceImageLoader loader = new FaceImageLoader(this, UserFaceType.Small);
				loader.load(targetView, result.getFaceUrl(), R.drawable.img_user_face_small);
			}else{
				new FaceUpdateTask(this, targetView, nameTextView).execute(new View[0]);
			}
		}else{
			userInfoLayout.setVisibility(View.GONE);
			loginPrompt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {
		try{
			unregisterReceiver(userReceiver);
		}catch(Exception e){

		}
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		try{
			unregisterReceiver(userReceiver);
		}catch(Exception e){

		}
		super.onDestroy();
	}

	public final void	openNearHotelsMetro(){
		Intent intent = new Intent(this,NearHotelsActivity.class);
		intent.putExtra("jump_form","jump_form_metro");
		intent.putExtra(NearHotelsActivity.METRO_URL, metroUrl);
		startActivity(intent);
	}

	public final void	oneTouchHome(){
		// The checks run in this order: location first, then login (a toast and a login screen for
		// the current city), then query mode. Only when all three pass is a location requested.
		if (!LocationUtil.isAvailable(this)) {
			LocationUtil.showUnavailable(this);
			return;
		}
		if (!SettingsHelper.isLoggedIn(this)) {
			Toast.makeText(this,
					"请先登录个人账号。",
					Toast.LENGTH_SHORT).show();
			SettingsHelper.startLogin(this,BusApp.getAppContext().getCurrentCity().name);
			return;
		}

		String queryString = PreferenceUtil.getString(this,
				"Query_Mode", "Query_Mode_Key",
				"Query_Mode_default_value");

		// Only the local-mode value blocks the action; the stored default, or any other value,
		// lets the request go on.
		if ("Query_Mode_by_local_value".equals(queryString)) {
			AlertDialog.Builder	builder = new AlertDialog.Builder(this);
			builder.setMessage("使用一键回家，请切换到在线模式。");
			builder.setPositiveButton("确定", new ConfirmClickListener(this));
			builder.setNegativeButton("取消", null);
			builder.show();
			return;
		}

		LocationUtil.requestLocation(queryCallback);
	}

	public final void	syncFavorites(){
		if (!LocationUtil.isAvailable(this)) {
			LocationUtil.showUnavailable(this);
			return;
		}
		if (!SettingsHelper.isLoggedIn(this)) {
			Toast.makeText(this,
					"请先登录个人账号。",
					Toast.LENGTH_SHORT).show();
			SettingsHelper.startLogin(this,BusApp.getAppContext().getCurrentCity().name);
			return;
		}

		LocationUtil.requestLocation(favoriteCallback);
	}

	public final void	openStationAlert(){
		if(!BellPluginChecker.isInstalled(this)){
			startActivity(new Intent(this, ActivityBusBellPluginSetting.class));
			return;
		}
		// When the installed plugin fails the version check, a toast asks for an upgrade and the
		// same plugin settings page opens.
		if(!BellPluginChecker.isVersionSupported(this, 5)){
			ToastUtil.show("使用此功能，请先升级到新版闹铃插件", getParent());
			startActivity(new Intent(this, ActivityBusBellPluginSetting.class));
			return;
		}
		MobclickAgent.onEvent(this, "到站提醒", "从侧边栏点击到站提醒");
		CityInfo	currentCity = BusApp.getAppContext().getCurrentCity();
		// The alert is started for the current city's id and name.
		BellPluginChecker.startAlert(this, currentCity.id,currentCity.name,null);
	}

	public final void	openChangeCity(){
		MobclickAgent.onEvent(this, "数据管理", "从侧边栏进入");
		BusApp.getInstance().showModule(ChangeCityActivity.class);
	}

	public final void	openLogin(){
		if (!LocationUtil.isAvailable(this)) {
			LocationUtil.showUnavailable(this);
			return;
		}
		MobclickAgent.onEvent(this, "登录", "点击登录按钮");
		// Request code 10010 is matched in onActivityResult so the menu refreshes its login state
		// after the login screen returns.
		startActivityForResult(new Intent(this, OAuthActivity.class),10010);
	}

	public final void	openCityHotels(){
		Intent intent = new Intent(this,NearHotelsActivity.class);
		intent.putExtra("jump_form","jump_form_city_hotels");
		startActivity(intent);
	}

	public final void openUrl(String url) {
		Intent requestIntent = new Intent();
		// A plain VIEW intent, so the system picks whichever app handles the URI.
		requestIntent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		requestIntent.setData(content_url);
		startActivity(requestIntent);
	}

	public final void	updateMetroButtons(String url){
		this.metroUrl = url;
		// A non-empty URL shows both metro views and an empty one hides them; for example, passing
		// "" after a real URL removes the entry again.
		if(!"".equals(this.metroUrl)){
			this.findViewById(2131492962).setVisibility(View.VISIBLE);
			this.findViewById(2131492961).setVisibility(View.VISIBLE);
		}else{
			this.findViewById(2131492962).setVisibility(View.GONE);
			this.findViewById(2131492961).setVisibility(View.GONE);
		}
	}

	public final void shareApp(){
		ShareHelper shareHelper = new ShareHelper();
		shareHelper.share(CommonExtraKeys.SHARE_CONTENT, this, "", -1);
	}

	public final void openFeedback(){
		startActivity(new Intent(this, FeedbackActivity.class));
	}
	public final void openProfile(){
		startActivity(new Intent(this, ProfileActivity.class));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the local refresh, every result, this one included, is still handed to the
		// application's result handler.
		if(requestCode == 10010){//登录页面 返回后
			this.refreshLoginState();
		}
		app.getActivityResultHandler().handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.left_moudle_activity);
		// Published on the application object before the views exist, so other modules can reach
		// this menu as soon as it is created.
		BusApp.getInstance().leftModule = this;
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setMessage("正在加载中。");
		this.progressDialog.setOnCancelListener(new CancelHandler(this));
		this.userReceiver = new UserOperReceiver(this);
		IntentFilter filter = new IntentFilter("cn.zaltador.user_oper_intent");
		try{
			registerReceiver(this.userReceiver, filter);
		}catch(Exception e){

		}
		this.app = (BusApp) this.getApplication();
		initViews();
		refreshLoginState();
		this.app.attachLeftModule(this);
		// Posted to the main looper, so the delayed task runs on the UI thread ten seconds after
		// creation.
		new Handler(getMainLooper()).postDelayed(new DelayedStartTask(this), 10000L);
		MobclickAgent.updateOnlineConfig(this);
	}

}
