/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);
    void onGetTransitRouteResult(TransitRouteResult result);
    void onGetMassTransitRouteResult(MassTransitRouteResult result);
    void onGetDrivingRouteResult(DrivingRouteResult result);
    void onGetIndoorRouteResult(IndoorRouteResult result);
    void onGetBikingRouteResult(BikingRouteResult result);
    default void onGetIntegralRouteResult(IntegralRouteResult result) {}
}
