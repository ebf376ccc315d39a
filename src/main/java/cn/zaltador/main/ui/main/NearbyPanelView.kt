/*
 * Shows a small map panel that cannot be panned or zoomed, centered on the device's position, and
 * sends any tap on it toward the nearby-stops screen. initView wires up the map, the throttled
 * click streams and a 10-second timer that retries while the map has not rendered.
 * onReceiveLocation stores the latest fix in currLocation and recenters the map, while
 * onDirectorChanged rotates the position marker. go2NearbyActivity reads isRender and currLocation
 * to decide whether to open NearbyActivity, ask for a fix, or offer a city switch. onResume,
 * onPause and onDestroy forward lifecycle calls to the map view, the locate module and the heading
 * source, so they need to be called in step with the host.
 */
package cn.zaltador.main.ui.main

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.common.matchLocationCity
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.databinding.ViewPanelNearbyBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.City
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.city.ChoiceCityActivityViewModel
import cn.zaltador.main.ui.nearby.NearbyActivity
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONException

class NearbyPanelView : BasePanelView<ViewPanelNearbyBinding>, BDLocateModule.LocateCallback, LocationDirector.Listener {

    /**
     * Passed to setSpanTime before every requestLocation in this class; nothing here assigns it,
     * so it stays 0.
     */
    private var REQUEST_LOCATION_TIME = 0

    constructor(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : super(activity, parent, attachToParent)

    private lateinit var busApiModule: BusApiModule
    private var currLocation: BDLocation? = null
    private lateinit var locDirector: LocationDirector
    private var cityModule: CityModule? = null
    private lateinit var mainActivity: MainActivity
    private lateinit var roundFrame: View
    /**
     * Subscription of the render-retry timer; it is disposed by the timer itself once rendering is
     * seen, or in onDestroy.
     */
    var disRender: Disposable? = null
    /**
     * Set only by the render callback; it gates go2NearbyActivity, the retry timer and the map's
     * onPause call.
     */
    private var isRender: Boolean = false

    override fun initView() {
        super.initView()
        cityModule = CityModule()
        busApiModule = BusApiModule()
        // The panel relies on MainActivity for its view model, toasts, permission check and
        // fragment manager, so the activity must be a MainActivity.
        mainActivity = activity as MainActivity

        roundFrame = binding.vRoundFrame
        ViewCompat.setBackgroundTintList(roundFrame, ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.colorAccent)))

        binding.mapView.apply {
            showZoomControls(false)
            showScaleControl(false)

            logoPosition = LogoPosition.logoPostionRightTop

            val mapView = this
            // With every gesture off, the map works as a static preview, and touches reach the
            // click listener below.
            mapView.map.uiSettings.apply {
                isRotateGesturesEnabled = false
                isOverlookingGesturesEnabled = false
                isScrollGesturesEnabled = false
                isZoomGesturesEnabled = false
            }
            mapView.map.isMyLocationEnabled = true

            // 隐藏百度城市建筑物
            mapView.map.setBuildingsEnabled(false)
            mapView.map.uiSettings.isCompassEnabled = false
            // NORMAL mode keeps the camera still on updates, true enables the direction arrow,
            // null keeps the default marker, and the two transparent colors hide the accuracy
            // circle.
            mapView.map.setMyLocationConfiguration(
                    MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.NORMAL, true, null,
                            ContextCompat.getColor(activity, R.color.transparent),
                            ContextCompat.getColor(activity, R.color.transparent)

                    ))
            // A tap on empty map and a tap on a point of interest both take the same path.
            mapView.map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(p0: LatLng?) {
                    go2NearbyActivity()
                }

                override fun onMapPoiClick(p0: MapPoi?) {
                    go2NearbyActivity()
                }

            })

            // The only place isRender becomes true; the method name keeps the SDK's spelling.
            mapView.map.setOnMapRenderCallbadk(object : BaiduMap.OnMapRenderCallback {
                override fun onMapRenderFinished() {
                    isRender = true
                }
            })

            // 地图未渲染完成时每10秒重试，渲染完成后停止
            Observable.interval(10, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {
                            disRender = d
                        }

                        // The first tick comes 10 s after subscribing; each tick calls onResume
                        // again only when the activity is at least RESUMED. After rendering, the
                        // next tick disposes the timer, so one tick may pass after rendering
                        // finishes.
                        override fun onNext(t: Long) {
                            if (!isRender) {
                                if (mainActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    onResume()
                                }
                            } else {
                                disRender?.dispose()
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                    })

            // Each click stream keeps only the first click in any 500 ms window on the main
            // thread, and the subscription is handed to DisposedManager under the activity's local
            // class name.
            DisposedManager.addDisposed(activity.localClassName,
                    binding.layoutNearbyPanelHeader.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                go2NearbyActivity()
                            }
            )
            binding.layoutInfoPop.findViewById<TextView>(R.id.tv_Title).setText("查看附近站点>")
            DisposedManager.addDisposed(activity.localClassName,
                    binding.layoutInfoPop.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                go2NearbyActivity()
                            }
            )
            DisposedManager.addDisposed(activity.localClassName,
                    binding.tvRefresh.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                // Refresh reuses onResume, which resumes the map and requests a
                                // new fix.
                                onResume()
                            }
            )
        }
        // The director reports heading changes through onDirectorChanged once started in onResume.
        locDirector = LocationDirector(activity)
        locDirector.setListener(this)
    }

    /**
     * Checks run in order and each failure returns early: location permission, then GPS, then
     * network, then map render, then whether a fix exists. Only after all of these pass is the
     * analytics event sent and the city compared.
     */
    private fun go2NearbyActivity() {
        val denyPermissions = PermissionUtils.checkPermissions(activity, Manifest.permission.ACCESS_FINE_LOCATION)
        if (denyPermissions.isNotEmpty()) {
            (activity as MainActivity).checkPermission()
            return
        }
        val flag = (activity as MainActivity).isOpenGps()
        if (!flag) {
            LocationSettingDialog.newInstance { this }.show((activity as MainActivity).supportFragmentManager, "")
            return
        }

        if (!NetworkUtil.isNetworkConnected(activity)) {
            mainActivity.showAppToast("糟糕，网络出现问题")
            // Going offline here also stops the map, the locating and the heading updates.
            onPause()
            return
        }

        if (!isRender) {
            mainActivity.showAppToast("地图加载中")
            return
        }
        MobclickAgent.onEvent(activity, "v15click_4")

        // Without a fix the method only requests one; the user has to tap again once
        // onReceiveLocation has stored currLocation.
        if (currLocation == null) {
            mainActivity.viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
            mainActivity.viewModel.bdLocateModule.requestLocation()
            mainActivity.showAppToast("正在定位中")
        } else {

            val mProvince = currLocation!!.province
            val mCity = currLocation!!.city
            val mDistrict = currLocation!!.district

            val list = mutableListOf<City>()

            // All three address parts must be present to match a city; if any is null, the
            // permission check runs again.
            if (mProvince != null && mCity != null && mDistrict != null) {
                //如果匹配到，就去查看附近站点
                if (matchCity(AppPrefs.currProvince, AppPrefs.currCityC, mProvince, mCity, mDistrict)) {
                    val intent = Intent(activity, NearbyActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    //没有匹配到当前城市
                    var hasCityPack: City? = null

                    busApiModule!!.requestCitys(object : BusApiResultMapper<JsonObject>() {

                    })
                            .map {
                                try {
                                    // Each top-level key holds an array of cities; all arrays are
                                    // merged into one list. For example, keys holding 3 and 2
                                    // cities give 5 entries.
                                    for (key in it.keySet()) {
                                        val citysData = it.get(key).toString()
                                        var cityDataReplace = ""

                                        // Turns 0/1 values into booleans so Gson can read them as
                                        // Boolean fields, e.g. [{"x":1}] becomes [{"x":true}].
                                        cityDataReplace = citysData.replace(Regex("(?<=:)0(?=[,}])"), "false")
                                                .replace(Regex("(?<=:)1(?=[,}])"), "true")

                                        // The token's type tells Gson to build a List<City> from
                                        // the rewritten text.
                                        val citys = Gson().fromJson<List<City>>(cityDataReplace, ChoiceCityActivityViewModel.Token().type)
                                        for (i in citys) {
                                            list.add(i)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    // On a JSONException the cities collected so far are still
                                    // returned.
                                    e.printStackTrace()
                                }
                                list
                            }
                            .subscribe(object : ApiResultObserver<List<City>>() {
                                override fun onNext(t: List<City>) {
                                    // The downloaded list is searched for the located province,
                                    // city and district. A match leads to the switch dialog; no
                                    // match opens the nearby screen even though the saved city
                                    // differs.
                                    val location: City? = matchLocationCity(t, mProvince, mCity, mDistrict)
                                    if (location != null) {
                                        hasCityPack = location
                                    }
                                    if (hasCityPack != null) {
                                        val dialog = AppAlterDialog()
                                        dialog.setContent("当前定位不在${AppPrefs.currCityC},无法查看附近站点，是否要切换到当前所在城市")
                                        dialog.setCallback(object : AppAlterDialog.Callback {
                                            override fun onPositive() {
                                                val city = hasCityPack!!
                                                // Accepting makes the located city the app's current
                                                // city; declining does nothing.
                                                mainActivity.setCurrCity(city)
                                                mainActivity.showAppToast("切换成功")
                                            }

                                            override fun onNegative() {

                                            }

                                        })
                                        dialog.show(mainActivity.supportFragmentManager, MainActivity::class.java.simpleName)
                                    } else {
                                        val intent = Intent(activity, NearbyActivity::class.java)
                                        activity.startActivity(intent)
                                    }
                                }
                            })
                }

            } else {
                (activity as MainActivity).checkPermission()
            }
        }

    }

    /**
     * Safe to repeat: the render timer and the refresh button both call it again while the panel
     * is showing.
     */
    fun onResume() {
        binding.mapView.onResume()
        mainActivity.viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
        mainActivity.viewModel.bdLocateModule.requestLocation()
        locDirector.start()
    }

    /**
     * mapView.onPause is skipped until the map has rendered, while locating and heading updates
     * stop in every case.
     */
    fun onPause() {
        if (isRender) {
            binding.mapView.onPause()
        }

        mainActivity.viewModel.bdLocateModule.stop()
        locDirector.stop()
    }

    fun onDestroy() {
        // Disposing the timer first keeps a late tick from calling onResume on a destroyed map
        // view.
        disRender?.dispose()
        binding.mapView.onDestroy()
    }

    override fun getLayoutId() = R.layout.view_panel_nearby

    override fun getTag() = "panel_nearby"

    override fun onLocateFailed() {
    }

    /**
     * When offline, the no-network layout is shown and the previous currLocation stays in place;
     * otherwise the layout is hidden and the fix is stored.
     */
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            noNetwoek()
            return
        }
        refreshNetwork()
        currLocation = location
        val ll = LatLng(location.latitude, location.longitude)
        val status = MapStatus.Builder()
                .target(ll)
                .zoom(18f)
                .build()

        binding.mapView.map.setMyLocationData(myLocData)
        // Centers on the fix at zoom 18 with a 600 ms animation, for example moving the map to the
        // new latitude and longitude after each fix.
        binding.mapView.map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status), 600)
    }

    /**
     * Copies the current location data and replaces only the direction. If no location data has
     * been set yet, nothing happens. For example, a heading of 90 turns the arrow east while the
     * position stays where it was.
     */
    override fun onDirectorChanged(director: Float) {
        val locationData = binding.mapView.map.locationData
        locationData?.run {
            val mLocData = MyLocationData.Builder()
                    .longitude(longitude)
                    .latitude(latitude)
                    .direction(director)
                    .accuracy(accuracy)
                    .satellitesNum(satellitesNum)
                    .speed(speed)
                    .build()
            binding.mapView.map.setMyLocationData(mLocData)
        }
    }

    /**
     * Called from onReceiveLocation when a fix arrives without a network connection.
     */
    fun noNetwoek() {
        binding.layoutNoNetWork.visibility = View.VISIBLE
    }

    /**
     * Hides the no-network layout again as soon as a fix arrives while online.
     */
    fun refreshNetwork() {
        binding.layoutNoNetWork.visibility = View.GONE
    }

}
