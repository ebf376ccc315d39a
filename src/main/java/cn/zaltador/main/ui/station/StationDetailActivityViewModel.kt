/*
 * Backs the station detail screen, which loads one station and its lines, platforms, nearby metro
 * stations and walking routes. requestStationDetail fetches the station detail and fills the
 * RecyclerView list. It then requests each platform's lines one after another to fill
 * platformList, platformLineMap and the ViewPager pages. Location fixes arrive through the
 * BDLocateModule callback and drive one-shot map moves and a walking-route plan from the user to
 * currPlatformLatLng. Platforms without coordinates can be located by a POI search, and that
 * location is submitted. Favourites, sharing, a banner ad and an arrive-notify record are also
 * handled here. station must be set before requestStationDetail is called, and destory must be
 * called when the screen goes away.
 */
package cn.zaltador.main.ui.station

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.baidu.WalkingRouteOverlay
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.databinding.ItemListStationDetailLineBinding
import cn.zaltador.main.databinding.LayoutStationSubwayInfoBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDRoutePlanModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.MetroStation
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.StationDetailLine
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.mine.ArriveNotifyActivity
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.nex3z.flowlayout.FlowLayout
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.concurrent.TimeUnit

/**
 * Registers itself as a location listener in init, so it keeps receiving onReceiveLocation calls
 * until destory removes it.
 */
class StationDetailActivityViewModel(activity: StationDetailActivity) : BaseViewModel<StationDetailActivity>(activity), BDLocateModule.LocateCallback {

    private val busApiModule = BusApiModule()
    internal val userApiModule = UserApiModule()
    val favouriteModule = FavouriteModule()
    private val bdRoutePlanModule = BDRoutePlanModule()

    private val poiSearch = PoiSearch.newInstance()

    val adModule = ADModule()
    val bdLocateModule = BDLocateModule()

    var isUpload = false

    /**
     * Each read copies zid, zhan, tName, ezhan, xzhan and yzhan from the current stationDetail
     * into the stored station, so callers see detail values once they are loaded. code is never
     * touched, so requests keyed by station.code keep their key.
     */
    var station: Station? = null
        get() {
            if (field != null) {
                field?.zid = stationDetail?.zid
                field?.zhan = stationDetail?.zhan
                field?.tName = stationDetail?.zhan
                field?.ezhan = stationDetail?.ezhan
                field?.xzhan = stationDetail?.xzhan
                field?.yzhan = stationDetail?.yzhan
            }
            return field
        }

    /**
     * LatLng takes latitude first, so stationLatLng is built from yzhanD as latitude and xzhanD as
     * longitude. currLatLng is replaced on every location fix. currPlatformLatLng is only read in
     * this class and must be set from outside before a walking route to a platform can be planned.
     */
    var stationLatLng: LatLng? = null
    var currLatLng: LatLng? = null
    var currPlatformLatLng: LatLng? = null

    var stationDetail: StationDetail? = null

    /**
     * One-shot flags checked in onReceiveLocation. The two "show" flags are cleared as soon as the
     * map has been moved once. isSearchPlatformWalkRoute turns true only when a platform walk plan
     * completes, which stops further plans.
     */
    var isShowLocationAndPlatform = false
    var showCurLocationAndAllStation = false
    var isSearchPlatformWalkRoute = false


    /**
     * Holds one platform-line request per platform. Observable.concat subscribes to them in list
     * order, so results reach onNext in the order of stationDetail.platformList.
     */
    val obsList: MutableList<Observable<MutableList<PlatformLine>>> = arrayListOf()


    /**
     * platformList only gets platforms whose line request returned a non-empty list, in arrival
     * order. Its indexes line up with itemsVp and are what isPlatformHasLocation and checkData
     * use. platformLineMap keys the same line lists by tid, and the linked map keeps insertion
     * order.
     */
    val platformList = mutableListOf<StationDetailPlatform>()
    val platformLineMap: MutableMap<String, MutableList<PlatformLine>> = linkedMapOf()


    var isBannerShow = false

    val nearbyMetroList = mutableListOf<MetroStation>()

    val adapter: StationDetailAdapter = StationDetailAdapter()
    /**
     * list is a staging copy of the line entries. items is what the RecyclerView shows, and it can
     * also hold the loading placeholder or a MetroStation header at index 0.
     */
    val list: ObservableList<Any> = ObservableArrayList()
    val items = ObservableArrayList<Any>()

    /**
     * Picks a layout by the item's class. MetroStation is bound with variable id 0, which the
     * binding library treats as no variable, so StationDetailAdapter fills that layout by hand.
     */
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(MetroStation::class.java, OnItemBind { itemBinding, _, _ -> itemBinding.set(0, R.layout.layout_station_subway_info) })
            .map(StationDetailLine::class.java, OnItemBind { itemBinding, position, _ ->
                itemBinding.set(BR.stationDetailLine, R.layout.item_list_station_detail_line)
                // Gives each line row the shared click listener and its own adapter position as
                // extra binding variables.
                itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
                itemBinding.bindExtra(BR.position, position)
            })

    val adapterVp: StationDetailLineAdapter = StationDetailLineAdapter()

    val itemsVp = ObservableArrayList<StationDetailLineVPItemViewModel>()
    val itemBindingVp: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(StationDetailLineVPItemViewModel::class.java, BR.itemViewModel, R.layout.item_vp_station_detail_line)

    val listLoadingViewModel = ListLoadingViewModel(activity)

    var walkDistance = 0
    var walkOverlay: WalkingRouteOverlay? = null

    var isShowWalkRoute = false


    /**
     * Clicks are pushed into itemClickSubject rather than handled here, so the throttle in init
     * can drop rapid repeat taps.
     */
    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, stationDetailLine: StationDetailLine) {
            itemClickSubject.onNext(Pair(position, stationDetailLine))
        }
    }

    /**
     * Emits (position, line) pairs from row clicks. Its only subscriber is the one set up in init.
     */
    val itemClickSubject = PublishSubject.create<Pair<Int, StationDetailLine>>()!!

    init {
        // throttleFirst passes the first click and ignores others for 500 ms on the main thread.
        // For example, taps at 0, 200 and 600 ms open screens for the 0 and 600 ms taps only. The
        // subscription is stored in DisposedManager under the activity's localClassName. The
        // opened LineDetailActivity receives a Line built from busw and code, plus the station
        // code, under the keys "Line" and "String".
        DisposedManager.addDisposed(activity.localClassName, itemClickSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Pair<Int, StationDetailLine>> {
                    override fun accept(t: Pair<Int, StationDetailLine>) {
                        val lineId = t.second.code
                        val item = Line(t.second.busw, lineId)
                        val intent = Intent(activity, LineDetailActivity::class.java)
                        intent.putExtra(Line::class.java.simpleName, item)
                        intent.putExtra(String::class.java.simpleName, station?.code)
                        activity.startActivity(intent)
                    }
                }))
        // Paired with removeLocationListener in destory. Without that call, the locator keeps a
        // reference to this view model.
        bdLocateModule.addLocationListener(this)
    }

    /**
     * Releases the class-level POI search, stops location updates and unregisters this listener.
     * Call it once when the activity is torn down.
     */
    fun destory() {
        poiSearch.destroy()
        bdLocateModule.stop()
        bdLocateModule.removeLocationListener(this)
    }


    /**
     * Every fix updates currLatLng and the map's my-location marker. The passed mapStatusUpdate is
     * not used.
     */
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        currLatLng = LatLng(location.latitude, location.longitude)
        activity.setMyLocationData(myLocData)
        // currLatLng was just assigned, so this block always runs. The flag makes the "location
        // plus all stations" view happen only on the first fix after it is set.
        currLatLng?.let {
            if (showCurLocationAndAllStation) {
                showCurLocationAndAllStation = false
                activity.showLocationAndAllStation(it)
            }
        }
        // Needs both the user and platform positions. The walk plan is retried on every fix until
        // one completes, because a failed plan leaves isSearchPlatformWalkRoute false.
        if (currLatLng != null && currPlatformLatLng != null) {
            if (isShowLocationAndPlatform) {
                isShowLocationAndPlatform = false
                activity.showLocationAndStation(currLatLng!!, currPlatformLatLng!!)
            }
            if (!isSearchPlatformWalkRoute) {
                searchWalkRoutePlan(currLatLng!!, currPlatformLatLng!!)
            }
        }
    }

    override fun onLocateFailed() {
    }


    /**
     * Does nothing when station is null. The chain is: fetch detail, update the UI inside flatMap,
     * then switch to the per-platform line requests. The loading dialog closes in doFinally after
     * success, error or dispose.
     */
    fun requestStationDetail() {

        station?.let {
            busApiModule.requestStationDetail(AppPrefs.isOnline, AppPrefs.currCityE, it.code, BusApiResultMapper<StationDetail>())
                    .flatMap {
                        // stationDetail is stored first because showTitle and the station getter
                        // read it.
                        stationDetail = it
                        activity.showTitle()
                        searchNearbyMetro()

                        // Either all line entries go into items, or only the placeholder does,
                        // with the text that the station has no lines.
                        if (!it.platformLineList.isNullOrEmpty()) {
                            list.addAll(it.platformLineList!!)
                            items.addAll(list)
                        } else {
                            listLoadingViewModel.setLoading(false, "该站点没有线路")
                            items.add(listLoadingViewModel)
                        }
                        // Example: yzhanD 22.5 and xzhanD 113.9 give LatLng(22.5, 113.9), with
                        // latitude first.
                        stationLatLng = LatLng(it.yzhanD, it.xzhanD)

                        // These requests are only built here. Nothing is sent until concat
                        // subscribes. An empty or null platformList gives an empty concat, which
                        // goes straight to onComplete.
                        it.platformList?.forEach { stationDetailPlatform ->
                            val observable = busApiModule.requestPlatformLine(AppPrefs.isOnline, AppPrefs.currCityE, stationDetailPlatform.tid, BusApiResultMapper<MutableList<PlatformLine>>())
                            obsList.add(observable)
                        }
                        // concat runs the requests one at a time. An error in one stops the rest
                        // and reaches onError.
                        return@flatMap Observable.concat(obsList)
                    }
                    .doFinally { dismissLoading() }
                    .subscribe(object : ApiResultObserver<MutableList<PlatformLine>>(this@StationDetailActivityViewModel) {
                        // Shows a cancelable loading dialog. Cancelling disposes the whole chain
                        // and closes the activity. The base class's onSubscribe handling runs only
                        // while AppPrefs.isOnline is true.
                        override fun onSubscribe(disposable: Disposable) {
                            activity.hideNotNetwork()
                            showLoading("正在获取站点详情", false, true, DialogInterface.OnCancelListener {
                                disposable.dispose()
                                activity.finish()
                            })
                            if (AppPrefs.isOnline) {
                                super.onSubscribe(disposable)
                            }
                        }

                        // Empty responses are skipped, so a platform with no lines gets no page
                        // and no platformList entry. The platform is found by the tid of the
                        // response's first line.
                        override fun onNext(t: MutableList<PlatformLine>) {
                            if (t.isNotEmpty()) {
                                stationDetail?.platformList?.forEach { stationDetailPlatform ->
                                    if (t[0].tid == stationDetailPlatform.tid) {
                                        platformList.add(stationDetailPlatform)
                                    }
                                }

                                // Relies on the matching platform having just been appended, so
                                // the last element of platformList is the platform this response
                                // belongs to. The map and ViewPager each get their own copy of the
                                // list.
                                platformLineMap[platformList[platformList.size - 1].tid] = t.toMutableList()
                                itemsVp.add(StationDetailLineVPItemViewModel(activity, t.toMutableList()))
                            }
                        }

                        // Runs after every platform request has finished. The tip about missing
                        // platform positions is shown only when online and at least one listed
                        // platform has zero coordinates.
                        override fun onComplete() {
                            super.onComplete()
                            // 判断是否缺失站点数据
                            if (isLackLocation()) {
                                if (AppPrefs.isOnline) {
                                    activity.showPopWinLocLackTips()
                                }
                            }
                        }

                        // The placeholder carries the error message and is added after any line
                        // entries that were already shown.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            listLoadingViewModel.setLoading(false, e.message)
                            items.add(listLoadingViewModel)
                        }

                        // Shows the no-network view. The next subscription's hideNotNetwork
                        // removes it again.
                        override fun onNoNetwork() {
                            super.onNoNetwork()
                            activity.showNotNetwork()
                        }
                    })
        }
    }

    

    /**
     * Returns true as soon as one platform in platformList has no position. An empty platformList
     * gives false.
     */
    internal fun isLackLocation(): Boolean {
        for ((i, platform) in platformList.withIndex()) {
            if (!isPlatformHasLocation(i)) {
                return true
            }
        }
        return false
    }


    /**
     * True only for an index inside platformList whose latitude and longitude are both non-zero.
     * For example, (0.0, 113.9) counts as missing and an index equal to the size gives false.
     */
    fun isPlatformHasLocation(position: Int) = when {
        position < platformList.size -> platformList[position].let {
            (it.yzhanD != 0.toDouble() && it.xzhanD != 0.toDouble())
        }
        else -> false
    }


    /**
     * Starts one POI search for each platform without coordinates. After any search finds a
     * result, isUpload is true and later calls return at once. Searches already started still run
     * to the end.
     */
    fun checkData() {
        if (isUpload) return
        platformList.forEachIndexed { index, _ ->
            if (!isPlatformHasLocation(index)) {
                autoPlatformLocationCorrect(index)
            }
        }
    }


    // Searches the platform by name in the current city and submits the first hit as its location
    private fun autoPlatformLocationCorrect(index: Int) {
        val platform = platformList[index] ?: return
        // Each call makes its own PoiSearch, so several platforms can be searched at once with
        // separate listeners. Each search is destroyed in its own result callback.
        val search = PoiSearch.newInstance()
        search.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {

            override fun onGetPoiResult(t: PoiResult) {
                // Only the first POI's location is used. It is submitted with noLogin 1 and an
                // empty sid, and only if platformLineMap has lines for this platform's tid. The
                // search is destroyed whether or not it found anything.
                if (t.allPoi.isNotEmpty()) {
                    isUpload = true
                    platformLineMap[platform.tid]?.let {
                        autoCorrect(1,
                                "", platform, it,
                                t.allPoi[0].location)
                    }
                }
                search.destroy()
            }

            override fun onGetPoiDetailResult(p0: PoiDetailResult?) {
            }

            override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {

            }

            override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {
            }

        })
        // Searches for the platform name with a bus-stop suffix, and cityLimit(true) keeps results
        // inside AppPrefs.currCityC.
        search.searchInCity(PoiCitySearchOption().city(AppPrefs.currCityC).keyword(platform.tName + "-公交车站").cityLimit(true))
    }

    /**
     * Plans a walk from the station to nearbyMetroList[index], so index must be valid for that
     * list. Does nothing when station is null. Cancelling the dialog returns the activity to the
     * detail view, and both completion and error close the dialog.
     */
    fun searchWalkRoutePlan(index: Int, showAllStation: Boolean = false) {
        station?.let {
            val start = LatLng(it.yzhanD, it.xzhanD)
            // Metro stations give lat and lon directly, while the station start point uses yzhanD
            // as latitude and xzhanD as longitude.
            val end = LatLng(nearbyMetroList[index].lat, nearbyMetroList[index].lon)

            bdRoutePlanModule.createWalkPlanObservable(start, end)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<WalkingRouteResult> {

                        override fun onComplete() {
                            dismissLoading()
                        }

                        override fun onSubscribe(p0: Disposable) {
                            showLoading("正在计算步行线路", true, false, DialogInterface.OnCancelListener {
                                activity.switchToDetailUI()
                            })
                        }

                        override fun onNext(result: WalkingRouteResult) {
                            activity.showNearbyMetroWalkRoutePlanInMap(result, start, end, showAllStation)

                        }

                        override fun onError(p0: Throwable) {
                            dismissLoading()
                        }

                    })
        }
    }

    /**
     * Plans a walk from the user's position to a platform and hands the result to
     * showLookWalkRoute. No loading dialog is shown, and errors are ignored.
     */
    fun searchWalkRoutePlan(startPoint: LatLng, endPoint: LatLng) {
        bdRoutePlanModule.createWalkPlanObservable(startPoint, endPoint)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<WalkingRouteResult> {
                    // Setting the flag only on completion is what lets onReceiveLocation retry
                    // after an error.
                    override fun onComplete() {
                        isSearchPlatformWalkRoute = true
                    }

                    override fun onSubscribe(p0: Disposable) {
                    }

                    override fun onNext(result: WalkingRouteResult) {
                        activity.showLookWalkRoute(result)

                    }

                    override fun onError(p0: Throwable) {
                    }

                })

    }


    /**
     * Rebuilds the line chips from every nearby metro station, one chip per distinct busw. For
     * example, stations with lines [1, 2] and [2, 3] give chips 1, 2 and 3, in first-seen order.
     */
    fun addLine(flowLayout: FlowLayout) {
        flowLayout.removeAllViews()
        val hasLines = mutableSetOf<String>()
        for (metroStation in nearbyMetroList) {
            for (line in metroStation.lines) {
                // hasLines is local, so duplicates are removed only within one call. The
                // removeAllViews above keeps repeated binds from stacking chips.
                if (!hasLines.contains(line.busw)) {
                    hasLines.add(line.busw)
                    val view = LayoutInflater.from(flowLayout.context).inflate(R.layout.layout_subway_line, flowLayout, false) as ViewGroup
                    val tvServe = view.findViewById<TextView>(R.id.tv_TakeName)
                    tvServe.text = line.busw
                    val lineColor = line.line_color
                    when {
                        // Lines without a color keep the layout's default chip background.
                        // Otherwise line_color must be a string Color.parseColor accepts, such as
                        // #RRGGBB, because it throws on anything else.
                        lineColor == null || lineColor.isEmpty() -> {
                        }
                        else -> tvServe.background = tintDrawableByColor(ContextCompat.getDrawable(flowLayout.context, R.drawable.bg_rectangle_stroke_r14)!!, Color.parseColor(line.line_color), PorterDuff.Mode.ADD)
                    }
                    // Chip text is white whether or not a color was applied.
                    tvServe.setTextColor(ContextCompat.getColor(flowLayout.context, R.color.white))
                    flowLayout.addView(view)
                }
            }
        }
    }


    /**
     * Submits a chosen location for a platform together with its lines. platform must not be null.
     * The response body is ignored, and any loading dialog is closed when the call ends.
     */
    fun autoCorrect(noLogin: Int, sid: String, platform: StationDetailPlatform?, platformLines: MutableList<PlatformLine>, chooseLocation: LatLng) {
        busApiModule.submitPlatformCorrect(sid, platform?.tid!!, chooseLocation, platformLines, UserApiNoResultHandler(), noLogin)
                .doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this@StationDetailActivityViewModel) {
                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(t: Any) {

                    }
                })
    }


    /**
     * Favourites for stations use type 3 in both the check and the add, keyed by station.code. All
     * three favourite calls throw if station or the activity's favouriteId is null.
     */
    fun isFavourite() = favouriteModule.isFavourite(station!!.code, 3)

    fun addFavourite() {
        favouriteModule.addFavourite(activity, AppPrefs.currCityE, 3, station!!.zhan!!, station!!.code)
    }

    fun removeFavourite() {
        // Removes by the id the activity holds, not by station code.
        favouriteModule.removeFavourite(activity, activity.favouriteId!!)
    }

    /**
     * Builds a title from the city and station name, and a target link and mini-program object
     * keyed by the city and station code. The share sheet is shown only when station is set;
     * otherwise a toast says there is no station information.
     */
    fun share() {
        if (station != null) {
            val title = "我用@出行小帮手 查到了${AppPrefs.currCityC}${station!!.zhan}站的信息"
            val stationTargetUrl = UMengSocialUtil.getInstance().createStationLineTargetUrl(AppPrefs.currCityE, station!!.code, SearchResult.Companion.RESULT_TYPE.STATION)
            val umMin = UMengSocialUtil.getInstance().createStationLineMin(AppPrefs.currCityE, AppPrefs.currCityC, station!!.zhan, station!!.code, stationTargetUrl, SearchResult.Companion.RESULT_TYPE.STATION)
            UMengSocialUtil.getInstance().showShareWeb(activity, station!!.zhan, title, stationTargetUrl, umMin, null, object : UMShareListener {
                // After a successful share, and only if a UserInfo is cached, a share score is
                // requested for that user's sid. When it succeeds, the user info is reloaded so
                // the new score shows.
                override fun onResult(p0: SHARE_MEDIA?) {
                    (SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?)?.run {
                        userApiModule.addShareScore(sid, object : UserApiNoResultHandler() {}).subscribe(object : ApiResultObserver<Any>() {
                            override fun onNext(t: Any) {
                                activity.appViewModel.requestUserInfo()
                            }
                        })
                    }
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                }

            })
        } else {
            activity.showAppToast("没有站点信息")
        }
    }

    /**
     * isBannerShow follows the banner's visible state, and the activity is told about each change.
     * When no ad is available nothing changes.
     */
    fun showBannerAD(viewGroup: ViewGroup) {
        adModule.showBannerAD(activity, viewGroup, object : ADModule.BannerADListener {
            override fun onADReceiv() {
                isBannerShow = true
                activity.onBannerShow()
            }

            override fun onAdClose() {
                isBannerShow = false
                activity.onBannerClose()
            }

            override fun onNoAD() {
            }
        }, StationDetailActivity::class.java.simpleName)
    }


    /**
     * Builds an alighting reminder for this station from stationDetail, with longitude from xzhanD
     * and latitude from yzhanD. The database insert runs on the IO thread and the result is
     * handled on the main thread.
     */
    fun arriveNotify() {
        val item = ArriveNotify()
        item.name = stationDetail?.zhan
        item.lng = stationDetail?.xzhanD
        item.lat = stationDetail?.yzhanD
        // Fixed defaults for a new reminder: distance 800, empty ring, no vibration, and state 1.
        item.distance = 800
        item.ring = ""
        item.isVibrate = false
        item.state = 1


        val arriveNotifyDBHelper = ArriveNotifyDBHelper.getInstance(activity)
        // Fails with an error if getInstance returned null. onError is empty, so that failure is
        // silent.
        Observable.fromCallable { arriveNotifyDBHelper!!.add(item) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(integer: Int) {
                        // -1 from add means nothing was saved: only a failure toast is shown.
                        if (integer == -1) {
                            activity.showAppToast("下车提醒添加失败")
                            return
                        }
                        // The returned row id is kept on the item before the reminder list screen
                        // opens.
                        item.id = integer
                        activity.showAppToast("已经添加“${item.name}”下车提醒")
                        activity.startActivity(Intent(activity, ArriveNotifyActivity::class.java))
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Runs the normal binding, then sets each row's text and visibility by hand for the line and
     * metro header layouts.
     */
    inner class StationDetailAdapter : BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            when (binding) {
                is ItemListStationDetailLineBinding -> {
                    item as StationDetailLine
                    binding.tvDetailLine.text = item.busw
                    // Running times are stored separated by "|". For example, "06:00|22:00" is
                    // shown on two lines.
                    binding.tvDetailLineTime.text = item.shijian.replace("|", "\n")
                    // The one-way label and divider show only when zhanEndOne has a value and
                    // zhanEndTwo is empty, meaning the line stops here in one direction only.
                    if (item.zhanEndOne.isNullOrEmpty() || !item.zhanEndTwo.isNullOrEmpty()) {
                        binding.tvOneWayLine.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    } else {
                        binding.tvOneWayLine.text = "单向站点 开往${item.zhanEndOne}"
                        binding.tvOneWayLine.visibility = View.VISIBLE
                        binding.divider.visibility = View.VISIBLE
                    }
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.anim_recycler_item_show)
                    binding.root.startAnimation(animation)
                }
                is LayoutStationSubwayInfoBinding -> {


                    // Taps are logged as an analytics event. With a connection, the nearby metro
                    // markers are shown, or a toast if the list is empty. Without one, a
                    // network-problem toast is shown.
                    binding.moreInfoLayout.setOnClickListener {
                        MobclickAgent.onEvent(activity, "v15click_39")
                        when (NetworkUtil.isNetworkConnected(activity)) {
                            false -> {
                                activity.showAppToast("糟糕，网络出现问题")
                            }
                            true -> when (nearbyMetroList.isEmpty()) {
                                true -> activity.showAppToast("附近暂无地铁站")
                                else -> activity.showNearbyMetroMarker()
                            }
                        }
                    }
                    // Chips are rebuilt on every bind of the header, from the current
                    // nearbyMetroList.
                    addLine(binding.lineLayout)
                }
            }
        }
    }

    /**
     * Adds nothing to the base pager adapter; pages are bound through itemBindingVp.
     */
    inner class StationDetailLineAdapter : BindingViewPagerAdapter<Any>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
        }

    }

    /**
     * Requests metro stations near the station's coordinates, passing x before y as the API call
     * expects. Called from inside requestStationDetail once the detail has arrived.
     */
    fun searchNearbyMetro() {
        station?.let {
            // The first argument is always true, while the base class's onSubscribe handling below
            // still depends on AppPrefs.isOnline.
            busApiModule.searchNearbyMetro(true,
                    AppPrefs.currCityE, it.xzhanD, it.yzhanD, object : BusApiResultMapper<List<MetroStation>>() {
            })
                    .subscribe(object : ApiResultObserver<List<MetroStation>>() {
                        override fun onSubscribe(disposable: Disposable) {
                            if (AppPrefs.isOnline) {
                                super.onSubscribe(disposable)
                            }
                        }

                        // Results are appended, so nearbyMetroList is not reset between calls.
                        // Only the first station is inserted into items, at index 0, as the
                        // header. Its layout still shows chips for every station through addLine,
                        // and the list then scrolls to the top.
                        override fun onNext(t: List<MetroStation>) {
                            nearbyMetroList.addAll(t)
                            when {
                                t.isEmpty() -> {

                                }
                                else -> {
                                    if (t.isNotEmpty()) {
                                        items.add(0, t[0])
                                        activity?.toTop()
                                    }
                                }
                            }
                        }
                    })
        }
    }

    /**
     * Implemented by onItemClickListener and passed to each line row through bindExtra.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, stationDetailLine: StationDetailLine)
    }

    companion object {
        const val distance_no = 0
        const val distance_500 = 1
        const val distance_1000 = 2
        const val distance_2000 = 3
    }


}
