/*
 * Drives the bus line detail screen: a panel of line info and stations that the user drags over a
 * map, which settles at a top, middle or bottom anchor. Line data reaches this class through
 * LineDetailActivityViewModel, which shares fields such as line, stationCode, currDirection and
 * realtimeBus with it and calls back into methods like showLineDetailInfo, setDirection,
 * setLineStation, setBusLineMapData and the realtime4* methods. setDirection picks the station
 * list for a direction and rebuilds the rows through setLineStation. Drags go through
 * touchInterceptionListener into slideTo, which moves the panel and scrubs the toolbar, status
 * bar, info, operate and banner animators to the panel position; stickToAnchors snaps to an anchor
 * on release. Realtime bus markers and the refresh button depend on the current city being listed
 * in online config and on a per-day reward-video flag kept in cache.
 */
package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils
import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.StatusBarUtil
import cn.zaltador.main.common.baidu.BusLineOverlay
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.widget.MapAdView
import cn.zaltador.main.common.widget.getMarginBottom
import cn.zaltador.main.common.widget.globalLayout
import cn.zaltador.main.common.widget.setDrawableEnd
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.setDrawableTop
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.BusPhoto
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.Stations
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.line.correction.LineCorrectionActivity
import cn.zaltador.main.ui.mine.ArriveNotifyChooseActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.busline.BusLineResult
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements ObservableScrollViewCallbacks for the station scroll view and
 * LocationDirector.Listener for the compass heading. onScrollChanged and onDownMotionEvent are
 * empty here; panel dragging is handled by touchInterceptionListener on the touch layer.
 */
class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    /**
     * Disposed in onDestroy when it is non-null.
     */
    var disposableLayoutInfoChange: Disposable? = null

    /**
     * Disposed in onDestroy and also right before the toolbar map item opens the map.
     */
    var disposableScrollCenter: Disposable? = null

    var disposablePbLoading: Disposable? = null

    /**
     * Holds the click subscriptions of the station rows now on screen. setLineStation clears it
     * before building new rows, so subscriptions of removed rows do not accumulate, and onDestroy
     * disposes it.
     */
    private val stationClickDisposables = CompositeDisposable()

    private var animatorToolbarIcon: ValueAnimator? = null



    /**
     * Assigned in onCreate from setContentView; every view access in this class goes through it,
     * so none of the view code may run before onCreate.
     */
    lateinit var binding: ActivityLineDetailBinding
    /**
     * 是否正在加载中
     */
    private var isLoading = true
    private var ra: ObjectAnimator? = null

    /**
     * Created in onCreate with this activity, so the view model can call the show* and set*
     * methods here.
     */
    lateinit var viewModel: LineDetailActivityViewModel

    lateinit var rxPermissions: RxPermissions


    private var moveDiffY: Float = 0.toFloat()

    /**
     * Started in onResume and stopped in onPause; each heading it reports arrives in
     * onDirectorChanged.
     */
    private lateinit var locDirector: LocationDirector


    // 默认显示中点锚点
    // movedDistanceY 当前Y坐标
    // 中点 anchorMiddleY
    // 顶部 anchorTopY
    private var anchor = ANCHOR_MIDDLE
    /**
     * Set at the start of initView, before initToolbar uses it as the toolbar's top margin;
     * anchorTopY adds it to the toolbar height.
     */
    private var statusbarHeight: Int = 0

    /**
     * 滑动方向：-1 未滑动，0 上滑，1 下滑
     */
    private var slideUpOrDown = -1


    /**
     * Panel offset in pixels recorded by the last drag step or by changeSlidingState.
     * stickToAnchors compares it to the anchors and shouldInterceptTouchEvent compares it to
     * anchorTopY. During an animation started by changeSlidingState it already holds the target,
     * not the current frame.
     */
    internal var movedDistanceY: Int = 0


    var tempMarker: Marker? = null

    /**
     * Handed to bdLocateModule.setSpanTime on every resume, before a location request is made.
     */
    private val REQUEST_LOCATION_TIME = 10000

    /**
     * True while the panel is parked at the bottom anchor to show the map. onBackPressed uses it
     * to return to the middle anchor instead of leaving, and setLineStation skips its auto-scroll
     * while it is set.
     */
    private var isShowMapUi = false

    /**
     * Replaced on every setBusLineMapData call; the old overlay is removed from the map first so
     * routes do not stack.
     */
    private var busLineOverlay: BusLineOverlay? = null

    /**
     * Panel offset of the middle anchor; 0 until layoutInfoChangeListener sets it.
     * onMoveMotionEvent clamps drags to it while no line map exists, and slideTo uses it to split
     * its bands.
     */
    internal var anchorMiddleY: Int = 0

    /**
     * Set by changeDirection, cleared on resume and on a manual refresh. While it is true, a
     * realtime update handled by setRefreshBtnStatus(1) skips the "data updated" toast.
     */
    var isChangeDirection: Boolean = false

    /**
     * false means the bus company, note and update time rows are hidden; the btnMoreInfo click
     * flips it and the three rows together.
     */
    private var isExpandMoreInfo = false

    /**
     * Set to true by realtime state 1 and false by state 3. The lottie click uses it to choose
     * between the no-data toast and the ad or share flow, and state 2 leaves the lottie button
     * alone once data has arrived.
     */
    private var isGetData = false

    /**
     * Decides which gestures move the panel rather than scroll the station list, then applies
     * them: a down resets the direction, each move slides the panel, and a release snaps it to an
     * anchor.
     */
    private val touchInterceptionListener = object : TouchInterceptionFrameLayout.TouchInterceptionListener {
        override fun shouldInterceptTouchEvent(ev: MotionEvent?, moving: Boolean, diffX: Float, diffY: Float): Boolean {
            // Both hit rects are rebuilt on every call, so they follow the current positions of
            // the swap button and the header.
            val changeDirectionRect = Rect()
            binding.btnChangeDirection.getHitRect(changeDirectionRect)
            val headerRect = Rect()
            binding.layoutHeader.getHitRect(headerRect)
            if (ev != null) {
                // 点击切换方向按钮时不拦截
                if (changeDirectionRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return false
                }
                // 点击头部时，只有不在顶部锚点才拦截
                if (headerRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return anchor != ANCHOR_TOP
                }
            }
            // Whenever the panel sits below the top anchor, any vertical movement is taken by the
            // panel, so the list does not scroll there.
            if (movedDistanceY > anchorTopY && binding.scrollView.currentScrollY >= 0 && diffY != 0f) {
                return true
            }
            // At the top anchor the list keeps the gesture, except a downward drag while the list
            // is at its start, which pulls the panel down. Example: at anchorTopY with
            // currentScrollY 0, dragging down returns true and dragging up returns false,
            // scrolling the list.
            return binding.scrollView.currentScrollY == 0 && diffY > 0 && moving
        }

        override fun onDownMotionEvent(ev: MotionEvent?) {
            // -1 matches no case in stickToAnchors, so a gesture without movement cannot trigger a
            // snap from an older direction.
            slideUpOrDown = -1
        }

        override fun onMoveMotionEvent(ev: MotionEvent?, diffX: Float, diffY: Float) {
            // Marks a real drag. slideTo treats reaching an anchor while moved is true as passing
            // through rather than settling, and onUpOrCancelMotionEvent snaps only when it is set.
            moved = true
            // The target is the panel's current translationY plus diffY.
            var targetY = binding.layoutTouchInterception.translationY + diffY
            // 没有线路地图时，最多下滑到中点
            if (!isHasBusLineMap && targetY > anchorMiddleY) {
                targetY = anchorMiddleY.toFloat()
                binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
            }
            // slideTo may clamp the target, to anchorTopY at the top and to the bottom anchor at
            // the other end.
            slideTo(targetY.toInt())
            val lastMovedDistanceY = movedDistanceY
            // Read back from the view rather than taken from targetY, so the recorded distance
            // matches where slideTo actually left the panel.
            movedDistanceY = binding.layoutTouchInterception.translationY.toInt()
            // A smaller offset than before means the panel moved up (0); a larger or unchanged one
            // counts as down (1). Example: 500 then 480 gives 20 > 0, so 0.
            slideUpOrDown = if (lastMovedDistanceY - movedDistanceY > 0) 0 else 1
        }

        override fun onUpOrCancelMotionEvent(ev: MotionEvent?) {
            // Only a real drag snaps; a plain tap leaves the panel where it is, and moved is
            // cleared for the next gesture.
            if (moved) {
                stickToAnchors()
            }
            moved = false
        }
    }


    /**
     * The view model is created before the layout and receives the line and station code before
     * initRealtimeBus runs, since initRealtimeBus reads both the binding and the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobclickAgent.onEvent(activity, "enter_LineDetail")

        StatusBarUtil.setStatusBarDarkMode(window)
        viewModel = LineDetailActivityViewModel(activity as LineDetailActivity)

        // Inflated as a generic ViewDataBinding and cast, so this layout must be the one that
        // generates ActivityLineDetailBinding.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(activity, R.layout.activity_line_detail)
        this.binding = binding as ActivityLineDetailBinding

        rxPermissions = RxPermissions(this)

        locDirector = LocationDirector(activity)
        locDirector.setListener(this)

        // A fresh start reads the line and station code from the intent; a recreation reads them
        // from the bundle written by onSaveInstanceState, under the same keys, the simple names of
        // the Line and String classes.
        if (savedInstanceState == null) {
            viewModel.line = this.intent.getSerializableExtra(Line::class.java.simpleName) as Line?
            viewModel.stationCode = intent.getStringExtra(String::class.java.simpleName)
        } else {
            viewModel.line = savedInstanceState.getSerializable(Line::class.java.simpleName) as Line?
            viewModel.stationCode = savedInstanceState.getString(String::class.java.simpleName)
        }

        this.binding.ivAd.config(MapAdView.TYPE_ROUTE)

        initRealtimeBus()
    }

    /**
     * Writes the two keys that onCreate reads back when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Line::class.java.simpleName, viewModel.line)
        outState.putString(String::class.java.simpleName, viewModel.stationCode)

    }

    /**
     * Realtime data is requested here only once line detail has loaded, so the first resume does
     * not ask for it. The direction flag is cleared first so the resulting update shows its toast.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.lineDetail != null) {
            isChangeDirection = false
            viewModel.requestRealtimeBus()
        }
        // Location updates and the compass run only while resumed; onPause stops both.
        viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
        viewModel.bdLocateModule.requestLocation()
        locDirector.start()

    }

    override fun onPause() {
        super.onPause()
        viewModel.bdLocateModule.stop()
        locDirector.stop()
    }

    /**
     * Releases the view model, everything registered under this activity's class name in
     * DisposedManager (the throttled click subscriptions from initView, initHeader, initClick and
     * the show* methods), the station row clicks, the map and the held disposables, then stops the
     * lottie animation if it runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        DisposedManager.dispose(activity.getLocalClassName())
        stationClickDisposables.dispose()
        binding.mv.onDestroy()
        if (disposableLayoutInfoChange != null) {
            disposableLayoutInfoChange!!.dispose()
        }
        if (disposablePbLoading != null) {
            disposablePbLoading!!.dispose()
        }
        if (disposableScrollCenter != null) {
            disposableScrollCenter!!.dispose()
        }
        if (binding.lottieView != null && binding.lottieView.isAnimating) {
            binding.lottieView.cancelAnimation()
        }

    }

    /**
     * Forwards results to UMShareAPI so share flows started from this screen can receive their
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Redraws the favourite icon from viewModel.isFavourite() once sign-in completes.
     */
    override fun signInSuccess() {
        super.signInSuccess()
        setFavourite(viewModel.isFavourite())
    }


    /**
     * Rebuilds the map's current location data with the new heading, keeping position, accuracy,
     * satellite count and speed. Returns early while the map has no location data yet.
     */
    override fun onDirectorChanged(director: Float) {
        val locData = binding.mv.map.locationData ?: return
        val locationBuilder = MyLocationData.Builder()
                .longitude(locData.longitude)
                .latitude(locData.latitude)
                .direction(director)
                .accuracy(locData.accuracy)
                .satellitesNum(locData.satellitesNum)
                .speed(locData.speed)
        val loc = locationBuilder.build()
        binding.mv.map.setMyLocationData(loc)
    }

    //<editor-fold desc="实现父类">
    fun getLayoutId(): Int {
        return R.layout.activity_line_detail
    }

    /**
     * Status bar height is read first because initToolbar, anchorTopY and the margins below depend
     * on it. Then come toolbar, map, scroll view, header, animators and clicks, and finally the
     * line detail request, the location permission check and the banner ad.
     */
    override fun initView() {
        statusbarHeight = StatusBarUtil.getStatusBarHeight(activity)
        // Keeps the no-network page below the status bar.
        binding.containerNotNetwoek.setMargin(0, statusbarHeight, 0, 0)
        binding.vStatusBarOverlay.run {
            // The overlay gets exactly the status bar height, so animatorStatusBar tints just that
            // strip.
            layoutParams = layoutParams.apply { height = statusbarHeight }
            requestLayout()
        }

        // The header starts hidden; slideTo shows it only at or beyond the bottom anchor.
        binding.layoutHeader.visibility = View.GONE
        initToolbar()
        initMapView()
        initScrollView()
        initHeader()
        initAnimator()
        initClick()

        binding.layoutTouchInterception.run {
            // Height is the content height minus anchorTopY, so with the panel at the top anchor
            // its bottom meets the bottom of the content. Example: content 2000 px and anchorTopY
            // 200 give 1800 px.
            layoutParams = layoutParams.apply { height = screenHeight - anchorTopY }
            postInvalidate()
        }
        //大地图状态关闭按钮
        binding.btnCloseMap.setMargin(top = statusbarHeight + UnitUtil.dp2px(activity, 8F))
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnCloseMap.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, mainThread())
                .subscribe {
                    // Closing the map returns the panel to the middle anchor and clears the map
                    // flag used by onBackPressed.
                    changeSlidingState(1, true)
                    isShowMapUi = false
                }
        )
        //高亮线纠错
        binding.layoutCorrectMap.setMargin(top = statusbarHeight + UnitUtil.dp2px(activity, 8F))
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.layoutCorrectMap.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, mainThread()).subscribe { }
        )

        //设置菜单图标颜色
        tintDrawable(
            activity,
            binding.tvFavourite.compoundDrawables[1],
            R.color.black_alpha_40
        )
        tintDrawable(
            activity,
            binding.tvArriveNotify.compoundDrawables[1],
            R.color.black_alpha_40
        )
        tintDrawable(
            activity,
            binding.tvChangeDirection.compoundDrawables[1],
            R.color.black_alpha_40
        )
        tintDrawable(
            activity,
            binding.tvCorrectLine.compoundDrawables[1],
            R.color.black_alpha_40
        )
        // Draws the favourite icon before the detail request returns, from what the view model
        // already holds.
        setFavourite(viewModel.isFavourite())

        // showNotNetwork's reload button repeats this same request.
        viewModel.requestLineDetail()

        //检测权限
        checkLocatePermission()

        //显示广告
        viewModel.showBannerAD(binding.layoutAdBannerContainer.root as ViewGroup)
    }
    //</editor-fold>

    //<editor-fold desc="初始化布局">
    private fun initToolbar() {
        binding.toolbar.navigationIcon?.let {
            binding.toolbar.navigationIcon = tintDrawable(activity, it, R.color.white)
        }
        // Tapping navigation finishes the activity; the subscription is released through
        // DisposedManager in onDestroy.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe {
            finish()
        })
        // Places the toolbar under the status bar; anchorTopY adds the toolbar height to the same
        // statusbarHeight.
        binding.toolbar.setMargin(top = statusbarHeight)
        binding.toolbar.inflateMenu(R.menu.line_detail)
        val toolbarMenuFavourite = binding.toolbar.menu.findItem(R.id.menu_Favourite)
        toolbarMenuFavourite.icon?.let {
            toolbarMenuFavourite.icon = tintDrawableByColor(it, Color.WHITE)
        }
        val toolbarMenuMap = binding.toolbar.menu.findItem(R.id.menu_Map)
        toolbarMenuMap.icon?.let {
            toolbarMenuMap.icon = tintDrawableByColor(it, Color.WHITE)
        }
        val toolbarMenuShare = binding.toolbar.menu.findItem(R.id.menu_Share)
        toolbarMenuShare.icon?.let {
            toolbarMenuShare.icon = tintDrawableByColor(it, Color.WHITE)
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                // Same toggle as tvFavourite in initClick: nothing happens unless checkSignIn
                // passes.
                R.id.menu_Favourite -> {
                    MobclickAgent.onEvent(activity, "v15click_27")
                    if(checkSignIn()) {
                        if (viewModel.isFavourite()) {
                            viewModel.cancelFavourite()
                        } else {
                            viewModel.favourite()
                        }
                    }
                }
                // Disposes disposableScrollCenter first, then animates to the bottom anchor and
                // marks the map as shown so Back closes it.
                R.id.menu_Map -> {
                    disposableScrollCenter?.dispose()
                    MobclickAgent.onEvent(activity, "v15click_25")
                    changeSlidingState(2, true)
                    isShowMapUi = true
                }
                R.id.menu_Share -> {
                    MobclickAgent.onEvent(activity, "v15click_29")
                    viewModel.share()
                }
            }
            true
        }
        // The title shows the busw field of the line from the intent or saved state; it stays
        // empty when that line is null.
        binding.toolbar.title = viewModel.line?.busw
    }

    /**
     * With type 0, a shareType of -1 opens the map unit and any other value opens the share dialog
     * with that type; type 1 shares realtime bus data; any other type saves the bitmap to the
     * gallery.
     */
    fun checkPermission(
        type: Int = 0,
        shareType: Int = -1,
        bitmap: Bitmap? = null
    ) {
        // The dialog and the callback run only when storage permission is missing; with permission
        // already granted nothing happens, so callers handle that case themselves, as the lottie
        // click in initClick does.
        val ss = PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if(ss.isNotEmpty()) {
            AppPermissionDialog().apply {
                addView(1)
                setCallback(object : AppPermissionDialog.Callback {
                    override fun onNegative() {}
                    override fun onPositive() {
                        PermissionUtils.requestPermissions(
                            activity,
                            object : PermissionUtils.PermissionCallback {
                                override fun onSuccess() {
                                    // Type 0 ignores the bitmap; shareType -1 opens the map, any
                                    // other value goes to showShareDialog.
                                    if (type == 0) {
                                        if (shareType == -1) {
                                            toLineDetailMapUnit()
                                        } else {
                                            showShareDialog(shareType)
                                        }
                                    } else if (bitmap != null) {
                                        viewModel.saveBitmap(bitmap)
                                    } else if (type == 1) {
                                        viewModel.realtimeBusShare()
                                    }
                                }

                                override fun onFailure() {}
                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                })
            }.show(supportFragmentManager, activity.localClassName)
        }
    }

    /**
     * 显示线路地图
     */
    private fun toLineDetailMapUnit() {
        // Same move as the toolbar map item: animate to the bottom anchor and mark the map as
        // shown.
        changeSlidingState(2, true)
        isShowMapUi = true
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog(shareType: Int) {
        viewModel.share()
    }
    //</editor-fold>
    private fun initMapView() {
        // Hides zoom and scale controls and moves the map logo to the top right.
        binding.mv.showZoomControls(false)
        binding.mv.showScaleControl(false)
        binding.mv.setLogoPosition(LogoPosition.logoPostionRightTop)
        // Top padding by the status bar height keeps the map's own UI from sitting under the
        // status bar.
        binding.mv.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        val map = binding.mv.map
        // Location layer on, with overlooking, buildings and compass turned off.
        map.isMyLocationEnabled = true
        val mapView = binding.mv
        mapView.map.uiSettings.isOverlookingGesturesEnabled = false
        mapView.map.isBuildingsEnabled = false
        mapView.map.uiSettings.isCompassEnabled = false
        // NORMAL mode with direction enabled (the true argument) and transparent accuracy fill and
        // stroke, so the location marker shows with its heading, which onDirectorChanged updates.
        mapView.map.setMyLocationConfiguration (
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null,
                        ContextCompat.getColor(activity, R.color.transparent),
                        ContextCompat.getColor(activity, R.color.transparent)))
        // Applies the custom map style line_detial.json, resolved through App.
        val cp = App.instance.getBDCustomMapStyle("line_detial.json")
        binding.mv.setMapCustomStylePath(cp)
        binding.mv.setMapCustomStyleEnable(true)
        // Center on the current city once the map has loaded, then drop the callback
        binding.mv.map.setOnMapLoadedCallback {
            // Centers on the current city's center point from AppPrefs.currCityC, not on the line;
            // zoomToSpan in setBusLineMapData moves the view to the route.
            val u = MapStatusUpdateFactory.newLatLng(BDLocateModule.getCityCenterPoint(activity, AppPrefs.currCityC))
            binding.mv.map.animateMapStatus(u)
            binding.mv.map.setOnMapLoadedCallback(null)
        }
    }

    private fun initScrollView() {
        moveDiffY = UnitUtil.dp2px(activity, 40f).toFloat()
        // Starts the panel at the top anchor.
        setTouchInterceptionLayoutHeight(anchorTopY)
        binding.scrollView.setScrollViewCallbacks(this)
        // Panel drags are decided by touchInterceptionListener on the touch layer; the scroll view
        // callbacks here only reset moved.
        binding.layoutTouchInterception.setScrollInterceptionListener(touchInterceptionListener)
    }

    private fun initHeader() {
        // The header swap button is throttled to one tap per 500 ms and calls the same
        // changeDirection as the menu entry.
        binding.btnChangeDirection.setDrawableStart(R.drawable.ic_swap_24dp, R.color.text_second)
        DisposedManager.addDisposed(activity.localClassName, binding.btnChangeDirection.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { changeDirection() })
        // HeaderGlobalLayoutListener receives the header and this activity on each global layout
        // of the header.
        binding.layoutHeader.viewTreeObserver.addOnGlobalLayoutListener(
                HeaderGlobalLayoutListener(binding.layoutHeader, this))
    }

    /**
     * These animators are scrubbed, not played: slideTo sets currentPlayTime from the panel
     * position, so each 1000 ms duration is only the scale that progress maps onto.
     */
    private lateinit var animatorStatusBar: ValueAnimator
    private lateinit var animatorToolbar: ValueAnimator
    private lateinit var animatorToolbarAlpha: ValueAnimator
    private lateinit var animatorToolbarTitle: ValueAnimator
    private lateinit var animatorLayoutInfoDownAlpah: ValueAnimator
    internal lateinit var animatorLayoutOperate: ValueAnimator
    internal lateinit var animatorVgADContainer: ValueAnimator

    // Sets up the animators used on the line detail screen: the status bar, toolbar,
    // toolbar title, toolbar alpha, layout info, operate layout and ad banner container.
    private fun initAnimator() {
        // ArgbEvaluator makes ofInt blend the two colors channel by channel instead of as plain
        // integers; the two colors differ only in alpha.
        animatorStatusBar = ValueAnimator.ofInt(Color.parseColor("#002e8fff"),
                Color.parseColor("#ff2e8fff"))
        animatorStatusBar.duration = 1000L
        animatorStatusBar.interpolator = LinearInterpolator()
        animatorStatusBar.setEvaluator(ArgbEvaluator())
        animatorStatusBar.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            binding.vStatusBarOverlay.setBackgroundColor(color)
        }

        animatorToolbar = ValueAnimator.ofInt(Color.parseColor("#002e8fff"),
                Color.parseColor("#ff2e8fff"))
        animatorToolbar.duration = 1000L
        animatorToolbar.interpolator = LinearInterpolator()
        animatorToolbar.setEvaluator(ArgbEvaluator())
        animatorToolbar.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            binding.toolbar.setBackgroundColor(color)
        }

        // Title color runs from text_light to 0, fully transparent; slideTo plays it forward with
        // progress, while it plays the two background animators backwards.
        animatorToolbarTitle = ValueAnimator.ofInt(ContextCompat.getColor(activity,
                R.color.text_light), 0)
        animatorToolbarTitle.duration = 1000L
        animatorToolbarTitle.interpolator = LinearInterpolator()
        animatorToolbarTitle.setEvaluator(ArgbEvaluator())
        animatorToolbarTitle.addUpdateListener { animation ->
            val color = animation.animatedValue as Int
            binding.toolbar.setTitleTextColor(color)
        }

        // Fades the whole toolbar through its alpha property; slideTo plays it backwards in the
        // middle band.
        animatorToolbarAlpha = ObjectAnimator.ofFloat(binding.toolbar, "alpha", 0f, 1f)
        animatorToolbarAlpha.duration = 1000L
        animatorToolbarAlpha.interpolator = LinearInterpolator()

        // Fades layoutInfo in; slideTo plays it backwards as the panel moves from the middle
        // toward the bottom anchor.
        animatorLayoutInfoDownAlpah = ObjectAnimator.ofFloat(binding.layoutInfo, "alpha", 0f, 1f)
        animatorLayoutInfoDownAlpah.duration = 1000L
        animatorLayoutInfoDownAlpah.interpolator = DecelerateInterpolator()

        // The range runs from 0 to the distance between layoutOperate's top and the content
        // bottom, read when initAnimator runs; onBannerShow and onBannerClose replace it with the
        // operate layout's height plus its bottom margin.
        animatorLayoutOperate = ValueAnimator.ofInt(0, screenHeight - binding.layoutOperate.top)
        animatorLayoutOperate.duration = 1000L
        animatorLayoutOperate.interpolator = LinearInterpolator()
        animatorLayoutOperate.addUpdateListener { animation ->
            val transY = animation.animatedValue as Int
            binding.layoutOperate.translationY = transY.toFloat()
        }

        // Range comes from the banner's height at init time. The translation adds 1 dp, so at
        // progress 0 the banner sits 1 dp below its layout position.
        animatorVgADContainer = ValueAnimator.ofInt(0, binding.layoutAdBannerContainer.root.height)
        animatorVgADContainer.duration = 1000L
        animatorVgADContainer.interpolator = LinearInterpolator()
        animatorVgADContainer.addUpdateListener { animation ->
            val transY = animation.animatedValue as Int
            binding.layoutAdBannerContainer.root.translationY =
                    (transY + ConvertUtils.dp2px(1f)).toFloat()
        }
    }
    /**
     * Each layout pass of layoutInfo, including size changes from expanding or collapsing rows,
     * moves the middle anchor to its new bottom.
     */
    private val layoutInfoChangeListener: View.OnLayoutChangeListener = LayoutInfoChangeListener(this)


    /**
     * Each button is throttled to one click per 500 ms and registered in DisposedManager under the
     * activity's class name, so onDestroy releases it.
     */
    private fun initClick() {
        DisposedManager.addDisposed(activity.localClassName, binding.tvFavourite.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_27")
                    if (checkSignIn()) {
                        if (viewModel.isFavourite()) {
                            viewModel.cancelFavourite()
                        } else {
                            viewModel.favourite()
                        }
                    }
                }
        )
        // Arrive notify needs location permission and GPS; see addArriveNotify.
        DisposedManager.addDisposed(activity.localClassName, binding.tvArriveNotify.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_77")
                    addArriveNotify()
                }
        )
        DisposedManager.addDisposed(activity.localClassName, binding.tvChangeDirection.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    changeDirection()
                }
        )
        // Three cases: while loading a loading toast shows; once loaded without data, the no-data
        // toast. With data, viewModel.getAdType() decides: 0 plays a reward video and 1 shares
        // realtime data, first asking for storage permission if it is missing. Any other ad type
        // does nothing.
        DisposedManager.addDisposed(activity.localClassName, binding.lottieView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe{
                    if (isLoading) {
                        showAppToast("实时公交加载中", 0, UnitUtil.dp2px(activity, 130f))
                    } else {
                        if (!isGetData) {
                            showAppToast("该线路暂无实时公交数据", 0, UnitUtil.dp2px(activity, 130f))
                        } else {
                            when (viewModel.getAdType()) {
                                0 -> {
                                    MobclickAgent.onEvent(activity, "onclick_bus_buttom")
                                    viewModel.showRewardVideoAD()
                                }
                                1 -> {
                                    if (PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).isNotEmpty()) {
                                        checkPermission(1)
                                    } else {
                                        viewModel.realtimeBusShare()
                                    }
                                }
                            }
                        }
                    }
                }
        )
        // Opens the correction screen with the loaded line detail and current direction; does
        // nothing before line detail has loaded.
        DisposedManager.addDisposed(activity.localClassName, binding.tvCorrectLine.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.lineDetail?.let {
                        MobclickAgent.onEvent(applicationContext, "v15click_74")
                        startActivity(Intent(activity, LineCorrectionActivity::class.java).apply {
                            putExtra("line_detail", it)
                            putExtra("which_direction", viewModel.currDirection)
                        })
                    }
                }
        )
    }

    /**
     * Flags the change so the coming realtime update skips its toast, and drops the old realtime
     * data so the rebuilt rows draw no bus markers from it.
     */
    private fun changeDirection() {
        isChangeDirection = true
        MobclickAgent.onEvent(activity, "v15click_33")
        viewModel.realtimeBus = null
        showAppToast("方向切换成功", 0, UnitUtil.dp2px(activity, 130f))
        when(viewModel.currDirection) {
            // 0 and 1 swap; direction 2, a single-direction line, matches no case and keeps its
            // direction, but realtime data is still requested.
            0 -> setDirection(1, false, 0)
            1 -> setDirection(0, false, 0)
        }
        viewModel.requestRealtimeBus()
    }

    override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
        // Clears moved when the scroll view reports the end of a gesture, the same flag the touch
        // listener clears on release.
        moved = false
    }

    /**
     * Fills the info panel from lineDetail, sets the direction, and hooks the more-info toggle and
     * the layout listener that places the middle anchor.
     */
    fun showLineDetailInfo(lineDetail: LineDetail, direction: Int) {
        binding.tvLineName.text = lineDetail.busw
        binding.tvTicketPrice.text = lineDetail.piao
        if (lineDetail.shijian.isNotEmpty()) {
            // Schedule segments are separated by '|' and shown one per line; an empty schedule
            // leaves the previous text in place.
            binding.tvSchedule.text = lineDetail.shijian.replace("|", "\n")
        }
        binding.tvBusCompany.text = lineDetail.gjgs
        // A null or empty note shows "无". Otherwise "&quot;" entities are turned back into quote
        // characters.
        binding.tvNote.text = "备注：" + (if (lineDetail.note == null || lineDetail.note!!.isEmpty()) "无" else lineDetail.note!!.replace("&quot;", "\""))
        binding.tvNote.movementMethod = ScrollingMovementMethod()
        // The update time is the zxdate field formatted by formatAdjacentDate, followed by "更新".
        binding.tvUpdateTime.text = (lineDetail.zxdate.formatAdjacentDate() + "更新")
        binding.tvHeaderLineName.text = lineDetail.busw
        // With isLocationCallback false and status 0, setDirection builds the rows only when
        // direction differs from viewModel.currDirection; when they are equal only the end-station
        // label and direction state change.
        setDirection(direction, false, 0)

        // The line name sits 8 dp below the top anchor.
        binding.tvLineName.setMargin(top = anchorTopY + UnitUtil.dp2px(activity, 8f))
        binding.btnMoreInfo.setDrawableEnd(R.drawable.ic_expand_more_16dp, R.color.white)
        DisposedManager.addDisposed(activity.localClassName, binding.btnMoreInfo.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Registered before the rows change visibility, so the resulting relayout of
                    // layoutInfo moves the middle anchor.
                    addLayoutInfoChagenListener()
                    // Shows or hides the bus company, note and update time rows together, based on
                    // the state before this click.
                    val visibility = if (isExpandMoreInfo) View.GONE else View.VISIBLE
                    binding.layoutBusCompany.visibility = visibility
                    binding.tvNote.visibility = visibility
                    binding.tvUpdateTime.visibility = visibility
                    isExpandMoreInfo = !isExpandMoreInfo
                    binding.btnMoreInfo.text = if (isExpandMoreInfo) "收起" else "更多"
                    binding.btnMoreInfo.setDrawableEnd(if (isExpandMoreInfo) R.drawable.ic_expand_less_16dp else R.drawable.ic_expand_more_16dp, R.color.white)
                }
        )

        // Registered so the first layout of the filled panel moves the middle anchor.
        addLayoutInfoChagenListener()

        // Toolbar background and title start transparent; the animators scrubbed by slideTo bring
        // them back as the panel rises.
        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
    }

    fun addLayoutInfoChagenListener() {
        binding.layoutInfo.addOnLayoutChangeListener(layoutInfoChangeListener)
    }

    fun removeLayoutInfoChangeListener() {
        binding.layoutInfo.removeOnLayoutChangeListener(layoutInfoChangeListener)
    }


    /**
     * 线路图是否存在
     */
    private var isHasBusLineMap = false

    fun showLinePhoto(linePhotoList: ArrayList<BusPhoto>) {
        // The parameter is a non-null list, so this only checks for emptiness. With photos, the
        // count is shown and the last photo in the list becomes the cover.
        if (!linePhotoList.isNullOrEmpty()) {
            binding.btnPhotos.text = "${linePhotoList.size}"
            binding.sdvFirstImg.setImageURI(linePhotoList[linePhotoList.size - 1].url)
        } else {
            binding.sdvFirstImg.setImageURI(
                Uri.parse("res://" + packageName + "/" + R.drawable.img_line_photo_default),
                null
            )
        }

        binding.btnPhotos.setDrawableStart(R.drawable.ic_photos_16dp, R.color.white)

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnPhotos.clicks().subscribe {
                MobclickAgent.onEvent(activity, "v15click_30")
                val intent = Intent(activity, LinePhotoActivity::class.java)
                intent.putExtra(Line::class.java.simpleName, viewModel.line)
                startActivity(intent)
            })
    }

    /**
     * 线路方向切换回调
     */
    fun setDirection(direction: Int, isLocationCallback: Boolean, realTimeBusStatus: Int) {
        // Directions 0, 1 and 2 select qcStationList, hcStationList and hxStationList; any other
        // value selects none, so only currDirection and the views after the when change.
        var endStationName: String? = null
        var code: String? = null
        when (direction) {
            0 -> {
                viewModel.lineDetail?.zhans?.qcStationList?.let {
                    if (it.isNotEmpty()) {
                        endStationName = "${it[it.size - 1].tName}"
                    }
                    // Rows are rebuilt when the direction changes, when a location fix arrives, or
                    // when realtime data is drawn (status not 0); otherwise only the end-station
                    // label is refreshed. Example: slideTo settling at an anchor calls
                    // (currDirection, false, 0), which rebuilds nothing.
                    if (direction != viewModel.currDirection || isLocationCallback || realTimeBusStatus != 0) {
                        // The nearest station within 1000 m, or null; its row is highlighted and
                        // may be scrolled to.
                        code = shortestDistance(it)
                        setLineStation(it, code, endStationName, realTimeBusStatus)
                    }
                }
            }
            1 -> {
                viewModel.lineDetail?.zhans?.hcStationList?.let {
                    if (it.isNotEmpty()) {
                        endStationName = "${it[it.size - 1].tName}"
                    }
                    if (direction != viewModel.currDirection || isLocationCallback || realTimeBusStatus != 0) {
                        code = shortestDistance(it)
                        setLineStation(it, code, endStationName, realTimeBusStatus)
                    }
                }
            }
            2 -> {
                viewModel.lineDetail?.zhans?.hxStationList?.let {
                    if (it.isNotEmpty()) {
                        endStationName = "${it[it.size - 1].tName}"
                    }
                    if (direction != viewModel.currDirection || isLocationCallback || realTimeBusStatus != 0) {
                        code = shortestDistance(it)
                        setLineStation(it, code, endStationName, realTimeBusStatus)
                    }
                }
            }
        }
        // Stored after the rebuild check, so that check compares against the previous direction.
        viewModel.currDirection = direction

        // A single-direction line hides the header swap button and disables the menu entry,
        // showing a single-direction icon tinted black_alpha_88.
        if (viewModel.currDirection == 2) {
            binding.btnChangeDirection.visibility = View.GONE
            binding.tvChangeDirection.text = "单向线路"
            binding.tvChangeDirection.isEnabled = false
            ContextCompat.getDrawable(activity, R.drawable.ic_single_24dp)?.let { d ->
                binding.tvChangeDirection.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    d,
                    null,
                    null
                )
                tintDrawable(
                    activity, binding.tvChangeDirection.compoundDrawables[1], R.color.black_alpha_88
                )
            }
        }

        // Map stations follow the direction only after setBusLineMapData has drawn a route.
        if (isHasBusLineMap) {
            viewModel.setDirectionMapStations()
        }
        endStationName?.let {
            if (it.isNotEmpty()) {
                val notationSpan = SpannableString(it)
                // 2 is ANCHOR_BOTTOM: there the end-station label uses 14 sp, elsewhere 18 sp; the
                // color is the same in both cases.
                if (anchor == 2) {
                    notationSpan.setSpan(
                        AbsoluteSizeSpan(14, true),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    notationSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text)),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                } else {
                    notationSpan.setSpan(
                        AbsoluteSizeSpan(18, true),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    notationSpan.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text)),
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding.tvDirection.text = notationSpan
            }
        }
    }

    /**
     * 返回离当前位置1000米内最近站点的code
     */
    private fun shortestDistance(lineDetailList: List<LineDetailStation>): String? {
        // Returns null without a current location. Otherwise scans every station, keeping the
        // smallest distance seen; the running minimum starts at 1000 m, so only stations within
        // 1000 m can be chosen.
        viewModel.currLatLng?.let { currLatLng ->
            var station: String? = null
            var distance = 1000.0
            lineDetailList.forEach {
                // Stations with a zero or negative coordinate count as 1,000,000 m and can never
                // win.
                var thisDistance = 1000000.0
                if (it.getXZhanD() > 0 && it.getYZhanD() > 0) {
                    // LatLng takes latitude first, so the y value is used as latitude and the x
                    // value as longitude.
                    thisDistance = DistanceUtil
                        .getDistance(LatLng(it.getYZhanD(), it.getXZhanD()), currLatLng)
                }
                // Because of >=, a later station at an equal distance wins. Example: distances
                // 1500, 800 and 400 m return the third station's code; 300 and 300 m return the
                // second.
                if (distance >= thisDistance) {
                    if (thisDistance < 1000) {
                        station = it.code
                    }
                    distance = thisDistance
                }
            }
            return station
        }
        return null
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    fun setLineStation(stationList: List<LineDetailStation>, code: String?, endStationName: String?, realTimeBusStatus: Int) {
        // Both columns and the row click subscriptions are cleared, so each call builds every row
        // from scratch.
        binding.layoutLineStation.removeAllViews()
        binding.layoutCar.removeAllViews()
        stationClickDisposables.clear()
        val tvDirection = findViewById<TextView>(R.id.head_tv_Direction)
        val headLayoutHeader = findViewById<View>(R.id.head_layout_Header)
        tvDirection.text = endStationName

        // A 1 x 12 dp spacer is added first, so station row i becomes child i + 1 of
        // layoutLineStation; the auto-scroll below depends on that offset.
        val lineStationDivider = View(this)
        lineStationDivider.layoutParams = ConstraintLayout.LayoutParams(UnitUtil.dp2px(this@LineDetailActivity, 1f), UnitUtil.dp2px(this@LineDetailActivity, 12f))
        binding.layoutLineStation.addView(lineStationDivider)

        stationList.forEachIndexed { index, it ->
            val stationView = layoutInflater.inflate(R.layout.item_list_line_detail_station, binding.layoutLineStation, false)
            val carView = layoutInflater.inflate(R.layout.item_list_line_detail_car, binding.layoutCar, false)
            val iv_LineTop = stationView.findViewById<ImageView>(R.id.iv_LineTop)
            val view_click = stationView.findViewById<View>(R.id.view_click)
            val iv_BusLine = carView.findViewById<View>(R.id.iv_BusLine)
            val iv_BusStation = carView.findViewById<View>(R.id.iv_BusStation)
            // The first row hides the upper connector in both columns and the last row hides the
            // lower one.
            if (index == 0) {
                iv_LineTop.isInvisible = true
                iv_BusLine!!.isInvisible = true
            }
            val tvIndex = stationView.findViewById<TextView>(R.id.tv_Index)
            // Numbers shown to the user start at 1.
            tvIndex.text = "${index + 1}"
            val iv_LineBottom = stationView.findViewById<ImageView>(R.id.iv_LineBottom)
            if (index == stationList.size - 1) {
                iv_LineBottom.isInvisible = true
            }

            stationView.findViewById<TextView>(R.id.tv_StationName).let { tvStationName ->

                tvStationName.text = it.tName
                // throttleFirst drops taps within 500ms of the first, so a double tap opens one
                // detail screen. The subscription is held until the rows are rebuilt or the
                // activity is destroyed.
                stationClickDisposables.add(view_click.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            val station = Station(it.zid, it.zhan, it.tName, it.code, null, it.yzhan, it.xzhan)
                            val intent = Intent(activity, StationDetailActivity::class.java)
                            intent.putExtra(Station::class.java.simpleName, station)
                            activity.startActivity(intent)
                        })

                // A null or false dx hides the badge; true shows it.
                stationView.findViewById<View>(R.id.layout_IsDX).let { layoutIsDX ->
                    if (it.dx == null) {
                        layoutIsDX.visibility = View.GONE
                    }
                    it.dx?.let { isDX ->
                        layoutIsDX.visibility = if (isDX) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }

                stationView.findViewById<SimpleDraweeView>(R.id.iv_IsNearMetro).let { sdvIsNearMetro ->
                    if (it.dt == null) {
                        sdvIsNearMetro.visibility = View.GONE
                    }
                    it.dt?.let { isDT ->
                        if (isDT) {
                            // If the city's metro icon is not cached yet, the metro list is
                            // requested with the same arguments and this return leaves
                            // setLineStation itself, since forEachIndexed is inline. This row and
                            // all later rows are then not added and dismissLoading is not reached
                            // in this pass.
                            var isNotInitMetroIcon = AppPrefs.currCityMetroIcon
                            if (isNotInitMetroIcon.isEmpty()) {
                                viewModel.requestMetroList(stationList, code, endStationName)
                                return
                            } else {
                                sdvIsNearMetro.setImageURI(isNotInitMetroIcon)
                            }
                        }
                    }
                }

                val llLine = stationView.findViewById<LinearLayout>(R.id.ll_Line)
                llLine.removeAllViews()
                it.dtLine?.let { dts ->
                    if (dts.size > 0) {
                        llLine.visibility = View.VISIBLE
                        val tvLocationDistance = stationView.findViewById<TextView>(R.id.tv_LocationDistance)
                        dts.forEachIndexed { index, subway ->
                            TextView(this@LineDetailActivity).apply {
                                text = subway.busw
                                textSize = 9f
                                setTextColor(Color.WHITE)
                                gravity = Gravity.CENTER
                                setPadding(UnitUtil.dp2px(this@LineDetailActivity, 5f), 0, UnitUtil.dp2px(this@LineDetailActivity, 5f), 0)
                                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UnitUtil.dp2px(this@LineDetailActivity, 15f))
                                (layoutParams as LinearLayout.LayoutParams).setMargins(if (index > 0) UnitUtil.dp2px(this@LineDetailActivity, 4f) else 0, 0, 0, 0)
                                // Color.parseColor throws on a value it cannot read; the catch
                                // leaves that chip without a background.
                                try {
                                    if (!TextUtils.isEmpty(subway.line_color)) {
                                        background = GradientDrawable().apply {
                                            cornerRadius = UnitUtil.dp2px(this@LineDetailActivity, 14f).toFloat()
                                            setColor(Color.parseColor(subway.line_color))
                                        }
                                    }
                                } catch (e: Exception) {
                                }
                                llLine.addView(this)
                            }
                        }
                    }
                }

                // Realtime markers are drawn only when the city has realtime bus and the reward
                // video was watched today; otherwise the held realtime data is dropped.
                if (isOpenRealtimeBus() && isTodayWatchAd()) {
                    val realtimeStation: Stations?
                    var realtimeBus = viewModel.realtimeBus
                    // Realtime stations are matched by position, then checked by code: a marker
                    // appears only when index i in both lists has the same code. getOrNull gives
                    // null when the realtime list is shorter.
                    realtimeStation = realtimeBus?.stations?.getOrNull(index)
                    val currRealtimeStationCode = realtimeStation?.code
                    val visibleStationCode = it.code
                    if (currRealtimeStationCode == visibleStationCode) {
                        val draweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                                        .path(R.drawable.realtime_bus.toString())
                                        .build())
                                .setAutoPlayAnimations(true)
                                .build()

                        var busLineCount = 0
                        var busStationCount = 0
                        // Each distance entry is one bus: 0 counts toward the station marker, any
                        // other value toward the line marker. Example: [0, 0, 350] gives 2 at the
                        // station and 1 on the line.
                        realtimeStation?.distance?.let {
                            it.forEach { item ->
                                val distance = item.toInt()
                                if (distance == 0) {
                                    busStationCount++
                                } else {
                                    busLineCount++
                                }
                            }
                        }

                        // One bus shows the animated icon; two or more show the count in text
                        // instead.
                        if (busStationCount != 0) {
                            val sdvBusStation = carView.findViewById<SimpleDraweeView>(R.id.sdv_BusStation)
                            val tvBusStation = carView.findViewById<TextView>(R.id.tv_BusStation)
                            iv_BusStation!!.isVisible = true
                            if (busStationCount > 1) {
                                tvBusStation!!.isVisible = true
                                tvBusStation.text = busStationCount.toString()
                            } else {
                                sdvBusStation!!.isVisible = true
                                sdvBusStation.controller = draweeController
                            }
                        }

                        if (busLineCount != 0) {
                            val sdvBusLine = carView.findViewById<SimpleDraweeView>(R.id.sdv_BusLine)
                            val tvBusLine = carView.findViewById<TextView>(R.id.tv_BusLine)
                            iv_BusLine!!.isVisible = true
                            if (busLineCount > 1) {
                                tvBusLine!!.isVisible = true
                                tvBusLine.text = busLineCount.toString()
                            } else {
                                sdvBusLine!!.isVisible = true
                                sdvBusLine.controller = draweeController
                            }
                        }
                    }
                } else {
                    viewModel.realtimeBus = null
                }

                // The nearest-station row drops its number, shows the location marker and a bold
                // primary-colored name, and records its code as stationCodeShortDistance while
                // clearing stationCode, so later rebuilds scroll to this nearest station.
                code?.let { currPositionStationCode ->
                    if (currPositionStationCode == it.code) {
                        tvIndex.text = ""
                        stationView.findViewById<ImageView>(R.id.iv_LocationDistance).visibility = View.VISIBLE
                        stationView.findViewById<TextView>(R.id.tv_LocationDistance).visibility = View.VISIBLE
                        tvStationName.setTextColor(ColorUtils.getColor(R.color.colorPrimary))
                        tvStationName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        viewModel.stationCodeShortDistance = it.code
                        viewModel.stationCode = null
                    }
                }
            }
            binding.layoutLineStation.addView(stationView)
            binding.layoutCar.addView(carView)
            // Rows after the first get a 12 dp left and 5 dp top margin on their line marker.
            if (index != 0) {
                val layoutParams = iv_BusLine!!.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.setMargins(
                        UnitUtil.dp2px(this@LineDetailActivity, 12f),
                        UnitUtil.dp2px(this@LineDetailActivity, 5f),
                        0,
                        0
                )
                iv_BusLine.layoutParams = layoutParams
            }
            // Auto-scroll happens only on plain rebuilds (status 0) and not while the map is
            // shown; the target is the station passed in or the nearest one.
            if (realTimeBusStatus == 0 && !isShowMapUi) {
                if (stationList[index].code == viewModel.stationCode ||
                        stationList[index].code == viewModel.stationCodeShortDistance) {
                    // Waits 1 s on the main thread before scrolling.
                    Observable.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<Long> {
                                override fun onSubscribe(d: Disposable) {
                                }

                                override fun onNext(t: Long) {
                                    // Bring the station row into view below the header
                                    val stationItem = binding.layoutLineStation.getChildAt(index + 1) ?: return
                                    // The rect starts headLayoutHeader's height above the row, so
                                    // the row comes into view below the header.
                                    stationItem.requestRectangleOnScreen(Rect(0, -headLayoutHeader.height, stationItem.width, stationItem.height))
                                }

                                override fun onError(e: Throwable) {
                                }

                                override fun onComplete() {
                                }
                            })
                }
            }
        }
        // Any exception thrown by dismissLoading is caught and dropped.
        try {
            viewModel.dismissLoading()
        } catch (e: Exception) {
        }
    }

    /**
     * Marking a line map as present lifts the middle-anchor clamp in onMoveMotionEvent and lets
     * setDirection sync the map stations. The old overlay is removed, a new one is drawn with the
     * current direction's stations, the map zooms to it, and tapping a station opens
     * StationDetailActivity.
     */
    fun setBusLineMapData(busLineResult: BusLineResult) {
        isHasBusLineMap = true
        busLineOverlay?.removeFromMap()
        binding.mv.map.hideInfoWindow()
        busLineOverlay = BusLineOverlay(binding.mv.map)
        busLineOverlay!!.setData(busLineResult, viewModel.getDirectionStations())
        busLineOverlay!!.addToMap()
        busLineOverlay!!.zoomToSpan()
        busLineOverlay!!.setStationClickListener { station, _ ->
            val intent = Intent(activity, StationDetailActivity::class.java)
            intent.putExtra(Station::class.java.simpleName, station as Serializable)
            activity.startActivity(intent)
        }
    }

    /**
     * These values match what slideTo stores in anchor: 0 at the top, 1 at the middle and 2 at the
     * bottom.
     */
    companion object {
        const val ANCHOR_TOP = 0
        const val ANCHOR_MIDDLE = 1
        const val ANCHOR_BOTTOM = 2

        /**
         * 开启实时公交的城市
         * */
        private const val KEY_IS_OPEN_REALTIME_BUS_CITY = "Is_Open_RealtimeBus_City"

        /**
         * Cache key for the date of the last reward-video watch, read by isTodayWatchAd and
         * written by saveTodayWatchAd.
         */
        private const val KEY_TODAY_WATCH_AD = "today_watch_ad"
    }


    /**
     * 收藏
     * */
    fun setFavourite(isFavourite: Boolean) {
        // The menu icon ends up in the favourite color when favourited and white otherwise;
        // nothing changes if the item has no icon.
        val favourite = binding.toolbar.menu.findItem(R.id.menu_Favourite)
        val icon = favourite.icon
        if (icon != null) {
            tintDrawable(activity, icon, if (isFavourite) R.color.favourite else R.color.black_alpha_40)
            favourite.icon = tintDrawable(activity, icon, if (isFavourite) R.color.favourite else R.color.white)
        }
    }

    /**
     * 广告条显示了
     * */
    fun onBannerShow() {
        // Shows the banner container; the layout changes below wait for its first measured height.
        binding.layoutAdBannerContainer.root.visibility = View.VISIBLE
        val bannerRoot = binding.layoutAdBannerContainer.root
        // once the banner is laid out, make room for it below the station list and the operate buttons
        bannerRoot.globalLayout {
            binding.layoutLineStation.setPadding(binding.layoutLineStation.paddingLeft, binding.layoutLineStation.paddingTop, binding.layoutLineStation.paddingRight, bannerRoot.height + UnitUtil.dp2px(activity, 60f))
            binding.layoutOperate.setMargin(bottom = bannerRoot.height + UnitUtil.dp2px(activity, 20f))
            // The operate animator's end becomes the operate layout's height plus its new bottom
            // margin, so progress 1 moves it down by exactly that much.
            animatorLayoutOperate.setIntValues(0, binding.layoutOperate.height + binding.layoutOperate.getMarginBottom())
        }
    }

    /**
     * 广告条关闭了
     * */
    fun onBannerClose() {
        // Reverts to the no-banner values, 60 dp list padding and 20 dp operate margin, and
        // recomputes the operate animator the same way as onBannerShow.
        binding.layoutLineStation.setPadding(binding.layoutLineStation.paddingLeft, binding.layoutLineStation.paddingTop, binding.layoutLineStation.paddingRight, UnitUtil.dp2px(activity, 60f))
        binding.layoutOperate.setMargin(bottom = UnitUtil.dp2px(activity, 20f))
        animatorLayoutOperate.setIntValues(0, binding.layoutOperate.height + binding.layoutOperate.getMarginBottom())
    }

    /**
     * True only when the app is in online state and the current city code equals one entry of the
     * comma-separated list from online config. Entries are compared exactly, so a space around a
     * comma prevents a match.
     */
    fun isOpenRealtimeBus(): Boolean {
        //线上状态的城市，才有实时公交
        if (!AppPrefs.isOnline()) return false

        val cities = OnlineConfigModule.getOnlineConfig(activity, KEY_IS_OPEN_REALTIME_BUS_CITY, "") as String
        cities?.split(",")?.forEach {
            if (it == AppPrefs.getCurrCityC()) {
                return true
            }
        }
        return false
    }

    /**
     * Realtime off hides the refresh area. Realtime on with a video watched today, or with reward
     * video off, hides the lottie ad button and shows plain refresh; otherwise the lottie button
     * is shown.
     */
    private fun initRealtimeBus() {
        if (isOpenRealtimeBus()) {
            if (isTodayWatchAd() || !viewModel.isOpenRewrdVideoAD()) {
                binding.lottieView.visibility = View.GONE
                binding.lottieViewLayout.visibility = View.GONE
                binding.ivLoading.visibility = View.GONE
                binding.tvRefresh.setDrawableTop(R.drawable.ic_refresh_line_detail, R.color.black_alpha_40)
            } else {
                binding.ivLoading.visibility = View.GONE
                binding.lottieView.visibility = View.VISIBLE
                binding.lottieViewLayout.visibility = View.VISIBLE
                binding.tvRefresh.setDrawableTop(R.drawable.ic_refresh_line_detail, R.color.black_alpha_40)
            }
        } else {
            binding.layoutRefresh.visibility = View.GONE
            binding.ivLoading.visibility = View.GONE
            binding.tvRefresh.visibility = View.GONE
        }
    }

    /**
     * These three entry points map onto setRefreshBtnStatus: no data is 3, loading is 2 and
     * updated is 1.
     */
    fun realtime4no() {
        setRefreshBtnStatus(3)
    }

    fun realtime4ing() {
        setRefreshBtnStatus(2)
    }

    fun realtime4update() {
        setRefreshBtnStatus(1)
    }

    /**
     * 是否今天看了激励视频
     * */
    fun isTodayWatchAd(): Boolean {
        // A missing date, or one from another day, returns false, so the flag lapses when the day
        // changes.
        val nowDate = SaveObjectUtils.getObjectFromCache(activity, KEY_TODAY_WATCH_AD) as Date?
        return nowDate != null && TimeUtils.isToday(nowDate)
    }

    fun saveTodayWatchAd() {
        // Stores the current time; isTodayWatchAd checks whether that time falls on today.
        SaveObjectUtils.saveObjToCache(activity, KEY_TODAY_WATCH_AD, TimeUtils.getNowDate())
    }
    /**
     * Spinner for the refresh button, created on the first setRefreshBtnStatus call and reused
     * after that.
     */
    private var loadingAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * status 1 means data arrived, 2 means loading and 3 means no data. The spinner repeats
     * endlessly until ivLoading's tag is 1, then stops at the end of its current turn.
     */
    private fun setRefreshBtnStatus(status: Int) {
        if (loadingAnimator == null) {
            loadingAnimator =
                ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.RESTART
                repeatCount = Animation.INFINITE
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Tag 1 stops the spinner at the end of its current turn
                        if(binding.ivLoading.tag!=null && binding.ivLoading.tag==1){
                            loadingAnimator?.cancel()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {

                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }

                })
            }
        }
        // With realtime off for this city, every status just hides the refresh area and the
        // spinner.
        if (isOpenRealtimeBus()) {
            when (status) {
                // Data arrived: state flags are updated, the tag lets the spinner stop and refresh
                // is enabled.
                1 -> {
                    isLoading = false
                    isGetData = true
                    binding.ivLoading.tag = 1
                    binding.tvRefresh.isEnabled = true
                    // Watched today: the redraw is posted 1 s later with status 1, so setDirection
                    // rebuilds the rows with bus markers even though the direction is unchanged,
                    // and the refresh button is wired. Not watched with reward video on: the
                    // lottie ad button plays instead. Not watched with it off: the same redraw and
                    // refresh wiring as the watched case run.
                    if (isTodayWatchAd()) {
                        binding.lottieView.visibility = View.GONE
                        binding.lottieViewLayout.visibility = View.GONE
                        binding.layoutLineStation.postDelayed({
                            setDirection(viewModel.currDirection, false, 1)
                        }, 1000)
                        if (!isChangeDirection) {
                            showAppToast("实时公交数据已更新", 0, UnitUtil.dp2px(activity, 130f))
                        }
                        DisposedManager.addDisposed(activity.localClassName, binding.tvRefresh.clicks()
                            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                // A manual refresh clears the direction flag, so its update shows
                                // the toast.
                                isChangeDirection = false
                                viewModel.requestRealtimeBus()
                            })
                    } else {
                        if (viewModel.isOpenRewrdVideoAD()) {
                            if (!binding.lottieView.isAnimating) {
                                binding.lottieView.playAnimation()
                            }
                            binding.ivLoading.visibility = View.GONE
                            MobclickAgent.onEvent(activity, "onshow_realtimebus_buttom")
                            binding.lottieView.visibility = View.VISIBLE
                            binding.lottieViewLayout.visibility = View.VISIBLE
                            binding.tvRefresh.setDrawableTop(
                                    R.drawable.ic_refresh_line_detail,
                                    R.color.translucence_fill
                            )
                        } else {
                            binding.lottieView.visibility = View.GONE
                            binding.lottieViewLayout.visibility = View.GONE
                            binding.layoutLineStation.postDelayed({
                                setDirection(viewModel.currDirection, false, 1)
                            }, 1000)
                            if (!isChangeDirection) {
                                showAppToast("实时公交数据已更新", 0, UnitUtil.dp2px(activity, 130f))
                            }
                            DisposedManager.addDisposed(activity.localClassName, binding.tvRefresh.clicks()
                                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .subscribe {
                                    isChangeDirection = false
                                    viewModel.requestRealtimeBus()
                                })
                        }
                    }
                }
                // Loading: the spinner runs only when the video was watched today (tag 0 keeps it
                // turning); otherwise the lottie button returns if no data has arrived yet.
                // Refresh stays disabled until a result comes.
                2 -> {
                    isLoading = true
                    if (isTodayWatchAd()) {
                        binding.lottieView.visibility = View.GONE
                        binding.lottieViewLayout.visibility = View.GONE
                        binding.ivLoading.visibility = View.VISIBLE
                        binding.ivLoading.tag = 0
                        loadingAnimator?.start()
                    } else {
                        if (!isGetData) {
                            binding.lottieView.visibility = View.VISIBLE
                            binding.lottieViewLayout.visibility = View.VISIBLE
                            binding.ivLoading.visibility = View.GONE
                        }
                    }
                    binding.tvRefresh.isEnabled = false
                    binding.tvRefresh.setDrawableTop(R.drawable.ic_refresh_line_detail, R.color.translucence_fill)
                }
                // No data: shows the toast, brings back the lottie button, disables refresh, lets
                // the spinner stop through tag 1 and clears isGetData so a lottie click reports no
                // data.
                3 -> {
                    isLoading = false
                    showAppToast("该线路暂无实时公交数据", 0, UnitUtil.dp2px(activity, 130f))
                    binding.lottieView.visibility = View.VISIBLE
                    binding.lottieViewLayout.visibility = View.VISIBLE
                    binding.ivLoading.visibility = View.GONE
                    binding.tvRefresh.isEnabled = false
                    binding.tvRefresh.setDrawableTop(R.drawable.ic_refresh_line_detail, R.color.translucence_fill)
                    binding.ivLoading.tag = 1
                    isGetData = false
                    if (binding.lottieView.isAnimating) {
                        binding.lottieView.cancelAnimation()
                    }
                }
            }
        } else {
            binding.layoutRefresh.visibility = View.GONE
            binding.ivLoading.visibility = View.GONE
        }
    }

    fun arriveNotify() {
        val adapterList = arrayListOf<LineDetailStation>()
        // currDirection + 1 maps directions 0, 1 and 2 onto the same three lists setDirection
        // uses; nothing opens when the list for the direction is missing or empty.
        when (viewModel.currDirection + 1) {
            1 -> {
                viewModel.lineDetail?.zhans?.qcStationList?.apply {
                    if (isNotEmpty()) adapterList.addAll(this)
                }
            }
            2 -> {
                viewModel.lineDetail?.zhans?.hcStationList?.apply {
                    if (isNotEmpty()) adapterList.addAll(this)
                }
            }
            3 -> {
                viewModel.lineDetail?.zhans?.hxStationList?.apply {
                    if (isNotEmpty()) adapterList.addAll(this)
                }
            }
        }
        if (adapterList.isNotEmpty()) {
            startActivity(Intent(activity, ArriveNotifyChooseActivity::class.java).apply {
                putExtra(LineDetailStation::class.java.simpleName, adapterList)
            })
        }
    }

    /**
     * True from the first move of a panel drag until its release.
     */
    private var moved: Boolean = false

    fun changeSlidingState(slidingState: Int, animated: Boolean) {
        // 1 targets layoutInfo's height, 2 targets the content height minus the header height, and
        // any other value targets 0, which slideTo clamps up to anchorTopY. movedDistanceY is set
        // to the target before any sliding.
        this.movedDistanceY = when (slidingState) {
            1 ->
                binding.layoutInfo.height
            2 ->
                screenHeight - binding.layoutHeader.height
            else ->
                0
        }
        if (animated) {
            slideWitchAnimation(this.movedDistanceY)
        } else {
            slideTo(this.movedDistanceY)
        }

    }


    /**
     * translationY 只是代表实际应该移动的距离y
     */
    private fun slideTo(translationY: Int) {
        // Three bands by target: below the middle anchor it scrubs status bar, toolbar and title,
        // between middle and bottom it scrubs info fade, toolbar alpha, operate and banner, and at
        // or beyond the bottom it clamps. Landing exactly on an anchor while moved is false
        // records that anchor and refreshes the direction label.
        var translationY = translationY
        if (translationY < anchorMiddleY) {
            if (translationY < anchorTopY) translationY = anchorTopY
            setTouchInterceptionLayoutHeight(translationY)
            //按照当前进度应该有的动画进度
            val progress =
                (translationY - anchorTopY).toFloat() / (anchorMiddleY - anchorTopY)
            //逆时间线
            animatorStatusBar.currentPlayTime = (animatorStatusBar.duration * (1 - progress)).toLong()
            animatorToolbar.currentPlayTime = (animatorToolbar.duration * (1 - progress)).toLong()
            animatorToolbarTitle.currentPlayTime = (animatorToolbarTitle.duration * progress).toLong()


            // layoutInfo is offset by its own height from the panel position, so its bottom edge
            // follows the panel.
            translateLayoutInfoY(translationY - binding.layoutInfo.height)

            // !moved separates settling, from an animation or changeSlidingState, from passing
            // through during a drag; only settling records the anchor and refreshes the label.
            if (translationY == anchorTopY && !this.moved) {
                this.anchor = 0
                //一般来说只是校正位置没有真正的执行滚动
                setDirection(viewModel.currDirection, false, 0)
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            } else if (translationY == anchorTopY) {
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            }

        } else if (translationY >= anchorMiddleY && translationY < getAnchorBottonY()) {
            setTouchInterceptionLayoutHeight(translationY)
            //按照当前进度应该有的动画进度
            val progress = (translationY.toFloat() - binding.layoutInfo.height) / (getAnchorBottonY() - binding.layoutInfo.height)
            translateLayoutInfoY(((translationY - binding.layoutInfo.height) * (1 + progress)).toInt())
            //逆时间线
            animatorLayoutInfoDownAlpah.currentPlayTime =
                (animatorLayoutInfoDownAlpah.duration * (1 - progress)).toLong()

            // The toolbar becomes visible again when the panel leaves the bottom anchor, before
            // its alpha is scrubbed.
            if (binding.toolbar.visibility == View.INVISIBLE) {
                binding.toolbar.visibility = View.VISIBLE
            }
            //逆时间线
            animatorToolbarAlpha.currentPlayTime = (animatorToolbarAlpha.duration * (1 - progress)).toLong()


            animatorLayoutOperate.currentPlayTime = (animatorLayoutOperate.duration * progress).toLong()


            // The banner animator is scrubbed only while the banner is visible.
            if (binding.layoutAdBannerContainer.root.visibility == View.VISIBLE) {
                animatorVgADContainer.currentPlayTime = (animatorVgADContainer.duration * progress).toLong()
            }

            if (translationY == anchorMiddleY && !this.moved) {
                this.anchor = 1
                binding.toolbar.visibility = View.VISIBLE
                //一般来说只是校正位置没有真正的执行滚动
                setDirection(viewModel.currDirection, false, 0)
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            } else {
                binding.layoutHeader.visibility = View.GONE
                if (binding.btnChangeDirection.visibility == View.VISIBLE) {
                    binding.btnChangeDirection.visibility = View.INVISIBLE
                }
            }

        } else if (translationY >= getAnchorBottonY()) {
            // Beyond the bottom anchor the panel stops at the anchor; the animators keep the
            // values set when the panel left the middle band.
            setTouchInterceptionLayoutHeight(getAnchorBottonY())
            if (translationY == getAnchorBottonY() && !this.moved) {
                // Settling at the bottom hides the toolbar and shows the header with its swap
                // button.
                this.anchor = 2
                binding.toolbar.visibility = View.INVISIBLE
                //一般来说只是校正位置没有真正的执行滚动
                setDirection(viewModel.currDirection, false, 0)
                binding.layoutHeader.visibility = View.VISIBLE
                if (binding.btnChangeDirection.visibility == View.INVISIBLE) {
                    binding.btnChangeDirection.visibility = View.VISIBLE
                }
            } else if (translationY >= getAnchorBottonY()) {
                binding.layoutHeader.visibility = View.VISIBLE
                if (binding.btnChangeDirection.visibility == View.INVISIBLE) {
                    binding.btnChangeDirection.visibility = View.VISIBLE
                }

            }
        }
    }


    /**
     * 使用Animator滑动到目标位置
     *
     * @param toY  目标y坐标
     */
    private fun slideWitchAnimation(toY: Int) {

        // Runs a 300 ms decelerating animation from the panel's current translation to toY,
        // passing each frame through slideTo so all scrubbing follows. By the time frames arrive
        // after a release, moved has been cleared, so the last frame at toY records the anchor.
        val fromY = binding.layoutTouchInterception.translationY.toInt()

        // Same position: returns without calling slideTo, so neither the anchor nor the label is
        // updated.
        if (fromY == toY) {
            return
        }
        val slideAnimator = ValueAnimator.ofInt(fromY, toY).setDuration(300)
        slideAnimator.interpolator = DecelerateInterpolator()
        slideAnimator.addUpdateListener { animation ->
            val y = animation.animatedValue as Int
            slideTo(y)
        }

        slideAnimator.start()

    }

    /**
     * 松手后自动按照锚点粘贴滚动
     */
    private fun stickToAnchors() {
        // At or above the middle anchor, a downward drag goes to the middle and an upward drag to
        // the top; between middle and bottom, down opens the map and up returns to the middle.
        // Example: top 200, middle 800, release at 600 after moving down goes to the middle. With
        // slideUpOrDown -1 nothing moves.
        if (movedDistanceY <= anchorMiddleY) {
            when (slideUpOrDown) {
                1 -> {
                    changeSlidingState(1, true)
                    isShowMapUi = false
                }
                0 -> {
                    changeSlidingState(0, true)
                    isShowMapUi = false
                }
            }

        } else if (movedDistanceY > anchorMiddleY && movedDistanceY <= getAnchorBottonY()) {
            when (slideUpOrDown) {
                1 -> {
                    MobclickAgent.onEvent(activity, "v15click_26")
                    changeSlidingState(2, true)
                    isShowMapUi = true
                }
                0 -> {
                    changeSlidingState(1, true)
                    isShowMapUi = false
                }
            }
        }
    }

    /**
     * Subtracted from the content height to give the bottom anchor; while it is 0 the bottom
     * anchor equals the full content height.
     */
    var headerHeight = 0

    /**
     * Top anchor of the sliding layout: just below the status bar and the toolbar.
     */
    internal val anchorTopY: Int get() = statusbarHeight + binding.toolbar.height

    /**
     * Bottom anchor: content height minus headerHeight, so that much room is left below the panel
     * top.
     */
    private fun getAnchorBottonY(): Int = screenHeight - headerHeight

    /**
     * Height of the content view, not of the display; it is 0 until the first layout.
     */
    private val screenHeight: Int
        get() {
            return findViewById<ViewGroup>(android.R.id.content).height
        }

    override fun onScrollChanged(
        scrollY: Int,
        firstScroll: Boolean,
        dragging: Boolean
    ) {
    }

    override fun onDownMotionEvent() {}

    private fun translateLayoutInfoY(translationY: Int) {
        binding.layoutInfo.translationY = translationY.toFloat()
    }

    /**
     * Moves the panel by setting the touch layer's translationY, the value that onMoveMotionEvent
     * and slideWitchAnimation read back.
     */
    internal fun setTouchInterceptionLayoutHeight(translationY: Int) {
        binding.layoutTouchInterception.translationY = translationY.toFloat()
    }

    /**
     * Granted: requests a location fix at once. Denied: shows the permission dialog, whose
     * follow-up is handled by CheckLocatePermissionCallback.
     */
    fun checkLocatePermission() {
        val denyPermissions =
            PermissionUtils.checkPermissions( this.activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (denyPermissions.isEmpty()) {
            // 申请过位置权限
            viewModel.bdLocateModule.requestLocation()
        } else {  // 未权限
            val dialog: AppPermissionDialog = AppPermissionDialog()
            dialog.addView(0)
            dialog.setCallback(CheckLocatePermissionCallback(this))
            dialog.show(supportFragmentManager, this.activity.localClassName)
        }
    }

    /**
     * Granted with GPS on opens the station chooser; granted with GPS off shows
     * LocationSettingDialog tagged ArriveNotifyDialogIdentity; denied shows the permission dialog
     * handled by ArriveNotifyCallback.
     */
    private fun addArriveNotify() {
        val denyPermissions =
            PermissionUtils.checkPermissions( this.activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (denyPermissions.isEmpty()) { // 申请过位置权限
            if (isOpenGps()) {
                arriveNotify()
            } else {
                LocationSettingDialog.newInstance(ArriveNotifyDialogIdentity)
                    .show(supportFragmentManager, "")
            }
        } else {
            val dialog: AppPermissionDialog = AppPermissionDialog()
            dialog.addView(0)
            dialog.setCallback(ArriveNotifyCallback(this))
            dialog.show(supportFragmentManager, this.activity.localClassName)
        }
    }

    /**
     * While the map is shown, Back returns the panel to the middle anchor instead of finishing.
     */
    override fun onBackPressed() {
        if (isShowMapUi) {
            changeSlidingState(1, true)
            isShowMapUi = false
        } else {
            super.onBackPressed()
        }
    }

    fun showNotNetwork() {
        binding.containerNotNetwoek.visibility = View.VISIBLE
        val backView = binding.containerNotNetwoek.findViewById<ImageView>(R.id.iv_Back)
        val reloadBtn = binding.containerNotNetwoek.findViewById<Button>(R.id.btn_Reload)
        // Back finishes the activity and reload repeats the line detail request, both throttled to
        // one tap per 500 ms.
        DisposedManager.addDisposed(this.activity.localClassName, backView
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                })
        DisposedManager.addDisposed(this.activity.localClassName, reloadBtn
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.requestLineDetail()
                })
    }

    fun hideNotNetwork() {
        binding.containerNotNetwoek.visibility = View.GONE
    }

    fun setMyLocationData(myLocData: MyLocationData) {
        // Sets the map's location data, which onDirectorChanged later copies with a new heading.
        binding.mv.map.setMyLocationData(myLocData)
    }

}
