/*
 * Runs the bus line detail screen. It loads the line's stations from the bus API, matches them
 * against a Baidu POI bus-line search to draw the route, and fetches photos, favourite state and
 * realtime buses. It also builds share links and a shareable station image, and every visible
 * change goes back through calls on the activity. The state these methods share is `line`,
 * `lineDetail`, `currDirection` and `bdBusLineResultList`. Request methods do nothing while `line`
 * is null, and `currDirection` decides which of the three station lists each direction-dependent
 * method reads. `destory` ends location updates and the realtime subscription.
 */
package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDPoiModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.pojo.Metro
import cn.zaltador.main.pojo.RealtimeBus
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.ui.AppShareDialog
import cn.zaltador.main.ui.ImageShareDialog
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.permission.PermissionUtils
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.busline.BusLineResult
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * Implements the Baidu location callback so the first position fix can redraw the current
 * direction; the constructor registers this instance and `destory` unregisters it.
 */
class LineDetailActivityViewModel(activity: LineDetailActivity) : BaseViewModel<LineDetailActivity>(activity), BDLocateModule.LocateCallback {

    private val busApiModule: BusApiModule = BusApiModule()
    internal val bdPoiModule: BDPoiModule = BDPoiModule()
    private val favouriteModule: FavouriteModule = FavouriteModule()
    internal val userApiModule: UserApiModule = UserApiModule()
    private val adModule: ADModule = ADModule()
    val bdLocateModule: BDLocateModule = BDLocateModule()

    /**
     * Stays null until the first location fix arrives, and only that first null-to-value change
     * triggers a direction redraw.
     */
    var currLatLng: LatLng? = null

    var oneWayStationName: String? = null
    var stationCodeShortDistance: String? = null
    var stationCode: String? = null


    var line: Line? = null//线路的简单信息
    var lineDetail: LineDetail? = null//线路的详细信息（包括去程，返程名字和站台列表）

    /**
     * -1 means no direction is chosen yet. With -1, `getDirectionStations` returns null,
     * `setDirectionMapStations` draws nothing when results exist, and `requestRealtimeBus` sends
     * an empty end station.
     */
    var currDirection = -1

    /**
     * Filled by `requestBDBusLineMapData`. Index 0 serves the up and round directions and index 1
     * serves the down direction.
     */
    val bdBusLineResultList: MutableList<BusLineResult> = ArrayList()//百度地图规划的公交线路

    /**
     * Registration happens in the constructor, so favourite changes and location fixes reach the
     * activity from the view model's first use.
     */
    init {
        favouriteModule.addFavouriteCallback(FavouriteAdded(activity))
        favouriteModule.removeFavouriteCallback(FavouriteRemoved(activity))
        bdLocateModule.addLocationListener(this)
    }

    /**
     * Counterpart of `init`. It stops locating and removes this listener so no further fixes call
     * back here, then disposes any stored realtime subscription.
     */
    fun destory() {
        bdLocateModule.stop()
        bdLocateModule.removeLocationListener(this)
        disRealtimeBus?.dispose()
    }

    override fun onLocateFailed() {}
    /**
     * Only the first fix stores the position and redraws the current direction; every fix,
     * including the first, updates the my-location marker.
     */
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData,mapStatusUpdate: MapStatusUpdate) {
        if (currLatLng == null) {
            currLatLng = LatLng(location.latitude, location.longitude)
            activity.setDirection(currDirection, true, 0)
        }
        activity.setMyLocationData(myLocData)
    }

    /**
     * Does nothing without a `line`. `doFinally` runs after the observer's terminal callback, so a
     * detail stored during those callbacks is already visible; loading is dismissed here only when
     * no detail was stored.
     */
    fun requestLineDetail() {
        if (line != null) {
            busApiModule.requestLineDetail(AppPrefs.isOnline, AppPrefs.currCityE, line!!.code, BusApiResultMapper())
                    .doFinally {
                        if (lineDetail == null) dismissLoading()
                    }.subscribe(LineDetailObserver(this, this))
        }
    }

    /**
     * The list is cleared first so repeated calls replace, rather than append to, the previous
     * route.
     */
    fun requestBDBusLineMapData() {
        bdBusLineResultList.clear()
        if (line != null) {
            // The chain searches POIs by the line's `busw` name, converts the hits into Baidu bus
            // line results, then matches them with the loaded detail. `concatMap` keeps emissions
            // in order. `lineDetail` must already be loaded; if it is not, the dereference fails
            // inside the chain and ends in `onError`.
            bdPoiModule.createPoiSearchObservable(line!!.busw, BDPoiModule.PoiType.BUS_LINE)
                    .concatMap(BdPoiLineSearch(line!!, this))
                    .concatMap { busLineResultList ->
                        createBusLineDataMatchObservable(lineDetail!!, busLineResultList)
                    }.subscribe(object : Observer<List<BusLineResult>> {
                        override fun onSubscribe(d: Disposable) {}
                        // Each matched list is appended and the map is redrawn for whichever
                        // direction is current at that moment.
                        override fun onNext(busLineResultList: List<BusLineResult>) {
                            bdBusLineResultList.addAll(busLineResultList)
                            setDirectionMapStations()
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {}
                    })
        }
    }

    /**
     * Does nothing without a `line`. Errors fall to the default handling of `ApiResultObserver`,
     * so only a successful list reaches the activity.
     */
    fun requestLinePhoto() {
        if (line != null) {
            busApiModule.requestBusPhoto(AppPrefs.currCityE, "1", line!!.code, UserApiResultMapper())
                    .subscribe(object : ApiResultObserver<ArrayList<BusPhoto>>() {
                        override fun onNext(busPhotoList: ArrayList<BusPhoto>) {
                            activity.showLinePhoto(busPhotoList)
                        }
                    })
        }
    }

    /**
     * Returns null for an unknown direction as well as for a missing detail or station group.
     */
    fun getDirectionStations(): List<LineDetailStation>? {
        return when (currDirection) {
            DIRECTION_UP -> lineDetail?.zhans?.qcStationList
            DIRECTION_DOWN -> lineDetail?.zhans?.hcStationList
            DIRECTION_ROUND -> lineDetail?.zhans?.hxStationList
            else -> null
        }
    }

    /**
     * Example: with one matched result and direction DOWN, `getOrNull(1)` is null, so an empty
     * `BusLineResult` is drawn and the route is cleared. With results present and direction -1, no
     * branch matches and the map is left unchanged.
     */
    fun setDirectionMapStations() {
        if (!bdBusLineResultList.isEmpty()) {
            when (currDirection) {
                DIRECTION_UP -> activity.setBusLineMapData(bdBusLineResultList[0])
                DIRECTION_DOWN -> activity.setBusLineMapData(bdBusLineResultList.getOrNull(1) ?: BusLineResult())
                DIRECTION_ROUND -> activity.setBusLineMapData(bdBusLineResultList[0])
            }
        } else {
            activity.setBusLineMapData(BusLineResult())
        }
    }

    /**
     * Returns false when `line` is null. The type value 1 matches the one used by `favourite` and
     * `cancelFavourite`, so all three refer to the same kind of record.
     */
    fun isFavourite(): Boolean {
        line?.apply {
            return favouriteModule.isFavourite(code, 1) != null
        }
        return false
    }

    fun favourite() {
        if (line != null) {
            favouriteModule.addFavourite(activity, AppPrefs.currCityE, 1, line!!.busw, line!!.code)
        }
    }

    /**
     * Looks up the stored favourite record first, because removal takes the record itself and not
     * the line code; a line that isn't a favourite is ignored.
     */
    fun cancelFavourite() {
        if (line != null) {
            val favourite = favouriteModule.isFavourite(line!!.code, 1)
            if (favourite != null) {
                favouriteModule.removeFavourite(activity, favourite)
            }
        }
    }

    /**
     * Holds the open image dialog so the share callbacks and the generation result can reach it.
     */
    var imageShareDialog: ImageShareDialog? = null
    /**
     * Holds the bitmap generation subscription so share type -1 can dispose it.
     */
    var createImage: Disposable? = null
    /**
     * Picks the station list for the current direction and uses the last station's `tName` as the
     * direction label, or null when that list is empty. Nothing happens for an unknown direction
     * or when the detail, its station group or the chosen list is null.
     */
    private fun getShareImage() {
        when (currDirection) {
            DIRECTION_UP -> lineDetail?.apply {
                zhans?.apply {
                    qcStationList?.apply {
                        val strL = when {
                            isNotEmpty() -> "${get(size - 1).tName}"
                            else -> null
                        }
                        createImage(this, lineDetail, strL)
                    }
                }
            }
            DIRECTION_DOWN -> lineDetail?.apply {
                zhans?.apply {
                    hcStationList?.apply {
                        val strR = when {
                            isNotEmpty() -> "${get(size - 1).tName}"
                            else -> null
                        }
                        createImage(this, lineDetail, strR)
                    }
                }
            }
            DIRECTION_ROUND -> lineDetail?.apply {
                zhans?.apply {
                    hxStationList?.apply {
                        val strR = when {
                            isNotEmpty() -> "${get(size - 1).tName}"
                            else -> null
                        }
                        createImage(this, lineDetail, strR)
                    }
                }
            }
        }
    }

    /**
     * Shows the dialog at once, then generates the bitmap and hands it to the dialog. The dialog's
     * callback handles both sharing and closing.
     */
    private fun createImage(stationList: List<LineDetailStation>, lineDetail: LineDetail?, strDirection: String?) {
        imageShareDialog = ImageShareDialog.create().resetData(arrayOf("微信","QQ","保存图片")).showImage(false).setAutoDismiss(false).setOnListener(object : ImageShareDialog.OnListener {
            override fun dialogShare(shareType: Int) {
                // Built for every share type, including save and -1, so `line` must be non-null
                // whenever the dialog reports a choice.
                val target = UMengSocialUtil.getInstance().createStationLineTargetUrl(AppPrefs.currCityE,line!!.code, SearchResult.Companion.RESULT_TYPE.LINE)
                when(shareType){
                    ImageShareDialog.TYPE_WX->{
                        val umMin = UMengSocialUtil.getInstance().createStationLineMin(AppPrefs.currCityE, AppPrefs.currCityC, line!!.busw, line!!.code,target, SearchResult.Companion.RESULT_TYPE.LINE)
                        ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share()
                    }
                    ImageShareDialog.TYPE_QQ->{
                        val web = UMWeb(target)
                        web.title = activity.getString(R.string.app_name)
                        web.thumb = UMImage(activity, R.mipmap.ic_launcher)
                        web.description = "我用8684查到了${AppPrefs.currCityC}${line?.busw}的最新信息"
                        ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share()
                    }
                    ImageShareDialog.TYPE_SAVE_IMG->{
                        // A non-empty result means the storage permission is not yet held. In that
                        // case the request goes through the activity along with the current
                        // bitmap; otherwise the bitmap is saved directly, and nothing is saved if
                        // generation hasn't finished.
                        val s = PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        if (s.isNotEmpty()) {
                            activity.checkPermission(type = ImageShareDialog.TYPE_SAVE_IMG, bitmap = imageShareDialog?.mBitmap)
                        } else {
                            imageShareDialog?.apply{
                                mBitmap?.apply {
                                    saveBitmap(this)
                                }
                            }
                        }
                    }
                    -1->{
                        // Disposing here stops a pending generation from later calling `setImage`
                        // or showing the failure toast.
                        createImage?.dispose()
                    }
                }
            }

        })
        // The dialog is shown before generation starts, so it is visible while the image is still
        // being built.
        imageShareDialog!!.show(activity.supportFragmentManager)


        // The lambdas capture this variable: `map` writes it and the subscriber reads it.
        var bitmap: Bitmap? = null
        // Because `observeOn(mainThread)` comes before `map`, `LineDetailShare` builds its view on
        // the main thread. `subscribeOn(io)` only moves the emission of `just(1)`. The mapped
        // value encodes the outcome: 1 for a bitmap, and 0 for a null result or any exception.
        createImage = Flowable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { integer ->
            try {
                val lineDetailShare = LineDetailShare(activity, stationList, lineDetail, strDirection)
                bitmap = lineDetailShare.createView()
                if (bitmap != null) 1 else 0
            } catch (e: Exception) {
                0
            }
        }.subscribe({ integer ->
            when(integer){
                1->{
                    // 1 is produced only when `bitmap` was non-null, so the non-null assertion
                    // holds.
                    imageShareDialog?.setImage(bitmap!!)
                }
                else->{
                    activity.showToast("图片生成失败，请重试")
                    imageShareDialog?.dismiss()
                }
            }
        }) {
            // Errors that reach the subscriber are handled the same way as a 0 result: the dialog
            // is closed and the failure toast is shown.
            imageShareDialog?.dismiss()
            activity.showToast("图片生成失败，请重试")
        }
    }
    /**
     * Writes into the external storage root when the media is mounted, and otherwise into the
     * app's own external files directory. The file name is the current millisecond timestamp plus
     * `.png`. PNG is lossless, so the quality value 90 has no effect. `use` closes the stream, and
     * any exception becomes the failure toast.
     */
    fun saveBitmap(bitmap:Bitmap){
        try{
            val externalFilesDir = activity.getExternalFilesDir(null)
            val fileFolder = when{
                Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED->{
                    Environment.getExternalStorageDirectory()
                }
                else->externalFilesDir
            }
            val file = File(fileFolder, "${System.currentTimeMillis()}.png")
            val out = FileOutputStream(file)
            out.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }
            // 通知图库更新
            val updateIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            // The scan broadcast takes a file URI so the media scanner can index the new image.
            val uri = Uri.fromFile(file)
            updateIntent.data = uri
            activity.sendBroadcast(updateIntent)
            activity.showToast("图片已保存")
        }catch (e:Exception){
            e.printStackTrace()
            activity.showToast("图片保存失败")
        }
    }

    /**
     * No-op callbacks for the image dialog's WeChat and QQ shares; the outcome of a share is not
     * acted on.
     */
    val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA?) {}
        override fun onResult(platform: SHARE_MEDIA?) {}
        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {}
        override fun onCancel(platform: SHARE_MEDIA?) {}
    }
    /**
     * Sharing always goes through the image dialog for the current direction.
     */
    fun share() {
        getShareImage()
    }

    /**
     * Used only by the realtime share dialog, so its outcome handling stays apart from the plain
     * `shareListener`.
     */
    val shareReadTimeListener: UMShareListener = ShareReadTimeListener(this, activity)


    /**
     * The content text, target URL and WeChat mini-program media are built once before the dialog
     * opens and reused by each option. The save-image option opens the separate image dialog
     * through `getShareImage`. Without a line, only a toast is shown.
     */
    fun realtimeBusShare() {
        if (line != null) {
            val content = "我用@8684实时公交 查到了" + AppPrefs.currCityC + line!!.busw + "的信息"
            val targetUrl = UMengSocialUtil.getInstance().createStationLineTargetUrl(AppPrefs.currCityE, line!!.code, SearchResult.Companion.RESULT_TYPE.LINE)
            val umMin = UMengSocialUtil.getInstance().createStationLineMin(AppPrefs.currCityE, AppPrefs.currCityC, line!!.busw, line!!.code, targetUrl, SearchResult.Companion.RESULT_TYPE.LINE)
            val shareDialog = AppShareDialog.create().initShareType().setTitle("分享即可查看实时公交").setOnListener(object : AppShareDialog.OnListener {
                override fun dialogShare(shareType: Int) {
                    if (shareType == AppShareDialog.TYPE_WX) {//微信好友
                        ShareAction(activity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareReadTimeListener).share()
                    } else if (shareType == AppShareDialog.TYPE_WX_PYQ) {//微信朋友圈
                        val web = UMWeb(targetUrl)
                        web.title = line!!.busw//标题
                        web.thumb = UMImage(activity, R.mipmap.ic_launcher)  //缩略图
                        web.description = content//描述
                        ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareReadTimeListener).share()
                    } else if (shareType == AppShareDialog.TYPE_QQ) {
                        val web = UMWeb(targetUrl)
                        web.title = line!!.busw//标题
                        web.thumb = UMImage(activity, R.mipmap.ic_launcher)  //缩略图
                        web.description = content//描述
                        ShareAction(activity).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareReadTimeListener).share()
                    } else if (shareType == AppShareDialog.TYPE_SAVE_IMG) {
                        getShareImage()
                    }
                }
            })
            shareDialog.show(activity.supportFragmentManager)
        } else {
            activity.showAppToast("没有线路信息")
        }
    }


    /**
     * A received ad and a closed ad each log an analytics event and update the activity; "no ad"
     * is treated like a close. The activity's simple class name is passed along with the listener.
     */
    fun showBannerAD(viewGroup: ViewGroup) {
        adModule.showBannerAD(activity, viewGroup, object : ADModule.BannerADListener {
            override fun onNoAD() {
                activity.onBannerClose()
            }

            override fun onADReceiv() {
                MobclickAgent.onEvent(activity, "azgg21")
                activity.onBannerShow()
            }

            override fun onAdClose() {
                MobclickAgent.onEvent(activity, "azgg22")
                activity.onBannerClose()
            }

        },LineDetailActivity::class.java.simpleName)
    }

    /**
     * Reads the online config with a default of "0", so the video ad counts as enabled only when
     * the key exists and holds a value other than "0".
     */
    fun isOpenRewrdVideoAD():Boolean{
        return TextUtils.equals(OnlineConfigModule.getOnlineConfig(activity,"Is_Open_IncentiveVideo_Ad","0") as CharSequence,"0").not()
    }
    /**
     * Only closing the ad has an effect: it shows the thank-you toast, changes the sliding state
     * and re-requests realtime buses. Loaded and no-ad events are ignored.
     */
    fun showRewardVideoAD(){
        adModule.showRewardVideoAD(activity,object :ADModule.ExpressADListener{
            override fun onADLoaded(adView: View?) {

            }

            override fun onADClosed() {
                activity.showAppToast("今日可无限次查看实时公交\n感谢您的支持",0,UnitUtil.dp2px(activity,130f))
                activity.changeSlidingState(0,true)
                requestRealtimeBus()
            }

            override fun onNoAd() {

            }

        })
    }




    var d: Disposable? = null
    /**
     * The station list, code and end station name pass through unchanged. Every metro entry whose
     * `eCity` equals the current city saves its icon and redraws the stations, so duplicates
     * redraw more than once and no match redraws nothing.
     */
    fun requestMetroList(stationList:List<LineDetailStation>,code:String?,endStationName:String?) {
        busApiModule.requestMetroList(object : ApiResultObserver<List<Metro>>() {
            override fun onNext(metroList: List<Metro>) {
                val currCityE = AppPrefs.currCityE
                metroList.forEach {
                    if (it.eCity == currCityE) {
                        AppPrefs.saveCurrCityMetroIcon(it.ico)
                        activity.setLineStation(stationList, code, endStationName, 0)
                    }
                }
            }
        })
    }


    var realtimeBus: RealtimeBus? = null//实时公交的数据

    /**
     * Runs only when the activity reports realtime as open and `lineDetail` is non-null. Inside
     * `apply`, `zhans` and `busw` resolve against `lineDetail`.
     */
    fun requestRealtimeBus() {
        if (activity.isOpenRealtimeBus()) {
            lineDetail?.apply {
                val direction = when (currDirection) {
                    DIRECTION_UP -> zhans?.qcStationList
                    DIRECTION_DOWN -> zhans?.hcStationList
                    DIRECTION_ROUND -> zhans?.hxStationList
                    else -> null
                }
                // 终点站编号，未知方向时为空串
                val zhan_end = when (currDirection) {
                    // Example: for direction UP with stations A to Z, Z's `zhan` is sent. An empty
                    // or null list yields null, which the request call turns into an empty string.
                    DIRECTION_UP, DIRECTION_DOWN, DIRECTION_ROUND -> direction?.lastOrNull()?.zhan
                    else -> ""
                }
                busApiModule.requestRealtimeBus(AppPrefs.currCityE, busw, zhan_end ?: "", RealtimeBusObserver(this@LineDetailActivityViewModel,this@LineDetailActivityViewModel))
            }
        }
    }

    /**
     * `destory` disposes whatever is stored here; null is allowed.
     */
    internal var disRealtimeBus: Disposable? = null


    /**
     * zip pairs the single detail with the single Baidu result list, so BusLineDataMatcher runs
     * once per search result and emits the matched list on the main thread.
     */
    private fun createBusLineDataMatchObservable(lineDetail: LineDetail, busLineResultList: List<BusLineResult>): Observable<List<BusLineResult>> {
        val observable1 = Observable.just(lineDetail).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
        val observable2 = Observable.just(busLineResultList)
        return Observable.zip(observable1, observable2, BusLineDataMatcher).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }
    /**
     * Reads the online config with a default of 1 and casts the result to `Int`.
     */
    fun getAdType():Int{
        return OnlineConfigModule.getOnlineConfig(activity,"RealtimeBus_type",1) as Int
    }
    companion object {
        /**
         * Compares `lineName` with the Baidu name's text before its first "(", exactly and
         * case-sensitively. Example: "12" against "12(Park-Harbour)" gives "12", a match. A Baidu
         * name without "(" never matches.
         */
        fun isMatchLineName(lineName: String, bdLineName: String): Boolean {
            val busLineName = when{
                bdLineName.contains("(")->bdLineName.substring(0,bdLineName.indexOf("("))
                else->null
            }
            return when{
                busLineName!=null->lineName.contentEquals(busLineName)
                else->false
            }
        }
        /**
         * Splits the local name into a main part and a bracketed part. A bracketed part containing
         * 总站 is replaced by the main part. The comparison ignores case and succeeds when the Baidu
         * name contains either part. Example: "Park Road(East Gate)" against "East Gate" misses on
         * "park road" but matches on "east gate".
         */
        fun isMatchStationName(stationName: String, bdStationName: String): Boolean {
            var compareStationName: String
            var compareStationNameSub: String
            when {
                stationName.contains("(") && stationName.contains(")") -> {
                    compareStationName = stationName.substring(0, stationName.indexOf("("))
                    compareStationNameSub = stationName.substring(stationName.indexOf("(") + 1, stationName.indexOf(")"))
                    if (compareStationNameSub.contains("总站")) {//排除总站
                        compareStationNameSub = compareStationName
                    }
                }
                stationName.contains("[") -> {
                    compareStationName = stationName.substring(0, stationName.indexOf("["))
                    compareStationNameSub = stationName.substring(stationName.indexOf("[") + 1, stationName.indexOf("]"))
                    if (compareStationNameSub.contains("总站")) {//排除总站
                        compareStationNameSub = compareStationName
                    }
                }
                else -> {
                    compareStationName = stationName
                    compareStationNameSub = ""
                }
            }
            // Rejects the pair only when both parts are empty.
            if (compareStationName.isEmpty() && compareStationNameSub.isEmpty()) return false
            val bdName = bdStationName.toLowerCase()
            val name1 = compareStationName.toLowerCase()
            val name2 = compareStationNameSub.toLowerCase()
            if (bdName.contains(name1) || name1.contentEquals(bdName)) {
                return true
            }
            if (name2.isNotEmpty()) {
                if (bdName.contains(name2)) {
                    return true
                }
                if (name2.contentEquals(bdName)) {
                    return true
                }
            }
            return false
        }

        /**
         * These values index the station lists and `bdBusLineResultList`: up and round read result
         * 0, and down reads result 1.
         */
        const val DIRECTION_UP = 0
        const val DIRECTION_DOWN = 1
        const val DIRECTION_ROUND = 2

        const val REALTIMEBUS_NO_IS = 0
        const val REALTIMEBUS_UPDATE = 1
        const val REALTIMEBUS_NODATE = 2

    }

}
