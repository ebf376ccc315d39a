/* Stand-in for the older Baidu panorama SDK: street-view imagery is a server's work that cannot be had,
 * so every request reports that no panorama is found near the point (error 1), on the main thread.
 * Only the members that the app calls. */
package com.baidu.mapapi.panorama;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PanoramaService {
    public static final int ERROR_NOT_FOUND = 1;

    public interface PanoramaServiceCallback {
        void onGetPanorama(String panoramaId, int error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PanoramaService() {}

    public static PanoramaService getInstance(Context context) { return new PanoramaService(); }

    public void requestPanoramaByGeoPoint(GeoPoint point, final PanoramaServiceCallback callback) {
        handler.post(new Runnable() {
            @Override public void run() { callback.onGetPanorama(null, ERROR_NOT_FOUND); }
        });
    }

    public void destroy() { handler.removeCallbacksAndMessages(null); }
}
