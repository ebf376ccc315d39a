/*
 * Shows one bus station's detail: the lines serving it in a pull-to-zoom list, an optional Baidu
 * map header, an optional photo strip and a popup menu with favourite, share and station-notify
 * entries. The station name, code and coordinates are read from saved state or intent extras in
 * onCreate and saved back in onSaveInstanceState. initViews creates a StationDetailPresenter, asks
 * it to load the station and attaches to it, and the presenter reports back through the view
 * callbacks here (loading, lines, map overlays, favourite state). The set-start and set-end
 * buttons broadcast the station as a SimpleData, finish the other tracked activities and close
 * this one.
 */
package cn.zaltador.main.ui.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import adapter.LineListAdapter;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.BusSearchStation;
import cn.zaltador.main.bean.LineX;
import cn.zaltador.main.bean.LocationAndStationOverlay;
import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.ui.base.UploadPhotoActivity;
import cn.zaltador.main.ui.oauth.model.SessionManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;

import java.util.List;

import util.Logger;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import presenter.StationDetailPresenter;

import util.ActivityHelper;

@EActivity(R.layout.activity_bus_station_detail)
public class BusStationDetailActivity extends UploadPhotoActivity
		implements View.OnClickListener, StationView , ParallaxListener{

	/**
	 * Extra key under which the set-start/set-end broadcast carries its code (21 or 22); the
	 * SimpleData itself goes under the start or end key below.
	 */
	public static final String BUS_STATION_RESULT="busStationResult";
	public static final String BUS_STATION_START_RESULT="busStationStartResult";
	public static final String BUS_STATION_END_RESULT="busStationEndResult";
	public static final int BUS_STATION_REQUEST = 20;
	public static final int BUS_STATION_START_RESULT_CODE = 21;
	public static final int BUS_STATION_END_RESULT_CODE = 22;
	@ViewById(R.id.ptzLitViewEx_station)
	PullToZoomListViewEx pullToZoomListViewEx;

	@ViewById(R.id.map_view_bd)
	MapView mvBaidu;
	/**
	 * Assigned only by initBaiduMap, that is after the map header is added; the map callbacks
	 * below rely on it being set.
	 */
	private BaiduMap mBaiduMap;
	/**
	 * Created on the first showStationOverlay call and reused after that; showMyLocation and
	 * zoomToMap use it, so that call must come first.
	 */
	private LocationAndStationOverlay lso;
	/**
	 * Inflated with the map header; its tag records the map mode, 2 after the station overlay is
	 * shown and 1 after the user's location is.
	 */
	private ImageButton btnLocate;

	@ViewById(R.id.btn_walk)
	ImageButton btnWalk;

	@ViewById(R.id.recyclerView_busPhoto)
	RecyclerView rvBusPhoto;
	private adapter.BusPhotoAdapter busPhotoAdapter;

	StationDetailPresenter presenter;

	private List<LineX> line;

	private final boolean DEBUG =true;
	private final String TAG =BusStationDetailActivity.class.getSimpleName();
	/**
	 * What-value of the delayed message that showLines sends to the StationHandler.
	 */
	private final int HOVER_PTZLV=0;
	String stationName ;
	String stationCode ;
	double stationLatitude;
	double stationLongitude;
	/**
	 * Limits the set-start/set-end buttons to one broadcast per instance, even if a second tap
	 * arrives before finish takes effect.
	 */
	boolean isSendBroadcast=false;

	private Menu mapMenu;

	private View vMenuItemMore;
	/**
	 * Exists only after the overflow popup has been built at least once; before that, favourite
	 * updates change no icon.
	 */
	private ImageButton menuFavourite;
	Context context;

	PopupWindow popupOverflow;
	/**
	 * Created at construction with this activity; it receives the delayed HOVER_PTZLV message.
	 */
	private Handler handler=new StationHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Saved state takes precedence over the intent and uses the same four keys that
		// onSaveInstanceState writes; without saved state the intent extras must be present, and a
		// missing coordinate reads as 0.0, which later hides the map menu item.
		if(savedInstanceState!=null){
			stationName=savedInstanceState.getString("stationName");
			stationCode=savedInstanceState.getString("stationCode");
			stationLatitude=savedInstanceState.getDouble("stationLatitude");
			stationLongitude=savedInstanceState.getDouble("stationLongitude");
		}else{
			stationName = getIntent().getExtras().getString("stationName");
			stationCode = getIntent().getExtras().getString("stationCode");
			stationLatitude = getIntent().getExtras().getDouble("stationLatitude");
			stationLongitude = getIntent().getExtras().getDouble("stationLongitude");
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("stationName",stationName);
		outState.putString("stationCode", stationCode);
		outState.putDouble("stationLatitude", stationLatitude);
		outState.putDouble("stationLongitude", stationLongitude);
	}

	@Override
	protected void initViews() {
		super.initViews();
		toolbar.setBackgroundResource(R.color.actionbar_transparent);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(stationName);

		// The presenter must exist before loadStation, the photo-key lookup and attach, and attach
		// comes only after loading has been requested.
		presenter = new StationDetailPresenter(context,this);
		pullToZoomListViewEx.setZoomEnabled(false);
		pullToZoomListViewEx.setParallax(true);
		presenter.loadStation(stationName, stationCode, stationLatitude, stationLongitude);


		// The photo strip is set up only when photos are enabled; otherwise busPhotoAdapter stays
		// null and no photo list is loaded.
		if(TipUtils.isPhotoEnabled()){
			rvBusPhoto.setVisibility(View.VISIBLE);
			LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
			rvBusPhoto.setLayoutManager(layoutManager);
			busPhotoAdapter=new adapter.BusPhotoAdapter(this);
			busPhotoAdapter.setListener(this);
			rvBusPhoto.setAdapter(busPhotoAdapter);
			loadPhotoList("2", presenter.getPhotoKey(),busPhotoAdapter);
		}

		presenter.attach(this);

		// Favourite state is queried only for a logged-in user; onActivityResult makes the same
		// check before refreshing.
		if (SessionManager.getInstance().getUser()!=null){
			presenter.checkFavourite();
		}
		ActivityHelper.setup(this);

	}
	private void initBaiduMap(){

		// Reads the mvBaidu that addMapHeader has just replaced, so it must run after that
		// assignment.
		mBaiduMap = mvBaidu.getMap();
		mvBaidu.showZoomControls(false);
		// 关闭俯视
		mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

	}
	@Override
	public void onLoadStarted() {
		showLoading();
	}

	@Override
	public void onError(String error) {
		// The error text is not displayed; only the loading indicator is hidden.
		hideLoading();
	}

	@Override
	public void showLines(List<LineX> line) {
		this.line=line;
		Logger.info(true, TAG, line.toString());
		// One adapter serves as both data source and item click handler; ParallaxListener then
		// reports header scrolling to onHeaderScrolled.
		LineListAdapter adapter = new LineListAdapter(this,line);
		pullToZoomListViewEx.setAdapter(adapter);
		pullToZoomListViewEx.setOnItemClickListener(adapter);
		ParallaxListener.attach(pullToZoomListViewEx, this);

		// HOVER_PTZLV is queued 100 ms later, once the adapter is attached.
		handler.sendEmptyMessageDelayed(HOVER_PTZLV,100);
		hideLoading();

	}

	@Override
	public void showStationOverlay(OverlayOptions option, MapStatusUpdate mapStatusUpdate) {
		// Needs btnLocate and mBaiduMap from addMapHeader; option must be a MarkerOptions, because
		// on first use its position becomes the overlay's station point.
		btnLocate.setImageResource(R.drawable.btn_locate);
		btnLocate.setTag(2);
		if(lso==null){
			lso =new LocationAndStationOverlay(mBaiduMap);
			MarkerOptions markerOptions =(MarkerOptions)option;
			lso.setStation(new LatLng(markerOptions.getPosition().latitude, markerOptions.getPosition().longitude));
		}

		// Location display is turned off and the map cleared so only the station marker remains;
		// the zoom is set to 16 before animating to the given update.
		mBaiduMap.setMyLocationEnabled(false);
		mBaiduMap.clear();
		mBaiduMap.addOverlay(option);
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));

		mBaiduMap.animateMapStatus(mapStatusUpdate);
	}

	@Override
	public void showMyLocation(BDLocation bdLocation, MyLocationData myLocationData, MapStatusUpdate mapStatusUpdate){
		btnLocate.setImageResource(R.drawable.btn_station_location);
		btnLocate.setTag(1);
		// The overlay is removed, given the new location and added again, then zoomToSpan fits
		// both points; the mapStatusUpdate argument is not used here.
		lso.removeFromMap();
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationData(myLocationData);
		lso.setLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
		lso.addToMap();
		lso.zoomToSpan();
	}
	@Override
	public void zoomToMap(MapStatusUpdate mapStatusUpdate){
		// The combined overlay is removed, then the map animates to the update and after that to
		// its maximum zoom level.
		lso.removeFromMap();
		mBaiduMap.animateMapStatus(mapStatusUpdate);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(mBaiduMap.getMaxZoomLevel()));
	}

	@Override
	public void setFavouriteIcon(boolean isFavorite)
	{
		// Has no effect until showMoreMenu builds the popup, which reads presenter.isFavourite
		// itself when it does.
		if(menuFavourite!=null){
			if(isFavorite){
				menuFavourite.setImageResource(R.drawable.menu_ic_favourite_positive);
			}else{
				menuFavourite.setImageResource(R.drawable.menu_ic_favourite_negate);
			}
		}
	}

	@Override
	public void showFavouriteAdded()
	{
		if(menuFavourite!=null){
			menuFavourite.setImageResource(R.drawable.menu_ic_favourite_positive);
		}
		Toast.makeText(context,"收藏成功",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showFavouriteRemoved()
	{
		if(menuFavourite!=null){
			menuFavourite.setImageResource(R.drawable.menu_ic_favourite_negate);
		}
		Toast.makeText(context,"已取消收藏",Toast.LENGTH_SHORT).show();
	}


	@Override
    protected void onPause() {
		super.onPause();
		if(mvBaidu!=null){
			mvBaidu.onPause();
		}
		// The presenter is paused whether or not a map view is bound; mvBaidu is null when neither
		// the layout nor the header supplied one.
		presenter.pause();
	}

	@Override
    protected void onResume() {
		super.onResume();
		if(mvBaidu!=null){
			mvBaidu.onResume();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug(true,TAG,"");
		// Dispatches on resultCode, not requestCode, so any returning activity that sets 111
		// triggers a favourite refresh for a logged-in user.
		switch (resultCode)
		{
			case 111:
				if(SessionManager.getInstance().getUser()!=null){
					presenter.refreshFavourite();
				}
				break;

		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mvBaidu!=null){
			mvBaidu.onDestroy();
		}
		presenter.destroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_bus_station_line_detail, menu);

		// The item shows only when both coordinates are non-zero, so latitude 0.0 with longitude
		// 116.4 hides it, while showMoreMenu hides its notify entry only when both are zero.
		if (stationLatitude != 0.0 && stationLongitude != 0.0) {
			menu.findItem(R.id.menu_map).setVisible(true);
		} else {
			menu.findItem(R.id.menu_map).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
			case android.R.id.home:
				finish();
				break;
			case R.id.menu_map:
				addMapHeader();
				// Hiding the item once the header is added keeps the header from being added
				// twice.
				item.setVisible(false);
				break;
			case R.id.menu_more:
				showMoreMenu();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void addMapHeader(){
		// Inflated with no parent, so the root's layout params are not applied at inflation;
		// HeaderLayoutTask receives the view and margin and runs 200 ms later.
		ViewGroup parent= (ViewGroup)LayoutInflater.from(context).inflate(R.layout.baidumap_head_view, null);
		btnLocate=(ImageButton)parent.findViewById(R.id.btn_locate);
		mvBaidu = (MapView)parent.findViewById(R.id.map_view_bd);
		/**列表滚动到顶部*/
		ListView actualLv =(ListView)pullToZoomListViewEx.getPullRootView();
		actualLv.setSelection(0);
		int margin=(int)getResources().getDimension(R.dimen.station_detail_operate_btn_margin);
		// After scrolling to the top, the header gets a top padding equal to the dimension, e.g. a
		// 48 px margin gives padding (0, 48, 0, 0).
		pullToZoomListViewEx.getHeaderView().setPadding(0,margin,0,0);
		pullToZoomListViewEx.postDelayed(new HeaderLayoutTask(this,parent,margin),200);
		// Must follow the reassignment of mvBaidu above, or it would configure the previously
		// bound map view.
		initBaiduMap();
		btnLocate.setOnClickListener(this);
		btnLocate.setTag(2);
		btnWalk.setVisibility(View.VISIBLE);
	}
	private void showMoreMenu(){
		vMenuItemMore=findViewById(R.id.menu_more);
		View view = getLayoutInflater().inflate(R.layout.popup_menu_bus_station_detail,null);
		menuFavourite=(ImageButton)view.findViewById(R.id.menu_favourite);
		menuFavourite.setOnClickListener(menuClick);
		if (presenter.isFavourite()){
			menuFavourite.setImageResource(R.drawable.menu_ic_favourite_positive);
		}else{
			menuFavourite.setImageResource(R.drawable.menu_ic_favourite_negate);
		}
		view.findViewById(R.id.menu_share).setOnClickListener(menuClick);
		if(stationLatitude == 0.0 && stationLongitude==0.0){
			view.findViewById(R.id.menu_station_notify).setVisibility(View.GONE);
		}
		view.findViewById(R.id.menu_station_notify).setOnClickListener(menuClick);
		// Focusable popup sized to its content; the background drawable, here wrapping a null
		// bitmap, together with setOutsideTouchable lets an outside touch dismiss it.
		popupOverflow=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupOverflow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		popupOverflow.setOutsideTouchable(true);

		popupOverflow.showAsDropDown(vMenuItemMore,0,0);
	}

	/**
	 * Initialised at construction, so it exists before showMoreMenu wires the popup items to it.
	 */
	private View.OnClickListener menuClick = new MenuClickListener(this);

	@Override
	public void onClick(View v)
	{
		// btnLocate is the only view given this listener here, and its clicks go to the presenter.
		presenter.onClick(v);
	}

	@Click({R.id.btn_walk,R.id.btn_setStart, R.id.btn_setEnd})
	void onStationActionClick(View v)
	{
		Intent intent =new Intent();
		switch (v.getId())
		{
			case R.id.btn_walk:
				// Toggles the walking route; mBaiduMap, passed through here, is set only once the
				// map header has been added.
				if(presenter.isWalkRouteShown()){
					presenter.hideWalkRoute();
				}else{
					presenter.showWalkRoute(null, mBaiduMap);
				}
				break;
			case R.id.btn_setStart:

				// The action string selects the receiver; the extras carry code 21 and the station
				// under BUS_STATION_START_RESULT, and the end branch uses 22 and the end key.
				intent.setAction("cn.zaltador.main.transfer.station.start");
				intent.putExtra(BUS_STATION_RESULT, BUS_STATION_START_RESULT_CODE);
				intent.putExtra(BUS_STATION_START_RESULT, buildSimpleData());
				// Broadcasting, finishing the other activities and finishing this one happen at
				// most once per instance.
				if(!isSendBroadcast){
					isSendBroadcast=true;

					sendBroadcast(intent);
					finishOtherActivities();
					finish();
				}

				break;
			case R.id.btn_setEnd:

				intent.setAction("cn.zaltador.main.transfer.station.end");
				intent.putExtra(BUS_STATION_RESULT, BUS_STATION_END_RESULT_CODE);
				intent.putExtra(BUS_STATION_END_RESULT, buildSimpleData());
				if(!isSendBroadcast){
					isSendBroadcast=true;
					sendBroadcast(intent);
					finishOtherActivities();
					finish();
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Every tracked activity is finished except the one whose class name is exactly
	 * cn.zaltador.main.ui.main.MainActivity_. Renaming that class changes which activity survives.
	 */
	private void finishOtherActivities(){
		List<Activity> activities=App.activityManager.getActivities();
		for(Activity activity:activities){
			String name=activity.getClass().getName();
			if(!name.equals("cn.zaltador.main.ui.main.MainActivity_")){
				activity.finish();
			}
		}
	}

	private SimpleData buildSimpleData() {
		SimpleData simpledata = new SimpleData();
		simpledata.setType(1);
		// Values come from the intent extras, not the fields restored in onCreate; a coordinate of
		// 39.915 becomes the string "39.915", longitude goes to setBdLon and setXzhan, and
		// latitude to setBdLat and setYzhan.
		simpledata.setName(getIntent().getExtras().getString("stationName"));
		simpledata.setCode(getIntent().getExtras().getString("stationCode"));
		simpledata.setBdLon(String.valueOf(getIntent().getExtras().getDouble("stationLongitude")));
		simpledata.setBdLat(String.valueOf(getIntent().getExtras().getDouble("stationLatitude")));
		BusSearchStation bs = new BusSearchStation();
		bs.setZhan(getIntent().getExtras().getString("stationName"));
		bs.setXzhan(String.valueOf(getIntent().getExtras().getDouble("stationLongitude")));
		bs.setYzhan(String.valueOf(getIntent().getExtras().getDouble("stationLatitude")));
		simpledata.setOriginalData(bs);
		return simpledata;
	}

	@Override
	public void onHeaderScrolled(int offset,int headerHeight) {

		// Maps scroll progress to animation time: offset 150 in a 300 px header with a 400 ms
		// animation gives 0.5 × 400 = 200 ms. With headerHeight 0 the float division yields
		// Infinity, which the cast turns into Long.MAX_VALUE, or NaN (offset 0), which it turns
		// into 0; neither case throws.
		long playTime=(long)((float)offset/headerHeight*actionbarColorAnim.getDuration());
		actionbarColorAnim.setCurrentPlayTime(playTime);
	}

	@Override
	public void loadPhotos(String lineName )
	{
		// Passes the same "2" argument and photo key as the loadPhotoList call in initViews, along
		// with the presenter's photo group and the given line name.
		uploadPhoto("2", presenter.getPhotoGroup(), presenter.getPhotoKey(),
				lineName);
	}

}
