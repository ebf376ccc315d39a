/*
 * Backs the common-address screen by loading, deleting and resolving saved plans through the user
 * and bus API modules, then pushing results back to the activity. Each request is an Rx chain
 * whose ApiResultObserver receives the result and calls activity methods to refresh, remove or
 * navigate. The location module gets the activity as its listener during construction. Calls that
 * read activity.userInfo!!.sid need a signed-in user; otherwise they throw before any request is
 * sent.
 */
package cn.zaltador.main.ui.mine

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.BDLocateModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.request.CustomPlan
import cn.zaltador.main.pojo.response.UserApiResult
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class CommonAddrManageActivityViewModel(activity: CommonAddrManageActivity) :
    BaseViewModel<CommonAddrManageActivity>(activity) {

    val userApiModule = UserApiModule()
    val bdLocateModule = BDLocateModule()
    private var busApiModule = BusApiModule()


    init {
        // Registers the activity for location callbacks as soon as the view model exists.
        bdLocateModule.addLocationListener(activity)
    }

    fun requestCustomPlanList() {
        return userApiModule
            .requestCustomPlanList(activity.userInfo!!.sid, AppPrefs.currCityE,
                object : UserApiResultMapper<List<CustomPlan>>() {})
            .subscribe(object : ApiResultObserver<List<CustomPlan>>(this) {
                override fun onNext(t: List<CustomPlan>) {
                    // Stores a boolean flag under "CommonAddress" saying whether any plan exists;
                    // it is written before the plans are dispatched.
                    SaveObjectUtils.saveObjectToFile(
                        activity,
                        "CommonAddress",
                        !t.isEmpty()
                    )
                    if (!t.isEmpty() && !t.isEmpty()) {
                        // Each plan is routed by its special code: 1 goes to the home slot, 2 to
                        // the office slot and 0 to a custom entry, and any other value is skipped.
                        // For example, [special=2, special=0] refreshes the office view and then
                        // adds one custom view.
                        for (plan in t) {
                            if (plan.special == 1) {
                                activity.refreshHomePlanView(plan)
                            } else if (plan.special == 2) {
                                activity.refreshOfficePlanView(plan)
                            } else if (plan.special == 0) {
                                activity.refreshCustomPlanView(plan)
                            }
                        }
                    }
                }
            })
    }

    fun deleteCustomPlan(id: String, view: CustomPlanView) {
        return userApiModule
            .deleteCustomPlan(activity.userInfo!!.sid, id, object : UserApiNoResultHandler() {
                // Only delegates to the base handler.
                override fun handleApiResult(apiResult: UserApiResult<*>) {
                    super.handleApiResult(apiResult)
                }
            })
            .subscribe(object : ApiResultObserver<Any>(this) {
                override fun onNext(t: Any) {
                    // The view is removed only after a successful response, and an event tagged
                    // event_common_addr is then posted on the default bus.
                    activity.removeCustomPlan(view)
                    EventBus.getDefault().post(SignInOrSingOutEvent("event_common_addr"))
                }
            })
    }

    /**
     * Resolves endName to a station and, when one is found, runs whichever action the activity has
     * pending, with start as the origin.
     */
    fun getStation(start: SearchResult, endName: String) {
        return busApiModule.searchStation(
            AppPrefs.isOnline(), AppPrefs.currCityE, endName,
            object : BusApiResultMapper<List<Station>>() {})
            .subscribe(object : ApiResultObserver<List<Station>>() {

                override fun onSubscribe(d: Disposable) {
                    // The disposable is passed to the base observer only when online; offline
                    // subscriptions are not registered with it.
                    if (AppPrefs.isOnline()) {
                        super.onSubscribe(d)
                    }
                }

                override fun onNext(t: List<Station>) {

                    if (!t.isEmpty()) {
                        // Only the first matching station is used as the destination.
                        val result = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION, t[0])
                        // goPlan and sharePlan are checked independently, so if both are set the
                        // activity both navigates and shares.
                        if (activity.goPlan != null) {
                            activity.go2TransferPlan(start, result)
                        }
                        if (activity.sharePlan != null) {
                            activity.share(start, result)
                        }
                        activity.dismissLoading()
                    } else {
                        // When no station matches, both pending actions are cleared; the loading
                        // indicator is not dismissed on this path.
                        activity.goPlan = null
                        activity.sharePlan = null
                    }

                }
            })
    }

}
