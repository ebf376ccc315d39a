/* Stand-in for the Baidu location SDK, which no registry serves: reports a position taken from a
 * setting (system property "citybus.location" = "lat,lng", or the environment variable
 * CITYBUS_LOCATION; by default a point inside the sample city of the backend stand-in), with an address
 * computed from the sample data, through the app's listeners. Only the members that the app calls. */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {}
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {}
}
