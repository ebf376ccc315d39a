/* Stand-in for the Baidu map SDK 2.x, which no registry serves. Only the members that the app calls. */
package com.baidu.mapapi;

import android.content.Context;

/** The 2.x engine: started with no key check; the listener hears that the network and key are fine. */
public class BMapManager {
    public BMapManager(Context context) {}

    public boolean init(MKGeneralListener listener) {
        if (listener != null) { listener.onGetNetworkState(0); listener.onGetPermissionState(0); }
        return true;
    }

    public void destroy() {}
}
