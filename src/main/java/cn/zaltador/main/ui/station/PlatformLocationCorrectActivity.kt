/*
 * Lets the user correct a platform's coordinate by panning the map under a fixed pin, choose which
 * lines stop there, and submit the result. The platform and its lines come from the launching
 * intent or the saved state and are held in the view model. initView builds the toolbar, map and
 * suggestion overlay, then asks the view model for the platform location. Each finished map move
 * records the map centre and the platform's stored coordinate, and canSubmit then enables or
 * disables the submit button. Every Rx subscription is registered in DisposedManager under this
 * activity's localClassName, and onDestroy disposes them all.
 */
package cn.zaltador.main.ui.station

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.baidu.PlatformLocationOverlay
import cn.zaltador.main.common.getCountryName
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityPlatformLocationCorrectBinding
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.PlatformLocationCorrectGuideDialog
import cn.galrera.android.project.base.common.SaveObjectUtils
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PlatformLocationCorrectActivity
    : AppActivity() {
    // Set true by a touch-down on the map; onMapStatusChangeFinish reads it to choose the hint
    // text and to decide whether to play the pin animation.
    var isUserAction: Boolean = false
    // Flipped by each click on the suggested-locations button; it decides whether the overlay is
    // added to or removed from the map.
    private var isShowingOptional: Boolean = false

    private lateinit var viewModel: PlatformLocationCorrectActivityViewModel
    private lateinit var binding: ActivityPlatformLocationCorrectBinding
    // Created in initView after the map is configured, so calls made before that go through the
    // null-safe operator and do nothing.
    private var platformLocationOverlay: PlatformLocationOverlay? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_platform_location_correct)
        viewModel = PlatformLocationCorrectActivityViewModel(activity as PlatformLocationCorrectActivity)
        binding.viewModel = viewModel

        // Saved state takes priority over the intent, so a recreated activity keeps what was saved
        // rather than the launch extras. Both keys must hold values, because the casts are to
        // non-null types.
        when (savedInstanceState != null) {
            true -> {
                viewModel.platform = savedInstanceState.getSerializable(EXTRA_PLATFORM) as StationDetailPlatform
                // The lines are stored as an array (see onSaveInstanceState) and turned back into
                // a list here.
                viewModel.platformLine = (savedInstanceState.getSerializable(EXTRA_PLATFORM_LINES) as Array<PlatformLine>).toList()
            }
            false -> {
                viewModel.platform = intent.getSerializableExtra(EXTRA_PLATFORM) as StationDetailPlatform
                viewModel.platformLine = (intent.getSerializableExtra(EXTRA_PLATFORM_LINES) as Array<PlatformLine>).toList()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(EXTRA_PLATFORM, viewModel.platform)
        // Stored as an array so that the restore cast to Array<PlatformLine> matches.
        outState.putSerializable(EXTRA_PLATFORM_LINES, viewModel.platformLine?.toTypedArray())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every subscription registered under this key, including the toolbar and button
        // clicks, the tip delay and the success timer.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initMapView()
        showPlatformUI()
        // Built on the same BaiduMap instance that initMapView has just configured.
        platformLocationOverlay = PlatformLocationOverlay(activity, binding.mv.map)

        // get platform location
        viewModel.requestPlatformLocation()

        binding.lavSelectPoint.speed=1.8f

        // The choice list starts as a copy of all the platform's lines, so every line begins
        // selected.
        viewModel.platformLine?.let {viewModel.chooseLineList.addAll(it)}
        viewModel.adapter.notifyDataSetChanged()

        // tip
        val haveShownTips = SaveObjectUtils.getObjectFromFile(activity, "platform_correct_have_shown_tips") as Boolean?
        if (haveShownTips != true) {
            // Shows the guide 500 ms after setup and then writes the flag to file. A missing flag
            // or any value other than true counts as not shown, so the guide appears once until
            // that file is cleared.
            DisposedManager.addDisposed(activity.localClassName,
                Observable.just(Any())
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        val dialog = PlatformLocationCorrectGuideDialog()
                        dialog.show(supportFragmentManager, PlatformLocationCorrectGuideDialog::class.java.simpleName)
                        SaveObjectUtils.saveObjectToFile(activity, "platform_correct_have_shown_tips", true)
                    })
        }

        DisposedManager.addDisposed(activity.localClassName,
            binding.btnSubmit.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // linesWithPoint ends up holding the lines the user has deselected. For
                    // example, all lines [A,B,C] minus chosen [A,C] leaves [B], so a dialog lists
                    // B and a positive answer submits [A,C]. If nothing is left, the full list is
                    // submitted. removeAll matches entries by equals.
                    val linesWithPoint = ArrayList<PlatformLine>()
                    val linesChooseOnly = ArrayList<PlatformLine>()
                    // When platformLine is null, a click does nothing.
                    viewModel.platformLine?.let {
                        linesWithPoint.addAll(it)
                        linesChooseOnly.addAll(viewModel.chooseLineList)
                        linesWithPoint.removeAll(linesChooseOnly)
                        if (linesWithPoint.size != 0) {
                            // dialog to confirm
                            val dialog = PlatformLocationCorrectDialog()
                            dialog.setCallback(object : PlatformLocationCorrectDialog.Callback {
                                override fun onPositive() {
                                    // submit chooseLineList
                                    submitPlatformCorrect(linesChooseOnly)
                                }

                                override fun onNegative() {
                                }
                            })
                            dialog.show(supportFragmentManager, PlatformLocationCorrectActivity::class.java.simpleName)
                            dialog.setList(linesWithPoint) // AFTER show()
                        } else {
                            // submit platformLine
                            submitPlatformCorrect(it)
                        }
                    }
                })
    }

    // Submits only when checkSignIn returns true; the user info and its sid are then asserted
    // non-null.
    internal fun submitPlatformCorrect(lines: List<PlatformLine>) {
        if (checkSignIn()) {
            val sid = getUserInfo()!!.sid!!
            viewModel.submitPlatformCorrect(sid, lines)
        }
    }

    private fun initToolbar() {
        binding.toolbar.navigationIcon?.let {
            binding.toolbar.navigationIcon = activity.tintDrawable(it, R.color.default_icon_color)
        }
        DisposedManager.addDisposed(activity.localClassName,
            binding.toolbar.navigationClicks()
                .subscribe {
                    finish()
                })
        binding.tvTitle.text = "正在编辑“${viewModel.platform?.tName}”坐标"
    }

    private fun initMapView() {
        binding.mv.showZoomControls(false)
        binding.mv.showScaleControl(false)
        binding.mv.logoPosition = LogoPosition.logoPostionRightTop
        binding.mv.map.isMyLocationEnabled = true
        binding.mv.map.uiSettings.isOverlookingGesturesEnabled = false
        binding.mv.map.setBuildingsEnabled(false)
        // Only a touch-down is recorded; the up event is ignored.
        binding.mv.map.setOnMapTouchListener {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    isUserAction = true
                }
                MotionEvent.ACTION_UP -> {
                }
            }
        }
              binding.mv.map.setOnMapStatusChangeListener(object: BaiduMap.OnMapStatusChangeListener{
                override fun onMapStatusChangeStart(p0: MapStatus?) {
                    binding.tvPicking.text = "松开就放下了哦"
                }
                override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
                    // nothing to do
                }
                override fun onMapStatusChange(p0: MapStatus?) {
                    // nothing to do
                }
                // After every pan or zoom, the map centre becomes chooseLocation and the
                // platform's (yzhanD, xzhanD) becomes originalLocation, with yzhanD used as
                // latitude. With no platform, the submit button is simply enabled.
                override fun onMapStatusChangeFinish(status: MapStatus?)
                {  if (isUserAction) {
                        binding.tvPicking.text = "已放置到此处"
                        binding.lavSelectPoint.playAnimation()
                    } else
                        binding.tvPicking.text = "请把我放在马路某一侧"
                    viewModel.platform?.let { platform ->
                        status?.let {
                            viewModel.chooseLocation = LatLng(status.target.latitude, status.target.longitude)
                            viewModel.originalLocation = LatLng(platform.yzhanD, platform.xzhanD)
                            canSubmit()
                        }
                    }?:run{viewModel.btnSubmitField.set(true)}
                }
            })

        // The first view centres on the city point when the view model returns one; otherwise the
        // map keeps its default position.
        viewModel.getCityCenterPoint()?.let {
            binding.mv.map.animateMapStatus(
                MapStatusUpdateFactory.newLatLng(it))
        }
    }
    // updates the submit button state; the return value is always false
    fun canSubmit():Boolean{
        // The button is enabled only when at least one line is chosen and either the pin has moved
        // off the original point or some line was deselected. For example, the same point with all
        // lines chosen disables it, and a moved pin with no lines chosen also disables it. With
        // either location still null, the button state is left unchanged.
        if (viewModel.chooseLocation!=null && viewModel.originalLocation!=null) {
            val linesWithPoint = ArrayList<PlatformLine>()
            val linesChooseOnly = ArrayList<PlatformLine>()
            viewModel.platformLine?.let {
                linesWithPoint.addAll(it)
                linesChooseOnly.addAll(viewModel.chooseLineList)
                linesWithPoint.removeAll(linesChooseOnly)
            }
            val chooseLatitude= viewModel.chooseLocation!!.latitude
            val chooseLongitude = viewModel.chooseLocation!!.longitude
            val originalLatitude = viewModel.originalLocation!!.latitude
            val originalLongitude = viewModel.originalLocation!!.longitude
            if (!viewModel.isSamePoint(chooseLatitude, chooseLongitude, originalLatitude, originalLongitude) || linesWithPoint.size != 0){
                if (viewModel.chooseLineList.isNotEmpty()){
                    viewModel.btnSubmitField.set(true);
                    return false;
                }}
            viewModel.btnSubmitField.set(false);
        }
        return false;
    }
    private fun showPlatformUI() {
        binding.tvPlatformName.text = viewModel.platform?.tName
        // Fills the name label first, then hands line display to the view model.
        viewModel.setLineListData()
    }

    // Loads the original platform and the POI suggestions into the overlay. It zooms to the
    // platform at level 18.5 when both coordinates are non-zero, reveals the toggle button, and
    // wires its click handler and marker taps.
    fun setOptionalPointAvaliable(platformOriginal: StationDetailPlatform?, listPlatformOptional: List<PoiInfo>?) {

        platformLocationOverlay?.setData(platformOriginal, listPlatformOptional)
        if (platformOriginal != null && locationNotNull(platformOriginal.yzhanD,platformOriginal.xzhanD)) {
            binding.mv.map.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(LatLng(platformOriginal.yzhanD, platformOriginal.xzhanD), 18.5f))
        }
        binding.btnShowOptional.visibility = View.VISIBLE
        DisposedManager.addDisposed(activity.localClassName,
            binding.btnShowOptional.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // After each toggle the camera re-centres: on the platform at level 18.5 when
                    // its coordinates are non-zero and getCountryName returns China, otherwise on
                    // the span of the overlay.
                    isShowingOptional = !isShowingOptional
                    if (isShowingOptional) {
                        binding.btnShowOptional.isSelected = true
                        binding.btnShowOptional.text = "关闭建议地点"
                        platformLocationOverlay?.addToMap()
                    } else {
                        binding.btnShowOptional.isSelected = false
                        binding.btnShowOptional.text = "查看建议地点"
                        platformLocationOverlay?.removeFromMap()
                    }
                    platformOriginal?.let {
                        if (locationNotNull(it.yzhanD,it.xzhanD) && getCountryName(it.yzhanD, it.xzhanD) == "中国"){
                            binding.mv.map.animateMapStatus(
                            MapStatusUpdateFactory.newLatLngZoom(LatLng(platformOriginal.yzhanD, platformOriginal.xzhanD), 18.5f))
                        } else {
                            platformLocationOverlay?.zoomToSpan()
                        }
                    }?: run {
                        platformLocationOverlay?.zoomToSpan()
                    }
                })
        // Tapping a marker zooms to it at level 18.5; returning true consumes the tap.
        binding.mv.map.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                binding.mv.map.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(marker.position, 18.5f))
                return true
            }
        })
       }

    // The dialog appears as soon as the 2-second timer is subscribed. When the timer completes,
    // the dialog is dismissed and the activity finishes. The disposable is registered so that
    // onDestroy cancels a pending timer.
    fun showSubmitSuccess() {
        val dialog = SubmitSuccessDialog()
        Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                DisposedManager.addDisposed(activity.localClassName, d)
                dialog.show(supportFragmentManager, PlatformLocationCorrectActivity::class.java.simpleName)
            }

            override fun onNext(t: Long) {
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
                dialog.dismiss()
                finish()
            }
        })

    }

    // A zero in either coordinate is treated as having no location.
    private fun locationNotNull(y: Double, x: Double):Boolean {
        return y!=0.0 && x!=0.0
    }

    // The same keys are used for the intent extras and for the saved-state bundle.
    companion object {
        const val EXTRA_PLATFORM = "platform"
        const val EXTRA_PLATFORM_LINES = "platform_lines"
    }
}
