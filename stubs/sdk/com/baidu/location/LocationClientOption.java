/* Stand-in for the Baidu location SDK, which no registry serves: reports a position taken from a
 * setting (system property "citybus.location" = "lat,lng", or the environment variable
 * CITYBUS_LOCATION; by default a point inside the sample city of the backend stand-in), with an address
 * computed from the sample data, through the app's listeners. Only the members that the app calls. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    LocationMode mode = LocationMode.Hight_Accuracy;

    public String getCoorType() { return coorType; }
    public void setCoorType(String type) { coorType = type; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int span) { scanSpan = span; }
    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }
    public void setOpenGps(boolean open) { openGps = open; }
    public void setLocationMode(LocationMode m) { mode = m; }
    public void setAddrType(String type) { isNeedAddress = "all".equals(type); }
    public void setNeedDeviceDirect(boolean need) {}
    public void disableCache(boolean disable) {}
    public void setTimeOut(int millis) {}
    public void setPriority(int priority) {}
}
