/*
 * Shows a panel of address shortcuts: fixed home and office rows, plus one row per custom plan
 * fetched for the signed-in user, collapsed to three rows with an expand/collapse toggle. Tapping
 * a saved row stores it in goPlan and asks MainActivity's view model for a location fix. The
 * location callback builds a start from the fix and an end from the plan, or from a station
 * search, and then opens TransferPlanActivity. The share menu item follows the same locate path
 * through sharePlan but ends in a share sheet. initView must run before initData, because it
 * creates the API modules, the MainActivity cast and tempViewList.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ViewPanelCommonAddrBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.pojo.response.UserApiResult
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.mine.CommonAddressActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * The panel is also the location callback. onReceiveLocation acts only while goPlan or sharePlan
 * is set, so a fix that arrives with nothing pending does nothing.
 */
class CommonAddrPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) :
    BasePanelView<ViewPanelCommonAddrBinding>(activity, parent, attachToParent), BDLocateModule.LocateCallback {

    private lateinit var mainActivity: MainActivity
    private lateinit var userApiModule: UserApiModule
    private lateinit var busApiModule: BusApiModule
    /**
     * Holds only the custom rows (special 0), in the order the server returned them.
     * addCustomPlanView clears it, and the expand handler reads it to re-add hidden rows.
     */
    lateinit var tempViewList: MutableList<CustomPlanHomeView>

    override fun getTag(): String {
        return "panel_common_addr"
    }

    override fun getLayoutId(): Int = R.layout.view_panel_common_addr

    override fun initView() {
        super.initView()
        userApiModule = UserApiModule()
        busApiModule = BusApiModule()
        mainActivity = activity as MainActivity
        tempViewList = mutableListOf()

        // With throttleFirst, taps that come within 500 ms of an accepted tap are dropped, so a
        // quick double tap opens the editor once. The disposable is registered under the
        // activity's localClassName.
        val ivAddDispose = binding.ivAdd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Special 0 opens the editor for a new custom address. The home and office
                // placeholders pass 1 and 2.
                go2CommonAddr(0)
            })

        DisposedManager.addDisposed(mainActivity.localClassName, ivAddDispose)

        initData()

        val layoutMoreDispose = binding.layoutMore.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // The toggle's state is kept only in its label: while it reads "展开", the list is
                // collapsed.
                if (binding.tvMore.text == "展开") {
                    binding.tvMore.text = "收起"
                    binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up_24dp), null
                    )
                    tempViewList.let {
                        // This takes the first min(size, 3) entries and skips entry 0, which is
                        // already the third row of the collapsed layout. Example: with 5 custom
                        // plans, entries 1 and 2 are added and the layout grows from 3 to 5 rows.
                        it.subList(0, if (it.size > 2) 3 else it.size)
                    }.forEachIndexed { index, customPlanHomeView ->
                        if (index != 0) {
                            binding.layoutCommonAddr.addView(customPlanHomeView.root)
                        }
                    }
                } else {
                    binding.tvMore.text = "展开"
                    binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down_24dp), null
                    )
                    // keep only the home, office and first custom entries
                    var i = binding.layoutCommonAddr.childCount
                    // Rows are removed from the end. With 5 children it removes index 4, then
                    // index 3, and stops at 3.
                    while (i > 3) {
                        binding.layoutCommonAddr.removeViewAt(i - 1)
                        i--
                    }
                }
            })

        DisposedManager.addDisposed(mainActivity.localClassName, layoutMoreDispose)
    }

    /**
     * The special value is passed through as the "special" extra. The offline check comes first,
     * so an offline user sees the switch dialog before any sign-in check. The editor opens only
     * when checkSignIn() returns true.
     */
    private fun go2CommonAddr(special: Int) {
        if (special == 0) {
            MobclickAgent.onEvent(activity, "v15click_22")
        } else {
            MobclickAgent.onEvent(activity, "v15click_6")
        }

        if (AppPrefs.isOnline.not()) {
            showOnOffSwitchDialog()
            return
        }

        if (mainActivity.checkSignIn()) {
            val goIntent = Intent(activity, CommonAddressActivity::class.java)
            goIntent.putExtra("special", special)
            activity.startActivity(goIntent)
        }
    }

    /**
     * Rebuilds the panel from scratch by removing every row and re-adding them. It can be called
     * again after initView to refresh.
     */
    fun initData() {
        binding.layoutCommonAddr.removeAllViews()
        addCustomPlanView()
    }

    /**
     * Home and office start as placeholders whose taps open the editor with special 1 or 2. If a
     * saved plan exists for either, onNext below replaces its address, end icon and callback. The
     * request runs only when the user info has a sid; otherwise only the two placeholders remain
     * and the toggle is hidden.
     */
    private fun addCustomPlanView() {
        tempViewList.clear()

        val goHome = CustomPlanHomeView(activity, binding.layoutCommonAddr, true)
        goHome.setIconStart(CustomPlanHomeView.Type.HOME)
        goHome.setIconEnd(CustomPlanHomeView.Type.EDIT)
        goHome.setName("回家")
        goHome.setCallback(object : CustomPlanHomeView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                go2CommonAddr(1)
            }

            override fun onClickMore() {
                go2CommonAddr(1)
            }
        })

        val goOffice = CustomPlanHomeView(activity, binding.layoutCommonAddr, true)
        goOffice.setIconStart(CustomPlanHomeView.Type.COMPARY)
        goOffice.setIconEnd(CustomPlanHomeView.Type.EDIT)
        goOffice.setName("回公司")
        goOffice.setCallback(object : CustomPlanHomeView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                go2CommonAddr(2)
            }

            override fun onClickMore() {
                go2CommonAddr(2)
            }
        })

        if (mainActivity.getUserInfo()?.sid != null) {
            userApiModule.requestCustomPlanList(
                mainActivity.getUserInfo()!!.sid, AppPrefs.currCityE,
                object : UserApiResultMapper<List<CustomPlan>>() {
                    // A successful reply with null or empty data becomes an empty list, so onNext
                    // still runs and still decides the toggle's visibility. Every other reply goes
                    // to the base mapper.
                    override fun apply(t: UserApiResult<out List<CustomPlan>>): ObservableSource<List<CustomPlan>> {
                        if (t.isSuccess) {
                            val data = t.data as List<CustomPlan>?
                            if (data?.isNotEmpty() == true) {
                                return super.apply(t)
                            } else {
                                return Observable.just(mutableListOf<CustomPlan>())
                            }
                        }
                        return super.apply(t)
                    }
                })
                .subscribe(object : ApiResultObserver<List<CustomPlan>>() {

                    override fun onNext(list: List<CustomPlan>) {
                        // Plans are matched on special: 1 fills home, 2 fills office, 0 adds a
                        // custom row, and any other value is skipped. If two plans share special 1
                        // or 2, the later one's address and callback win.
                        for (customPlan in list) {
                            if (customPlan.special == 1) {
                                goHome.setAddress("前往 ${customPlan.place}")
                                goHome.setIconEnd(CustomPlanHomeView.Type.MORE)
                                goHome.setCallback(object : CustomPlanHomeView.CustomPlanCallback {
                                    override fun onClickCustomPlan() {
                                        go(customPlan)
                                    }

                                    override fun onClickMore() {
                                        showPopMenu(goHome, customPlan)
                                    }
                                })
                            } else if (customPlan.special == 2) {
                                goOffice.setAddress("前往 ${customPlan.place}")
                                goOffice.setIconEnd(CustomPlanHomeView.Type.MORE)
                                goOffice.setCallback(object : CustomPlanHomeView.CustomPlanCallback {
                                    override fun onClickCustomPlan() {
                                        go(customPlan)
                                    }

                                    override fun onClickMore() {
                                        showPopMenu(goOffice, customPlan)
                                    }
                                })
                            } else if (customPlan.special == 0) {
                                val goOther = CustomPlanHomeView(activity, binding.layoutCommonAddr, true)
                                goOther.setAddress("前往 ${customPlan.place}")
                                goOther.setIconStart(CustomPlanHomeView.Type.CUSTOM)
                                goOther.setIconEnd(CustomPlanHomeView.Type.MORE)
                                goOther.setName(customPlan.name)
                                goOther.setCallback(object : CustomPlanHomeView.CustomPlanCallback {
                                    override fun onClickCustomPlan() {
                                        go(customPlan)
                                    }

                                    override fun onClickMore() {
                                        showPopMenu(goOther, customPlan)
                                    }
                                })

                                tempViewList.add(goOther)
                            }
                        }

                        binding.layoutMore.visibility = View.GONE
                        // Three children means home, office and at most one custom row. Example:
                        // with two custom plans there are 4 children, so the toggle is shown in
                        // its collapsed state and the fourth row is removed.
                        if (binding.layoutCommonAddr.childCount <= 3) {
                            binding.layoutMore.visibility = View.GONE
                        } else {
                            binding.layoutMore.visibility = View.VISIBLE
                            binding.tvMore.text = "展开"
                            binding.tvMore.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down_24dp), null
                            )
                            tintDrawable(activity, binding.tvMore.compoundDrawables[2], R.color.default_icon_color)

                            var i = binding.layoutCommonAddr.childCount
                            while (i > 3) {
                                binding.layoutCommonAddr.removeViewAt(i - 1)
                                i--
                            }
                        }
                    }
                })
        } else {
            binding.layoutMore.visibility = View.GONE
        }
    }

    /**
     * The plan being navigated to, kept between the tap and the asynchronous location fix. It is
     * cleared on cancel, locate failure, a bad fix, a city mismatch, identical start and end, an
     * empty station search, and after TransferPlanActivity is launched.
     */
    private var goPlan: CustomPlan? = null

    /**
     * Cancelling the loading dialog clears both pending plans and stops locating, so a late fix is
     * ignored.
     */
    internal fun go(customPlan: CustomPlan) {
        MobclickAgent.onEvent(activity, "v15click_6")
        if (AppPrefs.isOnline.not()) {
            showOnOffSwitchDialog()
            return
        }
        goPlan = customPlan
        mainActivity.showLoading("正在定位", false, true, DialogInterface.OnCancelListener {
            goPlan = null
            sharePlan = null
            mainActivity.dismissLoading()
            mainActivity.viewModel.stopLocate()
        })
        mainActivity.viewModel.requestLocate()
    }

    /**
     * The plan being shared. It is set by the popup's share item and read on the same location
     * callback as goPlan.
     */
    private var sharePlan: CustomPlan? = null

    override fun onReceiveLocation(
        location: BDLocation,
        myLocData: MyLocationData,
        mapStatusUpdate: MapStatusUpdate
    ) {

        if (goPlan != null || sharePlan != null) {
            getStartEndInfo(location)
        }
    }

    override fun onLocateFailed() {
        goPlan = null
        sharePlan = null
        mainActivity.dismissLoading()
    }

    /**
     * Only network or GPS fixes are accepted; any other locType clears both plans with a failure
     * toast. If both plans are pending, the go path and the share path each run from this one fix.
     */
    private fun getStartEndInfo(bdLoc: BDLocation) {
        if (bdLoc.locType == BDLocation.TypeNetWorkLocation || bdLoc.locType == BDLocation.TypeGpsLocation) {
            // A fix outside the stored province and city clears both plans and shows a toast
            // naming AppPrefs.currCityC.
            if (matchCity(AppPrefs.currProvince, AppPrefs.currCityC, bdLoc.province, bdLoc.city, bdLoc.district)) {
                val start = SearchResult(
                    SearchResult.Companion.RESULT_TYPE.BD_LOCATION,
                    null,
                    null,
                    bdLoc.city + bdLoc.district + bdLoc.street + bdLoc.streetNumber,
                    "",
                    bdLoc.addrStr,
                    bdLoc.longitude,
                    bdLoc.latitude
                )
                if (goPlan != null) {
                    // For type 1, the plan's place is looked up as a station name. For type 2, the
                    // plan's own coordinates are used directly. Any other type does nothing beyond
                    // dismissing the loading dialog.
                    if (goPlan!!.type == 1) {
                        getStation(start, goPlan!!.place)
                    } else if (goPlan!!.type == 2) {
                        val end = SearchResult(
                            if (goPlan!!.special == 1) {
                                SearchResult.Companion.RESULT_TYPE.HOME
                            } else if (goPlan!!.special == 2) {
                                SearchResult.Companion.RESULT_TYPE.OFFICE
                            } else {
                                SearchResult.Companion.RESULT_TYPE.CUSTOM
                            },
                            null,
                            null,
                            goPlan!!.name,
                            goPlan!!.place,
                            goPlan!!.place,
                            goPlan!!.lng,
                            goPlan!!.lat,
                            isCustomAddress = true
                        )
                        // If the concatenated start address equals the plan name, no route is
                        // opened. Only goPlan is cleared here.
                        if (start.name == end.name) {
                            mainActivity.showAppToast("起终点不能相同")
                            goPlan = null
                        } else {
                            go2TransferPlan(start, end)
                        }
                    }
                }

                if (sharePlan != null) {
                    if (sharePlan!!.type == 1) {
                        getStation(start, sharePlan!!.place)
                    } else if (sharePlan!!.type == 2) {
                        // The share end is typed BD_LOCATION and named by place. The go path
                        // instead uses HOME, OFFICE or CUSTOM and the plan name.
                        val end = SearchResult(
                            SearchResult.Companion.RESULT_TYPE.BD_LOCATION,
                            null,
                            null,
                            sharePlan!!.place,
                            "",
                            sharePlan!!.place,
                            sharePlan!!.lng,
                            sharePlan!!.lat
                        )
                        share(start, end)
                    }
                }
            } else {
                goPlan = null
                sharePlan = null
                mainActivity.showAppToast("你目前不在" + AppPrefs.currCityC)
            }
        } else {
            goPlan = null
            sharePlan = null
            mainActivity.showAppToast("获取定位失败")
        }

        // This runs after every branch, including type 1, where the station search may still be
        // running. getStation dismisses again on a non-empty result.
        mainActivity.dismissLoading()
    }

    /**
     * One station search serves both pending plans, so a go and a share that wait on the same fix
     * both finish here.
     */
    private fun getStation(start: SearchResult, endName: String) {
        busApiModule.searchStation(AppPrefs.isOnline, AppPrefs.currCityE, endName,
            object : BusApiResultMapper<List<Station>>() {})
            .subscribe(object : ApiResultObserver<List<Station>>() {

                // The subscription reaches the base observer only when the app is online.
                override fun onSubscribe(d: Disposable) {
                    if (AppPrefs.isOnline)
                        super.onSubscribe(d)
                }

                override fun onNext(list: List<Station>) {
                    if (list.isNotEmpty()) {
                        // Only the first match is used. When going, the route end still comes from
                        // the plan's own name and coordinates; the station is the end only when
                        // sharing. An empty list clears the pending plans.
                        val end = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, station = list[0])
                        if (goPlan != null) {
                            val end1 = SearchResult(
                                if (goPlan!!.special == 1) {
                                    SearchResult.Companion.RESULT_TYPE.HOME
                                } else if (goPlan!!.special == 2) {
                                    SearchResult.Companion.RESULT_TYPE.OFFICE
                                } else {
                                    SearchResult.Companion.RESULT_TYPE.CUSTOM
                                },
                                null,
                                null,
                                goPlan!!.name,
                                goPlan!!.place,
                                goPlan!!.place,
                                goPlan!!.lng,
                                goPlan!!.lat,
                                isCustomAddress = true
                            )
                            go2TransferPlan(start, end1)
                        }

                        if (sharePlan != null) {
                            share(start, end)
                        }

                        mainActivity.dismissLoading()
                    } else {
                        goPlan = null
                        sharePlan = null
                    }
                }
            })
    }

    /**
     * Start and end travel as Serializable extras under "Start" and "End". Only goPlan is cleared
     * here; share clears sharePlan itself.
     */
    private fun go2TransferPlan(start: SearchResult, end: SearchResult) {
        val intent = Intent(activity, TransferPlanActivity::class.java)
        intent.run {
            putExtra("Start", start as Serializable)
            putExtra("End", end as Serializable)
        }
        activity.startActivity(intent)

        goPlan = null
    }

    /**
     * The menu is anchored to the row's iv_End icon and aligned to the end. Delete is visible only
     * for custom plans (special 0), so home and office can only be edited or shared. Clicks on
     * unknown items return false.
     */
    internal fun showPopMenu(customPlanHomeView: CustomPlanHomeView, customPlan: CustomPlan) {
        if (AppPrefs.isOnline.not()) {
            showOnOffSwitchDialog()
            return
        }
        val popupMenu = PopupMenu(activity, customPlanHomeView.root.findViewById(R.id.iv_End), Gravity.END)
        popupMenu.menuInflater.inflate(R.menu.menu_custom_plan_more, popupMenu.menu)

        popupMenu.menu.findItem(R.id.menuDelete).isVisible = customPlan.special == 0
        popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menuEdit -> {
                        val intent = Intent(activity, CommonAddressActivity::class.java)
                        // Editing passes the whole plan under "customPlan", while adding from
                        // go2CommonAddr passes only "special".
                        intent.putExtra("customPlan", customPlan as Serializable)
                        activity.startActivity(intent)
                        return true
                    }
                    R.id.menuDelete -> {
                        deleteCustomPlan(customPlan.id.toString())
                        return true
                    }
                    R.id.menuShare -> {
                        MobclickAgent.onEvent(activity, "v15click_23")
                        // Sharing needs a location fix too. The fix reaches onReceiveLocation,
                        // which reads sharePlan.
                        sharePlan = customPlan
                        mainActivity.showLoading("正在定位", false, true, DialogInterface.OnCancelListener {
                            goPlan = null
                            sharePlan = null
                            mainActivity.dismissLoading()
                            mainActivity.viewModel.stopLocate()
                        })
                        mainActivity.viewModel.requestLocate()
                        return true
                    }
                }
                return false
            }
        })
        popupMenu.show()
    }

    /**
     * The web object carries the city code, both coordinate pairs and result names, the LESS_TIME
     * type and 1. The link comes from the city and the two names. The same text is used for both
     * title and description.
     */
    private fun share(start: SearchResult, end: SearchResult) {
        val webpageObj = UMengSocialUtil.getInstance().createTransferMin(
            AppPrefs.currCityE,
            start.lat, start.lng, start.resultName,
            end.lat, end.lng, end.resultName,
            UMengSocialUtil.TransferType.LESS_TIME, 1
        )
        UMengSocialUtil.getInstance().showShareWeb(
            activity,
            "8684查到的这个换乘方案怎么样？",
            "8684查到的这个换乘方案怎么样？",
            UMengSocialUtil.getInstance().createTransferTargetUrl(AppPrefs.currCityE, start.resultName, end.resultName),
            webpageObj, null,
            object : UMShareListener {
                override fun onResult(share_media: SHARE_MEDIA) {
                    // The user comes from the cached "UserInfo" object, not from
                    // mainActivity.getUserInfo(). If it is null, no share score is requested.
                    val userInfo = SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?

                    if (userInfo != null) {
                        userApiModule.addShareScore(userInfo.sid, object : UserApiNoResultHandler() {
                        })
                            .subscribe(object : ApiResultObserver<Any>() {
                                // After the score is added, user info is requested again through
                                // appViewModel.
                                override fun onNext(r: Any) {
                                    mainActivity.appViewModel.requestUserInfo()
                                }
                            })
                    }
                }

                // Errors, starts and cancels of the share are ignored. sharePlan is already null
                // by then, because it is cleared right after the sheet is shown.
                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                }

                override fun onStart(share_media: SHARE_MEDIA) {
                }

                override fun onCancel(share_media: SHARE_MEDIA) {
                }
            }
        )

        sharePlan = null
    }

    /**
     * The user info is force-unwrapped, so this needs a signed-in user. On success the panel does
     * not call initData itself; it only posts SignInOrSingOutEvent with "event_common_addr".
     */
    fun deleteCustomPlan(id: String) {
        userApiModule.deleteCustomPlan(mainActivity.getUserInfo()!!.sid, id, object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<*>) {
                super.handleApiResult(apiResult)
            }
        })
            .subscribe(object : ApiResultObserver<Any>() {

                override fun onNext(any: Any) {
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_common_addr"))
                }
            })
    }

    /**
     * Confirming sets onOfflineField to true and shows a toast. The action that opened the dialog
     * is not resumed, so the user has to tap again. Declining does nothing.
     */
    fun showOnOffSwitchDialog() {
        AppAlterDialog().run {
            setContent("需切换到在线状态才能使用，是否切换？")
            setCallback(object : AppAlterDialog.Callback {
                override fun onPositive() {
                    mainActivity.viewModel.onOfflineField.set(true)
                    mainActivity.showAppToast("切换成功")
                }

                override fun onNegative() {
                }
            })
            show(mainActivity.supportFragmentManager, MainActivity::class.java.simpleName)
        }
    }
}
