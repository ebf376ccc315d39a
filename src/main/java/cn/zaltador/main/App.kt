/*
 * Sets up the application process and holds global state for the app's screens. onCreate stores
 * the singleton instance first and then sets up logging, pinyin conversion with a city dictionary,
 * and image loading. initSDK is a separate call that must come after onCreate; it starts the
 * login, analytics, sharing and ad SDKs and sends RxJava errors to the analytics error report. The
 * companion's getters, such as appVer and appName, read the lateinit instance, so calling them
 * before onCreate throws. Line colors come from the code itself when online, or from the city's
 * offline database otherwise.
 */
package cn.zaltador.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import cn.zaltador.main.common.db.CityDBHelper
import cn.zaltador.main.common.db.OfflineDBHelper
import cn.galrera.android.project.base.BaseApp
import cn.galrera.android.project.base.common.Config
import cn.galrera.android.project.base.common.log.LogConfig
import cn.telrinex.lib.TQLib
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.tencent.tauth.Tencent
import com.umeng.analytics.AnalyticsConfig
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.uyumao.sdk.UYMManager
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import cn.zaltador.main.map.CurrentPosition
import cn.zaltador.main.ui.BaseFragmentActivity
import cn.zaltador.main.util.AppSettings
import cn.zaltador.main.util.AppStatus
import cn.zaltador.main.util.BusData
import cn.zaltador.main.util.MetroData
import cn.zaltador.main.util.StoragePaths
import cn.zaltador.main.util.stats.ActionTracker
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

open class App : BaseApp() {

    /**
     * Built from the runtime class, so a subclass of App gets its own simple name here, not "App".
     */
    protected val TAG = javaClass.simpleName

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * Set to true only when the login SDK's init callback reports code 1022; any other code leaves
     * it false, and nothing in this class sets it back.
     */
    var syInitStatus = false
    var syPrePhoneNumStatus = false
    private fun initShanyanSDK(context: Context): Unit {
       OneKeyLoginManager.getInstance().init(context,"YOUR_SHANYAN_APP_ID",object:InitListener{
          override fun getInitStatus(code: Int, result: String?) {
              if(code==1022){
                  syInitStatus=true
              }
          }
        })

    }
    override fun onCreate() {
        super.onCreate()

        // Assigned before any other step because the calls below, and every companion getter,
        // reach the application through this field.
        instance = this
        MultiDex.install(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Log output is switched off before Config.syncIsDebug runs, whatever the debug state
        // turns out to be.
        LogConfig.DEBUG = false
        Config.syncIsDebug(instance)
        TQLib.init(instance)
        val config: Pinyin.Config = Pinyin.newConfig()
        // The city dictionary is added to the pinyin config so that place names convert with the
        // readings that dictionary supplies.
        Pinyin.init(config.with(CnCityDict.getInstance(instance)))
        Fresco.initialize(this)
    }
    fun initSDK(){
        //控制闪验日志打印的开关
        OneKeyLoginManager.getInstance().setDebug(false)
        initShanyanSDK(applicationContext)
        UMConfigure.setLogEnabled(Config.isDebug)
        UYMManager.enableYm6(this, false)
        // preInit runs before init, and both use the same key and the channel from
        // AnalyticsConfig. getChannel below reads the channel separately from the manifest
        // meta-data.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", AnalyticsConfig.getChannel(this))
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", AnalyticsConfig.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET")
        UMConfigure.setEncryptEnabled(true)
        // In manual mode the analytics SDK does not record page views on its own, so each screen
        // must report its own page start and end.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        //微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        // The provider authority is the package name plus ".fileprovider", so it changes whenever
        // the package name changes.
        PlatformConfig.setWXFileProvider(getPackageName() + ".fileprovider")
        Tencent.setIsPermissionGranted(true)
        //QQ Zone
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider(getPackageName() + ".fileprovider")

        // The ad SDK is started only after init with this config has returned. Neither the success
        // nor the failure callback does anything here.
        TTAdSdk.init(this, TTAdConfig.Builder()
            .appId("YOUR_PANGLE_APP_ID")
            .titleBarTheme(1)
            .allowShowNotify(true)
            .debug(false)
            .directDownloadNetworkType(4)
            .customController(object : TTCustomController() {
                override fun alist(): Boolean {
                    return false
                }
            })
            .supportMultiProcess(false) //是否支持多进程
            .build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {

            }

            override fun fail(code: Int, msg: String?) {

            }
        })

        GlobalSetting.setEnableCollectAppInstallStatus(false)
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID")
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
            }

            override fun onStartFailed(e: Exception?) {
            }
        })
        // Errors that RxJava cannot deliver to a subscriber go to the analytics error report
        // instead of RxJava's default handling.
        RxJavaPlugins.setErrorHandler { e -> MobclickAgent.reportError(this@App, e) }
    }
    override fun onLowMemory() {
        super.onLowMemory()
        // Both database helpers are closed when the system reports low memory.
        OfflineDBHelper.getInstance().closeDB()
        CityDBHelper.getInstance().closeDB()
    }

    companion object {
        @get:JvmName("instance")
        lateinit var instance: App
        /**
         * Gives Java callers the same lateinit instance, and it throws if called before onCreate.
         */
        @JvmStatic fun getInstance(): App = instance
        var relogin_7: Int = 0
        //获取当前版本号
        @JvmStatic val appVer: String
            get() = instance.packageManager.getPackageInfo(instance.getPackageName(), 0).versionName

        //获取当前版本号对应版本号
        val appVerCode: Int
            get() = instance.packageManager.getPackageInfo(instance.getPackageName(), 0).versionCode

        //获取应用名
        val appName: String?
            get() {
                // Resolves the label through its resource id. If the label is not a resource (for
                // example labelRes is 0), getString throws and the catch returns null.
                try {
                    val packageManager = instance.packageManager
                    val packageInfo = packageManager.getPackageInfo(instance.packageName, 0)
                    val labelRes = packageInfo.applicationInfo.labelRes
                    return instance.resources.getString(labelRes)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return null
            }

        /**
         * 获取线路颜色值
         */
        fun getLineColor(lineCode: String?): Int {
            // A null or empty code gets the default color without checking whether the app is
            // online or offline.
            if (lineCode == null || lineCode.isEmpty()) return Color.parseColor("#2E8FFF")
            if (AppPrefs.isOnline)
                // Online, the code itself must be a color string that parseColor accepts, such as
                // #RRGGBB. This branch has no try, so an invalid string throws to the caller.
                return if (TextUtils.isEmpty(lineCode)) Color.parseColor("#2E8FFF") else Color.parseColor(lineCode)
            else {
                try {
                    // The offline helper is switched to the current city before the lookup, so the
                    // color comes from that city's data. Any exception, including an unparseable
                    // stored color, falls back to the default.
                    OfflineDBHelper.getInstance().changeCity(AppPrefs.currCityE)
                    val lineColor = OfflineDBHelper.getInstance().getLineColor(lineCode)
                    return if (TextUtils.isEmpty(lineColor)) Color.parseColor("#2E8FFF") else Color.parseColor(lineColor)
                } catch (e: Exception) {
                    return Color.parseColor("#2E8FFF")
                }
            }
        }

        /**
         * Example on KitKat or later with both flags false: the result is the stable,
         * hide-navigation-layout, layout-fullscreen and immersive-sticky flags plus FULLSCREEN and
         * HIDE_NAVIGATION. Passing true for either flag leaves that bar visible. The action bar is
         * then hidden and both bars are made transparent.
         */
        fun setFullScreen(activity: AppCompatActivity, isShowStatusBar: Boolean, isShowNavigationBar: Boolean) {
            val option: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            val statusOption = if (isShowStatusBar) option else option or View.SYSTEM_UI_FLAG_FULLSCREEN
            val finalOption = if (isShowNavigationBar) statusOption else statusOption or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            activity.getWindow().decorView.systemUiVisibility = finalOption
            val actionbar = activity.supportActionBar
            actionbar?.hide()
            setNavigationStatusColor(activity, Color.TRANSPARENT)
        }

        /**
         * 设置底部导航栏和状态栏的颜色
         */
        fun setNavigationStatusColor(activity: AppCompatActivity, color: Int) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Without this flag the window does not draw the bar backgrounds, so the two
                // colors below would not show. Below Lollipop the method does nothing.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.getWindow().setNavigationBarColor(color)//设置底部导航栏颜色
                activity.getWindow().statusBarColor = color//设置状态栏颜色
            }
        }

        @JvmStatic fun getAppCode(): Int = appVerCode
        // The older version's screens (ActionBarSherlock: ui.Main, its tabs and the metro pages) keep their
        // state here: the current city, online or offline data, what has been loaded, and their helpers
        @JvmField var cityName = ""
        @JvmField var cityEnName = ""
        @JvmField var isOnline = true
        @JvmField var needInit = true
        @JvmField var offlineEnabled = false
        @JvmField var offlineLoaded = false
        @JvmField var isCodeMode = false
        @JvmField var isDownloading = false
        @JvmField var useLocalSearch = false
        @JvmField var dataType = -1
        @JvmField var currentLocation: CurrentPosition? = null
        /**
         * Created once, when the companion is first used, and shared by every caller.
         */
        @JvmField val settings: AppSettings = AppSettings.getInstance()
        @JvmField val busData = BusData()
        @JvmField val metroData = MetroData()
        @JvmField val status = AppStatus()
        @JvmField val routeTracker: ActionTracker = ActionTracker.getInstance()

        /** Finishes the open older screens of this class */
        @JvmStatic fun finishActivity(cls: Class<*>) = BaseFragmentActivity.finishAll(cls)
        /** 旧版页面共用的运行状态（页面记录、定位城市、设备号），四个名字指向同一个对象 */
        @JvmField val appManager = AppState()
        @JvmField val activityManager = appManager
        @JvmField val appState = appManager
        @JvmField val deviceInfo = appManager
    }

    /**
     * 版本渠道
     */
    fun getChannel(): String {
        // Returns "" when the package lookup fails or the UMENG_CHANNEL entry is absent.
        var channel = ""
        try {
            val app: ApplicationInfo = this.getPackageManager()
                .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA)
            channel = app.metaData.getString("UMENG_CHANNEL") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return channel
    }

    /**
     * 复制到剪贴板
     */
    fun copy2Clipboard(content: String) {
        val clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text with an empty label.
        clipboard.setPrimaryClip(ClipData.newPlainText("", content))
    }

    /**
     * 百度自定义样式文件，并获取其绝对路径
     */
    fun getBDCustomMapStyle(styleName: String): String? {
        // Copies the named asset from bdCustomMapSytle into the app's files directory and returns
        // the copy's path. For example, "x.sty" gives "<filesDir>/x.sty".
        var `is`: InputStream? = null
        var fos: FileOutputStream? = null
        var filePath: String? = null
        try {
            `is` = assets.open("bdCustomMapSytle/$styleName")
            // The buffer is sized from available() and filled by a single read before the output
            // file is touched.
            val b = ByteArray(`is`.available())
            `is`.read(b)
            filePath = getFilesDir().getAbsolutePath();
            val file = File(filePath + "/" + styleName)
            if (file.exists()) {
                // Any earlier copy is deleted first, so each call writes the asset's current
                // bytes.
                file.delete()
            }
            file.createNewFile()
            fos = FileOutputStream(file)
            fos.write(b)
        } catch (e: IOException) {
            e.printStackTrace()
            // A failure while opening, reading or writing returns null, and the finally block
            // still closes whichever streams were opened.
            return null
        } finally {
            try {
                if (`is` != null) {
                    `is`.close()
                }
                if (fos != null) fos.close()
            } catch (e: IOException) {
                e.printStackTrace()
                // Null is also returned when closing a stream fails.
                return null
            }
        }
        // Reached only when the copy and both closes succeed. filePath is the files directory, set
        // during the copy.
        return "$filePath/$styleName"
    }


    fun getAppVerCode(): Int = appVerCode

    fun getLineColor(lineCode: String?): Int = Companion.getLineColor(lineCode)

    /**
     * Creates a new XiGuangApiModule on every call to get the id.
     */
    fun getDeviceId_2(): String = cn.zaltador.main.module.XiGuangApiModule().getDeviceId()

    fun exitApp() = com.blankj.utilcode.util.AppUtils.exitApp()

    /**
     * 下次回到前台时不显示广告（如去分享、授权后返回）
     */
    var isNotShowAdNextTime = false
    // Calls of the older version's screens (see the companion's older-version state)
    fun isLoadingDataFinished() = busData.isLoaded()

    /** -1 bus, -2 metro: the data the older home screen shows */
    fun setDataType(type: Int) {
        // Only stores the value in the companion, with no check of the range.
        dataType = type
    }

    /** Whether the older version's offline database of this city (<city>.sqlite) is here */
    fun hasOfflineData(eCity: String?) = File(StoragePaths.getDbDir() + eCity + ".sqlite").isFile

    /**
     * Reads from the shared settings object, which also backs the two version getters below.
     */
    fun getString(key: String, defValue: String): String = settings.getString(key, defValue)

    /**
     * "0" is returned when no version has been stored yet.
     */
    fun getCityListVersion(): String = getString("cityListVersion", "0")

    /**
     * The key is per city, such as dbVersion_<eCity>. A city with no stored version reads as "0".
     */
    fun getDbVersion(eCity: String): String = getString("dbVersion_$eCity", "0")

    /** This device's key: the app's UUID, else the Android id */
    fun getClientKey(): String = AppPrefs.getUUID().ifEmpty {
        // Used only when the stored UUID is empty. If the system returns no Android id, the key is
        // "".
        android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""
    }

    /** Makes this the current city (the current version's setting too) and loads its lines */
    fun setCity(name: String, eCity: String) {
        // Both the companion fields and AppPrefs are set before refresh(), so the load starts only
        // after both copies name the new city.
        cityName = name
        cityEnName = eCity
        AppPrefs.saveCurrCityC(name)
        AppPrefs.saveCurrCityE(eCity)
        refresh()
    }

    /**
     * Reloads busData with this application as the context. isLoadingDataFinished reports on this
     * same object.
     */
    fun refresh() = busData.load(this)
}
