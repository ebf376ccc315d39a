/*
 * Callbacks from the station page logic to the page: loading and errors, the lines that pass the
 * station, the map overlay and camera moves, the user's location, the favourite state and photo
 * loading.
 */
package cn.zaltador.main.ui.bus;

import cn.zaltador.main.bean.LineX;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

/**
 * 站点详情页：经过的线路、地图上的站点与我的位置、收藏状态、照片
 */
public interface StationView {

    void onLoadStarted();

    void onError(String error);

    void showLines(List<LineX> line);

    void showStationOverlay(OverlayOptions option, MapStatusUpdate mapStatusUpdate);

    void showMyLocation(BDLocation bdLocation, MyLocationData myLocationData, MapStatusUpdate mapStatusUpdate);

    void zoomToMap(MapStatusUpdate mapStatusUpdate);

    void setFavouriteIcon(boolean isFavorite);

    void showFavouriteAdded();

    void showFavouriteRemoved();

    void loadPhotos(String lineName);
}
