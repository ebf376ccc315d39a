/*
 * Runs a walking and a driving search between the same two points on one RoutePlanSearch and joins
 * the two replies. The pending field counts the replies still awaited. Each result handler keeps
 * the first route line if its search succeeded, then counts down. The listener fires once the
 * count reaches zero, with null for any mode that gave no route. Transit, mass transit, indoor and
 * biking results are accepted but do nothing.
 */
package cn.zaltador.main.ui.bus.model;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RouteLine;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;

/**
 * 两点之间的步行与驾车路线（百度路线规划），两种都有结果后一起报告（没有的为 null）
 */
public class TransferRouteModel implements OnGetRoutePlanResultListener {

    public interface OnRoutesListener {
        void onRoutes(RouteLine walking, RouteLine driving);
    }

    /**
     * A single search instance serves every loadRoutes call; this object is registered as its
     * result listener in the constructor.
     */
    private final RoutePlanSearch search = RoutePlanSearch.newInstance();
    private OnRoutesListener listener;
    private RouteLine walking;
    private RouteLine driving;
    /**
     * This counts the replies still outstanding for the current loadRoutes call, from 2 down to 0.
     */
    private int pending;

    public TransferRouteModel(OnRoutesListener listener) {
        this.listener = listener;
        search.setOnGetRoutePlanResultListener(this);
    }

    /**
     * The listener passed here replaces the one given at construction, and it is used for this and
     * later results.
     */
    public void loadRoutes(LatLng from, LatLng to, OnRoutesListener listener) {
        this.listener = listener;
        walking = null;
        driving = null;
        // The routes are reset and the counter set before either search is issued. The first reply
        // then takes it to 1, and the second to 0, which triggers the report.
        pending = 2;
        search.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to)));
        search.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(from)).to(PlanNode.withLocation(to)));
    }

    private void onOneResult() {
        // If the listener is null the result is dropped, but the count still reaches zero.
        if (--pending == 0 && listener != null) listener.onRoutes(walking, driving);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Only the first route line is kept. An error, a null list or an empty list leaves walking
        // null for the report.
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines() != null && !result.getRouteLines().isEmpty()) {
            walking = result.getRouteLines().get(0);
        }
        onOneResult();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // This uses the same rule as walking: the first route line, or null if there was an error
        // or no routes.
        if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines() != null && !result.getRouteLines().isEmpty()) {
            driving = result.getRouteLines().get(0);
        }
        onOneResult();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
