/*
 * Lists the user's saved places (home, office and any added ones) as rows and turns a tapped row
 * into a route search or a share that starts from the device's current location. Home and office
 * rows start as gray placeholders that open the address editor; the refresh methods later rebind a
 * row to a saved plan so that its tap goes to go() and its "more" button opens the popup menu. A
 * route or share request stores the chosen plan in goPlan or sharePlan, shows a loading dialog and
 * asks bdLocateModule for a fix. The locate callbacks then read and clear that pending plan. When
 * the pending plan is used, getStartEndInfo either opens TransferPlanActivity, hands the plan to
 * the view model's getStation, or opens the share panel.
 */
package cn.zaltador.main.ui.mine

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu

import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.matchCity
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityCommonAddrManageBinding
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity

import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver

import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MyLocationData
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

/**
 * Receives location fixes through BDLocateModule.LocateCallback; the location requests themselves
 * are started on viewModel.bdLocateModule.
 */
class CommonAddrManageActivity : AppActivity(), BDLocateModule.LocateCallback {
    lateinit var binding: ActivityCommonAddrManageBinding
    lateinit var viewModel: CommonAddrManageActivityViewModel
    private lateinit var homePlanView: CustomPlanView
    private lateinit var officePlanView: CustomPlanView
    /**
     * A non-null value marks a location request still pending for a route search; sharePlan does
     * the same for a share. go() does not clear sharePlan, so both can be pending at once.
     */
    var goPlan: CustomPlan? = null
    var sharePlan: CustomPlan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_common_addr_manage)
        viewModel = CommonAddrManageActivityViewModel(activity as CommonAddrManageActivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every toolbar subscription that initToolbar registered under this same
        // localClassName key.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        inflatorView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result code rebuilds the list, whatever the request code was. Every row is
        // removed first because inflatorView adds new home and office rows and reloads the plans,
        // which would otherwise duplicate them.
        if (resultCode == Constants.ACTIVITY_RESULT_COMMON_ADDRESS) {
            binding.layoutCommonAddr.removeAllViews()
            inflatorView()
        }
        // Forwarded on every result so the UMeng share SDK gets its callback even when the list is
        // not rebuilt.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    private fun inflatorView() {
        // Placeholder rows are gray and open the editor with special 1 for home and 2 for office;
        // both the row and its "more" button do the same thing until a saved plan is bound.
        homePlanView = CustomPlanView(activity, binding.layoutCommonAddr, true)
        homePlanView.setIconStart(CustomPlanView.Type.HOME)
        homePlanView.setIconStartColor(CustomPlanView.Type.GRAY)
        homePlanView.setName("回家")
        homePlanView.setCallback(object : CustomPlanView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                goToCommonAddrActivity(1, null)
            }

            override fun onClickMore() {
                goToCommonAddrActivity(1, null)
            }
        })
        officePlanView = CustomPlanView(activity, binding.layoutCommonAddr, true)
        officePlanView.setIconStart(CustomPlanView.Type.COMPARY)
        officePlanView.setIconStartColor(CustomPlanView.Type.GRAY)
        officePlanView.setName("回公司")
        officePlanView.setCallback(object : CustomPlanView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                goToCommonAddrActivity(2, null)
            }

            override fun onClickMore() {
                goToCommonAddrActivity(2, null)
            }
        })
        // Runs after both rows are assigned, since refreshHomePlanView and refreshOfficePlanView
        // use these lateinit fields.
        viewModel.requestCustomPlanList()
    }

    /**
     * special is 0 for a user-added place (from the toolbar Add item), 1 for home and 2 for
     * office; a null customPlan means a new entry rather than an edit.
     */
    private fun goToCommonAddrActivity(special: Int, customPlan: CustomPlan?) {
        val intent = Intent(activity, CommonAddressActivity::class.java)
        intent.putExtra("special", special)
        intent.putExtra("customPlan", customPlan)
        activity.startActivityForResult(intent, Constants.ACTIVITY_REQUEST_COMMON_ADDRESS)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_common_addr, menu)
        return true
    }

    fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val toolbar = binding.toolbar
        val navigationIcon = toolbar.navigationIcon
        val key = activity.localClassName
        // A navigation click closes the screen; the subscription is stored under the class-name
        // key so onDestroy can dispose it.
        DisposedManager.addDisposed(
            key, toolbar.navigationClicks()
                .subscribe { finish() })
        if (navigationIcon != null) {
            toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
        }
        // Only the Add item is handled; it logs an analytics event and opens the editor with
        // special 0.
        DisposedManager.addDisposed(
            key, toolbar.itemClicks()
                .subscribe { menuItem ->
                    if (menuItem.itemId == R.id.menu_Add) {
                        MobclickAgent.onEvent(activity, "v15click_22")
                        goToCommonAddrActivity(0, null)
                    }
                })
    }

    /**
     * Binds the home row to a saved plan: the icon turns blue, the place is shown, and the new
     * callback replaces the placeholder one, so a tap now starts a route search instead of opening
     * the editor.
     */
    fun refreshHomePlanView(customPlan: CustomPlan) {
        homePlanView.setIconStart(CustomPlanView.Type.HOME)
        homePlanView.setIconStartColor(CustomPlanView.Type.BLUE)
        homePlanView.setPlace(customPlan.place)
        homePlanView.setCallback(object : CustomPlanView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                go(customPlan)
            }

            override fun onClickMore() {
                showPopMenu(homePlanView, customPlan)
            }
        })
    }

    fun refreshOfficePlanView(customPlan: CustomPlan) {
        officePlanView.setIconStart(CustomPlanView.Type.COMPARY)
        officePlanView.setIconStartColor(CustomPlanView.Type.BLUE)
        officePlanView.setPlace(customPlan.place)
        officePlanView.setCallback(object : CustomPlanView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                go(customPlan)
            }

            override fun onClickMore() {
                showPopMenu(officePlanView, customPlan)
            }
        })
    }

    /**
     * Unlike the home and office rows, each call creates and adds a new row, so calling it twice
     * for the same plan gives two rows.
     */
    fun refreshCustomPlanView(customPlan: CustomPlan) {
        val customPlanView = CustomPlanView(activity, binding.layoutCommonAddr, true)
        customPlanView.setIconStart(CustomPlanView.Type.CUSTOM)
        customPlanView.setIconStartColor(CustomPlanView.Type.BLUE)
        customPlanView.setName(customPlan.name)
        customPlanView.setPlace(customPlan.place)
        customPlanView.setCallback(object : CustomPlanView.CustomPlanCallback {
            override fun onClickCustomPlan() {
                go(customPlan)
            }

            override fun onClickMore() {
                showPopMenu(customPlanView, customPlan)
            }
        })
    }

    /**
     * Removes the row's root view from the container; the row's plan is not otherwise tracked
     * here.
     */
    fun removeCustomPlan(view: CustomPlanView) {
        binding.layoutCommonAddr.removeView(view.root)
    }

    private fun showPopMenu(customPlanView: CustomPlanView, customPlan: CustomPlan) {
        // Anchored to the row's end icon (iv_End) and aligned to its end edge.
        val menu = PopupMenu(
            activity,
            customPlanView.root.findViewById(R.id.iv_End),
            Gravity.END
        )
        menu.menuInflater.inflate(R.menu.menu_custom_plan_more, menu.menu)
        val menuItem = menu.menu.findItem(R.id.menuDelete)
        // only user-added places (special == 0) can be deleted
        menuItem.isVisible = customPlan.special == 0
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuEdit -> {
                    // Editing passes only the plan, without a "special" extra, unlike
                    // goToCommonAddrActivity.
                    val intent = Intent(activity, CommonAddressActivity::class.java)
                    intent.putExtra("customPlan", customPlan)
                    activity.startActivityForResult(
                        intent,
                        Constants.ACTIVITY_REQUEST_COMMON_ADDRESS
                    )
                    return@setOnMenuItemClickListener true
                }
                R.id.menuDelete -> {
                    // Passes the row itself along with the plan id as a string, so the view model
                    // has the row that belongs to that id.
                    viewModel.deleteCustomPlan(customPlan.id.toString(), customPlanView)
                    return@setOnMenuItemClickListener true
                }
                R.id.menuShare -> {
                    MobclickAgent.onEvent(activity, "v15click_23");
                    sharePlan = customPlan
                    // If the user cancels the loading dialog, the locator is stopped as well.
                    showLoading("正在定位", isCancelable = false, isCancelOut = true, onCancelListener = DialogInterface.OnCancelListener {
                        dismissLoading()
                        viewModel.bdLocateModule.stop()
                        sharePlan = null
                    })
                    viewModel.bdLocateModule.requestLocation()
                    return@setOnMenuItemClickListener true
                }
            }
            // Any other item is reported as not handled.
            false
        }
        menu.show()
    }

    private fun go(customPlan: CustomPlan) {
        goPlan = customPlan
        // Same cancel handling as sharing, but it clears goPlan. A fix arriving after cancel then
        // finds nothing pending.
        showLoading("正在定位", isCancelable = false, isCancelOut = true, onCancelListener = DialogInterface.OnCancelListener {
            dismissLoading()
            viewModel.bdLocateModule.stop()
            goPlan = null
        })
        viewModel.bdLocateModule.requestLocation()
    }

    override fun onReceiveLocation(location: BDLocation, myLocData: MyLocationData, mapStatusUpdate: MapStatusUpdate) {
        // Fixes that arrive while neither plan is pending, such as after a cancel, are dropped.
        if (goPlan != null || sharePlan != null) {
            getStartEndInfo(location)
        }
    }

    /**
     * Clears both pending plans so a later fix cannot act on them, then closes the dialog.
     */
    override fun onLocateFailed() {
        goPlan = null
        sharePlan = null
        dismissLoading()
    }

    private fun getStartEndInfo(locationInfo: BDLocation) {
        // Only network or GPS fixes are used. Any other location type falls to the else branch,
        // which clears both plans and shows the failure toast.
        if (locationInfo.locType == BDLocation.TypeNetWorkLocation || locationInfo.locType == BDLocation.TypeGpsLocation) {
            //匹配城市
            if (!matchCity(AppPrefs.currProvince, AppPrefs.currCityC, locationInfo.province, locationInfo.city, locationInfo.district)) {
                goPlan = null
                sharePlan = null
                showAppToast("你目前不在${AppPrefs.currCityC}")
                dismissLoading()
                return
            }

            //封装定位结果
            var myLocation: SearchResult? = null
            // The name joins city, district, street and street number with no separators, for
            // example "A" + "B" + "C" + "5" gives "ABC5". The same name is compared with the
            // destination below.
            myLocation = SearchResult(
                SearchResult.Companion.RESULT_TYPE.BD_LOCATION,
                name = locationInfo.city + locationInfo.district + locationInfo.street + locationInfo.streetNumber,
                addr = locationInfo.addrStr,
                lat = locationInfo.latitude,
                lng = locationInfo.longitude
            )
            if (goPlan != null) {
                // Type 1 hands the plan's place name to the view model to resolve; type 2 builds
                // the destination from the plan's stored coordinates. Other types do nothing here
                // and leave goPlan set.
                if (goPlan!!.type == 1) {
                    viewModel.getStation(myLocation, goPlan!!.place)
                } else if(goPlan!!.type == 2) {
                    val end = SearchResult(SearchResult.Companion.RESULT_TYPE.BD_LOCATION, name = goPlan!!.place, addr = goPlan!!.place, lat = goPlan!!.lat, lng = goPlan!!.lng)
                    // Start and end are compared by name only. If the destination's place string
                    // equals the built name, the search is refused and goPlan is cleared.
                    if (myLocation.name == end.name) {
                        showAppToast("起终点不能相同")
                        goPlan = null
                    } else {
                        go2TransferPlan(myLocation, end)
                    }
                }
            }
            // Checked separately from goPlan rather than as an else, so when both are pending,
            // both the route search and the share happen on the same fix.
            if (sharePlan != null) {
                if (sharePlan!!.type == 1) {
                    viewModel.getStation(myLocation, sharePlan!!.place)
                } else if(sharePlan!!.type == 2) {
                    val end = SearchResult(SearchResult.Companion.RESULT_TYPE.BD_LOCATION, name = sharePlan!!.place, addr = sharePlan!!.place, lat = sharePlan!!.lat, lng = sharePlan!!.lng)
                    share(myLocation, end)
                }
            }
        } else {
            goPlan = null
            sharePlan = null
            showAppToast("获取定位失败")
        }
        // Closes the dialog for every path except the city mismatch, which already closed it
        // before returning.
        dismissLoading()
    }

    fun go2TransferPlan(start: SearchResult, end: SearchResult) {
        val intent = Intent(activity, TransferPlanActivity::class.java)
        intent.putExtra("Start", start)
        intent.putExtra("End", end)
        activity.startActivity(intent)
        // Cleared after the launch so that later fixes do not open the screen again.
        goPlan = null
    }

    fun share(start: SearchResult, end: SearchResult) {
        // Builds the share thumbnail link from the current city, both coordinates and names, with
        // the LESS_TIME transfer type.
        val min = UMengSocialUtil.getInstance().createTransferMin(
            AppPrefs.currCityE, start.lat, start.lng,
            start.resultName, end.lat, end.lng,
            end.resultName, UMengSocialUtil.TransferType.LESS_TIME, 1
        )
        UMengSocialUtil.getInstance().showShareWeb(
            activity, "8684查到的这个换乘方案怎么样？",
            "8684查到的这个换乘方案怎么样？", UMengSocialUtil.getInstance().createTransferTargetUrl(
                AppPrefs.currCityE,
                start.resultName,
                end.resultName
            ), min, null,
            object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                // On a completed share, if a UserInfo is cached, the share score is requested for
                // its sid; on success the app-wide user info is reloaded.
                override fun onResult(share_media: SHARE_MEDIA) {
                    val userInfo = SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
                    if (userInfo != null) {
                        viewModel.userApiModule.addShareScore(userInfo.sid, object : UserApiNoResultHandler() {})
                            .subscribe(object : ApiResultObserver<Any>() {
                                override fun onNext(t: Any) {
                                    appViewModel.requestUserInfo()
                                }
                            })
                    }
                }

                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

                }

                override fun onCancel(share_media: SHARE_MEDIA) {

                }
            })
        // Cleared as soon as the share panel is shown, not when the share completes; onResult does
        // not read sharePlan.
        sharePlan = null
    }
}
