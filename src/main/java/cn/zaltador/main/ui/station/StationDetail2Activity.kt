/*
 * Shows one station's details on a screen that switches between a detail view (toolbar, station
 * header and list) and a full-screen Baidu map. The station arrives through the intent or saved
 * state, and the view model loads its details and calls back into the public show and hide methods
 * here. The map view shows either the station's platforms, paged through a bottom-sheet ViewPager,
 * or nearby metro stations with a walking route to one of them. isShowingMap and isShowPlatform
 * record which mode is active, and the animation listeners and the back key read them. Every Rx
 * subscription is registered with DisposedManager under the activity's class name and disposed in
 * onDestroy.
 */
package cn.zaltador.main.ui.station

import android.animation.Animator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.baidu.WalkingRouteOverlay
import cn.zaltador.main.common.widget.SimpleAnimationListener
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityStationDetail2Binding
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.StationDetail
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.search.SearchTransferActivity
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.UnitUtil
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class StationDetail2Activity : AppActivity() {

    lateinit var binding: cn.zaltador.main.databinding.ActivityStationDetail2Binding
    /**
     * Behaviour of the platform bottom sheet; it is assigned in initView, so any method that
     * touches it must run after initView.
     */
    private lateinit var bsbStationT: BottomSheetBehavior<ViewGroup>
    private lateinit var viewModel: StationDetail2ActivityViewModel
    /**
     * Star icons for the favourite menu item, tinted once in initView; setFavState only swaps
     * between them.
     */
    private var dFav: Drawable? = null
    private var dUnFav: Drawable? = null
    /**
     * True while the map screen is showing; onBackPressed uses it to return to the detail screen
     * instead of finishing.
     */
    private var isShowingMap = false
    /**
     * True only when the map was opened from the map menu item, so the platform bottom sheet is
     * shown on entry and hidden again on exit; the walking-route path to the map leaves it false.
     */
    private var isShowPlatform = false
    /**
     * Tip popup anchored to the correct button; kept so that sliding the sheet, paging or clicking
     * the button can dismiss it.
     */
    private var popWinCorrectTips: RelativePopupWindow? = null
    /**
     * Last marker click listener installed by showNearbyMetroMarker, kept so it can be removed
     * before a new one is set.
     */
    private var markerListener: BaiduMap.OnMarkerClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(activity, cn.zaltador.main.R.layout.activity_station_detail2)
        this.viewModel = StationDetail2ActivityViewModel(this)
        this.binding.viewModel = viewModel

        // A fresh start reads the station from the intent; a recreated activity reads it from the
        // bundle under the same key that onSaveInstanceState writes. Either may yield null.
        if (savedInstanceState == null) {
            viewModel.station = intent.getSerializableExtra(Station::class.java.simpleName) as Station?
        } else {
            viewModel.station = savedInstanceState.getSerializable(Station::class.java.simpleName) as Station?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng share SDK so that share flows started by viewModel.share()
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Station::class.java.simpleName, viewModel.station)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mv.onDestroy()
        // Disposes every subscription this activity registered, since all of them use the same
        // localClassName key.
        DisposedManager.dispose(localClassName)
    }

    override fun onBackPressed() {
        // On the map screen, back restores the detail screen and keeps the activity open;
        // otherwise it behaves as normal.
        if (isShowingMap) {
            switchToDetailUI()
            isShowingMap = false
        } else {
            super.onBackPressed()
        }
    }

    override fun initView() {
        initToolbar()

        binding.mv.showZoomControls(false)
        binding.mv.showScaleControl(false)
        binding.mv.setLogoPosition(LogoPosition.logoPostionRightTop)
        // Offsets the map content by the status bar height, because the toolbar slides away in map
        // mode.
        binding.mv.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        binding.mv.map.isMyLocationEnabled = true
        binding.mv.map.uiSettings.isOverlookingGesturesEnabled = false
        binding.mv.map.isBuildingsEnabled = false

        dFav = ContextCompat.getDrawable(activity, cn.zaltador.main.R.drawable.ic_star_24dp)
        dFav?.let { dFav = tintDrawable(activity, it, cn.zaltador.main.R.color.colorPrimary) }
        dUnFav = ContextCompat.getDrawable(activity, cn.zaltador.main.R.drawable.ic_star_stroke_24dp)
        dUnFav?.let { dUnFav = tintDrawable(activity, it, cn.zaltador.main.R.color.default_icon_color) }

        // Index 0 of compoundDrawables is the start (left) drawable; each button's icon is tinted
        // in place.
        tintDrawable(activity, binding.btnSetStart.compoundDrawables[0], cn.zaltador.main.R.color.default_icon_color)
        tintDrawable(activity, binding.btnSetEnd.compoundDrawables[0], cn.zaltador.main.R.color.default_icon_color)
        tintDrawable(activity, binding.btnNearbySubway.compoundDrawables[0], cn.zaltador.main.R.color.default_icon_color)
        tintDrawable(activity, binding.btnRemind.compoundDrawables[0], cn.zaltador.main.R.color.default_icon_color)
        // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
        // double tap opens only one activity.
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnSetStart.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            MobclickAgent.onEvent(activity, "v15click_37")
                            val sr = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, viewModel.station)
                            val intent = Intent(activity, SearchTransferActivity::class.java)
                            intent.putExtra(SearchResult::class.java.simpleName, sr)
                            // The two set buttons differ only in the values passed as StartOrEnd
                            // and SetWhich; both pass the current station wrapped as a STATION
                            // search result.
                            intent.putExtra("StartOrEnd", 2)
                            intent.putExtra("SetWhich", 1)
                            startActivity(intent)
                        })
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnSetEnd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            MobclickAgent.onEvent(activity, "v15click_38")
                            val sr = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, viewModel.station)
                            val intent = Intent(activity, SearchTransferActivity::class.java)
                            intent.putExtra(SearchResult::class.java.simpleName, sr)
                            intent.putExtra("StartOrEnd", 1)
                            intent.putExtra("SetWhich", 2)
                            startActivity(intent)
                        })
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnNearbySubway.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            MobclickAgent.onEvent(activity, "v15click_39")
                            // The network check runs first, so with no connection the empty-list
                            // message is never shown.
                            if (!NetworkUtil.isNetworkConnected(activity)) {
                                showToast("糟糕，网络出现问题")
                            } else if (viewModel.nearbyMetroList.isEmpty()) {
                                showToast("附近暂无地铁站")
                            } else {
                                showNearbyMetroMarker()
                            }
                        })
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnRemind.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            MobclickAgent.onEvent(activity, "v15click_40")
                            viewModel.arriveNotify()
                        })

        binding.fabBackToDetail.setImageDrawable(tintDrawable(activity, binding.fabBackToDetail.drawable,
                cn.zaltador.main.R.color.default_icon_color))
        // throttleLast emits the last click in each 300 ms window, so the switch back can lag the
        // tap by up to 300 ms.
        DisposedManager.addDisposed(activity.localClassName,
                binding.fabBackToDetail.clicks().throttleLast(300, TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread())
                        .subscribe {
                            switchToDetailUI()
                            isShowingMap = false
                        })

        bsbStationT = BottomSheetBehavior.from(binding.bottomSheetStationT)
        bsbStationT.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                hideCorrectTips()
            }

            // Once the sheet settles collapsed it becomes non-hideable, so the user cannot swipe
            // it away; hideStationTBottomSheet turns hiding back on before it hides the sheet.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bsbStationT.isHideable = false
                }
            }
        })
        // Starts the platform sheet hidden until map mode shows it.
        hideStationTBottomSheet()
        // setCompoundDrawables replaces all four slots, so only the tinted end (right, index 2)
        // drawable is kept, and it keeps the bounds it already had.
        binding.btnCorrect.setCompoundDrawables(null, null,
                tintDrawable(activity, binding.btnCorrect.compoundDrawables[2], cn.zaltador.main.R.color.default_icon_color), null)
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnCorrect.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    hideCorrectTips()
                    val list = viewModel.platformList
                    // getOrNull returns null when the list is empty or the page index is out of
                    // range; the correction screen opens only when both the platform and its line
                    // list exist.
                    val item = list.getOrNull(binding.vpStationT.currentItem)
                    val lineList = viewModel.platformLineMap[item?.tid]
                    if (item != null && lineList != null) {
                        val intent = Intent(this@StationDetail2Activity, PlatformLocationCorrectActivity::class.java)
                        intent.putExtra("platform", item)
                        intent.putExtra("platform_lines", lineList.toTypedArray())
                        startActivity(intent)
                    }
                })
        binding.vpStationT.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                hideCorrectTips()
            }

            // Each page change updates the page counter and label and redraws the platform
            // markers.
            override fun onPageSelected(position: Int) {
                setCurrPlatformPage(position)
            }
        })

        // Starts loading the station detail and the banner ad; the results come back through
        // showStationDetailUI, showNoNetwork, onBannerShow and the other public callbacks.
        viewModel.requestStationDetail()
        val container = binding.layoutAdBannerContainer.root as ViewGroup
        viewModel.showBannerAD(container)
    }

    private fun initToolbar() {
        val icBack = binding.toolbar.navigationIcon
        if (icBack != null) {
            binding.toolbar.navigationIcon =
                    tintDrawable(activity, icBack, cn.zaltador.main.R.color.default_icon_color)
        }
        // The navigation icon finishes the activity directly, without the map check that
        // onBackPressed makes.
        DisposedManager.addDisposed(activity.localClassName,
                binding.toolbar.navigationClicks().subscribe { finish() })
        binding.toolbar.inflateMenu(cn.zaltador.main.R.menu.station_detail)
        // Menu clicks are throttled to one per second, so one tap cannot add and then remove a
        // favourite.
        DisposedManager.addDisposed(activity.localClassName,
                binding.toolbar.itemClicks().throttleFirst(1, TimeUnit.SECONDS,
                        AndroidSchedulers.mainThread())
                        .subscribe {
                            when {
                                it.itemId == cn.zaltador.main.R.id.menu_Collect -> {
                                    MobclickAgent.onEvent(activity, "v15click_34")
                                    // A null or empty favId means the station is not a favourite
                                    // yet, so the tap adds it; otherwise it removes it.
                                    if (viewModel.favId.isNullOrEmpty()) {
                                        viewModel.addFavourite()
                                    } else {
                                        viewModel.removeFavourite()
                                    }
                                }
                                it.itemId == cn.zaltador.main.R.id.menu_Map -> {
                                    MobclickAgent.onEvent(activity, "v15click_35")
                                    // The flags are set before the animation starts because the
                                    // end listener in switchToMapUI reads isShowPlatform.
                                    isShowingMap = true
                                    isShowPlatform = true
                                    switchToMapUI()
                                }
                                it.itemId == cn.zaltador.main.R.id.menu_Share -> {
                                    MobclickAgent.onEvent(activity, "v15click_36")
                                    viewModel.share()
                                }
                            }
                        })
    }

    fun showStationDetailUI(stationDetail: StationDetail) {
        // The star state follows checkFavourite: a non-empty result shows the filled star.
        setFavState(!viewModel.checkFavourite().isNullOrEmpty())
        binding.tvStationName.text = stationDetail.zhan
    }

    private fun setCurrPlatformPage(page: Int) {
        if (viewModel.platformList.isNotEmpty()) {
            // The counter is one-based: page 0 of a three-platform list reads "1/3".
            binding.tvStationTPage.text = "${page + 1}/${viewModel.platformList.size}"
            binding.tvStationTName.text = viewModel.platformList[page].tName
            // The button label depends on whether the platform already has a location.
            binding.btnCorrect.text = if (viewModel.isPlatformHasLocation(page)) "纠错" else "完善"
            showStationPlatformInMap(viewModel.platformList, page)
        }
    }

    fun switchToDetailUI() {
        // Removes every map overlay (platform markers, nearby markers, routes) before the detail
        // views come back.
        binding.mv.map.clear()
        binding.toolbar.animate().translationY(0f).setDuration(400)
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animator?) {
                        super.onAnimationStart(animation)
                        // Visibility is restored at the start of the animation because
                        // switchToMapUI sets these views to GONE when its own animation ends.
                        binding.toolbar.visibility = View.VISIBLE
                    }
                })
                .setInterpolator(DecelerateInterpolator())
                .start()
        binding.vgStationDetail.animate().translationY(0f).setDuration(400)
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animator?) {
                        super.onAnimationStart(animation)
                        binding.vgStationDetail.visibility = View.VISIBLE
                    }
                })
                .setInterpolator(DecelerateInterpolator())
                .start()
        binding.rv.animate().translationY(0f).setDuration(400)
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animator?) {
                        super.onAnimationStart(animation)
                        binding.rv.visibility = View.VISIBLE
                        // Only the list's animation handles the sheet, so the sheet is hidden once
                        // per exit from platform map mode and the flag is reset.
                        if (isShowPlatform) {
                            hideStationTBottomSheet()
                            isShowPlatform = false
                        }
                    }
                })
                .setInterpolator(AccelerateInterpolator())
                .start()
    }

    /**
     * Slides the toolbar and detail header up by their own heights and the list down by the full
     * root height, then marks each GONE when its animation ends.
     */
    private fun switchToMapUI() {
        binding.toolbar.animate().translationY(-binding.toolbar.height.toFloat()).setDuration(500)
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.toolbar.visibility = View.GONE
                    }
                })
                .setInterpolator(AccelerateInterpolator())
                .start()
        binding.vgStationDetail.animate().translationY(-binding.vgStationDetail.height.toFloat()).setDuration(500)
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.vgStationDetail.visibility = View.GONE
                    }
                })
                .setInterpolator(AccelerateInterpolator())
                .start()
        binding.rv.animate().translationY(binding.root.height.toFloat()).setDuration(500)
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.rv.visibility = View.GONE
                        // The sheet is shown and the current platform is drawn only after the list
                        // has left the screen, and only in platform mode.
                        if (isShowPlatform) {
                            setCurrPlatformPage(binding.vpStationT.currentItem)
                            showStationTBottomSheet()
                        }
                    }
                })
                .setInterpolator(AccelerateInterpolator())
                .start()
    }

    /**
     * Draws one marker per platform, highlights currPlatform, and animates the camera to it at
     * zoom 18 over 600 ms. If the selected platform has a zero coordinate, a tip asking the user
     * to add the platform location is shown a second later.
     */
    private fun showStationPlatformInMap(result: List<StationDetailPlatform>, currPlatform: Int) {
        binding.mv.map.clear()
        var currPlatformPoint: LatLng? = null
        val iconChoose = BitmapDescriptorFactory.fromResource(
                cn.zaltador.main.R.drawable.ic_baidu_location_choose)
        val iconUnChoose = BitmapDescriptorFactory.fromResource(
                cn.zaltador.main.R.drawable.ic_baidu_location_blue)
        // LatLng takes yzhanD as latitude and xzhanD as longitude. currPlatformPoint stays null
        // when currPlatform is outside the list.
        val options = result.mapIndexed { index, stationDetailPlatform ->
            val point = LatLng(stationDetailPlatform.yzhanD, stationDetailPlatform.xzhanD)
            if (index == currPlatform) {
                currPlatformPoint = point
            }
            MarkerOptions().position(point).icon(
                    if (index == currPlatform) iconChoose else iconUnChoose)
        }
        binding.mv.map.addOverlays(options)
        val builder = MapStatus.Builder().target(currPlatformPoint).zoom(18f)
        val status = builder.build()
        val update = MapStatusUpdateFactory.newMapStatus(status)
        binding.mv.map.animateMapStatus(update, 600)

        // The filter passes only when the selected point has a zero latitude or longitude; with a
        // null point both comparisons are false and nothing is emitted. The 1000 ms delay lets the
        // 600 ms camera animation finish before the tip appears.
        DisposedManager.addDisposed(activity.localClassName,
                Observable.just(Any()).filter { currPlatformPoint?.latitude == 0.0 || currPlatformPoint?.longitude == 0.0 }
                        .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            // Checks the view model again after the delay, so the tip appears only
                            // if the platform still has no location.
                            if (!viewModel.isPlatformHasLocation(currPlatform)) {
                                val layoutInflater = layoutInflater
                                val view = layoutInflater.inflate(cn.zaltador.main.R.layout.layout_pop_intro_text,
                                        binding.btnCorrect.findViewById<FrameLayout>(cn.zaltador.main.R.id.root), false)
                                view.setBackgroundResource(cn.zaltador.main.R.drawable.bg_intro_text_top_end)
                                val tvText = view.findViewById<TextView>(cn.zaltador.main.R.id.tv_Text)
                                tvText.text = "还没有准确的站台信息哟，快帮助我们完善吧~"
                                popWinCorrectTips = RelativePopupWindow(view,
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                // The popup opens relative to the correct button, shifted by 54 dp
                                // horizontally and -16 dp vertically.
                                popWinCorrectTips?.let { let ->
                                    let.showOnAnchor(binding.btnCorrect,
                                            1,
                                            1,
                                            UnitUtil.dp2px(activity, 54f),
                                            -UnitUtil.dp2px(activity, 16f))
                                }
                            }
                        })
    }

    private fun showStationTBottomSheet() {
        bsbStationT.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun hideStationTBottomSheet() {
        // The sheet must be made hideable before STATE_HIDDEN is set, because the collapsed
        // callback turns hiding off.
        bsbStationT.setHideable(true)
        bsbStationT.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun hideCorrectTips() {
        popWinCorrectTips?.dismiss()
    }

    /**
     * Replaces the map contents with one labelled marker per nearby metro station and plans a
     * walking route to the first entry. A tap on another marker replans the route to that station.
     */
    private fun showNearbyMetroMarker() {
        // Removes the previous listener, so repeated taps on the nearby button do not stack
        // listeners.
        if (markerListener != null) {
            binding.mv.map.removeMarkerClickListener(markerListener)
        }
        binding.mv.map.clear()
        val options = viewModel.nearbyMetroList.map {
            val lat = it.lat
            val lon = it.lon
            val point = LatLng(lat, lon)
            // Each marker icon is a bitmap rendered from an inflated view that shows the station
            // name.
            val view = layoutInflater.inflate(cn.zaltador.main.R.layout.layout_map_metro_info_pop, null)
            val tvTitle = view.findViewById<TextView>(cn.zaltador.main.R.id.tv_Title)
            tvTitle.text = it.name
            val descriptor = BitmapDescriptorFactory.fromView(view)
            MarkerOptions().position(point).icon(descriptor)
        }
        binding.mv.map.addOverlays(options)
        showStartInfoWindow()
        // Index 0 is the default target; the caller has already checked that the list is not
        // empty.
        viewModel.searchWalkRoutePlan(0)
        markerListener = BaiduMap.OnMarkerClickListener { marker ->
            viewModel.nearbyMetroList.forEachIndexed { index, it ->
                if (it.lat == marker.position.latitude && it.lon == marker.position.longitude) {
                    binding.mv.map.clear()
                    binding.mv.map.addOverlays(options)
                    viewModel.searchWalkRoutePlan(index)
                }
            }
            // Returning true marks the marker click as handled.
            true
        }
        binding.mv.map.setOnMarkerClickListener(markerListener)
    }

    private fun showStartInfoWindow() {
        // Nothing is shown when no station is set.
        viewModel.station?.let {
            val view = layoutInflater.inflate(cn.zaltador.main.R.layout.layout_map_info_pop, null)
            val tvTitle = view.findViewById<TextView>(cn.zaltador.main.R.id.tv_Title)
            tvTitle.text = it.tName
            val point = LatLng(it.yzhanD, it.xzhanD)
            // The -20 dp y offset places the window relative to the station point.
            val infoWindow = InfoWindow(view, point, UnitUtil.dp2px(activity, -20f))
            binding.mv.map.showInfoWindow(infoWindow)
        }
    }

    /**
     * The icons are set in initView, so calling this earlier assigns a null icon.
     */
    fun setFavState(favourited: Boolean) {
        val item = binding.toolbar.menu.findItem(cn.zaltador.main.R.id.menu_Collect)
        item.icon = if (favourited) dFav else dUnFav
    }

    /**
     * Draws the first route of the result with the transfer-start and metro end icons, fits the
     * camera to it, shows the station window again, and enters map mode without the platform
     * sheet.
     */
    fun showWalkRoutePlanInMap(walkingRouteResult: WalkingRouteResult, startPoint: LatLng, endPoint: LatLng) {
        val overlay = WalkingRouteOverlay(binding.mv.map)
        overlay.setStartIcon(cn.zaltador.main.R.drawable.ic_transfer_start)
        overlay.setEndIcon(cn.zaltador.main.R.drawable.ic_map_metro)
        overlay.setData(walkingRouteResult.routeLines[0])
        overlay.addToMap()
        overlay.zoomToSpan()
        showStartInfoWindow()
        switchToMapUI()
        // Set after switchToMapUI, so back returns to the detail screen; isShowPlatform is not
        // set, so the sheet stays hidden.
        isShowingMap = true
    }

    /**
     * Pads the bottom of the list by the banner height plus 12 dp so that the last rows are not
     * hidden under the banner.
     */
    fun onBannerShow() {
        val container = binding.layoutAdBannerContainer.root
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits for a layout pass with a real size; with a 150 px banner and 12 dp equal
                // to 24 px, the bottom padding becomes 174 px.
                if (container.measuredWidth > 0 && container.measuredHeight > 0) {
                    val height = container.height
                    binding.rv.setPadding(binding.rv.paddingLeft, binding.rv.paddingTop, binding.rv.paddingRight, height + UnitUtil.dp2px(activity, 12f))
                    // Removed after the first measured pass so the padding is set only once.
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Resets the list's bottom padding to the 12 dp base once the banner is gone.
     */
    fun onBannerClose() {
        binding.rv.setPadding(binding.rv.paddingLeft, binding.rv.paddingTop, binding.rv.paddingRight,
                UnitUtil.dp2px(activity, 12f))
    }

    /**
     * Shows the no-network overlay; its back icon finishes the activity and the reload button
     * requests the station detail again.
     */
    fun showNoNetwork() {
        binding.containerNotNetwoek.visibility = View.VISIBLE
        val ivBack = binding.containerNotNetwoek.findViewById<ImageView>(cn.zaltador.main.R.id.iv_Back)
        val btnReload = binding.containerNotNetwoek.findViewById<Button>(cn.zaltador.main.R.id.btn_Reload)
        DisposedManager.addDisposed(activity.localClassName,
                ivBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { finish() })
        DisposedManager.addDisposed(activity.localClassName,
                btnReload.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { viewModel.requestStationDetail() })
    }

    fun hideNoNetwork() {
        // Hides the overlay; the click subscriptions made in showNoNetwork remain until onDestroy.
        binding.containerNotNetwoek.visibility = View.GONE
    }
}
