/*
 * Builds the step-by-step detail list for a bus and subway transfer plan, and the map overlays
 * that go with it. generateDetailView walks a TransferDetailPlan leg by leg and inflates start,
 * boarding, alighting, walking, separator and end rows into a parent ViewGroup, wiring clicks to
 * line and station screens and to on-demand walking routes. requestTransferMapData runs one Baidu
 * search per leg, trims each bus line to the ridden stretch via matchTransferStation, and caches a
 * TransferOverlay per plan index. Subclasses supply the BaiduMap and receive results through the
 * abstract callbacks, and planIndex must name the requested plan before that call.
 */
package cn.zaltador.main.ui.transfer

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.baidu.TransferOverlay
import cn.zaltador.main.common.baidu.TransferWalkOverlay
import cn.zaltador.main.common.formatTimeMinute
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDPoiModule
import cn.zaltador.main.module.BDRoutePlanModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.TransferDetail
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.pojo.TransferDetailStation
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.line.detail.LineDetailActivityViewModel
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.busline.BusLineResult
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.SpatialRelationUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import com.jakewharton.rxbinding3.view.clicks

/**
 * Generic over the hosting Activity, which is used to inflate rows, start screens, show loading
 * dialogs and key subscriptions in DisposedManager. The location listener methods have empty
 * bodies, and because they are overrides they stay open for subclasses.
 */
abstract class BaseTransferDetailViewModel<T : Activity>(activity: T) : BaseViewModel<T>(activity),
    BDLocateModule.LocateCallback, LocationDirector.Listener {

    private val bdRoutePlanModule = BDRoutePlanModule()
    private val bdPoiModule = BDPoiModule()
    private val bdLocationModule = BDLocateModule()
    /**
     * Shared by share, for the score call, and by requestUserInfo.
     */
    internal val userApiModule = UserApiModule()
    /**
     * Assigned in init because it needs the activity; startRefreshLocation and stopRefreshLocation
     * start and stop it together with bdLocationModule.
     */
    private val locDirector: LocationDirector

    /**
     * Candidate plans for the screen; while this is null, currPlan is null too.
     */
    var planList: MutableList<TransferDetailPlan>? = null
    /**
     * Index of the plan on screen. requestTransferMapData snapshots it at call time and compares
     * it again when results arrive, so it must be set before requesting and may change while a
     * request is running.
     */
    var planIndex = 0
    val savedPlanList: MutableList<Int> = mutableListOf()
    /**
     * Copied from the generateDetailView argument so the private row builders can read it; when
     * true it hides the per-row map and more-info controls and shows every intermediate station.
     */
    private var showAllStation = false
    /**
     * Throws IndexOutOfBoundsException when planIndex is outside planList; it is null only when
     * planList is null.
     */
    val currPlan: TransferDetailPlan?
        get() = planList?.get(planIndex)
    /**
     * Overlay cache keyed by plan index. requestTransferMapData writes an entry whenever a plan's
     * map data arrives, including plans that are no longer on screen.
     */
    val routePlanOverlayMap = mutableMapOf<Int, TransferOverlay>()
    /**
     * Holds the count label and station container of each boarding row that has intermediate
     * stations, added by generateGetOnView; nothing in this class removes entries.
     */
    private val stationsLayoutList =
        mutableListOf<Pair<TextView, ViewGroup>>()


    /**
     * Registers this view model for location fixes before anything can start the module.
     */
    init {
        bdLocationModule.addLocationListener(this)
        locDirector = LocationDirector(activity)
        locDirector.setListener(this)
    }

    /**
     * Stops bdLocationModule only; locDirector is stopped by stopRefreshLocation.
     */
    fun destory() {
        bdLocationModule.stop()
    }

    /**
     * No-op by default; subclasses can override it to react to each fix once startRefreshLocation
     * has run.
     */
    override fun onReceiveLocation(
        location: BDLocation,
        myLocData: MyLocationData,
        mapStatusUpdate: MapStatusUpdate
    ) {

    }

    /**
     * No-op by default; receives LocationDirector changes after startRefreshLocation.
     */
    override fun onDirectorChanged(director: Float) {
    }

    override fun onLocateFailed() {

    }

    /**
     * Sets the location module's span time to 1000 before starting it, then starts locDirector;
     * stopRefreshLocation stops both.
     */
    open fun startRefreshLocation() {
        bdLocationModule.setSpanTime(1000)
        bdLocationModule.start()
        locDirector.start()
    }

    open fun stopRefreshLocation() {
        bdLocationModule.stop()
        locDirector.stop()
    }

    /**
     * 生成线路详情子View
     */
    fun generateDetailView(
        transferDetailPlan: TransferDetailPlan?,
        parent: ViewGroup,
        showAllStation: Boolean = false,
        isShare: Boolean = false
    ) {
        // Stored before any row is built, because generateWalkView and generateGetOnView read the
        // field rather than a parameter.
        this.showAllStation = showAllStation
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        parent.removeAllViews()
        // A null plan leaves parent empty.
        transferDetailPlan?.let {
            val layoutInflater = LayoutInflater.from(parent.context)

            // zhans holds one more entry than lines: entry i is where leg i starts and entry i + 1
            // is where it ends. get(0) throws if zhans is present but empty.
            it.zhans?.get(0)?.let { startStation ->
                generateStartView(layoutInflater, parent, startStation)
                generateSeparateView(layoutInflater, parent)
            }

            // Each leg is a list of TransferDetail alternatives, and only the first one decides
            // the leg type. Example: a walk, bus, walk plan with zhans [S, A, B, E] gives start,
            // separator, walk S→A, separator, get-on A, get-down B, separator, walk B→E,
            // separator, end. A type other than 0 or 1 adds no rows.
            val partNum = it.lines.size
            for (i in 0 until partNum) {
                val startStation = it.zhans?.get(i)
                val endStation = it.zhans?.get(i + 1)
                val transferPart = it.lines[i]
                val transferType = transferPart[0].type
                when (transferType) {
                    1 -> {
                        val transferPartStart = startStation
                        val transferPartStations =
                            transferPart[0].zhans
                        val transferPartEnd = endStation
                        // A missing start station drops only the boarding row; the alighting row
                        // and its separator still appear when the end station is known.
                        if (transferPartStart != null) {
                            generateGetOnView(
                                layoutInflater,
                                parent,
                                transferPart,
                                transferPartStart,
                                transferPartStations
                            )
                        }
                        transferPartEnd?.let {
                            generateGetDownView(
                                layoutInflater,
                                parent,
                                transferPart[0],
                                transferPartEnd
                            )
                            generateSeparateView(layoutInflater, parent)
                        }
                    }
                    0 -> {
                        val walk = transferPart[0]
                        // Walk legs require both stations: a null entry throws here instead of
                        // skipping the row.
                        generateWalkView(layoutInflater, parent, walk, startStation!!, endStation!!,isShare)
                        generateSeparateView(layoutInflater, parent)
                    }
                }
            }

            // The end row uses the last zhans entry.
            it.zhans?.get(it.zhans.lastIndex)?.let { endStation ->
                generateEndView(layoutInflater, parent, endStation)
            }
        }
    }

    /**
     * Builds one search per leg and zips them all with the current planIndex. Walk legs use a
     * walking-route search and ride legs a Baidu line lookup matched against the leg's stations;
     * legs with a null station are left out. A failure in any search fails the whole zip and calls
     * onGetTrasferMapDataError, so each request yields either a complete overlay or none.
     */
    fun requestTransferMapData(
        transferDetailPlan: TransferDetailPlan
    ) {
        val observables = mutableListOf<Observable<out Any>>()
        // Slot 0 carries the planIndex at call time, so onNext can tell which plan the results
        // belong to even if planIndex has changed since.
        observables.add(Observable.just(planIndex))
        transferDetailPlan.lines.forEachIndexed { index, transferPart ->
            when (transferPart[0].type) {
                0 -> {
                    val startPoint = transferDetailPlan.zhans?.get(index)
                    val endPoint = transferDetailPlan.zhans?.get(index + 1)
                    if (startPoint != null && endPoint != null) {
                        observables.add(
                            createTransferWalkMapDataObservable(
                                startPoint,
                                endPoint
                            )
                        )
                    }
                }
                1 -> {
                    val startPoint = transferDetailPlan.zhans?.get(index)
                    val endPoint = transferDetailPlan.zhans?.get(index + 1)
                    if (startPoint != null && endPoint != null) {
                        observables.add(
                            createTransferBDBusLineMapDataObservable(
                                startPoint,
                                endPoint,
                                transferPart[0]
                            )
                        )
                    }
                }
            }
        }
        // zip over a list delivers an Array<Any> in source order: index 0 is the Int index,
        // followed by one result per included leg in leg order. Because Observable.just emits
        // once, onNext runs at most once.
        Observable.zip(observables) {
            it
        }.subscribe(object : Observer<Array<Any>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // Registered under the activity's localClassName in DisposedManager, and
                // onGetTransferMapDataStart fires before any search answers.
                DisposedManager.addDisposed(activity.localClassName, d)
                onGetTransferMapDataStart()
            }

            override fun onNext(t: Array<Any>) {
                val planIndexAny = t[0]
                val resultList = mutableListOf<SearchResult>()
                // The type check skips the Int in slot 0 and keeps the per-leg results in leg
                // order for TransferOverlay.setData.
                t.forEach {
                    if (it is SearchResult) {
                        resultList.add(it)
                    }
                }
                val planIndex = planIndexAny as Int
                val transferOverlay = TransferOverlay(getBaiduMap())
                transferOverlay.setData(transferDetailPlan, resultList as List<SearchResult>)
                // The overlay is cached for every plan, but only the plan currently at planIndex
                // is passed to onGetTransferMapDataSuccess.
                routePlanOverlayMap[planIndex] = transferOverlay
                if (this@BaseTransferDetailViewModel.planIndex == planIndex) {
                    onGetTransferMapDataSuccess(transferOverlay)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // Covers failures from any leg, including the POI-not-found, zero-coordinate and
                // line-mismatch errors raised below.
                onGetTrasferMapDataError()
            }
        })
    }

    @Throws(UnsupportedEncodingException::class)
    fun share(transferDetailPlan: TransferDetailPlan?) {
        transferDetailPlan?.let {
            val start = it.zhans?.get(0)
            val end = transferDetailPlan.zhans?.last()
            // transferType values 0, 1 and 2 map to the three share types; any other value is
            // shared as LESS_TIME.
            val transferType = when (transferDetailPlan.transferType) {
                0 -> UMengSocialUtil.TransferType.LESS_TIME
                1 -> UMengSocialUtil.TransferType.LESS_WALK
                2 -> UMengSocialUtil.TransferType.LESS_TRANSFER
                else -> UMengSocialUtil.TransferType.LESS_TIME
            }
            if (start != null && end != null) {
                val min = UMengSocialUtil.getInstance().createTransferMin(
                    AppPrefs.currCityE,
                    start.latD,
                    start.lngD,
                    start.zhan,
                    end.latD,
                    end.lngD,
                    end.zhan,
                    transferType,
                    transferDetailPlan.planIndex
                )
                UMengSocialUtil.getInstance().showShareWeb(
                    activity,
                    "示例出行查到的这个换乘方案怎么样？",
                    "示例出行查到的这个换乘方案怎么样？",
                    UMengSocialUtil.getInstance()
                        .createTransferTargetUrl(AppPrefs.currCityE, start.zhan, end.zhan),
                    min,
                    null,
                    object : UMShareListener {
                        // Only a completed share does anything: for a cached user it adds the
                        // share score and then calls requestUserInfo. The error, start and cancel
                        // callbacks are empty.
                        override fun onResult(platform: SHARE_MEDIA) {
                            // Reads the same cache key that requestUserInfo reads and rewrites;
                            // without a cached user the score call is skipped.
                            val userInfo =
                                SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
                            userInfo?.let { user ->
                                userApiModule.addShareScore(
                                    user.sid,
                                    object : UserApiNoResultHandler() {}
                                ).subscribe(object : ApiResultObserver<Any>() {
                                    // The score response body is ignored; success only triggers a
                                    // fresh user-info request.
                                    override fun onNext(any: Any) {
                                        requestUserInfo()
                                    }
                                })
                            }
                        }

                        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                        }

                        override fun onStart(p0: SHARE_MEDIA?) {
                        }

                        override fun onCancel(p0: SHARE_MEDIA?) {
                        }
                    }
                )
            }
        }
    }

    /**
     * Reloads the cached user's info by sid and writes it back under the same key; does nothing
     * when no user is cached.
     */
    internal fun requestUserInfo() {
        val userInfo =
            SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
        userInfo?.let { user ->
            userApiModule.requestUserInfo(user.sid, object : UserApiResultMapper<UserInfo>() {
                override fun handleApiResult(apiResult: UserApiResult<out UserInfo>): ObservableSource<UserInfo> {
                    return super.handleApiResult(apiResult)
                }
            }).doFinally {
                // doFinally dismisses the loading dialog on completion, on error and on disposal,
                // including when the user cancels the dialog.
                dismissLoading()
            }.subscribe(object : ApiResultObserver<UserInfo>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The dialog is shown only while the request is live, and cancelling it
                    // disposes the request, which then reaches doFinally.
                    if (!d.isDisposed) {
                        showLoading("获取用户信息", false, true, DialogInterface.OnCancelListener {
                            d.dispose()
                        })
                    }
                }

                override fun onNext(luCheUserInfo: UserInfo) {
                    // The sid is copied from the cached object, so the saved object keeps the sid
                    // that was used for the request.
                    luCheUserInfo.sid = user.sid
                    SaveObjectUtils.saveObjToCache(
                        activity,
                        "UserInfo",
                        luCheUserInfo
                    )
                    // Posted after saving, so subscribers that read the cache see the new info.
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_checked_in"))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
        }

    }

    private fun generateStartView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        transferDetailStation: TransferDetailStation
    ) {
        // Like every row builder here, it inflates detached and then appends, so rows appear in
        // parent in call order.
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_start,
            parent,
            false
        )
        val tvName = itemView.findViewById<TextView>(R.id.tv_Name)
        // The first station's zhan, wrapped in the 起点 label.
        tvName.text = "起点（${transferDetailStation.zhan}）"
        parent.addView(itemView)
    }

    private fun generateSeparateView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) {
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_separate,
            parent,
            false
        )
        // Separators are plain inflated rows with no data.
        parent.addView(itemView)
    }

    /**
     * 生成步行View
     */
    private fun generateWalkView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        transferDetail: TransferDetail,
        transferPartStart: TransferDetailStation,
        transferPartEnd: TransferDetailStation,
        isShare: Boolean = false
    ) {
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_walk,
            parent,
            false
        )
        val tvWalkDistance = itemView.findViewById<TextView>(R.id.tv_WalkDistance)
        // Formatted by getDistance: for example, 850 shows in meters and 1534 shows as 1.53
        // kilometers.
        tvWalkDistance.text = "步行${getDistance(transferDetail.dist)}"
        val tvWalkMap = itemView.findViewById<TextView>(R.id.tv_WalkMap)
        // The map button is hidden in full-station mode and the arrow is hidden in share mode; the
        // rest of the row is the same in every mode.
        if (showAllStation) {
            tvWalkMap.visibility = View.GONE
        }
        if(isShare){
            itemView.findViewById<ImageView>(R.id.arrowIv).visibility = View.GONE
        }
        val sLatLng = LatLng(transferPartStart.latD, transferPartStart.lngD)
        val eLatLng = LatLng(transferPartEnd.latD, transferPartEnd.lngD)
        // Built once per row but lazy: nothing is requested until tvWalkMap is clicked. Each click
        // resubscribes, registers the request in DisposedManager and shows a cancellable loading
        // dialog whose cancel disposes that request.
        val observable =
            bdRoutePlanModule.createWalkPlanObservable(sLatLng, eLatLng)
                .doOnSubscribe {
                    DisposedManager.addDisposed(activity.localClassName, it)
                    showLoading("正在规划步行线路", false, true, DialogInterface.OnCancelListener { _ ->
                        it.dispose()
                    })
                }
                .doOnNext {
                    // The walking result is wrapped with this leg's end stations and passed to the
                    // subclass through onResponseWalkMapData.
                    val transferWalkOverlay = TransferWalkOverlay(getBaiduMap())
                    transferWalkOverlay.setData(transferPartStart, transferPartEnd, it)
                    onResponseWalkMapData(transferWalkOverlay)
                }.doFinally {
                    dismissLoading()
                }
        // flatMap runs a separate request for each click, and the analytics event fires once per
        // delivered route, not once per click.
        tvWalkMap.clicks().flatMap {
            observable
        }.subscribe {
            MobclickAgent.onEvent(activity, "v15click_18")
        }
        parent.addView(itemView)
    }

    /**
     * 距离转为易于看懂的格式
     */
    private fun getDistance(distance: Int): String {
        if (distance > 1000)
            return "${BigDecimal(distance / 1000.0).setScale(2, 4).toDouble()}公里"

        return "${distance}米"
    }

    /**
     * 生成线路View
     */
    private fun generateLineView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        transferPart: List<TransferDetail>
    ) {
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_line,
            parent,
            false
        )
        parent.addView(itemView)
        // Only the first alternative supplies the name, icon, color and duration; the others are
        // listed in tv_TakeOther.
        val transferDetail = transferPart[0]
        // Online mode colors the row by sbw_line_color and offline mode by code, both resolved
        // through App.getLineColor.
        val color =
            if (AppPrefs.isOnline()) App.getLineColor(transferDetail.sbw_line_color) else App.getLineColor(
                transferDetail.code
            )
        val colorStateList = ColorStateList.valueOf(color)
        val tvTakeName = itemView.findViewById<TextView>(R.id.tv_TakeName)
        tvTakeName.text = transferDetail.busw
        tvTakeName.setDrawableStart(
            if (transferDetail.isBusLine) R.drawable.ic_line_bus_24dp else R.drawable.ic_line_subway_24dp,
            android.R.color.white
        )
        DrawableCompat.setTint(tvTakeName.background, color)
        // throttleFirst drops clicks that come within 500 ms of an accepted one, so a quick double
        // tap opens the line screen only once.
        DisposedManager.addDisposed(activity.localClassName,
            tvTakeName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val line = Line(transferDetail.busw, transferDetail.code)
                    val intent = Intent(this@BaseTransferDetailViewModel.activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, line)
                    this@BaseTransferDetailViewModel.activity.startActivity(intent)
                })
        val tvTakeTime = itemView.findViewById<TextView>(R.id.tv_TakeTime)
        tvTakeTime.text = transferDetail.duration.formatTimeMinute(false)
        val tvDictionary = itemView.findViewById<TextView>(R.id.tv_Dictionary)
        tvDictionary.visibility = View.GONE
        ViewCompat.setBackgroundTintList(itemView.findViewById<View>(R.id.v_Line), colorStateList)
        val tvTakeOther = itemView.findViewById<TextView>(R.id.tv_TakeOther)
        if (transferPart.size > 1) {
            // Alternatives are joined with 或 before the second and ， before each later one, so [A,
            // B, C] appends 或B，C.
            for (i in 1 until transferPart.size) {
                val item = transferPart[i]
                tvTakeOther.append("${if (i == 1) '或' else '，'}${item.busw}")
            }
        } else {
            tvTakeOther.visibility = View.GONE
        }
    }

    /**
     * 生成乘车View
     */
    private fun generateGetOnView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        transferPart: List<TransferDetail>,
        transferPartStart: TransferDetailStation,
        transferPartStations: List<TransferDetailStation>?
    ) {
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_get_on,
            parent,
            false
        )
        parent.addView(itemView)
        val transferDetail = transferPart[0]
        // Uses the same color rule as the line and get-down rows, taken from the leg's first
        // alternative, so both ends of a ride match.
        val color =
            if (AppPrefs.isOnline()) App.getLineColor(transferDetail.sbw_line_color) else App.getLineColor(
                transferDetail.code
            )
        val colorStateList = ColorStateList.valueOf(color)
        ViewCompat.setBackgroundTintList(itemView.findViewById<View>(R.id.v_Line), colorStateList)
        ViewCompat.setBackgroundTintList(itemView.findViewById<TextView>(R.id.tv_GetOn), colorStateList)
        val ivGetOn = itemView.findViewById<ImageView>(R.id.iv_GetOn)
        val tvMoreInfo = itemView.findViewById<TextView>(R.id.tv_more_info)
        val ivMoreInfo = itemView.findViewById<ImageView>(R.id.iv_more_info)
        // Bus legs hide the more-info link and use the bus icon. Other legs show the link unless
        // every station is already shown, tint its arrow and use the subway icon. Both cases draw
        // a 2 dp ring in the line color.
        if (transferDetail.isBusLine) {
            tvMoreInfo.visibility = View.GONE
            ivMoreInfo.visibility = View.GONE
            //设置上车点样式
            val gradientDrawable = ivGetOn.background as GradientDrawable
            // mutate gives this view its own drawable state, so changing the stroke does not
            // recolor other views inflated from the same background resource.
            gradientDrawable.mutate()
            gradientDrawable.setStroke(UnitUtil.dp2px(activity, 2f), color)
            //设置上车图标样式
            val lineDrawable = ContextCompat.getDrawable(
                layoutInflater.context,
                R.drawable.ic_line_bus_24dp
            )!!
            ivGetOn.setImageDrawable(
                lineDrawable.tintDrawableByColor(
                    color
                )
            )
        } else {
            if (showAllStation) {
                tvMoreInfo.visibility = View.GONE
                ivMoreInfo.visibility = View.GONE
            } else {
                tvMoreInfo.visibility = View.VISIBLE
                ivMoreInfo.visibility = View.VISIBLE
            }
            tvMoreInfo.setTextColor(color)
            // Each click creates a new ADModule and starts its train-app download flow, anchored
            // on tvMoreInfo.
            tvMoreInfo.setOnClickListener {
                val adModule = ADModule()
                adModule.gotoDownloadTrainApp(activity, tvMoreInfo)
            }
            //设置更多信息箭头样式
            val arrowDrawable = ContextCompat.getDrawable(
                layoutInflater.context,
                R.drawable.ic_arrow_right_fill_16dp
            )!!
            ivMoreInfo.setImageDrawable(
                arrowDrawable.tintDrawableByColor(color)
            )
            //设置上车点样式
            val gradientDrawable = ivGetOn.background as GradientDrawable
            gradientDrawable.mutate()
            gradientDrawable.setStroke(UnitUtil.dp2px(activity, 2f), color)
            //设置上车图标样式
            val lineDrawable = ContextCompat.getDrawable(
                layoutInflater.context,
                R.drawable.ic_line_subway_24dp
            )!!
            ivGetOn.setImageDrawable(
                lineDrawable.tintDrawableByColor(
                    color
                )
            )
        }
        val tvName = itemView.findViewById<TextView>(R.id.tv_mainCarInfo)
        tvName.backgroundTintList = colorStateList
        val tvCarInfo = itemView.findViewById<TextView>(R.id.tv_carInfo)
        val tvInfo = itemView.findViewById<TextView>(R.id.tv_info)
        tvInfo.text = "车程约${transferDetail.duration.formatTimeMinute(false)}"
        DisposedManager.addDisposed(activity.localClassName,
            tvName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val line = Line(transferDetail.busw, transferDetail.code)
                    val intent = Intent(this@BaseTransferDetailViewModel.activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, line)
                    this@BaseTransferDetailViewModel.activity.startActivity(intent)
                })
        tvName.text = transferDetail.busw
        val sbCarInfo = StringBuffer()
        sbCarInfo.append("${transferDetail.busw}　")
        if (transferPart.size > 1) {
            for (i in 1 until transferPart.size) {
                val item = transferPart[i]
                if (i == 1)
                    sbCarInfo.append("或${item.busw}")
                else
                    sbCarInfo.append("、${item.busw}")
            }
        } else {
            // With a single alternative the text is still set, but the view is INVISIBLE so it
            // keeps its space in the layout.
            tvCarInfo.visibility = View.INVISIBLE
        }
        val spCarInfo = SpannableStringBuilder(sbCarInfo)
        // The span covers exactly the first name's length; busw!! throws if that name is null.
        spCarInfo.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            transferDetail.busw!!.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tvCarInfo.text = spCarInfo
        val tvStationName = itemView.findViewById<TextView>(R.id.tv_StationName)
        // Non-bus stations get the 地铁站 suffix only in the label; the Station sent on click uses
        // the bare zhan.
        if (transferDetail.isBusLine) {
            tvStationName.text = transferPartStart.zhan
        } else {
            tvStationName.text = transferPartStart.zhan + " 地铁站"
        }
        DisposedManager.addDisposed(activity.localClassName,
            tvStationName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val station = Station(null,transferPartStart.zhan,transferPartStart.zhan,transferPartStart.code,null,transferPartStart.lng,transferPartStart.lat)
                    val intent = Intent(this@BaseTransferDetailViewModel.activity, StationDetailActivity::class.java)
                    intent.putExtra(Station::class.java.simpleName, station)
                    this@BaseTransferDetailViewModel.activity.startActivity(intent)
                })
        ViewCompat.setBackgroundTintList(itemView.findViewById<View>(R.id.v_LineStations), colorStateList)
        val layoutStations = itemView.findViewById<ViewGroup>(R.id.layout_Stations)
        // Intermediate stations of the first alternative become rows under layout_Stations, and
        // each row opens its station screen. The rows start visible only in full-station mode.
        transferPartStations?.forEach { station ->
            val stationView = layoutInflater.inflate(
                R.layout.layout_transfer_detail_station,
                layoutStations,
                false
            )
            val tvName = stationView.findViewById<TextView>(R.id.tv_Name)
            tvName.text = station.zhan
            DisposedManager.addDisposed(activity.localClassName,
                tvName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        val station = Station(null,station.zhan,station.zhan,station.code,null,station.lng,station.lat)
                        val intent = Intent(this@BaseTransferDetailViewModel.activity, StationDetailActivity::class.java)
                        intent.putExtra(Station::class.java.simpleName, station)
                        this@BaseTransferDetailViewModel.activity.startActivity(intent)
                    })
            if (showAllStation) {
                stationView.visibility = View.VISIBLE
            } else {
                stationView.visibility = View.GONE
            }
            layoutStations.addView(stationView)
        }
        // The count label is hidden in full-station mode, and its text shows pm from the first
        // alternative.
        val tvStationCount = itemView.findViewById<TextView>(R.id.tv_StationCount)
        if (showAllStation) {
            tvStationCount.visibility = View.GONE
        }
        tvStationCount.text = "乘坐${transferDetail.pm}站"
        // The expand toggle is wired only when there are intermediate stations. Its state lives in
        // the tag_expand_station view tag, which starts as false.
        if (transferPartStations != null && transferPartStations.isNotEmpty()) {
            tvStationCount.setDrawableStart(
                R.drawable.ic_expand_more_fill_16dp,
                R.color.text_second
            )
            tvStationCount.setTag(R.id.tag_expand_station, false)
            DisposedManager.addDisposed(activity.localClassName,
                tvStationCount.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        // Reads the state before flipping it. false means this click expands the
                        // rows and shows the less icon; true collapses them and shows the more
                        // icon.
                        val expandStationType = tvStationCount.getTag(R.id.tag_expand_station) as Boolean
                        tvStationCount.setDrawableStart(
                            if (expandStationType) R.drawable.ic_expand_more_fill_16dp else R.drawable.ic_expand_less_fill_16dp,
                            R.color.text_second
                        )
                        val childCount = layoutStations.childCount
                        for (i in 0 until childCount) {
                            val childView = layoutStations.getChildAt(i)
                            childView.visibility = if (expandStationType) View.GONE else View.VISIBLE
                            // Only expanding animates. Each row's point scales and fades in while
                            // its name slides 30 px to the left and fades in, 300 ms each,
                            // staggered 100 ms per row, so rows 0, 1 and 2 start at 100, 200 and
                            // 300 ms.
                            if (!expandStationType) {
                                val vPoint = childView.findViewById<View>(R.id.v_Point)
                                vPoint.alpha = 0f
                                vPoint.scaleX = 0f
                                vPoint.scaleY = 0f
                                ObjectAnimator.ofPropertyValuesHolder(
                                    vPoint,
                                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f),
                                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                                ).apply {
                                    interpolator = DecelerateInterpolator()
                                    duration = 300L
                                    startDelay = 100L * (i + 1)
                                    start()
                                }
                                val tvName = childView.findViewById<TextView>(R.id.tv_Name)
                                tvName.alpha = 0f
                                ObjectAnimator.ofPropertyValuesHolder(
                                    tvName,
                                    PropertyValuesHolder.ofFloat("translationX", 30f, 0f),
                                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                                ).apply {
                                    interpolator = DecelerateInterpolator()
                                    duration = 300L
                                    startDelay = 100L * (i + 1)
                                    start()
                                }
                            }
                        }
                        // Flipped last, so the read at the top of the handler always sees the
                        // state from before the click.
                        tvStationCount.setTag(
                            R.id.tag_expand_station,
                            !expandStationType
                        )
                    })
            // Recorded only for legs whose toggle was wired.
            stationsLayoutList.add(Pair(tvStationCount, layoutStations))
        }
    }

    /**
     * 生成下车View
     */
    private fun generateGetDownView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        transferPartLine: TransferDetail,
        transferPartEnd: TransferDetailStation
    ) {
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_get_down,
            parent,
            false
        )
        // Colored from the leg's first alternative with the same online and offline rule as the
        // boarding row.
        val color =
            if (AppPrefs.isOnline()) App.getLineColor(transferPartLine.sbw_line_color) else App.getLineColor(
                transferPartLine.code
            )
        val colorStateList = ColorStateList.valueOf(color)
        ViewCompat.setBackgroundTintList(itemView.findViewById<View>(R.id.v_Line), colorStateList)
        ViewCompat.setBackgroundTintList(itemView.findViewById<TextView>(R.id.tv_GetDown), colorStateList)
        //设置下车点样式
        val ivGetDown = itemView.findViewById<ImageView>(R.id.iv_GetDown)
        val gradientDrawable = ivGetDown.background as GradientDrawable
        gradientDrawable.mutate()
        // Uses a 3.5 dp stroke here against 2 dp on the boarding icon, and mutate keeps the change
        // local to this view.
        gradientDrawable.setStroke(UnitUtil.dp2px(activity, 3.5f), color)
        val tvStationName = itemView.findViewById<TextView>(R.id.tv_StationName)
        // The same 地铁站 suffix rule as the boarding row.
        if (transferPartLine.isBusLine) {
            tvStationName.text = transferPartEnd.zhan
        } else {
            tvStationName.text = transferPartEnd.zhan + " 地铁站"
        }
        DisposedManager.addDisposed(activity.localClassName,
            tvStationName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val station = Station(null,transferPartEnd.zhan,transferPartEnd.zhan,transferPartEnd.code,null,transferPartEnd.lng,transferPartEnd.lat)
                    val intent = Intent(this@BaseTransferDetailViewModel.activity, StationDetailActivity::class.java)
                    intent.putExtra(Station::class.java.simpleName, station)
                    this@BaseTransferDetailViewModel.activity.startActivity(intent)
                })
        // Appended last, which places it directly after the get-on row of the same leg.
        parent.addView(itemView)
    }

    /**
     * 生成终点View
     */
    private fun generateEndView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        transferDetailStation: TransferDetailStation
    ) {
        val itemView = layoutInflater.inflate(
            R.layout.layout_transfer_detail_end,
            parent,
            false
        )
        val tvName = itemView.findViewById<TextView>(R.id.tv_Name)
        // The station's zhan, wrapped in the 终点 label.
        tvName.text = "终点（${transferDetailStation.zhan}）"
        parent.addView(itemView)
    }

    /**
     * 创建步行地图信息Observable对象
     */
    private fun createTransferWalkMapDataObservable(
        start: TransferDetailStation,
        end: TransferDetailStation
    ): Observable<WalkingRouteResult> {
        // The same walking search as the row's map button, but without a loading dialog or
        // overlay; requestTransferMapData builds the overlay from the zipped result.
        val sLatLng = LatLng(start.latD, start.lngD)
        val eLatLng = LatLng(end.latD, end.lngD)
        return bdRoutePlanModule.createWalkPlanObservable(sLatLng, eLatLng)
    }

    /**
     * 创建百度公交地图信息Observable对象
     */
    private fun createTransferBDBusLineMapDataObservable(
        start: TransferDetailStation,
        end: TransferDetailStation,
        transferDetail: TransferDetail
    ): Observable<BusLineResult> {
        // Looks the line up by busw as a bus or subway POI, fetches the full line for every POI
        // found, then keeps the one whose stations match this leg. An empty POI list ends in an
        // error, which fails the whole plan's zip in requestTransferMapData.
        return bdPoiModule.createPoiSearchObservable(
            transferDetail.busw,
            if (transferDetail.isBusLine) BDPoiModule.PoiType.BUS_LINE else BDPoiModule.PoiType.SUBWAY_LINE
        ).concatMap {
            if (it.allPoi != null && it.allPoi.isNotEmpty()) {
                val observables = mutableListOf<Observable<BusLineResult>>()
                it.allPoi.forEach {
                    observables.add(bdPoiModule.createBusLineSearchObservable(it))
                }
                // The inner zip emits one list in POI order once every line search has answered,
                // and a single failed line search fails it.
                Observable.zip(observables) {
                    it.map { result -> result as BusLineResult }
                }
            } else {
                Observable.error(Throwable("找不到百度POI相关线路"))
            }
        }.flatMap { busLineResultList ->
            val transferDetailStationList = mutableListOf<TransferDetailStation>()
            transferDetailStationList.add(start)
            transferDetailStationList.addAll(transferDetail.zhans!!)
            transferDetailStationList.add(end)
            createTransferStationMatchObservable(transferDetailStationList, busLineResultList)
        }
    }

    /**
     * 创建换乘站匹配信息观察者
     */
    private fun createTransferStationMatchObservable(
        transferDetailStationList: List<TransferDetailStation>,
        busLineResultList: List<BusLineResult>
    ): Observable<BusLineResult> {
        // Rejects the leg when any station has a latitude or longitude of exactly 0.0, naming that
        // station in the error.
        return Observable.just(transferDetailStationList).flatMap {
            val stationList = mutableListOf<TransferDetailStation>()
            it.forEach { transferDetailStation ->
                if (transferDetailStation.latD == 0.0 || transferDetailStation.lngD == 0.0) {
                    return@flatMap Observable.error<MutableList<TransferDetailStation>>(Throwable("${transferDetailStation.zhan}站坐标为0"))
                }
                stationList.add(transferDetailStation)
            }
            Observable.just(stationList)
        }.zipWith(
            Observable.just(busLineResultList),
            BiFunction<List<TransferDetailStation>, List<BusLineResult>, BusLineResult> { _, busList ->
                var busLineResult = busList.getOrNull(0)?.let {
                    matchTransferStation(
                        transferDetailStationList,
                        it
                    )
                }
                if (busLineResult == null) {
                    busLineResult = busList.getOrNull(1)?.let {
                        matchTransferStation(
                            transferDetailStationList,
                            it
                        )
                    }
                }
                // Falls back to a new BusLineResult so the zip still emits; the uid check below
                // then decides whether the leg succeeds.
                if (busLineResult == null)
                    busLineResult = BusLineResult()
                busLineResult
            }).concatMap {
            // A result without a uid becomes an error, which fails this leg and the plan's zip.
            if (it.uid.isNullOrEmpty())
                return@concatMap Observable.error<BusLineResult>(Throwable("地图线路不匹配"))
            return@concatMap Observable.just(it)
        }
    }

    /**
     * 匹配换乘站
     */
    private fun matchTransferStation(
        transferDetailStationList: List<TransferDetailStation>,
        busLineResult: BusLineResult
    ): BusLineResult? {
        // Greedy in-order matching walks the line's stations once and advances through the
        // expected list each time a name matches per
        // LineDetailActivityViewModel.isMatchStationName. Example: expected [A, C] against line
        // [A, B, C, D] matches A and C and succeeds; expected [C, A] matches C, never sees A
        // afterwards, and returns null.
        val busStationList = busLineResult.stations
        val transferStationList = mutableListOf<BusLineResult.BusStation>()
        var stationIndex = 0
        busStationList.forEach {
            // Once every expected station is found, the remaining line stations are skipped.
            if (stationIndex >= transferDetailStationList.size) return@forEach
            val transferDetailStation = transferDetailStationList[stationIndex]
            if (LineDetailActivityViewModel.isMatchStationName(
                    transferDetailStation.zhan,
                    it.title
                )
            ) {
                transferStationList.add(it)
                stationIndex++
            }
        }
        // Success requires every expected station. The result is then changed in place: stations
        // keeps only the matched ones, and the way points of steps[0] are cut to the stretch
        // between them.
        return if (transferStationList.size == transferDetailStationList.size) {
            busLineResult.stations = transferStationList
            val firstStation = transferStationList.first()
            val lastStation = transferStationList.last()
            val wayPointsList = mutableListOf<LatLng>()
            val busStep = busLineResult.steps[0]
            // getNearestPointFromLine projects the first and last matched stations onto the step's
            // polyline.
            val startPoint =
                SpatialRelationUtil.getNearestPointFromLine(busStep.wayPoints, firstStation.location)
            val endPoint =
                SpatialRelationUtil.getNearestPointFromLine(busStep.wayPoints, lastStation.location)
            // Copying starts at the way point exactly equal to startPoint and stops after the one
            // exactly equal to endPoint, inclusive. Both coordinates are compared exactly, and if
            // endPoint is never met, copying runs to the last point.
            var canMatchWayPoint = false
            for (wayPoint in busStep.wayPoints) {
                if (wayPoint.latitude == startPoint.latitude && wayPoint.longitude == startPoint.longitude) {
                    canMatchWayPoint = true
                }
                if (canMatchWayPoint) {
                    wayPointsList.add(wayPoint)
                }
                if (wayPoint.latitude == endPoint.latitude && wayPoint.longitude == endPoint.longitude) {
                    break
                }
            }
            busStep.wayPoints = wayPointsList
            busLineResult
        } else {
            null
        }
    }

    /**
     * Receives the walking overlay once a walk row's map-button request succeeds.
     */
    abstract fun onResponseWalkMapData(walkOverlay: TransferWalkOverlay)

    /**
     * Called when the plan's combined map request is subscribed, before any search result arrives.
     */
    abstract fun onGetTransferMapDataStart()

    /**
     * Called only when the finished overlay belongs to the plan at planIndex.
     */
    abstract fun onGetTransferMapDataSuccess(transferOverlay: TransferOverlay)

    /**
     * Called when any leg's search or match fails; no overlay is cached for that request.
     */
    abstract fun onGetTrasferMapDataError()

    /**
     * The map used to create every TransferOverlay and TransferWalkOverlay; it may be null.
     */
    abstract fun getBaiduMap(): BaiduMap?
}
