/*
 * Drives the station detail screen. It loads the lines through a station from the API and marks
 * the station on the map. It tracks the user's location between attach and pause, and draws a
 * walking route to the station. For the signed-in user it also checks or toggles the station as a
 * favourite. The presenter is its own location and route-plan listener, so fixes update myLocation
 * and route results are drawn on the map last given to showWalkRoute. loadStation sets the station
 * name and position that the favourite, photo, marker and route calls rely on.
 */
package presenter;

import android.content.Context;
import android.view.View;

import cn.zaltador.main.R;
import cn.zaltador.main.TipUtils;
import cn.zaltador.main.bean.LineX;
import cn.zaltador.main.net.api.ApiClient;
import cn.zaltador.main.net.api.ApiRequest;
import cn.zaltador.main.ui.bus.StationView;
import cn.zaltador.main.ui.bus.model.LocationListener;
import cn.zaltador.main.ui.bus.model.impl.BDLocationMImpl;
import cn.zaltador.main.ui.oauth.model.UserInfo;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点详情：经过的线路（接口），地图上的站点、我的位置与步行路线，收藏（须登录）
 */
public class StationDetailPresenter implements LocationListener, OnGetRoutePlanResultListener {

    private final Context context;
    private final StationView view;
    private final BDLocationMImpl location;
    private final RoutePlanSearch routeSearch = RoutePlanSearch.newInstance();
    private String stationName;
    private LatLng station;
    /**
     * The last state the server reported; toggleFavourite uses it to choose between add and
     * remove.
     */
    private boolean favourite;
    /**
     * The latest fix, used as the walk start when no point is given.
     */
    private BDLocation myLocation;
    /**
     * The map from the latest showWalkRoute call; the asynchronous route result is drawn here.
     */
    private BaiduMap walkMap;
    /**
     * Non-null only while a route is drawn.
     */
    private WalkingRouteOverlay walkRoute;

    public StationDetailPresenter(Context context, StationView view) {
        this.context = context;
        this.view = view;
        location = new BDLocationMImpl(context);
        location.setListener(this);
        routeSearch.setOnGetRoutePlanResultListener(this);
    }

    public void loadStation(String name, String code, double latitude, double longitude) {
        stationName = name;
        station = new LatLng(latitude, longitude);
        view.onLoadStarted();
        ApiClient.getInstance().getStationLines(context, name, code, new ApiRequest.Callback() {
            @Override
            protected void onResult(JSONObject json) {
                JSONArray data = json.getJSONArray("data");
                // A missing data array shows an empty list rather than an error.
                view.showLines(data == null ? new ArrayList<LineX>() : data.toJavaList(LineX.class));
            }

            @Override
            protected void onError(String msg) {
                view.onError(msg);
            }
        });
    }

    /** 照片按站点的位置归类 */
    public String getPhotoKey() {
        // Built as "lat,lon" from the station, so 30.5 and 114.3 give "30.5,114.3"; it is empty
        // before loadStation.
        return station == null ? "" : station.latitude + "," + station.longitude;
    }

    public String getPhotoGroup() {
        return stationName;
    }

    /** 页面就绪：开始定位服务（定位按钮与步行路线用） */
    public void attach(Context context) {
        location.start();
    }

    /** 地图已显示：标出站点 */
    public void showStation() {
        // Skipped before loadStation and when both coordinates are 0, which is treated as no
        // position.
        if (station == null || station.latitude == 0 && station.longitude == 0) return;
        view.showStationOverlay(new MarkerOptions().position(station).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_station)),
                MapStatusUpdateFactory.newLatLng(station));
    }

    public void pause() {
        location.stop();
    }

    /** 页面销毁时释放路线搜索 */
    public void destroy() {
        routeSearch.destroy();
    }

    /** 定位按钮：标签 2（站点模式）时定位我，标签 1 时回到站点 */
    public void onClick(View v) {
        // The tag is compared with Integer 2; any other tag, including none, recentres on the
        // station.
        if (Integer.valueOf(2).equals(v.getTag())) {
            location.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
        } else {
            view.zoomToMap(MapStatusUpdateFactory.newLatLng(station));
        }
    }

    @Override
    public void onLocationUpdated(BDLocation bdLocation, MyLocationData locData, MapStatusUpdate update) {
        myLocation = bdLocation;
        view.showMyLocation(bdLocation, locData, update);
    }

    public boolean isFavourite() {
        return favourite;
    }

    /**
     * Does nothing when no user is signed in.
     */
    private void favourite(final String action) {
        UserInfo user = TipUtils.getUser();
        if (user == null) return;
        ApiClient.getInstance().favouriteStation(context, user.getSid(), stationName, action, new ApiRequest.Callback() {
            @Override
            protected void onResult(JSONObject json) {
                // The action decides how the reply is read: check reads data.favourite, while add
                // and remove set the flag without reading the body.
                if ("check".equals(action)) {
                    JSONObject data = json.getJSONObject("data");
                    // Missing data counts as not a favourite.
                    favourite = data != null && data.getBooleanValue("favourite");
                    view.setFavouriteIcon(favourite);
                } else if ("add".equals(action)) {
                    favourite = true;
                    view.showFavouriteAdded();
                } else {
                    favourite = false;
                    view.showFavouriteRemoved();
                }
            }

            @Override
            protected void onError(String msg) {
                view.onError(msg);
            }
        });
    }

    public void checkFavourite() {
        favourite("check");
    }

    public void refreshFavourite() {
        favourite("check");
    }

    /** 收藏或取消收藏 */
    public void toggleFavourite() {
        // Uses the cached flag, which is false before any check, so the first toggle adds.
        favourite(favourite ? "remove" : "add");
    }

    public boolean isWalkRouteShown() {
        return walkRoute != null;
    }

    public void hideWalkRoute() {
        // The field is cleared even when no route was drawn, so isWalkRouteShown returns false
        // afterwards.
        if (walkRoute != null) walkRoute.removeFromMap();
        walkRoute = null;
    }

    /** 从 from（null 为我的位置）步行到站点的路线画在 map 上 */
    public void showWalkRoute(LatLng from, BaiduMap map) {
        // A null from falls back to the last location fix.
        if (from == null && myLocation != null) from = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        if (from == null || map == null) {
            view.onError("还没有获取到位置信息");
            // Also asks for a fresh fix so a retry can succeed; a null map leads here as well.
            location.requestLocation(BDLocationMImpl.RequestLocationType.BOTH);
            return;
        }
        // Kept so the asynchronous result knows where to draw.
        walkMap = map;
        routeSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(station)));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // An error, a null list and an empty list all give the same message and keep any earlier
        // route.
        if (result.error != SearchResult.ERRORNO.NO_ERROR || result.getRouteLines() == null || result.getRouteLines().isEmpty()) {
            view.onError("没有找到步行路线");
            return;
        }
        // The old route is removed only once a usable result has arrived.
        hideWalkRoute();
        walkRoute = new WalkingRouteOverlay(walkMap);
        // Only the first route line is drawn.
        walkRoute.setData(result.getRouteLines().get(0));
        walkRoute.addToMap();
        // Zooms so the whole route is in view.
        walkRoute.zoomToSpan();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
