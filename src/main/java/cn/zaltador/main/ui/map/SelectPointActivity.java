/*
 * Lets the user pick a map point from the device location, by dragging the map under a fixed
 * center marker, or from a search suggestion. The chosen point appears in an indefinite Snackbar
 * whose action forwards it to either the custom plan screen or the main screen, depending on the
 * select-point type. The type and the in-city flag come from intent extras and are stored in the
 * presenter. The presenter also holds the current point and two flags, initiative and reversing.
 * Map touch and status callbacks flip these flags to decide whether a finished map move should
 * reverse-geocode its new center. Location is requested through the permissions dispatcher.
 * Results come back through onReceiveLocate and onGetReverseGeoCode, which check the address
 * against the current city preference.
 */
package cn.zaltador.main.ui.map;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.SearchResult;
import cn.zaltador.main.model.BDLocationModel;
import cn.zaltador.main.ui.base.MyBaseActivity;
import cn.zaltador.main.ui.main.MainActivity_;
import cn.zaltador.main.ui.plan.CustomPlanActivity_;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.github.clans.fab.FloatingActionButton;
import com.lapism.searchview.SearchAdapter;
import com.lapism.searchview.SearchItem;
import com.lapism.searchview.SearchView;
import com.umeng.analytics.MobclickAgent;

import io.codetail.animation.ViewAnimationUtils;

import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

@EActivity(R.layout.activity_map_select_point)
@RuntimePermissions
public class SelectPointActivity extends MyBaseActivity implements SelectPointActivityV,
        BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMapTouchListener,
        com.lapism.searchview.SearchView.OnMenuClickListener,
        SearchAdapter.OnItemClickListener {
    /**
     * Select-point type codes. The intent extra defaults to 0, which matches none of them:
     * initCenterPoint then falls back to the normal icon, and the Snackbar action does nothing.
     */
    public static final int SELECT_POINT_NORMAL = 1;
    public static final int SELECT_POINT_START = 2;
    public static final int SELECT_POINT_END = 3;
    private BaiduMap baiduMap;
    private SelectPointActivityP presenter;
    @ViewById
    MapView bdMapView;
    @ViewById
    ViewGroup rootLayout;
    @ViewById
    TextView tvOfflineMap;

    @ViewById
    SearchView searchView;
    private SearchAdapter searchAdapter;

    @ViewById
    ViewGroup btnLayout;

    @ViewById
    ProgressBar pb_GeoCode;

    private Snackbar currSnackbar;

    /**
     * Shows the locate button as busy and disables it until resetLocateFab runs. It sets
     * initiative true and reversing false, so the next onReceiveLocate recenters the map and
     * builds a point.
     */
    private View.OnClickListener fabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnLocate: {
                    MobclickAgent.onEvent(activity, "V14click22");
                    FloatingActionButton locateFab = (FloatingActionButton) v;
                    locateFab.setIndeterminate(true);
                    locateFab.setEnabled(false);

                    presenter.setIsLocateInitiative(true);
                    presenter.setIsReversing(false);
                    // Goes through the dispatcher, so requestLocation runs only once fine-location
                    // permission is held.
                    SelectPointActivityPermissionsDispatcher.requestLocationWithCheck(SelectPointActivity.this);
                    break;
                }
            }
        }
    };


    /**
     * The select-point type decides the target screen and the extra key. CLEAR_TOP removes
     * activities above an existing instance of the target in the task.
     */
    private View.OnClickListener snackBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (presenter.getSelectPointType()) {
                case SELECT_POINT_NORMAL: {
                    Intent intent = new Intent(activity, CustomPlanActivity_.class);
                    intent.putExtra("point", presenter.getCurrPoint());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                }
                case SELECT_POINT_START: {
                    Intent intent = new Intent(activity, MainActivity_.class);
                    intent.putExtra("start_station", presenter.getCurrPoint());
                    intent.setAction("auto_transfer");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                }
                case SELECT_POINT_END: {
                    Intent intent = new Intent(activity, MainActivity_.class);
                    intent.putExtra("end_station", presenter.getCurrPoint());
                    intent.setAction("auto_transfer");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new SelectPointActivityP(activity, this);
        // The point type must be set before init, because initCenterPoint and the Snackbar action
        // read it.
        presenter.setSelectPointType(getIntent().getIntExtra("select_point_type", 0));
        presenter.setLocationInCity(getIntent().getBooleanExtra("is_location_in_city", true));
    }


    @Override
    protected void onResume() {
        super.onResume();
        bdMapView.onResume();
        // Rechecked on every resume, so a change to the offline-map setting made elsewhere shows
        // up when the user returns.
        tvOfflineMap.setVisibility(presenter.isUseOfflineMap() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops locating and resets the button while paused, so it does not stay disabled and
        // spinning when the user returns.
        presenter.stopLocate();
        resetLocateFab();
        bdMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        bdMapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void init() {
        // Stays invisible until onMapLoaded reveals it with the circular animation.
        rootLayout.setVisibility(View.INVISIBLE);

        this.searchAdapter = new SearchAdapter(activity);
        searchAdapter.addOnItemClickListener(this);
        searchView.setAdapter(searchAdapter);
        searchView.setArrowOnly(true);
        searchView.setOnMenuClickListener(this);
        searchView.setOnOpenCloseListener(new SearchView.OnOpenCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }

            @Override
            public boolean onOpen() {
                MobclickAgent.onEvent(activity, "V14click21");
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text cancels a pending POI search instead of searching with an
                // empty keyword.
                if (TextUtils.isEmpty(newText)) {
                    presenter.cancelSearchBDPoi();
                } else {
                    presenter.searchBDPoi(newText);
                }
                // Reports the change as handled only for non-empty text.
                return !TextUtils.isEmpty(newText);
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting is consumed and starts nothing; searching is driven entirely by text
                // changes.
                return true;
            }
        });

        baiduMap = bdMapView.getMap();
        initMapView();
        // Outside the city, the map centers on the city center at zoom 14 and reverse-geocodes it.
        // If no center is known, it falls back to the locate button, which then does not
        // auto-click because isLocationInCity is false.
        if (presenter.isLocationInCity()) {
            initLocateButton();
        } else {
            LatLng cityCenterPoint = BDLocationModel.getCityCenterPoint(activity, AppPrefs.getCurrCityC());
            if (cityCenterPoint != null) {
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(cityCenterPoint, 14));
                presenter.reverseGeoCode(cityCenterPoint);
            } else {
                initLocateButton();
            }
        }
    }


    private ViewTreeObserver getViewTreeObserver() {
        return getWindow().getDecorView().getViewTreeObserver();
    }


    private void initMapView() {
        bdMapView.removeViewAt(1);
        bdMapView.showZoomControls(false);
        // These three callbacks drive the rest of the screen: the loaded map adds the marker, and
        // status and touch events decide when to reverse-geocode.
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapTouchListener(this);
    }

    @Override
    public void onMapLoaded() {
        initCenterPoint();
        // The listener removes itself on its first call, so the reveal runs once; the removal
        // method was renamed in Jelly Bean, hence the version branch.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                rootLayout.setVisibility(View.VISIBLE);

                // The reveal starts at the top-left corner and grows from radius 0 to the root's
                // measured height over 800 ms.
                Animator animator = ViewAnimationUtils.createCircularReveal(rootLayout, 0, 0, 0, rootLayout.getMeasuredHeight());
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(800);
                animator.start();
            }
        });
    }

    @Override
    public void onMenuClick() {
        // The menu button closes an open search first and leaves the screen only when no search is
        // open.
        if (searchView.isSearchOpen()) {
            searchView.close(true);
        } else {
            finish();
        }
    }

    /**
     * Adds a marker image anchored to the center of the map view. Bottom padding equal to the
     * bitmap height doubles the view's height and puts the image in the upper half, so the image's
     * bottom edge lands on the map center; a 48px bitmap gives a 96px view whose image ends at the
     * center line.
     */
    private void initCenterPoint() {
        int resId;
        switch (presenter.getSelectPointType()) {
            case SELECT_POINT_START: {
                resId = R.drawable.ic_select_point_start;
                break;
            }
            case SELECT_POINT_END: {
                resId = R.drawable.ic_select_point_end;
                break;
            }
            case SELECT_POINT_NORMAL:
            default: {
                resId = R.drawable.ic_select_point_normal;
                break;
            }
        }
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), resId);
        if (bmp != null) {
            CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setAnchorId(R.id.bdMapView);
            p.anchorGravity = Gravity.CENTER;

            ImageView ivSelectLocation = new ImageView(activity);
            ivSelectLocation.setPadding(0, 0, 0, bmp.getHeight());
            ivSelectLocation.setImageBitmap(bmp);
            ivSelectLocation.setLayoutParams(p);
            rootLayout.addView(ivSelectLocation);
        }
        // Keeps the search view above the marker that was just added to the same root.
        searchView.bringToFront();
    }

    /**
     * Inflates the button layout into btnLayout, where getLocateFab expects it at index 0. It then
     * disables the compass and overlook gestures, zooms to 20 and turns on the my-location layer
     * in NORMAL mode.
     */
    private void initLocateButton() {
        ViewGroup vg = (ViewGroup) getLayoutInflater().inflate(R.layout.layout_map_button_location, btnLayout, false);
        btnLayout.addView(vg);

        final FloatingActionButton locateFab = (FloatingActionButton) vg.findViewById(R.id.btnLocate);
        locateFab.setOnClickListener(fabOnClickListener);

        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(20));
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        if (presenter.isLocationInCity()) {
            // When locating in the city, the button is clicked after 100 ms, so the first fix
            // starts without a tap through the same listener path.
            locateFab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locateFab.callOnClick();
                }
            }, 100);
        }
    }

    private FloatingActionButton getLocateFab() {
        ViewGroup vg = (ViewGroup) btnLayout.getChildAt(0);
        // Null when the button layout was never inflated, so resetLocateFab then does nothing.
        return vg != null ? (FloatingActionButton) vg.findViewById(R.id.btnLocate) : null;
    }

    private void resetLocateFab() {
        FloatingActionButton locateFab = getLocateFab();
        if (locateFab != null) {
            locateFab.setIndeterminate(false);
            locateFab.setEnabled(true);
        }
    }

    private void showLocateSnackBar(SearchResult selectedPoint) {
        // The point is stored before the Snackbar is shown, because the action listener reads it
        // from the presenter when tapped.
        presenter.setCurrPoint(selectedPoint);
        // The Snackbar stays open until replaced or dismissed by a user-driven map move in
        // onMapStatusChangeStart.
        currSnackbar = Snackbar.make(btnLayout, selectedPoint.getName(), Snackbar.LENGTH_INDEFINITE);
        currSnackbar.setAction("使用", snackBarClickListener).setActionTextColor(getResources().getColor(R.color.colorPrimary));
        currSnackbar.show();
    }

    @Override
    @UiThread
    public void onReceiveLocate(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate) {
        // The location dot is always updated and the button reset, but the map is recentered and a
        // point built only for a user-started locate that is not reversing.
        baiduMap.setMyLocationData(myLocData);
        resetLocateFab();
        if (!presenter.isReversing() && presenter.isLocateInitiative()) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14));
            SearchResult currPoint = new SearchResult();
            Address addr = location.getAddress();
            // Non-normal types skip the city check. For the normal type, one city name must
            // contain the other, in either direction.
            if (presenter.getSelectPointType() != SelectPointActivity.SELECT_POINT_NORMAL || addr.city.contains(AppPrefs.getCurrCityC()) || AppPrefs.getCurrCityC().contains(addr.city)) {
                // The display name joins city, district, street and street number with no
                // separators.
                currPoint.setName(addr.city + addr.district + addr.street + addr.streetNumber);
                currPoint.setAddr(location.getAddrStr());
                currPoint.setResultType(SearchResult.RESULT_TYPE.LOCATION);
                currPoint.setLon(String.valueOf(location.getLongitude()));
                currPoint.setLat(String.valueOf(location.getLatitude()));
                showLocateSnackBar(currPoint);
            } else {
                showToast("你当前不在" + AppPrefs.getCurrCityC());
            }
        }
    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @NeedsPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION})
    void requestLocation() {
        presenter.requestLocation(BDLocationModel.RequestLocationType.ONLINE);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void requestLocationNeverAsk() {
        askPermanentlyDeniedPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that a grant continues into requestLocation.
        SelectPointActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A finger on the map ends the user-started locate, so the move that follows is
            // reverse-geocoded in onMapStatusChangeFinish.
            presenter.setIsLocateInitiative(false);
        }
    }

    @Override
    public void onGetReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Hides the progress bar shown by onStartGeoSearch, whether or not an address came back.
        pb_GeoCode.setVisibility(View.INVISIBLE);
        ReverseGeoCodeResult.AddressComponent addr = reverseGeoCodeResult.getAddressDetail();
        if (addr != null) {
            // Looser than onReceiveLocate: a city or district match, in either containment
            // direction, is accepted.
            if (addr.city.contains(AppPrefs.getCurrCityC()) || AppPrefs.getCurrCityC().contains(addr.city) || addr.district.contains(AppPrefs.getCurrCityC()) || AppPrefs.getCurrCityC().contains(addr.district)) {
                SearchResult currPoint = new SearchResult();
                currPoint.setName(addr.city + addr.district + addr.street + addr.streetNumber);
                currPoint.setAddr(reverseGeoCodeResult.getAddress());
                currPoint.setResultType(SearchResult.RESULT_TYPE.LOCATION);
                currPoint.setLon(String.valueOf(reverseGeoCodeResult.getLocation().longitude));
                currPoint.setLat(String.valueOf(reverseGeoCodeResult.getLocation().latitude));
                showLocateSnackBar(currPoint);
            } else {
                showToast("请选择" + AppPrefs.getCurrCityC() + "范围内地点");
            }

        } else {
            showToast("坐标解析失败");
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Only a user-driven move dismisses the Snackbar; the recentering animation after a locate
        // keeps it.
        if (currSnackbar != null && !presenter.isLocateInitiative()) {
            currSnackbar.dismiss();
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // An animation from a user-started locate is not geocoded, and initiative is cleared only
        // if reversing is set. A user-driven move geocodes the new center.
        if (presenter.isLocateInitiative()) {
            if (presenter.isReversing()) {
                presenter.setIsLocateInitiative(false);
            }
        } else {
            presenter.reverseGeoCode(mapStatus.target);
        }
    }

    @Override
    public void onLocateNetworkFail() {
        resetLocateFab();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Guards against a stale position once the suggestion list has been replaced or shortened.
        if (searchAdapter.getSuggestionsList() != null && searchAdapter.getSuggestionsList().size() > position) {
            SearchItem searchItem = searchAdapter.getSuggestionsList().get(position);
            SearchResult searchResult = presenter.getPoiSearchResult(searchItem);
            showToast(searchResult.getName());
            // Latitude and longitude are parsed from strings, so a non-numeric value throws
            // NumberFormatException here.
            LatLng latLng = new LatLng(Double.valueOf(searchResult.getLat()), Double.valueOf(searchResult.getLon()));
            moveToSelectedPoi(latLng);
            searchView.setTextOnly(searchResult.getName());
            searchView.close(true);
            // The Snackbar for a picked suggestion comes from this reverse geocode, through
            // onGetReverseGeoCode.
            presenter.reverseGeoCode(latLng);
        }
    }

    @Override
    public void onStartGeoSearch() {
        pb_GeoCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchPoiStart() {
        searchView.showProgress();
    }

    @Override
    public void onSearchPoiFailed() {
        searchView.hideProgress();
    }

    @Override
    public void onSearchPoiSuccess(String keywords, List<SearchItem> searchItemList) {
        searchView.hideProgress();
        // Both lists are set because onItemClick reads the suggestions list by position.
        searchAdapter.setData(searchItemList);
        searchAdapter.setSuggestionsList(searchItemList);
    }


    private void moveToSelectedPoi(LatLng latLng) {
        bdMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }
}
