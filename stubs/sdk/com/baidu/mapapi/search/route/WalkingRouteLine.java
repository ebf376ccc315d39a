/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import java.util.List;

public class WalkingRouteLine extends RouteLine {
    public static class WalkingStep {
        RouteNode entrance;
        RouteNode exit;
        int direction;
        int distance;
        List<LatLng> wayPoints;
        String instructions;

        public RouteNode getEntrance() { return entrance; }
        public RouteNode getExit() { return exit; }
        public int getDirection() { return direction; }
        public int getDistance() { return distance; }
        public List<LatLng> getWayPoints() { return wayPoints; }
        public String getInstructions() { return instructions; }
    }

    List<WalkingStep> steps;

    public List<WalkingStep> getAllStep() { return steps; }
}
