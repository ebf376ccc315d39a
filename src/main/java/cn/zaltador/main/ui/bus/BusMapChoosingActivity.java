/*
 * Lets the user pick a point on a Baidu map and hands it back to the caller as a SimpleData
 * result. A fixed pin view marks the map centre. When a drag or zoom finishes, the presenter is
 * asked for the address of the new centre, and showSearchResult shows that address and stores the
 * built SimpleData as the result view's tag. The location button, and a start without a map-picked
 * point, request a location fix instead; onLocationUpdate then recentres the map and fills in the
 * result while isCurrLocation allows it. Confirm returns whatever the tag holds, together with the
 * caller's resultCode.
 */
package cn.zaltador.main.ui.bus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import cn.zaltador.main.R;
import cn.zaltador.main.bean.BusSearchStation;
import cn.zaltador.main.bean.SimpleData;
import cn.zaltador.main.ui.base.BaseActivity;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import presenter.BusMapPresenter;

/**
 * 地图点选
 */
@EActivity(R.layout.activity_bus_map_choosing)
public class BusMapChoosingActivity extends BaseActivity implements
        BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, BusMapPresenter.ChoosingView {
    private final boolean DEBUG = true;
    private final String TAG = BusMapChoosingActivity.class.getSimpleName();
    private static final String TITLE = "地图选点";

    /**
     * These extra names are the same strings that onCreate reads and onSaveInstanceState writes.
     * The result intent therefore uses the same keys as the launch intent.
     */
    public static final String BUS_SEARCH_EXTRA_SEARCH_RESULT = "searchResult";
    public static final String BUS_SEARCH_EXTRA_RESULT_CODE = "resultCode";

    /**
     * These are request kinds chosen by the caller. onMapLoaded draws the start pin for 11, the
     * end pin for 12 and the normal pin for any other non-zero value, such as 10.
     */
    public static final int BUS_SEARCH_RESULT_SEARCH = 10;
    public static final int BUS_SEARCH_RESULT_START_STATION = 11;
    public static final int BUS_SEARCH_RESULT_END_STATION = 12;

    @ViewById(R.id.viewSwitcher_location)
    ViewSwitcher vsLocation;

    @ViewById(R.id.map_view_bd)
    MapView mvBaidu;
    @ViewById(R.id.textView_searchResult)
    TextView tVsearchResult;
    @ViewById(R.id.btn_myLocation)
    ImageButton btnLocation;
    @ViewById(R.id.textView_confirm)
    TextView tVconfirm;
    @ViewById(R.id.layout_map)
    RelativeLayout layoutMap;

    /**
     * Also the code handed back by setResultAndFinish. It stays 0 when the caller passes none, and
     * then no pin is drawn.
     */
    private int resultCode = 0;

    /**
     * True while location fixes may move the map and replace the result. A map move clears it and
     * the location button sets it again. It starts true so that the first fix on launch is shown.
     */
    private boolean isCurrLocation = true;

    /**
     * In SimpleData, type 3 marks a point picked on the map; initSearchResult also displays types
     * 1 and 4.
     */
    private SimpleData lastSearching;

    private BaiduMap baiduMap;

    private BusMapPresenter presenter;

    private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the launch intent, so a recreated screen keeps its
        // values.
        if (savedInstanceState != null) {
            lastSearching = (SimpleData) savedInstanceState
                    .getSerializable("searchResult");
            resultCode = savedInstanceState.getInt("resultCode", 0);
        } else {
            lastSearching = (SimpleData) getIntent().getSerializableExtra(
                    "searchResult");
            resultCode = getIntent().getIntExtra("resultCode", 0);
        }
        // Created before the layout is set, so it already exists when initViews makes the first
        // location request.
        presenter = new BusMapPresenter(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("resultCode", resultCode);
        outState.putSerializable("searchResult", lastSearching);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the presenter first, then releases the MapView and drops the
        // reference to it.
        presenter.stop();
        presenter.destroy();
        mvBaidu.onDestroy();
        mvBaidu = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // presenter.stop runs on every pause, and onResume restarts nothing. A new fix needs the
        // location button, and a new address needs another map move.
        presenter.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Requires a support action bar to be set. The up arrow it enables is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(TITLE);

        // initMap runs after initSearchResult, so it decides from the lastSearching value set
        // there.
        initSearchResult();
        initMap();
    }

    private void initMap() {
        // 获取百度地图控件和地图对象
        mvBaidu.showZoomControls(false);
        baiduMap = mvBaidu.getMap();
        // 设置地图缩放比例
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(16));
        // 当前位置
        baiduMap.setMyLocationEnabled(true);
        // 选点 禁止俯瞰
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);

        baiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL, true, null));//设置定位类型

        // onMapLoaded needs the map's target screen point to place the pin, so the pin is added
        // from that callback and not during setup.
        baiduMap.setOnMapLoadedCallback(this);//设置加载回调
        mapStatusChangeListener = this;
        baiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);//设置状态监听

        if (lastSearching != null) {
            // A type-3 point that is not the "my location" entry recentres the map directly;
            // anything else, including a my-location entry, triggers a fresh fix. For example, a
            // point picked earlier at lat 30.5, lon 114.3 recentres there without locating.
            if (lastSearching.getType() == 3 && !lastSearching.getName().equals(getString(R.string.my_location))) {
                // 点选
                baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLng(new LatLng(lastSearching.getBdLatD(),
                                lastSearching.getBdLonD())));
            } else {
                // 定位 显示当前位置选项
                presenter.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
            }
        } else {
            // 第一次启动 没搜索
            presenter.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
        }
    }

    private void initSearchResult() {
        Intent intent = getIntent();
        // This reads the intent extra again, so its value replaces one restored from saved state.
        lastSearching = (SimpleData) intent
                .getSerializableExtra("searchResult");
        if (lastSearching != null) {
            // Only types 1, 4 and 3 show their name. Other types still get the tag below, so
            // confirm can return them while the text stays unchanged.
            if (lastSearching.getType() == 1
                    ||
                    lastSearching.getType() == 4
                    ) {
                tVsearchResult.setText(lastSearching.getName());
            }
            //点选地图结果
            if (lastSearching.getType() == 3) {
                tVsearchResult.setText(lastSearching.getName());
            }
            // Confirm returns the tag, so a launch value can be confirmed without moving the map.
            tVsearchResult.setTag(lastSearching);
        }
    }

    @Click({
            R.id.btn_myLocation,
            R.id.textView_confirm
    })
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_myLocation:
                isCurrLocation = true;
                // Child 1 stays visible while locating. onLocationUpdate switches back to child 0
                // when a network, satellite, cache or offline fix arrives.
                vsLocation.setDisplayedChild(1);
                presenter.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
                break;
            case R.id.textView_confirm:
                // A null tag means no address has arrived yet, or the last one contained "null".
                if (tVsearchResult.getTag() != null) {
                    setResultAndFinish(resultCode, (SimpleData) tVsearchResult.getTag());
                } else {
                    Toast.makeText(this, "还没有获取到位置信息", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After finish, the item still goes to super, and the method returns super's result.
            case android.R.id.home:
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapLoaded() {
        // When resultCode is 0, no pin is drawn.
        if (resultCode != 0) {
            Bitmap markerIm = null;
            if (resultCode == BUS_SEARCH_RESULT_START_STATION) {
                markerIm = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_location_start);
            } else if (resultCode == BUS_SEARCH_RESULT_END_STATION) {
                markerIm = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_location_end);
            } else {
                markerIm = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_location_normal);
            }
            if (markerIm != null) {
                ImageView markerIv = new ImageView(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The margins put the bitmap's bottom centre on the map centre point. For
                // targetScreen (540, 800) and a 60×90 bitmap, the left margin is 510 and the top
                // 710, so the tip sits at (540, 800). The pin is a plain layout child, not a map
                // overlay, so it stays fixed while the map pans under it.
                params.setMargins(
                        baiduMap.getMapStatus().targetScreen.x - markerIm.getWidth() / 2,
                        baiduMap.getMapStatus().targetScreen.y - markerIm.getHeight(), 0, 0);
                markerIv.setLayoutParams(params);
                markerIv.setImageBitmap(markerIm);
                layoutMap.addView(markerIv);
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // A map move stops location fixes from moving the map until the button is pressed again.
        // The text shows a placeholder until an address arrives.
        isCurrLocation = false;
        tVsearchResult.setText("正在解析...");
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // status.target is the centre point that the pin marks.
        presenter.requestAddress(status.target);
    }

    @Override
    public void onRequestStart() {
        showProgress();
    }

    @Override
    public void onRequestEnd() {
        hideProgress();
    }

    @Override
    public void showSearchResult(String address, double lat, double lon) {
        // Type 3 marks a map-picked point. The coordinates are stored as strings, e.g. lat 30.5
        // and lon 114.3 become "30.5" and "114.3".
        SimpleData data = new SimpleData();
        data.setName(address);
        data.setBdLat(String.valueOf(lat));
        data.setBdLon(String.valueOf(lon));
        data.setType(3);

        // The station copy stores longitude as Xzhan and latitude as Yzhan, with tp set to 5.
        BusSearchStation originalData = new BusSearchStation();
        originalData.setZhan(address);
        originalData.setXzhan(String.valueOf(lon));
        originalData.setYzhan(String.valueOf(lat));
        originalData.setTp(5);
        data.setOriginalData(originalData);

        // A missing district or street concatenates as the text "null". The placeholder then stays
        // visible and the tag is cleared, so confirm does not return this point.
        if (address.contains("null")) {
            tVsearchResult.setText("正在解析...");
            tVsearchResult.setTag(null);
        } else {
            tVsearchResult.setText(address);
            tVsearchResult.setTag(data);
        }
    }

    @Override
    public void onLocationUpdate(BDLocation bdLocation, MyLocationData locData, MapStatusUpdate update) {
        // Any other fix type leaves the switcher as it is.
        if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                || bdLocation.getLocType() == BDLocation.TypeGpsLocation
                || bdLocation.getLocType() == BDLocation.TypeCacheLocation
                || bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
            vsLocation.setDisplayedChild(0);
        }
        // Skipped after a map move, so a late fix does not pull the map away from the point the
        // user chose.
        if (isCurrLocation) {
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // 以动画方式更新地图状态
            baiduMap.animateMapStatus(update);
            // The address is district, street and street number joined with no separators.
            showSearchResult(bdLocation.getDistrict()
                            + bdLocation.getStreet()
                            + bdLocation.getStreetNumber(),
                    bdLocation.getLatitude(), bdLocation.getLongitude());
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers a progress bar that is not bound. INVISIBLE keeps the bar's layout
        // space.
        if (pbLoading != null) {
            pbLoading.setVisibility(View.INVISIBLE);
        }
    }

    public void setResultAndFinish(int resultCode, SimpleData data) {
        Intent intent = new Intent();
        intent.putExtra(BUS_SEARCH_EXTRA_RESULT_CODE, resultCode);
        intent.putExtra(BUS_SEARCH_EXTRA_SEARCH_RESULT, data);
        // resultCode is both the activity result code and an extra. For example, 11 comes back as
        // result code 11 and as "resultCode" 11.
        setResult(resultCode, intent);
        finish();
    }
}
