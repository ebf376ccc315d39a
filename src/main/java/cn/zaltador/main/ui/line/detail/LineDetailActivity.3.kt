package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.blankj.utilcode.util.BarUtils
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat

class LineDetailActivity :
        AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    private lateinit var binding: ActivityLineDetailBinding

    private var moveDiffY: Float = 0.toFloat()

    private val touchInterceptionListener = TouchInterceptionListener()

    private fun initMapView() {
        binding.mv.showZoomControls(false)
        binding.mv.showScaleControl(false)
        binding.mv.setLogoPosition(LogoPosition.logoPostionRightTop)
        // Top padding of one status bar height keeps the map's top-right logo from being drawn
        // under the status bar.
        binding.mv.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        val map = binding.mv.map
        map.isMyLocationEnabled = true
        val mapView = binding.mv
        mapView.map.uiSettings.isOverlookingGesturesEnabled = false
        mapView.map.isBuildingsEnabled = false
        mapView.map.uiSettings.isCompassEnabled = false
        // Accuracy circle fill and stroke are both transparent, so only the location marker is
        // drawn around the current position.
        mapView.map.setMyLocationConfiguration (
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null,
                        ContextCompat.getColor(activity, R.color.transparent),
                        ContextCompat.getColor(activity, R.color.transparent)))
        val cp = App.instance.getBDCustomMapStyle("line_detial.json")
        binding.mv.setMapCustomStylePath(cp)
        binding.mv.setMapCustomStyleEnable(true)
        // Center on the current city once the map has loaded, then drop the callback
        binding.mv.map.setOnMapLoadedCallback {
            val u = MapStatusUpdateFactory.newLatLng(BDLocateModule.getCityCenterPoint(activity, AppPrefs.currCityC))
            binding.mv.map.animateMapStatus(u)
            binding.mv.map.setOnMapLoadedCallback(null)
        }
    }

    private fun initScrollView() {
        // 40 dp converted to pixels, the unit of scroll and touch offsets.
        moveDiffY = UnitUtil.dp2px(activity, 40f)
        setTouchInterceptionLayoutHeight(anchorTopY)
        binding.scrollView.setScrollViewCallbacks(this)
        binding.layoutTouchInterception.setScrollInterceptionListener(touchInterceptionListener)
    }

    private fun initHeader() {
        setDrawableStart(binding.btnChangeDirection, R.drawable.ic_swap_24dp, R.color.text_second)
        DisposedManager.addDisposed(activity.localClassName, binding.btnChangeDirection.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { changeDirection() })
        // The header's measured size is only known after layout, so work that depends on it is
        // deferred to this listener.
        binding.layoutHeader.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutListener(binding.layoutHeader, this))
    }

}
