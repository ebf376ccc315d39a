/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

/** One bus line one way: its stations in order, and its path as one step. */
public class BusLineResult extends SearchResult {
    public static class BusStation extends RouteNode {
        public BusStation(LatLng location, String title) { super(location, title); }
    }

    public static class BusStep {
        private List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() { return wayPoints; }
        public void setWayPoints(List<LatLng> w) { wayPoints = w; }
    }

    private String busLineName;
    private String uid;
    private String busCompany;
    private List<BusStation> stations;
    private List<BusStep> steps;

    public String getBusLineName() { return busLineName; }
    public void setBusLineName(String n) { busLineName = n; }
    public String getUid() { return uid; }
    public void setUid(String u) { uid = u; }
    public String getBusCompany() { return busCompany; }
    public List<BusStation> getStations() { return stations; }
    public void setStations(List<BusStation> s) { stations = s; }
    public List<BusStep> getSteps() { return steps; }
    public void setSteps(List<BusStep> s) { steps = s; }
}
