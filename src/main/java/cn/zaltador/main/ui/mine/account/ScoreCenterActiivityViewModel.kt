/*
 * Sends the check-in state and check-in requests through UserApiModule and reports each outcome
 * back to ScoreCenterActiivity via updateCanCheckInView. Each request takes a
 * UserApiNoResultHandler for error codes and an ApiResultObserver whose onNext handles success.
 */
package cn.zaltador.main.ui.mine.account

import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

class ScoreCenterActiivityViewModel(activity:ScoreCenterActiivity) : BaseViewModel<ScoreCenterActiivity>(activity) {

    private val userApiModule = UserApiModule()


    /**
     * A successful response means check-in is still open. Error code 203 shows the
     * already-checked-in state.
     */
    fun requestTaskScore(sid:String){

        userApiModule.requestTaskScore(sid, userApiNoResultHandler = object : UserApiNoResultHandler() {
            override fun handleApiResult(apiResult: UserApiResult<out Any?>) {
                super.handleApiResult(apiResult)
                if (apiResult.errorCode==203){
                    activity.updateCanCheckInView(false)

                }
            }
        }).subscribe(object : ApiResultObserver<Any>() {
            override fun onNext(t: Any) {

                activity.updateCanCheckInView(true)
            }
        })
    }

    fun checkIn (){

        // Throws if the activity has no user info, so this needs a signed-in user.
        val sid = activity.getUserInfo()?.sid!!
        userApiModule.checkIn(sid,object : UserApiNoResultHandler(){
            override fun handleApiResult(apiResult: UserApiResult<out Any?>) {
                super.handleApiResult(apiResult)
                // Error code 3 also switches the button to the already-checked-in state.
                if (apiResult.errorCode==3){
                    activity.updateCanCheckInView(false)
                }
            }
        }).subscribe(object : ApiResultObserver<Any>(){
            override fun onNext(t: Any) {
                // After a successful check-in the button is disabled, a toast is shown and user
                // info is refreshed so the score updates.
                activity.updateCanCheckInView(false)
                activity.showAppToast("签到成功")
                activity.appViewModel.requestUserInfo()
            }
        })
    }
}
