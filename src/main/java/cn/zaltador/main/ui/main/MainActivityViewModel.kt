/*
 * Runs the main screen's background work by owning feature modules (location, user and bus APIs,
 * cities, ads, online config, feed channels) and turning their RxJava results into calls back on
 * the MainActivity it was built with. Location arrives through the LocateCallback registered in
 * init, is cached in curLocation and then forwarded to the activity. Several requests register
 * their Disposable with DisposedManager under the activity's localClassName, so they end with the
 * screen. Online-config values read through OnlineConfigModule gate forced updates, the express-ad
 * loop interval, the clipboard texts and the feed channels. Shared state such as weatherInfo,
 * currCity, the ad loop handle and the channel request handle is reset or replaced by the methods
 * that use it.
 */
package cn.zaltador.main.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import cn.zaltador.main.App
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.AppApiManager
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.utils.UtilFile
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.AppModule
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.module.XiGuangApiModule
import cn.zaltador.main.pojo.AppUpdate
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.EpidemicRisk
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.pojo.Metro
import cn.zaltador.main.pojo.OfflineDataInfo
import cn.zaltador.main.pojo.WeatherInfo
import cn.zaltador.main.pojo.XiGuangChannel
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.zaltador.main.pojo.response.XiGuangApiResult
import cn.zaltador.main.ui.city.ChoiceCityActivityViewModel
import cn.zaltador.main.ui.feed.FeedFragment
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.common.net.DownLoadSubscriber
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observer
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BooleanSupplier
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.json.JSONException

/**
 * Serves as both the view model and the BDLocateModule.LocateCallback, and calls the activity
 * reference from BaseViewModel directly for UI updates.
 */
class  MainActivityViewModel(activity: MainActivity):BaseViewModel<MainActivity>(activity),
    BDLocateModule.LocateCallback {

    /**
     * Each module instance lives as long as this view model; bdLocateModule gets this object as
     * its listener in init.
     */
    val bdLocateModule = BDLocateModule()
    val userApiModule = UserApiModule()
    val busApiModule = BusApiModule()
    val favouriteModule = FavouriteModule()
    val cityModule = CityModule()
    private val appModule = AppModule()
    val _adModule = ADModule()
    private val _onlineConfigModule = OnlineConfigModule()
    private val xiGuangApiModule = XiGuangApiModule()


    /**
     * Read by the offline-toggle callback, which shows the offline-data dialog only while this is
     * true.
     */
    var isActivityVisiable: Boolean = false
    /**
     * Handle of the repeating express-ad timer; it is non-null from startLoopExpressAD until
     * stopLoopExpressAD clears it.
     */
    private var _disposableExpressLoop: Disposable? = null
    /**
     * Bound online/offline switch where true means online; it starts from AppPrefs.isOnline, and
     * changes are checked in the callback registered in init.
     */
    val onOfflineField = ObservableBoolean()
    val currCityField = ObservableField<String>()

    /**
     * Last location fix from onReceiveLocation; null until the first result arrives.
     */
    var curLocation: BDLocation? = null
    /**
     * Set by getCurrCity_2 when a server city matches the saved province, English city name and
     * Chinese city name.
     */
    var currCity: City? =null
    /**
     * City list from the server; getCurrCity_2 refills this list in place and does not replace the
     * object.
     */
    var currCitys: MutableList<City>? = mutableListOf()
    var currLocalCity: City? = null
    var weatherInfo: WeatherInfo? = null
    var isForceUpdate:Boolean = false
    /**
     * Becomes true once a downloaded APK has been handed to the system installer.
     */
    var isGo2Install:Boolean = false
    /**
     * Subscriber of the most recent downloadApk call.
     */
    var downLoadSubscriber:DownLoadSubscriber? = null
    private var requestChannelDisposable:Disposable? = null
    /**
     * Remaining attempts for the feed-channel request; requestFeedChannel resets it to 3 and its
     * repeatUntil check decrements it.
     */
    private var requestChannelTimes = 3

    init {
        // The value is set before the callback is attached, so this initial value does not trigger
        // the callback.
        onOfflineField.set(AppPrefs.isOnline)
        onOfflineField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                MobclickAgent.onEvent(activity, "v15click_41")

                // Offline mode is accepted only when offline data for the current city has been
                // downloaded; in that case the new value is saved and the activity and event
                // listeners are notified.
                var currCity = CityModule.getDownloadedOfflineData(AppPrefs.currCityE)
                if (currCity != null) {
                    AppPrefs.saveIsOnline(onOfflineField.get())
                    activity.setBuildingStatus()
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_start_end"))
                } else {

                    // The callback is detached while the switch is forced back to online, so the
                    // set(true) below does not re-enter it; it is attached again at the end.
                    sender?.removeOnPropertyChangedCallback(this)
                    if (isActivityVisiable) {
                        activity.showOnOffLineDataDialog()
                    }

                    // Without local data the app stays online whatever the user chose, and the
                    // switch is moved back to match.
                    AppPrefs.saveIsOnline(true)
                    activity.setBuildingStatus()
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_start_end"))
                    onOfflineField.set(true)
                    sender?.addOnPropertyChangedCallback(this)
                }
            }

        })
        // Registers for location results; requestLocate and stopLocate only start and stop the
        // module.
        bdLocateModule.addLocationListener(this)
    }

    fun requestLocate() {
        bdLocateModule.requestLocation()
    }

    fun stopLocate() {
        bdLocateModule.stop()
    }

    /**
     * The fix is cached before forwarding, so curLocation is already current when the activity
     * handles it.
     */
    override fun onReceiveLocation(
        location: BDLocation,
        myLocData: MyLocationData,
        mapStatusUpdate: MapStatusUpdate
    ) {
        curLocation = location
        activity.onReceiveLocation(location, myLocData, mapStatusUpdate)
    }

    override fun onLocateFailed() {
        activity.onLocateFailed()
    }

    fun requestOnlineConfig() {
        _onlineConfigModule.checkOnlineConfig(activity)
    }

    /**
     * Checks whether the user can check in. A successful result enables the check-in view, and an
     * error result with code 203 disables it. Other error codes get only the base handler's
     * treatment.
     */
    fun requestTaskScore(sid: String) {
        userApiModule.requestTaskScore(sid,
            null,
            object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    if (apiResult.errorCode == 203) {
                        activity.updateCanCheckInView(false)
                    }
                }
            })
            .subscribe(object : ApiResultObserver<Any>() {
                override fun onNext(t: Any) {
                    activity.updateCanCheckInView(true)
                }
            })
    }

    /**
     * Needs a signed-in user, because activity.userInfo and its sid are force-unwrapped. On
     * success the view is disabled, a toast is shown and the user info is fetched again. Error
     * code 3 also disables the view.
     */
    fun checkIn() {
        userApiModule.checkIn(
            activity.userInfo?.sid!!,
            object : UserApiNoResultHandler() {
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                    if (apiResult.errorCode == 3) {
                        activity.updateCanCheckInView(false)
                    }
                }
            })
            .subscribe(object : ApiResultObserver<Any>() {
                override fun onNext(t: Any) {
                    activity.updateCanCheckInView(false)
                    activity.showAppToast("签到成功")
                    activity.appViewModel.requestUserInfo()
                }
            })
    }

    /**
     * Asks for the metro map of the saved English city name. The subway panel is added only for a
     * matching success code and message; any other result, an error or no network removes the
     * panel.
     */
    fun requestMetroMapURL() {
        busApiModule.requestMetroMapURL(AppPrefs.currCityE)
            .subscribe(object : ApiResultObserver<Array<String>>(this) {

                override fun onNext(t: Array<String>) {
                    // The response is read as a fixed array of code, message and URL, so it must
                    // hold at least three items.
                    val code = t[0]
                    val msg = t[1]
                    val url = t[2]

                    if (code == "1" && msg == "成功") {
                        activity.addSubwayMapPanel(url)
                    } else {
                        activity.removeSubwayMapPannel()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    activity.removeSubwayMapPannel()
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    activity.removeSubwayMapPannel()
                }
            })
    }

    /**
     * One response drives two decisions: whether to refresh the city database and whether an APK
     * update is offered.
     */
    fun checkApkAndCityListUpdate() {
        appModule.checkApkAndCityListUpdate(object :ApiResultObserver<AppUpdate>(){
            override fun onNext(appUpdate: AppUpdate) {
                // 本地城市列表DB以它的MD5命名，MD5不同时下载新的城市列表
                if (appUpdate.cityListDBMD5.isNotEmpty() && CityModule.cityDBPath?.contains(appUpdate.cityListDBMD5) != true) {
                    cityModule.downloadCityDB(appUpdate)
                }
                if (appUpdate.update){
                    // The update is forced when the online minimum version parses as an integer
                    // above the installed version code. For example, a minimum of "120" with
                    // installed code 118 forces it, while a blank or non-numeric value gives an
                    // optional update.
                    val updateVer =  OnlineConfigModule.getOnlineConfig(activity,"Bus_Update_MinimunVersion","") as String
                    if(updateVer.toIntOrNull()!=null && AppUtils.getAppVersionCode()<updateVer.toInt()){
                        activity.onApkCanUpdate(appUpdate,true)
                    }
                    else{
                        activity.onApkCanUpdate(appUpdate,false)
                    }

                }
                else{
                    // With no APK update, or after a normal error, the flow moves on to city
                    // selection.
                    activity.go2ChoiceCity()
                }
            }

            override fun onNormalError(e: Throwable, uiMsg: String) {
                super.onNormalError(e, uiMsg)
                activity.go2ChoiceCity()
            }

        })
    }

    /**
     * 下载apk文件
     */
    fun downloadApk(appUpdate: AppUpdate, isForceUpdate: Boolean) {
        // Builds a subscriber that reports each download stage to the activity, then downloads the
        // APK into the "update/" folder under the app data path.
        var subscriber: DownLoadSubscriber
        val tempDir = File(UtilFile.getAppDataPath() + "update/")
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // The file name comes from the server's version string; for example, ver "3.2.1" gives
        // "3.2.1.apk".
        val apkFileName = appUpdate.ver + ".apk"
        subscriber = object : DownLoadSubscriber() {
            override fun onRequestDownload() {
                activity.onReadyDownload(appUpdate, isForceUpdate)
            }

            override fun onStartDownload(totalSize: Long) {
                activity.onStartDownload()
            }

            override fun onProgress(percent: Int) {
                activity.onDownloadProgress(percent)
            }

            override fun onComplete() {
                super.onComplete()
                activity.onDownloadFinish()
                // The installer starts only if the file exists once the download completes.
                val f = File(tempDir.path, apkFileName)
                if (f.exists()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val apkUri = FileProvider.getUriForFile(
                            activity, activity.applicationContext.packageName + ".fileprovider",
                            f
                        )
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(
                            apkUri,
                            "application/vnd.android.package-archive"
                        )
                        activity.startActivityForResult(intent, 0)
                    } else {
                        val install = Intent(Intent.ACTION_VIEW)
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        install.setDataAndType(
                            Uri.parse("file://$f"),
                            "application/vnd.android.package-archive"
                        )
                        activity.startActivityForResult(install, 0)
                        android.os.Process.killProcess(android.os.Process.myPid())
                    }
                    // Set after either branch has sent the installer intent.
                    isGo2Install = true
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }

        // Stored before the download starts, so the field already holds this subscriber while
        // callbacks arrive.
        downLoadSubscriber = subscriber
        try {
            val f = File(tempDir.path, apkFileName)
            // Rejects a version string that would put the file outside the update folder, such as
            // "../x". The exception is caught below and closes the download UI.
            if (f.canonicalFile.parentFile != tempDir.canonicalFile) {
                throw IllegalArgumentException("Invalid update file name: $apkFileName")
            }
            // An earlier file with the same name is deleted so the download starts from empty.
            if (f.exists()) {
                f.delete()
            }

            // The download runs on the IO scheduler, and callbacks arrive on the main thread
            // because the subscriber updates the activity.
            AppApiManager.getInstance().download(appUpdate.url, tempDir.path, apkFileName,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        } catch (e: Exception) {

            // Any failure while starting the download, including the path check above, only ends
            // the download UI.
            e.printStackTrace()
            activity.onDownloadFinish()
        }

    }

    /**
     * Fetches the city list, where the JSON holds arrays of cities under several keys. It flattens
     * all arrays into one list, then picks the entry that matches the saved province and names.
     */
    fun getCurrCity_2(){
        busApiModule.requestCitys(object : BusApiResultMapper<JsonObject>(){})

            .map {
                val citys: MutableList<City> = mutableListOf()
                try {
                    for (key in it.keySet()) {
                        // Any bare 0 or 1 right after a colon is rewritten before Gson parses it;
                        // for example, {"a":1,"b":0} becomes {"a":true,"b":false}. This lets
                        // numeric flags fill boolean fields, but it also changes any numeric field
                        // whose whole value is 0 or 1.
                        val value = it[key].toString().replace(Regex("(?<=:)0(?=[,}])"), "false").replace(Regex("(?<=:)1(?=[,}])"), "true")
                        val curList = Gson().fromJson<List<City>>(value, ChoiceCityActivityViewModel.Token().type)
                        for (item in curList) {
                            citys.add(item)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                citys
            }
            .subscribe(object : ApiResultObserver<List<City>>(this) {
                override fun onNext(t: List<City>) {
                    // If several cities match, the last one wins; if none match, currCity keeps
                    // its earlier value.
                    for (city in t){
                        if (city.province == AppPrefs.currProvince&&
                            city.eCity==AppPrefs.currCityE&&
                            city.name==AppPrefs.currCityC){
                            currCity = city
                        }
                        currCitys?.clear()
                        currCitys?.addAll(t)
                    }

                }

            })
    }

    /**
     * Passes the float-icon ad outcome on: a request gives the activity a pair of strings, and no
     * ad is reported through onNoIconAd.
     */
    fun showFloatIconAd(){
        _adModule.showFloatIconAd(activity,object : ADModule.FloatIconAdCallback{
            override fun onRequestAd(param:Pair<String,String>) {
                activity.onPercentIconAd(param)
            }

            override fun onNoAd() {
                activity.onNoIconAd()
            }

        })
    }

    fun showInterstitialAD(){
        _adModule.showInterstitialAD(activity)
    }

    /**
     * The timer fires at once (initial delay 0) and then every N seconds on the main thread. N
     * comes from online config, with a default of 10. The disposable is also registered with
     * DisposedManager so it ends with the activity.
     */
    fun startLoopExpressAD(viewGroup:ViewGroup){
        val time = OnlineConfigModule.getOnlineConfig(activity,"v15_AdDistinguish_Express_Loop_Time",10L) as Long
        _disposableExpressLoop = io.reactivex.Observable.interval(0,time, TimeUnit.SECONDS,AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long?) {
                    showExpressAD(viewGroup)

                }

            })
        DisposedManager.addDisposed(activity.localClassName, _disposableExpressLoop!!)
    }

    /**
     * Does nothing when no loop is running; clearing the field lets a later start set a new
     * handle.
     */
    fun stopLoopExpressAD(){
        _disposableExpressLoop?.dispose()
        _disposableExpressLoop = null
    }

    /**
     * Each timer tick asks the ad module for a new express ad in viewGroup.
     */
    fun showExpressAD(viewGroup:ViewGroup){
        val expressListener = object : ADModule.ExpressADListener{
            override fun onADLoaded(expressADView: View?) {
                MobclickAgent.onEvent(activity,"azgg03")
            }

            // Closing the ad hides its container, saves the choice in AppPrefs and stops the loop,
            // so no more ads are requested.
            override fun onADClosed() {
                MobclickAgent.onEvent(activity,"azgg04")
                viewGroup.visibility = View.GONE
                AppPrefs.saveHomelickNoAD(true)
                stopLoopExpressAD()
            }

            override fun onNoAd() {

            }

        }
        _adModule.showExpressAD(activity,viewGroup,true,expressListener,MainActivity::class.java.simpleName)
    }

    /**
     * Copies a promotional text from online config to the clipboard. It does this at most once per
     * configured interval in hours, and only before the configured expiry.
     */
    fun copyTKL2Clipboard(){
        val lastShowTime = AppPrefs.lastTBRevealTime
        // A stored time of 0 means the text was never shown, so the interval check is skipped.
        // Otherwise, for example, a text last shown at 10:00 with an interval of 6 is skipped
        // until 16:00.
        if(lastShowTime!=0L){
            // The default interval of 0 means the text can be shown again at once.
            val timeInterval = OnlineConfigModule.getOnlineConfig(activity,"popAdTKLIntervalTime",0) as Int
            val c = Calendar.getInstance()
            c.time = Date(lastShowTime)
            c.add(Calendar.HOUR_OF_DAY,timeInterval)
            if(Calendar.getInstance().before(c)){
                return
            }
        }


        var tkl = OnlineConfigModule.getOnlineConfig(activity,"popAdTKL","") as String
        var exp = OnlineConfigModule.getOnlineConfig(activity,"popAdTKLExp","") as String

        if(!TextUtils.isEmpty(tkl) && !TextUtils.isEmpty(exp)){
            val format = SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault())
            val expDate: Date? = try {
                // The expiry value gives only a yyyyMMdd date, so 235959 is appended to supply the
                // time part the pattern expects.
                format.parse(exp+"235959")
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }

            val curDate = Date(System.currentTimeMillis())
            // A parse failure leaves expDate null and nothing is copied. The show time is saved
            // only after a copy.
            if(expDate!=null && curDate.before(expDate)){
                App.instance.copy2Clipboard(tkl)

                AppPrefs.saveLastTBRevealTime(System.currentTimeMillis())
            }

        }
    }

    fun copyOnlineTKL2Clipboard(){
        // The config value itself is sent to getTKL. The default "0" is not empty, so the request
        // goes out unless the value is empty.
        val TKL = OnlineConfigModule.getOnlineConfig(activity,"Is_Open_TKL_link","0") as String?
        if(!TKL.isNullOrEmpty()){
            busApiModule.getTKL(TKL)
                .subscribe(object : ApiResultObserver<String>(){
                    override fun onNext(t: String) {
                        // An empty response leaves the clipboard untouched.
                        if(t.isNotEmpty()){
                            App.instance.copy2Clipboard(t)
                        }
                    }

                })
        }
    }

    /**
     * Asks the server about each downloaded offline city package in parallel. The update icon is
     * shown if at least one package reports an update.
     */
    fun checkOfflineUpdate(){
        val downloadedOfflineDatas = CityModule.downloadedOfflineDatas
        val observables: MutableList<io.reactivex.Observable<OfflineDataInfo>> = mutableListOf()
        val updateDatas:MutableList<OfflineDataInfo> = mutableListOf()
        if(downloadedOfflineDatas.isNotEmpty()){
            for (item in downloadedOfflineDatas){
                observables.add(cityModule.requestOfflineDataInfo(item.eCity,item.dbVer))
            }
            // mergeDelayError lets every request finish before an error is delivered, so updates
            // found by the other requests still count. onError then makes the same icon decision
            // as onComplete.
            io.reactivex.Observable.mergeDelayError(observables)
                .subscribe(object : ApiResultObserver<OfflineDataInfo>(this){

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        if(!d.isDisposed){
                            // Registered with the activity's disposables so the merged request
                            // ends with the screen.
                            DisposedManager.addDisposed(activity.localClassName,d)
                        }
                    }

                    override fun onNext(offlineDataInfo: OfflineDataInfo) {
                        if(offlineDataInfo.update){
                            updateDatas.add(offlineDataInfo)

                        }
                    }

                    override fun onComplete() {
                        super.onComplete()
                        if (updateDatas.isEmpty()){
                            activity.hideOfflineUpdateIcon()
                        }
                        else{
                            activity.showOfflineUpdateIcon()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (updateDatas.isEmpty()){
                            activity.hideOfflineUpdateIcon()
                        }
                        else{
                            activity.showOfflineUpdateIcon()
                        }
                    }

                })
        }
        else{
            // With no downloaded data there is nothing to update.
            activity.hideOfflineUpdateIcon()
        }

    }

    /**
     * Loads feed channels unless online config "v15_is_open_feed" is "0". The callback runs this
     * method again when a fetched value is "1".
     */
    fun requestFeedChannel(){
        val isOpenFeed = OnlineConfigModule.getOnlineConfig(activity,"v15_is_open_feed","0",object : OnlineConfigModule.OnlineConifgCallback{
            override fun onGetOnlineConfigSuccess(value: String) {
                if (value=="1"){
                    requestFeedChannel()
                }
            }

        })
        if(isOpenFeed =="0"){
            return
        }

       // Resets the retry budget. After each empty attempt the counter drops (3→2→1→0), and
       // repeating stops once fragments exist or the counter reaches 0, so at most three requests
       // are made.
       requestChannelTimes = 3
        xiGuangApiModule.requestChannel()

            .repeatUntil(object : BooleanSupplier{
                override fun getAsBoolean(): Boolean {
                    requestChannelTimes --
                    return activity.fragmentList.isNotEmpty() || requestChannelTimes ==0
                }

            })
            .subscribe(object : Observer<XiGuangApiResult<List<XiGuangChannel>>> {
                override fun onComplete() {
                }

                // onSubscribe runs once for the whole repeated chain, so the fragment list is
                // cleared once, before the first attempt.
                override fun onSubscribe(d: Disposable) {
                    requestChannelDisposable = d
                    activity.fragmentList.clear()
                }

                // Each channel adds its name to pageTitle and a FeedFragment built from that name
                // to fragmentList. The tab is refreshed only when fragments exist.
                override fun onNext(t: XiGuangApiResult<List<XiGuangChannel>>) {
                    if(t.isSuccess){
                        t.data?.let {
                            for (item in it){
                                activity.pageTitle.add(item.name)
                                val feedFragment = FeedFragment()
                                activity.fragmentList.add(feedFragment.newInstance(item.name))
                            }
                        }
                    }
                    if (activity.fragmentList.isNotEmpty()){
                        activity.notifyTab()
                    }


                }

                override fun onError(e: Throwable) {
                }

            })

    }

    /**
     * Disposing this handle also cancels any retries still pending, because it covers the whole
     * repeat chain.
     */
    fun stopRequestFeed(){
        requestChannelDisposable?.dispose()
        requestChannelDisposable = null
    }

    /**
     * Saves the metro icon of the entry whose eCity matches. With several matches the last one is
     * kept; with none, the stored icon is unchanged.
     */
    fun requestMetroList(eCity: String){
        busApiModule.requestMetroList(object :ApiResultObserver<MutableList<Metro>>(){
            override fun onNext(t: MutableList<Metro>) {
                for (item in t){
                    if(item.eCity == eCity){
                        AppPrefs.saveCurrCityMetroIcon(item.ico)

                    }
                }
            }

        })
    }

    /**
     * Fetches messages for the saved Chinese city name and the user id, which may be null, with
     * arguments 1 and 20. The result decides whether to show the message badge and an adjustment
     * tip.
     */
    fun requestMessage(isAdjustment: Boolean) {
        try {
            val cCity: String = AppPrefs.currCityC
            val uid: String? = activity.userInfo?.id

            busApiModule.requestMessage(cCity,1,20,uid,object :UserApiResultMapper<MutableList<Message>>(){
                override fun apply(t: UserApiResult<out MutableList<Message>>): ObservableSource<MutableList<Message>> {
                    // A null or empty data list becomes an empty list here instead of going
                    // through the base mapper, so onNext still runs and hides the tips.
                    val list = t.data as Collection<*>?
                    if (list==null || list.isEmpty()){
                        return io.reactivex.Observable.just(arrayListOf<Message>())
                    }
                    return super.apply(t)
                }

            })
                .subscribe(object : ApiResultObserver<MutableList<Message>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        DisposedManager.addDisposed(activity.localClassName, d)
                        super.onSubscribe(d)
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                    }

                    override fun onNext(t: MutableList<Message>) {
                        if (t.isEmpty()) {
                            activity.hideMsgTips()
                            return
                        }
                        // The stored value is compared as a time string through string2Millis.
                        // Null means nothing has been saved under "msg_click_date".
                        val msgId = SaveObjectUtils.getObjectFromFile(activity, "msg_click_date") as String?
                        if (msgId == null) {
                            activity.showMsgTips()
                            // Sorting on is_on in descending order puts messages with is_on 1
                            // first, so a leading 0 means none of them qualifies.
                            Collections.sort(t) { a, b -> b.is_on - a.is_on }
                            if (t[0].is_on === 0) return
                            for (msg in t) {
                                if (msg.date == null) {
                                    continue
                                }
                                // getTimeSpanByNow gives the message date minus now in days, so a
                                // message from 5 days ago gives -5, which negates to 5 and passes
                                // the 30-day limit. Only the first such message is shown.
                                if (msg.is_on === 1 && -TimeUtils.getTimeSpanByNow(msg.date, TimeConstants.DAY) <= 30) {
                                    activity.showMsgAdjustmentTips(msg)
                                    return
                                }
                            }
                            return
                        }
                        if (msgId != null) {
                            // The first message in server order, before the sort below, is
                            // compared with the saved click time. A message at the same time or
                            // newer shows the badge; an older one hides it.
                            val dateMsg = t[0].date
                            if (dateMsg != null) {
                                if (TimeUtils.string2Millis(dateMsg) >= TimeUtils.string2Millis(msgId)) {
                                    activity.showMsgTips()
                                } else {
                                    activity.hideMsgTips()
                                }
                            }
                            Collections.sort(t) { a, b -> b.is_on - a.is_on }
                            if (t[0].is_on === 0) return
                            for (msg in t) {
                                if (msg.date == null) {
                                    continue
                                }
                                // Same rule as the path above, but the message must also be no
                                // older than the saved click time.
                                if (msg.is_on === 1 && -TimeUtils.getTimeSpanByNow(msg.date, TimeConstants.DAY) <= 30 && TimeUtils.string2Millis(
                                        msg.date
                                    ) >= TimeUtils.string2Millis(msgId)
                                ) {
                                    activity.showMsgAdjustmentTips(msg)
                                    return
                                }
                            }
                        }
                    }


                })

        }
        catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getWeather(city:String){

        // Cleared first, so a failed or unsuccessful response leaves weatherInfo null.
        weatherInfo = null
        var disposable = busApiModule.getWeather(city)
        .timeout(10000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :Consumer<BusApiResult<WeatherInfo>>{
            override fun accept(result: BusApiResult<WeatherInfo>?) {
                // An errorMsg of "0" counts as success. Any other value, any error, or the
                // 10-second timeout shows no weather.
                if (result!!.errorMsg == "0"){
                    weatherInfo = result!!.data
                    activity.showWeather(result!!.data)
                }
                else{
                    activity.showWeather(null)
                }

            }

        },object :Consumer<Throwable>{
            override fun accept(t: Throwable?) {
                activity.showWeather(null)
            }

        })
        DisposedManager.addDisposed(activity.localClassName,disposable)
    }

    fun getEpidemicRiskData(province: String, city: String) {
        activity.epidemicRisk = null
        // For the municipality value, the city name is also sent as the province.
        var curProvince = if(province == "直辖市") city else province
        var disposable = busApiModule.getEpidemicRiskData(curProvince,city,"").subscribe(object :Consumer<BusApiResult<List<EpidemicRisk>>>{
            override fun accept(t: BusApiResult<List<EpidemicRisk>>?) {
                // A null result or null data leaves epidemicRisk null from the reset above;
                // otherwise only the first entry is kept.
                t?.data?.let {
                    if (it.isNotEmpty())
                    {
                        activity.epidemicRisk = it[0]
                    }
                    else{
                        activity.epidemicRisk = null
                    }

                }
            }

        },object :Consumer<Throwable>{
            override fun accept(t: Throwable?) {
                activity.epidemicRisk = null
            }

        })
        DisposedManager.addDisposed(activity.localClassName,disposable)
    }

    /**
     * Sends the read-count request and ignores the response.
     */
    fun readStatistics(id:String){
        busApiModule.readStatistics(id,object :ApiResultObserver<BusApiResult<String>>(){
            override fun onNext(t: BusApiResult<String>) {

            }

        })
    }
}
