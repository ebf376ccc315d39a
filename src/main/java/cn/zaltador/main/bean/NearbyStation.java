/*
 * Pairs a SimpleStation with an integer distance so that a list of nearby stations can be sorted
 * nearest first.
 */
package cn.zaltador.main.bean;

public class NearbyStation implements Comparable<NearbyStation> {

    private SimpleStation station;
    private int distance;

    public NearbyStation(SimpleStation station, int distance) {
        this.station = station;
        this.distance = distance;
    }

    public SimpleStation getStation() {
        return station;
    }

    public void setStation(SimpleStation station) {
        this.station = station;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public int compareTo(NearbyStation another) {
        // Returns -1, 0 or 1 from direct comparison rather than subtraction, so no distance pair
        // can overflow the result.
        return distance < another.distance ? -1 : (distance == another.distance ? 0 : 1);
    }
}
