/*
 * View model for a map point picker: it reverse-geocodes the map center into a SearchResult after
 * a one-second delay, takes a one-shot device location and accepts it only inside the current
 * city, and searches the current city's POIs to recenter the map. Reverse geocoding and the
 * location callback both write selectedPoint, so the later of the two wins. The locate listener is
 * registered at construction, so destory must be called to stop locating and unregister it.
 */
package cn.zaltador.main.ui.search

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.module.BDGeoModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDPoiModule
import cn.zaltador.main.pojo.SearchResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.PoiResult

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SelectPointViewModel(activity: SelectPointActivity): BaseViewModel<SelectPointActivity>(activity), BDLocateModule.LocateCallback{

    val bdLocateModule = BDLocateModule()

    val bdGeoModule = BDGeoModule()

    val bdPoiModule = BDPoiModule()

    /**
     * Overwritten by each successful reverse geocode and by each location fix that passes the city
     * check; callers read it as the current pick.
     */
    var selectedPoint: SearchResult? = null

    var isReversing = false

    var isLocationInCity = false

    var isLocateInitiative = false

    var whichPoint=0

    init {
        // Pairs with removeLocationListener in destory.
        bdLocateModule.addLocationListener(this)
    }

    fun destory(){
        bdLocateModule.stop()
        bdLocateModule.removeLocationListener(this)
    }


    fun getCurrCityCenterPoint(): LatLng?{
        //根据城市c号获取城市中心点
        return BDLocateModule.getCityCenterPoint(activity, AppPrefs.currCityC)
    }

    /**
     * Holds only the latest reverse-geocode subscription so a newer call or stopReversePoint can
     * cancel a pending one.
     */
    var disposableReverseGeo: Disposable?=null

    fun reversePoint(mapCenterPoint: LatLng) {
        isReversing = true
        // Cancelling the previous request means rapid map moves produce one result, for the last
        // center only.
        disposableReverseGeo?.dispose()
        // RxJava's delay holds back onNext by one second on the main thread, so the activity
        // callbacks run on the UI thread; errors are not delayed by default.
        bdGeoModule.createReverseGeoObservable(mapCenterPoint).delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(object : Observer<ReverseGeoCodeResult> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposableReverseGeo = d
            }

            override fun onNext(t: ReverseGeoCodeResult) {
                val addressDetail = t.addressDetail
                if (addressDetail != null) {
                    // extraName joins city, district, street and street number with no separators.
                    selectedPoint = SearchResult(SearchResult.Companion.RESULT_TYPE.BD_LOCATION, extraName = "${addressDetail.city}${addressDetail.district}${addressDetail.street}${addressDetail.streetNumber}", addr = t.address, lng = t.location.longitude, lat = t.location.latitude)
                    // Cleared on a result with address details or on an error; a null detail
                    // leaves it true.
                    isReversing = false
                    activity.referseGeoSuccess(selectedPoint!!)
                } else {
                    activity.showAppToast("坐标解析失败")
                }
            }

            override fun onError(e: Throwable) {
                isReversing = false
                activity.showAppToast("坐标解析失败")
            }

        })
    }

    fun stopReversePoint() {
        disposableReverseGeo?.dispose()
    }


    fun searchCurrCityPoi(){
        // Wrapping each result in Observable.just and merging flattens it back, so the observer
        // receives each PoiResult unchanged on the main thread.
        Observable.merge(bdPoiModule.createPoiSearchObservable(AppPrefs.currCityC,AppPrefs.currCityC,BDPoiModule.PoiType.ALL_LINE_STATION).map {
            Observable.just(it)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :ApiResultObserver<PoiResult>(){
            override fun onNext(t: PoiResult) {
                // Only the first POI recenters the map; a null or empty list changes nothing.
                if (t.allPoi != null && t.allPoi!!.size > 0) {
                    val poiInfo = t.allPoi?.getOrNull(0)
                    poiInfo?.let {
                        val point = it.location
                        activity.refreshMap(point)
                    }
                }
            }

        })
    }


    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        val address = location.address
        // A fix outside the current province and city leaves selectedPoint and the UI unchanged.
        if (matchCity(AppPrefs.currProvince, AppPrefs.currCityC, location.province, location.city, location.district)) {
            selectedPoint = SearchResult(SearchResult.Companion.RESULT_TYPE.BD_LOCATION, extraName = "${address.city}${address.district}${address.street}${address.streetNumber}",
                    addr = location.addrStr, lng = location.longitude, lat = location.latitude)
            activity.responseMyLocation(myLocData, "${address.district}${address.street}${address.streetNumber}")
        }
        // Stops after the first fix whether or not it matched, so each start yields one location.
        bdLocateModule.stop()
    }

    override fun onLocateFailed() {
        activity.showAppToast("定位失败")
    }
}
