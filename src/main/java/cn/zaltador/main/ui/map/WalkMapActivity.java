/*
 * Shows a walking route between two stations on a Baidu map and tracks the user's position and
 * heading on it. The stations come from the launching intent, or from saved state after
 * recreation, and are held by WalkMapActivityPresenter. Once the map has loaded, an online
 * location request is made; the first fix centres the map and, 300 ms later, asks the presenter
 * for the route, which showWalkRoutePlanInMap draws. LocationDirector heading changes replace only
 * the direction of the current location marker.
 */
package cn.zaltador.main.ui.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.common.LocationDirector;
import cn.zaltador.main.model.BDLocationModel;
import cn.telrinex.libs.app.ui.BaseActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.LocationAndStationOverlay;
import cn.zaltador.main.common.baidu.WalkingRouteOverlay;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.balysv.materialmenu.MaterialMenuDrawable;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_walk)
public class WalkMapActivity extends BaseActivity implements WalkMapActivityV,LocationDirector.Listener{

    @ViewById
    Toolbar toolbar;
    @ViewById
    MapView bdMapView;

    private WalkMapActivityPresenter presenter;

    private BaiduMap bdMap;
    private LocationDirector locDirector;
    private LocationAndStationOverlay lso;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new WalkMapActivityPresenter(this,this);
        // Saved state takes precedence over the intent, so a recreated screen keeps the same
        // stations; both read the keys start_station and end_station.
        if(savedInstanceState != null){
            presenter.setStart((SimpleStation) savedInstanceState.getSerializable("start_station"));
            presenter.setEnd((SimpleStation) savedInstanceState.getSerializable("end_station"));
        }else {
            presenter.setStart((SimpleStation) getIntent().getSerializableExtra("start_station"));
            presenter.setEnd((SimpleStation) getIntent().getSerializableExtra("end_station"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate and onRestoreInstanceState read back.
        outState.putSerializable("start_station",presenter.getStart());
        outState.putSerializable("end_station",presenter.getEnd());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        presenter.setStart((SimpleStation) savedInstanceState.getSerializable("start_station"));
        presenter.setEnd((SimpleStation) savedInstanceState.getSerializable("end_station"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        bdMapView.onResume();
        // Heading sensing and location updates run only while the screen is in the foreground;
        // onPause stops both.
        locDirector.start();
        presenter.startLocate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        locDirector.stop();
        bdMapView.onPause();
        presenter.stopLocate();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base activity's own cleanup.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void init() {
        initToolbar();
        initMapView();
        // onResume calls start on this object, so init must run before the first onResume.
        locDirector = new LocationDirector(activity);
        locDirector.setListener(this);

        // The first location request waits until the map has finished loading.
        bdMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                presenter.requestLocation(BDLocationModel.RequestLocationType.ONLINE);
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        //initial the toolbar navigation icon
        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(activity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setTitle("步行");
    }

    private void initMapView() {
        bdMap = bdMapView.getMap();
        bdMapView.removeViewAt(1);
        bdMapView.showZoomControls(false);//不显示缩放图标

        UiSettings uiSettings = bdMap.getUiSettings();
        uiSettings.setOverlookingGesturesEnabled(false);

        // The location layer must be enabled for setMyLocationData to show the marker.
        bdMap.setMyLocationEnabled(true);

        //自定义定位图标传null,使用默认图标
        MyLocationConfiguration myLocationConf = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,//显示方向
                null);
        bdMap.setMyLocationConfigeration(myLocationConf);
    }

    @Override
    public void onReceiveLocate(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // Order matters: on the first fix showLocation sets the marker data, so moveLocation then
        // sees non-null data and overwrites it with a position-only copy; later fixes skip
        // showLocation and only move the marker.
        showLocation(myLocData);
        moveLocation(myLocData);
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    public void onLocateNetworkFail() {
        showToast("网络异常，不能定位");
    }

    @Override
    public void onGetReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult) {
    }

    @Override
    public void onDirectorChanged(float currDirector) {
        MyLocationData newLocData = null;
        MyLocationData currLocData = bdMap.getLocationData();
        // Without a current location there is nothing to rotate, so the heading is dropped;
        // otherwise every field is copied and only the direction is replaced.
        if(currLocData != null){
            //定位数据
            newLocData =  new MyLocationData.Builder()
                    .longitude(currLocData.longitude)
                    .latitude(currLocData.latitude)
                    .direction(currDirector)
                    .accuracy(currLocData.accuracy)
                    .satellitesNum(currLocData.satellitesNum)
                    .speed(currLocData.speed)
                    .build();
            bdMap.setMyLocationData(newLocData);
        }
    }

    private void showLocation(MyLocationData location){
        //只第一次显示当前位置
        if(bdMap.getLocationData() == null && location != null){

            // Centres on the fix at zoom 18 with a 100 ms animation before the marker data is set.
            MapStatus newMapStatus = new MapStatus.Builder()
                    .target(new LatLng(location.latitude,location.longitude))
                    .zoom(18)
                    .build();
            //切换到当前位置
            bdMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(newMapStatus),100);
            bdMap.setMyLocationData(location);

            //延迟请求步行路线
            bdMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.searchWalkRoutePlan();
                }
            },300);
        }
    }
    private void moveLocation(MyLocationData location){
        MyLocationData newLocData = null;
        MyLocationData currLocData = bdMap.getLocationData();
        // Only the position is copied; direction, accuracy and speed are dropped until the next
        // heading change puts a direction back.
        if(currLocData != null){
            newLocData =  new MyLocationData.Builder()
                    .longitude(location.longitude)
                    .latitude(location.latitude)
                    .build();
            //设置当前位置
            bdMap.setMyLocationData(newLocData);
        }
    }

    @Override
    public void showWalkRoutePlanInMap(WalkingRouteResult walkingRouteResult) {
        // Clears every earlier overlay, including a route drawn by a previous search, before
        // drawing.
        bdMap.clear();
        WalkingRouteOverlay walkOverlay = new WalkingRouteOverlay(bdMap);
        // Only the first route line is drawn, so the result must contain at least one.
        walkOverlay.setData(walkingRouteResult.getRouteLines().get(0));
        // Steps other than START or GET_DOWN here, and other than END or GET_ON below, leave the
        // overlay's default icon.
        switch (presenter.getStart().getStep()){

            case START:
                walkOverlay.setStartIcon(R.drawable.ic_walk_route_start);
                break;
            case GET_DOWN:
                walkOverlay.setStartIcon(R.drawable.ic_walk_route_get_down);
                break;
        }
        switch (presenter.getEnd().getStep()){
            case END:
                walkOverlay.setEndIcon(R.drawable.ic_walk_route_end);
                break;
            case GET_ON:
                walkOverlay.setEndIcon(R.drawable.ic_walk_route_get_on);
                break;
        }
        walkOverlay.addToMap();
        walkOverlay.zoomToSpan();
    }


}
