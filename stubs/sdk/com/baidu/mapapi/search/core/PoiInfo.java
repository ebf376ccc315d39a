/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE { POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE }

    public String name;
    public String uid;
    public String address;
    public String province;
    public String city;
    public LatLng location;
    public POITYPE type = POITYPE.POINT;
    public PoiDetailInfo poiDetailInfo;

    public String getName() { return name; }
    public String getUid() { return uid; }
    public String getAddress() { return address; }
    public String getCity() { return city; }
    public LatLng getLocation() { return location; }
    public POITYPE getType() { return type; }
    public PoiDetailInfo getPoiDetailInfo() { return poiDetailInfo; }
}
