/* Stand-in for the Baidu location SDK, which no registry serves: reports a position taken from a
 * setting (system property "citybus.location" = "lat,lng", or the environment variable
 * CITYBUS_LOCATION; by default a point inside the sample city of the backend stand-in), with an address
 * computed from the sample data, through the app's listeners. Only the members that the app calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import standin.SampleData;

/**
 * Once started, reports the configured position to every registered listener shortly after, again on
 * each requestLocation(), and every scanSpan milliseconds when the option asks for it (scanSpan >= 1000).
 */
public final class LocationClient {
    /** Where the stand-in is when no setting names a place: between two stops of the first sample city. */
    public static final double DEFAULT_LAT = 23.1020;
    public static final double DEFAULT_LNG = 113.3040;
    private static boolean agreePrivacy;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final List<BDAbstractLocationListener> abstractListeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private BDLocation last;
    private final Runnable periodic = new Runnable() {
        @Override public void run() {
            if (!started) return;
            report();
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {}

    public static void setAgreePrivacy(boolean agree) { agreePrivacy = agree; }

    public void setAK(String key) {}

    public void setLocOption(LocationClientOption o) { option = o == null ? new LocationClientOption() : o; }

    public LocationClientOption getLocOption() { return option; }

    public void registerLocationListener(BDLocationListener l) { if (l != null && !listeners.contains(l)) listeners.add(l); }
    public void registerLocationListener(BDAbstractLocationListener l) { if (l != null && !abstractListeners.contains(l)) abstractListeners.add(l); }
    public void unRegisterLocationListener(BDLocationListener l) { listeners.remove(l); }
    public void unRegisterLocationListener(BDAbstractLocationListener l) { abstractListeners.remove(l); }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        handler.postDelayed(periodic, 100);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(periodic);
    }

    public int requestLocation() {
        if (!started) return 6;
        handler.postDelayed(this::report, 100); // a fix takes a moment, as on a device
        return 0;
    }

    public void requestOfflineLocation() { requestLocation(); }

    public BDLocation getLastKnownLocation() { return last; }

    /** The configured position: "citybus.location" (or CITYBUS_LOCATION) as "lat,lng", else the default. */
    static double[] configured() {
        String s = System.getProperty("citybus.location");
        if (s == null || s.isEmpty()) s = System.getenv("CITYBUS_LOCATION");
        if (s != null) {
            String[] p = s.split(",");
            try {
                if (p.length == 2) return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
            } catch (NumberFormatException ignored) {
                // a malformed setting falls back to the default below
            }
        }
        return new double[]{DEFAULT_LAT, DEFAULT_LNG};
    }

    /** The location at the configured point, its address taken from the nearest sample city and stop. */
    static BDLocation locate(boolean needAddress) {
        double[] ll = configured();
        Address address = null;
        if (needAddress) {
            SampleData data = SampleData.get();
            SampleData.City city = data.nearestCity(ll[0], ll[1]);
            SampleData.Place stop = data.nearestStop(ll[0], ll[1]);
            if (city != null) {
                String street = stop == null ? "" : stop.name + "路";
                address = new Address(city.province + "省", city.name + "市", city.name + "区", street, stop == null ? "" : stop.id + "号");
            }
        }
        return new BDLocation(ll[0], ll[1], BDLocation.TypeNetWorkLocation, 30f, address);
    }

    private void report() {
        BDLocation loc = locate(option.isNeedAddress);
        last = loc;
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(loc);
        for (BDAbstractLocationListener l : new ArrayList<>(abstractListeners)) l.onReceiveLocation(loc);
    }
}
