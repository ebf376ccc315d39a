/* Stand-in for the older Baidu map SDK's engine manager, which no registry serves: init reports the
 * network and the key as fine through the app's listener. Only the members that the app calls. */
package com.baidu.mapapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BMapManager {
    public BMapManager(Context context) {}

    public boolean init(final MKGeneralListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                listener.onGetNetworkState(0);
                listener.onGetPermissionState(0);
            }
        });
        return true;
    }
}
