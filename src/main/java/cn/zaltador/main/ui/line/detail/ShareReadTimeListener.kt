/*
 * Links a share action to a delayed reward. When sharing starts, a four-second timer begins; when
 * it fires, today's ad watch is recorded and realtime bus data is refreshed. Cancelling or failing
 * the share disposes that timer. A successful result shows a toast and, if a cached user exists,
 * reports share points and then reloads the user info.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.pojo.UserInfo
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver

import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class ShareReadTimeListener(val viewModel: LineDetailActivityViewModel, val activity: LineDetailActivity?) :
    UMShareListener {
    override fun onStart(shareMedia: SHARE_MEDIA) {
        // The timer handle is kept in viewModel.d so onError and onCancel can dispose it. If
        // neither callback comes within four seconds, the reward runs even before onResult.
        viewModel.d = Observable.timer(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long?> {
                override fun accept(aLong: Long?) {//  这里做分享获取阅读时长   并且保存到本地
                    activity!!.saveTodayWatchAd()

                    //刷新实时公交数据
                    viewModel.requestRealtimeBus()
                }
            })

        DisposedManager.addDisposed(activity!!.javaClass.simpleName, viewModel.d!!)

        MobclickAgent.onEvent(activity, "v15click_79")
    }

    override fun onError(shareMedia: SHARE_MEDIA, t: Throwable) {
        viewModel.d?.dispose()
    }

    override fun onCancel(shareMedia: SHARE_MEDIA) {
        viewModel.d?.dispose()
    }

    override fun onResult(shareMedia: SHARE_MEDIA) {
        activity!!.showAppToast("今日可无限次查看实时公交\n感谢您的支持",
            0, UnitUtil.dp2px(activity, 130.0f))

        // With no cached UserInfo the score request is skipped, though the toast above has already
        // been shown.
        var userInfo = SaveObjectUtils.getObjectFromCache(activity!!,
            "UserInfo") as UserInfo?

        if (userInfo != null) {
            viewModel.userApiModule
                .addShareScore(userInfo.sid, object : UserApiNoResultHandler() {})
                .subscribe(object : ApiResultObserver<Any>() {
                    // User info is requested again only after the share-score call emits a result.
                    override fun onNext(t: Any) {
                        //重新请求用户数据
                        activity!!.appViewModel.requestUserInfo()
                    }
                })
        }
    }
}
