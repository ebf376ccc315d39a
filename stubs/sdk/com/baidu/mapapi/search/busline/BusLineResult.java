/* Stand-in for the Baidu search SDK, which no registry serves: searches are a server's work, so they
 * answer from the sample data of the backend stand-in (standin.SampleData), computed from each request,
 * through the app's listeners on the main thread. Only the members that the app calls. */
package com.baidu.mapapi.search.busline;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.ArrayList;
import java.util.List;

/** One bus line one way: its stations in order, and its path as one step. Parcelable, as the SDK's
 * results are (the older version hands them to its map fragment in a Bundle). */
public class BusLineResult extends SearchResult implements Parcelable {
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

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(busLineName);
        out.writeString(uid);
        out.writeString(busCompany);
        out.writeInt(stations == null ? -1 : stations.size());
        if (stations != null) for (BusStation st : stations) { out.writeParcelable(st.getLocation(), flags); out.writeString(st.getTitle()); }
        out.writeInt(steps == null ? -1 : steps.size());
        if (steps != null) for (BusStep st : steps) out.writeTypedList(st.getWayPoints());
    }

    public static final Creator<BusLineResult> CREATOR = new Creator<BusLineResult>() {
        @Override public BusLineResult createFromParcel(Parcel in) {
            BusLineResult r = new BusLineResult();
            r.busLineName = in.readString();
            r.uid = in.readString();
            r.busCompany = in.readString();
            int n = in.readInt();
            if (n >= 0) {
                r.stations = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    LatLng l = in.readParcelable(LatLng.class.getClassLoader());
                    r.stations.add(new BusStation(l, in.readString()));
                }
            }
            n = in.readInt();
            if (n >= 0) {
                r.steps = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    BusStep st = new BusStep();
                    st.setWayPoints(in.createTypedArrayList(LatLng.CREATOR));
                    r.steps.add(st);
                }
            }
            return r;
        }
        @Override public BusLineResult[] newArray(int size) { return new BusLineResult[size]; }
    };
}
