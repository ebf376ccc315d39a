/*
 * Runs a search screen for stations and lines. Typed text is debounced and passed to the view
 * model, and clearing the field brings back history, the ad carousel and the nearby-station
 * prompt. Tapping that prompt checks the fine-location permission and GPS, then starts a dot
 * animation and asks the view model's locate module for a fix. The result comes back through
 * onReceiveLocation or onLocateFailed, which stop the animation and set the prompt text. Rx
 * subscriptions are stored in DisposedManager under the activity's localClassName and released
 * together in onDestroy, while the animation keeps its own disposable.
 */
package cn.zaltador.main.ui.search

import android.Manifest
import android.os.Bundle
import android.view.View
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.CompatEditText
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivitySearchStationLineBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.databinding.DataBindingUtil
import java.util.concurrent.TimeUnit

/**
 * Implements LocateCallback so location results arrive here; the listener is added in onCreate and
 * removed in onDestroy.
 */
class SearchStationLineActivity : AppActivity(), BDLocateModule.LocateCallback {

    private lateinit var binding: ActivitySearchStationLineBinding
    private lateinit var viewModel: SearchStationLineViewModel

    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before the binding so it can be assigned to the layout on the
        // next lines.
        viewModel = SearchStationLineViewModel(activity as SearchStationLineActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_search_station_line)
        binding.viewModel = viewModel
        // Registering here, before any tap can call requestLocation, ensures no location result is
        // missed.
        viewModel.bdLocateModule.addLocationListener(this)
        rxPermissions = RxPermissions(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        // Releases every subscription stored under this key: text watcher, click throttles,
        // toolbar clicks, permission requests and the resume timers.
        DisposedManager.dispose(activity.localClassName)
        // The loading animation is not stored in DisposedManager, so it has to be disposed
        // separately.
        searchNearbyStationDisposable?.dispose()
        // Removing the listener stops later location callbacks from reaching this destroyed
        // activity's views.
        viewModel.bdLocateModule.removeLocationListener(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        back()
    }

    override fun onResume() {
        super.onResume()
        // Focuses the field and opens the keyboard 300 ms later on the main thread. Each resume
        // adds a new timer under the same key, so onDestroy disposes any timer that has not fired
        // yet.
        DisposedManager.addDisposed(
            activity.localClassName,
            Observable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                binding.etSearch.requestFocus()
                showSoftKeyboard(binding.etSearch)
            }
        )
    }

    override fun initView() {
        initToolbar()

        // 搜索图标
        binding.etSearch.setDrawableStart(R.drawable.ic_search_24dp, R.color.default_icon_color)

        // The debounce handles only the text left after a 200 ms pause, so typing "ab" quickly
        // gives one search for "ab". textChangeEvents also emits the current text on subscribe, so
        // an empty field runs the else branch once at start and loads history and ads.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.etSearch.textChangeEvents()
                .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // History is cleared on every event, so the else branch must reload it.
                    viewModel.cleanHistoryList()
                    if (it.text.isNotEmpty()) { // 搜索
                        // Ads are hidden or restarted only while isCloseAD is false.
                        if (viewModel.isCloseAD.not()) {
                            viewModel.stopLoopExpressAD()
                            binding.vgADContainer.visibility = View.GONE
                        }
                        binding.btnClean.visibility = View.VISIBLE
                        viewModel.searchLineStation(it.text.toString())
                    } else { // 清空
                        binding.btnClean.visibility = View.GONE
                        viewModel.cleanList()
                        viewModel.loadHistory()
                        if (viewModel.isCloseAD.not()) {
                            binding.vgADContainer.visibility = View.VISIBLE
                            viewModel.startLoopExpressAD(binding.vgADContainer)
                        }
                        // The nearby prompt is reset only when the last located position counts as
                        // the current city.
                        if (viewModel.isLocationCity()) {
                            searchNearbyUpdate()
                        }
                    }
                }
        )

        // throttleFirst handles the first tap and drops further taps within 500 ms. Setting empty
        // text sends the field through the watcher's empty branch after the debounce.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnClean.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                binding.etSearch.setText("")
                KeyboardUtils.showSoftInput(findViewById<CompatEditText>(R.id.et_Search))
            }
        )

        binding.tvGetNearbyStation.setDrawableStart(R.drawable.ic_my_location_24dp,R.color.colorPrimary)

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.tvGetNearbyStation.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                // Logs the analytics event before the permission flow, so it is recorded even if
                // permission is then denied.
                MobclickAgent.onEvent(activity, "v15click_71")
                checkLocatePermission()
            }
        )
    }

    private fun initToolbar(){
        val drawable = binding.toolbar.navigationIcon
        if (drawable != null) {
            binding.toolbar.navigationIcon = tintDrawable(
                activity,
                drawable,
                R.color.default_icon_color
            )
        }

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe {
                back()
            }
        )
    }

    private fun back() = finish()

    /***************************************************
     ************ 检查定位权限
     ***************************************************/

    fun checkLocatePermission() {
        // ss holds the permissions still needing a request; an empty result means location is
        // already granted.
        val ss = PermissionUtils.checkPermissions(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        if (ss.isEmpty()) { // 没有需要申请的权限
            if (isOpenGps()) {  // gps已打开
                // The order is: flag, then loading animation, then the location request, so the
                // animation is already running when a result or failure arrives.
                viewModel.isSearchNearbyStation = true
                searchNearbyLoading()
                viewModel.bdLocateModule.requestLocation()
            } else {   // gps未打开
                LocationSettingDialog.newInstance {
                    this
                }.show(supportFragmentManager, "")
            }

        } else {
            // Without permission, an explanation dialog is shown first, and the system request is
            // made only after a positive answer.
            val dialog = AppPermissionDialog()
            dialog.addView(0)
            dialog.setCallback(object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    DisposedManager.addDisposed(
                        activity.localClassName,
                        rxPermissions
                            .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { permission ->
                                if (permission.granted) { // `permission.name` is granted !
                                    if (isOpenGps()) {  // gps已打开
                                        if (isOpenGps()) {  // gps已打开
                                            viewModel.isSearchNearbyStation = true
                                            searchNearbyLoading()
                                            viewModel.bdLocateModule.requestLocation()
                                        } else {   // gps未打开
                                            LocationSettingDialog.newInstance {
                                                this
                                            }.show(supportFragmentManager, "")
                                        }


                                    } else {   // gps未打开
                                        LocationSettingDialog.newInstance {
                                            this
                                        }.show(supportFragmentManager, "")
                                    }
                                } else {
                                    // A denial that may still show a rationale does nothing here;
                                    // the user can tap the prompt again to retry.
                                    if (permission.shouldShowRequestPermissionRationale.not()) { // Denied permission with ask never again
                                        // Need to go to the settings
                                        PermissionSettingDialog.newInstance {
                                            this
                                        }.show(supportFragmentManager, "")
                                    }
                                }
                            }
                    )
                }
                override fun onNegative(){
                    // 取消 ~~~
                }
            })

            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }

    /***************************************************
     ************ 定位
     ***************************************************/

    var searchNearbyStationDisposable: Disposable? = null

    /**
     * Stops the dot animation, puts back the idle prompt and sets isCanExpandRange to true.
     */
    fun searchNearbyUpdate(){
        searchNearbyStationDisposable?.dispose()
        binding.tvGetNearbyStation.text = "点击查看附近站点"
        viewModel.isCanExpandRange = true
    }

    fun searchNearbyLoading() {
        // Disposing first keeps a single animation running even when loading restarts before the
        // last one ended.
        searchNearbyStationDisposable?.dispose()
        // With a zero initial delay the first dot appears at once, then a new tick every 300 ms.
        Observable.interval(0, 300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Storing the disposable here lets update, finish, fail and onDestroy stop
                    // this animation.
                    searchNearbyStationDisposable = d
                }

                override fun onNext(t: Long) {
                    // t % 3 cycles the dots: tick 0 gives one dot, 1 gives two, 2 gives three, and
                    // 3 gives one again, so one full cycle takes 900 ms.
                    when {
                        t % 3 == 0L -> {
                            binding.tvGetNearbyStation.text = "附近站点加载中."
                        }
                        t % 3 == 1L -> {
                            binding.tvGetNearbyStation.text = "附近站点加载中.."
                        }
                        t % 3 == 2L -> {
                            binding.tvGetNearbyStation.text = "附近站点加载中..."
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    /**
     * type 0 hides the whole nearby layout and type 1 shows the no-stations text. Any other value
     * only stops the animation and leaves the last dot text on screen.
     */
    fun searchNearbyFinish(type: Int) {
        searchNearbyStationDisposable?.dispose()
        when (type) {
            0 -> {
                binding.layoutGetNearbyStation.visibility = View.GONE
            }
            1 -> {
                binding.tvGetNearbyStation.text = "附近暂无站点"
            }
        }
    }

    fun searchNearbyFail() {
        searchNearbyStationDisposable?.dispose()
        // The prompt's click handler calls checkLocatePermission again, so tapping this text
        // retries the whole flow.
        binding.tvGetNearbyStation.text = "附近站点加载失败，点击重新加载"
    }

    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        // The coordinates and the full location are stored before isLocationCity is called below.
        viewModel.currLatLng = LatLng(location.latitude, location.longitude)
        viewModel.currBDLocation = location
        // 判断当前定位数据 是否在当前城市
        if (viewModel.isLocationCity()) {
            // A nearby search with arguments 500 and 10 runs only when no nearby results are
            // stored yet, so a later fix does not repeat the search.
            if (viewModel.nearbyResultList.isEmpty()) {
                viewModel.searchNearbyStation(500, 10)
            }
            searchNearbyUpdate()
        } else {
            // Outside the city no search runs, and the toast names AppPrefs.currCityC.
            showAppToast("当前定位不在" + AppPrefs.currCityC + "范围内")
        }
        searchNearbyUpdate()

        // Stopping after one fix means each later nearby search needs a new requestLocation.
        viewModel.bdLocateModule.stop()
    }

    override fun onLocateFailed() {
        // A failed fix replaces the animation with the retry text.
        searchNearbyFail()
    }

}
