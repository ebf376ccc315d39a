/*
 * Shows a Baidu map of stations near the user's fix or near a point picked by dragging the map,
 * with a location sheet and a station sheet that take turns on screen. Fixes arrive in
 * onReceiveLocation; the first one, or the first after the locate button, recenters the map and
 * asks the view model for nearby stations, which showNearbyMarker draws as clickable markers.
 * Tapping a marker opens showStationBottomSheet, from which a walking route can be drawn by
 * showWalkRoutePlanInMap. The flags isFirstSuccess, isRefreshState and stationBottomSheetIsShow
 * decide when a fix or a map move starts a new search. Click subscriptions are filed in
 * DisposedManager under the class name and disposed in onDestroy.
 */
package cn.zaltador.main.ui.nearby

import android.Manifest
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.baidu.LocationAndStationOverlay
import cn.zaltador.main.common.baidu.WalkingRouteOverlay
import cn.zaltador.main.common.enableTranslucenceStatusbar
import cn.zaltador.main.common.getStatusBarHeight
import cn.zaltador.main.common.widget.MapAdView
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.common.widget.showImageFitWidth
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityNearbyBinding
import cn.zaltador.main.pojo.NearbyStation
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.search.SearchTransferActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.baidu.location.BDLocation
import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Listens to compass heading from LocationDirector, to map status changes and to raw map touches.
 */
class NearbyActivity : AppActivity(), LocationDirector.Listener, BaiduMap
.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener {
    // Rebuilds the current location data with the new heading and copies every other field, so the
    // direction arrow turns between fixes. Before the first fix the map has no location data, and
    // the heading is dropped.
    override fun onDirectorChanged(director: Float) {
        val locData = binding.mapView.map.locationData
        if (locData != null) {
            val data = MyLocationData.Builder()
                    .longitude(locData.longitude).latitude(locData.latitude)
                    .direction(director)
                    .accuracy(locData.accuracy)
                    .satellitesNum(locData.satellitesNum)
                    .speed(locData.speed)
                    .build()
            binding.mapView.map.setMyLocationData(data)
        }
    }

    lateinit var binding: ActivityNearbyBinding
    lateinit var viewModel: NearbyViewModel
    lateinit var rxPermissions: RxPermissions
    private lateinit var locDirector: LocationDirector

    // Passed to bdLocateModule.setSpanTime on every resume.
    private val REQUEST_LOCATION_TIME = 10000
    // Threshold for onMapStatusChangeFinish: a move whose new center lies no more than 100 from
    // selectedLatlng, as DistanceUtil measures it, starts no reverse lookup.
    private val LOCATION_DISTANCE = 100
    // Stays true until a fix is handled while the station sheet is hidden; until then every fix
    // recenters the map.
    private var isFirstSuccess: Boolean = true
    // Set by the locate button so the next fix recenters and searches again; cleared when that fix
    // is handled or when the station sheet hides.
    private var isRefreshState: Boolean = false
    // Fix used for the last location search; the locate button recenters on it at once, before a
    // new fix arrives.
    private var lastLatLng: LatLng? = null
    // Markers of the current nearby search, refilled in showNearbyMarker in the same order as the
    // station list.
    val markerList: MutableList<Marker> = arrayListOf()
    // True while the station sheet is collapsed; it blocks searches on new fixes and reverse
    // lookups on map moves.
    var stationBottomSheetIsShow: Boolean = false
    // Set by showNearbyMarker and cleared once a walking route replaces the markers.
    var markerIsShow: Boolean = false
    // Kept so the old listener can be removed before a new one is installed; otherwise each redraw
    // would add one more listener.
    private var markerListener: BaiduMap.OnMarkerClickListener? = null
    // Records whether the last showCenterPoint(latLng, height) call had a non-zero height; read by
    // the next call when placing the ad.
    var mLastMoveTop = false
    // Set on the first finger lift on the map; from then on the info pop stays hidden for this
    // activity instance.
    var isInfoPopDismiss = false
    // Marker drawn with the chosen icon; its icon goes back to blue when another marker is tapped.
    var tempMarker: Marker? = null

    // Start and end overlay of the last walking route, removed before the next route is drawn.
    private var locationStationOverlay: LocationAndStationOverlay? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the view model is attached to it.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_nearby)
        viewModel = NearbyViewModel(activity as NearbyActivity)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(this)
        locDirector = LocationDirector(activity)
        locDirector.setListener(this)
    }

    // 这里要开启定位实时监听
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Locating and compass updates run only between onResume and onPause, which stops both.
        viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
        viewModel.bdLocateModule.requestLocation()
        locDirector.start()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        viewModel.bdLocateModule.stop()
        locDirector.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        // Disposes every click subscription this class filed under its class name, including those
        // added each time a station sheet opens.
        DisposedManager.dispose(activity.localClassName)
        binding.mapView.onDestroy()
    }

    // Sets up the map: zoom and scale controls hidden, logo at the top right, top padding equal to
    // the status bar height because initToolbar makes the status bar translucent, tilt gestures,
    // buildings and compass off. Both sheets then start hidden.
    override fun initView() {
        initToolbar()
        binding.mapView.showZoomControls(false)
        binding.mapView.showScaleControl(false)
        binding.mapView.setLogoPosition(LogoPosition.logoPostionRightTop)
        binding.mapView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        binding.mapView.map.isMyLocationEnabled = true
        binding.mapView.map.uiSettings.isOverlookingGesturesEnabled = false
        binding.mapView.map.isBuildingsEnabled = false
        binding.mapView.map.uiSettings.isCompassEnabled = false
        // NORMAL mode does not make the map follow the fix, so all recentering goes through
        // showCenterPoint; direction display is on, the default icon is used, and the accuracy
        // circle fill and stroke are transparent.
        binding.mapView.map.setMyLocationConfiguration(MyLocationConfiguration
        (MyLocationConfiguration.LocationMode.NORMAL, true,
                null, ContextCompat.getColor(activity, R.color.transparent), ContextCompat.getColor(activity,
                R.color.transparent)))
        binding.mapView.map.setOnMapStatusChangeListener(this)
        binding.mapView.map.setOnMapTouchListener(this)
        initLocationBottomSheet()
        initStationBottomSheet()
        viewModel.showIconAd()
        // Speeds up the select-point animation, which plays each time a drag ends far enough from
        // selectedLatlng.
        binding.lavSelectPoint.speed = 1.8f
    }

    // Looks the behavior up from the sheet view on each call instead of caching it.
    private fun getStationBottomSheet(): BottomSheetBehavior<ConstraintLayout>? {
        return BottomSheetBehavior.from(binding.bottomSheetStation)
    }

    private fun initStationBottomSheet() {
        // State is set to hidden before the view is made visible, so the sheet shows up off
        // screen.
        getStationBottomSheet()!!.state = BottomSheetBehavior.STATE_HIDDEN
        binding.bottomSheetStation.visibility = View.VISIBLE
        getStationBottomSheet()!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Reads the behavior's state, which matches newState here. Hidden brings back location
            // mode: locate button, collapsed location sheet, select pin, ad, the info pop unless
            // dismissed, and the nearby markers, which also removes any walking route. Collapsed
            // hides the location sheet, so the two sheets stay apart.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (getStationBottomSheet()!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                    binding.btnLocate.visibility = View.VISIBLE
                    stationBottomSheetIsShow = false
                    getLocationBottomSheet()!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    binding.lavSelectPoint.visibility = View.VISIBLE
                    binding.ivAd.visibility = View.VISIBLE
                    if (!isInfoPopDismiss) {
                        binding.layoutInfoPop.visibility = View.VISIBLE
                    }
                    // Redrawing from viewModel.nearbyList clears the map, the route and the chosen
                    // marker's highlight.
                    showNearbyMarker(viewModel.nearbyList)
                    isRefreshState = false
                } else if (getStationBottomSheet()!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    getLocationBottomSheet()!!.state = BottomSheetBehavior.STATE_HIDDEN
                    stationBottomSheetIsShow = true
                }
            }
        })
        // Acts only while the sheet is not hidden; hiding it also fires the callback above, which
        // restores location mode.
        DisposedManager.addDisposed(activity.localClassName, binding.btnClose.clicks().subscribe {
            if (getStationBottomSheet()!!.state != BottomSheetBehavior.STATE_HIDDEN) {
                getStationBottomSheet()!!.state = BottomSheetBehavior.STATE_HIDDEN
                getLocationBottomSheet()!!.state = BottomSheetBehavior.STATE_COLLAPSED
                viewModel.hideInfoWindowAd()
            }
        })
    }

    // Fills the station sheet for one station and binds its buttons: name, distance and detail
    // open StationDetailActivity, the end-point button opens SearchTransferActivity with the
    // station as a SearchResult, and the line button plans a walking route. It stops the view
    // model's reverse lookup and hides the location sheet first.
    fun showStationBottomSheet(nearbyStation: NearbyStation) {
        viewModel.stopReversePoint()
        getLocationBottomSheet()?.state = BottomSheetBehavior.STATE_HIDDEN

        // One chip per entry of line_info, labeled with busw; the container is emptied first so
        // chips of the station shown before are dropped.
        nearbyStation.station?.line_info?.let {
            val from = LayoutInflater.from(activity)
            binding.layoutCar.removeAllViews()
            it.forEachIndexed { _, searchLine ->
                run {
                    val view: View = from.inflate(R.layout.item_car_title, null)
                    val tvName: TextView = view.findViewById(R.id
                            .tv_Name)
                    tvName.setTextColor(ContextCompat.getColor(activity, R.color.text_second))
                    tvName.setBackgroundResource(R
                            .drawable.bg_item_car_shape)
                    tvName.text = searchLine.busw
                    binding.layoutCar.addView(view)
                }
            }
        }
        binding.tvStationName.text = nearbyStation.station?.tName
        // For a distance of 350 the label reads "距离350米".
        binding.tvStationDistance.text = "距离${nearbyStation.distance}米"
        // Collapsing fires the sheet callback, which hides the location sheet; the flag is set
        // here as well so it is already true before the callback runs.
        getStationBottomSheet()?.state = BottomSheetBehavior.STATE_COLLAPSED
        stationBottomSheetIsShow = true
        binding.btnLocate.visibility = View.GONE
        DisposedManager.addDisposed(activity.localClassName, binding.tvStationName
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            val intent = Intent(activity, StationDetailActivity::class
                    .java)
            // The station travels as a Serializable extra keyed by the simple name of Station; the
            // same key is used by all three detail clicks.
            intent.putExtra(Station::class.java.simpleName, nearbyStation.station as
                    Serializable?)
            startActivity(intent)
        })

        DisposedManager.addDisposed(activity.localClassName, binding.tvStationDistance
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            val intent = Intent(activity, StationDetailActivity::class
                    .java)
            intent.putExtra(Station::class.java.simpleName, nearbyStation.station as
                    Serializable?)
            startActivity(intent)
        })

        DisposedManager.addDisposed(activity.localClassName, binding.tvStationDetail
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_87")
            val intent = Intent(activity, StationDetailActivity::class
                    .java)
            intent.putExtra(Station::class.java.simpleName, nearbyStation.station as
                    Serializable?)
            startActivity(intent)
        })

        DisposedManager.addDisposed(activity.localClassName, binding.btnEndPoint
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_19")
            val searchResult = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION,
                    nearbyStation.station)
            val intent = Intent(activity, SearchTransferActivity::class
                    .java)
            intent.putExtra(SearchResult::class.java.simpleName, searchResult)
            intent.putExtra("StartOrEnd", 2)
            intent.putExtra("SetWhich", 1)
            startActivity(intent)
        })

        DisposedManager.addDisposed(activity.localClassName, binding.btnLine
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_20")
            // The end point must be set before the walking plan is searched; a null station throws
            // here.
            viewModel.setEnd(nearbyStation.station!!)
            viewModel.searchWalkRoutePlan()
        })

        // A null or empty result from isFavourite marks the station as not collected. A null
        // station or code throws before the check.
        if (viewModel.favouriteModule.isFavourite(nearbyStation.station?.code!!, 3).isNullOrEmpty()) {
            notCollectState()
        } else {
            collectState()
        }

        DisposedManager.addDisposed(activity.localClassName, binding.btnCollect
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe(StationFavouriteConsumer(this@NearbyActivity, nearbyStation)))
    }

    // Shows the outlined star tinted with the primary color and unselects the button and label.
    internal fun notCollectState() {
        binding.btnCollect.isSelected = false
        binding.tvStationCollect.text = "收藏站点"
        binding.tvStationCollect.isSelected = false
        binding.ivStationCollect.setImageDrawable(tintDrawable(activity, ContextCompat
                .getDrawable(activity, R.drawable.ic_star_stroke_24dp)!!,
                R.color.colorPrimary))
    }

    // Shows the filled star tinted with the favourite color and selects the button and label.
    internal fun collectState() {
        binding.btnCollect.isSelected = true
        binding.tvStationCollect.text = "已收藏"
        binding.tvStationCollect.isSelected = true
        binding.ivStationCollect.setImageDrawable(tintDrawable(activity, ContextCompat
                .getDrawable(activity, R.drawable.ic_star_24dp)!!,
                R.color.favourite))
    }

    private fun getLocationBottomSheet(): BottomSheetBehavior<LinearLayout>? {
        return BottomSheetBehavior.from(binding.bottomSheetLocation)
    }

    // Sets up the location sheet like the station sheet: hidden first, then visible. It also binds
    // locate, pack-up and refresh buttons.
    private fun initLocationBottomSheet() {
        getLocationBottomSheet()!!.state = BottomSheetBehavior.STATE_HIDDEN
        binding.bottomSheetLocation.visibility = View.VISIBLE
        getLocationBottomSheet()!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Moves the locate button with the sheet. If slideOffset is 0.5, the sheet is 800
                // px tall and 196 dp is 588 px, the margin is 0.5*800 + 0.5*588 = 694 px. If
                // slideOffset is -0.5, it is 0.5*588 = 294 px. 24 dp is then added to either
                // result.
                val layoutMargin = if (slideOffset > 0) {
                    slideOffset * binding.bottomSheetLocation.height + (1 -
                            slideOffset) * UnitUtil.dp2px(activity, 196f)
                } else if (slideOffset < 0) {
                    (1 + slideOffset) * UnitUtil.dp2px(activity,
                            196f)
                } else {
                    UnitUtil.dp2px(activity, 196f).toFloat()
                }
                binding.btnLocate.setMargin(bottom = layoutMargin.toInt() + UnitUtil.dp2px
                (activity, 24f))
            }

            // Hidden is undone at once while the station sheet is also hidden, so this sheet can
            // only go away when the station sheet shows. Collapsed hides the station sheet and
            // centers selectedLatlng on the whole screen. Expanded centers it above the sheet.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (getLocationBottomSheet()!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                    if (getStationBottomSheet() != null && getStationBottomSheet()!!.state ==
                            BottomSheetBehavior.STATE_HIDDEN) {
                        getLocationBottomSheet()!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                } else if (getLocationBottomSheet()!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.btnPackUp.isSelected = false
                    getStationBottomSheet()?.state = BottomSheetBehavior.STATE_HIDDEN
                    val selectedLatLng = viewModel.selectedLatlng
                    if (selectedLatLng != null) {
                        showCenterPoint(selectedLatLng, 0)
                    }
                    binding.btnLocate.setMargin(bottom = UnitUtil.dp2px(activity, 196f)
                            + UnitUtil.dp2px(activity, 24f))
                } else if (getLocationBottomSheet()!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    binding.btnPackUp.isSelected = true
                    getStationBottomSheet()?.state = BottomSheetBehavior.STATE_HIDDEN
                    val selectedLatLng = viewModel.selectedLatlng
                    if (selectedLatLng != null) {
                        showCenterPoint(selectedLatLng, binding.bottomSheetLocation
                                .height)
                    }
                }
            }
        })

        // Clears chosePoint. While no station sheet shows, it marks a refresh, recenters on the
        // last searched fix at once and then requests a fix or permission; the next fix searches
        // again.
        DisposedManager.addDisposed(activity.localClassName, binding.btnLocate
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_85")
            viewModel.chosePoint = null
            if (!stationBottomSheetIsShow) {
                isRefreshState = true
                if (lastLatLng != null) {
                    showCenterPoint(lastLatLng!!)
                }
                checkLocatePermission()
            }
        })

        DisposedManager.addDisposed(activity.localClassName, binding.btnPackUp
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            // Any state other than collapsed, such as expanded, is folded back to collapsed.
            if (getLocationBottomSheet()!!.state != BottomSheetBehavior.STATE_COLLAPSED) {
                getLocationBottomSheet()!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        DisposedManager.addDisposed(activity.localClassName, binding.btnRefresh
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers
                        .mainThread()).subscribe {
            MobclickAgent.onEvent(activity, "v15click_86")
            // Searches again around the selected point; nothing happens while none is set.
            val selectedLatLng = viewModel.selectedLatlng
            if (selectedLatLng != null) {
                viewModel.searchNearbyStations(selectedLatLng)
            }
        })
    }

    // The back button closes the activity. Its top margin is the status bar height plus 8 dp,
    // because the status bar is made translucent right after.
    fun initToolbar() {
        DisposedManager.addDisposed(activity.localClassName, binding
                .btnBack.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()).subscribe({
            finish()
        }))
        binding.btnBack.setMargin(left = UnitUtil.dp2px(activity, 16f),
                top = getStatusBarHeight(activity) + UnitUtil.dp2px(activity, 8f))

        enableTranslucenceStatusbar(activity)
    }

    // 地址信息接收回调
    fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate:
    MapStatusUpdate) {
        val currLatLng = LatLng(location.latitude, location.longitude)
        // The map recenters on a first or refresh fix even while the station sheet shows, but then
        // the search is skipped and both flags stay set, so the next fix recenters and tries
        // again.
        if (isFirstSuccess || isRefreshState) {
            showCenterPoint(currLatLng)
        }
        // The location dot and accuracy move on every fix, wanted or not for a search.
        binding.mapView.map.setMyLocationData(myLocData)
        if ((isFirstSuccess || isRefreshState) && !stationBottomSheetIsShow) {
            viewModel.searchNearbyStations(currLatLng)
            // The fix becomes the reference point for the LOCATION_DISTANCE check and the refresh
            // button.
            viewModel.selectedLatlng = currLatLng
            isFirstSuccess = false
            isRefreshState = false
            lastLatLng = currLatLng
            // Hiding a collapsed station sheet fires its callback, which collapses the location
            // sheet and redraws markers.
            if (getStationBottomSheet() != null && getStationBottomSheet()!!.state ==
                    BottomSheetBehavior.STATE_COLLAPSED) {
                getStationBottomSheet()!!.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    // Does nothing; a failed fix leaves the map, flags and sheets as they were.
    fun onLocateFailed() {

    }

    // Centers the looked-up point on the whole screen (height 0) and searches stations around it.
    fun referseGeoSuccess(selectedLatlng: LatLng) {
        showCenterPoint(selectedLatlng, 0)
        viewModel.searchNearbyStations(selectedLatlng)
    }

    // Left empty; only onMapStatusChangeFinish acts on map movement.
    override fun onMapStatusChangeStart(p0: MapStatus?) {
    }

    // Compares the new center with selectedLatlng. Recentering on selectedLatlng lands at distance
    // 0 and is ignored, while a drag of 250 with the station sheet hidden starts a reverse lookup
    // of the new center and replays the pin. With the station sheet shown, pin, ad and info pop
    // are hidden and the info window ad is shown.
    override fun onMapStatusChangeFinish(status: MapStatus?) {
        status?.let {
            val distance = DistanceUtil.getDistance(viewModel.selectedLatlng, it.target)
            if (distance > LOCATION_DISTANCE && !stationBottomSheetIsShow) {
                val target = status.target
                viewModel.reversePoint(target)
                binding.lavSelectPoint.visibility = View.VISIBLE
                binding.ivAd.visibility = View.VISIBLE
                binding.lavSelectPoint.playAnimation()
            } else if (stationBottomSheetIsShow) {
                binding.lavSelectPoint.visibility = View.GONE
                binding.ivAd.visibility = View.GONE
                binding.layoutInfoPop.visibility = View.GONE
                viewModel.showInfoWindowAd()
            }

        }
    }

    override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
    }

    override fun onMapStatusChange(p0: MapStatus?) {
    }

    // A finger down, while the info pop is still up, stops the reverse lookup and switches the pop
    // title to its release prompt. A finger lift hides the pop for good. Other actions are
    // ignored.
    override fun onTouch(event: MotionEvent?) {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            if (!isInfoPopDismiss) {
                viewModel.stopReversePoint()
                binding.layoutInfoPop.findViewById<TextView>(R.id.tv_Title).text = "松开查看附近地点"
            }
        } else if (event != null && event.action == MotionEvent.ACTION_UP) {
            isInfoPopDismiss = true
            binding.layoutInfoPop.visibility = View.GONE
        }
    }

    // Zooms to 16 and animates over 600 ms with no screen offset. Pin padding and the ad are not
    // touched.
    fun showCenterPoint(latLng: LatLng) {
        val status = MapStatus.Builder().target(latLng).zoom(16f).build()
        binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status), 600)
    }

    // Puts the target at the middle of the area above a sheet of the given height. On a 1080x1920
    // content view with height 600 the target lands at (540, 660); height 0 gives the screen
    // center. The pin's bottom padding grows by the same height, so the pin is drawn higher.
    fun showCenterPoint(latLng: LatLng, height: Int) {
        val status = MapStatus.Builder().target(latLng).zoom(16f)
                .targetScreen(Point(getScreenWidth() / 2, (getScreenHeight() - height) / 2)).build()
        binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status), 600)

        if (height == 0) {
            binding.lavSelectPoint.setPadding(0, ConvertUtils.dp2px(4f), 0, ConvertUtils.dp2px
            (4f))
        } else {
            binding.lavSelectPoint.setPadding(0, ConvertUtils.dp2px(4f), 0, binding.bottomSheetLocation.height + ConvertUtils
                    .dp2px(4f))
        }

        // Posted so the pin's top and left reflect the new padding after layout. The ad sits 60 dp
        // left of the pin. Its y is half the sheet height plus pin top plus 10 dp only if the last
        // call had a height and the pin is gone; otherwise it is pin top plus 25 dp. mLastMoveTop
        // is updated last, so the next call sees this call's mode.
        binding.lavSelectPoint.post {
            val topY = if (mLastMoveTop) {
                if (binding.lavSelectPoint.visibility == View.GONE) {
                    binding.bottomSheetLocation.height / 2 + binding.lavSelectPoint
                            .top + UnitUtil.dp2px(this, 10f)
                } else {
                    binding.lavSelectPoint.top + UnitUtil.dp2px(this, 25f)
                }
            } else {
                binding.lavSelectPoint.top + UnitUtil.dp2px(this, 25f)
            }
            binding.ivAd.config(MapAdView.TYPE_NEAR_SITE, binding.lavSelectPoint.left.toFloat() - UnitUtil.dp2px(this,
                    60f), topY.toFloat())
            mLastMoveTop = height != 0
        }
    }

    // Height of the content view, which is 0 until it has been laid out.
    fun getScreenHeight(): Int {
        val view: ViewGroup = findViewById(android.R.id.content)
        return view.height
    }

    fun getScreenWidth(): Int {
        val view: ViewGroup = findViewById(android.R.id.content)
        return view.width
    }

    // Replaces whatever is on the map with one marker per station in the given list. It first
    // removes the old click listener, drops the highlighted marker and clears all overlays and
    // markerList, then collapses the location sheet. An empty list leaves a bare map, but the
    // listener is still installed.
    fun showNearbyMarker(t: MutableList<NearbyStation>) {
        if (markerListener != null) {
            binding.mapView.map.removeMarkerClickListener(markerListener)
        }
        if (tempMarker != null) {
            tempMarker = null
        }
        binding.mapView.map.clear()
        markerList.clear()
        if (getLocationBottomSheet() == null || getLocationBottomSheet()!!.state !=
                BottomSheetBehavior.STATE_COLLAPSED) {
            getLocationBottomSheet()?.state = BottomSheetBehavior.STATE_COLLAPSED
        }


        val bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_baidu_location_blue)
        val options = mutableListOf<OverlayOptions?>()
        t.forEachIndexed { _, nearbyStation ->
            run {
                // yzhanD is used as latitude and xzhanD as longitude; a station with a null
                // station field throws.
                val location = LatLng(nearbyStation.station!!.yzhanD, nearbyStation.station!!
                        .xzhanD)
                val bundle = Bundle()
                // The whole NearbyStation rides in the marker's extra bundle, so the click
                // listener can open the sheet without a lookup.
                bundle.putSerializable("nearbyStation", (nearbyStation as Serializable))
                val option: OverlayOptions? = MarkerOptions().position(location).icon(bitmap).extraInfo(bundle)
                options.add(option)
            }
        }
        markerList.addAll(binding.mapView.map.addOverlays(options as MutableList<OverlayOptions>)
                as  List<@JvmSuppressWildcards Marker>)
        // On a tap: hide the pin, reset the previous marker to blue, remember this one, center it
        // on the whole screen, open its station sheet, then play the scale animation, switch to
        // the chosen icon and bring it to the front. Returning true marks the click as handled.
        markerListener = BaiduMap.OnMarkerClickListener {
            binding.lavSelectPoint.visibility = View.GONE
            tempMarker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable
                    .ic_baidu_location_blue))
            tempMarker = it
            val nearbyStation = it.extraInfo.getSerializable("nearbyStation") as NearbyStation
            showCenterPoint(LatLng(it.position.latitude, it.position.longitude), 0)
            showStationBottomSheet(nearbyStation)
            it.setAnimation(getScaleAnimation())
            it.startAnimation()
            it.setIcon(BitmapDescriptorFactory.fromResource(R.drawable
                    .ic_baidu_location_choose))
            it.setToTop()
            true
        }
        binding.mapView.map.setOnMarkerClickListener(markerListener)
        markerIsShow = true
    }

    fun getScaleAnimation(): Animation {
        // Grows the marker from 1.0 to 1.2 and back to 1.0 over 1000 ms, played once since the
        // repeat count is 0.
        val scaleAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f)
        scaleAnimation.setDuration(1000L)
        scaleAnimation.setRepeatMode(Animation.RepeatMode.RESTART)
        scaleAnimation.setRepeatCount(0)
        scaleAnimation.setAnimationListener(ScaleAnimationListener())
        return scaleAnimation
    }

    // Clears markers and the previous route overlays, drops the marker listener and draws only the
    // first route line, plus start and end markers. Zoom fits the route into the map width and
    // half the map height minus half the station sheet height. The midpoint is then centered above
    // the sheet: with a 1920 px map and a 600 px sheet, both the span height and the target y are
    // 660.
    fun showWalkRoutePlanInMap(walkingRouteResult: WalkingRouteResult, startPoint: LatLng,
                               endPoint: LatLng) {
        binding.mapView.map.clear()
        locationStationOverlay?.removeFromMap()
        if (markerListener != null) {
            binding.mapView.map.removeMarkerClickListener(markerListener)
        }
        WalkingRouteOverlay(binding.mapView.map).apply {
            setData(walkingRouteResult.routeLines[0])
            addToMap()
        }
        locationStationOverlay = LocationAndStationOverlay(binding.mapView.map).apply {
            setLocationAndStation(startPoint, endPoint)
            addToMap()
        }
        locationStationOverlay?.zoomToSpan(binding.mapView.width, binding.mapView.height / 2 -
                binding.bottomSheetStation.height / 2)
        binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder()
                .target(getCenterLatlng(startPoint, endPoint))
                .targetScreen(Point(binding.mapView.width / 2, (binding.mapView.height -
                        binding.bottomSheetStation.height) / 2)).build()), 600)
        markerIsShow = false
    }

    // Plain average of both coordinates: (39.9, 116.3) and (40.0, 116.5) give (39.95, 116.4).
    fun getCenterLatlng(startPoint: LatLng, endPoint: LatLng): LatLng {
        return LatLng((startPoint.latitude + endPoint.latitude) / 2,
                (startPoint.longitude + endPoint.longitude) / 2)
    }

    // Loads the first value as the icon image, fitted to width; a click logs an analytics event
    // and opens the second value through WebManager.
    fun onShowIconAd(params: Pair<String, String>) {
        binding.ivIconAD.showImageFitWidth(params.first, null)
        DisposedManager.addDisposed(activity.localClassName, binding
                .ivIconAD.clicks().throttleFirst(500, TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()).subscribe({
            MobclickAgent.onEvent(activity, "v15click_71")
            WebManager.openUrl(activity, null, params.second, true)
        }))
    }

    // An empty result from checkPermissions for fine location leads straight to a location
    // request. Otherwise a permission dialog is shown, tagged with the class name, and its
    // callback gets this activity.
    fun checkLocatePermission() {
        if (PermissionUtils.checkPermissions(activity, Manifest.permission
                        .ACCESS_FINE_LOCATION).isEmpty()) {
            viewModel.bdLocateModule.requestLocation()
        } else {
            AppPermissionDialog().apply {
                addView(0)
                setCallback(LocatePermissionCallback(this@NearbyActivity))
            }.show(supportFragmentManager, activity.localClassName)
        }
    }
}
