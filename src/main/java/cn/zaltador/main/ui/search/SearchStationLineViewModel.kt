/*
 * Drives a search screen that shows bus lines and stations matching a keyword and, with no
 * keyword, the stations nearest the user plus recent search history. Every row lives in one merged
 * list, `items`, assembled from section-title strings, the loading row, the empty-result row and
 * four backing lists. `itemsBinding` picks a layout for each row by its class, and for strings by
 * their exact value. Row clicks are pushed into subjects that `init` subscribes to with a 500 ms
 * throttle; they open detail screens and update history. Methods that rebuild the list call
 * `cleanList` or `cleanHistoryList` before inserting, so sections are not duplicated.
 */
package cn.zaltador.main.ui.search

import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.databinding.ItemListSearchNearbyStationBinding
import cn.zaltador.main.databinding.ItemListStationLineSearchResultBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.EmptyResult
import cn.zaltador.main.pojo.History
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.NearbyStation
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.mine.setting.AddLineActivity
import cn.zaltador.main.ui.mine.setting.FeedBackActivity
import cn.zaltador.main.ui.nearby.NearbyViewModel
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.google.gson.JsonParser
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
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
 * Short-lived subscriptions are registered with DisposedManager under the activity's
 * localClassName. The two search subscriptions are also kept in fields, so `destory` and the next
 * search can dispose them.
 */
class SearchStationLineViewModel(activity: SearchStationLineActivity?) : BaseViewModel<SearchStationLineActivity>(activity) {

    private val busApiModule = BusApiModule()
    private val adModule: ADModule = ADModule()
    /**
     * Public so the screen can drive location updates. `destory` stops it.
     */
    val bdLocateModule = BDLocateModule()

    /**
     * Adapter that adds icon, tint, name and distance binding on top of the layout chosen by
     * `itemsBinding`.
     */
    val adapter: SearchLineStationListAdapter<Any> = SearchLineStationListAdapter()

    /**
     * Receives (adapter position, result) from row clicks. The subscription in `init` decides what
     * the click does.
     */
    val itemClickSubject: PublishSubject<Pair<Int, SearchResult>> = PublishSubject.create()
    val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, searchResult: SearchResult) {
            itemClickSubject.onNext(Pair(position, searchResult))
        }
    }
    /**
     * Receives (adapter position, result) when a history row's delete control is pressed. The
     * position is turned into an index in `historyResultList` in `init`.
     */
    val removeHistoryClickSubject: PublishSubject<Pair<Int, SearchResult>> = PublishSubject.create()
    val onHistoryRemoveListener: OnHistoryRemoveListener = object : OnHistoryRemoveListener {
        override fun onHistoryRemove(position: Int, searchResult: SearchResult) {
            removeHistoryClickSubject.onNext(Pair(position, searchResult))
        }
    }

    /**
     * Receives (adapter position, station) from nearby-station rows, which use NearbyViewModel's
     * listener type.
     */
    val itemNearbyClickSubject: PublishSubject<Pair<Int, NearbyStation>> = PublishSubject.create()
    val onItemNearbyClickListener: NearbyViewModel.OnItemClickListener = object : NearbyViewModel.OnItemClickListener {
        override fun onItemClick(position: Int, nearbyStation: NearbyStation) {
            itemNearbyClickSubject.onNext(Pair(position, nearbyStation))
        }
    }

    /**
     * Backing lists spliced into `items` by reference. Their contents are cleared in `cleanList`,
     * so they can be reused across searches.
     */
    val stationResultList: ObservableArrayList<SearchResult> = ObservableArrayList<SearchResult>()
    val lineResultList: ObservableArrayList<SearchResult> = ObservableArrayList<SearchResult>()
    val historyResultList: ObservableArrayList<SearchResult> = ObservableArrayList<SearchResult>()
    val nearbyResultList: ObservableArrayList<NearbyStation> = ObservableArrayList<NearbyStation>()

    /**
     * Rows appear in the order they were inserted. A typical idle screen is: nearby title, nearby
     * stations, history title, history rows, clear-history row.
     */
    val items: MergeObservableList<Any> = MergeObservableList()

    /**
     * Binding chooses a layout by item class. String rows are section markers whose text is bound
     * as the title or label, so each marker constant must be unique and compared by value.
     */
    val itemsBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(String::class.java, OnItemBind { itemBinding, position, item ->
                when (item) {
                    // Plain section titles with no click behaviour.
                    RESULT_TYPE_STATION, RESULT_TYPE_LINE, RESULT_TYPE_HISTORY, RESULT_TYPE_NO_RESULT -> {
                        itemBinding.set(BR.title, R.layout.item_list_search_separate)
                    }
                    // "No match" rows whose click opens feedback, prefilled with a fixed prefix
                    // plus the last keyword. A null keyword is replaced by an empty string.
                    RESULT_TYPE_STATION_NO_RESULT, RESULT_TYPE_LINE_NO_RESULT -> {
                        itemBinding.set(BR.noResultText, R.layout.item_list_station_line_no_result)
                        itemBinding.bindExtra(BR.onClickListener, View.OnClickListener {
                            val intent: Intent = Intent(activity, FeedBackActivity::class.java)
                            intent.putExtra("intent_extra_content", "搜索不到" + (if (mKeywords != null) mKeywords else ""))
                            activity?.startActivity(intent)
                        })
                    }
                    // The clear-history row deletes every stored search on click and then removes
                    // the history section.
                    RESULT_TYPE_HISTORY_CLEAN -> {
                        itemBinding.set(BR.name, R.layout.item_list_clear_history)
                        itemBinding.bindExtra(BR.cleanOnClick, View.OnClickListener {
                            cleanSearchHistory()
                        })
                    }
                    // `isCanExpandRange` is read when the row is bound. After the 1000 m search
                    // sets it false, the row must be rebound, which `cleanList` and reinsertion
                    // do, before the change shows.
                    RESULT_TYPE_NEARBY_STATION -> {
                        itemBinding.set(BR.title, R.layout.item_list_search_nearby)
                        itemBinding.bindExtra(BR.isCanExpandRange, isCanExpandRange)
                        itemBinding.bindExtra(BR.expanRangeOnClick, View.OnClickListener {
                            MobclickAgent.onEvent(activity, "v15click_117")
                            // Widens the nearby search to 1000 m and 20 results. This is the only
                            // call shown that passes 1000, which `searchNearbyStation` uses to
                            // detect the widened search.
                            searchNearbyStation(1000, 20)
                        })
                    }
                    else -> {
                        // Any other string falls back to an empty layout, with `_all` as its
                        // variable.
                        itemBinding.set(BR._all, R.layout.item_list_null)
                    }
                }
            })
            .map(SearchResult::class.java, OnItemBind { itemBinding: ItemBinding<*>, position: Int, item: SearchResult ->
                itemBinding.set(BR.searchResult, R.layout.item_list_station_line_search_result)
                // Only history rows get a remove listener. Other rows get null explicitly, because
                // extras persist on the reused ItemBinding between binds.
                if (item.isHistory) {
                    itemBinding.bindExtra(BR.onHistoryRemoveListener, onHistoryRemoveListener)
                } else {
                    itemBinding.bindExtra(BR.onHistoryRemoveListener, null)
                }
                itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
                // The position is bound so the click carries it back. After a removal, later rows
                // must be rebound, as done in `init`, or they keep stale positions.
                itemBinding.bindExtra(BR.position, position)
            })
            .map(EmptyResult::class.java, OnItemBind { itemBinding, position, item ->
                itemBinding.set(BR.emptyResult, R.layout.item_list_search_result_empty)
                // Adding a missing line opens AddLineActivity only when the activity exists and
                // `checkSignIn` returns true.
                itemBinding.bindExtra(BR.onClickListener, View.OnClickListener {
                    if (null != activity && activity.checkSignIn()) {
                        MobclickAgent.onEvent(activity, "v15click_19")

                        activity.startActivity(Intent(activity, AddLineActivity::class.java))
                    }
                })
            })

            .map(NearbyStation::class.java, OnItemBind { itemBinding, position, item ->
                itemBinding.set(BR.nearbyStation, R.layout.item_list_search_nearby_station)
                itemBinding.bindExtra(BR.onItemClickListener, onItemNearbyClickListener)
                itemBinding.bindExtra(BR.position, position)
            })

    /**
     * One loading row instance, inserted at search start and removed by value on completion.
     */
    val listLoadingViewModel = ListLoadingViewModel(activity)

    //当结果为空时，展示的 view
    val emptyResult = EmptyResult("暂无搜索结果\n如果发现有未收录线路，上报给我们吧", "新增线路")


    /**
     * Handle for the ad-rotation timer, nulled by `stopLoopExpressAD` so that a stop after a stop
     * does nothing.
     */
    private var _disposableExpressLoop: Disposable? = null

    /**
     * Last location fix. Only `isLocationCity` reads it. `currLatLng` is the point used for nearby
     * searches.
     */
    var currBDLocation: BDLocation? = null
    var currLatLng: LatLng? = null
    var isCanExpandRange = true
    //图片广告是否被关闭
    var isCloseAD: Boolean = false
    /**
     * Not read or written anywhere in this class.
     */
    var isSearchNearbyStation: Boolean = false

    var searchLineStationDisposable: Disposable? = null
    var searchNearbyStationDisposable: Disposable? = null

    /**
     * Last keyword passed to `searchLineStation`, reused by the feedback click.
     */
    var mKeywords: String? = null

    init {

        //搜索站点预览列表 Item 点击事件
        DisposedManager.addDisposed(activity?.localClassName, itemClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer {
            // Every clicked search result is stored in history first, whatever its type. Only
            // STATION and LINE results open a detail screen.
            addSearchHistory(it.second)
            if (it.second.resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
                MobclickAgent.onEvent(activity, "v15click_91")
                val intent: Intent = Intent(activity, StationDetailActivity::class.java)
                intent.putExtra(Station::class.java.simpleName, it.second.station)
                activity?.startActivity(intent)
            } else if (it.second.resultType == SearchResult.Companion.RESULT_TYPE.LINE) {
                MobclickAgent.onEvent(activity, "v15click_92")
                val intent: Intent = Intent(activity, LineDetailActivity::class.java)
                intent.putExtra(Line::class.java.simpleName, it.second.line)
                activity?.startActivity(intent)
            }
        }))
        //搜索预览列表历史记录 Item 中删除点击事件
        DisposedManager.addDisposed(activity?.localClassName, removeHistoryClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer {
            // Deletion from storage runs on the io scheduler, while the row is removed from the
            // list right away on the main thread.
            deleteSearchHistory(it.second)
            if (nearbyResultList.isNotEmpty()) {
                // Offset skips the nearby title, the nearby rows and the history title. Example: 3
                // nearby stations put history[0] at position 5 and history[1] at 6, so position 6
                // gives 6 - 3 - 2 = 1.
                historyResultList.removeAt(it.first - nearbyResultList.size - 2)
            } else {
                // With no nearby section, only the history title sits before the history rows, so
                // history[0] is at position 1.
                historyResultList.removeAt(it.first - 1)
            }
            if (historyResultList.isEmpty()) {
                // The last history row is gone, so the title and clear rows are removed as well.
                cleanHistoryList()
            } else {
                // Rebinds from the removed position to the end so the bound `position` extras
                // shift down by one to match the new indices.
                adapter.notifyItemRangeChanged(it.first, items.size - it.first)
            }

        }))


        //搜索预览列表[离你最近的站点] Item 点击事件
        DisposedManager.addDisposed(activity?.localClassName, itemNearbyClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer {
            // A nearby station is stored as a STATION result with reload = true, so the history
            // section below is rebuilt after the write.
            addSearchHistory(SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, it.second.station), true)
            val intent: Intent = Intent(activity, StationDetailActivity::class.java)
            intent.putExtra(Station::class.java.simpleName, it.second.station)
            activity?.startActivity(intent)
        }))
    }


    /**
     * Disposes only the two search subscriptions held in fields and stops location. Other
     * subscriptions are left to DisposedManager.
     */
    fun destory() {
        searchLineStationDisposable?.dispose()
        searchNearbyStationDisposable?.dispose()

        bdLocateModule.stop()
    }


    /**
     * Queries stations within `range` around `currLatLng`. If results arrive, it rebuilds the
     * screen as a nearby section followed by the history section.
     */
    fun searchNearbyStation(range: Int, resultCount: Int) {
        //关闭掉上一次定位的请求
        searchNearbyStationDisposable?.dispose()

        // With no location yet it returns silently, and the activity gets neither a finish nor a
        // fail callback.
        val point: LatLng = currLatLng ?: return
        // Longitude is passed before latitude. Range and count are sent as strings.
        busApiModule.searchNearbyStations(AppPrefs.isOnline(), AppPrefs.currCityE, point.longitude, point.latitude, "" + range, "" + resultCount,
                object : BusApiResultMapper<List<Station>>() {})
                .subscribe(object : ApiResultObserver<List<Station>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Stored so the next call, or `destory`, can cancel this request.
                        searchNearbyStationDisposable = d
                    }

                    // Stations are deduplicated by `code`, keeping the first occurrence. The
                    // HashSet accepts one null, so only the first station with a null code is
                    // kept.
                    override fun onNext(t: List<Station>) {
                        //数据去重处理
                        val filterStationList: MutableList<Station> = kotlin.collections.ArrayList()
                        val stationCodeKeySet: MutableSet<String?> = java.util.HashSet()
                        t.forEach {
                            if (stationCodeKeySet.add(it.code)) {
                                filterStationList.add(it)
                            }
                        }

                        //转换为 NearbyStation 对象
                        val nearList: MutableList<NearbyStation> = ArrayList<NearbyStation>(filterStationList.size)
                        filterStationList.forEach {
                            // The station point is built as (yzhanD, xzhanD), so yzhanD is treated
                            // as latitude. The distance from DistanceUtil is truncated to whole
                            // metres.
                            val distance: Int = DistanceUtil.getDistance(LatLng(point.latitude, point.longitude), LatLng(it.yzhanD, it.xzhanD)).toInt()
                            nearList.add(NearbyStation(it, distance))
                        }


                        // Uses NearbyStation's natural ordering.
                        nearList.sort()

                        // The widened search disables further widening and clears the list even
                        // when it returns nothing. With no results, the screen is left empty apart
                        // from the toast.
                        if (range == 1000) {
                            isCanExpandRange = false
                            cleanList()
                        }

                        if (nearList.isNotEmpty()) {
                            // The nearby section is inserted first, then `loadHistory` appends
                            // history after it asynchronously. The index math in `init` relies on
                            // this order.
                            cleanList()
                            nearbyResultList.addAll(nearList.toList())
                            // The argument tells the activity whether results were found: 0 when
                            // they were, 1 when they were not.
                            activity.searchNearbyFinish(0)
                            items.insertItem(RESULT_TYPE_NEARBY_STATION)
                            items.insertList(nearbyResultList)
                            loadHistory()
                        } else {
                            activity.searchNearbyFinish(1)
                        }

                        if (range == 1000) {
                            activity.showAppToast("当前范围已扩大到1千米")
                        }
                    }

                    // Only the activity is told. The list is left as it was.
                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        activity.searchNearbyFail()
                    }
                })

    }


    /**
     * Reads stored history for the current city on the io scheduler, then rebuilds the history
     * section at the end of `items` on the main thread.
     */
    fun loadHistory() {
        val disposable: Disposable = Observable.create(ObservableOnSubscribe<List<SearchResult>> {
            val searchHistoryQuery: List<History> = HistoryModule.getHistory(AppPrefs.currCityE, 1, 2)
            val searchResultList: MutableList<SearchResult> = ArrayList()

            searchHistoryQuery.forEach {
                // Tries the module's conversion first. If that gives null, it parses the record's
                // `data` as JSON and converts the JSON object.
                var searchResult: SearchResult? = HistoryModule.getSearchResultFromHistory(it)
                if (searchResult == null) {
                    val parse: JsonParser = JsonParser()
                    val jObject = parse.parse(it.data).asJsonObject
                    searchResult = HistoryModule.parseSearchResultFromHistory(jObject)
                }
                if (searchResult != null) {
                    // Only station and line entries are kept. Marking the whole list on each add
                    // still leaves every kept entry with `isHistory` true, which sets the remove
                    // listener and grey tint.
                    if (searchResult.resultType == SearchResult.Companion.RESULT_TYPE.STATION || searchResult.resultType == SearchResult.Companion.RESULT_TYPE.LINE) {
                        searchResultList.add(searchResult)
                        searchResultList.forEach {
                            it.isHistory = true
                        }
                    }
                }
            }

            it.onNext(searchResultList)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            // The old history section is removed before the new one is inserted, so repeated loads
            // do not stack sections.
            cleanHistoryList()
            it.forEach {
                historyResultList.add(it)
            }
            // With no history, none of the three history rows are inserted.
            if (historyResultList.isNotEmpty()) {
                items.insertItem(RESULT_TYPE_HISTORY)
                items.insertList(historyResultList)
                items.insertItem(RESULT_TYPE_HISTORY_CLEAN)
            }
        }, Consumer { })
        DisposedManager.addDisposed(activity.localClassName, disposable)
    }

    /**
     * Runs the line search and then the station search one after the other through `concat`. Each
     * emits one list, which `onNext` turns into a titled section.
     */
    fun searchLineStation(keywords: String) {
        mKeywords = keywords
        // Cancels an in-flight search, so results from an older keyword do not mix into the list.
        searchLineStationDisposable?.dispose()
        Observable.concat(
                //搜索线路
                busApiModule.searchLine(AppPrefs.isOnline(), AppPrefs.currCityE, keywords,
                        object : BusApiResultMapper<List<Line>>() {})
                        .map { t: List<Line> ->
                            val lineResultList: MutableList<SearchResult> = ArrayList()
                            //构造成 sresult
                            t.forEach {
                                // Only `busw` and `code` are copied into the new Line.
                                lineResultList.add(SearchResult(SearchResult.Companion.RESULT_TYPE.LINE, null, Line(it.busw, it.code)))
                            }
                            lineResultList.toList()
                        },
                //搜索站点
                busApiModule.searchStation(AppPrefs.isOnline(), AppPrefs.currCityE, keywords,
                        object : BusApiResultMapper<List<Station>>() {})
                        .map { t: List<Station> ->
                            val lineResultList: MutableList<SearchResult> = ArrayList()
                            //构造成 sresult
                            t.forEach {
                                // Copies seven station fields into a new Station for the result.
                                lineResultList.add(SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, Station(it.zid, it.zhan, it.tName, it.code, it.ezhan, it.xzhan, it.yzhan)))
                            }
                            lineResultList.toList()
                        }
        )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ApiResultObserver<List<SearchResult>>(this) {
                    // The base onSubscribe runs only when online. The disposable is kept either
                    // way.
                    override fun onSubscribe(d: Disposable) {
                        if (AppPrefs.isOnline()) {
                            super.onSubscribe(d)
                        }
                        searchLineStationDisposable = d
                        // The list is cleared and the loading row shown as soon as the search
                        // starts, before any result arrives.
                        cleanList()
                        listLoadingViewModel.setLoading(true, "正在搜索")
                        items.insertItem(listLoadingViewModel)
                    }

                    override fun onNext(t: List<SearchResult>) {
                        // A section's type is taken from its first element. An empty emission adds
                        // nothing, and the missing section is filled in by `onComplete`.
                        val isLine: Boolean = t.isNotEmpty() && t[0].resultType == SearchResult.Companion.RESULT_TYPE.LINE
                        if (isLine) {
                            items.insertItem(RESULT_TYPE_LINE)
                            t.forEach {
                                lineResultList.add(it)
                            }
                            // Sections land in emission order, so lines appear before stations.
                            // The loading row stays above them until `onComplete` removes it.
                            items.insertList(lineResultList)
                        }
                        if (t.isNotEmpty() && t[0].resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
                            items.insertItem(RESULT_TYPE_STATION)
                            t.forEach {
                                stationResultList.add(it)
                            }
                            items.insertList(stationResultList)
                        }
                    }

                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        // `onComplete` is not reached after an error, so the loading row stays and
                        // shows the error message.
                        listLoadingViewModel.setLoading(false, uiMsg)
                    }

                    // Case example: 4 lines and 0 stations gives loading removed, then the station
                    // title and the "no matching station" row. 0 and 0 gives the zero-results
                    // title and the add-line empty row.
                    override fun onComplete() {
                        super.onComplete()
                        // Passing 0 here matches the value `searchNearbyFinish` gets when nearby
                        // results are found.
                        activity.searchNearbyFinish(0)
                        if (lineResultList.isEmpty() && stationResultList.isEmpty()) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem(RESULT_TYPE_NO_RESULT)
                            items.insertItem(emptyResult)
                        } else if (lineResultList.isEmpty()) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem(RESULT_TYPE_LINE)
                            items.insertItem(RESULT_TYPE_LINE_NO_RESULT)
                        } else if (stationResultList.isEmpty()) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem(RESULT_TYPE_STATION)
                            items.insertItem(RESULT_TYPE_STATION_NO_RESULT)
                        } else {
                            items.removeItem(listLoadingViewModel)
                        }
                    }
                })
    }


    /**
     * Detaches every marker, the loading and empty rows and all four backing lists from `items`,
     * then empties the backing lists. `removeItem` and `removeList` are called even for entries
     * that may not be present.
     */
    fun cleanList() {
        items.removeItem(RESULT_TYPE_NO_RESULT)
        items.removeItem(emptyResult)
        items.removeItem(listLoadingViewModel)
        items.removeList(stationResultList)
        items.removeList(lineResultList)
        items.removeList(historyResultList)
        items.removeList(nearbyResultList)
        items.removeItem(RESULT_TYPE_STATION)
        items.removeItem(RESULT_TYPE_STATION_NO_RESULT)
        items.removeItem(RESULT_TYPE_LINE)
        items.removeItem(RESULT_TYPE_LINE_NO_RESULT)
        items.removeItem(RESULT_TYPE_HISTORY)
        items.removeItem(RESULT_TYPE_HISTORY_CLEAN)
        items.removeItem(RESULT_TYPE_NEARBY_STATION)

        stationResultList.clear()
        lineResultList.clear()
        historyResultList.clear()
        nearbyResultList.clear()
    }


    /**
     * Empties and detaches only the history section, leaving the search or nearby rows in place.
     */
    fun cleanHistoryList() {
        historyResultList.clear()
        items.removeItem(RESULT_TYPE_HISTORY)
        items.removeList(historyResultList)
        items.removeItem(RESULT_TYPE_HISTORY_CLEAN)
    }

    fun startLoopExpressAD(viewGroup: ViewGroup) {
        // The rotation period in seconds comes from online config, defaulting to 10. The result is
        // cast to Long.
        val onlineExpressADLoopTime: Long = OnlineConfigModule.getOnlineConfig(activity, "v15_AdDistinguish_Express_Loop_Time", 10L) as Long
        // Initial delay 0, so the first ad request happens at once and then repeats every period
        // on the main thread.
        _disposableExpressLoop = Observable.interval(0, onlineExpressADLoopTime, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer {
            viewGroup.visibility = View.VISIBLE
            showExpressAD(viewGroup)
        })
        // Registered so the timer is disposed together with the activity's other subscriptions.
        DisposedManager.addDisposed(activity.localClassName, _disposableExpressLoop!!)
    }

    /**
     * Called when the user closes an ad, which ends rotation for the rest of the screen's life.
     */
    fun stopLoopExpressAD() {
        _disposableExpressLoop?.dispose()
        _disposableExpressLoop = null
    }

    /**
     * 展示信息流广告
     */
    fun showExpressAD(viewGroup: ViewGroup) {
        // Config value "0" turns the banner off. Any other value lets it load.
        val isOpenADFlag = OnlineConfigModule.getOnlineConfig(activity, "v15_is_open_SearchLineStation_banner", "0")
        if (isOpenADFlag == "0") {
            return
        }
        // Each request waits 500 ms on the main thread before calling ADModule.
        DisposedManager.addDisposed(activity.localClassName, Observable.just(1).delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                    adModule.showExpressAD(activity, viewGroup, false, object : ADModule.ExpressADListener {
                        override fun onNoAd() {
                        }

                        override fun onADClosed() {
                            MobclickAgent.onEvent(activity, "azgg18")
                            // Closing marks the ad closed, hides the container and stops the
                            // rotation timer, so no more ads are requested.
                            isCloseAD = true
                            viewGroup.visibility = View.GONE
                            stopLoopExpressAD()
                        }

                        override fun onADLoaded(expressADView: View?) {
                            MobclickAgent.onEvent(activity, "azgg17")
                        }
                    }, "")
                }))

    }

    /**
     * Writes on the io scheduler, then broadcasts a history-changed event. With `reload` true it
     * also rebuilds this screen's history section.
     */
    private fun addSearchHistory(searchResult: SearchResult, reload: Boolean = false) {
        val disposable: Disposable = Observable.create(ObservableOnSubscribe<Boolean> {
            it.onNext(HistoryModule.addHistory(searchResult))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            //告诉那些个搜索历史，你们去刷新吧
            EventBus.getDefault().post(SignInOrSingOutEvent("event_search_history"))
            if (reload) loadHistory()
        })
        DisposedManager.addDisposed(activity.localClassName, disposable)
    }

    /**
     * Deletes one stored entry and broadcasts the change. The visible row is removed by the caller
     * in `init`.
     */
    private fun deleteSearchHistory(searchResult: SearchResult) {
        val disposable: Disposable = Observable.create(ObservableOnSubscribe<Boolean> {
            it.onNext(HistoryModule.deleteOneHistroy(searchResult))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            //告诉那些个搜索历史，你们去刷新吧
            EventBus.getDefault().post(SignInOrSingOutEvent("event_search_history"))
        })
        DisposedManager.addDisposed(activity.localClassName, disposable)
    }

    /**
     * Deletes all stored searches, then removes the history section and broadcasts the change.
     */
    fun cleanSearchHistory() {
        val disposable: Disposable = Observable.create(ObservableOnSubscribe<Boolean> {
            HistoryModule.deleteAllSearch()
            it.onNext(true)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            //告诉那些个搜索历史，你们去刷新吧
            cleanHistoryList()
            EventBus.getDefault().post(SignInOrSingOutEvent("event_search_history"))
        })
        DisposedManager.addDisposed(activity.localClassName, disposable)
    }

    /**
     * 判断当前定位到的城市，是否与 App 当前选择的城市相同
     */
    fun isLocationCity(): Boolean {
        // Any missing province, city or district, or no fix at all, gives false.
        val location: BDLocation? = currBDLocation
        if (location != null) {
            val province: String? = location.province
            val city: String? = location.city
            val district: String? = location.district
            if (province != null && city != null && district != null) {
                if (matchCity(AppPrefs.currProvince, AppPrefs.currCityC, province, city, district)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * `onBindBinding` runs the default binding first, then fills views by hand. The casts assume
     * SearchResult and NearbyStation rows always use the layouts given in `itemsBinding`.
     */
    inner class SearchLineStationListAdapter<T> : BindingRecyclerViewAdapter<T>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is SearchResult) {
                val searchResultBinding: ItemListStationLineSearchResultBinding = binding as ItemListStationLineSearchResultBinding
                val result: SearchResult = item
                // STATION and LINE have their own icons. Any other type yields -1.
                val resultIconRes: Int = when (result.resultType) {
                    SearchResult.Companion.RESULT_TYPE.STATION -> {
                        R.drawable.ic_station_24dp
                    }
                    SearchResult.Companion.RESULT_TYPE.LINE -> {
                        R.drawable.ic_line_bus_24dp
                    }
                    else -> -1
                }
                searchResultBinding.ivIcon.setImageResource(resultIconRes)
                // History rows are tinted with the default icon colour, and live results with the
                // bus line colour.
                val iconTintColor: ColorStateList = ColorStateList.valueOf(ContextCompat.getColor(activity, if (result.isHistory) R.color.default_icon_color else R.color.bus_line))
                ImageViewCompat.setImageTintList(searchResultBinding.ivIcon, iconTintColor)
                searchResultBinding.tvName.setText(result.resultName)
            }

            if (item is NearbyStation) {
                val nearbyStationBinding: ItemListSearchNearbyStationBinding = binding as ItemListSearchNearbyStationBinding
                nearbyStationBinding.tvName.text = item.station?.tName
                // Distance is shown in whole metres, followed by the Chinese unit character for
                // metres.
                nearbyStationBinding.tvDistance.text = "${item.distance}米"
            }


        }
    }


    interface OnItemClickListener {
        fun onItemClick(position: Int, searchResult: SearchResult)
    }

    interface OnHistoryRemoveListener {
        fun onHistoryRemove(position: Int, searchResult: SearchResult)
    }

    /**
     * Each marker string is both a row in `items` and the text it shows. `removeItem` finds it by
     * value, so the values must stay distinct. Only `RESULT_TYPE_HISTORY` is public.
     */
    companion object {
        private const val RESULT_TYPE_STATION: String = "站点结果"
        private const val RESULT_TYPE_LINE: String = "线路结果"
        private const val RESULT_TYPE_NO_RESULT: String = "共0个结果"
        private const val RESULT_TYPE_STATION_NO_RESULT: String = "无匹配站点"
        private const val RESULT_TYPE_LINE_NO_RESULT: String = "无匹配线路"
        const val RESULT_TYPE_HISTORY: String = "历史记录"
        private const val RESULT_TYPE_HISTORY_CLEAN: String = "清空历史记录"
        private const val RESULT_TYPE_NEARBY_STATION: String = "离你最近的站点"
    }
}
