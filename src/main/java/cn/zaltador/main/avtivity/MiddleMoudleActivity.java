/*
 * Drives a three-tab bus search screen (line, station and transfer) together with a
 * nearby-stations list and a recent-history list. The base activity calls addContentView, which
 * binds the views and runs initSlider; initSlider calls initParams to fetch the application
 * context, history database and listeners, then loads history, city data and location. The
 * selected line, station and endpoints live in the StationSearchResult and LineSearchResult
 * fields, and the read-only inputs only display their names. Searches either open result
 * activities or run background threads and tasks that report back through the activity and its
 * handler.
 */
package cn.zaltador.main.avtivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.zaltador.analytics.AppAnalytics;
import cn.zaltador.bus.BusExtraKeys;
import cn.zaltador.bus.adapter.HistoryAdapter;
import cn.zaltador.bus.adapter.LineResultAdapter2;
import cn.zaltador.bus.adapter.StationResultAdapter;
import cn.zaltador.bus.adapter.TransferAdapter;
import cn.zaltador.bus.activity.ChooseLine;
import cn.zaltador.bus.activity.ChooseStation;
import cn.zaltador.bus.activity.ChooseTransferStation;
import cn.zaltador.bus.activity.LineResultActivity;
import cn.zaltador.bus.activity.StationResultActivity;
import cn.zaltador.bus.data.BusCacheManager;
import cn.zaltador.bus.bean.LineListItem;
import cn.zaltador.bus.bean.LineSearchResult;
import cn.zaltador.bus.bean.StationInfo;
import cn.zaltador.bus.bean.StationSearchResult;
import cn.zaltador.bus.bean.TransferOnLineData;
import cn.zaltador.bus.manager.FavoriteManager;
import cn.zaltador.bus.data.StationDataManager;
import cn.zaltador.common.CommonExtraKeys;
import cn.zaltador.common.app.AppContext;
import cn.zaltador.common.callback.HistoryStore;
import cn.zaltador.common.locationServer.LocationManager;
import cn.zaltador.common.locationServer.bean.CurrentPosition;
import cn.zaltador.common.util.LocationUtil;
import cn.zaltador.common.util.NetworkUtil;
import cn.zaltador.common.util.PreferenceUtil;
import cn.zaltador.common.util.StorageUtil;
import cn.zaltador.common.util.ToastUtil;
import cn.zaltador.common.view.AutoCompleteTextViewEx;
import cn.zaltador.db_manager.ChangeCityActivity;
import cn.zaltador.history.HistoryBean;
import cn.zaltador.history.db.HistoryDatabase;
import cn.zaltador.main.R;
import cn.zaltador.main.app.BusApp;
import cn.zaltador.main.map.TQPoint;
import cn.zaltador.main.map.ui.TQMap;
import cn.zaltador.main.map.MapNavigator;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MiddleMoudleActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Cache manager from the application context, assigned in initParams.
	 */
	BusCacheManager busDatabase;
	//当前选中的tab
	public int currentTab = 0;
	
	static String emptyText = "";
	
	private final static StationInfo EMPTY_STATION = null;
	private ImageView tabIndicator;
	/**
	 * Set by initSlider: tabOffset is the left margin that centres the indicator bitmap inside one
	 * third of the screen, and indicatorWidth is the bitmap's width. switchTab and onResume derive
	 * the animation targets from both.
	 */
	private int tabOffset = 0, indicatorWidth = 0;
	//标题
	private TextView lineTabView;
	private TextView stationTabView;
	private TextView transferTabView;
	private TextView cityTitleView;
	private ImageView cityIndicator;
	HistoryAdapter historyAdapter;
	private StationDataManager stationManager;
	private FavoriteManager  lineManager;
	private TransferAdapter transferAdapter = null;

	
	List<TransferOnLineData> transferOnLines = null;
	HistoryDatabase historyDb;
	AppContext cityManager;
	//数据服务
	BusApp app;
	private boolean hasCity = false;	//当前城市数据是否已下载
	/**
	 * Swapped together with startResult and endResult by the exchange button, so each flag stays
	 * with its endpoint.
	 */
	boolean startIsLocation = false;	//起点是否为当前位置
	boolean endIsLocation = false;//终点是否为当前位置
	boolean queryFlag = false;
	boolean pendingFlag = false;
	/**
	 * Current selections; the inputs show only their getZhan() names, and the searches read these
	 * objects rather than the text fields.
	 */
	StationSearchResult startResult = new StationSearchResult();
	StationSearchResult endResult = new StationSearchResult();
	StationSearchResult stationResult = new StationSearchResult();
	LineSearchResult lineResult = new LineSearchResult();
	//查询线路
	EditText lineInput;
	private RelativeLayout linePanel;
	private ExpandableListView expandableList;
	private LinearLayout noDataLayout;
	LineResultAdapter2 lineAdapter;
	//查询站点
	private RelativeLayout stationPanel,transferPanel, stationRow;
	EditText startInput, stationInput, endInput;
	LinearLayout transferListLayout;
	private ListView transferList;
	//最近记录
	private LinearLayout historyLayout;
	private ListView historyList;
	//附近的站
	RelativeLayout nearbyPanel;
	ListView nearbyList;
	StationResultAdapter stationAdapter;
	Button mapButton;
	TextView nearbyHintView;
	LinearLayout nearbyLayout;
	public RelativeLayout hintLayout;
	HistoryStore locationListener;
	LinearLayout startRow;
	/*定义MessageHandler*/
	Handler handler = new MessageHandler(this);
	
	/**
	 * 更新位置信息展示
	 */

	private void refreshLocation() {
		findViewById(R.id.location_box);
		TextView titleView = (TextView) findViewById(R.id.locationText);
		ImageView refreshButton = (ImageView)findViewById(R.id.locationButton);
		refreshButton.setOnClickListener(this);
		// Three paths: with no network it shows an error and still updates the nearby panel; with
		// a cached position it shows that name at once; otherwise it asks the location manager for
		// a fix, and LocationCallback receives the result along with the title view.
		if (!LocationUtil.isNetworkAvailable(this)) {
			titleView.setText("网络错误，无法获取位置信息");
			updateLocationInfo();
			return;
		}
		// 如果 有缓存数据，直接获取
		CurrentPosition mp = cityManager.getCurrentPosition();
		if (mp.isAvailable()) {
			titleView.setText(mp.getName());
			// Clicking the position name opens PositionClickListener with the cached position.
			titleView.setOnClickListener(new PositionClickListener(this,mp));
			updateLocationInfo();
			return;
		}
		LocationManager locationManager = app.getLocationManager();
		locationManager.requestLocation(new LocationCallback(this,titleView,locationManager));
	}

	private void updateCityTitle() {
		//显示当前城市名
		getApplication();
		String cityName = BusApp.getAppContext().getCurrentCity().name;
		// An empty city name means no city has been chosen yet, so the title shows a prompt
		// instead.
		if(!"".equals(cityName)){
			cityTitleView.setText(cityName);
		}else{
			cityTitleView.setText("选择城市");
		}
		cityTitleView.setVisibility(View.VISIBLE);
		if(!"".equals(cityName)){
			cityTitleView.setText(cityName);
		}else{
			cityTitleView.setText("选择城市");
		}
		if(cityIndicator!=null)
			cityIndicator.setVisibility(View.GONE);
	}
	
	private void openCityChooser(){
		// Reset before the chooser opens, so when onActivityResult calls updateCityIndicator, a
		// true value can only come from a change made after this launch.
		AppContext.cityChanged = false;
		Intent intent = new Intent(this,ChangeCityActivity.class);
		intent.putExtra(CommonExtraKeys.CHANGE_CITY_FLAG, true);
		startActivityForResult(intent,CommonExtraKeys.REQUEST_CHANGE_CITY);
	}
	final void searchLine(){
		// Null and empty line names both stop with a toast. Otherwise the name is copied into the
		// input and passed to LineResultActivity.
		if(lineResult.getBusw()==null||"".equals(lineResult.getBusw())){
			ToastUtil.show("请输入需要查询的线路",this);
		}else{
			lineInput.setText(lineResult.getBusw());
			Intent intent = new Intent(this, LineResultActivity.class);
			intent.putExtra(BusExtraKeys.LINE_NAME, lineResult.getBusw());
			startActivity(intent);
		}
	}
	final void searchStation(){
		// Same rule as searchLine, applied to the chosen station name, but it uses a long Toast
		// instead of ToastUtil.
		if(stationResult.getZhan()==null||"".equals(stationResult.getZhan())){
			Toast.makeText(this, "请输入需要查询的站点", Toast.LENGTH_LONG).show();
		}else{
			stationInput.setText(stationResult.getZhan());
			Intent intent = new Intent(this, StationResultActivity.class);
			intent.putExtra(BusExtraKeys.STATION_NAME, stationResult.getZhan());
			startActivity(intent);
		}
	}
	
	/**
	 * 初始化图标指示器
	 */
	public final void initSlider() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.indiactor);
		indicatorWidth = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Divides the screen into thirds and centres the indicator in the first one. For a 1080 px
        // screen and a 60 px bitmap: (360 − 60) / 2 = 150, so the matrix shifts the indicator 150
        // px right.
        tabOffset = (width/3 - indicatorWidth)/2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(tabOffset, 0);
		tabIndicator.setImageMatrix(matrix);  
		
		// updateCityTitle reads BusApp.getAppContext() directly, so it works before initParams.
		// Everything below uses cityManager and historyDb, so it must run after initParams.
		updateCityTitle();
		this.initParams();
		DataLoadThread dataLoadThread  = new DataLoadThread(this);
		dataLoadThread.start();
			
		//加载最近
		loadHistory();
		
		// City caches and the line list are rebuilt only when a city is set. With no city, the
		// expandable list and the no-data layout keep their previous visibility.
		if(!"".equals(cityManager.getCurrentCity().enName)){
			//清空缓存
			this.cityManager.lineCache().clear();
			this.cityManager.groupNames().clear();
			
			//重新加载城市数据
			cityManager.loadCities();
			cityManager.loadGroups();
			
			// City names and groups are filled only when the static lists are empty, so repeated
			// calls do not refill them.
			if(AppContext.cityNames().size()==0)
				cityManager.fillCityNames();
			if(AppContext.cityGroups().size()==0)
				cityManager.fillCityGroups();
			List<String> groupNames = AppContext.groupNames();
			// The adapter is created once and later refreshed with the new group names, which
			// keeps the list's existing adapter.
			if(lineAdapter==null){
				lineAdapter = new LineResultAdapter2(this,cityManager,groupNames);
				lineAdapter.refresh();
				expandableList.setAdapter(lineAdapter);
			}else{
				lineAdapter.refresh();
				lineAdapter.setData(groupNames);
			}
			expandableList.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		}
		refreshLocation();
		hintLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 选择换乘所需的站点
	 * @param flag
	 */
	public final void chooseTransferStation(int flag){
		stationRow.setVisibility(View.VISIBLE);
		hintLayout.setVisibility(View.GONE);
		Intent startIntent = new Intent(this, ChooseTransferStation.class);
		startIntent.putExtra(BusExtraKeys.TRANSFER_CHOOSE_FLAG, flag);
		// Only endpoints that already have a non-empty name are passed on, so the chooser can open
		// prefilled with them.
		if(startResult.getZhan()!=null&&!"".equals(startResult.getZhan()))
			startIntent.putExtra(BusExtraKeys.START_STATION, startResult);
		if(endResult.getZhan()!=null&&!"".equals(endResult.getZhan()))
			startIntent.putExtra(BusExtraKeys.END_STATION, endResult);
		this.startActivity(startIntent);
	}
	public final void startRouteQuery(Object data){
		// The query runs on its own thread, and RouteQueryThread gets both the activity and the
		// raw data.
		RouteQueryThread queryThread  = new RouteQueryThread(this,data);
		queryThread.start();
	}
	//根据关键字或站点构建查询条件
	public final LineListItem buildQuery(Object data){
		LineListItem query = new LineListItem();
		// A String is treated as a keyword search with search type 1. Its query mode is 1 when the
		// stored "Query_Mode" preference equals the default value, which also happens when it was
		// never saved, and 0 for any other stored value.
		if(data instanceof String){
			String keyword = (String) data;
			query.setCityCode(cityManager.getCurrentCity().enName);
			query.setKeyword(keyword);
			query.setSearchType(1);
			if("Query_Mode_default_value".equals(PreferenceUtil.getString(this, "Query_Mode", "Query_Mode_Key", "Query_Mode_default_value"))){
				query.setQueryMode(1);
			}else{
				query.setQueryMode(0);
			}
		}
		// A station result becomes a station query using its coordinates, with query mode fixed at
		// 1. Any other type of data returns a LineListItem with only its defaults.
		if(data instanceof StationSearchResult){
			StationSearchResult result = (StationSearchResult) data;
			query.setCityCode(cityManager.getCurrentCity().enName);
			query.setKeyword(result.getZhan());
			query.setQueryMode(1);
			query.setStationType(1);
			query.setX(result.getXzhan());
			query.setY(result.getYzhan());
		}
		return query;
	}
	public final void showHandlerMessage(String msg){
		// Wraps the text in a message with what −1 and queues it on the handler, so callers on
		// background threads can pass text to MessageHandler.
		Message message= new Message();
		message.what=-1;
		message.obj = msg;
		handler.sendMessage(message);
	}
	public final void showOnMap(String title , double lat ,double log){
		// Builds a one-point list for the map activity; dataType 3 tells TQMap how to read the
		// "data" extra.
		ArrayList<TQPoint> points = new ArrayList<TQPoint>();
		TQPoint point = new TQPoint();
		point.setName(title);
		point.setLatitude(lat);
		point.setLongitude(log);
		points.add(point);
		Intent mapIntent = new Intent(this, TQMap.class);
		mapIntent.putExtra("data", points);
		mapIntent.putExtra("dataType", 3);
		startActivity(mapIntent);
	}
	public final void showStationList(List<StationSearchResult> stationInfos){
		// The adapter is created on the first call and then reused through setData.
		if(stationAdapter==null){
			stationAdapter = new StationResultAdapter(this,stationInfos);
			nearbyList.setAdapter(stationAdapter);
		}else{
			stationAdapter.setData(stationInfos);
		}
	}
	@Override
	public void addContentView(RelativeLayout layout) {
		LayoutInflater inflater = getLayoutInflater();
		View mainLayout= inflater.inflate(R.layout.main_layout, null);
		layout.addView(mainLayout , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		lineTabView = (TextView) findViewById(R.id.linetab);
		lineTabView.setOnClickListener(this);
		
		AutoCompleteTextViewEx lineInputWithHistory = (AutoCompleteTextViewEx)findViewById(R.id.lineInput);
		lineInput = lineInputWithHistory.textInput;
		// The inputs cannot take focus, so a tap reaches the click listener, which opens a chooser
		// activity instead of the keyboard.
		lineInput.setFocusable(false);
		lineInput.setOnClickListener(new LineInputClickListener(this));
		// Fills each input from the current selection, so the fields show any selection set before
		// the views were bound.
		lineInput.setText(lineResult.getBusw());
		
		// 选择线路
		expandableList = (ExpandableListView) findViewById(R.id.linelist);
		expandableList.setGroupIndicator(null);
		expandableList.setOnChildClickListener(new LineChildClickListener(this));
		noDataLayout = (LinearLayout) findViewById(R.id.linelist_nodata);
		lineManager = FavoriteManager.getInstance(this);
		
		Button queryLineButton = (Button)findViewById(R.id.query_line);
		queryLineButton.setOnClickListener(this);
		linePanel = (RelativeLayout) findViewById(R.id.linebox);
		
		stationTabView = (TextView) findViewById(R.id.station_tab);
		stationTabView.setOnClickListener(this);
		
		//起点
		AutoCompleteTextViewEx starttextinput = (AutoCompleteTextViewEx)findViewById(R.id.startInput);
		startInput = starttextinput.textInput;
		startInput.setFocusable(false);
		startInput.setOnClickListener(new StartStationClickListener(this));
		startInput.setText(startResult.getZhan());
		//终点
		AutoCompleteTextViewEx endtextinput = (AutoCompleteTextViewEx)findViewById(R.id.endInput);
		endInput = endtextinput.textInput;
		endInput.setFocusable(false);
		endInput.setOnClickListener(new EndStationClickListener(this));
		endInput.setText(endResult.getZhan());
		
		((Button) findViewById(R.id.query)).setOnClickListener(this);
		findViewById(R.id.exchange).setOnClickListener(this);
		stationPanel = (RelativeLayout) findViewById(R.id.query_station_box);
		stationRow = (RelativeLayout)findViewById(R.id.rl_station_box);
		hintLayout = (RelativeLayout)findViewById(R.id.hint_box);
		transferListLayout = (LinearLayout)findViewById(R.id.transfer_list_box);
		startRow = (LinearLayout)findViewById(R.id.ll_search_box);
		
		// 最近的查询记录
		historyLayout = (LinearLayout) findViewById(R.id.history_box);
		historyList = (ListView) findViewById(R.id.historyList);
		
		// 换乘详情
		transferList = (ListView) findViewById(R.id.transferOnLineList);
		stationManager = StationDataManager.getInstance(this,
				cityManager);
		
		transferTabView = (TextView) findViewById(R.id.transfer_tab);
		transferTabView.setOnClickListener(this);

		//站点
		AutoCompleteTextViewEx stationtextinput = (AutoCompleteTextViewEx)findViewById(R.id.stationInput);
		stationInput = stationtextinput.textInput;
		stationInput.setFocusable(false);
		stationInput.setOnClickListener(new StationInputClickListener(this));
		stationInput.setText(stationResult.getZhan());
		
		// 附近的站
		nearbyPanel = (RelativeLayout) findViewById(R.id.nearby_box);
		nearbyList = (ListView) findViewById(R.id.nearbyStationList);
		nearbyList.setOnItemClickListener(new StationItemClickListener(this));
		mapButton = (Button) findViewById(R.id.viewOnMap);
		mapButton.setOnClickListener(this);
		nearbyHintView = (TextView)findViewById(R.id.stationhint);
		nearbyHintView.setOnClickListener(this);
		nearbyLayout = (LinearLayout)findViewById(R.id.nearbyhint);
		
		((Button) findViewById(R.id.query_station)).setOnClickListener(this);
		
		transferPanel = (RelativeLayout)findViewById(R.id.transferbox);
		
		tabIndicator = (ImageView) findViewById(R.id.tabIndicator);
		//初始化指示器及数据
		initSlider();
		// currentTab starts at 0, so this call slides the indicator to the second tab and shows
		// the station panel as the first view.
		switchTab(1);
		AppAnalytics.track(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linetab:
			switchTab(0);
			break;
		case R.id.station_tab:
			switchTab(1);
			break;
		case R.id.transfer_tab:
			switchTab(2);
			break;
		case R.id.changeCity:
			MobclickAgent.onEvent(this ,"数据管理（进入城市管理中）" ,"首页进入" );
			openCityChooser();
			break;
		case R.id.query:
			//查询换乘
			this.validateAndSearch();
			break;
		case R.id.exchange:
			// Swaps the start and end selections and their location flags, then refreshes both
			// inputs; tmp and flag hold the old start values.
			StationSearchResult tmp = null;
			boolean flag = startIsLocation;
			tmp = startResult;
			startIsLocation =endIsLocation;
			startResult = endResult;
			startInput.setText(startResult.getZhan());
			endIsLocation = flag;
			endResult = tmp;
			endInput.setText(endResult.getZhan());
			break;
		case R.id.query_station:
			//查询站点
			searchStation();
			break;
		case R.id.query_line:
			searchLine();
			break;
		case R.id.viewOnMap:
			// Sets map mode 6 before opening the map through MapNavigator.
			TQMap.mapMode = 6;
			MapNavigator.open(this);
			break;
		case R.id.stationhint:
		// Both the hint text and the refresh icon retry getting the location.
		case R.id.locationButton:
			refreshLocation();
			break;
		default:
			break;
		}
	}

	//选择线路
	public final void openChooseLine(){

		Intent startIntent = new Intent(this, ChooseLine.class);
		// Passes the current line name only when it is non-empty, so the chooser can prefill it.
		if(lineResult.getBusw()!=null&&!"".equals(lineResult.getBusw())){
			startIntent.putExtra(BusExtraKeys.CHOOSE_LINE_NAME, lineResult.getBusw());
		}
		this.startActivity(startIntent);
	}
	//加载历史记录
	public final void loadHistory(){
		LayoutInflater inflater = LayoutInflater.from(this);
		// A new footer is inflated on each call but attached only when the list has none, so the
		// clear-history footer is never added twice.
		View footer = inflater.inflate(R.layout.history_footer, null);
		// History is filtered by the current city's display name.
		List<HistoryBean> result= historyDb.query(cityManager.getCurrentCity().name);		
		if (historyList.getFooterViewsCount() == 0) {
			historyList.addFooterView(footer);
			footer.setOnClickListener(new ClearHistoryClickListener(this));
		}
		// With no records the whole list, footer included, is hidden. With records, a new adapter
		// replaces the old one each time.
		if (result.size() > 0) {
			historyAdapter = new HistoryAdapter(this, result);
			historyList.setAdapter(historyAdapter);
			historyList.setVisibility(View.VISIBLE);
		} else {
			historyList.setVisibility(View.GONE);
		}
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
	}
	//清除历史
	public final void confirmClearHistory(){
		// The dialog is built on the parent activity's context, so this activity is expected to be
		// hosted inside another activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setMessage("您确认要清空最近记录 吗？");
		builder.setPositiveButton("确定", new ClearConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	/**
	 * 更新位置信息
	 */
	public final void updateLocationInfo(){
		// Nearby stations are shown only when a city is set and its enName matches the city of the
		// current position. For example, if the city is set but the position's city differs, the
		// hint panel appears instead.
		if(!"".equals(cityManager.getCurrentCity().enName)&& cityManager.getCurrentCity().enName.equals(cityManager.getCurrentPosition().getEnCity())){
				nearbyPanel.setVisibility(View.VISIBLE);
				nearbyList.setVisibility(View.VISIBLE);
				mapButton.setVisibility(View.VISIBLE);
				nearbyLayout.setVisibility(View.VISIBLE);
				nearbyHintView.setVisibility(View.GONE);
				  CurrentPosition mp = cityManager.getCurrentPosition();
			    	double log =mp.getLon();
			    	double lat =mp.getLat();
				// Longitude is passed before latitude.
				new NearbyStationTask(this).execute(log,lat);
		}else{
			nearbyLayout.setVisibility(View.GONE);
			nearbyPanel.setVisibility(View.GONE);
			nearbyHintView.setVisibility(View.VISIBLE);
			// An empty position city means no fix was obtained. Any other mismatch means the user
			// is probably outside the chosen city.
			if("".equals(cityManager.getCurrentPosition().getEnCity())){
				nearbyHintView.setText("获取不到当前位置信息，打开网络可查看附近站点。");
			}else{
				nearbyHintView.setText("您的附近没有公交站点，请确认您是不是在"+ cityManager.getCurrentCity().name+"，如果不是，请切换到你所在的城市。");
			}
		}
	}
	public final void openChooseStation(){
		Intent startIntent = new Intent(this, ChooseStation.class);
		if(stationResult.getZhan()!=null&&!"".equals(stationResult.getZhan()))
			startIntent.putExtra(BusExtraKeys.CHOOSE_STATION_NAME, stationResult.getZhan());
		this.startActivity(startIntent);
	}
	//更新城市指示器
	public final void updateCityIndicator(){
		// Shows the indicator only when AppContext reports that the city changed.
		if(AppContext.cityChanged){
			cityIndicator.setVisibility(View.VISIBLE);
		}else{
			cityIndicator.setVisibility(View.GONE);
		}
	}
	//切换到第二个tab
	public final void showLineTab(){
			// Switches to index 1, which is the station panel.
			switchTab(1);
	}
	
	//验证并查询换乘公交
	public final void validateAndSearch(){
		// Checks run in order: missing or empty start, then missing or empty end, then identical
		// names, then the network. Only the first failure is reported.
		if (startResult.getZhan() == null) {
			Toast.makeText(this, "请输入起点", Toast.LENGTH_LONG)
					.show();
		} else if ("".equals(startResult.getZhan())) {
			Toast.makeText(this, "请输入起点", Toast.LENGTH_LONG)
					.show();
		} else if (endResult.getZhan() == null) {
			Toast.makeText(this, "请输入终点", Toast.LENGTH_LONG)
					.show();
		} else if ("".equals(endResult.getZhan())) {
			Toast.makeText(this, "请输入终点", Toast.LENGTH_LONG)
					.show();
		} else if (startResult.getZhan().equals(endResult.getZhan())&&!"@地图上的点".equals(startResult.getZhan())) {
			Toast.makeText(
							this,
							"起点与终点非常接近，请直接步行到达终点。还可以锻炼身体哦。",
							Toast.LENGTH_LONG).show();
		} else if((endResult.getZhan()+startResult.getZhan()).indexOf("@")>=0&&!LocationUtil.isNetworkAvailable(this)){
			Toast.makeText(
					this,
					"包含@的查询需要连接网络，请设置开启网络",
					Toast.LENGTH_LONG).show();
		} else {
			// Both selections go to the background task in start, end order.
			new RouteSearchTask(this).execute(startResult,endResult);
		}
	}
	@Override
	public void initParams() {
		app = (BusApp) getApplication();
		cityManager = BusApp.getAppContext();
		// 检查当前城市数据是否已下载
		if (cityManager!= null && PreferenceUtil.isCityDownloaded(cityManager.getCurrentCity().enName)) {
			hasCity = true;
		} else {
			hasCity = false;
		}
		// The listener is created once per instance, so a repeat call registers the same object
		// again rather than a new one.
		if (locationListener == null)
			locationListener = new LocationListener(this);
		this.app.addLocationListener(locationListener);
		this.app.addListener(this);
		this.busDatabase = cityManager.getBusCacheManager();
		historyDb = HistoryDatabase.getInstance(this);
	}
	@Override
	public void initTitleUI(Button leftButton, Button midButton,
			TextView leftTextView, TextView midTextView,
			ImageView leftImageView) {
		this.cityTitleView = leftTextView;
		this.cityIndicator = leftImageView;
		updateCityTitle();
		leftTextView.setOnClickListener(this);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.mb_return);
		leftButton.setOnClickListener(new LeftTitleClickListener(this));
		midButton.setVisibility(View.VISIBLE);
		midButton.setBackgroundResource(R.drawable.mb_locate);
		midButton.setOnClickListener(new RightTitleClickListener(this));
	}
	
	public final void showTransferList(){
		transferListLayout.setVisibility(View.VISIBLE);
		if(transferAdapter == null){
			// The adapter is created once and then given the new transferOnLines list; the item
			// listener is reset on every call.
			transferAdapter = new TransferAdapter(this,transferOnLines);
			transferList.setAdapter(transferAdapter);
		}else{
			transferAdapter.setData(transferOnLines);
		}
		transferList.setOnItemClickListener(new TransferItemClickListener(this));
		// The empty-load button appears only in local query mode when the transfer list is empty.
		if("Query_Mode_by_local_value".equals(PreferenceUtil.getString(this, "Query_Mode", "Query_Mode_Key", "Query_Mode_default_value"))&&transferOnLines.size()==0){
			findViewById(R.id.btn_empty_load).setVisibility(View.VISIBLE);
		}
	}
	
	public final void saveHistory(){
	// Empty results, and routes that use the current-location or map-point markers, are not saved.
	if(transferOnLines.size()==0){
		return;
	}
	if((startResult.getZhan()+endResult.getZhan()).indexOf("@我当前位置")>=0||(startResult.getZhan()+endResult.getZhan()).indexOf("@地图上的点")>=0){
		return;
	}
	HistoryDatabase db= HistoryDatabase.getInstance(this);
	// Stores the type and ID of each endpoint as strings, and joins the coordinates as
	// "start,end": a start x of 120.1 and an end x of 120.3 give "120.1,120.3".
	HistoryBean hb = new HistoryBean(cityManager.getCurrentCity().name,cityManager.getCurrentCity().enName,"TRANSFER",null,startResult.getZhan(),endResult.getZhan(), null, null,null,null,String.valueOf(startResult.getTp()),String.valueOf(startResult.getZid()),String.valueOf(endResult.getTp()),String.valueOf(endResult.getZid()),startResult.getXzhan()+","+endResult.getXzhan(),startResult.getYzhan()+","+endResult.getYzhan());
	db.insert(hb);
	// Reloads the list so the new entry appears.
	loadHistory();
	}

	/**
	 * 切换到指定的tab
	 * @param index
	 */
	public final void switchTab(int index){
		// Selecting the current tab does nothing. Otherwise all panels are hidden before the
		// selected one is shown.
		if(index!=currentTab){
				linePanel.setVisibility(View.GONE);
				stationPanel.setVisibility(View.GONE);
				transferPanel.setVisibility(View.GONE);
				TranslateAnimation ta = null;
				// Targets are deltas from the matrix offset. With tabOffset 150 and indicatorWidth
				// 60, offset12 = 360 and offset13 = 720, so the indicator sits at x 150, 510 or
				// 870, the centre of each third.
				int offset12 = (tabOffset*2+indicatorWidth);
				int offset13 = offset12 *2;
				switch (index) {
				case 0:
					if(currentTab==1)
					    ta = new TranslateAnimation(offset12, 0, 0, 0);
					else if(currentTab == 2)
						 ta = new TranslateAnimation(offset13, 0, 0, 0);
					break;
				case 1:
					if(currentTab==0)
					    ta = new TranslateAnimation(tabOffset, offset12, 0, 0);
					 else if(currentTab == 2)
						 ta = new TranslateAnimation(offset13, offset12, 0, 0);
					 break;
				case 2:
					if(currentTab==0)
						ta = new TranslateAnimation(tabOffset, offset13, 0, 0);
					else if(currentTab==1)
						ta = new TranslateAnimation(offset12, offset13, 0, 0);
					break;
				default:
					break;
				}
				ta.setDuration(300);
			    // fillAfter keeps the indicator at the end position after the 300 ms slide.
			    ta.setFillAfter(true);
			    tabIndicator.startAnimation(ta);
				currentTab = index;
				switch (currentTab) {
				case 0:
					linePanel.setVisibility(View.VISIBLE);
					// The selected tab's text is shown in blue (51, 102, 170) and the others in
					// grey (153).
					lineTabView.setTextColor(Color.rgb(51, 102, 170));
					stationTabView.setTextColor(Color.rgb(153, 153, 153));
					transferTabView.setTextColor(Color.rgb(153, 153, 153));
					break;
				case 1:
					stationPanel.setVisibility(View.VISIBLE);
					hintLayout.setVisibility(View.GONE);
					stationRow.setVisibility(View.VISIBLE);
					lineTabView.setTextColor(Color.rgb(153, 153, 153));
					stationTabView.setTextColor(Color.rgb(51, 102, 170));
					transferTabView.setTextColor(Color.rgb(153, 153, 153));
					break;
				case 2:
					transferPanel.setVisibility(View.VISIBLE);
					lineTabView.setTextColor(Color.rgb(153, 153, 153));
					stationTabView.setTextColor(Color.rgb(153, 153, 153));
					transferTabView.setTextColor(Color.rgb(51, 102, 170));
					break;
				}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result refreshes the city-changed indicator, whatever the request
        // code.
        updateCityIndicator();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		//全局保存当前activity
		BusApp.getInstance().middleActivity = this;
		
		// 当前城市数据已下载
		if(!"".equals(cityManager.getCurrentCity().enName.toString())&&PreferenceUtil.isCityDownloaded(cityManager.getCurrentCity().enName)){
			//特定网络类型下检查数据库版本
			int networkType= NetworkUtil.getNetworkType(this);
			// The age check runs only when NetworkUtil reports network type 2 or 3.
			if(networkType==2||networkType==3){
			Date date = null;
				try {
					String time = cityManager.getBusQueryManager().getVersion();
					 // The version string is parsed as yyyyMMddHHmmss. A parse failure leaves date
					 // null, which skips the check.
					 SimpleDateFormat format=new SimpleDateFormat("yyyyMMddHHmmss");
					 date=format.parse(time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if(date!=null){
					Date now = new Date();
					long l=now.getTime()-date.getTime();
					// Integer division counts whole days: 31 days and 2 hours gives 31, which is
					// over 30, while 30 days and 23 hours gives 30, which passes.
					long day=l/(24*60*60*1000);
					//超过30天
					if(day>30){
						Toast.makeText(this, "数据库版本过低，请下载最新数据库！", Toast.LENGTH_LONG).show();
						// Stale data is removed by deleting the city's file under the data
						// directory before the chooser opens.
						File f = new File(StorageUtil.getDataDir()+cityManager.getCurrentCity().enName);
						if(f.exists()){
							f.delete();
						}
						openCityChooser();
					}
				}
			}
		}else{

			openCityChooser();
		}
		
		StartupThread startupThread  = new StartupThread(this);
		// Runs StartupThread after the checks.
		startupThread.start();
	}

	@Override
	protected void onDestroy() {
		// Drops the location listener and the entry that initParams registered with the application.
		app.removeLocationListener(locationListener);
		// Clears the global reference only if it still points here, so a newer instance that has
		// already replaced it keeps its entry.
		if (app.middleActivity == this)
			app.middleActivity = null;
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On tab 0 nothing is replayed, because the matrix already places the indicator over the
		// first tab.
		if(currentTab!=0){
			TranslateAnimation ta = null;
			int offset12 = (tabOffset*2+indicatorWidth);
			int offset13 = offset12 *2;
			// Replays the slide from the first tab to the current one, so the indicator ends over
			// the selected tab when the screen resumes.
			if(currentTab==1)
			    ta = new TranslateAnimation(tabOffset, offset12, 0, 0);
			else if(currentTab == 2)
				 ta = new TranslateAnimation(tabOffset, offset13, 0, 0);
			ta.setDuration(300);
		    ta.setFillAfter(true);
		    tabIndicator.startAnimation(ta);	
		}
	}
	    
    
}
