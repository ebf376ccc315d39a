/*
 * Shows a map centred on coordinates that come from intent extras or from saved state. It adds the
 * user's own position only when the map's city is the current city. Location requests go through
 * Presenter, which calls back onLocationUpdated through Presenter.View; the subclass binds the
 * view fields before initViews runs. Location updates stop in onPause and onDestroy, and the map
 * view is passed the pause, resume and destroy calls.
 */
package cn.zaltador.main.ui.city;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import cache.CityCache;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.city.model.CityInfo;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import presenter.Presenter;

import util2.CityCodeUtil;
import util2.PermissionUtil;
import util2.StringUtil;

@EActivity(R.layout.activity_baidu_map)
public class BaiduMapActivity extends BaseActivity implements Presenter.View {

    /**
     * These keys name both the intent extras read in onCreate and the saved-state entries, so a
     * launching caller and a recreated instance supply the same values.
     */
    public static String MAP_LATITUDE = "latitude";
    public static String MAP_LONGITUDE = "longitude";
    public static String MAP_CITYNAME = "cityName";

    private String cityName = "";
    private double latitude;
    private double longitude;
    private Presenter activityP;
    private BaiduMap mBaiduMap;

    @ViewById(R.id.location_nearby)
    ImageButton imgbtnLocation;

    @ViewById(R.id.map_view_bd)
    protected MapView mvBaidu;


    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);

        // Saved state wins over the intent, so a recreated activity keeps what it saved. Missing
        // coordinates default to 0.0, and a missing name leaves cityName null.
        if (aSavedInstanceState != null) {
            latitude = aSavedInstanceState.getDouble(MAP_LATITUDE, 0.0);
            longitude = aSavedInstanceState.getDouble(MAP_LONGITUDE, 0.0);
            cityName = aSavedInstanceState.getString(MAP_CITYNAME);

        } else {
            latitude = getIntent().getDoubleExtra(MAP_LATITUDE, 0.0);
            longitude = getIntent().getDoubleExtra(MAP_LONGITUDE, 0.0);
            cityName = getIntent().getStringExtra(MAP_CITYNAME);
        }

        // Created here because initViews calls it, and initViews runs later, once the views are
        // bound.
        activityP = new Presenter(BaiduMapActivity.this, this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(cityName + "地图");

        // The map is set up before anything moves it, namely moveToDefaultLocation and the
        // location callbacks.
        initMap();

        // Without location permission no request is made, so the map stays on the passed
        // coordinates until the locate button is pressed.
        if (PermissionUtil.hasLocationPermission(this)) {
            activityP.requestLocation();
        }

        // Centres on the passed coordinates at once and hides the locate button; a later fix in
        // the current city can show it again.
        moveToDefaultLocation();
    }

    @Click(R.id.location_nearby)
    void onLocationClick(View view) {
        switch (view.getId()) {
            case R.id.location_nearby:
                activityP.requestLocation();
                break;
        }
    }

    private void initMap() {
        mBaiduMap = mvBaidu.getMap();
        // The starting zoom is 10; a fix in the current city later sets 12.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(10));

        mvBaidu.showZoomControls(false);
        // 禁止俯视手势
        mBaiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        mBaiduMap.setMyLocationEnabled(true);
        // NORMAL mode with direction enabled and a null icon keeps the SDK's default position
        // marker.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putDouble(MAP_LATITUDE, latitude);
        savedInstanceState.putDouble(MAP_LONGITUDE, longitude);
        savedInstanceState.putString(MAP_CITYNAME, cityName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mvBaidu != null) {
            mvBaidu.onPause();
        }
        // Updates stop whenever the activity leaves the foreground, and onResume does not restart
        // them. After resuming, a new fix comes only from the locate button.
        activityP.stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mvBaidu != null) {
            mvBaidu.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvBaidu != null) {
            mvBaidu.onDestroy();
        }

        activityP.stopLocation();
    }

    /**
     * A fix with no address string sends the map back to the passed coordinates. So does any fix
     * while the shown city is not the current one.
     */
    @Override
    public void onLocationUpdated(BDLocation location, MyLocationData locData, MapStatusUpdate update) {
        if (location.getAddrStr() != null) {
            String name = StringUtil.nullToEmpty(location.getDistrict());
            CityInfo cInfo = new CityInfo();
            final HashMap<String, String> codeList = CityCache.getInstance(BaiduMapActivity.this).getCityCodes();
            String code = codeList.get(name);
            cInfo.setProvince(location.getProvince());

            if (code != null) {
                cInfo.setName(name);
                cInfo.setCode(code);
            } else {
                name = StringUtil.nullToEmpty(location.getCity());
                name = name.trim().replace("市", "");
                if (name.equalsIgnoreCase("澳门特别行政区")) {
                    name = "澳门";
                } else if (name.equalsIgnoreCase("香港特别行政区")) {
                    name = "香港";
                } else if (name.contains("襄樊")) {
                    name = "襄阳";
                }
                cInfo.setName(name);
                code = codeList.get(name);
                if (code != null) {
                    cInfo.setCode(code);
                } else {
                    cInfo.setCode(CityCodeUtil.getCode(cInfo.getName()));
                }

            }
            // cityName is trimmed and every 市 character removed before the compare, so "北京市"
            // matches a current city of "北京". A null cityName becomes empty first.
            if (StringUtil.nullToEmpty(cityName).trim().replace("市", "").equals(TipUtils.getCurrentCity())) {
                imgbtnLocation.setVisibility(View.VISIBLE);
                // The fix data places the marker and the zoom jumps to 12. Then the update from
                // the location side animates the centre onto the fix.
                mBaiduMap.setMyLocationData(locData);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));

                if (update != null) {
                    mBaiduMap.animateMapStatus(update);
                }

            } else {
                moveToDefaultLocation();
            }
        } else {
            moveToDefaultLocation();
        }
    }

    /**
     * Sets the status at once and also animates to the same point. It hides the locate button
     * because the user's own position is not shown.
     */
    private void moveToDefaultLocation() {
        imgbtnLocation.setVisibility(View.GONE);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        mBaiduMap.setMapStatus(update);
        mBaiduMap.animateMapStatus(update);
    }
}
