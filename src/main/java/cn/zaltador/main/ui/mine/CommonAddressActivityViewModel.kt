/*
 * Backs a screen for choosing and saving a common address. A keyword search runs a bus-station
 * lookup and then a map place search, and feeds the results into one merged, data-bound list with
 * a loading row at its head. Taps on rows pass through a throttled subject to the activity.
 * Location fixes arrive through the locate callback and become a current-location entry, but only
 * when they fall inside the selected city. Add and edit read the edit boxes and the lng, lat and
 * type fields, then submit a custom plan and finish the activity on success; destory cancels
 * pending work and detaches the location listener that init attached.
 */
package cn.zaltador.main.ui.mine

import android.annotation.SuppressLint
import android.content.res.ColorStateList

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.databinding.ItemListStationAddrSearchResultBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDPoiModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData

import com.google.gson.JsonParser

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

import org.greenrobot.eventbus.EventBus

/**
 * Also serves as the location callback, so fixes and failures from bdLocationModule arrive in
 * onReceiveLocation and onLocateFailed.
 */
class CommonAddressActivityViewModel(activity: CommonAddressActivity) : BaseViewModel<CommonAddressActivity>(activity),
    BDLocateModule.LocateCallback {
    private val busApiModel = BusApiModule()
    private val userApiModule = UserApiModule()
    private val bdPoiModule = BDPoiModule()
    /**
     * Handles are kept so destory can cancel in-flight requests; the search handle is also
     * disposed before each new search.
     */
    var searchStationAddrDisposable: Disposable? = null
    var addCustomPlanDisposable: Disposable? = null
    var editCustomPlanDisposable: Disposable? = null
    val bdLocationModule = BDLocateModule()
    val searchField = ObservableField<String>()
    /**
     * Nothing in this class assigns lng, lat or type, so whatever values they hold when
     * addCustomPlan or editCustomPlan runs are sent, 0 by default.
     */
    var lng: Double = 0.0
    var lat: Double = 0.0
    var type: Int = 0
    var customName: String? = null
    /**
     * Filled only from a fix that matches the current city; otherwise the previous value is kept.
     */
    var currLocation: SearchResult? = null

    /**
     * Stops locating and removes the listener added in init, besides cancelling the three stored
     * requests.
     */
    fun destory() {
        searchStationAddrDisposable?.dispose()
        addCustomPlanDisposable?.dispose()
        editCustomPlanDisposable?.dispose()
        bdLocationModule.stop()
        bdLocationModule.removeLocationListener(this)
    }

    val adapter = SearchLineStationListAdapter<Any>()
    /**
     * Row clicks are pushed here instead of calling the activity directly, so init can throttle
     * them in one place.
     */
    val itemClickSubject = PublishSubject.create<Pair<Int, SearchResult>>()
    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, searchResult: SearchResult) {
            itemClickSubject.onNext(Pair(position, searchResult))
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, searchResult: SearchResult)
    }

    @SuppressLint("MissingPermission")
    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        // A fix without an address object is ignored silently, with no toast either way.
        location.address?.let {
            // Compares the saved province and city against the fix's province, city and district;
            // a fix in another city only shows a toast and leaves currLocation unchanged.
            if (matchCity(AppPrefs.currProvince, AppPrefs.currCityC, it.province, it.city, it.district)) {
                currLocation = SearchResult(
                    SearchResult.Companion.RESULT_TYPE.BD_LOCATION,
                    name = it.city + it.district + it.street + it.streetNumber,
                    addr = it.address,
                    lng = myLocData.longitude,
                    lat = myLocData.latitude
                )
                // The activity is told only after currLocation is assigned, so it can read the new
                // entry right away.
                activity.requestCurrLocationEnable()
            } else {
                activity.showAppToast("你定位不在${AppPrefs.currCityC}")
            }
        }

    }

    override fun onLocateFailed() {
        activity.showAppToast("设置当前位置失败，请重新尝试")
    }

    val stationResultList = ObservableArrayList<SearchResult>()
    val addrResultList = ObservableArrayList<SearchResult>()
    /**
     * Displays its member lists one after another in insertion order, so the loading row, history,
     * address and station lists appear in whatever order they were inserted.
     */
    val items = MergeObservableList<Any>()
    /**
     * Picks the layout from each element's class; SearchResult rows also get the shared click
     * listener and their adapter position as extra binding variables.
     */
    val itemsBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
        .map<SearchResult>(SearchResult::class.java, OnItemBind { itemBinding: ItemBinding<Any>, i: Int, result ->
            itemBinding.set(BR.searchResult, R.layout.item_list_station_addr_search_result)
            itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
            itemBinding.bindExtra(BR.position, i)
        })

    val listLoadingViewModel: ListLoadingViewModel = ListLoadingViewModel(activity)

    init {
        bdLocationModule.addLocationListener(this)
        // Throttle item clicks so rapid repeated taps only choose once
        DisposedManager.addDisposed(activity.localClassName, itemClickSubject
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Only the SearchResult of the pair is used; the position is dropped.
                activity.choiceStationAddr(it.second)
            })
    }

    fun searchLineStation(keywords: String) {
        // Disposing the previous search first keeps late results from an older keyword out of the
        // freshly cleared lists.
        searchStationAddrDisposable?.dispose()

        // Each Station from the bus API is wrapped as a STATION result, carrying over only the
        // seven listed fields.
        var stationSearchObservable = busApiModel
            .searchStation(AppPrefs.isOnline, AppPrefs.currCityE, keywords, object : BusApiResultMapper<List<Station>>() {
            })
            .map {
                val searchResults = arrayListOf<SearchResult>()
                for (station: Station in it) {
                    searchResults.add(
                        SearchResult(
                            SearchResult.Companion.RESULT_TYPE.STATION,
                            station = Station(
                                zid = station.zid,
                                zhan = station.zhan,
                                tName = station.tName,
                                code = station.code,
                                ezhan = station.ezhan,
                                yzhan = station.yzhan,
                                xzhan = station.xzhan
                            )
                        )
                    )
                }
                searchResults.toList()
            }
        // Each place becomes a result typed from its detail tag; if none come back, a single
        // BD_EMPTY entry is returned instead, and a null place list counts as empty.
        var locationSearchObservable =
            bdPoiModule.createPoiSearchObservable(keywords, BDPoiModule.PoiType.ALL)
                .map {
                    val data = arrayListOf<SearchResult>()
                    it.allPoi?.map {
                        val searchResult = SearchResult(
                            name = it.name,
                            addr = it.address,
                            lng = it.location.longitude,
                            lat = it.location.latitude
                        ).apply {
                            setResultType(it.poiDetailInfo?.tag)
                        }
                        data.add(searchResult)
                    }
                    if (data.isEmpty()) {
                        data.add(SearchResult(SearchResult.Companion.RESULT_TYPE.BD_EMPTY))
                    }
                    data.toList()
                }
                .timeout(
                    10, TimeUnit.SECONDS,
                    Observable.just(listOf(SearchResult(SearchResult.Companion.RESULT_TYPE.BD_EMPTY)))
                )
        // concat subscribes to the place search only after the station search completes, so the
        // station batch always comes first, and an error in the station search ends the chain
        // before the place search starts.
        Observable.concat(stationSearchObservable, locationSearchObservable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiResultObserver<List<SearchResult>>(this) {
                override fun onSubscribe(d: Disposable) {
                    // The parent observer sees the subscription only when online, but the handle
                    // is stored in both cases so it can still be disposed.
                    if (AppPrefs.isOnline) {
                        super.onSubscribe(d)
                    }
                    searchStationAddrDisposable = d
                    // The old results are cleared before the loading row is inserted, so the row
                    // ends up as the first member of items.
                    cleanList()
                    listLoadingViewModel.setLoading(true, "正在搜索")
                    items.insertItem(listLoadingViewModel)
                }

                override fun onNext(it: List<SearchResult>) {

                    // Each batch is sorted by its first element alone. For example, [BD_STATION,
                    // BD_LOCATION] all goes into addrResultList, while a batch starting with
                    // BD_EMPTY or any other type matches neither branch and is dropped.
                    if (it.isNotEmpty()) {
                        var result = it.get(0)
                        if ((result.resultType == SearchResult.Companion.RESULT_TYPE.BD_LOCATION) ||
                            (result.resultType == SearchResult.Companion.RESULT_TYPE.BD_STATION)) {
                            it.forEach {
                                addrResultList.add(it)
                            }
                            items.insertList(addrResultList)
                        }
                    }

                    if (it.isNotEmpty() && it[0].resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
                        it.forEach {
                            stationResultList.add(it)
                        }
                        items.insertList(stationResultList)
                    }
                }

                // With both lists empty, the loading row stays and shows a message naming the
                // keyword; otherwise the row is removed and only results remain.
                override fun onComplete() {
                    super.onComplete()
                    if (addrResultList.isEmpty() && stationResultList.isEmpty()) {
                        listLoadingViewModel.setLoading(false, "没有「$keywords」相关结果")
                    } else {
                        items.removeItem(listLoadingViewModel)
                    }
                }

                // On an error the loading row stays visible and shows the message supplied for the
                // error.
                override fun onNormalError(throwable: Throwable, uiMsg: String) {
                    super.onNormalError(throwable, uiMsg)
                    listLoadingViewModel.setLoading(false, uiMsg)
                }
            })
    }

    /**
     * Each list is detached from items before it is cleared; history entries are not touched here.
     */
    fun cleanList() {
        items.removeItem(listLoadingViewModel)
        items.removeList(stationResultList)
        items.removeList(addrResultList)
        stationResultList.clear()
        addrResultList.clear()
    }


    @SuppressLint("CheckResult")
    fun addCustomPlan() {
        // Calling toString on the text never returns null, so the later customName!! cannot throw;
        // userInfo!! does throw when no user is set.
        customName = activity.binding.etCustom.text.toString()
        var customPlan = CustomPlan(
            sid = activity.userInfo!!.sid,
            city = AppPrefs.currCityE,
            name = customName!!,
            place = activity.binding.etSearch.text.toString(),
            special = activity.special,
            lng = lng,
            lat = lat,
            type = type
        )
        // Whatever the server reports is shown in a toast, after the parent handler has processed
        // it.
        var mapObservable: Observable<Any> = userApiModule.addCustomPlan(
            customPlan, object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    activity.showAppToast(apiResult.errorMessage)
                }
            })
        // doFinally hides the loading dialog after success, error or disposal alike.
        mapObservable
            .doFinally { dismissLoading() }
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    showLoading("添加中")
                    addCustomPlanDisposable = d
                }

                // On success the activity returns the common-address result code and posts an
                // event for other listeners, then closes.
                override fun onNext(apiResult: Any) {
                    activity.showAppToast("添加成功")
                    activity.setResult(Constants.ACTIVITY_RESULT_COMMON_ADDRESS)
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_common_addr"))
                    activity.finish()
                }
            })
    }

    @SuppressLint("CheckResult")
    fun editCustomPlan() {
        customName = activity.binding.etCustom.text.toString()
        // Changes the activity's existing plan in place; when there is no plan, nothing is sent.
        // Unlike add, no loading dialog is shown.
        activity.customPlan?.let {
            it.sid = activity.userInfo!!.sid
            it.name = customName!!
            // An empty custom name falls back to the search text, so a blank name field saves the
            // place text as the name.
            it.name = if (customName.isNullOrEmpty()) activity.binding.etSearch.text.toString() else customName!!
            it.place = activity.binding.etSearch.text.toString()
            it.lng = lng
            it.lat = lat
            it.type = type
            var mapObservable = userApiModule.editCustomPlan(
                it, object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        activity.showAppToast(apiResult.errorMessage)
                    }
                })
            mapObservable
                .subscribe(object : ApiResultObserver<Any>(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        editCustomPlanDisposable = d
                    }

                    // Success follows the same path as add: result code, event and finish.
                    override fun onNext(apiResult: Any) {
                        activity.showAppToast("修改成功")
                        activity.setResult(Constants.ACTIVITY_RESULT_COMMON_ADDRESS)
                        EventBus.getDefault().post(SignInOrSingOutEvent("event_common_addr"))
                        activity.finish()
                    }
                })
        }
    }

    /**
     * Kept apart from the search lists, so clearing search results does not remove history.
     */
    val historyResultList = ObservableArrayList<SearchResult>()
    fun loadHistory() {
        DisposedManager.addDisposed(activity.localClassName, Observable.create<List<SearchResult>> {
            var data = arrayListOf<SearchResult>()
            var typeDbList = HistoryModule.getHistory(AppPrefs.currCityE, 1, 2)
            typeDbList.forEach {
                // The stored conversion is tried first; if it returns null, the entry's JSON data
                // is parsed instead.
                var searchResult = HistoryModule.getSearchResultFromHistory(it)
                if (searchResult == null) {
                    var json = JsonParser().parse(it.data).asJsonObject
                    searchResult = HistoryModule.parseSearchResultFromHistory(json)
                }
                // Only STATION and LINE entries are kept; each kept entry marks every entry
                // collected so far as history.
                if (searchResult != null &&
                    ((searchResult.resultType == SearchResult.Companion.RESULT_TYPE.STATION) ||
                            (searchResult.resultType == SearchResult.Companion.RESULT_TYPE.LINE))
                ) {
                    data.add(searchResult)
                    data.forEach {
                        it.isHistory = true
                    }
                }
            }


            // Emits once with the whole filtered list, then completes.
            it.onNext(data)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Runs on the main thread. The old history entries are replaced, and the list is
            // inserted into items only when it has entries, so an empty history adds no member.
            cleanHistoryList()
            it.forEach {
                historyResultList.add(it)
            }
            if (historyResultList.isNotEmpty()) {
                items.insertList(historyResultList)
            }
        }, { }))
    }

    /**
     * Clears first and then detaches, so the removal happens on an already empty list.
     */
    fun cleanHistoryList() {
        historyResultList.clear()
        items.removeList(historyResultList)
    }


    /**
     * Adds per-row styling on top of the default binding: the icon depends on the result type and
     * is tinted with the bus_line color.
     */
    inner class SearchLineStationListAdapter<T> : BindingRecyclerViewAdapter<T>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, any: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, any)
            when (any) {
                is SearchResult -> {
                    (binding as ItemListStationAddrSearchResultBinding).apply {
                        ivIcon.setImageResource(
                            when (any.resultType) {
                                // STATION rows get the station icon, and every other result type
                                // gets the round icon.
                                SearchResult.Companion.RESULT_TYPE.STATION -> R.drawable.ic_station_24dp
                                else -> R.drawable.ic_result_round_24dp
                            }
                        )
                        ImageViewCompat.setImageTintList(
                            ivIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.bus_line
                                )
                            )
                        )
                        // The row's label comes from resultName rather than name.
                        tvName.text = any.resultName
                    }
                }
            }
        }
    }
}
