/*
 * Lets the user pick a point by panning a Baidu map under a fixed pin, then returns that point to
 * the caller. When the map stops moving, the view model reverse-geocodes the map centre and
 * referseGeoSuccess shows the place name and enables the confirm button, which sends back
 * selectedPoint and SetWhich. The view model's isLocateInitiative flag tells map moves caused by a
 * location fix apart from moves caused by user gestures. The locate button checks permission and
 * requests a fix, and responseMyLocation receives the resulting location. initView depends on
 * binding and viewModel, so it must run after onCreate has assigned them.
 */
package cn.zaltador.main.ui.search

import android.Manifest
import android.os.Bundle
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivitySelectPointBinding
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.Serializable

class SelectPointActivity : AppActivity(), BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMapTouchListener {

    /**
     * Holds whichPoint, the locate flags, selectedPoint and the location module. It is lateinit,
     * so any access before onCreate assigns it throws.
     */
    lateinit var viewModel: SelectPointViewModel
    private lateinit var binding: ActivitySelectPointBinding
    lateinit var rxPermissions: RxPermissions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = SelectPointViewModel(activity as SelectPointActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_select_point)
        binding.viewModel = viewModel
        // On a first launch the mode comes from the intent. After recreation it comes from the
        // bundle written in onSaveInstanceState. In both cases a missing value gives 0.
        if (savedInstanceState == null) {
            viewModel.whichPoint = intent.getIntExtra("SetWhich", 0)
        } else {
            viewModel.whichPoint = savedInstanceState.getInt("SetWhich", 0)
        }
        rxPermissions = RxPermissions(activity as SelectPointActivity)
        // Modes 1 to 4 set the prompt to starting point, destination, "home" and "company". Any
        // other value, including the default 0, is treated as a custom destination. The safe call
        // skips the text when the layout has no mTvContent.
        when {
            viewModel.whichPoint == 1 -> findViewById<TextView>(R.id.mTvContent)?.text = "您正在选择出发点"
            viewModel.whichPoint == 2 -> findViewById<TextView>(R.id.mTvContent)?.text = "您正在选择目的地"
            viewModel.whichPoint == 3 -> findViewById<TextView>(R.id.mTvContent)?.text = "您正在选择“回家”的目的地"
            viewModel.whichPoint == 4 -> findViewById<TextView>(R.id.mTvContent)?.text = "您正在选择“回公司”的目的地"
            else -> {
                // This is read from the intent even after recreation, because the activity keeps
                // its launching intent. An empty or null value falls back to the generic custom
                // prompt.
                val customAddress = intent.getStringExtra("customAddress")
                if (customAddress.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.mTvContent)?.text = "您正在选择“自定义”目的地"
                } else {
                    findViewById<TextView>(R.id.mTvContent)?.text = "您正在选择“$customAddress”目的地"
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the intent extra, so onCreate reads both sources the same way.
        outState.putInt("SetWhich", viewModel.whichPoint)
    }

    /**
     * Left empty because the listener interface requires it. Progress is handled only in the start
     * and finish callbacks.
     */
    override fun onMapStatusChange(p0: MapStatus) {

    }

    override fun onMapStatusChangeStart(p0: MapStatus) {
    }

    /**
     * Only user gestures are handled here, and only when no locate is in progress. The address
     * shows a loading text and confirm is disabled, so a point from before the drag cannot be
     * submitted. Any pending reverse geocode is stopped.
     */
    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
        if (reason == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE) {
            if (!viewModel.isLocateInitiative) {
                binding.tvLocationAddr.text = "加载中..."
                binding.btnConfirm.isEnabled = false
                viewModel.stopReversePoint()
            }
        }
    }

    override fun onMapStatusChangeFinish(status: MapStatus?) {
        // A move caused by a location fix is not geocoded again. The flag is cleared once a
        // reverse lookup is already running, so the next drag is handled normally.
        if (viewModel.isLocateInitiative) {
            if (viewModel.isReversing) viewModel.isLocateInitiative = false
        } else {
            status?.let {
                // Example: after a drag ends, status.target is the new map centre. That centre is
                // geocoded while the pin animation plays.
                viewModel.reversePoint(it.target)
            }
            binding.lavSelectPoint.playAnimation()
        }
    }

    override fun onTouch(event: MotionEvent?) {
        // A finger touching down ends the locate mode, so a drag during the fix animation is
        // treated as a user gesture.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            viewModel.isLocateInitiative = false
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mv.onPause()
        // Location updates stop on pause and are not restarted in onResume. They resume only when
        // the locate button is used again.
        viewModel.bdLocateModule.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.mv.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        // Disposes every subscription registered under this activity's localClassName key,
        // including the button and toolbar clicks.
        DisposedManager.dispose(activity.localClassName)
        binding.mv.setMapCustomStyleEnable(false)
        binding.mv.map.clear()
        binding.mv.onDestroy()
        if (binding.lavSelectPoint.isAnimating)
            binding.lavSelectPoint.cancelAnimation()
    }

    override fun initView() {
        initToolbar()
        binding.mv.showZoomControls(false)
        binding.mv.showScaleControl(false)
        binding.mv.setLogoPosition(LogoPosition.logoPostionRightTop)
        binding.mv.map.isMyLocationEnabled = true
        binding.mv.map.uiSettings.isOverlookingGesturesEnabled = false
        binding.mv.map.isBuildingsEnabled = false
        // Turns on the my-location layer with transparent fill and stroke colours, so the accuracy
        // circle does not show.
        binding.mv.map.setMyLocationConfiguration(MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null,
                ContextCompat.getColor(activity, R.color.transparent), ContextCompat.getColor(activity, R.color.transparent)))
        binding.mv.map.setOnMapStatusChangeListener(this)
        binding.mv.map.setOnMapTouchListener(this)
        // Subscriptions are keyed by localClassName so that onDestroy can dispose them together.
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnLocate.clicks().subscribe {
                    checkLocatePermission()
                    // The flag is set after the permission check has started, and it stays true
                    // until onMapStatusChangeFinish or a touch clears it.
                    viewModel.isLocateInitiative = true
                    binding.tvLocationAddr.text = "加载中..."
                    binding.btnConfirm.isEnabled = false
                })
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnConfirm.clicks().subscribe {
                    val intent = Intent()
                    // Returns the chosen point under the SearchResult simple class name, plus
                    // SetWhich so the caller knows which slot to fill.
                    intent.putExtra(SearchResult::class.java.simpleName, viewModel.selectedPoint as Serializable)
                    intent.putExtra("SetWhich", viewModel.whichPoint)
                    setResult(RESULT_OK, intent)
                    finish()
                })
        binding.lavSelectPoint.setSpeed(1.8f)
        // If the current city's centre is known, the map moves there and geocodes it. Otherwise
        // the view model searches the city's POI.
        viewModel.getCurrCityCenterPoint()?.let {
            refreshMap(it)
        } ?: run {
            viewModel.searchCurrCityPoi()
        }
        // 延迟500ms后自动定位
        binding.btnLocate.postDelayed(object : Runnable {
            override fun run() {
                // Skips the click if the activity is already finishing. performClick goes through
                // the same clicks subscription as a real tap.
                if (!isFinishing) {
                    binding.btnLocate.performClick()
                }
            }
        }, 500)
    }

    fun refreshMap(latLng: LatLng) {
        // Pans without changing the zoom and geocodes the target directly.
        binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng))
        viewModel.reversePoint(latLng)
    }

    private fun initToolbar() {
        binding.toolbar.navigationIcon?.let {
            val mutateDrawable = tintDrawable(activity, it, R.color.default_icon_color)
            binding.toolbar.navigationIcon = mutateDrawable
        }
        DisposedManager.addDisposed(activity.localClassName,
                binding.toolbar.navigationClicks().subscribe {
                    finish()
                })
    }

    /**
     * Centres the map on the fix at zoom 18 with a 600 ms animation, sets the location dot and
     * geocodes the fix. Because isLocateInitiative is true at this point, the finish callback does
     * not geocode it a second time.
     */
    fun responseMyLocation(myLocData: MyLocationData, addr: String) {
        val status = MapStatus.Builder()
                .target(LatLng(myLocData.latitude, myLocData.longitude))
                .zoom(18f)
                .build()
        binding.mv.map.setMyLocationData(myLocData)
        binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status), 600)
        binding.btnLocate.visibility = View.VISIBLE
        viewModel.reversePoint(LatLng(myLocData.latitude, myLocData.longitude))
    }

    /**
     * Shows the place name and re-enables confirm, which the loading states had disabled.
     */
    fun referseGeoSuccess(selectedPoint: SearchResult) {
        binding.tvLocationAddr.text = selectedPoint.name
        binding.btnConfirm.isEnabled = true
    }


    fun checkLocatePermission() {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Returns the permissions not yet granted, so an empty array means location can be
        // requested at once.
        val showPermissions: Array<String> = PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (showPermissions.isEmpty()) {
            viewModel.bdLocateModule.requestLocation()
        } else {
            // Otherwise an explanation dialog is shown first. Choosing positive asks the system
            // for the permission, with the result delivered on the main thread. If it is refused,
            // askPermanentlyDeniedPermission receives whatever is still missing.
            val dialog = AppPermissionDialog()
            dialog.addView(0)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    DisposedManager.addDisposed(activity.localClassName,
                            rxPermissions.request(*permissions)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe { result: Boolean ->
                                if (result) {
                                    viewModel.bdLocateModule.requestLocation()
                                } else {
                                    askPermanentlyDeniedPermission(*PermissionUtils.checkPermissions(activity, *permissions))
                                }
                            })
                }

                // Declining leaves the loading text and the disabled confirm button that the
                // locate click set.
                override fun onNegative() {}
            })
            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }
}
