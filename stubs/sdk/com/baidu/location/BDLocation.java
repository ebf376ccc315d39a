/* Stand-in for the Baidu location SDK, which no registry serves: reports a position taken from a
 * setting (system property "citybus.location" = "lat,lng", or the environment variable
 * CITYBUS_LOCATION; by default a point inside the sample city of the backend stand-in), with an address
 * computed from the sample data, through the app's listeners. Only the members that the app calls. */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;
    public static final int OPERATORS_TYPE_UNKONW = 0;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final float radius;
    private final Address address;
    private final String time;

    BDLocation(double latitude, double longitude, int locType, float radius, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.radius = radius;
        this.address = address;
        this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public int getLocType() { return locType; }
    public float getRadius() { return radius; }
    public float getDirection() { return 0f; }
    public float getSpeed() { return 0f; }
    public int getSatelliteNumber() { return locType == TypeGpsLocation ? 8 : 0; }
    public int getOperators() { return OPERATORS_TYPE_UNKONW; }
    public String getTime() { return time; }
    public Address getAddress() { return address; }
    public String getAddrStr() { return address == null ? null : address.address; }
    public String getCountry() { return address == null ? null : address.country; }
    public String getProvince() { return address == null ? null : address.province; }
    public String getCity() { return address == null ? null : address.city; }
    public String getDistrict() { return address == null ? null : address.district; }
    public String getStreet() { return address == null ? null : address.street; }
    public String getStreetNumber() { return address == null ? null : address.streetNumber; }
    public boolean hasAddr() { return address != null; }
}
