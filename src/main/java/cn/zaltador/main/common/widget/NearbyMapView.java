/*
 * Shows a Baidu map with the user's location, heading and one selected nearby station, plus a
 * bottom info bar that slides up when a station is shown and back down on close. initData sets up
 * the map, the bar animation, the button listeners and a LocationDirector whose heading updates
 * are merged into the map's location data. resume and pause forward to the MapView and start or
 * stop that director. The bar's buttons fire NearbyMapListener calls with the current station, and
 * route-plan callbacks toggle the walk button and draw the first walking route.
 */
package cn.zaltador.main.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.NearbyStation;
import cn.zaltador.main.common.LocationDirector;
import cn.zaltador.main.model.BDRoutePlanModel;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.widget.AbstractCustomView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.LocationAndStationOverlay;
import cn.zaltador.main.common.baidu.WalkingRouteOverlay;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>描述：附近公交包含MapView的布局</p>
 */

public class NearbyMapView extends AbstractCustomView implements View.OnClickListener, LocationDirector.Listener, BDRoutePlanModel.RoutePlanSearchListener {
    private MapView bdMapView;
    private TextView tvOfflineMap;

    // 信息栏
    private ViewGroup layoutContainer;
    private TextView tvStationName;
    private ImageButton btnClose;
    private Button btnSetStart;
    private Button btnWalk;
    private Button btnDetail;

    private BaiduMap bdMap;

    private NearbyMapListener listener;

    private NearbyStation nearbyStation;

    private LocationDirector locationDirector;

    private BitmapDescriptor stationIcon;

    /**
     * Set once, on the first global layout, to the bar's measured height; it is the distance the
     * bar hides below its resting place.
     */
    private int stationLayoutHeight;
    /**
     * Played forward (height to 0) in showNearbyStation to slide the bar in, and reversed (0 to
     * height) in back2List to slide it out.
     */
    private ValueAnimator animStationInfoLayout; // 底部站点信息栏的上下移动动画

    /**
     * Kept so showNearbyStation can remove the previous location-and-station overlay before adding
     * a new one.
     */
    private LocationAndStationOverlay lso;

    public NearbyMapView(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parentView) {
        // With attachToRoot true the layout is added to parentView and parentView itself is
        // returned, so the lookups below search from the parent.
        View v=inflater.inflate(R.layout.view_nearby_map,parentView,true);

        bdMapView= (MapView) v.findViewById(R.id.bdMapView);
        tvOfflineMap= (TextView) v.findViewById(R.id.tvOfflineMap);
        layoutContainer= (ViewGroup) v.findViewById(R.id.layoutContainer);
        tvStationName= (TextView) v.findViewById(R.id.tvStationName);
        btnClose= (ImageButton) v.findViewById(R.id.btnClose);
        btnSetStart= (Button) v.findViewById(R.id.btnSetStart);
        btnWalk= (Button) v.findViewById(R.id.btnWalk);
        btnDetail= (Button) v.findViewById(R.id.btnDetail);

        // Loaded once and reused for every station marker added in showNearbyStation.
        stationIcon=BitmapDescriptorFactory.fromResource(R.drawable.ic_line_detail_station);


        return v;
    }

    public void resume() {
        bdMapView.onResume();
        // locationDirector is only created in initData, so resume and pause require initData to
        // have run first.
        locationDirector.start();
    }

    public void pause() {
        bdMapView.onPause();
        locationDirector.stop();
    }

    public void destory() {
        // Only the MapView is destroyed here; the location director is stopped only by pause.
        bdMapView.onDestroy();
    }

    @Override
    public void initData() {
        initMapView();
        initStationLayout();

        btnClose.setOnClickListener(this);
        btnSetStart.setOnClickListener(this);
        btnWalk.setOnClickListener(this);
        btnDetail.setOnClickListener(this);

        locationDirector = new LocationDirector(context);
        locationDirector.setListener(this);
    }

    private void initMapView(){
        // Removes the MapView's child by position, so this depends on the SDK placing the logo at
        // index 1.
        bdMapView.removeViewAt(1); // 移除logo
        bdMapView.showZoomControls(false); // 隐藏缩放按钮
        bdMap=bdMapView.getMap();

        // 地图的定位点图标配置
        bdMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and no custom marker, so the heading pushed in
        // onDirectorChanged is drawn on the default location icon.
        MyLocationConfiguration myLocationConf=new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,true,null);
        bdMap.setMyLocationConfigeration(myLocationConf);

        UiSettings uiSettings=bdMap.getUiSettings();
        uiSettings.setCompassEnabled(true); // 让指南针可用
        uiSettings.setOverlookingGesturesEnabled(false); // 让3D视角不可用



        // The scale control is positioned only after the map has loaded, 4dp in on both axes.
        bdMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // 设置比例尺的位置
                int padding=UnitUtil.dp2px(context,4.0F);
                bdMapView.setScaleControlPosition(new Point(padding,padding));
            }
        });
    }

    private void initStationLayout(){
        // Starts with a placeholder value; the real range is set in onGlobalLayout once the bar's
        // height is known.
        animStationInfoLayout=ValueAnimator.ofFloat(0);
        animStationInfoLayout.setDuration(400);
        animStationInfoLayout.setInterpolator(new DecelerateInterpolator());
        animStationInfoLayout.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y= (float) animation.getAnimatedValue();
                layoutContainer.setTranslationY(y);
            }
        });
        // Waits for the first layout pass because getHeight is 0 before measuring. It then
        // retargets the animator to height→0, pushes the bar fully below its resting place and
        // unregisters, so later layouts don't reset it. Example: a 120px bar gets translationY 120
        // and animates 120→0.
        layoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                stationLayoutHeight=layoutContainer.getHeight();
                animStationInfoLayout.setFloatValues(stationLayoutHeight,0);
                layoutContainer.setTranslationY(stationLayoutHeight);
                layoutContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each station action reports the current nearbyStation, which stays null until
        // showNearbyStation has run.
        switch (v.getId()){
            case R.id.btnClose: // 关闭当前地图
                back2List();
                break;
            case R.id.btnSetStart: // 设为起点
                MobclickAgent.onEvent(context, "V14click23"); // 用户统计

                if (listener!=null) {
                    listener.onSetStart(nearbyStation);
                }
                break;
            case R.id.btnWalk: // 查看走路路线
                MobclickAgent.onEvent(context, "V14click24"); // 用户统计

                if (listener!=null) {
                    listener.searchWalkRoutePlan(nearbyStation);
                }
                break;
            case R.id.btnDetail: // 查看详情
                MobclickAgent.onEvent(context, "V14click25"); // 用户统计

                if (listener!=null) {
                    listener.onGoToDetail(nearbyStation);
                }
                break;
        }
    }

    public void back2List(){
        // Clears every overlay on the map: the station marker, the location-and-station overlay
        // and any walking routes.
        bdMap.clear();
        animStationInfoLayout.reverse();

        if (listener!=null) {
            listener.onClose();
        }
    }

    public BaiduMap getBdMap() {
        return bdMap;
    }

    public MapView getBdMapView() {
        return bdMapView;
    }

    public void showNearbyStation(NearbyStation ns){
        // Re-enabled for each new station, whatever state an earlier route search left it in.
        btnWalk.setEnabled(true);
        this.nearbyStation=ns;
        tvStationName.setText(nearbyStation.getStation().getT_name());
        animStationInfoLayout.start();

        // 把地图中心点偏移到中间
        MapStatus mapStatus=new MapStatus.Builder().targetScreen(
                new Point(
                        bdMapView.getWidth()/2,
                        bdMapView.getHeight()/2-layoutContainer.getHeight()/2
                )
        ).build();
        // The map's screen target is lifted by half the bar's height. With a 1000px map and a
        // 200px bar, y = 500 − 100 = 400, the middle of the 800px left visible above the bar.
        bdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        // 绘制站点icon
        LatLng stationPoint=new LatLng(ns.getStation().getYzhanD(),ns.getStation().getXzhanD());
        OverlayOptions oo=new MarkerOptions().icon(stationIcon).position(stationPoint);
        bdMap.addOverlay(oo);


        // 同时显示站点和位置
        if (lso!=null) {
            lso.removeFromMap();
        }
        // The other end of the span is the location last pushed to the map as its my-location
        // data.
        final LatLng locationPoint = new LatLng(bdMap.getLocationData().latitude,bdMap.getLocationData().longitude);
        lso=new LocationAndStationOverlay(bdMap);
        lso.setLocationAndStation(locationPoint,stationPoint);
        lso.addToMap();
        // Fits both points into a box the map's width by the same height value used for the centre
        // offset (400px in the example above).
        lso.zoomToSpan(bdMapView.getWidth(),bdMapView.getHeight()/2-layoutContainer.getHeight()/2);

    }

    public void setListener(NearbyMapListener listener) {
        this.listener = listener;
    }

    /**
     * 附加地图朝向
     */
    @Override
    public void onDirectorChanged(float director) {
        // setMyLocationData replaces the whole record, so position, accuracy, satellite count and
        // speed are copied and only the direction changes; nothing happens until some location
        // data has been set.
        MyLocationData currLocData = bdMap.getLocationData();

        if (currLocData != null) {
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.longitude(currLocData.longitude);
            builder.latitude(currLocData.latitude);
            builder.direction(director);
            builder.accuracy(currLocData.accuracy);
            builder.satellitesNum(currLocData.satellitesNum);
            builder.speed(currLocData.speed);
            MyLocationData locData = builder.build();
            bdMap.setMyLocationData(locData);
        }
    }

    /**
     * 监听路径规划相关的回调
     */
    @Override
    public void onStart() {
        // Disabled while a search runs so taps can't start overlapping searches; onSuccess and
        // onFailed enable it again.
        btnWalk.setEnabled(false);
    }

    @Override
    public void onSuccess(WalkingRouteResult walkingRouteResult) {
        btnWalk.setEnabled(true);

        // A new overlay is added for each result, and earlier routes stay on the map until
        // back2List clears it.
        WalkingRouteOverlay overlay=new WalkingRouteOverlay(bdMap);

        overlay.setStartIcon(R.drawable.ic_walk_route_start);
        overlay.setEndIcon(R.drawable.ic_walk_route_end);
        // Only the first route line of the result is drawn.
        overlay.setData(walkingRouteResult.getRouteLines().get(0));
        overlay.addToMap();
    }
    @Override
    public void onFailed() {
        btnWalk.setEnabled(true);
    }

    public void setIsUseOfflineMap(boolean isUseOfflineMap){
        tvOfflineMap.setVisibility(isUseOfflineMap?View.VISIBLE:View.GONE);
    }


    /**
     * 底部站点信息栏的监听器
     */
    public interface NearbyMapListener {
        void onSetStart(NearbyStation ns);
        void onGoToDetail(NearbyStation ns);
        void searchWalkRoutePlan(NearbyStation ns);
        void onClose();
    }
}
