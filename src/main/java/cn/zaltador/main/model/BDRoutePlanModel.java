/*
 * Runs walking route searches between two coordinates through a RoutePlanSearch and reports the
 * outcome to one optional RoutePlanSearchListener. planRoute calls onStart and then issues the
 * search. The result arrives asynchronously in onGetWalkingRouteResult, which calls onSuccess only
 * when the error is NO_ERROR and onFailed otherwise. No other route type is requested, and their
 * result methods do nothing. destroy releases the search object, and init creates a new one.
 */
package cn.zaltador.main.model;

import com.baidu.mapapi.model.LatLng;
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

/**
 * 百度路径规划Model
 */
public class BDRoutePlanModel implements OnGetRoutePlanResultListener {
    private RoutePlanSearch routePlanSearch;
    private PlanNode startNode;
    private PlanNode endNode;

    /**
     * Only one listener. setListener replaces it; with none set, start and result events are
     * dropped.
     */
    private RoutePlanSearchListener listener;

    public BDRoutePlanModel() {
        init();
    }

    /**
     * Registers this object for results, so every route callback of this search comes back here.
     */
    public void init() {
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    public void planRoute(LatLng startLatLng, LatLng endLatLng) {
        if (listener != null) {
            listener.onStart();
        }
        //设置起终点，按步行规划路线
        startNode = PlanNode.withLocation(startLatLng);
        endNode = PlanNode.withLocation(endLatLng);
        // Asynchronous: planRoute returns before any result arrives.
        routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
    }

    public void destroy() {
        routePlanSearch.destroy();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        if (listener != null) {
            // Any error code other than NO_ERROR counts as failure, and the result object is not
            // passed on.
            if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                listener.onSuccess(walkingRouteResult);
            } else {
                listener.onFailed();
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    public void setListener(RoutePlanSearchListener listener) {
        this.listener = listener;
    }

    public interface RoutePlanSearchListener {
        public void onStart();

        public void onSuccess(WalkingRouteResult walkingRouteResult);

        public void onFailed();
    }
}
