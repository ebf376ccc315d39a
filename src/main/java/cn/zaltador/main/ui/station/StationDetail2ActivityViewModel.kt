/*
 * Runs the station detail screen: it fetches the station's details from the bus API, fills a line
 * list and one pager page per platform, and then looks up nearby metro stations that the
 * walking-route planner uses by index. A successful detail response is kept in stationDetail, and
 * the station getter copies its name and coordinate fields into the held Station on every read.
 * Line taps go from the item binding's listener into itemClickSubject, and the init block
 * throttles them and opens the line detail screen. The class also handles favourites (result
 * callbacks registered in init), sharing with a share-score reward, a banner ad and a drop-off
 * reminder saved to a local database.
 */
package cn.zaltador.main.ui.station

import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.databinding.ItemListStationDetailLineBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDRoutePlanModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.MetroStation
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.StationDetailLine
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.mine.ArriveNotifyActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * Each instance is bound to one StationDetail2Activity, and it uses that activity for dialogs,
 * navigation and UI updates.
 */
class StationDetail2ActivityViewModel(activity: StationDetail2Activity) : BaseViewModel<StationDetail2Activity>(activity) {

    private val busApiModuel: BusApiModule = BusApiModule()
    internal val userApiModule: UserApiModule = UserApiModule()
    private val favModule: FavouriteModule = FavouriteModule()
    private val bdRoutePlanModule: BDRoutePlanModule = BDRoutePlanModule()
    private val adModule: ADModule = ADModule()

    /**
     * Set only by checkFavourite and cleared by the remove-favourite callback; removeFavourite
     * does nothing while it is null.
     */
    var favId: String? = null

    /**
     * Every read overwrites zid, zhan, tName (also from zhan), ezhan, xzhan and yzhan with the
     * values from stationDetail, so reading it before the detail arrives sets them to null; code
     * and the D-suffixed coordinates used by the requests are not touched.
     */
    var station: Station? = null
        get() {
            field?.zid = stationDetail?.zid
            field?.zhan = stationDetail?.zhan
            field?.tName = stationDetail?.zhan
            field?.ezhan = stationDetail?.ezhan
            field?.xzhan = stationDetail?.xzhan
            field?.yzhan = stationDetail?.yzhan
            return field
        }

    var stationDetail: StationDetail? = null

    /**
     * Filled by searchNearbyMetro; searchWalkRoutePlan reads an entry by index.
     */
    val nearbyMetroList:MutableList<MetroStation> = mutableListOf()
    /**
     * platformList holds platforms with at least one line, and platformLineMap groups lines by
     * tid; both are rebuilt by groupPlatformLine.
     */
    val platformList:MutableList<StationDetailPlatform> = mutableListOf()
    val platformLineMap:MutableMap<String,MutableList<StationDetailLine>> = mutableMapOf()

    /**
     * Holds either the station's StationDetailLine rows or the single listLoadingViewModel acting
     * as an empty or error placeholder.
     */
    val items:ObservableArrayList<Any> = ObservableArrayList()
    /**
     * Each line row also receives the shared click listener and its own position as binding
     * extras, which the row layout uses to report taps.
     */
    val itemsBinding = OnItemBindClass<Any>()
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(StationDetailLine::class.java) { itemBinding, position, item ->
                itemBinding.set(BR.stationDetailLine, R.layout.item_list_station_detail_line)
                itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
                itemBinding.bindExtra(BR.position,position)
            }

    /**
     * Uses the custom adapter below so that line rows get their text set in code and an entry
     * animation.
     */
    val adapter = StationDetailLineAdapter()

    inner class StationDetailLineAdapter():BindingRecyclerViewAdapter<Any>(){
        // After the standard binding, sets the line name and the time text with each "|" turned
        // into a line break, so "a|b" shows on two lines; the show animation is replayed every
        // time a row is bound, including on recycling.
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if(item is StationDetailLine){
                binding as ItemListStationDetailLineBinding

                binding.tvDetailLine.text = item.busw

                binding.tvDetailLineTime.text = item.shijian.replace("|", "\n")

                val animation = AnimationUtils.loadAnimation(this@StationDetail2ActivityViewModel.activity, R.anim.anim_recycler_item_show)
                binding.root.startAnimation(animation)
            }
        }
    }

    /**
     * Emits (position, line) for every row tap; the init block subscribes with a 500 ms throttle.
     */
    val itemClickSubject = PublishSubject.create<Pair<Int, StationDetailLine>>()

    /**
     * Implements the listener interface declared in StationDetailActivityViewModel and only
     * forwards the tap into itemClickSubject.
     */
    val onItemClickListener = object : StationDetailActivityViewModel.OnItemClickListener{
        override fun onItemClick(position: Int, stationDetailLine: StationDetailLine) {
            itemClickSubject.onNext(Pair(position,stationDetailLine))
        }

    }

    /**
     * One shared instance, reused as the placeholder row for both "no lines" and request errors.
     */
    val listLoadingViewModel = ListLoadingViewModel(activity)

    /**
     * One page per platform, added in platformList order when the grouping checks in
     * requestStationDetail pass.
     */
    val vpItems = ObservableArrayList<StationPlatformVPItemViewModel>()
    val vpItemsBinding = OnItemBindClass<Any>()
            .map(StationPlatformVPItemViewModel::class.java, BR.viewModel, R.layout.item_vp_station_platform)



    /**
     * Clears the line list first and does nothing further when station is null; the response is
     * delayed 500 ms on the main thread, and doFinally closes the loading dialog on completion,
     * error or disposal.
     */
    fun requestStationDetail() {
        items.clear()
        station?.let {
            busApiModuel.requestStationDetail(AppPrefs.isOnline, AppPrefs.currCityE, it.code, BusApiResultMapper())
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//延时500毫秒
                    .doFinally {
                        dismissLoading()
                    }
                    .subscribe(
                            object : ApiResultObserver<StationDetail>(this) {
                                // Cancelling the loading dialog disposes the request and closes
                                // the activity, so a cancelled load never shows a half-filled
                                // screen.
                                override fun onSubscribe(d: Disposable) {
                                    super.onSubscribe(d)
                                    activity.hideNoNetwork()
                                    showLoading("正在获取站点详情", false, true, DialogInterface.OnCancelListener { dialog ->
                                        d.dispose()
                                        activity.finish()
                                    })

                                    if (AppPrefs.isOnline) {
                                        super.onSubscribe(d)
                                    }
                                }

                                // Platform pages need both the platform list and the platform line
                                // list to be non-empty; the flat line list is filled independently
                                // of them.
                                override fun onNext(t: StationDetail) {
                                    stationDetail = t
                                    stationDetail?.let {stationDetail->
                                        if(stationDetail.platformList!=null && stationDetail.platformList!!.isNotEmpty()
                                                && stationDetail.platformLineList!=null && stationDetail.platformLineList!!.isNotEmpty()){
                                            groupPlatformLine(stationDetail.platformList!!,stationDetail.platformLineList!!)
                                            // Pages are built only when the number of platforms
                                            // with lines equals the number of distinct tid groups
                                            // and each of those platforms has a group.
                                            // Otherwise no platform pages are added and the
                                            // combined line list below is still shown.
                                            if(platformList.isNotEmpty() && platformList.size == platformLineMap.size
                                                    && platformList.all { platformLineMap.containsKey(it.tid) }){
                                                for(platform in platformList){
                                                    vpItems.add(StationPlatformVPItemViewModel(this@StationDetail2ActivityViewModel.activity,platform,platformLineMap[platform.tid]!!))
                                                }
                                            }
                                        }
                                        // A null platformLineList adds neither rows nor the
                                        // placeholder, leaving the list empty.
                                        stationDetail.platformLineList?.let {
                                            if(it.isNotEmpty()){
                                                items.addAll(it)
                                            }else{
                                                listLoadingViewModel.setLoading(false,"该站点没有线路")//显示无线路
                                                items.add(listLoadingViewModel)
                                            }
                                        }

                                        // Called for every non-null detail, after the lists are
                                        // filled.
                                        activity.showStationDetailUI(stationDetail)
                                    }
                                }

                                // Shows the error message in the placeholder row; the nearby metro
                                // search is not started on this path.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    listLoadingViewModel.setLoading(false,e.message)
                                    items.add(listLoadingViewModel)
                                }

                                // The nearby metro search runs only after a detail request
                                // completes, so it is chained after the detail data.
                                override fun onComplete() {
                                    super.onComplete()
                                    searchNearbyMetro()
                                }

                                // Shows the activity's no-network view, which the next onSubscribe
                                // hides again.
                                override fun onNoNetwork() {
                                    super.onNoNetwork()
                                    activity.showNoNetwork()
                                }
                            }
                    )
        }
    }

    /**
     * Example: platforms A (tid 1, 3 lines) and B (tid 2, 0 lines) with lines of tid 1, 1, 2 give
     * platformList [A] and the map {1: two lines, 2: one line}; the sizes 1 and 2 differ, so
     * requestStationDetail adds no pages. Lines with a null or empty tid are left out of the map
     * but still appear in the flat list.
     */
    internal fun groupPlatformLine(platforms:List<StationDetailPlatform>,platformLineList:List<StationDetailLine>){
        platformList.clear()
        platforms.forEach {
            if(it.lineCount>0){
                platformList.add(it)
            }
        }
        platformLineMap.clear()
        platformLineList.forEach {
            if(!it.tid.isNullOrEmpty()){
                platformLineMap.getOrPut(it.tid!!){
                    mutableListOf<StationDetailLine>()
                }.add(it)
            }
        }
    }

    /**
     * Queries with the station's xzhanD/yzhanD coordinates and appends the results without
     * clearing, so a later call adds to the earlier entries.
     */
    fun searchNearbyMetro(){
        station?.let {
            busApiModuel.searchNearbyMetro(true,AppPrefs.currCityE,it.xzhanD,it.yzhanD,object : BusApiResultMapper<List<MetroStation>>(){})
                    .subscribe(object : ApiResultObserver<List<MetroStation>>(){
                        override fun onSubscribe(d: Disposable) {
                            if(AppPrefs.isOnline){
                                super.onSubscribe(d)
                            }
                        }

                        override fun onNext(t: List<MetroStation>) {
                            nearbyMetroList.addAll(t)
                        }
                    })
        }
    }

    /**
     * Resets favId before asking the favourite module with type 3, so the return value reflects
     * only the current station and is null when there is no station.
     */
    fun checkFavourite():String?{
        favId = null
        station?.let {
            favId = favModule.isFavourite(it.code,3)
        }
        return favId
    }

    /**
     * Needs both a station and its name; the outcome arrives through the add-favourite callback
     * registered in init.
     */
    fun addFavourite(){
        station?.let {
            it.zhan?.let { it1 ->
                favModule.addFavourite(activity,AppPrefs.currCityE,3,it1,it.code)
            }
        }
    }

    /**
     * Depends on favId from an earlier checkFavourite or add callback.
     */
    fun removeFavourite(){
        favId?.let {
            favModule.removeFavourite(activity,it)
        }
    }

    /**
     * Builds the share text, target URL and the min value from the current city and station and
     * opens the share sheet; the elvis branch shows a toast when there is no station.
     */
    fun share(){
        station?.let {
            val content:String = "我用@8684实时公交 查到了${AppPrefs.currCityC}${it.zhan}站的信息"
            val targetUrl:String = UMengSocialUtil.getInstance().createStationLineTargetUrl(AppPrefs.currCityE, it.code, SearchResult.Companion.RESULT_TYPE.STATION)
            val min = UMengSocialUtil.getInstance().createStationLineMin(AppPrefs.currCityE, AppPrefs.currCityC, it.zhan, it.code, targetUrl, SearchResult.Companion.RESULT_TYPE.STATION)
            UMengSocialUtil.getInstance().showShareWeb(activity, it.zhan, content, targetUrl, min, null,object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {

                }

                // A share earns score only for a user cached under the UserInfo class name;
                // without one it returns early. A successful score call refreshes the user info.
                override fun onResult(platform: SHARE_MEDIA) {
                    val userInfo:UserInfo = SaveObjectUtils.getObjectFromCache(this@StationDetail2ActivityViewModel.activity, UserInfo::class.java.simpleName) as UserInfo?
                            ?:return
                    userApiModule.addShareScore(userInfo.sid,object : UserApiNoResultHandler(){})
                            .subscribe(object : ApiResultObserver<Any>(){
                                override fun onNext(t: Any) {
                                    activity.appViewModel.requestUserInfo()
                                }
                            })
                }

                override fun onError(platform: SHARE_MEDIA, t: Throwable) {

                }

                override fun onCancel(platform: SHARE_MEDIA) {

                }

            })
        }?:showToast("没有站点信息", Toast.LENGTH_SHORT)
    }

    /**
     * Banner events are forwarded to the activity, which shows or hides its banner area; the ad
     * key passed is StationDetailActivity's simple name.
     */
    fun showBannerAD(viewGroup: ViewGroup){
        adModule.showBannerAD(activity,viewGroup,object : ADModule.BannerADListener{
            override fun onADReceiv() {
                this@StationDetail2ActivityViewModel.activity.onBannerShow()
            }

            override fun onNoAD() {

            }

            override fun onAdClose() {
                this@StationDetail2ActivityViewModel.activity.onBannerClose()
            }
        },StationDetailActivity::class.java.simpleName)
    }

    /**
     * Builds an active reminder (state 1, distance 800, no vibration, empty ring) at the station
     * detail's coordinates and saves it on the io scheduler, with the result handled on the main
     * thread.
     */
    fun arriveNotify(){
        var arrive = ArriveNotify()
        arrive.name = stationDetail?.zhan
        arrive.lng = stationDetail?.xzhanD
        arrive.lat = stationDetail?.yzhanD
        arrive.distance = 800
        arrive.ring = ""
        arrive.isVibrate = false
        arrive.state = 1
        val dbHelper = ArriveNotifyDBHelper.getInstance(activity)
        Observable.fromCallable { dbHelper!!.add(arrive) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<Int>{
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(id: Int) {
                        // An id of -1 means nothing was saved: only a failure toast is shown.
                        if(id==-1){
                            showToast("下车提醒添加失败")
                            return
                        }
                        // After a successful insert, the id is stored on the local object before
                        // the toast and the move to the reminder list screen.
                        arrive.id = id
                        showToast("已经添加“${arrive.name}”下车提醒")
                        activity.startActivity(Intent(activity,ArriveNotifyActivity::class.java))
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * The index must be valid in nearbyMetroList. LatLng takes latitude first, so yzhanD is the
     * station's latitude and xzhanD its longitude.
     */
    fun searchWalkRoutePlan(index:Int){
        station?.let { station->
            val startPlace = LatLng(station.yzhanD,station.xzhanD)
            val endPlace = LatLng(nearbyMetroList[index].lat,nearbyMetroList[index].lon)
            bdRoutePlanModule.createWalkPlanObservable(startPlace,endPlace)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :Observer<WalkingRouteResult>{
                        override fun onComplete() {
                            dismissLoading()
                        }

                        override fun onSubscribe(d: Disposable) {
                            // Cancelling the dialog sends the activity back to the detail UI; the
                            // loading dialog is closed by both onComplete and onError.
                            showLoading("正在计算步行线路", true, false, DialogInterface.OnCancelListener {
                                activity.switchToDetailUI()
                            })
                        }

                        override fun onNext(result: WalkingRouteResult) {
                            activity.showWalkRoutePlanInMap(result,startPlace, endPlace)
                        }

                        override fun onError(e: Throwable) {
                            dismissLoading()
                        }
                    })

        }
    }

    /**
     * Listener shape for line row taps; the listener object above implements the same-named
     * interface from StationDetailActivityViewModel instead.
     */
    interface OnItemClickListener{
        fun onItemClick(position:Int,stationDetailLine:StationDetailLine)
    }

    /**
     * Returns false for positions at or beyond the platform count, or when either coordinate is
     * exactly 0.0.
     */
    fun isPlatformHasLocation(position:Int):Boolean{
        if(position<platformList.size){
            platformList[position].apply {
                return yzhanD != 0.0 && xzhanD != 0.0
            }
        }
        return false
    }

    /**
     * The tap subscription is registered with DisposedManager under the activity's local class
     * name, and throttleFirst drops any further taps within 500 ms of an accepted one.
     */
    init {
        //处理item点击
        DisposedManager.addDisposed(activity.localClassName,itemClickSubject
                .throttleFirst(500,TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                .subscribe {
                    // The line detail screen receives a Line built from the row's busw and code,
                    // plus the station's tName, which the station getter fills from the detail's
                    // zhan.
                    var line = Line(it.second!!.busw,it.second!!.code)
                    var intent = Intent(activity,LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName,line)
                    intent.putExtra(String::class.java.simpleName,this.station?.tName)
                    activity.startActivity(intent)
                })

        //收藏回调监听
        favModule.addFavouriteCallback {
            checkFavourite()
            activity.setFavState(true)
            showToast("收藏成功")
        }
        //取消收藏回调监听
        favModule.removeFavouriteCallback {
            // Clears favId so that a repeated removeFavourite call does nothing.
            favId = null
            activity.setFavState(false)
            showToast("已取消收藏")
        }
    }
}
