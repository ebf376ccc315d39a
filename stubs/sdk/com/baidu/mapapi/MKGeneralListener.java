/* Stand-in for the Baidu map SDK 2.x, which no registry serves. Only the members that the app calls. */
package com.baidu.mapapi;

/** What BMapManager.init reports: 0 for a working network and an accepted key. */
public interface MKGeneralListener {
    void onGetNetworkState(int error);
    void onGetPermissionState(int error);
}
