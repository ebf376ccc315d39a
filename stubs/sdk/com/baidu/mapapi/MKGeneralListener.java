/* Stand-in for the older Baidu map SDK: the engine's state listener (0 = fine). */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
