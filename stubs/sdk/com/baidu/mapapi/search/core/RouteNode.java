/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteNode {
    private final LatLng location;
    private final String title;

    public RouteNode(LatLng location, String title) { this.location = location; this.title = title; }

    public static RouteNode location(LatLng l) { return new RouteNode(l, null); }

    public LatLng getLocation() { return location; }
    public String getTitle() { return title; }
}
