/*
 * Wraps two callback-based Baidu map SDK searches, city POI keyword search and bus line lookup, as
 * RxJava Observables that emit one result and then finish. Each factory method builds a fresh
 * search object with its options and hands both to a custom Observable. On subscription, that
 * Observable creates a listener, passes it downstream as the Disposable, registers it with the
 * search and then starts the search. The listener destroys the shared search object when the
 * answer arrives or when it is disposed, and it filters POI results by their detail tags before
 * emitting them.
 */
package cn.zaltador.main.module

import cn.zaltador.main.AppPrefs
import cn.galrera.android.project.base.common.log.LogUtil

import com.baidu.mapapi.search.busline.BusLineResult
import com.baidu.mapapi.search.busline.BusLineSearch
import com.baidu.mapapi.search.busline.BusLineSearchOption
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicBoolean

class BDPoiModule {

    /**
     * poi 类型
     */
    enum class PoiType(val type: String) {
        /**
         * ALL and ALL_LINE_STATION have their own branches in onGetPoiResult, so their type
         * strings are never used for matching. For every other entry, type is the text that must
         * appear in a POI's detail tag.
         */
        ALL(""),
        ALL_LINE_STATION(""),
        BUS_STATION("公交车站"), // 公交车站
        BUS_LINE("公交线路"), // 公交线路
        SUBWAY_STATION("地铁站"), // 地铁
        SUBWAY_LINE("地铁线路"), // 地铁线路
        EXIT("出入口")// 出入口
    }

    /**
     * 创建搜索 observable
     */
    fun createPoiSearchObservable(keywords: String, vararg poiTypes: PoiType): Observable<PoiResult> {
        // Every call makes a new PoiSearch, and the listener destroys it once the result comes
        // back or the subscriber disposes.
        val poiSearch = PoiSearch.newInstance()
        // The city comes from AppPrefs.currCityC and results are requested 20 per page. The
        // options are fixed here, so each subscription repeats the same query.
        val poiOption = PoiCitySearchOption()
                .city(AppPrefs.currCityC)
                .keyword(keywords)
                .pageCapacity(20)
                .scope(2)
        return BDPoiSearchResultObservable(poiSearch, poiOption, poiTypes)
    }

    /**
     * 创建搜索 observable
     */
    fun createPoiSearchObservable(cCity: String, keywords: String, vararg poiTypes: PoiType): Observable<PoiResult> {
        // Same as the other overload, except that the city is passed in instead of being read from
        // AppPrefs.
        val poiSearch = PoiSearch.newInstance()
        val poiOption = PoiCitySearchOption()
                .city(cCity)
                .keyword(keywords)
                .pageCapacity(20)
                .scope(2)
        return BDPoiSearchResultObservable(poiSearch, poiOption, poiTypes)
    }

    /**
     * 创建公交信息查询observable
     */
    fun createBusLineSearchObservable(poiInfo: PoiInfo): Observable<BusLineResult> {
        // Queries by the POI's uid within AppPrefs.currCityC. As with POI search, nothing runs
        // until something subscribes.
        val busLineSearch = BusLineSearch.newInstance()
        val busLineOption = BusLineSearchOption()
                .city(AppPrefs.currCityC)
                .uid(poiInfo.uid)
        return DBBusLineResultObservable(busLineSearch, busLineOption)
    }

    /**
     * 百度poi搜索监听器
     */
    class PoiSearchResultListener(private val poiSearch: PoiSearch,
                                  private val poiTypes: Array<out PoiType>,
                                  private val observer: Observer<in PoiResult>?) : Disposable, OnGetPoiSearchResultListener {

        private val unsubscribed = AtomicBoolean()

        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            // compareAndSet only moves false to true, so repeated dispose calls leave the flag
            // set, while destroy still runs on each call.
            unsubscribed.compareAndSet(false, true)
            poiSearch.destroy()
        }

        override fun onGetPoiResult(poiResult: PoiResult?) {
            if (!isDisposed) {
                poiSearch.destroy()
                LogUtil.d(true, "BDPoiModule", "百度POI成功返回")
                // 过滤POI结果
                val newPoiResult: PoiResult = if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    val delPois = mutableListOf<PoiInfo>()
                    // A POI is kept if at least one requested type matches it. With BUS_STATION
                    // and SUBWAY_STATION requested, a POI whose tag holds the SUBWAY_STATION text
                    // passes on the second type. If no types are passed, isFit stays false and
                    // every POI is removed.
                    poiResult.allPoi.forEach { poiInfo ->
                        var isFit = false
                        poiTypes.forEach { poiType ->
                            // detail info 为空，无法设置是否公交或地铁
                            if (poiInfo.poiDetailInfo != null) {
                                when (poiType) {
                                    PoiType.ALL -> { isFit = true }
                                    PoiType.ALL_LINE_STATION -> {
                                        // Any of the four transit tags is enough, and EXIT is not
                                        // part of this group.
                                        if (poiInfo.poiDetailInfo.tag.contains(PoiType.BUS_STATION.type)
                                                || poiInfo.poiDetailInfo.tag.contains(PoiType.BUS_LINE.type)
                                                || poiInfo.poiDetailInfo.tag.contains(PoiType.SUBWAY_STATION.type)
                                                || poiInfo.poiDetailInfo.tag.contains(PoiType.SUBWAY_LINE.type)) {
                                            isFit = true
                                        }
                                    }
                                    else -> {
                                        if (poiInfo.poiDetailInfo.tag.contains(poiType.type)) {
                                            isFit = true
                                        }
                                    }
                                }
                            }
                        }
                        if (!isFit) {
                            delPois.add(poiInfo)
                        }
                    }
                    // Unfit POIs are collected first and removed in one step, so allPoi is not
                    // changed while it is being iterated. The original result object is mutated
                    // and emitted.
                    poiResult.allPoi.removeAll(delPois)
                    poiResult
                } else {
                    val newPoiResult = PoiResult()
                    newPoiResult
                }

                observer?.onNext(newPoiResult)
                observer?.onComplete()
            }
        }

        /**
         * Indoor and detail callbacks are ignored; only onGetPoiResult forwards anything to the
         * observer.
         */
        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {

        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {

        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {

        }

    }

    /**
     * 百度城市poi search
     */
    class BDPoiSearchResultObservable(private val poiSearch: PoiSearch,
                                      private val poiOption: PoiCitySearchOption,
                                      private val poiTypes: Array<out PoiType>) : Observable<PoiResult>() {

        override fun subscribeActual(observer: Observer<in PoiResult>?) {
            // The order matters. onSubscribe hands the downstream its Disposable before any
            // callback can fire, and the listener is registered before searchInCity so that the
            // answer reaches it.
            val poiSearchResultListener = PoiSearchResultListener(poiSearch, poiTypes, observer)
            observer?.onSubscribe(poiSearchResultListener)
            poiSearch.setOnGetPoiSearchResultListener(poiSearchResultListener)
            poiSearch.searchInCity(poiOption)
        }

    }

    /**
     * 百度公交信息搜索监听器
     */
    class BusLineSearchResultListener(private val busLineSearch: BusLineSearch,
                                      private val observer: Observer<in BusLineResult>?) : Disposable, OnGetBusLineSearchResultListener {

        private val unsubscribed = AtomicBoolean()

        override fun isDisposed(): Boolean {
            return unsubscribed.get()
        }

        override fun dispose() {
            unsubscribed.compareAndSet(false, true)
            busLineSearch.destroy()
        }

        override fun onGetBusLineResult(busLineResult: BusLineResult?) {
            if (!isDisposed) {
                busLineSearch.destroy()
                // A non-null result is emitted and completed even when its error field reports a
                // failure. Only a null result becomes onError, with a message saying the line was
                // not found.
                if (busLineResult != null) {
                    observer?.onNext(busLineResult)
                }
                if (busLineResult == null) {
                    observer?.onError(Throwable("百度没有此公交线路"))
                } else {
                    observer?.onComplete()
                }

            }
        }

    }

    /**
     * 百度公交信息搜索observables
     */
    class DBBusLineResultObservable(private val busLineSearch: BusLineSearch,
                                    private val busLineOption: BusLineSearchOption) : Observable<BusLineResult>() {

        override fun subscribeActual(observer: Observer<in BusLineResult>?) {
            val busLineSearchListener = BusLineSearchResultListener(busLineSearch, observer)
            observer?.onSubscribe(busLineSearchListener)
            busLineSearch.setOnGetBusLineSearchResultListener(busLineSearchListener)
            busLineSearch.searchBusLine(busLineOption)
        }

    }

}
