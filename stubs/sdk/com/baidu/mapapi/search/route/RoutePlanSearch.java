/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.AdPlaceholder;
import standin.Geo;

/**
 * Routes between two points: a straight way from start to end (no street network in the sample data),
 * its length the distance between them, walked at 1.2 m/s or driven at 30 km/h.
 */
public class RoutePlanSearch {
    static final double WALK_SPEED = 1.2;
    static final double DRIVE_SPEED = 30 / 3.6;
    /** Longer than this on foot, the SDK finds no walking route either. */
    static final double MAX_WALK = 100_000;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {}

    public static RoutePlanSearch newInstance() { return new RoutePlanSearch(); }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener l) { listener = l; }

    private static void fill(RouteLine line, LatLng a, LatLng b, double speed) {
        line.starting = new RouteNode(a, "起点");
        line.terminal = new RouteNode(b, "终点");
        line.distance = (int) Math.round(Geo.distance(a.latitude, a.longitude, b.latitude, b.longitude));
        line.duration = (int) Math.round(line.distance / speed);
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        WalkingRouteResult r = new WalkingRouteResult();
        LatLng a = option.from == null ? null : option.from.location, b = option.to == null ? null : option.to.location;
        if (a == null || b == null) {
            r.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
        } else {
            WalkingRouteLine line = new WalkingRouteLine();
            fill(line, a, b, WALK_SPEED);
            if (line.distance > MAX_WALK) {
                r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep();
                step.entrance = line.starting;
                step.exit = line.terminal;
                step.distance = line.distance;
                step.direction = (int) Math.round(Geo.bearing(a.latitude, a.longitude, b.latitude, b.longitude));
                step.wayPoints = new ArrayList<>(java.util.Arrays.asList(a, b));
                step.instructions = "步行" + line.distance + "米";
                line.steps = Collections.singletonList(step);
                r.routeLines = Collections.singletonList(line);
            }
        }
        final OnGetRoutePlanResultListener l = listener;
        if (l != null) AdPlaceholder.post(() -> { if (!destroyed) l.onGetWalkingRouteResult(r); });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) return false;
        DrivingRouteResult r = new DrivingRouteResult();
        LatLng a = option.from == null ? null : option.from.location, b = option.to == null ? null : option.to.location;
        if (a == null || b == null) {
            r.error = SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
        } else {
            DrivingRouteLine line = new DrivingRouteLine();
            fill(line, a, b, DRIVE_SPEED);
            List<DrivingRouteLine> lines = new ArrayList<>();
            lines.add(line);
            r.routeLines = lines;
        }
        final OnGetRoutePlanResultListener l = listener;
        if (l != null) AdPlaceholder.post(() -> { if (!destroyed) l.onGetDrivingRouteResult(r); });
        return true;
    }

    public void destroy() { destroyed = true; listener = null; }
}
