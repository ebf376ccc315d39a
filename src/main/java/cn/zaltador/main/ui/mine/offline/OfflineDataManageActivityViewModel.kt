/*
 * Runs a two-page offline-data screen: one page lists cities that already have offline data or a
 * Baidu offline map, and the other is a letter-indexed city list with a location row at the top.
 * getCityList is the entry point. It parses the city response, matches each city against local
 * downloaded records and Baidu offline map elements to fill downloadOfflineDataMap, and builds
 * both item lists. It then starts location and update checks. Clicks pass through throttled
 * subjects into requestOfflineData or the menu consumer, and download() merges the data-package
 * and map flowables under a single OfflineDataDownloadSubscriber. Both adapters read
 * downloadOfflineDataMap at bind time, so every state change ends in a notify call on the affected
 * rows.
 */
package cn.zaltador.main.ui.mine.offline

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.matchLocationCity
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.adapter.CityAdapter
import cn.zaltador.main.common.db.OfflineDBHelper
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListOfflineDataCityBinding
import cn.zaltador.main.databinding.ItemListOfflineDataDownloadedBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BDOfflineMapModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.CitySticky
import cn.zaltador.main.pojo.DownloadedOfflineData
import cn.zaltador.main.pojo.OfflineDataDownload
import cn.zaltador.main.pojo.OfflineDataInfo
import cn.zaltador.main.ui.city.ChoiceCityActivityViewModel
import cn.galrera.android.project.base.common.NetworkUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.offline.MKOLSearchRecord
import com.baidu.mapapi.map.offline.MKOLUpdateElement
import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.Gson

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * Also the location callback, registered on bdLocateModule in init, so onReceiveLocation updates
 * the top row of the city list.
 */
class OfflineDataManageActivityViewModel(activity: OfflineDataManageActivity) :
    BaseViewModel<OfflineDataManageActivity>(activity), BDLocateModule.LocateCallback {
    companion object {
        /**
         * Sits alone in downloadItems when nothing is downloaded; as a String it binds to the
         * empty layout through downloadItemsBinding.
         */
        const val EMPTY_LIST_TEXT = "空空如也"
        const val LOCATION_CITY_STICKY_TEXT = "当前城市"
    }

    val bdLocateModule = BDLocateModule()
    val cityModule = CityModule()
    val bdOfflineMapModule = BDOfflineMapModule()
    val busApiModule = BusApiModule()
    /**
     * Letters for the side index bar, always starting with "GPS" and then one entry per sticky
     * header, in list order.
     */
    private var letterList = mutableListOf<String>()
    /**
     * Maps a letter to the cityItems index of its sticky header; "GPS" maps to 0.
     */
    var letterIndexMap = mutableMapOf<String, Int>()
    /**
     * If set before getCityList runs, offline data info for this city is requested as soon as the
     * list is built.
     */
    var currCity: City? = null
    /**
     * Whatever it holds is disposed at the start of every requestOfflineData call.
     */
    var requestOfflineDataDisposable: Disposable? = null
    /**
     * Keyed by eCity; insertion order follows the city list order, and the download tab shows
     * entries in that order.
     */
    internal val downloadOfflineDataMap = LinkedHashMap<String, OfflineDataDownload>()
    /**
     * Subscriber of the latest download() call; doFinally asks it whether to close the downloading
     * dialog.
     */
    var downloadingSubscriber: OfflineDataDownloadSubscriber? = null
    var downloadingOfflineData: OfflineDataDownload? = null

    /**
     * Titles are read by PageAdapter using the same index as pagerItems, so the two lists must
     * line up.
     */
    val pageTitle = arrayListOf("下载管理", "城市列表")
    val pagerAdapter = PageAdapter()
    val pagerItems = mutableListOf<View>()
    /**
     * Download taps go through this subject so that init can throttle them before they reach
     * requestOfflineData.
     */
    val downloadClickPublishSubject = PublishSubject.create<Triple<City, Int, View>>()
    val onDownloadClickListener = object : OnDownloadClickListener {
        override fun onDownlodClick(city: City, position: Int, v: View) {
            downloadClickPublishSubject.onNext(Triple(city, position, v))
        }
    }
    /**
     * Operate taps from the download tab go through this subject to the throttled
     * OfflineDataMenuConsumer.
     */
    val operateClickPublishSubject = PublishSubject.create<Triple<City, Int, View>>()
    val onOperateClickListener = object : OnOperateClickListener {
        override fun onOperateClick(city: City, position: Int, v: View) {
            operateClickPublishSubject.onNext(Triple(city, position, v))
        }
    }

    val downloadManageAdapter = DownloadManageAdapter()
    /**
     * Holds either City rows or the single EMPTY_LIST_TEXT string, never both once
     * refreshDownloadedListItem or removeFromDownloadedList has run.
     */
    val downloadItems = ObservableArrayList<Any>()
    /**
     * Strings bind as the empty message and City items bind as downloaded rows with the operate
     * listener.
     */
    val downloadItemsBinding =
        OnItemBindClass<Any>().map(
            String::class.java,
            BR.msg,
            R.layout.item_list_offline_data_empty
        ).map(
            City::class.java
        ) { itemBinding, position, item ->
            itemBinding.set(BR.city, R.layout.item_list_offline_data_downloaded)
            // -1 is the position requestOfflineData ignores, so downloaded-tab rows never register
            // a city-list position.
            itemBinding.bindExtra(BR.position, -1)
            itemBinding.bindExtra(BR.onOperateClickListener, onOperateClickListener)
        }

    val cityListAdapter = CityListAdapter()
    /**
     * Mixes CitySticky headers and City rows; index 0 is the location header and index 1 the
     * location row.
     */
    val cityItems = ObservableArrayList<Any>()
    val cityItemsBinding =
        OnItemBindClass<Any>().map(
            CitySticky::class.java,
            BR.citySticky,
            R.layout.item_list_city_sticky
        ).map(
            City::class.java
        ) { itemBinding, position, item ->
            itemBinding.set(BR.city, R.layout.item_list_offline_data_city)
            // The adapter position is bound so a download click can report which city-list row to
            // refresh later.
            itemBinding.bindExtra(BR.position, position)
            // Each time a city row binds, its position is appended to that city's positionList;
            // refreshCityListItem notifies every position in it.
            downloadOfflineDataMap[item.eCity]?.positionList?.add(position)
            itemBinding.bindExtra(BR.onDownloadClickListener, onDownloadClickListener)
        }

    init {
        bdLocateModule.addLocationListener(this)
        // throttleFirst drops taps that arrive within 500 ms of the last accepted one. The
        // subscription is handed to DisposedManager under the activity's localClassName.
        DisposedManager.addDisposed(activity.localClassName, downloadClickPublishSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                requestOfflineData(Pair(it.first, it.second))
        })
        // Uses the same 500 ms throttle and DisposedManager key as the download subject.
        DisposedManager.addDisposed(activity.localClassName, operateClickPublishSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(OfflineDataMenuConsumer(this, activity)))
    }

    /**
     * All list building happens inside map, before onNext. onNext then copies the built items into
     * the adapter and starts location, which needs originalDatas, and the update check, which
     * needs downloadOfflineDataMap.
     */
    fun getCityList() {
        busApiModule.requestCitys(CityListResultMapper())
            .map {
                val result = mutableListOf<City>()
                try {
                    // Each key holds a JSON list of cities. A JSONException stops the loop, but
                    // cities already added are kept.
                    for (key in it.keySet()) {
                        var value = it.get(key).toString()
                        // Turns numeric 0/1 values into JSON booleans so Gson can read boolean
                        // fields; for example {"a":1,"b":0} becomes {"a":true,"b":false}.
                        value = value.replace(Regex("(?<=:)0(?=[,}])"), "false")
                        value = value.replace(Regex("(?<=:)1(?=[,}])"), "true")
                        // ChoiceCityActivityViewModel.Token supplies the generic List<City> type
                        // for Gson.
                        val citys = Gson().fromJson<List<City>>(value, ChoiceCityActivityViewModel.Token().type)
                        for (city in citys) {
                            result.add(city)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val localOfflineDataMap = mutableMapOf<String, DownloadedOfflineData>()
                // map is used only for its side effect of indexing local downloaded records by
                // eCity.
                CityModule.downloadedOfflineDatas.map { downloadedOfflineData ->
                    localOfflineDataMap[downloadedOfflineData.eCity] = downloadedOfflineData
                }
                // Baidu elements with status 4 are indexed by trimmed city name for matching
                // below. Those with statuses 5 through 10 are deleted from the Baidu offline
                // store, and any other status is ignored.
                val bdAllOfflineMapList = bdOfflineMapModule.getAllUpdateInfo()
                val bDAllOfflineDataMap = mutableMapOf<String, MKOLUpdateElement>()
                bdAllOfflineMapList?.let {
                    for (info in it) {
                        when (info.status) {
                            4 -> {
                                bDAllOfflineDataMap[BDOfflineMapModule.subBDCityName(info.cityName)] = info
                            }
                            5, 6, 7, 8, 9, 10 -> {
                                bdOfflineMapModule.deleteOfflineMap(info.cityID)
                            }
                        }
                    }
                }

                var lastLetter: String? = null
                letterList.clear()
                letterIndexMap.clear()
                // The GPS entry and the location header and row are put at fixed indices 0 and 1.
                // onReceiveLocation later overwrites cityItems[1].
                letterList.add(0, "GPS")
                letterIndexMap["GPS"] = 0
                cityItems.add(0, CitySticky(LOCATION_CITY_STICKY_TEXT))
                cityItems.add(1, City("", "定位中", "", "", false, false))
                for (city in result) {
                    // Takes the first character of each comma-separated pinyin syllable, so a
                    // two-syllable name gets a two-character initial.
                    val cityPinyin = Pinyin.toPinyin(city.name, ",")
                    val cityPinyinSplit = cityPinyin.split(",")
                    val initial = StringBuilder()
                    for (item in cityPinyinSplit) {
                        initial.append("${item.substring(0, 1)}")
                    }
                    city.initial = initial.toString()
                    // A header is inserted whenever the letter changes, so cities are expected to
                    // arrive grouped by letter. For example, letters A, A, B give an A header at
                    // index 2 (after the two location items) and a B header at index 5.
                    if (lastLetter == null || lastLetter!!.isEmpty() || lastLetter != city.letter) {
                        lastLetter = city.letter
                        lastLetter?.let {
                            val cityPinyinSticky = CitySticky(lastLetter!!)
                            cityItems.add(cityPinyinSticky)
                            letterList.add(it)
                            letterIndexMap[lastLetter!!] = cityItems.size - 1
                        }
                    }

                    cityItems.add(city)
                    // A city gets an OfflineDataDownload entry only if it has a local record, a
                    // status-4 Baidu element, or both.
                    val downloadedOfflineData = localOfflineDataMap[city.eCity]
                    val bdUpdateElement = bDAllOfflineDataMap[city.name]
                    if (downloadedOfflineData != null || bdUpdateElement != null) {
                        val offlineDataDownload =
                            OfflineDataDownload(city, downloadedOfflineData, bdUpdateElement = bdUpdateElement)
                        // isHasOfflineMap comes from checkCityOfflineMap, independent of whether
                        // bdUpdateElement matched.
                        val checkCityOfflineMap = bdOfflineMapModule.checkCityOfflineMap(city.name)
                        if (checkCityOfflineMap) {
                            offlineDataDownload.isHasOfflineMap = true
                        } else {
                            offlineDataDownload.isHasOfflineMap = false
                        }
                        downloadOfflineDataMap[city.eCity] = offlineDataDownload
                    }
                }

                // Download-tab rows are the entries' City objects in map order, or the empty text
                // when there are none.
                if (downloadOfflineDataMap.isNotEmpty()) {
                    val list = mutableListOf<OfflineDataDownload>()
                    list.addAll(downloadOfflineDataMap.values)
                    for (offlineDataDownload in list) {
                        downloadItems.add(offlineDataDownload.city)
                    }
                } else {
                    downloadItems.add(EMPTY_LIST_TEXT)
                }

                // A match uses its index in map order as the position; otherwise position 0 is
                // used. The loop does not stop at a match.
                currCity?.let { currCity ->
                    var has = false
                    val list = mutableListOf<OfflineDataDownload>()
                    list.addAll(downloadOfflineDataMap.values)
                    for ((i, offlineDataDownload) in list.withIndex()) {
                        if (currCity == offlineDataDownload.city) {
                            requestOfflineData(Pair(offlineDataDownload.city, i))
                            has = true
                        }
                    }
                    if (!has) {
                        requestOfflineData(Pair(currCity, 0))
                    }
                }

                result
            }
            .subscribe(object : ApiResultObserver<List<City>>() {
                // withStickyData gets copies of the headers and rows, while originalDatas gets
                // only the parsed cities that location matching searches.
                override fun onNext(t: List<City>) {
                    activity.setCityListLetters(letterList)
                    cityListAdapter.withStickyData.clear()
                    cityListAdapter.withStickyData.addAll(cityItems)
                    cityListAdapter.originalDatas.clear()
                    cityListAdapter.originalDatas.addAll(t)
                    bdLocateModule.requestLocation()
                    checkOfflineDataUpdate()
                }
            })
    }

    /**
     * Sends one info request per entry that has a downloaded record, using that record's dbVer.
     * mergeDelayError lets the other responses arrive even if one request fails.
     */
    private fun checkOfflineDataUpdate() {
        if (downloadOfflineDataMap.isNotEmpty()) {
            val observableList = mutableListOf<Observable<OfflineDataInfo>>()
            for ((_, offlineDataDownload) in downloadOfflineDataMap) {
                val downloadedOfflineData = offlineDataDownload.downloadedOfflineData
                if (downloadedOfflineData != null) {
                    val requestOfflineDataInfo = cityModule.requestOfflineDataInfo(downloadedOfflineData.eCity, downloadedOfflineData.dbVer)
                    observableList.add(requestOfflineDataInfo)
                }
            }
            Observable.mergeDelayError(observableList)
                .subscribe(object : ApiResultObserver<OfflineDataInfo>(this) {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Each live disposable is registered under the activity key, like the
                        // click subscriptions.
                        if (!d.isDisposed) {
                            DisposedManager.addDisposed(activity.localClassName, d)
                        }
                    }
                    override fun onNext(offlineDataInfo: OfflineDataInfo) {
                        // With no update, the data package counts as 100 percent. That makes a
                        // later subscriber built with a view model call its completion handler at
                        // construction.
                        if (!offlineDataInfo.update) {
                            offlineDataInfo.downloadPercent = 100
                        }
                        // Responses are merged and may arrive in any order, so the city is
                        // recovered from the response URL instead of the request order.
                        val eCity = CityModule.subOfflineDataUrlECity(offlineDataInfo.url)
                        val offlineDataDownload = downloadOfflineDataMap[eCity]
                        if (offlineDataDownload != null) {
                            offlineDataDownload.offlineDataInfo = offlineDataInfo
                            // Only a row that is on the download tab is notified; the city-list
                            // rows are refreshed through positionList.
                            val indexOf = downloadItems.indexOf(offlineDataDownload.city)
                            if (indexOf != -1) {
                                downloadManageAdapter.notifyItemChanged(indexOf)
                            }
                            refreshCityListItem(offlineDataDownload)
                        }
                    }
                })
        }
    }

    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        val province = location.province
        val city = location.city
        val district = location.district
        // matchLocationCity searches originalDatas, which is filled in getCityList's onNext before
        // requestLocation is called. No match leaves the list unchanged.
        val matchLocationCity = matchLocationCity(cityListAdapter.originalDatas, province, city, district)
        matchLocationCity?.let { location ->
            cityItems[1] = location
            // If that city already has an entry, the entry now points at the located City
            // instance.
            downloadOfflineDataMap[location.eCity]?.city = location
            activity.setCityListLetters(letterList)

            // withStickyData is a separate list from cityItems, so the change must be copied over
            // again.
            cityListAdapter.withStickyData.clear()
            cityListAdapter.withStickyData.addAll(cityItems)
            activity.responseLocationSuccess()
        }
    }

    /**
     * On failure the placeholder row stays as it was.
     */
    override fun onLocateFailed() {}

    /**
     * Builds up to two sources, the data package and the Baidu map, and runs them through
     * OfflineDataMergeFunction into one subscriber while a progress dialog is shown.
     */
    fun download(offlineDataDownload: OfflineDataDownload, isDownloadOfflineData: Boolean, isDownloadOfflineMap: Boolean, isContinueDownload: Boolean) {
        var offlineDataDownloadFlowable: Flowable<*>? = null
        var bdOfflineMapFlowable: Flowable<*>? = null
        val offlineDataInfo = offlineDataDownload.offlineDataInfo

        // The data source is built only when requested, when info has been fetched, and when a
        // download file could be created for the URL.
        if (isDownloadOfflineData && offlineDataInfo != null) {
            val offlineDataDownloadFile = cityModule.createOfflineDataDownloadFile(offlineDataInfo.url)
            offlineDataDownloadFile?.let { downloadFile ->
                if (downloadFile.length() >= offlineDataInfo.size) {
                    offlineDataInfo.downloadPercent = 100
                }
                // The folder argument is passed with a trailing separator, together with the
                // file's current length.
                offlineDataDownloadFlowable = AppApiManager.instance.download(offlineDataInfo.url, "${downloadFile.parent}${File.separator}", downloadFile.name, downloadFile.length())
            }
        }

        // The map source is added only when the map is requested and the city has an offline map.
        if (isDownloadOfflineMap && offlineDataDownload.isHasOfflineMap) {
            bdOfflineMapFlowable = bdOfflineMapModule.createMKOfflineMapSubscriber(offlineDataDownload.city.name, offlineDataDownload.bdUpdateElement)
        }

        val list = mutableListOf<Any>()
        offlineDataDownloadFlowable?.let {  flowable ->
            list.add(flowable)
        }
        bdOfflineMapFlowable?.let {  flowable ->
            list.add(flowable)
        }

        // A new subscriber is created only if some source exists; otherwise downloadingSubscriber
        // keeps whatever it held before.
        if (list.isNotEmpty()) {
            downloadingSubscriber = DownloadOfflineDataSubscriber(this, isContinueDownload, offlineDataDownload,
                isDownloadOfflineData, isDownloadOfflineMap, offlineDataDownload, this)
        }
        // The dialog opens on the main thread. After a 500 ms delay the sources are merged,
        // results come back on the main thread, and doFinally closes the dialog.
        Flowable.just(offlineDataDownload)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                activity.initDownloadingDialog(offlineDataDownload, isDownloadOfflineData, isDownloadOfflineMap)
                it
            }
            .delay(500, TimeUnit.MILLISECONDS)
            .flatMap(OfflineDataMergeFunction(list))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // isFinish is true after onComplete or cancel(), and false after pause() or when
                // there is no network, so in those cases the dialog stays open.
                downloadingSubscriber?.let { downloadingSubscriber ->
                    if (downloadingSubscriber.isFinish()) {
                        activity.dismissDownloadingDialog()
                    }
                }
            }
            .subscribe(downloadingSubscriber)
    }

    /**
     * Fetches offline data info for a tapped city, reusing its map entry when one exists. The
     * reply goes to RequestOfflineDataObserver.
     */
    fun requestOfflineData(cityPositionPair: Pair<City, Int>) {
        requestOfflineDataDisposable?.dispose()
        val city = cityPositionPair.first
        val position = cityPositionPair.second
        // A new entry made here is not put in downloadOfflineDataMap; unzipOfflineData adds it
        // after a successful install.
        var offlineDataDownload = downloadOfflineDataMap[city.eCity]
        if (offlineDataDownload == null) {
            offlineDataDownload = OfflineDataDownload(city)
        }
        // A found Baidu record is stored only when no update element is present, so an existing
        // element takes precedence in the progress and delete logic.
        val bdOfflineMapInfo = bdOfflineMapModule.getOfflineMap(city.name)
        bdOfflineMapInfo?.let {
            if (offlineDataDownload.bdUpdateElement == null) {
                offlineDataDownload.bdOfflineMapInfo = bdOfflineMapInfo
            }
            offlineDataDownload.isHasOfflineMap = true
        } ?: run {
            offlineDataDownload.isHasOfflineMap = false
        }

        // -1 comes from download-tab rows and is not recorded.
        if (position != -1) {
            offlineDataDownload.positionList.add(position)
        }

        val eCity = city.eCity
        // "0" is sent as the version when nothing has been downloaded for the city.
        val dbVer = offlineDataDownload.downloadedOfflineData?.dbVer ?: "0"
        cityModule.requestOfflineDataInfo(eCity, dbVer)
            .subscribe(RequestOfflineDataObserver(this, offlineDataDownload, this))
    }

    /**
     * Files whose name before the first '_' equals eCity are deleted, in both the data and temp folders.
     */
    internal fun deleteOfflineData(offlineDataDownload: OfflineDataDownload) {
        // Without a downloaded record, no files are touched and only the Baidu map and list state
        // are cleared.
        var fileName = offlineDataDownload.downloadedOfflineData?.eCity
        fileName?.let {
            File(UtilFile.getAppDataPath(), "data/offline/").listFiles()?.forEach { f -> if (f.name.substringBefore("_") == it) f.delete() }
            File(UtilFile.getAppTempDataPath()).listFiles()?.forEach { f -> if (f.name.substringBefore("_") == it) f.delete() }
        }

        // The Baidu map is deleted only when an update element is known.
        offlineDataDownload.bdUpdateElement?.let { bdOfflineMap ->
            bdOfflineMapModule.deleteOfflineMap(bdOfflineMap.cityID)
        }

        val city = offlineDataDownload.city
        // The entry is dropped, so both adapters show default rows for this city on their next
        // bind.
        downloadOfflineDataMap.remove(city.eCity)
        removeFromDownloadedList(city)
        // Deleting the current city's data while not online posts a SignInOrSingOutEvent with
        // "event_online".
        if (city.eCity == AppPrefs.currCityE && !AppPrefs.isOnline()) {
            val signInOrSingOutEvent = SignInOrSingOutEvent("event_online")
            EventBus.getDefault().post(signInOrSingOutEvent)
        }
        // Uses positionList from the removed entry, which is still held by the caller.
        refreshCityListItem(offlineDataDownload)
    }

    private fun removeFromDownloadedList(city: City) {
        downloadItems.remove(city)
        // Puts the placeholder back so the list is never empty, which refreshDownloadedListItem
        // relies on when it calls first().
        if (downloadItems.isEmpty()) {
            downloadItems.add(0, EMPTY_LIST_TEXT)
        }
    }

    /**
     * Puts the city at the top of the download tab, dropping the placeholder if present, and then
     * re-requests info for every local downloaded record.
     */
    internal fun refreshDownloadedListItem(offlineDataDownload: OfflineDataDownload) {
        // first() needs a non-empty list, which removeFromDownloadedList and getCityList keep
        // true.
        if (downloadItems.first() is String) {
            downloadItems.removeAt(0)
        }
        // A city already listed keeps its place; only new ones go to index 0.
        if (!downloadItems.contains(offlineDataDownload.city)) {
            downloadItems.add(0, offlineDataDownload.city)
        }
        downloadManageAdapter.notifyDataSetChanged()

        // Responses are collected into dataList by RefreshDownloadedItemObserver.
        val mutableList = CityModule.downloadedOfflineDatas
        val requests = mutableListOf<Observable<OfflineDataInfo>>()
        val dataList = mutableListOf<OfflineDataInfo>()
        if (mutableList.isNotEmpty()) {
            for (downloadedOfflineData in mutableList) {
                requests.add(cityModule.requestOfflineDataInfo(downloadedOfflineData.eCity, downloadedOfflineData.dbVer))
            }
            Observable.mergeDelayError(requests)
                .subscribe(RefreshDownloadedItemObserver(this, dataList, this))
        }
    }

    /**
     * Notifies each city-list row recorded for this entry, in the order the positions were
     * recorded.
     */
    internal fun refreshCityListItem(offlineDataDownload: OfflineDataDownload) {
        for (position in offlineDataDownload.positionList) {
            cityListAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Runs only when both info and the download file exist. The steps run in order, and each later
     * step is skipped if an earlier one fails.
     */
    internal fun unzipOfflineData(offlineDataDownload: OfflineDataDownload) {
        offlineDataDownload.offlineDataInfo?.let { offlineDataInfo ->
            val offlineDataDownloadFile = cityModule.getOfflineDataDownloadFile(offlineDataInfo.url)
            offlineDataDownloadFile?.let { downloadFile ->
                val sqliteFileName = "${downloadFile.name.substring(0, downloadFile.name.indexOf(".", 0))}.sqlite"
                val zipSrcFile = downloadFile.path
                val targetFileFolder = downloadFile.parentFile.path
                val unZipSuccessFile = File(targetFileFolder, sqliteFileName)
                val appDataPath = "${UtilFile.getAppDataPath()}data/offline/"
                val appDataSqliteFile = File(appDataPath, sqliteFileName)
                // Extracts the sqlite entry next to the zip, in the download folder.
                val isUnZipSuccess = UtilFile.unZip(zipSrcFile, targetFileFolder, sqliteFileName)
                if (isUnZipSuccess) {
                    // Older files for this city are removed from the data folder before the move,
                    // so only the new database remains.
                    UtilFile.deleteFileByKeywords(appDataSqliteFile.parentFile, offlineDataDownload.city.eCity)
                    val isMoveSqliteSuccess = UtilFile.moveFile(unZipSuccessFile, appDataSqliteFile)
                    if (isMoveSqliteSuccess) {
                        // Download-folder files for the city are removed only after the move
                        // succeeds, so a failed move leaves the extracted file in place.
                        UtilFile.deleteFileByKeywords(downloadFile.parentFile, offlineDataDownload.city.eCity)
                        val dbHelper = OfflineDBHelper.getInstance()
                        // Switches the helper to this city before adding indexes. A
                        // FileNotFoundException is only logged and the state update below still
                        // runs.
                        dbHelper.changeCity(offlineDataDownload.city.eCity)
                        try {
                            dbHelper.addTableIndex()
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }

                        // Reloads the record so the next update check uses the new dbVer;
                        // update=false marks the package as current.
                        offlineDataDownload.downloadedOfflineData = CityModule.getDownloadedOfflineData(offlineDataDownload.city.eCity)
                        offlineDataDownload.offlineDataInfo?.update = false
                        // Stores the entry, which matters when requestOfflineData created it
                        // fresh.
                        downloadOfflineDataMap[offlineDataDownload.city.eCity] = offlineDataDownload
                        refreshDownloadedListItem(offlineDataDownload)
                        refreshCityListItem(offlineDataDownload)
                    }
                }
            }
        }
    }

    /**
     * Pages are the prebuilt views in pagerItems, and the page title uses the same index.
     */
    inner class PageAdapter : PagerAdapter() {
        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitle[position]
        }

        /**
         * instantiateItem returns the view itself, so the page key and the view are the same
         * object.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun getCount() = pagerItems.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = pagerItems[position]
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Tracks progress from both merged sources on a single OfflineDataDownload and reports it
     * through the two abstract callbacks.
     */
    abstract class OfflineDataDownloadSubscriber : Subscriber<Any> {
        private var subscription: Subscription? = null
        private val offlineDataDownload: OfflineDataDownload
        private var isFinish = false
        /**
         * Set only by the second constructor. Without it, onSubscribe skips the network check.
         */
        private var viewModel: BaseViewModel<out Activity>? = null

        constructor(offlineDataDownload: OfflineDataDownload) {
            this.offlineDataDownload = offlineDataDownload
        }

        constructor(offlineDataDownload: OfflineDataDownload, viewModel: BaseViewModel<out Activity>) : this(offlineDataDownload) {
            this.viewModel = viewModel
            // When the data package is already at 100 percent, the completion callback runs during
            // construction.
            offlineDataDownload.offlineDataInfo?.let { offlineDataInfo ->
                if (offlineDataInfo.downloadPercent == 100) {
                    onDownloadOfflineDataComplete(offlineDataDownload)
                }
            }
        }

        override fun onSubscribe(s: Subscription) {
            subscription = s
            // With no network the subscription is cancelled at once and isFinish stays false, so
            // doFinally leaves the dialog open.
            if (viewModel != null && !NetworkUtil.isNetworkConnected(viewModel!!.activity)) {
                subscription?.cancel()
                isFinish = false
                onNoNetwork()
            } else {
                // Requests without limit, so the sources are not held back by backpressure.
                subscription?.request(Long.MAX_VALUE)
            }
        }

        override fun onNext(t: Any?) {
            t?.let { t ->
                val isApiDownload = t is Int
                if (isApiDownload) {
                    offlineDataDownload.offlineDataInfo?.downloadPercent = t as Int
                }
                if (t is MKOLSearchRecord) {
                    offlineDataDownload.bdOfflineMapInfo = t
                }
                if (t is MKOLUpdateElement) {
                    offlineDataDownload.bdUpdateElement = t
                }

                // Splits progress between the two sources. Data only: data% counts fully. Data
                // that needs no update while a map element exists: data counts 0 and the map ratio
                // counts fully. Otherwise each counts half. For example, with data at 60 and map
                // ratio 40 while updating, 30 + 20 = 50. With no data info, the map gives ratio/2.
                var downloadPercent = 0.0f
                offlineDataDownload.offlineDataInfo?.let { offlineDataInfo ->
                    downloadPercent += if (offlineDataDownload.bdOfflineMapInfo == null && offlineDataDownload.bdUpdateElement == null) {
                        offlineDataInfo.downloadPercent.toFloat()
                    } else if (!offlineDataInfo.update && offlineDataDownload.bdUpdateElement != null) {
                        0.0f
                    } else {
                        offlineDataInfo.downloadPercent.toFloat() / 2
                    }
                }
                offlineDataDownload.bdUpdateElement?.let { bdUpdateElement ->
                    downloadPercent += offlineDataDownload.offlineDataInfo?.let {
                        if (!it.update) {
                            bdUpdateElement.ratio.toFloat()
                        } else {
                            bdUpdateElement.ratio.toFloat() / 2
                        }
                    } ?: run {
                        bdUpdateElement.ratio.toFloat() / 2
                    }
                }
                // The combined value is stored on the entry before onDownloading reads it.
                offlineDataDownload.downloadPercent = downloadPercent

                // The completion callback runs each time an Int 100 arrives.
                if (isApiDownload && t == 100) {
                    onDownloadOfflineDataComplete(offlineDataDownload)
                }
                onDownloading(offlineDataDownload)
            }
        }

        /**
         * Only normal completion or cancel() set isFinish.
         */
        override fun onComplete() {
            isFinish = true
        }

        /**
         * Errors are only printed and isFinish is left as it was.
         */
        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        fun isFinish() = isFinish

        abstract fun onDownloadOfflineDataComplete(offlineDataDownload: OfflineDataDownload)

        abstract fun onDownloading(offlineDataDownload: OfflineDataDownload)

        fun onNoNetwork() {}

        /**
         * Marks the download finished, so doFinally closes the dialog.
         */
        open fun cancel() {
            isFinish = true
            subscription?.cancel()
        }

        /**
         * Stops the download but keeps isFinish false, so the dialog stays open.
         */
        open fun pause() {
            subscription?.cancel()
            isFinish = false
        }
    }

    /**
     * Download-tab rows; the state comes from downloadOfflineDataMap at bind time.
     */
    inner class DownloadManageAdapter: BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any?) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            when (item) {
                is City -> {
                    val b = (binding as ItemListOfflineDataDownloadedBinding)
                    // Text, dots and the update icon are reset first because the views are
                    // recycled, and then the entry's state is applied.
                    val offlineDataDownload = downloadOfflineDataMap[item.eCity]
                    b.tvIsDownloadedOfflineData.text = "数据包"
                    b.tvIsDownloadedOfflineMap.text = "地图包"
                    b.tvIsDownloadedOfflineData.setDrawableStart(R.drawable.ic_dot_8dp, R.color.black_alpha_88)
                    b.tvIsDownloadedOfflineMap.setDrawableStart(R.drawable.ic_dot_8dp, R.color.black_alpha_88)
                    b.ivUpdate.visibility = View.GONE
                    offlineDataDownload?.let {
                        if (offlineDataDownload.canOfflineDataUpdate()) {
                            b.tvIsDownloadedOfflineData.text = "数据包-更新"
                            b.tvIsDownloadedOfflineData.setDrawableStart(R.drawable.ic_dot_8dp, R.color.red)
                            b.ivUpdate.visibility = View.VISIBLE
                        } else if (offlineDataDownload.offlineDataAvailable()) {
                            b.tvIsDownloadedOfflineData.setDrawableStart(R.drawable.ic_dot_done_8dp, R.color.colorPrimary)
                        }
                        // The map row is hidden when the city has no offline map.
                        if (offlineDataDownload.isHasOfflineMap) {
                            b.tvIsDownloadedOfflineMap.visibility = View.VISIBLE
                        } else {
                            b.tvIsDownloadedOfflineMap.visibility = View.GONE
                        }
                        // ivUpdate shows if either the data package or the map can be updated.
                        if (offlineDataDownload.canOfflineMapUpdate()) {
                            b.tvIsDownloadedOfflineMap.text = "地图包-更新"
                            b.tvIsDownloadedOfflineMap.setDrawableStart(R.drawable.ic_dot_8dp, R.color.red)
                            b.ivUpdate.visibility = View.VISIBLE
                        } else if (offlineDataDownload.offlineMapAvailable()) {
                            b.tvIsDownloadedOfflineMap.setDrawableStart(R.drawable.ic_dot_done_8dp, R.color.colorPrimary)
                        }
                    }
                }
            }
        }
    }

    /**
     * City-list rows. The download button shows download, refresh (when an update is available),
     * or a location icon.
     */
    inner class CityListAdapter: CityAdapter() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any?) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            when (item) {
                is City -> {
                    val b = (binding as ItemListOfflineDataCityBinding)
                    val city = item
                    // Rows with an empty id get the location icon and no package state.
                    if (city.id.isEmpty()) {
                        b.btnDownload.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_location_20dp)!!, R.color.default_icon_color))
                    } else {
                        val offlineDataDownload = downloadOfflineDataMap[city.eCity]
                        b.tvIsDownloadedOfflineData.text = "数据包"
                        b.tvIsDownloadedOfflineMap.text = "地图包"
                        b.tvIsDownloadedOfflineData.setDrawableStart(R.drawable.ic_dot_8dp, R.color.black_alpha_88)
                        b.tvIsDownloadedOfflineMap.setDrawableStart(R.drawable.ic_dot_8dp, R.color.black_alpha_88)
                        // The download icon is the default and is replaced by refresh when either
                        // package can be updated.
                        b.btnDownload.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_download_20dp)!!, R.color.default_icon_color))
                        offlineDataDownload?.let {
                            if (offlineDataDownload.canOfflineDataUpdate()) {
                                b.tvIsDownloadedOfflineData.text = "数据包-更新"
                                b.tvIsDownloadedOfflineData.setDrawableStart(R.drawable.ic_dot_8dp, R.color.red)
                                b.btnDownload.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_refresh_20dp)!!, R.color.colorAccent))
                            } else if (offlineDataDownload.offlineDataAvailable()) {
                                b.tvIsDownloadedOfflineData.setDrawableStart(R.drawable.ic_dot_done_8dp, R.color.colorPrimary)
                            }
                            if (offlineDataDownload.isHasOfflineMap) {
                                b.tvIsDownloadedOfflineMap.visibility = View.VISIBLE
                            } else {
                                b.tvIsDownloadedOfflineMap.visibility = View.GONE
                            }
                            if (offlineDataDownload.canOfflineMapUpdate()) {
                                b.tvIsDownloadedOfflineMap.text = "地图包-更新"
                                b.tvIsDownloadedOfflineMap.setDrawableStart(R.drawable.ic_dot_8dp, R.color.red)
                                b.btnDownload.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_refresh_20dp)!!, R.color.colorAccent))
                            } else if (offlineDataDownload.offlineMapAvailable()) {
                                b.tvIsDownloadedOfflineMap.setDrawableStart(R.drawable.ic_dot_done_8dp, R.color.colorPrimary)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound to city-list rows and fed into downloadClickPublishSubject.
     */
    interface OnDownloadClickListener {
        fun onDownlodClick(city: City, position: Int, v: View)
    }

    /**
     * Same signature as the other two listeners, for update taps.
     */
    interface OnUpdateClickListener {
        fun onUpdateClick(city: City, position: Int, v: View)
    }

    /**
     * Bound to download-tab rows and fed into operateClickPublishSubject.
     */
    interface OnOperateClickListener {
        fun onOperateClick(city: City, position: Int, v: View)
    }
}
