/*
 * Lets a location fix be delivered in a single call, already turned into the map objects needed to
 * show it.
 */
package cn.zaltador.main.ui.bus.model;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;

/**
 * 定位结果：原始位置、地图上的位置数据、移到该位置的地图更新
 */
public interface LocationListener {
    void onLocationUpdated(BDLocation location, MyLocationData locData, MapStatusUpdate update);
}
