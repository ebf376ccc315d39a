/*
 * Runs a transfer search screen whose single RecyclerView list shows one of two things: saved
 * history with up to two custom addresses in front, or live station results grouped under header
 * strings. A search concatenates the bus API stream with a Baidu POI stream when online, and every
 * emission rebuilds the list from searchResultListApi and searchResultListBaidu through
 * updateSearchResult. Row clicks go from the bound listeners into PublishSubjects, which init
 * subscribes with a 500 ms throttle on the main thread. Most subscriptions are registered in
 * DisposedManager under the activity's class name, and items is only ever replaced as a whole
 * through update.
 */
package cn.zaltador.main.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ItemListTransferSearchCustomBinding
import cn.zaltador.main.databinding.ItemListTransferSearchHistoryBinding
import cn.zaltador.main.databinding.ItemListTransferSearchResultBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDPoiModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.request.CustomPlan
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.LogUtils
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.AsyncDiffObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * Keeps the activity handed to BaseViewModel and calls back into it for UI state, the start/end
 * view, the user info and navigation.
 */
class SearchTransferViewModel(activity: SearchTransferActivity) : BaseViewModel<SearchTransferActivity>(activity) {
    companion object {
        /**
         * The public header strings are placed into items as String rows and rendered by
         * StringItemBind. The no-result strings are private and only added by updateSearchResult.
         */
        const val RESULT_TYPE_API = "站点"
        private const val RESULT_TYPE_API_NO_RESULT = "无匹配站点"
        const val RESULT_TYPE_BAIDU = "以下结果由百度提供"
        private const val RESULT_TYPE_BAIDU_NO_RESULT = "无结果"
        /**
         * A marker String appended after the history rows so that a clean-history row is rendered
         * at the bottom.
         */
        const val CLEAN_HISTORY = "clean_history"
    }

    val busApiModule = BusApiModule()
    val bdPoiModule = BDPoiModule()
    val bdLocationModule = BDLocateModule()
    val userApiModule = UserApiModule()
    internal val adModule = ADModule()

    var isCloseAD = false
    /**
     * Records every keyword passed to searchSeation, including an empty one.
     */
    var mKeywords: String? = null
    /**
     * Holds the live search subscription. A new search disposes the previous one in onSubscribe,
     * and onNext drops emissions once it is disposed, so late results for an old keyword never
     * reach the list.
     */
    var searchDisposable: Disposable? = null
    /**
     * Null, or a disposed handle, means no ad loop is running, which lets startLoopExpressAD start
     * a new one.
     */
    private var _disposableExpressLoop: Disposable? = null
    /**
     * Both flags go back to true at the start of each search and become false once their section
     * has answered, with results or with a no-result row.
     */
    var apiResultIsLoading = true
    var baiduResultIsLoading = true
    var location: BDLocation? = null
    var latlng: LatLng? = null
    /**
     * Source lists for the two modes. The history list also holds the custom addresses inserted at
     * index 0.
     */
    private val searchResultListHistory = mutableListOf<SearchResult>()
    private val searchResultListApi = mutableListOf<SearchResult>()
    private val searchResultListBaidu = mutableListOf<SearchResult>()
    /**
     * Diffs each update with ItemsCallback, so the callers always build a complete new list rather
     * than editing rows in place.
     */
    val items = AsyncDiffObservableList<Any>(ItemsCallback())
    /**
     * Picks a layout by item class. A SearchResult flagged as a custom address is tested before
     * the history flag, so it gets the custom layout even if both flags are set. Only the custom
     * and history layouts receive the delete listener.
     */
    val itemsBinding = OnItemBindClass<Any>()
            .map(SearchResult::class.java, OnItemBind<SearchResult> { itemBinding, position, item ->
                when {
                    item.isCustomAddress -> {
                        itemBinding.set(BR.searchResult, R.layout.item_list_transfer_search_custom)
                                .bindExtra(BR.onDeleteHistoryClickListener, onDeleteHistoryClickListener)
                                .bindExtra(BR.onResultClickListener, onResultClickListener)
                    }
                    item.isHistory -> {
                        itemBinding.set(BR.searchResult, R.layout.item_list_transfer_search_history)
                                .bindExtra(BR.onDeleteHistoryClickListener, onDeleteHistoryClickListener)
                                .bindExtra(BR.onResultClickListener, onResultClickListener)
                    }
                    else -> {
                        itemBinding.set(BR.searchResult, R.layout.item_list_transfer_search_result)
                                .bindExtra(BR.onResultClickListener, onResultClickListener)
                    }
                }
            })
            .map(String::class.java, StringItemBind<Any>(this, activity))
    /**
     * Adapter that fills in names and icons after the data binding runs; see the inner class
     * below.
     */
    val adapter = SearchTransferResultAdapter<Any>()
    /**
     * Internal so that CleanHistoryClickListener, built with this view model, can push clicks into
     * it.
     */
    internal val onCleanHistoryClickPublish = PublishSubject.create<Unit>()
    internal val onCleanHistoryClickListener = CleanHistoryClickListener(this)
    private val onDeleteHistoryClickPublish = PublishSubject.create<SearchResult>()
    /**
     * Bound into the item layouts; it only forwards to the subject, so the throttling and the
     * deletion happen in the init subscription.
     */
    private val onDeleteHistoryClickListener = object : OnDeleteHistoryClickListener {
        override fun onDeleteHistoryClick(searchResult: SearchResult) {
            onDeleteHistoryClickPublish.onNext(searchResult)
        }
    }
    private val onResultClickPublish = PublishSubject.create<SearchResult>()
    private val onResultClickListener = object : OnResultClickListener {
        override fun onResultClick(searchResult: SearchResult) {
            onResultClickPublish.onNext(searchResult)
        }
    }
    /**
     * History entries alone, without custom addresses. cleanSearchHistory uses it to remove
     * exactly those rows from searchResultListHistory.
     */
    val historyList = mutableListOf<SearchResult>()
    /**
     * The custom addresses currently shown at the top, at most two. updateHistory compares its
     * size to decide on the clean row, and clearList(false) shows only these.
     */
    private var customAddressTempList = mutableListOf<SearchResult>()
    /**
     * Stays null until the custom plan request answers. Afterwards getCustomAddress reuses it and
     * skips the network.
     */
    private var customAddressList: MutableList<SearchResult>? = null
    /**
     * Handle of the custom plan request, disposed before a new request is started.
     */
    private var disposable: Disposable? = null

    /**
     * The three click subscriptions are created once, and throttleFirst drops further taps on the
     * same subject within 500 ms of the first.
     */
    init {
        DisposedManager.addDisposed(activity.localClassName, onDeleteHistoryClickPublish
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { searchResult -> deleteSearchHistory(searchResult) })
        DisposedManager.addDisposed(activity.localClassName, onCleanHistoryClickPublish
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(CleanHistoryConsumer(this, activity)))
        // For the selectable result types, the result becomes the focused start or end point.
        // History is written only when setCurrFocusedStartOrEnd reports true.
        DisposedManager.addDisposed(activity.localClassName, onResultClickPublish
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { searchResult ->
                    when (searchResult.resultType) {
                        SearchResult.Companion.RESULT_TYPE.CUSTOM, SearchResult.Companion.RESULT_TYPE.OFFICE, SearchResult.Companion.RESULT_TYPE.HOME, SearchResult.Companion.RESULT_TYPE.STATION, SearchResult.Companion.RESULT_TYPE.BD_STATION, SearchResult.Companion.RESULT_TYPE.BD_LOCATION -> {
                            when (searchResult.resultType) {
                                // Custom, home and office picks send one of two analytics events,
                                // chosen by whether the end field has focus.
                                SearchResult.Companion.RESULT_TYPE.CUSTOM, SearchResult.Companion.RESULT_TYPE.HOME, SearchResult.Companion.RESULT_TYPE.OFFICE -> {
                                    activity.vStartEnd?.let {
                                        if (it.isEndFocused()) {
                                            MobclickAgent.onEvent(activity, "v15click_93")
                                        } else {
                                            MobclickAgent.onEvent(activity, "v15click_94")
                                        }
                                    }
                                }
                                else -> {}
                            }
                            if (activity.vStartEnd?.setCurrFocusedStartOrEnd(searchResult) == true) {
                                addSearchHistory(searchResult)
                            }
                        }
                        else -> {}
                    }
                    // Checked after every click, whatever its type: once both start and end are
                    // set, the screen goes straight to the transfer plan.
                    if (activity.vStartEnd?.start != null && activity.vStartEnd?.end != null) {
                        activity.go2TransferPlanActivity(activity.vStartEnd!!.start!!, activity.vStartEnd!!.end!!)
                    }
                })
    }

    //界面销毁时的ui方法
    fun destory() {
        searchDisposable?.dispose()
        bdLocationModule.stop()
    }

    /**
     * Reads history on the io thread and delivers it on the main thread, with errors ignored.
     * Custom addresses are added afterwards and only when online, so they land in front of the
     * fresh history.
     */
    fun listCustomPlanAndHistory() {
        DisposedManager.addDisposed(activity.localClassName, Observable.create(ListCustomPlanAndHistorySource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    // Both lists are cleared when the answer arrives, so each answer replaces the
                    // last and neither history nor the custom addresses added later are duplicated.
                    historyList.clear()
                    searchResultListHistory.clear()
                    historyList.addAll(list)
                    searchResultListHistory.addAll(historyList)
                    updateHistory()
                    //获取自定义地址
                    if (AppPrefs.isOnline) {
                        getCustomAddress()
                    }
                }, { }))
    }

    //自定义地址最多取前两个放在历史记录前面
    private fun getCustomAddress() {
        customAddressList?.let {
            if (customAddressList!!.size > 2) {
                customAddressTempList.clear()
                customAddressTempList.addAll(customAddressList!!.subList(0, 2))
                searchResultListHistory.addAll(0, customAddressList!!.subList(0, 2))
            } else {
                searchResultListHistory.addAll(0, customAddressList!!)
                customAddressTempList.clear()
                customAddressTempList.addAll(customAddressList!!)
            }
            updateHistory()
        } ?: let {
            // Without user info, or with a null sid, no request is made and the list keeps only
            // history.
            activity.userInfo?.let {
                if (it.sid == null) {
                    return
                }

                disposable?.dispose()
                // The request is scoped by the current city from AppPrefs.
                userApiModule.requestCustomPlanList(activity.userInfo!!.sid, AppPrefs.currCityE, CustomStationMapper()).subscribe(object : ApiResultObserver<List<CustomPlan>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onNext(t: List<CustomPlan>) {
                        customAddressList = mutableListOf()
                        for (customAddress in t) {
                            // special 1 maps to HOME, 2 to OFFICE and any other value to CUSTOM.
                            // The place fills both addr and extraName, and extraName is what the
                            // custom row displays.
                            val result = SearchResult(resultType =
                            when {
                                customAddress.special == 1 -> SearchResult.Companion.RESULT_TYPE.HOME
                                customAddress.special == 2 -> SearchResult.Companion.RESULT_TYPE.OFFICE
                                else -> SearchResult.Companion.RESULT_TYPE.CUSTOM
                            },
                                    name = customAddress.name, addr = customAddress.place, extraName = customAddress.place, lng = customAddress.lng, lat = customAddress.lat, isCustomAddress = true)
                            customAddressList!!.add(result)
                        }
                        if (customAddressList!!.size > 2) {
                            customAddressTempList.clear()
                            customAddressTempList.addAll(customAddressList!!.subList(0, 2))
                            searchResultListHistory.addAll(0, customAddressList!!.subList(0, 2))
                        } else {
                            searchResultListHistory.addAll(0, customAddressList!!)
                            customAddressTempList.clear()
                            customAddressTempList.addAll(customAddressList!!)
                        }
                        updateHistory()
                    }
                })
            }
        }
    }

    //搜索站点
    fun searchSeation(keywords: String) {
        mKeywords = keywords
        searchResultListApi.clear()
        searchResultListBaidu.clear()
        if (keywords.isNullOrEmpty()) {
            return
        }

        //busapiInfoOb api提供的站点数据
        val busapiInfoOb = busApiModule.searchStation(AppPrefs.isOnline, AppPrefs.currCityE, keywords, BusApiSearchStationMapper())
                .map(BusApiSearchStationFunction) as Observable<MutableList<SearchResult>>
        //baiduSearchSeationOb 百度提供的站点数据
        val baiduSearchSeationOb = bdPoiModule.createPoiSearchObservable(keywords, BDPoiModule.PoiType.ALL)
                .map(BdPoiSearchFunction)
                .timeout(10, TimeUnit.SECONDS, Observable.just(mutableListOf(SearchResult(resultType = SearchResult.Companion.RESULT_TYPE.BD_EMPTY)))) as Observable<MutableList<SearchResult>>
        val obsList = mutableListOf<Observable<MutableList<SearchResult>>>()
        obsList.add(busapiInfoOb)
        if (AppPrefs.isOnline) {
            obsList.add(baiduSearchSeationOb)
        }
        // concat subscribes to the Baidu source only after the API source completes, so the API
        // section always fills first. Offline, only the API source runs.
        Observable.concat(obsList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiResultObserver<MutableList<SearchResult>>(this) {
                    // Replaces any earlier search, shows the searching UI and draws the headers in
                    // their loading state before any data arrives.
                    override fun onSubscribe(d: Disposable) {
                        if (AppPrefs.isOnline) {
                            super.onSubscribe(d)
                        }
                        searchDisposable?.dispose()
                        searchDisposable = d

                        activity.searchSuccessUI()
                        updateSearchResult(0)
                    }

                    override fun onNext(t: MutableList<SearchResult>) {
                        // Drops emissions that belong to a search that has already been replaced
                        // or cleared.
                        if (searchDisposable == null || searchDisposable!!.isDisposed) {
                            return
                        }

                        // The type of the first element decides which section an emission fills.
                        // The two when blocks let an API batch and a Baidu batch each refresh with
                        // type 1 or type 2.
                        when (t[0].resultType) {
                            SearchResult.Companion.RESULT_TYPE.API_EMPTY -> updateSearchResult(1)
                            SearchResult.Companion.RESULT_TYPE.STATION -> {
                                searchResultListApi.addAll(t)
                                updateSearchResult(1)
                            }
                            else -> {}
                        }

                        when (t[0].resultType) {
                            SearchResult.Companion.RESULT_TYPE.BD_EMPTY -> updateSearchResult(2)
                            SearchResult.Companion.RESULT_TYPE.BD_STATION, SearchResult.Companion.RESULT_TYPE.BD_LOCATION -> {
                                searchResultListBaidu.addAll(t)

                                for (it1 in t) {
                                    LogUtils.d("it.addr---${it1.name}")
                                    LogUtils.d("it.addr---${it1.addr}")
                                }
                                updateSearchResult(2)
                            }
                            else -> {}
                        }
                    }

                    // Runs after the base observer's error handling and switches the screen to its
                    // failed state.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        activity.searchFailedUI()
                    }
                })
    }

    //刷新历史记录列表
    private fun updateHistory() {
        val resultList = mutableListOf<Any>()
        if (searchResultListHistory.isNotEmpty()) {
            resultList.addAll(searchResultListHistory)
            if (searchResultListHistory.size != customAddressTempList.size) {
                resultList.add(CLEAN_HISTORY)
            } else {
                resultList.remove(CLEAN_HISTORY)
            }
        }
        items.update(resultList)

        // Scrolls back to the top because rows may have been inserted at index 0.
        activity.goRvTop()
    }

    //刷新搜索列表 type==0搜索前 type==1搜索api站点 type==2搜索百度站点
    private fun updateSearchResult(type: Int) {
        if (type == 0) {
            apiResultIsLoading = true
            baiduResultIsLoading = true
        }

        val resultList = mutableListOf<Any>()

        resultList.add(RESULT_TYPE_API)
        if (searchResultListApi.isNotEmpty()) {
            resultList.addAll(searchResultListApi)
            // Types 1 and 2 both end the API loading state, because a Baidu answer can only come
            // after the API stream has completed.
            if (type == 1 || type == 2) {
                apiResultIsLoading = false
            }
        } else {
            if (type == 1 || type == 2) {
                resultList.add(RESULT_TYPE_API_NO_RESULT)
                apiResultIsLoading = false
            }
        }

        if (searchResultListBaidu.isNotEmpty()) {
            resultList.add(RESULT_TYPE_BAIDU)
            resultList.addAll(searchResultListBaidu)
            if (type == 2) {
                baiduResultIsLoading = false
            }
        } else {
            // Online, the Baidu header is shown even before Baidu answers. The no-result row
            // appears only once type 2 arrives.
            if (AppPrefs.isOnline) {
                resultList.add(RESULT_TYPE_BAIDU)
            }
            if (type == 2) {
                resultList.add(RESULT_TYPE_BAIDU_NO_RESULT)
                baiduResultIsLoading = false
            }
        }

        items.update(resultList)
    }

    //清空列表 cleanAll==true全部清空  cleanAll==false只保留自定义地址
    fun clearList(cleanAll: Boolean) {
        searchDisposable?.dispose()
        activity.stopSearchUI()

        if (cleanAll) {
            items.update(listOf())
        } else {
            items.update(customAddressTempList as List<Any>)
        }
    }

    //添加搜索历史
    fun addSearchHistory(searchResult: SearchResult) {
        DisposedManager.addDisposed(activity.localClassName, Observable.create(AddSearchHistory(searchResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddSearchHistoryConsumer))
    }

    //删除搜索历史
    fun deleteSearchHistory(searchResult: SearchResult) {
        DisposedManager.addDisposed(activity.localClassName, Observable.create(DeleteSearchHistory(searchResult))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        searchResultListHistory.remove(searchResult)
                        updateHistory()
                    }
                })
    }

    //清空搜索历史
    fun cleanSearchHistory() {
        DisposedManager.addDisposed(activity.localClassName, Observable.create(CleanSearchHistory)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        searchResultListHistory.removeAll(historyList)
                        historyList.clear()
                        clearList(false)
                    }
                })
    }

    //按在线配置的间隔(秒)循环展示广告
    fun startLoopExpressAD(viewGroup: ViewGroup) {
        val loopTimeO = OnlineConfigModule.getOnlineConfig(activity, "v15_AdDistinguish_Express_Loop_Time", 10L) as Long
        if (_disposableExpressLoop != null) {
            if (_disposableExpressLoop!!.isDisposed.not()) {
                return
            }
        }
        _disposableExpressLoop = Observable.interval(0, loopTimeO, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewGroup.visibility = View.VISIBLE
                    showExpressAD(viewGroup)
                }
        DisposedManager.addDisposed(activity.localClassName, _disposableExpressLoop!!)
    }

    /**
     * Clearing the field as well as disposing it lets the next start create a fresh loop.
     */
    fun stopLoopExpressAD() {
        _disposableExpressLoop?.dispose()
        _disposableExpressLoop = null
    }

    /**
     * A config value of "0", which is also the default, turns the banner off. Otherwise the ad
     * consumer runs on the main thread after a 500 ms delay.
     */
    fun showExpressAD(viewGroup: ViewGroup) {
        if (OnlineConfigModule.getOnlineConfig(activity, "v15_is_open_TransferSearch_banner", "0") == "0") {
            return
        }
        DisposedManager.addDisposed(activity.localClassName, Observable.just(1).delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchTransferExpressAdConsumer(this, viewGroup)))
    }

    /**
     * Runs after the normal binding and sets text and icons directly, choosing the row kind by the
     * generated binding class.
     */
    inner class SearchTransferResultAdapter<T> : BindingRecyclerViewAdapter<T>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)

            if (binding is ItemListTransferSearchHistoryBinding) {
                val result = item as SearchResult
                binding.tvName.text = result.resultName
            }

            if (binding is ItemListTransferSearchCustomBinding) {
                val result = item as SearchResult
                when (result.resultType) {
                    SearchResult.Companion.RESULT_TYPE.HOME -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_home_24dp)
                        // Home and office get fixed labels and icons. Any other custom address
                        // shows its extraName, which getCustomAddress fills from the place.
                        binding.tvName.text = "回家"
                    }
                    SearchResult.Companion.RESULT_TYPE.OFFICE -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_compary_24dp)
                        binding.tvName.text = "回公司"
                    }
                    else -> {
                        binding.ivIcon.setImageResource(R.drawable.ic_flag_24dp)
                        binding.tvName.text = result.extraName
                    }
                }
            }

            if (binding is ItemListTransferSearchResultBinding) {
                val result = item as SearchResult
                // A value of -1 means no icon call is made for other result types, and the name is
                // set in every case.
                val iconId = when (result.resultType) {
                    SearchResult.Companion.RESULT_TYPE.STATION -> R.drawable.ic_station_24dp
                    SearchResult.Companion.RESULT_TYPE.BD_STATION, SearchResult.Companion.RESULT_TYPE.BD_LOCATION -> R.drawable.ic_dot_16dp
                    else -> -1
                }
                if (iconId != -1) {
                    binding.ivIcon.setImageResource(iconId)
                }
                binding.tvName.text = result.resultName
            }
        }
    }

    /**
     * Implemented inline above and bound into the custom and history layouts as a binding
     * variable.
     */
    interface OnDeleteHistoryClickListener {
        fun onDeleteHistoryClick(searchResult: SearchResult)
    }

    /**
     * Callback shape for the clean-history row, whose clicks reach onCleanHistoryClickPublish.
     */
    interface OnCleanHistoryClickListener {
        fun onCleanHistoryClick()
    }

    /**
     * Bound into all three SearchResult layouts. Its clicks feed the throttled selection logic in
     * init.
     */
    interface OnResultClickListener {
        fun onResultClick(searchResult: SearchResult)
    }
}
