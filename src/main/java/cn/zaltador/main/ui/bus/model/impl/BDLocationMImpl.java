/*
 * Wraps a location client from the Baidu location SDK, set for high-accuracy fixes in bd09ll
 * coordinates with address and heading, and turns each fix into map-ready data for one optional
 * LocationListener. Callers construct it, call requestLocation (which starts the client on demand)
 * and later call stop. For each fix, onReceiveLocation logs it, writes its city into App.appState
 * and hands the fix, a MyLocationData and a centering MapStatusUpdate to the listener.
 */
package cn.zaltador.main.ui.bus.model.impl;

import android.content.Context;

import cn.zaltador.main.App;
import cn.zaltador.main.ui.bus.model.LocationListener;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

import util.Logger;

import util2.StringUtil;

public class BDLocationMImpl implements BDLocationListener {

    private static final String TAG = BDLocationMImpl.class.getSimpleName();
    /**
     * Passed to Logger.log with every fix dump built by logLocation.
     */
    private static final boolean DEBUG = true;

    /**
     * Chooses which request requestLocation issues: network, offline package, or both.
     */
    public enum RequestLocationType {
        ONLINE,
        OFFLINE,
        BOTH,
    }

    /**
     * Receives each fix and may stay null; then fixes only update the stored city and the log.
     */
    private LocationListener listener;
    private LocationClient locationClient;
    private LocationClientOption locationOption;

    public BDLocationMImpl(Context context) {
        initClient(context);
    }

    /**
     * Registers this object as the client's listener and starts the client. The isStarted guard
     * stops repeated calls from registering it twice.
     */
    public void start() {
        if (!locationClient.isStarted()) {
            locationClient.registerLocationListener(this);
            locationClient.start();
        }
    }

    /**
     * Unlike start, this runs whatever state the client is in. A later start or requestLocation
     * registers and starts again.
     */
    public void stop() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
    }

    /**
     * Starts the client first so the requests go to a running client. BOTH asks the offline
     * package before the network.
     */
    public void requestLocation(RequestLocationType requestType) {
        if (!locationClient.isStarted()) {
            start();
        }
        switch (requestType) {
            case ONLINE:
                locationClient.requestLocation(); // 从网络中获取定位结果
                break;
            case OFFLINE:
                locationClient.requestOfflineLocation(); // 从离线包中获取定位
                break;
            case BOTH:
                locationClient.requestOfflineLocation();
                locationClient.requestLocation();
                break;
        }
    }

    public BDLocation getLastLocation() {
        return locationClient.getLastKnownLocation();
    }

    /**
     * The same option object is changed and applied again, so the mode, coordinate type and
     * address settings from initClient stay in force.
     */
    public void setScanSpan(int ms) {
        locationOption.setScanSpan(ms);
        locationClient.setLocOption(locationOption);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        logLocation(location);

        // A fix without a city stores an empty string rather than null.
        App.appState.setLocationCity(StringUtil.nullToEmpty(location.getCity()));

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection()).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        // Recentres the map on the fix without changing the zoom.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));

        if (null != listener) {
            listener.onLocationUpdated(location, locData, update);
        }
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    private void initClient(Context context) {
        locationClient = new LocationClient(context);
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes come back as bd09ll latitude/longitude. onReceiveLocation passes these values
        // unchanged into MyLocationData and LatLng.
        locationOption.setCoorType("bd09ll"); // 设置坐标类型
        locationOption.setIsNeedAddress(true);
        locationOption.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向

        locationClient.setLocOption(locationOption);
    }

    private void logLocation(BDLocation location) {
        StringBuffer sb = new StringBuffer(256);
        sb.append("time : ");
        sb.append(location.getTime());
        sb.append("\nerror code : ");
        sb.append(location.getLocType());
        sb.append("\nlatitude : ");
        sb.append(location.getLatitude());
        sb.append("\nlontitude : ");
        sb.append(location.getLongitude());
        sb.append("\nradius : ");
        sb.append(location.getRadius());
        // Speed, satellites and direction are logged only for GPS fixes, and operators only for
        // network fixes. Other location types log just the shared fields above.
        if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
            sb.append("\nspeed : ");
            sb.append(location.getSpeed());
            sb.append("\nsatellite : ");
            sb.append(location.getSatelliteNumber());
            sb.append("\ndirection : ");
            sb.append(location.getDirection());
            sb.append("\ncity : ");
            sb.append(location.getCity());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
            sb.append("\ncity : ");
            sb.append(location.getCity());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());
            // 运营商信息
            sb.append("\noperationers : ");
            sb.append(location.getOperators());
        }

        Logger.log(DEBUG, TAG, sb.toString());
    }
}
