/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

/** A route from its starting node to its terminal: length in metres, time in seconds. */
public class RouteLine {
    RouteNode starting;
    RouteNode terminal;
    int distance;
    int duration;

    public RouteNode getStarting() { return starting; }
    public RouteNode getTerminal() { return terminal; }
    public int getDistance() { return distance; }
    public int getDuration() { return duration; }
}
