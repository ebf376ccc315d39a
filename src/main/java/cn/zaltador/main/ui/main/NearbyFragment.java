/*
 * Shows bus stops near the user's located position as a list laid over a map, and slides that list
 * away to show one chosen stop on the map. Location fixes arrive through onReceiveLocate, which
 * stores them in NearbyFragmentP, pans the map, and then either asks the presenter to search for
 * stops or to match the located city. The presenter answers through the NearbyFragmentV callbacks,
 * which switch the progress bar, the failure text and the adapter. Both the map anchor point and
 * the list animation are measured in one-shot layout listeners set up by initView, so they only
 * exist after the first layout pass. isListLayoutShow tracks whether the list is on screen so that
 * resetUI knows when to play the animation backwards.
 */
package cn.zaltador.main.ui.main;

import android.graphics.Point;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.R;
import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.NearbyStation;
import cn.zaltador.main.common.adapter.NearbyStationAdapter;
import cn.zaltador.main.common.widget.RecyclerViewDivider;
import cn.zaltador.main.ui.base.LocateV;
import cn.zaltador.main.ui.base.MainFragment;
import cn.galrera.android.project.base.common.UnitUtil;
import cn.telrinex.libs.app.common.adapter.ItemClickRecyclerViewAdapter;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_nearby)
public class NearbyFragment extends MainFragment implements NearbyFragmentV, LocateV, ItemClickRecyclerViewAdapter.RecyclerOnItemClickListener {
    @ViewById
    ViewGroup layoutContainer,adContainer;
    @ViewById
    ObservableRecyclerView rv;
    @ViewById
    TextView tvMyLocation, tvFailedMsg;//失败的文字
    @ViewById
    ProgressBar pbLoading;//加载中
    private MapView bdMapView;

    private NearbyFragmentP presenter;
    private NearbyStationAdapter adapter;

    /**
     * Screen point where the located position is placed when the map pans: half the map width and
     * half the list container's top margin, which puts the dot in the middle of the strip of map
     * above the list. For example, a map 1080 wide with a topMargin of 600 gives the point (540,
     * 300). Both values stay 0 until the first layout pass.
     */
    private int normalLocX, normalLocY;
    /**
     * Moves the container's translationY from 0 to the container's height. It is built only after
     * layoutContainer has been measured, so it is null before that layout pass.
     */
    private ValueAnimator animListLayout;
    /**
     * True while the list covers the map. It is changed in the animator's start callback, not when
     * the animation ends.
     */
    private boolean isListLayoutShow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(DEBUG, TAG, "onCreate");
        // The presenter is created before any views exist and keeps this fragment as its view for
        // callbacks.
        presenter = new NearbyFragmentP(activity, this);
    }

    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
        rv.addItemDecoration(new RecyclerViewDivider(getContext(),1, UnitUtil.dp2px(activity,2), getResources().getColor(R.color.disabled_or_hint)));
        adapter = new NearbyStationAdapter(activity);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
        //地图
        bdMapView = ((MainActivity) activity).getBdMapView();
        // Zero means the anchor point has not been measured yet. Once it is known, a recreated
        // view keeps it and skips measuring again.
        if (normalLocX==0 || normalLocY==0){
            initNormalLocXY();
        }

        //列表展现动画
        initStationListAnim();
    }

    /**
     * 获取bdMapView的宽高；获取站点列表的marginTop；
     */
    private void initNormalLocXY() {
        // View sizes are 0 before layout, so they are read in onGlobalLayout. The listener removes
        // itself so that this work runs only once.
        bdMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int mapWidth = bdMapView.getWidth();
                normalLocX = mapWidth / 2;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutContainer.getLayoutParams();
                normalLocY = lp.topMargin / 2;

                // A new location is requested only when the map has no location data yet. A view
                // recreated after a fix therefore does not ask for another one.
                if (bdMapView.getMap().getLocationData()==null)
                    presenter.requestLocation();
                bdMapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * 根据layoutContainer的高度设置平移动画
     */
    private void initStationListAnim() {
        layoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, a container 900 tall animates from 0 to 900 over 400 ms, which
                // pushes the list down by its full height.
                int listHeight = layoutContainer.getHeight();
                animListLayout = ValueAnimator.ofFloat(0, listHeight);
                animListLayout.setInterpolator(new DecelerateInterpolator());
                animListLayout.setDuration(400);
                animListLayout.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        layoutContainer.setTranslationY((float) animation.getAnimatedValue());
                    }
                });
                animListLayout.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // This start callback runs for both start() and reverse(), so the flag
                        // tells hiding apart from showing.
                        if (isListLayoutShow) {//站点列表正在展现，现在要隐藏，在hide-start时触发
                            NearbyStation station = presenter.getShowingStation();
                            // When hiding, the flag changes and the stop is handed to MainActivity
                            // only if the presenter holds a chosen station.
                            if (station != null) {
                                isListLayoutShow = false;
                                ((MainActivity) activity).showNearbyStationInMap(station);
                            }
                        } else {
                            isListLayoutShow = true;
                        }
                    }
                });
                layoutContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Click(R.id.tvFailedMsg)
    void click(View v) {
        switch (v.getId()) {
            case R.id.tvFailedMsg:
                // If a matched city exists and its key equals the app's current city, the location
                // is fetched again. Otherwise changeToLocatedCity either switches to that city or,
                // when it is given null, requests a new location.
                if (presenter.getNotInCity() != null && TextUtils.equals(AppPrefs.getCurrCityE(), presenter.getNotInCity().getEcity())) {//定位的城市没有改变，再次定位
                    refreshNearStation();
                } else {//定位的城市已经改变，切换城市
                    presenter.changeToLocatedCity(presenter.getNotInCity());
                }
                break;
        }
    }

    @Override
    public void onSearchNearStation(List<NearbyStation> nearStationList) {
        // onDestroyView sets pbLoading to null, so a result that arrives late is guarded here.
        if (pbLoading!=null)
        pbLoading.setVisibility(View.GONE);
        tvFailedMsg.setVisibility(View.GONE);
        ((NearbyStationAdapter) rv.getAdapter()).setStationList(nearStationList);
    }

    @Override
    public void onSearchingNearStation() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotInCurrCity(City city) {
        pbLoading.setVisibility(View.GONE);
        // The text is made clickable so that click() can offer the city switch.
        tvFailedMsg.setClickable(true);
        tvFailedMsg.setVisibility(View.VISIBLE);
        tvFailedMsg.setText(String.format("你不在当前城市，切换到%s?", city.getCity()));
        adapter.clean();
    }

    @Override
    public void onNoNearStation() {
        pbLoading.setVisibility(View.GONE);
        // Not clickable, because there is nothing to retry when no stops are near.
        tvFailedMsg.setClickable(false);
        tvFailedMsg.setVisibility(View.VISIBLE);
        tvFailedMsg.setText("附近没有公交站点");
        adapter.clean();
    }

    @Override
    public void onReceiveLocate(BDLocation location, MyLocationData myLocData, MapStatusUpdate latestMapStatusUpdate) {
        // The fix is stored first because resetUI and the distance calculation in the presenter's
        // search both read it back.
        presenter.setCurrLocation(location,myLocData);
        showLocation(location, myLocData);
        if (!TextUtils.isEmpty(location.getCity())) {
            String currCity = AppPrefs.getCurrCityC();
            // Names match if either contains the other, checking the city and then the district.
            // For example, a located city "Abc City" matches a stored "Abc".
            if (location.getCity().contains(currCity) || currCity.contains(location.getCity())
                    || location.getDistrict().contains(currCity) || currCity.contains(location.getDistrict())) {//定位的城市跟数据中的城市匹配
                // Coordinates are passed as strings, longitude first.
                presenter.searchNearStation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            } else {
                // A null notInCity means no lookup has been tried yet. findCity answers
                // asynchronously through onNotInCurrCity, and later fixes reuse the cached match
                // without another lookup.
                if (presenter.getNotInCity() == null)//没有尝试匹配城市
                    presenter.findCity(location.getCity());
                else//已经尝试匹配过城市
                    onNotInCurrCity(presenter.getNotInCity());
            }
        }
    }

    @Override
    public void onLocationPermissionDenied() {
        tvMyLocation.setText("请允许定位权限");
        pbLoading.setVisibility(View.GONE);
        tvFailedMsg.setClickable(true);
        tvFailedMsg.setVisibility(View.VISIBLE);
        tvFailedMsg.setText("重新定位");
    }

    @Override
    public void onLocateNetworkFail() {
        tvFailedMsg.setVisibility(View.VISIBLE);
        tvFailedMsg.setText("没有网络");
        adapter.clean();
    }

    @Override
    public void onGetReverseGeoCode(ReverseGeoCodeResult result) {
        //nothing to do
    }

    @Override
    public void onItemClick(View v, Object item, int position) {
        NearbyStation m = (NearbyStation) item;
        presenter.setShowingStation(m);
        // Starts the hide animation. Its start callback reads the station stored on the line
        // above.
        animListLayout.start();
    }

    @Override
    public void onViewClick(View v, Object item, int position) {
        //nothing to do
    }

    public void resetUI() {
        // Only when the list is hidden: the map pans back to the last fix and the animation plays
        // backwards, and its start callback then sets the flag to true.
        if (!isListLayoutShow) {//站点列表已隐藏
            showLocation(presenter.getCurrLocation(), presenter.getCurrLocationData());
            animListLayout.reverse();
        }
    }

    /**
     * 设置定位显示的文字，移动地图到定位点
     *
     * @param locData
     * @param myLocData
     */
    private void showLocation(BDLocation locData, MyLocationData myLocData) {
        if (locData != null) {
            // The address is built as district plus street, with the street number added only when
            // it is not empty.
            String myLoc = locData.getDistrict() + locData.getStreet() + (TextUtils.isEmpty(locData.getStreetNumber()) ? "" : locData.getStreetNumber());
            tvMyLocation.setText(myLoc);
        }

        if (myLocData != null) {
            // The fix is placed at the measured anchor point at zoom 18, with a 600 ms pan.
            MapStatus ms = new MapStatus.Builder()
                    .target(new LatLng(myLocData.latitude, myLocData.longitude))
                    .targetScreen(new Point(normalLocX, normalLocY))
                    .zoom(18)
                    .build();
            BaiduMap baiduMap = bdMapView.getMap();
            // Setting the location data makes the map draw the position marker.
            baiduMap.setMyLocationData(myLocData);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms),600);
        }
    }

    @Override
    public void onNetworkChange(boolean available) {
    }

    @Override
    public void onChangedCity() {
        super.onChangedCity();
        // A city change makes the current results out of date, so the location is fetched again.
        refreshNearStation();
    }

    @Override
    public void onOnlineOfflineChanged(boolean goOnline) {
        super.onOnlineOfflineChanged(goOnline);
        // Switching between online and offline also starts a new location fetch.
        refreshNearStation();
    }

    private void refreshNearStation() {
        // Shows placeholder text, clears the list and asks for a new fix. The results come back
        // through onReceiveLocate.
        tvMyLocation.setText("定位中...");
        tvFailedMsg.setClickable(false);
        tvFailedMsg.setVisibility(View.VISIBLE);
        tvFailedMsg.setText("重新获取附近站点");
        adapter.clean();
        presenter.requestLocation();
    }

}
