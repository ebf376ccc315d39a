/*
 * Shows one saved transfer plan as a scrollable detail panel laid over a map, and lets the user
 * rename it, share a screenshot, view the route on the map, or search more plans between the same
 * endpoints. onCreate loads the plan from saved state or the launching intent into the view model,
 * then initView wires the toolbar, detail and map widgets. Each Rx subscription is registered in
 * DisposedManager under the activity's class name, so onDestroy disposes them together. Detail and
 * map modes are switched by sliding the panel off or onto the screen, and isShowMapUi records the
 * mode so Back leaves the map first. The public methods are the entry points for pushing a new
 * name, map data, walk overlays and location into the screen.
 */
package cn.zaltador.main.ui.transfer

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.formatTimeMinute
import cn.zaltador.main.common.baidu.TransferOverlay
import cn.zaltador.main.common.baidu.TransferWalkOverlay
import cn.zaltador.main.common.widget.SimpleAnimationListener
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivitySavedTransferDetailBinding
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.SearchResult.Companion.RESULT_TYPE
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.pojo.TransferDetailStation
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppInputDialog
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils
import cn.galrera.android.project.base.common.UnitUtil

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.core.scrollChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SavedTransferDetailActivity : AppActivity() {
    private lateinit var binding: ActivitySavedTransferDetailBinding

    /**
     * True after the map is opened from the Map menu item or by showWalkInMap; the back-to-detail
     * button and onBackPressed reset it to false.
     */
    private var isShowMapUi: Boolean = false
    private lateinit var viewModel: SavedTransferDetailViewModel
    lateinit var rxPermissions: RxPermissions

    /**
     * Stays null when no current plan exists, so initPlanView's safe call then builds no take
     * view.
     */
    private var transferPlanViewModel: BaseTransferPlanViewModel<Activity>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<ActivitySavedTransferDetailBinding>(activity, R.layout.activity_saved_transfer_detail)
        viewModel = SavedTransferDetailViewModel(activity as SavedTransferDetailActivity)
        // The list starts empty and receives at most one plan, only when one is found in the saved
        // state or the intent.
        viewModel.planList = arrayListOf()
        rxPermissions = RxPermissions(this)
        // Saved state wins over the intent extra; onSaveInstanceState writes currPlan under the
        // same simple-class-name key that is read back here.
        if (savedInstanceState != null) {
            val plan =
                savedInstanceState.getSerializable(TransferDetailPlan::class.java.simpleName) as TransferDetailPlan?
            plan?.let {
                viewModel.planList?.add(it)
            }

        } else {
            (intent.getSerializableExtra(TransferDetailPlan::class.java.simpleName) as TransferDetailPlan?)?.let {
                viewModel.planList?.add(it)
            }

        }
        // Built only when a current plan exists.
        viewModel.currPlan?.let{
            transferPlanViewModel = BaseTransferPlanViewModel(activity, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscriptions added in initView, initToolbar, initPlanView and
        // checkPermission, which all use this same key.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(TransferDetailPlan::class.java.simpleName, viewModel.currPlan)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also forwarded to UMShareAPI, the Umeng share SDK used when
        // sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun initView() {
        initToolbar()
        initPlanView()
        initMapView()
        binding.btnBackToDetail.setImageDrawable(tintDrawable(activity, binding.btnBackToDetail.drawable, R.color.default_icon_color))
        // throttleLast emits the last click of each 300 ms window on the main thread, so a double
        // tap switches back only once, after up to 300 ms.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnBackToDetail
                .clicks()
                .throttleLast(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    switchToDetailUI()
                    isShowMapUi = false
                })
        // Hide the "more plans" button while scrolling down, show it again when scrolling up
        DisposedManager.addDisposed(
            activity.localClassName, binding.svTransferDetail
                .scrollChangeEvents()
                .subscribe {
                    // A positive delta means the user scrolled down and the button shrinks away; a
                    // zero or negative delta brings it back.
                    if (it.scrollY - it.oldScrollY > 0) {
                        hideMorePlanButton()
                    } else {
                        showMorePlanButton()
                    }
                })
        binding.btnMoreTransferPlan.let {
            DisposedManager.addDisposed(
                activity.localClassName, it.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        MobclickAgent.onEvent(activity, "v15click_54")
                        // The first and last stations are the trip's endpoints; nothing happens
                        // unless both exist.
                        val s = viewModel.currPlan?.zhans?.first()
                        val e = viewModel.currPlan?.zhans?.last()
                        if (s != null && e != null) {
                            // An empty code means the endpoint is a map location rather than a
                            // station. It then carries no Station, only the name and the lngD/latD
                            // coordinates (lng = longitude, lat = latitude).
                            val sResult = SearchResult (
                                if (s.code.isEmpty()) RESULT_TYPE.BD_LOCATION else RESULT_TYPE.STATION,
                                if (s.code.isEmpty()) null else Station("0", s.zhan, s.zhan, s.code, null, s.lat, s.lng),
                                name = s.zhan,
                                lng = s.lngD,
                                lat = s.latD
                            )
                            // Built by the same rule as the start: an empty code gives a
                            // BD_LOCATION result with no Station.
                            val eResult = SearchResult (
                                if (e.code.isEmpty()) RESULT_TYPE.BD_LOCATION else RESULT_TYPE.STATION,
                                if (e.code.isEmpty()) null else Station("0", e.zhan, e.zhan, e.code, null, e.lat, e.lng),
                                name = e.zhan,
                                lng = e.lngD,
                                lat = e.latD
                            )
                            // The new screen receives the endpoints under the "Start" and "End"
                            // keys, and finish removes this detail screen from the back stack.
                            val intent = Intent(activity, TransferPlanActivity::class.java).apply {
                                putExtra("Start", sResult )
                                putExtra("End", eResult)
                            }
                            startActivity(intent)
                            finish()
                        }

                    })
        }


        // The detail views are built from the plan before the map data is requested.
        viewModel.generateDetailView(viewModel.currPlan, binding.vgTransferDetail)
        viewModel.requestTransferMapData()

    }

    private fun initToolbar() {
        binding.toolbar.navigationIcon?.let {
            binding.toolbar.navigationIcon = tintDrawable(activity, it, R.color.default_icon_color)
        }
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar
                .navigationClicks()
                .subscribe {
                    finish()
                }
        )



        binding.toolbar.inflateMenu(R.menu.transfer_detail)
        // Only Map and Share are handled below; Save stays hidden on this screen.
        binding.toolbar.menu.findItem(R.id.menu_Save).isVisible = false
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar
                .itemClicks()
                .subscribe {
                    when(it.itemId) {
                        R.id.menu_Map -> {
                            // The overlay is looked up by planIndex; if none exists, the safe
                            // calls skip drawing but the UI still switches to the map.
                            val overlay = viewModel.routePlanOverlayMap[viewModel.planIndex]
                            overlay?.addToMap()
                            overlay?.zoomToSpan()
                            overlay?.setStationClickListener(object : TransferOverlay.OnStationClickListener {
                                override fun onStationClick(station: TransferDetailStation) {

                                    val toastView = layoutInflater.inflate(R.layout.layout_map_info_pop, null)
                                    toastView.findViewById<TextView>(R.id.tvTitle).text = station.zhan
                                    // The pop-up is anchored at the station's latD/lngD with a 0
                                    // px vertical offset.
                                    val infoWindow = InfoWindow(toastView, LatLng(station.latD, station.lngD), UnitUtil.dp2px(activity, 0f))
                                    binding.mv.map.showInfoWindow(infoWindow)
                                    // Centers the tapped station at zoom level 16 over 400 ms.
                                    binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(station.latD, station.lngD), 16F), 400)
                                }
                            })
                            switchToMapUI()
                            isShowMapUi = true
                        }
                        R.id.menu_Share -> {
                            // A non-empty result is treated as the permission still missing, which
                            // routes to the explanation dialog; otherwise sharing starts at once.
                            val rs = PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            if (rs.isNotEmpty()) {
                                checkPermission()
                            } else {
                                viewModel.shareAndScreenshot(viewModel.currPlan)
                            }
                        }
                    }
                })
    }


    /**
     * Does nothing if the storage permission is already granted. Otherwise it shows an explanation
     * dialog, and on confirm requests the permission through RxPermissions. A denial passes the
     * still-missing permissions to askPermanentlyDeniedPermission, a grant starts the screenshot
     * share, and cancelling the dialog does nothing.
     */
    internal fun checkPermission() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val rs = PermissionUtils.checkPermissions(activity, permission)
        if (rs.isNotEmpty()) {
            val dialog = AppPermissionDialog()
            dialog.addView(1)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    val ps = arrayOf(permission)
                    DisposedManager.addDisposed(
                        activity.localClassName, rxPermissions.request(*ps).observeOn(AndroidSchedulers.mainThread()).subscribe {
                            if (!it) {
                                val deny = PermissionUtils.checkPermissions(activity, *ps)
                                askPermanentlyDeniedPermission(*deny)
                            } else {
                                viewModel.shareAndScreenshot(viewModel.currPlan)
                            }
                        }
                    )
                }

                override fun onNegative() {

                }
            })
            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }

    /**
     * Fills the plan summary and makes the title tappable for renaming.
     */
    private fun initPlanView() {
        transferPlanViewModel?.createTakeView(binding.vgTransferTake)
        viewModel.currPlan?.let {
            // For example, a plan with walk = 350 ends with "·步行350米" after the formatted
            // duration.
            binding.tvOtherInfo.text = "" + it.duration.formatTimeMinute(false) + "·步行${it.walk}米"
            binding.transferNameTv.text = "${it.title}"
        }
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.transferNameTv.clicks().subscribe {
                val dialog = AppInputDialog()
                dialog.setTitle("重命名换乘路线")
                dialog.setHint("")
                dialog.setCallback(object :AppInputDialog.Callback {
                    override fun onPositive(content: String) {
                        // The id is passed as a string; a null currPlan yields the text "null".
                        viewModel.editTransferName("${viewModel.currPlan?.id}", content)
                    }

                    override fun onNegative() {
                    }

                })
                dialog.show(this.supportFragmentManager, "")
            }
        )
    }


    /**
     * Updates only the displayed title; the plan object itself is not changed here.
     */
    fun setTransferName(name: String) {
        binding.transferNameTv.text = name
    }

    /**
     * The map starts with zoom controls hidden, overlooking and buildings off, and gestures
     * disabled, because the detail panel covers it until switchToMapUI finishes.
     */
    private fun initMapView() {
        binding.mv.showZoomControls(false)
        binding.mv.setLogoPosition(LogoPosition.logoPostionRightBottom)
        binding.mv.setPadding(0, 0, 0, SizeUtils.dp2px(40F))
        binding.mv.map.isMyLocationEnabled = true
        binding.mv.map.uiSettings.isOverlookingGesturesEnabled = false
        binding.mv.map.setBuildingsEnabled(false)
        // NORMAL mode does not follow the user; true shows the direction arrow and null keeps the
        // default location marker.
        binding.mv.map.setMyLocationConfiguration(
            MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null
            )
        )
        enableMapTouchEvent(false)
    }

    /**
     * Greys out and disables the Map item when there is no map data, and then falls back to the
     * detail panel. Either way, the overlay for planIndex is drawn and zoomed if one exists.
     */
    fun setHasTransferMapData(isHas: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_Map).apply {
            this.icon = tintDrawable(activity, this.icon, if (isHas) R.color.default_icon_color else R.color.text_third )
            this.isEnabled = isHas
        }
        if (!isHas) {
            switchToDetailUI()
        }
        val overlay = viewModel.routePlanOverlayMap[viewModel.planIndex]
        overlay?.addToMap()
        overlay?.zoomToSpan()
    }

    fun showWalkInMap(walkOverlay: TransferWalkOverlay) {
        // Clearing first removes any route overlay or info window already on the map, so only the
        // walk segment is shown.
        getBaiduMap().clear()
        walkOverlay.addToMap()
        walkOverlay.zoomToSpan()
        switchToMapUI()
        isShowMapUi = true
    }
    fun getBaiduMap(): BaiduMap = binding.mv.map

    fun responseMyLocation(myLocData: MyLocationData) {
        getBaiduMap().setMyLocationData(myLocData)
    }



    /**
     * Slides the panel up by its own height over 500 ms. It becomes GONE and map gestures are
     * enabled only when the animation ends, so the map cannot be dragged mid-slide. Location
     * refresh starts at once and the more-plans button is restored.
     */
    @SuppressLint("CheckResult")
    internal fun switchToMapUI() {
        binding.svTransferDetail.animate().translationY(-binding.svTransferDetail.height.toFloat())
            .setDuration(500).setInterpolator(AccelerateInterpolator()).setListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    binding.svTransferDetail.visibility = View.GONE
                    enableMapTouchEvent(true)
                }
            }).start()
        viewModel.startRefreshLocation()
        showMorePlanButton()

    }

    /**
     * translationY 0 returns the panel to its layout position over 400 ms. It is made visible and
     * gestures are disabled at the start, so the panel is seen while sliding in, and location
     * refresh stops.
     */
    private fun switchToDetailUI() {
        binding.svTransferDetail.animate().translationY(0F).setDuration(400)
            .setInterpolator(DecelerateInterpolator()).setListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    binding.svTransferDetail.visibility = View.VISIBLE
                    enableMapTouchEvent(false)
                }
            }).start()
        viewModel.stopRefreshLocation()
    }


    /**
     * Rotate, scroll and zoom are toggled together; overlooking stays off as set in initMapView.
     */
    private fun enableMapTouchEvent(enabled: Boolean) {
        val headBaiduMap = binding.mv.map
        headBaiduMap.uiSettings.run {
            isRotateGesturesEnabled = enabled
            isScrollGesturesEnabled = enabled
            isZoomGesturesEnabled = enabled
        }
    }

    private fun showMorePlanButton() {
        binding.btnMoreTransferPlan.let {
            // Scaling back to 1 restores the button's normal size in 100 ms.
            it.animate().scaleX(1F).scaleY(1F).setDuration(100)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    private fun hideMorePlanButton() {
        binding.btnMoreTransferPlan.let {
            // Scaling to 0 hides the button visually while it keeps its place in the layout.
            it.animate().scaleX(0F).scaleY(0F).setDuration(100)
                .setInterpolator(AccelerateDecelerateInterpolator()).start()
        }
    }

    /**
     * While the map is shown, Back returns to the detail panel instead of closing the screen.
     */
    override fun onBackPressed() {
        if (isShowMapUi) {
            switchToDetailUI()
            isShowMapUi = false
        } else {
            super.onBackPressed()
        }
    }

}
