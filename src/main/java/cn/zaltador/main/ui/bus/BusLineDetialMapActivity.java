/*
 * Shows a Baidu map centred on the position in the "latitude" and "longitude" extras, titled with
 * "lineName", and can show the user's own location. onCreate sets up the location model with this
 * activity as its listener. initViews gets the map and calls resetMap. locate asks for a fix with
 * progress shown, and onLocationUpdated ends the progress, draws the position and moves the map.
 * The map view follows the activity's resume, pause and destroy, and location requests stop on
 * pause.
 */
package cn.zaltador.main.ui.bus;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageButton;

import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.LocationListener;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/**
 * 线路地图：以线路名（lineName）为标题，地图移到给定的位置（latitude、longitude）；定位按钮显示我的位置
 */
public class BusLineDetialMapActivity extends BaseActivity implements LocationListener {

    MapView mvBaidu;
    ImageButton btnLocate;

    private BDLocationMImpl location;
    private BaiduMap baiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        location = new BDLocationMImpl(this);
        location.setListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("lineName"));
        baiduMap = mvBaidu.getMap();
        // Lets the map draw the location data that onLocationUpdated sets.
        baiduMap.setMyLocationEnabled(true);
        resetMap();
    }

    /** 地图回到线路的位置 */
    public void resetMap() {
        // The zoom level is set to 14 at once and then the centre is animated. A missing extra
        // gives 0 for that coordinate.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0))));
    }

    final void locate() {
        showProgress();
        // The result arrives in onLocationUpdated, which also hides the progress shown here.
        location.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
    }

    @Override
    public void onLocationUpdated(BDLocation bdLocation, MyLocationData locData, MapStatusUpdate update) {
        hideProgress();
        baiduMap.setMyLocationData(locData);
        baiduMap.animateMapStatus(update);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks skip the map view's lifecycle calls when no map view is set.
        if (mvBaidu != null) mvBaidu.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mvBaidu != null) mvBaidu.onPause();
        // Location requests stop while the page is not in the foreground.
        location.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvBaidu != null) mvBaidu.onDestroy();
    }
}
