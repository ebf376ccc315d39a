/*
 * Hosts the home screen and works with MainActivityViewModel, which it creates with itself and
 * binds to the layout. Public methods here update the UI for weather, messages, ads, feed tabs,
 * location and app updates. onCreate sets up the binding, permissions and EventBus registration.
 * initView then shows the saved city, wires the toolbar, drawer and scroll, rebuilds the function
 * panels and starts the view model's startup requests. Picking a city goes through
 * ChoiceCityActivity into setCurrCity, which saves the city to AppPrefs and rebuilds the panels
 * and city data. Rx subscriptions are stored in DisposedManager under the class name and disposed
 * together in onDestroy.
 */
package cn.zaltador.main.ui.main

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.databinding.ActivityMainBinding
import cn.zaltador.main.databinding.LayoutNavMainHeaderBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.module.CityModule
import cn.zaltador.main.pojo.AppUpdate
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.EpidemicRisk
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.WeatherInfo
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.AppForceUpdateDialog
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.AppUpdateDialog
import cn.zaltador.main.ui.city.ChoiceCityActivity
import cn.zaltador.main.ui.feed.FeedFragment
import cn.zaltador.main.ui.feed.FeedViewPagerAdapter
import cn.zaltador.main.ui.line.type.LineTypeActivity
import cn.zaltador.main.ui.message.MessageActivity
import cn.zaltador.main.ui.mine.ArriveNotifyActivity
import cn.zaltador.main.ui.mine.CollectActivity
import cn.zaltador.main.ui.mine.CommonAddrManageActivity
import cn.zaltador.main.ui.mine.account.AccountManageActivity
import cn.zaltador.main.ui.mine.account.MyFeedbackActivity
import cn.zaltador.main.ui.mine.account.ScoreCenterActiivity
import cn.zaltador.main.ui.mine.offline.OfflineDataManageActivity
import cn.zaltador.main.ui.mine.setting.FeedBackMainActivity
import cn.zaltador.main.ui.mine.setting.SettingActivity
import cn.zaltador.main.ui.transfer.MyTransferPlanActivity
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * 首页：侧滑菜单、城市选择、消息、天气、可拖动排序的功能面板和资讯
 */
open class MainActivity : AppActivity() {

    /**
     * The request code ties the startActivityForResult call in go2ChoiceCity to the check in
     * onActivityResult.
     */
    companion object {
        /**
         * 选择城市
         */
        const val REQUEST_CHOICE_CITY = 1
    }

    /**
     * binding, viewModel and rxPermissions are assigned in onCreate, and the other methods here
     * read them only after that.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Assigned in initDrawer, so updateCanCheckInView and showNavHeader depend on initDrawer
     * having run first.
     */
    lateinit var headerBinding: LayoutNavMainHeaderBinding
    lateinit var viewModel: MainActivityViewModel
    lateinit var rxPermissions: RxPermissions

    val appBarLayout: AppBarLayout
        get() = binding.appBarLayout

    val toolbar: MaterialToolbar
        get() = binding.toolbar

    /**
     * AppBar展开程度：1 完全展开，0 完全收起
     */
    var currAppBarExtent = 1f

    /**
     * AppBar收起时城市名称的位移
     */
    var cityTextTranslationX = 0f
    var cityTextTranslationY = 0f

    /**
     * 离线模式引导
     */
    var popWinOnOffline: PopupWindow? = null

    /**
     * Kept so onPause can dismiss the drag-order intro; each showNewVerIntroDrag call replaces it.
     */
    private var popWinDrag: PopupWindow? = null

    /**
     * 资讯
     */
    var adapter: FeedViewPagerAdapter? = null
    /**
     * fragmentList and pageTitle are handed together to FeedViewPagerAdapter in notifyTab.
     */
    val fragmentList: MutableList<FeedFragment> = mutableListOf()
    val pageTitle: MutableList<String> = mutableListOf()

    /**
     * 当前城市的疫情风险
     */
    var epidemicRisk: EpidemicRisk? = null
        set(value) {
            field = value
            // Every assignment redraws the risk prompt at once; assigning null hides it.
            showEpidemicRisk()
        }

    /**
     * 是否可以签到
     */
    var canCheckIn = false

    // 功能面板
    var vSubwayMapPanel: SubwayMapPanelView? = null
    /**
     * The panels are created by initBusModule and stay null until then, which is why callers use
     * safe calls.
     */
    private var startEndPanel: StartEndPanelView? = null
    private var commonAddrPanel: CommonAddrPanelView? = null
    private var lineStationPanel: LineStationPanelView? = null
    private var nearbyPanel: NearbyPanelView? = null
    private var favouritePanel: FavouritePanelView? = null
    private var riskPanel: RiskPanelView? = null
    private var adjustmentPanel: AdjustmentPanelView? = null
    private var expressAdPanel: ExpressAdPanelView? = null

    /**
     * appUpdate and isForceUpdate remember the offered update, so the permission callback in
     * checkUpdateApkPermission can start the right download later.
     */
    private var appUpdate: AppUpdate? = null
    private var isForceUpdate = false
    private var downloadDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_main)
        // The view model receives this activity so it can call back into the UI methods below.
        viewModel = MainActivityViewModel(activity as MainActivity)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(this)
        // Paired with unregister in onDestroy; onEvent receives SignInOrSingOutEvent on the main
        // thread.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Shows the saved Chinese city name before any request finishes.
        viewModel.currCityField.set(AppPrefs.getCurrCityC())
        // 新版引导1：从旧版本升级（启动页重置了引导）且已选过城市的用户，显示欢迎回来
        if (!AppPrefs.isIntro1Shown()) {
            if (AppPrefs.getCurrCityE().isNotEmpty()) {
                startActivity(Intent(activity, WelcomeBackActivity::class.java))
            }
            // Saved in both branches, so the welcome-back check runs only once, whether or not a
            // city was chosen.
            AppPrefs.saveIntro1Shown(true)
        }
        initToolbar()
        initDrawer()
        initScroll()
        // 新建的面板自己加载数据，先设置在线/离线状态再添加面板，避免重复加载
        setBuildingStatus()
        initBusModule()

        viewModel.requestOnlineConfig()
        viewModel.checkApkAndCityListUpdate()
        viewModel.checkOfflineUpdate()
        viewModel.requestFeedChannel()
        viewModel.showFloatIconAd()
        viewModel.showInterstitialAD()
        viewModel.copyTKL2Clipboard()
        viewModel.copyOnlineTKL2Clipboard()
        viewModel.getCurrCity_2()
        // Does nothing until a city code is saved; see the guard in refreshCityData.
        refreshCityData()
    }

    override fun onResume() {
        super.onResume()
        // The flag is true only between onResume and onPause.
        viewModel.isActivityVisiable = true
        // The nearby panel holds the map view returned by getBdMapView, so its resume, pause and
        // destroy follow this activity's lifecycle.
        nearbyPanel?.onResume()
        viewModel.requestMessage(false)
        // 登录、退出、改昵称都在其他页面完成，回到首页时刷新侧滑菜单头部
        showNavHeader()
        if (checkSignInSilently()) {
            // checkSignInSilently has just confirmed that the user info and its sid are non-null,
            // which is what the two !! operators rely on.
            viewModel.requestTaskScore(getUserInfo()!!.sid!!)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.isActivityVisiable = false
        nearbyPanel?.onPause()
        // Intro popups are dismissed on pause so they are not left anchored to a window that is no
        // longer shown.
        popWinOnOffline?.dismiss()
        popWinDrag?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        nearbyPanel?.onDestroy()
        viewModel.stopLoopExpressAD()
        viewModel.stopRequestFeed()
        viewModel.stopLocate()
        // Disposes every click, scroll and permission subscription stored under this class name.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun onBackPressed() {
        // Back closes an open drawer first; only when the drawer is closed does it reach the
        // default handling.
        if (binding.dlMain.isDrawerOpen(Gravity.START)) {
            binding.dlMain.closeDrawer(Gravity.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHOICE_CITY && resultCode == Activity.RESULT_OK) {
            // The picker stores the City under its simple class name. A missing extra leaves the
            // current city unchanged, and so does any result other than RESULT_OK.
            val city = data?.getSerializableExtra(City::class.java.simpleName) as City?
            city?.let { setCurrCity(it) }
        }
    }

    //<editor-fold desc="初始化">
    private fun initToolbar() {
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.clicks().subscribe { })
        binding.toolbar.setNavigationOnClickListener {
            binding.dlMain.openDrawer(Gravity.START)
        }
        // 城市选择
        DisposedManager.addDisposed(activity.localClassName, binding.vgChoiceCity.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // throttleFirst keeps only the first click in each 500 ms window, so a quick
                    // double tap opens one picker.
                    go2ChoiceCity(true)
                })
        // 消息
        DisposedManager.addDisposed(activity.localClassName, binding.btnMsg.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    hideMsgTips()
                    // Saves the time the message page was opened, as a time string, under
                    // MSG_CLICK_DATE.
                    SaveObjectUtils.saveObjectToFile(activity, Constants.MSG_CLICK_DATE, TimeUtils.getNowString())
                    startActivity(Intent(activity, MessageActivity::class.java))
                })
        // 天气加载失败，重新加载
        DisposedManager.addDisposed(activity.localClassName, binding.reloadWeatherTv.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Reloading uses the saved Chinese city name, the same value refreshCityData
                    // passes.
                    viewModel.getWeather(AppPrefs.getCurrCityC())
                })
        DisposedManager.addDisposed(activity.localClassName, binding.btnCloseFloatAd.clicks()
                .subscribe {
                    binding.vgFloatAd.visibility = View.GONE
                })
        // The float-ad container stays hidden until onPercentIconAd shows it.
        binding.vgFloatAd.visibility = View.GONE
        // Each offset change creates an AppBarOffsetConsumer for this activity and passes it the
        // raw offset.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            AppBarOffsetConsumer(this).accept(offset)
        })
    }

    private fun initDrawer() {
        binding.dlMain.addDrawerListener(NavDrawerListener(this))
        headerBinding = LayoutNavMainHeaderBinding.bind(binding.navView.inflateHeaderView(R.layout.layout_nav_main_header))
        // canCheckIn still holds its initial false here, so the label starts as the checked-in
        // text until a later update.
        updateCanCheckInView(canCheckIn)
        val menus = mapOf<View, Class<out Activity>>(
                headerBinding.root to AccountManageActivity::class.java,
                headerBinding.tvCheckIn to ScoreCenterActiivity::class.java,
                binding.menuArriveNotify to ArriveNotifyActivity::class.java,
                binding.menuCollect to CollectActivity::class.java,
                binding.menuCommonAddr to CommonAddrManageActivity::class.java,
                binding.menuOfflineData to OfflineDataManageActivity::class.java,
                binding.menuTransferPlan to MyTransferPlanActivity::class.java,
                binding.menuRecord to MyFeedbackActivity::class.java,
                binding.menuSetting to SettingActivity::class.java,
                binding.menuCar to LineTypeActivity::class.java,
                binding.menuJoinCommunity to FeedBackMainActivity::class.java
        )
        // Each menu view gets its own throttled click stream that opens the activity it is mapped
        // to.
        for ((menu, target) in menus) {
            DisposedManager.addDisposed(activity.localClassName, menu.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        // 账号、签到、我的提交、常用地址需要登录
                        if ((menu == headerBinding.root || menu == headerBinding.tvCheckIn || menu == binding.menuRecord
                                        || menu == binding.menuCommonAddr) && !checkSignIn()) {
                            // For the header, check-in, record and common-address entries, a false
                            // result from checkSignIn stops here without opening the page.
                            return@subscribe
                        }
                        startActivity(Intent(activity, target))
                    })
        }
        // 在线/离线切换
        DisposedManager.addDisposed(activity.localClassName, binding.menuOnOffline.clicks()
                .subscribe {
                    // Tapping the row toggles the switch itself, so the row and the switch share a
                    // single state.
                    binding.switchOnOffLine.toggle()
                })
    }

    private fun initScroll() {
        DisposedManager.addDisposed(activity.localClassName,
                binding.sv.scrollChangeEvents().subscribe(AppBarScrollConsumer(this)))
        DisposedManager.addDisposed(activity.localClassName, binding.btnToTop.clicks()
                .subscribe {
                    // Posting runs the scroll on the view's message queue, after work already
                    // queued there.
                    binding.sv.post(ScrollToTopRunnable(this))
                })
        // 调整面板顺序
        DisposedManager.addDisposed(activity.localClassName, binding.btnRegulatePanel.clicks()
                .subscribe {
                    // Entering drag mode also shows the button whose click calls
                    // setPanelDragging(false) to leave it.
                    setPanelDragging(true)
                })
        DisposedManager.addDisposed(activity.localClassName, binding.btnStableRegulatePanel.clicks()
                .subscribe {
                    setPanelDragging(false)
                })
        // The done button stays hidden until dragging starts, and the feed stays hidden until
        // notifyTab runs.
        binding.btnStableRegulatePanel.visibility = View.GONE
        binding.vgFeed.visibility = View.GONE
    }

    /**
     * 添加首页功能面板
     */
    fun initBusModule() {
        // 重新添加面板前，先停止旧面板的地图和广告轮播
        nearbyPanel?.onDestroy()
        viewModel.stopLoopExpressAD()
        // removeAllViews drops the subway panel too. Nulling the field makes the next
        // addSubwayMapPanel call build a new panel.
        vSubwayMapPanel = null
        binding.layoutBusFunc.removeAllViews()
        val parent = binding.layoutBusFunc
        startEndPanel = StartEndPanelView(activity, parent, true)
        commonAddrPanel = CommonAddrPanelView(activity, parent, true)
        lineStationPanel = LineStationPanelView(activity, parent, true)
        nearbyPanel = NearbyPanelView(activity, parent, true)
        favouritePanel = FavouritePanelView(activity, parent, true)
        riskPanel = RiskPanelView(activity, parent, true)
        adjustmentPanel = AdjustmentPanelView(activity, parent, true).apply {
            // The adjustment panel stays hidden until showMsgAdjustmentTips gives it a message.
            root.visibility = View.GONE
        }
        expressAdPanel = ExpressAdPanelView(activity, parent, true)
        // The panel was assigned on the line above, so the !! holds. The rotation stops again at
        // the start of the next rebuild and in onDestroy.
        viewModel.startLoopExpressAD(expressAdPanel!!.root as ViewGroup)
        viewModel.requestMetroMapURL()
    }

    private fun setPanelDragging(isDragging: Boolean) {
        // listOfNotNull skips the subway panel when it is absent. The adjustment and ad panels are
        // never put into drag mode.
        for (panel in listOfNotNull(startEndPanel, commonAddrPanel, lineStationPanel, nearbyPanel,
                favouritePanel, riskPanel, vSubwayMapPanel)) {
            panel.dragging = isDragging
        }
        binding.btnStableRegulatePanel.visibility = if (isDragging) View.VISIBLE else View.GONE
    }
    //</editor-fold>

    //<editor-fold desc="城市">
    /**
     * 打开城市选择；isForce 为 false 时只在还没有选择城市时打开
     */
    fun go2ChoiceCity(isForce: Boolean = false) {
        // An empty saved code means no city has been chosen. A non-forced call, such as after
        // declining an optional update, therefore opens the picker only for users without a city.
        if (isForce || AppPrefs.getCurrCityE().isEmpty()) {
            MobclickAgent.onEvent(activity, "v15click_1")
            startActivityForResult(Intent(activity, ChoiceCityActivity::class.java), REQUEST_CHOICE_CITY)
        }
    }

    /**
     * 切换当前城市
     */
    fun setCurrCity(city: City) {
        // Saved first because setBuildingStatus and refreshCityData read the city and the mode
        // back from AppPrefs.
        AppPrefs.saveCurrCityE(city.eCity)
        AppPrefs.saveCurrCityC(city.name)
        AppPrefs.saveCurrProvince(city.province)
        viewModel.currCity = city
        viewModel.currCityField.set(city.name)
        // 新城市没有离线数据时使用在线数据
        if (CityModule.getDownloadedOfflineData(city.eCity) == null) {
            AppPrefs.saveIsOnline(true)
            viewModel.onOfflineField.set(true)
        }
        setBuildingStatus()
        initBusModule()
        refreshCityData()
        // onEvent here is subscribed, so this post also reloads this activity's start/end panel.
        EventBus.getDefault().post(SignInOrSingOutEvent("event_start_end"))
    }

    private fun refreshCityData() {
        // No city code means there is nothing city-specific to request.
        if (AppPrefs.getCurrCityE().isEmpty()) return
        viewModel.getWeather(AppPrefs.getCurrCityC())
        viewModel.getEpidemicRiskData(AppPrefs.getCurrProvince(), AppPrefs.getCurrCityC())
        viewModel.requestMetroList(AppPrefs.getCurrCityE())
        viewModel.requestMessage(false)
    }

    /**
     * 在线/离线状态改变后刷新页面
     */
    fun setBuildingStatus() {
        val isOnline = AppPrefs.isOnline()
        // The realtime-bus view shows only in online mode.
        binding.sdvRealtimeBus.visibility = if (isOnline) View.VISIBLE else View.GONE
        startEndPanel?.initData()
        lineStationPanel?.initData()
    }

    /**
     * 当前城市没有离线数据
     */
    fun showOnOffLineDataDialog() {
        val dialog = AppAlterDialog()
        dialog.setContent("当前城市还没有下载离线数据，是否去下载？")
        dialog.setPositiveText("去下载")
        dialog.setNegativeText("取消")
        dialog.setCallback(object : AppAlterDialog.Callback {
            override fun onPositive() {
                startActivity(Intent(activity, OfflineDataManageActivity::class.java))
            }

            override fun onNegative() {
            }
        })
        dialog.show(supportFragmentManager, MainActivity::class.java.simpleName)
    }

    fun showOfflineUpdateIcon() {
        binding.ivOfflineUpdate1.visibility = View.VISIBLE
        binding.ivOfflineUpdate2.visibility = View.VISIBLE
        binding.tvOfflineUpdate.visibility = View.VISIBLE
    }

    fun hideOfflineUpdateIcon() {
        binding.ivOfflineUpdate1.visibility = View.GONE
        binding.ivOfflineUpdate2.visibility = View.GONE
        binding.tvOfflineUpdate.visibility = View.GONE
    }
    //</editor-fold>

    //<editor-fold desc="定位">
    /**
     * 申请位置权限
     */
    fun checkPermission() {
        val dialog = AppPermissionDialog()
        dialog.addView(0)
        dialog.setCallback(MainActivityPermissionCallback(this))
        dialog.show(supportFragmentManager, activity.localClassName)
    }

    fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        // Each located fix fans out to the panels that use it; the risk panel receives only the
        // BDLocation.
        nearbyPanel?.onReceiveLocation(location, myLocData, mapStatusUpdate)
        commonAddrPanel?.onReceiveLocation(location, myLocData, mapStatusUpdate)
        riskPanel?.setLocation(location)
    }

    fun onLocateFailed() {
        nearbyPanel?.onLocateFailed()
        commonAddrPanel?.onLocateFailed()
    }
    //</editor-fold>

    //<editor-fold desc="顶部信息">
    fun showWeather(weatherInfo: WeatherInfo?) {
        if (weatherInfo == null) {
            binding.weatherTv.visibility = View.GONE
            binding.temperatureTv.visibility = View.GONE
            // A null result shows the reload text, whose click calls getWeather again.
            binding.reloadWeatherTv.visibility = View.VISIBLE
        } else {
            binding.reloadWeatherTv.visibility = View.GONE
            binding.weatherTv.visibility = View.VISIBLE
            binding.temperatureTv.visibility = View.VISIBLE
            binding.weatherTv.text = weatherInfo.now_weather
            // For example, a temp_min of 12 and a temp_max of 20 display as "12~20℃".
            binding.temperatureTv.text = "${weatherInfo.temp_min}~${weatherInfo.temp_max}℃"
        }
    }

    private fun showEpidemicRisk() {
        val risk = epidemicRisk
        if (risk == null) {
            binding.riskPromptLayout.visibility = View.GONE
        } else {
            binding.riskPromptLayout.visibility = View.VISIBLE
            // Area and level are joined with no separator between them.
            binding.riskTv.text = "${risk.area}${risk.level}"
        }
    }

    // tvUnreadMessage 随 AppBar 展开显示，没有新消息时清空文字
    fun showMsgTips() {
        binding.ivMsgNew.visibility = View.VISIBLE
        binding.tvUnreadMessage.text = "新消息"
    }

    fun hideMsgTips() {
        binding.ivMsgNew.visibility = View.GONE
        binding.tvUnreadMessage.text = ""
    }

    /**
     * 线路调整消息显示在首页面板
     */
    fun showMsgAdjustmentTips(message: Message) {
        adjustmentPanel?.let {
            it.setMessage(message)
            it.root.visibility = View.VISIBLE
        }
    }

    fun updateCanCheckInView(canCheckIn: Boolean) {
        this.canCheckIn = canCheckIn
        // true shows the text that invites checking in; false shows the checked-in text.
        headerBinding.tvCheckIn.text = if (canCheckIn) "签到" else "已签到"
    }

    /**
     * 侧滑菜单头部：登录后显示用户名和签到，未登录时提示登录
     */
    private fun showNavHeader() {
        val signedIn = checkSignInSilently()
        // signedIn means the user info and its sid were non-null just above, which is what the !!
        // relies on.
        headerBinding.tvUserName.text = if (signedIn) getUserInfo()!!.userName else "登录账号"
        headerBinding.tvCheckIn.visibility = if (signedIn) View.VISIBLE else View.GONE
    }

    /**
     * 浮动图标广告
     */
    fun onPercentIconAd(param: Pair<String, String>) {
        binding.vgFloatAd.visibility = View.VISIBLE
        // param.first is the icon image URI, and param.second is the URL opened on tap.
        binding.btnFloatAd.setImageURI(param.first)
        DisposedManager.addDisposed(activity.localClassName, binding.btnFloatAd.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    WebManager.openUrl(activity, null, param.second, true)
                })
    }

    fun onNoIconAd() {
        binding.vgFloatAd.visibility = View.GONE
    }
    //</editor-fold>

    //<editor-fold desc="地铁图面板">
    fun addSubwayMapPanel(url: String) {
        if (vSubwayMapPanel == null) {
            // Created once per panel set; later calls only change the URL.
            vSubwayMapPanel = SubwayMapPanelView(activity, binding.layoutBusFunc, true)
        }
        vSubwayMapPanel!!.setSubwayMapUrl(url)
    }

    fun removeSubwayMapPannel() {
        vSubwayMapPanel?.let {
            // Removes the panel's root view from the panel container; the nulled field lets
            // addSubwayMapPanel build a fresh panel.
            binding.layoutBusFunc.removeView(it.root)
        }
        vSubwayMapPanel = null
    }
    //</editor-fold>

    //<editor-fold desc="资讯">
    fun notifyTab() {
        // Each call builds a new adapter over the two lists and rebinds the tab strip to the
        // pager.
        adapter = FeedViewPagerAdapter(supportFragmentManager, pageTitle, fragmentList)
        binding.vp.adapter = adapter
        binding.stl.setViewPager(binding.vp)
        binding.vgFeed.visibility = View.VISIBLE
        // 第一次显示资讯时，引导滚动到资讯
        if (!AppPrefs.isIntroFeed()) {
            binding.vgFeed.alpha = 0f
            // On the first showing, the feed fades in over 500 ms and ScrollToFeedListener
            // receives the animation callbacks.
            binding.vgFeed.animate().alpha(1f).setDuration(500).setListener(ScrollToFeedListener(this)).start()
        }
    }

    fun isScrollEnd(): Boolean {
        // canScrollVertically(1) is false when there is no room to scroll down, meaning the view
        // is at its bottom.
        return !binding.sv.canScrollVertically(1)
    }

    fun scrollToTop() {
        binding.sv.smoothScrollTo(0, 0)
        binding.appBarLayout.setExpanded(true)
    }

    fun stopScrollViewFling() {
        // A zero-distance smooth scroll stops a fling that is still running.
        binding.sv.smoothScrollBy(0, 0)
    }
    //</editor-fold>

    //<editor-fold desc="新版引导">
    fun showNewVerIntroDrag(view: View) {
        popWinDrag = showIntro(view, "点击这里，可以拖动调整首页卡片的顺序")
    }

    fun showNewVerIntroOffline(view: View) {
        popWinOnOffline = showIntro(view, "没有网络时，可以切换到离线模式查询")
    }

    private fun showIntro(anchor: View, text: String): PopupWindow {
        val tv = TextView(activity)
        tv.text = text
        tv.setTextColor(ContextCompat.getColor(activity, R.color.white))
        tv.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        tv.setPadding(24, 16, 24, 16)
        // Focusable together with outside-touchable means a tap outside the popup dismisses it.
        val pop = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        pop.isOutsideTouchable = true
        pop.showAsDropDown(anchor)
        return pop
    }
    //</editor-fold>

    //<editor-fold desc="应用更新">
    fun onApkCanUpdate(appUpdate: AppUpdate, isForceUpdate: Boolean) {
        this.appUpdate = appUpdate
        this.isForceUpdate = isForceUpdate
        viewModel.isForceUpdate = isForceUpdate
        // Each update-log entry becomes its own line in the dialog text.
        val content = appUpdate.updateLog.joinToString("\n")
        if (isForceUpdate) {
            val dialog = AppForceUpdateDialog()
            dialog.setContent(content)
            dialog.setCallback(object : AppForceUpdateDialog.Callback {
                override fun onPositive() {
                    checkUpdateApkPermission()
                }

                override fun onNegative() {
                    // Declining a forced update closes this screen.
                    finish()
                }
            })
            dialog.show(supportFragmentManager, AppForceUpdateDialog::class.java.simpleName)
        } else {
            val dialog = AppUpdateDialog()
            dialog.setContent(content)
            dialog.setCallback(object : AppUpdateDialog.Callback {
                override fun onPositive() {
                    checkUpdateApkPermission()
                }

                override fun onNegative() {
                    // Declining an optional update falls through to the city picker, which opens
                    // only if no city has been chosen yet.
                    go2ChoiceCity()
                }
            })
            dialog.show(supportFragmentManager, AppUpdateDialog::class.java.simpleName)
        }
    }

    /**
     * 有存储权限时下载新版本
     */
    fun checkUpdateApkPermission() {
        DisposedManager.addDisposed(activity.localClassName,
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { granted ->
                    if (granted) {
                        // The result arrives asynchronously and the download uses the update saved
                        // by onApkCanUpdate; a null appUpdate does nothing.
                        appUpdate?.let { viewModel.downloadApk(it, isForceUpdate) }
                    } else {
                        showAppToast("没有存储权限，无法下载新版本")
                    }
                })
    }

    fun onReadyDownload(appUpdate: AppUpdate, isForceUpdate: Boolean) {
        downloadDialog = ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setTitle("正在下载 ${appUpdate.ver}")
            // A max of 100 lets onDownloadProgress pass the percentage straight in.
            max = 100
            // Back cannot cancel a forced download.
            setCancelable(!isForceUpdate)
            show()
        }
    }

    fun onStartDownload() {
        downloadDialog?.progress = 0
    }

    fun onDownloadProgress(percent: Int) {
        downloadDialog?.progress = percent
    }

    fun onDownloadFinish() {
        downloadDialog?.dismiss()
        // Cleared so that later progress calls do nothing through the safe calls.
        downloadDialog = null
    }
    //</editor-fold>

    /**
     * 取到用户信息后刷新侧滑菜单头部；父类发出的 event_checked_in 会把签到改成已签到，重新查询今天能否签到
     */
    override fun getInfoSuccess(userInfo: UserInfo) {
        super.getInfoSuccess(userInfo)
        showNavHeader()
        // The task score is requested with the sid from the returned user info.
        viewModel.requestTaskScore(userInfo.sid)
    }

    /**
     * A user counts as signed in when the stored user info has a non-null sid; nothing is shown
     * when it is not.
     */
    private fun checkSignInSilently(): Boolean = getUserInfo()?.sid != null

    /**
     * 其他页面发来的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SignInOrSingOutEvent) {
        // Messages not listed here are ignored.
        when (event.msg) {
            "event_start_end", "event_search_tranfer_history" -> startEndPanel?.initData()
            "event_search_history" -> lineStationPanel?.initData()
            "event_common_addr" -> commonAddrPanel?.initData()
            "event_sign_in", "event_sign_out", "event_refresh_collect_list" -> {
                favouritePanel?.initData()
                commonAddrPanel?.initData()
                // 登录只保存了会话，用户名随用户信息返回，在 getInfoSuccess 中刷新侧滑菜单头部
                if (event.msg == "event_sign_in") appViewModel.requestUserInfo()
            }
            // 切换到离线/在线数据，由 onOfflineField 的回调保存并刷新
            "event_offline" -> viewModel.onOfflineField.set(false)
            "event_online" -> viewModel.onOfflineField.set(true)
            "event_online_update" -> hideOfflineUpdateIcon()
            "event_update_epidemic" -> riskPanel?.getData()
            // 积分页报告今天还可以签到（签到在积分页完成）
            "event_check_in" -> updateCanCheckInView(true)
            "event_checked_in" -> updateCanCheckInView(false)
        }
    }

    // 旧版本首页页签（NearbyFragment）用到的地图与定位：这里是附近面板的地图
    fun getBdMapView(): com.baidu.mapapi.map.MapView? = nearbyPanel?.binding?.mapView

    /**
     * Forwards to the view model's locate request.
     */
    fun requestLocation() = viewModel.requestLocate()

    fun showNearbyStationInMap(station: cn.zaltador.main.bean.NearbyStation) {
        val s = station.station ?: return
        // LatLng takes latitude first, so yzhanD is used as latitude and xzhanD as longitude. A
        // station without inner data returns early, and a missing map does nothing.
        getBdMapView()?.map?.animateMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(com.baidu.mapapi.model.LatLng(s.yzhanD, s.xzhanD)))
    }
}
