/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

public class MyLocationData {
    public final double latitude;
    public final double longitude;
    public final float speed;
    public final float direction;
    public final float accuracy;
    public final int satellitesNum;

    MyLocationData(double latitude, double longitude, float speed, float direction, float accuracy, int satellitesNum) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.direction = direction;
        this.accuracy = accuracy;
        this.satellitesNum = satellitesNum;
    }

    public static class Builder {
        private double latitude, longitude;
        private float speed, direction, accuracy;
        private int satellitesNum;

        public Builder latitude(double v) { latitude = v; return this; }
        public Builder longitude(double v) { longitude = v; return this; }
        public Builder speed(float v) { speed = v; return this; }
        public Builder direction(float v) { direction = v; return this; }
        public Builder accuracy(float v) { accuracy = v; return this; }
        public Builder satellitesNum(int v) { satellitesNum = v; return this; }
        public MyLocationData build() { return new MyLocationData(latitude, longitude, speed, direction, accuracy, satellitesNum); }
    }
}
