/* Stand-in for the Baidu panorama (street view) of the map SDK 2.x, which no registry serves: no panorama
 * is had here, so the view stays a plain empty view and a request reports that none was found. Only the
 * members that the app calls. */
package com.baidu.mapapi.panorama;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PanoramaService {
    /** The answer to a request: the panorama's id, or null with a non-zero error when none is had. */
    public interface PanoramaServiceCallback { void onGetPanorama(String pid, int error); }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PanoramaService getInstance(Context context) { return new PanoramaService(); }

    public void requestPanoramaByGeoPoint(GeoPoint point, final PanoramaServiceCallback callback) {
        if (callback != null) handler.post(() -> callback.onGetPanorama(null, -1));
    }

    public void destroy() { handler.removeCallbacksAndMessages(null); }
}
