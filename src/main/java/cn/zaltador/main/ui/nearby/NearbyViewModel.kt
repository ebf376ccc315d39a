/*
 * Backs the nearby-stations map screen. It relays location fixes to the activity, searches
 * stations around a point and fills a merged list made of a loading row and station rows. A
 * map-centre point goes through reversePoint; when that point lies in the current city, it sets
 * chosePoint and calls back to the activity. searchWalkRoutePlan walks from chosePoint, or from
 * the last location fix when none is set, to the station given by setEnd, so setEnd must be called
 * first. Row clicks pass through a throttled subject that opens station details, and destory
 * disposes pending requests and stops location updates.
 */
package cn.zaltador.main.ui.nearby

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.widget.MapAdView
import cn.zaltador.main.databinding.ItemListNearbyStationBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDGeoModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDRoutePlanModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.pojo.NearbyStation
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.nex3z.flowlayout.FlowLayout

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class NearbyViewModel(activity: NearbyActivity) : BaseViewModel<NearbyActivity>(activity),
        BDLocateModule.LocateCallback {

    //添加一个站点变量，来处理用户点击选择
    var chosePoint :Station ?= null
    private val busApiModule: BusApiModule = BusApiModule()
    val favouriteModule = FavouriteModule()
    val bdLocateModule = BDLocateModule()
    /**
     * Set only by setEnd; reading it in searchWalkRoutePlan before setEnd has run throws because
     * it is lateinit.
     */
    private lateinit var end: Station
    private val bdRoutePlanModule = BDRoutePlanModule()
    private val adModule = ADModule()
    private val bdGeoModule = BDGeoModule()

    /**
     * Adapter whose onBindBinding also fills station rows by hand after the normal binding.
     */
    val adapter = NearbyAdapter<Any>()
    /**
     * The same list instance is inserted into items and later removed by reference in cleanList,
     * so it is cleared in place and never replaced.
     */
    val nearbyList = ObservableArrayList<NearbyStation>()
    var nearbyStationDisposable: Disposable? = null
    /**
     * Backing source for the RecyclerView: the listLoadingViewModel row and the nearbyList rows,
     * in the order they were inserted.
     */
    val items = MergeObservableList<Any>()
    // 数据绑定变量 id
    val itemsBinding = OnItemBindClass<Any>()
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(NearbyStation::class.java,
                    OnItemBind<NearbyStation> { itemBinding, posi, item ->
                        itemBinding.set(BR.nearbyStation, R.layout.item_list_nearby_station)
                        // Every station row gets the shared click listener and its position as
                        // extra binding variables.
                        itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
                        itemBinding.bindExtra(BR.position, posi)
                    })

    /**
     * A single instance is reused as the loading, empty and error row; searches insert it into
     * items and remove it again.
     */
    val listLoadingViewModel = ListLoadingViewModel(activity)


    //位置点监听
    var selectedLatlng: LatLng?=null
    /**
     * Set from each location fix with an empty code; it is the walking-route start when no map
     * point has been chosen.
     */
    private var currLocationPoint: Station? = null
    //修改项是否正在获取地址的标示
    var isReversing = false

    /**
     * Stores the fix as a Station, with longitude in xzhan and latitude in yzhan as strings,
     * before passing all three values on to the activity unchanged.
     */
    override fun onReceiveLocation(bdLocation: BDLocation, locData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        //存储信息
        currLocationPoint = Station(xzhan = locData.longitude.toString(), yzhan = locData.latitude.toString(), code = "")
        activity.onReceiveLocation(bdLocation,locData,mapStatusUpdate)
    }

    override fun onLocateFailed() {
        activity.onLocateFailed()
    }

    var mInfoWindowAd: InfoWindow? = null

    /**
     * Acts only when the activity has a temporary marker with a position; the ad view's root is
     * set to 120 dp wide, and the window is anchored at the marker's coordinates with a y offset
     * of 30.
     */
    fun showInfoWindowAd() {
        if (activity.tempMarker != null && activity.tempMarker?.position != null) {
            val view = MapAdView(activity)
            val mViewInfoWindow = view.findViewById<ConstraintLayout>(R.id.mRootView)
            // The root must carry LinearLayout params for this cast to succeed.
            val mLayoutParams = mViewInfoWindow?.layoutParams as LinearLayout.LayoutParams
            mLayoutParams.width = UnitUtil.dp2px(activity, 120f)
            view.findViewById<ConstraintLayout>(R.id.mRootView)?.layoutParams = mLayoutParams
            view.config(MapAdView.TYPE_NEAR_SITE)
            val ll = LatLng(activity.tempMarker?.position!!.latitude, activity.tempMarker?.position!!.longitude)
            mInfoWindowAd = InfoWindow(view, ll, 30)
            activity.binding.mapView.map?.showInfoWindow(mInfoWindowAd)
        }
    }

    /**
     * Hides the window most recently created by showInfoWindowAd.
     */
    fun hideInfoWindowAd() {
        activity.binding.mapView.map?.hideInfoWindow(mInfoWindowAd)
    }

    /**
     * Row clicks are pushed into this subject so that init can throttle them before opening a
     * screen.
     */
    val itemClickSubject: PublishSubject<Pair<Int, NearbyStation>> = PublishSubject.create()

    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, nearbyStation: NearbyStation) {
            itemClickSubject.onNext(Pair(position, nearbyStation))
        }

    }

    init {
        // Location callbacks reach this view model from here on, until destory removes the
        // listener.
        bdLocateModule.addLocationListener(this)
        // throttleFirst keeps only the first click in each 500 ms window, so taps at 0 ms and 300
        // ms open one detail screen.
        val disposable = itemClickSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                val intent = Intent(activity, StationDetailActivity::class.java)
                // The station is passed under the simple class name of Station as the extra key.
                intent.putExtra(Station::class.java.simpleName, it.second.station)
                activity.startActivity(intent)
            }
        // This subscription is tracked under the activity's class name, apart from what destory
        // disposes.
        DisposedManager.addDisposed(activity.localClassName, disposable)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, nearbyStation: NearbyStation)
    }

    /**
     * Rows that are not NearbyStation get only the default binding.
     */
    class NearbyAdapter<T> : BindingRecyclerViewAdapter<T>() {

        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item !is NearbyStation)
                return
            val view = binding as ItemListNearbyStationBinding
            view.tvName.text = item.station?.tName
            // The distance is whole metres from the search point, followed by the metre suffix.
            view.tvDistance.text = item.distance.toString() + "米"
            setCarList(view.layoutCar, item)
        }

        private fun setCarList(flowLayout: FlowLayout, info: NearbyStation?) {
            // Recycled row views still hold the previous station's chips, so they are cleared
            // first; one chip is then added per line_info entry, showing its busw.
            flowLayout.removeAllViews()
            var index = 0
            if (info?.station?.line_info != null) {
                var inflater = LayoutInflater.from(flowLayout.context)
                for (item in info.station!!.line_info!!) {
                    index++
                    val child = inflater.inflate(R.layout.item_car_title, null)
                    val name = child.findViewById<TextView>(R.id.tv_Name)
                    name.text = item.busw
                    flowLayout.addView(child)
                }
            }
        }
    }

    /**
     * Disposes the station search and the walking-route request and detaches from location
     * updates; the reverse-geocode request is handled by stopReversePoint.
     */
    fun destory() {
        nearbyStationDisposable?.dispose()
        walkRouteDisposable?.dispose()
        bdLocateModule.stop()
        bdLocateModule.removeLocationListener(this)
    }

    /**
     * Each call removes the old rows and cancels the previous search first; a radius of "1000" and
     * a count of "10" are passed as strings, and results arrive after an extra 1000 ms delay on
     * the main thread.
     */
    fun searchNearbyStations(point: LatLng) {
        cleanList()
        nearbyStationDisposable?.dispose()
        busApiModule.searchNearbyStations(AppPrefs.isOnline, AppPrefs.getCurrCityE(), point.longitude, point.latitude, "1000", "10", object : BusApiResultMapper<List<Station>>() {})
            .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : ApiResultObserver<List<Station>>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // The loading row is inserted and the disposable saved only for a live
                    // subscription, so a later search or destory can cancel it.
                    if (!d.isDisposed) {
                        nearbyStationDisposable = d
                        listLoadingViewModel.setLoading(true, "正在搜索")
                        items.insertItem(listLoadingViewModel)
                    }
                }

                // Stations are deduplicated by code, keeping the first occurrence; null codes
                // count as one key, so of two null-code stations only the first is kept.
                override fun onNext(t: List<Station>) {
                    val nObserver = ArrayList<Station>()
                    val codeSet = HashSet<String?>()
                    for (item in t) {
                        if (codeSet.add(item.code)) {
                            nObserver.add(item)
                        }
                    }
                    val newList = ArrayList<NearbyStation>(nObserver.size)
                    for (item in nObserver) {
                        // yzhanD is used as latitude and xzhanD as longitude; toInt truncates the
                        // distance to whole metres.
                        val d = DistanceUtil.getDistance(LatLng(point.latitude, point.longitude), LatLng(item.yzhanD, item.xzhanD))
                        newList.add(NearbyStation(item, d.toInt()))
                    }

                    // Uses NearbyStation's own comparison; the markers and the rows both follow
                    // this order.
                    newList.sort()
                    //注意marker出现的位置
                    activity.showNearbyMarker(newList)
                    //展示站点到列表
                    nearbyList.addAll(newList)

                    // nearbyList is filled before it is inserted, so all rows appear in one
                    // change.
                    items.insertList(nearbyList)
                    if (nearbyList.isNotEmpty()) {
                        //动态改变父视图高度
                        val mContainerParams = activity.binding.bottomSheetLocation.layoutParams
                        val height = UnitUtil.dp2px(activity, 48f)
                        val padding = UnitUtil.dp2px(activity, 52f)
                        // Example: at 3 px per dp, 10 rows give 1440 + 156 = 1596 px; on a 2400 px
                        // screen the 0.6 limit is 1440 px, so the sheet is capped at that height.
                        // With 5 rows the total is 876 px and the sheet wraps its content.
                        if (nearbyList.size * height + padding > activity.getScreenHeight() * 0.6) {
                            //这里设置成屏幕0.6
                            mContainerParams.height = (activity.getScreenHeight() * 0.6).toInt()
                        } else {
                            mContainerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        activity.binding.bottomSheetLocation.layoutParams = mContainerParams
                        // The loading row goes away only when results exist; with no results it
                        // stays and shows the empty-area message.
                        items.removeItem(listLoadingViewModel)
                    } else {
                        listLoadingViewModel.setLoading(false, "附近暂无站点")
                    }
                }

                override fun onNormalError(e: Throwable, uiMsg: String) {
                    super.onNormalError(e, uiMsg)
                    // On error the loading row stays in place and shows the error text.
                    listLoadingViewModel.setLoading(false, uiMsg)
                }
            })
    }

    /**
     * Rows are removed before clearing so that items drops the same list instance it was given.
     */
    fun cleanList() {
        items.removeItem(listLoadingViewModel)
        items.removeList(nearbyList)
        nearbyList.clear()
    }

    private var walkRouteDisposable: Disposable? = null

    fun searchWalkRoutePlan() {
        (this.chosePoint ?: currLocationPoint)?.let {
            val point1 = LatLng(it.yzhanD, it.xzhanD)
            val point2 = LatLng(end.yzhanD, end.xzhanD)
            // Planning runs on the io scheduler, and results are delivered on the main thread.
            bdRoutePlanModule.createWalkPlanObservable(point1, point2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<WalkingRouteResult> {
                        override fun onComplete() {
                            dismissLoading()
                        }

                        override fun onSubscribe(d: Disposable) {
                            walkRouteDisposable = d
                            // The dialog can be cancelled, and cancelling it finishes the whole
                            // activity rather than only the request.
                            showLoading("正在计算步行线路", true, false, object : DialogInterface.OnCancelListener {
                                override fun onCancel(dialog: DialogInterface?) {
                                    activity.finish()
                                }
                            })
                        }

                        override fun onNext(t: WalkingRouteResult) {
                            // Both end points are passed along with the result for the activity to
                            // draw.
                            activity.showWalkRoutePlanInMap(t, point1, point2)
                        }

                        override fun onError(e: Throwable) {
                            // A failure only closes the dialog; no message is shown.
                            dismissLoading()
                        }
                    })
        }
    }

    /**
     * Must be called before searchWalkRoutePlan.
     */
    fun setEnd(end: Station) {
        this.end = end
    }

    fun showIconAd() {
        adModule.showIconAd(activity, object : ADModule.IconAdListener {
            // Forwards each requested ad pair to the activity.
            override fun onRequestAd(it: Pair<String, String>) {
                activity.onShowIconAd(it)
            }
        })
    }


    /**
     * Holds the pending reverse-geocode request so that a new request or stopReversePoint can
     * cancel it.
     */
    var disposableReverseGeo: Disposable? = null
    //地址转换
    fun reversePoint(mapCenterPoint: LatLng) {
        // isReversing stays true until a result inside the current city arrives; out-of-city and
        // failed lookups leave it set.
        isReversing = true
        // Cancelling the previous request means rapid map moves deliver only the last centre, one
        // second later on the main thread.
        disposableReverseGeo?.dispose()
        bdGeoModule.createReverseGeoObservable(mapCenterPoint)
            .delay(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ReverseGeoCodeResult> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposableReverseGeo = d
                }

                override fun onNext(t: ReverseGeoCodeResult) {
                    // A null addressDetail falls through to the elvis branch and shows the
                    // parse-failure toast.
                    t.addressDetail?.run {

                        //多个条件判断地址
                        if (matchCity(AppPrefs.getCurrProvince(), AppPrefs.getCurrCityC(), t.addressDetail.province, t.addressDetail.city, t.addressDetail.district)) {
                            // The chosen point takes the geocoder's returned location rather than
                            // the centre that was requested.
                            selectedLatlng = LatLng(t.location.latitude, t.location.longitude)
                            chosePoint = Station(xzhan = selectedLatlng!!.longitude.toString(), yzhan = selectedLatlng!!.latitude.toString(), code = "")
                            isReversing = false
                            activity.referseGeoSuccess(selectedLatlng!!)
                        } else {
                            activity.showAppToast("请选择${AppPrefs.getCurrCityC()}范围内地点")
                        }
                    } ?: activity.showAppToast("坐标解析失败")
                }

                override fun onError(e: Throwable) {
                    // Shows the same toast as a missing address and leaves isReversing set.
                    activity.showAppToast("坐标解析失败")
                }
            })
    }

    fun stopReversePoint() {
        // Cancels any pending lookup without resetting isReversing.
        disposableReverseGeo?.dispose()
    }

}
