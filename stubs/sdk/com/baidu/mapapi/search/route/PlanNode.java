/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class PlanNode {
    final LatLng location;
    final String city;
    final String name;

    private PlanNode(LatLng location, String city, String name) { this.location = location; this.city = city; this.name = name; }

    public static PlanNode withLocation(LatLng l) { return new PlanNode(l, null, null); }
    public static PlanNode withCityNameAndPlaceName(String city, String name) { return new PlanNode(null, city, name); }

    public LatLng getLocation() { return location; }
}
