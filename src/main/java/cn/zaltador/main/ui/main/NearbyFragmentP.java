/*
 * Presenter for the nearby-stops screen. It keeps the latest location fix, the stop shown on the
 * map and the city matched from a location, and turns a coordinate into a list of stops for the
 * view. searchNearStation queries StationModel within RANGE metres, works out each stop's distance
 * from the stored fix and sorts the stops before calling onSearchNearStation, so setCurrLocation
 * must have been called before a search succeeds. findCity matches the located city name against
 * CityModel's cities on a background task and reports the match through onNotInCurrCity. Location
 * requests go to MainActivity, and city switches restart MainActivity_.
 */
package cn.zaltador.main.ui.main;

import android.app.Activity;
import android.content.Intent;

import cn.zaltador.main.bean.City;
import cn.zaltador.main.bean.NearbyStation;
import cn.zaltador.main.bean.SimpleStation;
import cn.zaltador.main.common.task.MyAsyncTask;
import cn.zaltador.main.model.CityModel;
import cn.zaltador.main.model.StationModel;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseFragmentP;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearbyFragmentP extends BaseFragmentP<NearbyFragmentV> {
    /**
     * Search radius in metres.
     */
    private final int RANGE = 1000;
    private StationModel<NearbyFragmentP> stationModel;
    private CityModel<NearbyFragmentP> cityModel;
    /**
     * Set only by findCity when it finds a match, and never cleared here, so later fixes reuse it.
     */
    private City notInCity;
    private NearbyStation showingStation;//正在地图上展现出来的站点
    private BDLocation currLocation;
    private MyLocationData currLocationData;

    public NearbyFragmentP(Activity activity, NearbyFragmentV v) {
        super(activity, v);
        stationModel = new StationModel<>(activity, this);
        cityModel = new CityModel<>(activity,this);
    }

    /**
     * 根据定位的城市数据，找到数据库中匹配的城市
     * @param cCity 定位的中文城市名
     */
    public void findCity(String cCity){
        MyAsyncTask<String,Void,City> task = new MyAsyncTask<String, Void, City>(new SimpleApiCallback<City>() {
            @Override
            public void onSuccess(City city) {
                // The view is told nothing when no city matches.
                if (city != null) {
                    notInCity = city;
                    ((NearbyFragmentV) view).onNotInCurrCity(notInCity);
                }
            }
        }) {
            @Override
            protected City doInBackground(String... params) {
                String cCityStr = params[0];
                List<City> citys = cityModel.getAllCitys();
                City result = null;
                if (citys!=null){
                    for (City city : citys) {
                        // The first city whose name contains, or is contained in, the located name
                        // wins, so the list order decides ties.
                        if (cCityStr.contains(city.getCity())||city.getCity().contains(cCityStr)){
                            result = city;
                            break;
                        }
                    }
                }
                return result;
            }
        };
        task.execute(cCity);
    }

    /**
     * 请求定位
     */
    public void requestLocation() {
        ((MainActivity) activity).requestLocation();
    }

    /**
     * 在当前位置的1000米范围内按照距离远近搜索站点
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void searchNearStation(String longitude, String latitude) {
        stationModel.searchNearStations(longitude, latitude, RANGE, 100, new SimpleApiCallback<List<SimpleStation>>(view) {
            @Override
            public void onStart() {
                ((NearbyFragmentV) view).onSearchingNearStation();
            }

            @Override
            public void onFinish() {}

            @Override
            public boolean onApiFailure(String code, String desc) {
                ((NearbyFragmentV) view).onNoNearStation();
                return true;
            }
            @Override
            public void onFailure(String errMsg, String detailMsg) {
                ((NearbyFragmentV) view).onNoNearStation();
            }

            @Override
            public void onSuccess(List<SimpleStation> stationList) {
                // A null or empty list is shown as "no stops".
                if (stationList!=null && !stationList.isEmpty()) {
                    //计算距离
                    List<NearbyStation> nearbyStationList = new ArrayList<>(stationList.size());
                    // Each stop is wrapped with its distance, then the list is sorted by
                    // NearbyStation's natural ordering before it goes to the view.
                    for (SimpleStation station : stationList) {
                        // The distance runs from the stored fix to the stop, with yzhanD taken as
                        // latitude and xzhanD as longitude. It is cut to whole metres, so 152.8
                        // becomes 152.
                        int distance = (int) DistanceUtil.getDistance(new LatLng(currLocationData.latitude, currLocationData.longitude),
                                new LatLng(station.getYzhanD(), station.getXzhanD()));
                        NearbyStation nearbyStation = new NearbyStation(station, distance);
                        nearbyStationList.add(nearbyStation);
                    }
                    //根据距离从近到远排序
                    Collections.sort(nearbyStationList);
                    ((NearbyFragmentV) view).onSearchNearStation(nearbyStationList);
                } else {
                    ((NearbyFragmentV) view).onNoNearStation();
                }
            }
        });
    }


    public void changeToLocatedCity(City notInCity) {
        if (notInCity != null) {//切换城市
            // Given a city, this restarts MainActivity_ with that city's keys as extras; CLEAR_TOP
            // removes the activities above an existing instance. Given null, it falls back to a
            // new location request.
            Intent intent = new Intent(activity, MainActivity_.class);
            intent.putExtra("change_city", notInCity.getEcity());
            intent.putExtra("c_city", notInCity.getCity());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {//重新定位
            requestLocation();
        }
    }

    public BDLocation getCurrLocation() {
        return currLocation;
    }

    public MyLocationData getCurrLocationData() {
        return currLocationData;
    }

    /**
     * The fix and its map data are always replaced together, so the two stay in step.
     */
    public void setCurrLocation(BDLocation currLocation, MyLocationData currLocationData) {
        this.currLocation = currLocation;
        this.currLocationData = currLocationData;
    }

    public NearbyStation getShowingStation() {
        return showingStation;
    }

    public void setShowingStation(NearbyStation station) {
        this.showingStation = station;
    }
    public City getNotInCity() {
        return notInCity;
    }
}
