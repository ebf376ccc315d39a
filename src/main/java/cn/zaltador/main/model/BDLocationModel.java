/*
 * Wraps one Baidu LocationClient set up for high-accuracy bd09ll fixes with address and direction,
 * and passes each fix to the registered LocateCallback listeners. Callers start the client, either
 * directly or through requestLocation, and may set a scan interval. Fixes arrive asynchronously in
 * onReceiveLocation, which logs each one and turns it into a MyLocationData and a MapStatusUpdate
 * centred on it. The callback list is shared state: addCallback and removeCallback change it, and
 * each fix reads it. Static helpers check whether a location provider is enabled and look up a
 * city's centre in a bundled JSON resource.
 */
package cn.zaltador.main.model;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import cn.zaltador.main.App;
import cn.zaltador.main.R;
import cn.galrera.android.project.base.common.log.LogUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位Model
 */

public class BDLocationModel implements BDLocationListener {
    protected final static String TAG = BDLocationModel.class.getSimpleName();
    protected final static boolean DEBUG = true;

    private LocationClient locationClient;
    private LocationClientOption locationOption;

    /**
     * Listeners notified on each fix that has a non-empty city; addCallback keeps duplicates (by
     * equals) out.
     */
    private List<LocateCallback> locateCallbacks = new ArrayList<>();

    /**
     * One reused buffer for log text, emptied at the start of each printLocationInfo call instead
     * of allocated per fix.
     */
    private StringBuffer sbLocationInfo = new StringBuffer();

    /**
     * Builds the client on the application-wide context from App.getInstance(), not on a caller's
     * Context.
     */
    public BDLocationModel() {
        initBDLocation(App.getInstance());
    }

    /**
     * Configures the client but does not start it, so no fix arrives until start() or
     * requestLocation() runs. The options set high-accuracy mode, bd09ll coordinates, address and
     * device direction, and leave the cache enabled.
     */
    private void initBDLocation(Context context) {
        locationClient = new LocationClient(context);
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.disableCache(false);
        // 10 * 1000 = 10000 ms.
        locationOption.setTimeOut(10 * 1000);
        locationOption.setNeedDeviceDirect(true);
        //使用gps
        locationOption.setOpenGps(true);
        // The option object is kept in locationOption so setSpanTime can change it and apply it
        // again.
        locationClient.setLocOption(locationOption);
    }

    /**
     * 检查是否打开GPS或网络定位
     */
    public static boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsLocate = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkLocate = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 通过GPS定位可用或网络定位可用时,表示定位功能已打开
        return gpsLocate || networkLocate;
    }

    /**
     * Registers this listener only while the client is not started, so repeated calls on a running
     * client do not register it twice. stop() unregisters it, so a later start() registers it
     * again.
     */
    public void start() {
        if (!locationClient.isStarted()) {
            locationClient.registerLocationListener(this);
            locationClient.start();
        }
    }

    public enum RequestLocationType {
        ONLINE, OFFLINE, BOTH
    }

    /**
     * Starts the client lazily, then asks for a fix. ONLINE uses requestLocation and OFFLINE uses
     * requestOfflineLocation. BOTH issues both requests, one after the other.
     */
    public void requestLocation(RequestLocationType locationType) {
        if (!locationClient.isStarted()) {
            start();
        }
        switch (locationType) {
            case ONLINE:
                locationClient.requestLocation();
                break;
            case OFFLINE:
                locationClient.requestOfflineLocation();
                break;
            case BOTH:
                locationClient.requestLocation();
                locationClient.requestOfflineLocation();
                break;
        }
    }

    /**
     * Unregisters before stopping. The callback list is kept, so a later start() resumes delivery
     * to the same listeners.
     */
    public void stop() {
        locationClient.unRegisterLocationListener(this);
        locationClient.stop();
    }

    /**
     * Reads the client's last known fix directly, without starting a request or notifying
     * callbacks.
     */
    public BDLocation getLastLocation() {
        return locationClient.getLastKnownLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Every fix is logged, including fixes dropped by the check below.
        printLocationInfo(bdLocation);
        // Fixes without a city are dropped, and nothing is built when no listener is registered.
        if (TextUtils.isEmpty(bdLocation.getCity()) || locateCallbacks.isEmpty()) {
            return;
        }
        // Copies radius as accuracy, plus direction, position, satellite count and speed, into the
        // map SDK's location data.
        MyLocationData myLocData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .satellitesNum(bdLocation.getSatelliteNumber())
                .speed(bdLocation.getSpeed())
                .build();
        LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        // Map update that recentres the map on the fix.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
        // Every listener gets the same three objects. A callback must not add or remove callbacks
        // while this loop runs, or the list iteration throws ConcurrentModificationException.
        for (LocateCallback callback : locateCallbacks) {
            callback.onReceiveLocation(bdLocation, myLocData, mapStatusUpdate);
        }
    }

    /**
     * Hotspot messages are ignored.
     */
    @Override
    public void onConnectHotSpotMessage(String s, int i) {

    }

    public LocationClientOption getLocationOption() {
        return locationOption;
    }

    /**
     * Changes the shared option and applies it to the client again, so the client picks up the new
     * scan interval.
     */
    public void setSpanTime(int spanTime) {
        locationOption.setScanSpan(spanTime);
        locationClient.setLocOption(locationOption);
    }

    /**
     * contains() compares with equals, so adding the same listener twice has no effect.
     */
    public void addCallback(LocateCallback callback) {
        if (!locateCallbacks.contains(callback)) {
            locateCallbacks.add(callback);
        }
    }

    public void removeCallback(LocateCallback callback) {
        locateCallbacks.remove(callback);
    }

    public void removeAllCallback() {
        locateCallbacks.clear();
    }

    public interface LocateCallback {
        public void onReceiveLocation(BDLocation location, MyLocationData myLocData, MapStatusUpdate mapStatusUpdate);
    }

    /**
     * Builds multi-line log text: time, type, address, longitude, latitude and a separator line.
     * The four known location types get labels; any other type is written as its numeric code.
     */
    private void printLocationInfo(BDLocation location) {
        sbLocationInfo.setLength(0);
        sbLocationInfo.append("定位时间:").append(location.getTime()).append("\n");
        sbLocationInfo.append("定位类型:");
        switch (location.getLocType()) {
            case BDLocation.TypeCacheLocation:
                sbLocationInfo.append("缓存");
                break;
            case BDLocation.TypeNetWorkLocation:
                sbLocationInfo.append("网络");
                break;
            case BDLocation.TypeGpsLocation:
                sbLocationInfo.append("Gps");
                break;
            case BDLocation.TypeOffLineLocation:
                sbLocationInfo.append("离线");
                break;
            default:
                sbLocationInfo.append(location.getLocType());
                ;
        }
        sbLocationInfo.append("\n");
        sbLocationInfo.append("地址:").append(location.getAddrStr()).append("\n");
        sbLocationInfo.append("经度：").append(location.getLongitude()).append("\n");
        sbLocationInfo.append("纬度：").append(location.getLatitude());
        sbLocationInfo.append("\n======================================");
        LogUtil.i(DEBUG, TAG, sbLocationInfo.toString());
    }

    /**
     * Reads and parses the whole citycoords resource on every call, as a JSON object keyed by city
     * name. Returns null when the city is absent or when reading or parsing throws.
     */
    public static LatLng getCityCenterPoint(Context context, String cCity) {
        LatLng point = null;

        try {
            InputStream is = context.getResources().openRawResource(R.raw.citycoords);
            String strJson = readTextFromSDcard(is);
            JSONObject jo = JSON.parseObject(strJson);

            JSONObject joCityCoord = jo.getJSONObject(cCity);

            if (joCityCoord != null) {
                // The entry's "x" is passed as latitude and "y" as longitude, in LatLng's (lat,
                // lng) order.
                point = new LatLng(joCityCoord.getDouble("x"), joCityCoord.getDouble("y"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    /**
     * Reads the stream line by line and appends "\n" after each line, so "a\nb" comes back as
     * "a\nb\n". Closing the BufferedReader in finally also closes the wrapped reader and stream.
     */
    private static String readTextFromSDcard(InputStream is)
            throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } finally {
            bufferedReader.close();
        }
        return buffer.toString();
    }
}
