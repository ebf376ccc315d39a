/*
 * Shows one transit station's details, and switches to a Baidu map mode for its platforms, nearby
 * metro stations and walking routes. onCreate restores the Station into
 * StationDetailActivityViewModel; the view model loads data and calls back into the public
 * show/switch methods here to draw markers, routes and panels. Detail mode and map mode share the
 * same layout: switchToMapUI and switchToDetailUI slide views out or back in, and isShowMapUi
 * records which mode is active for back handling and resume. Click streams are registered with
 * DisposedManager under tag, and map marker clicks go through the single markerListener, which is
 * swapped whenever markers are redrawn.
 */
package cn.zaltador.main.ui.station

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import biz.laenger.android.vpbs.BottomSheetUtils
import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.baidu.LocationAndStationOverlay
import cn.zaltador.main.common.baidu.WalkingRouteOverlay
import cn.zaltador.main.common.widget.CustomRelativePopupWindow
import cn.zaltador.main.common.widget.MapAdView
import cn.zaltador.main.common.widget.SimpleAnimationListener
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.databinding.ActivityStationDetailBinding
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.MetroStation
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.search.SearchTransferActivity
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.nex3z.flowlayout.FlowLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class StationDetailActivity : AppActivity(), LocationDirector.Listener {
    lateinit var binding: ActivityStationDetailBinding
    lateinit var viewModel: StationDetailActivityViewModel
    lateinit var rxPermissions: RxPermissions
    /**
     * Set to this instance's toString() in onCreate, so each activity instance has its own key for
     * DisposedManager subscriptions.
     */
    lateinit var tag: String
    /**
     * Kept so the previous marker click handler can be removed before showStationMarker or
     * showNearbyMetroMarker installs a new one.
     */
    private var markerListener: BaiduMap.OnMarkerClickListener? = null
    /**
     * Null means viewModel.isFavourite() found no favourite record; initToolbar chooses the filled
     * or outlined star from it.
     */
    var favouriteId: String? = null
    /**
     * True while the map mode is showing; onBackPressed and onResume branch on it, and callers of
     * switchToDetailUI reset it.
     */
    var isShowMapUi = false
    var tempMarker: Marker? = null
    var d: Disposable? = null              //地图被触摸时取消
    /**
     * Passed to bdLocateModule.setSpanTime before the repeated location requests made in map mode.
     */
    private val REQUEST_LOCATION_TIME = 10000


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MobclickAgent.onEvent(this, "v15click_101")
        tag = toString()
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_station_detail)
        viewModel = StationDetailActivityViewModel(activity as StationDetailActivity)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(this)
        locDirector = LocationDirector(activity)
        locDirector.setListener(this)
        // On a fresh launch the station comes from the intent; after recreation it comes from the
        // bundle written by onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            viewModel.station = intent.getSerializableExtra(Station::class.java.simpleName) as Station?
        } else {
            viewModel.station = savedInstanceState.getSerializable(Station::class.java.simpleName) as Station?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key as onCreate reads, so the station survives process or configuration recreation.
        outState.putSerializable(Station::class.java.simpleName, viewModel.station)
    }

    override fun onResume() {
        super.onResume()
        // Location updates restart on resume only in map mode; onPause always stops them, so
        // detail mode does not locate in the background.
        if (isShowMapUi) {
            viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
            viewModel.bdLocateModule.requestLocation()
        }
        locDirector.start()
    }

    override fun onPause() {
        super.onPause()
        viewModel.bdLocateModule.stop()
        locDirector.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mv.onDestroy()
        viewModel.destory()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the UMeng share SDK so share flows started from this screen receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        binding.mv.showZoomControls(false)
        binding.mv.showScaleControl(false)
        binding.mv.setLogoPosition(LogoPosition.logoPostionRightTop)
        binding.mv.map.isMyLocationEnabled = true
        binding.mv.map.uiSettings.isOverlookingGesturesEnabled = false
        binding.mv.map.isBuildingsEnabled=false
        binding.mv.map.uiSettings.isCompassEnabled = false

        // Both location colours are transparent, so the location marker is drawn without a visible
        // accuracy circle.
        binding.mv.map.setMyLocationConfiguration(MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null,
                ContextCompat.getColor(activity, R.color.transparent), ContextCompat.getColor(activity, R.color.transparent)))
        // Any touch on the map disposes d, stopping whatever pending work was stored there.
        binding.mv.map.setOnMapTouchListener(BaiduMap.OnMapTouchListener { d?.dispose() })
        initToolbar()
        viewModel.requestStationDetail()
        // Needs viewModel from onCreate, which is why setup reads the view model only after
        // onCreate has created it.
        viewModel.adModule.showTrainAdOnMap(activity, binding.root as ViewGroup)
        tintDrawable(activity, binding.BtnSetStart.compoundDrawables[0], R.color.default_icon_color)
        tintDrawable(activity, binding.BtnSetEnd.compoundDrawables[0], R.color.default_icon_color)
        tintDrawable(activity, binding.BtnNearbySubway.compoundDrawables[0], R.color.default_icon_color)
        tintDrawable(activity, binding.BtnRemind.compoundDrawables[0], R.color.default_icon_color)
        // Index 2 of compoundDrawables is the end (right) drawable; the four buttons above tint
        // their start drawable at index 0.
        tintDrawable(activity, binding.tvCorrect.compoundDrawables[2], R.color.default_icon_color)
        initClickView()


        binding.rv.setMargin(top = binding.layoutStationDetail.height)
        viewModel.showBannerAD(binding.layoutAdBannerContainer.root as ViewGroup)
        // When the app is not online the platform correction entry points are hidden, so
        // go2PlatformLocationCorrect cannot be reached.
        if (!AppPrefs.isOnline()) {
            binding.tvCorrect.visibility = View.GONE
            binding.btnSubmiCorrectt.visibility = View.GONE
        }
        // The bottom sheet is set up before the ViewPager listener so page selections can drive
        // the sheet's map content.
        initPlatformBottomSheet()
        initPlatformVp()
    }

    fun showTitle() {
        binding.tvTitle.text = viewModel.station?.zhan
        // The title layout listener receives this activity, so it can adjust the screen once the
        // detail header has been measured.
        binding.layoutStationDetail.viewTreeObserver.addOnGlobalLayoutListener(StationDetailTitleGlobalLayoutListener(binding.layoutStationDetail, this))
    }

    /**
     * 初始化点击事件
     */
    private fun initClickView() {
        // throttleFirst keeps only the first click in each 500 ms window, so a double tap starts
        // SearchTransferActivity once.
        DisposedManager.addDisposed(tag, binding.BtnSetStart.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe{
            MobclickAgent.onEvent(activity, "v15click_37")
            val result = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, viewModel.station)
            val intent = Intent(activity, SearchTransferActivity::class.java)
            intent.putExtra(SearchResult::class.java.simpleName, result)
            // The start button sends StartOrEnd 2 with SetWhich 1; the end button below sends the
            // reverse pair, with the same SearchResult.
            intent.putExtra("StartOrEnd", 2)
            intent.putExtra("SetWhich", 1)
            startActivity(intent)
        })
        DisposedManager.addDisposed(tag, binding.BtnSetEnd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe{
            MobclickAgent.onEvent(activity, "v15click_38")
            val result = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, viewModel.station)
            val intent = Intent(activity, SearchTransferActivity::class.java)
            intent.putExtra(SearchResult::class.java.simpleName, result)
            intent.putExtra("StartOrEnd", 1)
            intent.putExtra("SetWhich", 2)
            startActivity(intent)
        })

        DisposedManager.addDisposed(tag, binding.BtnNearbySubway.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_39")
            // The network check runs before the list check, so with no connection the user sees
            // the network toast even if nearby stations were loaded.
            if (!NetworkUtil.isNetworkConnected(activity)) {
                showAppToast("糟糕，网络出现问题")
                return@subscribe
            }
            if (viewModel.nearbyMetroList.isEmpty()){
                showAppToast("附近暂无地铁站")
            }else{
                showNearbyMetroMarker()
            }
        })

        DisposedManager.addDisposed(tag, binding.BtnRemind.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe{
            MobclickAgent.onEvent(activity, "v15click_40")
            addArriveNotify()
        })

        binding.btnBackToDetail.setImageDrawable(tintDrawable(activity, binding.btnBackToDetail.drawable, R.color.default_icon_color))
        // throttleLast emits the last click at the end of each window, so the switch back runs
        // after a short delay instead of at once.
        DisposedManager.addDisposed(tag, binding.btnBackToDetail.clicks().throttleLast(300L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            switchToDetailUI()
            isShowMapUi = false
        })
        DisposedManager.addDisposed(tag, binding.btnLocate.clicks().throttleLast(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe  {
            // Clears any walking route from a previous platform before the view model is told to
            // show location plus platform.
            resetData()
            viewModel.isShowLocationAndPlatform = true
            checkLocatePermission()
        })

        DisposedManager.addDisposed(tag, binding.subwayLocationBtn.clicks().throttleLast(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            // The two flags are set in opposite directions from btnLocate, so the next location
            // result is shown against all nearby stations.
            viewModel.showCurLocationAndAllStation = true
            viewModel.isShowLocationAndPlatform = false
            checkLocatePermission()
        })

        DisposedManager.addDisposed(tag, binding.tvLookWalkRoute.clicks().throttleLast(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            // The label is selected while the route is hidden, matching the initial state set in
            // showLookWalkRoute.
            viewModel.isShowWalkRoute = !viewModel.isShowWalkRoute
            binding.tvLookWalkRoute.isSelected = !viewModel.isShowWalkRoute
            binding.tvLookWalkRoute.text = "${if (viewModel.isShowWalkRoute) "关闭" else "查看"}步行线路"
            if (viewModel.isShowWalkRoute) {
                viewModel.walkOverlay?.addToMap()
                // walkDistance comes from showLookWalkRoute: 1 zooms to 18, 2 to 17, 3 to 15; 0
                // leaves the camera alone. currPlatformLatLng is set by showStationMarker before
                // the route button becomes visible.
                when (viewModel.walkDistance) {
                    1 -> showCenterPoint(viewModel.currPlatformLatLng!!, 18f)
                    2 -> showCenterPoint(viewModel.currPlatformLatLng!!, 17f)
                    3 -> showCenterPoint(viewModel.currPlatformLatLng!!, 15f)
                }
            } else {
                viewModel.walkOverlay?.removeFromMap()
            }
        })

        DisposedManager.addDisposed(tag, binding.tvCorrect.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe  {
            go2PlatformLocationCorrect()
        })

        DisposedManager.addDisposed(tag, binding.btnSubmiCorrectt.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe  {
            go2PlatformLocationCorrect()
        })
    }

    private fun go2PlatformLocationCorrect() {
        // The correction screen opens only when both the platform at currentItem and its line
        // list are present.
        val tPlatform = viewModel.platformList.getOrNull(binding.vp.currentItem)
        val tPlatformLines = viewModel.platformLineMap[tPlatform?.tid]
        if (tPlatform != null && tPlatformLines != null) {
            val intent = Intent(activity, PlatformLocationCorrectActivity::class.java)
            intent.putExtra("platform", tPlatform)
            // The line list is converted to an array for the intent extra.
            intent.putExtra("platform_lines", tPlatformLines.toTypedArray())
            startActivity(intent)
        }
    }

    fun checkLocatePermission() {
        val unGrantedPermissions = PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        // Three outcomes: permission granted and GPS on requests a location; GPS off opens the
        // location settings dialog; permission missing opens AppPermissionDialog, whose callback
        // holds this activity.
        if (unGrantedPermissions.isEmpty()) {
            if (isOpenGps()) {
                viewModel.bdLocateModule.requestLocation()
            }else{
                LocationSettingDialog.newInstance(StationDetailCheckLocatePermissionLambda).show(supportFragmentManager, "")
            }
        }else{
            AppPermissionDialog().apply { addView(0); setCallback(StationDetailCheckLocatePermissionCallback(this@StationDetailActivity)); show(supportFragmentManager, this@StationDetailActivity.activity.localClassName) }
        }
    }

    fun setMyLocationData(myLocData: MyLocationData){
        binding.mv.map.setMyLocationData(myLocData)
    }
    private fun getBottomSheetPlatform(): ViewPagerBottomSheetBehavior<LinearLayout>? {
        return ViewPagerBottomSheetBehavior.from(binding.bottomSheetPlatform)
    }

    private fun initPlatformBottomSheet() {
        BottomSheetUtils.setupViewPager(binding.vp)
        // Any drag moves the sheet straight back to collapsed, so the user cannot pull the
        // platform sheet open or shut by hand.
        getBottomSheetPlatform()!!.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    getBottomSheetPlatform()!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    /**
     * Toolbar and detail header slide up while the list and banner slide down, each over 500 ms,
     * and each view is set GONE only when its animation ends. Without the bottom sheet, the subway
     * info panel appears after the toolbar animation, and only when online.
     */
    fun switchToMapUI(isShowBottomSheet: Boolean) {
        // A visible coordinates-missing popup is anchored to the toolbar, so it is dismissed
        // before the toolbar slides away.
        popWinLocLack?.dismiss()
        popWinLocLack = null
        binding.toolbar.animate().translationY(-binding.toolbar.height.toFloat()).setDuration(500L).setInterpolator(AccelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.toolbar.visibility = View.GONE
                        if (!isShowBottomSheet && AppPrefs.isOnline()) {
                            binding.subwayInfoLayout.visibility = View.VISIBLE
                        }
                    }
                }).start()

        binding.layoutStationDetail.animate().translationY(-binding.layoutStationDetail.height.toFloat()).setDuration(500L).setInterpolator(AccelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.layoutStationDetail.visibility = View.GONE
                    }
                }).start()
        binding.rv.animate().translationY(binding.root.height.toFloat()).setDuration(500L).setInterpolator(AccelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.rv.visibility = View.GONE
                    }
                }).start()

        if (viewModel.isBannerShow) {
            binding.layoutAdBannerContainer.root.animate().translationY(binding.root.height.toFloat()).setDuration(500L).setInterpolator(AccelerateInterpolator())
                    .setListener(object : SimpleAnimationListener() {
                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            binding.layoutAdBannerContainer.root.visibility = View.GONE
                        }
                    }).start()
        }
        if (isShowBottomSheet) {
            binding.bottomSheetPlatform.visibility = View.VISIBLE
            // In platform mode the location result must not be combined with the platform view, so
            // the flag is cleared before the location request.
            viewModel.isShowLocationAndPlatform = false
            viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
            viewModel.bdLocateModule.requestLocation()
            // Redraws markers for the page already selected, because onPageSelected does not fire
            // for a page that is already current.
            setCurrPlatformPage(binding.vp.currentItem)
        }
    }

    /**
     * Shared by the locate button, page changes and the return to detail; it removes the walking
     * overlay and hides the route toggle so a route never outlives its platform.
     */
    private fun resetData() {
        viewModel.isShowWalkRoute = false
        viewModel.walkOverlay?.removeFromMap()
        viewModel.walkOverlay = null
        viewModel.isSearchPlatformWalkRoute = false
        binding.tvLookWalkRoute.visibility = View.GONE
    }

    /**
     * 切换回站点详情界面
     */
    fun  switchToDetailUI(){
        // Clearing the map removes every marker and overlay; showStationMarker or
        // showNearbyMetroMarker redraw them on the next switch to the map.
        binding.mv.map.clear()
        // Each view is made VISIBLE when its 400 ms animation starts, reversing switchToMapUI,
        // which hides views only when theirs end.
        binding.toolbar.animate().translationY(0f).setDuration(400).setInterpolator(DecelerateInterpolator()).setListener(object : SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                binding.toolbar.visibility = View.VISIBLE
            }
        }).start()
        binding.layoutStationDetail.animate().translationY(0f).setDuration(400).setInterpolator(DecelerateInterpolator()).setListener(object : SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                binding.layoutStationDetail.visibility = View.VISIBLE
            }
        }).start()
        binding.rv.animate().translationY(0f).setDuration(400).setInterpolator(AccelerateInterpolator()).setListener(object : SimpleAnimationListener() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                binding.rv.visibility = View.VISIBLE
            }
        }).start()

        if (viewModel.isBannerShow) {
            binding.layoutAdBannerContainer.root.animate().translationY(0f).setDuration(400).setInterpolator(AccelerateInterpolator()).setListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    binding.layoutAdBannerContainer.root.visibility = View.VISIBLE
                }
            }).start()
        }

        binding.bottomSheetPlatform.visibility = View.GONE
        binding.subwayInfoLayout.visibility = View.GONE
        binding.btnLocate.visibility = View.GONE
        binding.ivAd.visibility = View.GONE
        binding.tvLookWalkRoute.visibility = View.GONE
        binding.layoutPlatformEmpty.visibility = View.GONE
        // Stops location updates that switchToMapUI or onResume started for map mode.
        viewModel.bdLocateModule.stop()
        resetData()
    }
    fun initPlatformVp(){
        // Keeps every page alive, so swiping never rebuilds platform pages.
        binding.vp.offscreenPageLimit=viewModel.itemsVp.size
        binding.vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int)
            {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int)
            {}
            override fun onPageSelected(position: Int) {
                setCurrPlatformPage(position)
            }
        })
    }

    private fun setCurrPlatformPage(page: Int){
        // With no platforms nothing is drawn, so page changes before data arrives do nothing.
        if (viewModel.platformList.isNotEmpty()){
            resetData()
            showStationMarker(page)
            binding.tvPlatformName.text= viewModel.platformList[page].tName
            // Names longer than 50 characters drop to 18sp; shorter names use 20sp.
            if (viewModel.platformList[page].tName.length>50){
                binding.tvPlatformName.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f)
            }else{
                binding.tvPlatformName.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f)
            }
            // Counter is one-based: page 0 of 3 platforms reads "1/3".
            binding.tvNum.text="${page+1}/${viewModel.platformList.size}"
            // The label depends on whether the platform already has coordinates: "纠错" when it
            // does, "完善" when it does not.
            binding.tvCorrect.text = if (viewModel.isPlatformHasLocation(page)) "纠错" else "完善"
        }
    }

    override fun onDirectorChanged(director: Float) {
        // Only updates when a location fix exists; the new data copies every field from the
        // current fix and replaces only the compass direction.
        binding.mv.map.locationData?.apply{
            binding.mv.map.setMyLocationData(MyLocationData.Builder()
                    .longitude(this.longitude).latitude(this.latitude)
                    .direction(director).accuracy(this.accuracy).satellitesNum(this.satellitesNum)
                    .speed(this.speed).build())
        }
    }

    /**
     * 显示某一站台的坐标
     */
    fun showStationMarker(position: Int){
        // Removed before clear() and re-added at the end, so exactly one marker handler is active
        // for the platform markers.
        markerListener?.let {
            binding.mv.map.removeMarkerClickListener(it)
        }
        binding.mv.map.clear()
        var points = arrayListOf<OverlayOptions>()

        viewModel.platformList.forEachIndexed { index, station ->
            val ll = LatLng(station.yzhanD, station.xzhanD)
            val bundle = Bundle()
            // The list index goes in the marker's extra info so the click handler can map a marker
            // back to its ViewPager page.
            bundle.putInt("index", index)

            // The selected platform gets the highlighted icon and zIndex 5, so it draws above
            // neighbouring markers that overlap it.
            val option = if (position==index){
                MarkerOptions().position(ll)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_baidu_location_choose)).extraInfo(bundle).zIndex(5)
            }else{
                MarkerOptions().position(ll)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_baidu_location_blue)).extraInfo(bundle)
            }
            points.add(option)
        }

        if (viewModel.isPlatformHasLocation(position)){
            binding.layoutPlatformEmpty.visibility = View.GONE
            // The locate button and map ad appear 500 ms later; the timer is registered under tag
            // so it is disposed with the other subscriptions.
            DisposedManager.addDisposed(tag, Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe{
                binding.btnLocate.visibility = View.VISIBLE
                binding.ivAd.visibility=View.VISIBLE
                binding.ivAd.config(MapAdView.TYPE_SITE)
            })
        }else{
            binding.layoutPlatformEmpty.visibility = View.VISIBLE
            binding.btnLocate.visibility = View.GONE
            binding.ivAd.visibility=View.GONE
        }
        binding.mv.map.addOverlays(points)
        showCenterPoint(LatLng(viewModel.platformList[position].yzhanD,viewModel.platformList[position].xzhanD), 18f)
        viewModel.currPlatformLatLng = LatLng(viewModel.platformList[position].yzhanD,viewModel.platformList[position].xzhanD)
        markerListener = BaiduMap.OnMarkerClickListener {
            val index = it.extraInfo.getInt("index")
            // Setting currentItem goes through onPageSelected, which redraws markers with the
            // clicked platform highlighted.
            binding.vp.currentItem=index
            true
        }
        binding.mv.map.setOnMarkerClickListener(markerListener)
    }

    /**
     * 将覆盖物显示在位置中心
     */
    fun showCenterPoint(latLng: LatLng, zoomSize: Float) {
        // The target point is centred horizontally and in the area above a 150dp bottom strip:
        // with content 1080x1920 px and density 3, 150dp is 450 px and the point is (540, 735).
        val mapStatus = MapStatus.Builder()
                .target(latLng)
                .zoom(zoomSize)
                .targetScreen(Point(getScreenWidth() / 2, (getScreenHeight() - UnitUtil.dp2px(activity, 150f)) / 2))
                .build()
        binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus), 600)
    }

    /**
     * Measures the activity content view rather than the physical display, so both values are 0
     * until layout has run.
     */
    fun getScreenHeight(): Int { return findViewById<ViewGroup>(android.R.id.content).height }
    fun getScreenWidth(): Int { return findViewById<ViewGroup>(android.R.id.content).width }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(tag, binding.toolbar.navigationClicks().subscribe {
            this@StationDetailActivity.finish()
        })
        if (null != navigationIcon) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
        }
        binding.toolbar.inflateMenu(R.menu.station_detail)
        val toolbarMenuCollect = binding.toolbar.menu.findItem(R.id.menu_Collect)

        // Read once when the toolbar is built, so the star shows the favourite state at that
        // moment.
        favouriteId = viewModel.isFavourite()
        if (null != favouriteId) {
            val favouriteFull = ContextCompat.getDrawable(activity, R.drawable.ic_star_24dp)
            favouriteFull?.let {
                setFavouriteStatus(toolbarMenuCollect, it, true)
            }
        } else {
            val favouriteEmpty = ContextCompat.getDrawable(activity, R.drawable.ic_star_stroke_24dp)
            favouriteEmpty?.let {
                setFavouriteStatus(toolbarMenuCollect, it, false)
            }
        }
        DisposedManager.addDisposed(tag, binding.toolbar.itemClicks().subscribe(StationDetailInitToolbarMenuConsumer(this)))
        // The map menu entry is shown only when the online config value is exactly "1"; the
        // default empty string hides it.
        val isOpenStationMap=OnlineConfigModule.getOnlineConfig(activity,"Is_Open_StationMap","") as String
        binding.toolbar.menu.findItem(R.id.menu_Map).isVisible="1"==isOpenStationMap
    }

    /**
     * 设置当前收藏状态
     */
    fun setFavouriteStatus(toolbarMenuCollect: MenuItem, drawable: Drawable, isFavourite: Boolean) {
        // On Lollipop and above the icon is tinted with setTint; older versions mutate the
        // drawable first, so the colour filter does not affect other users of the same resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbarMenuCollect.icon = drawable
            toolbarMenuCollect.icon.setTint(if (isFavourite) ColorUtils.getColor(R.color.favourite) else ColorUtils.getColor(R.color.default_icon_color))
        } else {
            drawable.mutate().setColorFilter(ColorUtils.getColor(if (isFavourite) R.color.favourite else R.color.default_icon_color), PorterDuff.Mode.SRC_IN)
            toolbarMenuCollect.icon = drawable
        }
    }

    override fun onBackPressed() {
        // In map mode back returns to the detail layout instead of closing the screen.
        if (isShowMapUi){
            switchToDetailUI()
            isShowMapUi = false
        }else{
            super.onBackPressed()
        }
    }

    /**
     * 展示附近地铁站
     */
    fun showNearbyMetroMarker(){
        markerListener?.let {
            binding.mv.map.removeMarkerClickListener(it)
        }
        binding.mv.map.clear()
        var points = arrayListOf<OverlayOptions>()
        // Expects a non-empty nearbyMetroList; the nearby button shows a toast instead of calling
        // here when it is empty. The first station, which gets the large icon, is the one whose
        // route and info are shown first.
        viewModel.nearbyMetroList.forEachIndexed { index, station ->
            val ll = LatLng(station.lat, station.lon)
            // Each marker icon is drawn from an inflated layout showing the station name.
            val option = MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromView(
                layoutInflater.inflate(R.layout.layout_map_metro_info_pop,null).apply {
                    val iv=this.findViewById<ImageView>(R.id.metroIv)
                    if (index==0){
                        iv.setImageResource(R.drawable.ic_map_metro_big)
                    }else{
                        iv.setImageResource(R.drawable.ic_map_metro)
                    }
                    this.findViewById<TextView>(R.id.tvTitle).text=station.name
                }
            ))
            points.add(option)
        }
        binding.mv.map.addOverlays(points)
        showStartInfoWindow()
        // Requests the walking route to station 0 straight away, matching the large icon and the
        // info panel filled at the end.
        viewModel.searchWalkRoutePlan(0, true)
        markerListener = BaiduMap.OnMarkerClickListener { marker ->
           for (i in viewModel.nearbyMetroList.indices) {
               // A marker is matched to its station by exact coordinate equality, since these
               // markers carry no index.
               if (viewModel.nearbyMetroList[i].lat== marker.position.latitude&& viewModel.nearbyMetroList[i].lon== marker.position.longitude) {
                   // All markers are rebuilt so that only the clicked station has the large icon;
                   // the map is cleared and refilled, the old location overlay removed, and a
                   // route for station i is requested.
                   points.clear()
                   viewModel.nearbyMetroList.forEachIndexed { index, station ->
                       val ll = LatLng(station.lat, station.lon)
                       val option = MarkerOptions().position(ll)
                               .icon(BitmapDescriptorFactory.fromView(
                                       layoutInflater.inflate(R.layout.layout_map_metro_info_pop,null).apply {
                                           val iv=this.findViewById<ImageView>(R.id.metroIv)
                                           if (index==i){
                                               iv.setImageResource(R.drawable.ic_map_metro_big)
                                           }else{
                                               iv.setImageResource(R.drawable.ic_map_metro)
                                           }
                                           this.findViewById<TextView>(R.id.tvTitle).text=station.name
                                       }
                               ))
                       points.add(option)
                   }
                   binding.mv.map.clear()
                   binding.mv.map.addOverlays(points)
                   locationStationOverlay?.removeFromMap()
                   viewModel.searchWalkRoutePlan(i)
                   setSubwayInfoOnMapStatus(viewModel.nearbyMetroList[i])
               }
           }
            // Returning true consumes the click, so the map does not run its default marker
            // handling.
            true
        }
        binding.mv.map.setOnMarkerClickListener (markerListener)
        setSubwayInfoOnMapStatus(viewModel.nearbyMetroList[0])
    }

    fun getScaleAnimation(): Animation {
       // Scales from 1x to 1.2x over 1000 ms and plays once, since the repeat count is 0.
       return  ScaleAnimation(1f, 1.2f).apply {
            setDuration(1000L)

            setRepeatMode(Animation.RepeatMode.RESTART)
            setRepeatCount(0)
            setAnimationListener(StationDetailGetScaleAnimationListener())
        }
    }

    private lateinit var locDirector: LocationDirector
    private var locationStationOverlay: LocationAndStationOverlay?=null
    private var popWinLocLack: CustomRelativePopupWindow? = null
    private var popWinLocLackD: Disposable? = null

    /**
     * Offline, the subway info panel keeps its previous content; switchToMapUI also keeps it
     * hidden when offline.
     */
    private fun setSubwayInfoOnMapStatus(info: MetroStation) {
        if (AppPrefs.isOnline()) {
            binding.subwayStationNameTv.text = info.name
            binding.distanceTv.text = "距离${info.distance}米"
            addLine(binding.lineLayout, info)
        }
    }


    /**
     * Rebuilt from scratch each call. Lines are de-duplicated by busw, so two entries with the
     * same busw give one chip, and the first entry decides its colour.
     */
    fun addLine(flowLayout: FlowLayout, info: MetroStation) {
        flowLayout.removeAllViews()
        val added = mutableSetOf<String>()

        info.lines.forEach { line ->
            if (!added.contains(line.busw)){
                added.add(line.busw)
                val lineView = LayoutInflater.from(flowLayout.context).inflate(R.layout.layout_subway_line, flowLayout, false) as ViewGroup
                lineView.findViewById<TextView>(R.id.tv_TakeName).apply {
                    text = line.busw
                    // Only non-empty colours are parsed with Color.parseColor; otherwise the chip
                    // keeps the untinted stroke background.
                    if (!line.line_color.isNullOrEmpty()) {
                        background = tintDrawableByColor(ContextCompat.getDrawable(flowLayout.context, R.drawable.bg_rectangle_stroke_r14)!!, Color.parseColor(line.line_color), PorterDuff.Mode.ADD)
                    }
                    setTextColor(ContextCompat.getColor(flowLayout.context, R.color.white))
                }
                flowLayout.addView(lineView)
            }

        }
    }

    fun onBannerShow() {
        val root = binding.layoutAdBannerContainer.root
        // The banner listener waits for the banner root to be laid out, so it can act on the
        // banner's measured size.
        root.viewTreeObserver.addOnGlobalLayoutListener(StationDetailBannerGlobalLayoutListener(root, this))
    }

    fun onBannerClose() {
        // Only the bottom padding changes, to 12dp; the other three sides keep their current
        // values.
        binding.rv.setPadding(binding.rv.paddingLeft, binding.rv.paddingTop, binding.rv.paddingRight, UnitUtil.dp2px(activity, 12f))
    }

    private fun showStartInfoWindow(){
        viewModel.station?.let {
            val view  = layoutInflater.inflate(R.layout.layout_map_info_pop,null)
            view.findViewById<TextView>(R.id.tvTitle).text=it.tName
            // The -28dp y offset lifts the info window above the station's anchor point.
            val infoWindow = InfoWindow(view, LatLng(it.yzhanD, it.xzhanD), UnitUtil.dp2px(activity,-28f))
            binding.mv.map.showInfoWindow(infoWindow)
        }
    }


    /**
     * usage:展示附近地铁站步行路线
     * param:
     * walkingRouteResult ：不能为空
     *
     */
    fun showNearbyMetroWalkRoutePlanInMap(walkingRouteResult: WalkingRouteResult,startPoint:LatLng,endPoint:LatLng,showAllStation:Boolean=false) {
        // The overlay is not stored, so only map.clear() removes it, for example in
        // switchToDetailUI or when markers are redrawn. Only the first route line is drawn, with
        // the end icon transparent so the station marker shows through.
        val overlay=WalkingRouteOverlay(binding.mv.map)
        overlay.run {
            setStartIcon(R.drawable.ic_transfer_start)
            setEndIcon(R.drawable.transparency_overlay)
            setData(walkingRouteResult.routeLines[0])
            addToMap()
        }
        showLocationAndStation(startPoint,endPoint)
        showStartInfoWindow()
        // Opens map mode without the bottom sheet, so the subway info panel is the one shown.
        switchToMapUI(isShowBottomSheet = false)
        isShowMapUi = true
    }


    /**
     * 显示路线以及步行距离,如果路线过长或路线为空则设置隐藏步行路线布局
     */
    fun showLookWalkRoute(walkingRouteLine: WalkingRouteResult) {
        // A missing route, or a first route of distance 2000 or more, hides the toggle and sets
        // walkDistance 0, so the toggle handler does no recentering.
        if (walkingRouteLine.routeLines.isNullOrEmpty() || walkingRouteLine.routeLines[0].distance >= 2000) {
            viewModel.walkDistance = 0
            binding.tvLookWalkRoute.visibility = View.GONE
            return
        }

        // Buckets feed the zoom choice in the toggle handler: 1500 gives 3, 750 gives 2, 400 gives
        // 1.
        if (walkingRouteLine.routeLines[0].distance > 1000) {
            viewModel.walkDistance = 3
        } else if (walkingRouteLine.routeLines[0].distance > 500) {
            viewModel.walkDistance = 2
        } else {
            viewModel.walkDistance = 1
        }

        binding.tvLookWalkRoute.visibility = View.VISIBLE
        binding.tvLookWalkRoute.isSelected = true
        binding.tvLookWalkRoute.text = "查看步行线路"

        // The overlay is prepared but not added; the route toggle calls addToMap and removeFromMap
        // on it, and resetData discards it.
        viewModel.walkOverlay = WalkingRouteOverlay(binding.mv.map)
        viewModel.walkOverlay?.setStartIcon(R.drawable.transparency_overlay)
        viewModel.walkOverlay?.setEndIcon(R.drawable.transparency_overlay)
        viewModel.walkOverlay?.setData(walkingRouteLine.routeLines[0])
    }

    /**
     * 显示当前定位+站台
     */
    fun showLocationAndStation(startPoint: LatLng, endPoint: LatLng) {
        locationStationOverlay= LocationAndStationOverlay(binding.mv.map)
        locationStationOverlay?.run {
            setLocationAndStation(startPoint, endPoint)
            addToMap()
            // Fits both points into the half-width and the height left after the subway panel and
            // a 220dp margin.
            zoomToSpan(binding.mv.width / 2, (binding.mv.height - binding.subwayContentLayout.height - UnitUtil.dp2px(activity, 220f)) / 2)
        }
    }

    /**
     * 将当前位置与周边地铁站显示在地图视野内
     */
    fun showLocationAndAllStation(startPoint: LatLng) {
        var allLat = 0.0
        var allLng = 0.0
        // Starts at 1 to count startPoint, whose coordinates are added after the loop: stations at
        // latitude 30.0 and 30.2 plus a start at 30.1 give size 3 and a mean of 30.1.
        var size = 1
        viewModel.nearbyMetroList.forEach {
            if (it is MetroStation) {
                size += 1
                allLat += it.lat
                allLng += it.lon
            }
        }
        allLat += startPoint.latitude
        allLng += startPoint.longitude
        val builder = LatLngBounds.Builder()
        viewModel.nearbyMetroList.forEach {
            if (it is MetroStation) {
               builder.include(LatLng(it.lat,it.lon))
            }
        }
        builder.include(startPoint)
        // Fitting the bounds first sets a zoom that holds every point; the animation below reuses
        // that zoom minus one, so all points fit with some room.
        binding.mv.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))

        val midLatlng = LatLng(allLat / size, allLng / size)
        val mapStatus = MapStatus.Builder()
                .target(midLatlng)
                .zoom(binding.mv.map.mapStatus.zoom - 1)
                .targetScreen(Point(getScreenWidth() / 2, (binding.mv.height - binding.subwayContentLayout.height) / 2))
                .build()
        binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
    }

    /**
     * 显示网络错误
     */
    fun showNotNetwork() {
        binding.containerNotNetwoek.visibility=View.VISIBLE
        val ivBack = binding.containerNotNetwoek.findViewById<ImageView>(R.id.iv_Back)
        val btnReload = binding.containerNotNetwoek.findViewById<Button>(R.id.btn_Reload)
        // The back icon and reload button are bound each time this error view is shown; reload
        // repeats the detail request.
        DisposedManager.addDisposed(tag, ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                })
        DisposedManager.addDisposed(tag, btnReload.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.requestStationDetail()
                })
    }

    /**
     * 隐藏网络错误界面
     */
    fun hideNotNetwork() {
        binding.containerNotNetwoek.visibility=View.GONE
    }

    /**
     * 显示位置缺失提示
     */
    fun showPopWinLocLackTips() {
        // Any earlier timer and popup are cleared first, so at most one coordinates-missing popup
        // is showing.
        popWinLocLackD?.dispose()
        popWinLocLack?.dismiss()
        popWinLocLack = null
        val view =  layoutInflater.inflate(R.layout.layout_pop_intro_text, binding.toolbar, false)
        view.setBackgroundResource(R.drawable.bg_intro_text_bottom_end)
        view.findViewById<TextView>(R.id.tv_Text).text= "坐标缺失，待你完善"
        popWinLocLack = CustomRelativePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popWinLocLack?.isOutsideTouchable = false
        popWinLocLack?.showOnAnchor(binding.toolbar, 2, 4, -UnitUtil.dp2px(activity, 43f), -UnitUtil.dp2px(activity, 16f))
        // The popup closes after 3 seconds; doOnDispose closes it too, so disposing the
        // subscription through DisposedManager also removes it.
        DisposedManager.addDisposed(tag, Observable.just(1).delay(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnDispose {
            popWinLocLack?.dismiss()
            popWinLocLack = null
        }.subscribe {
            popWinLocLack?.dismiss()
            popWinLocLack = null
        }.also { popWinLocLackD = it })
        // Tapping the tip goes straight to platform map mode with the bottom sheet, where the
        // missing coordinates are shown.
        DisposedManager.addDisposed(tag, view.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    switchToMapUI(true)
                    isShowMapUi = true
                    popWinLocLack?.dismiss()
                    popWinLocLack = null
                })
    }

    fun toTop(){
        binding.rv.scrollToPosition(0)
    }

    /**
     * 到站提醒
     */
    private fun addArriveNotify() {
        // Same permission and GPS flow as checkLocatePermission, but on success it starts the
        // arrival notification, and the dialogs get callbacks for that path.
        val isNeedPermissions = PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (isNeedPermissions.isEmpty()) {
            if (isOpenGps()) {
                viewModel.arriveNotify()
            }else{
                LocationSettingDialog.newInstance(StationDetailAddArriveNotifyLambda).show(supportFragmentManager, "")
            }
        }else{
            AppPermissionDialog().apply {
                addView(0)
                setCallback(StationDetailAddArriveNotifyCallback(this@StationDetailActivity))
                show(supportFragmentManager, this@StationDetailActivity.activity.localClassName)
            }
        }
    }
}
