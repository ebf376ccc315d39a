/*
 * Collects the offline data entries that are flagged for update. If the stream ends with none
 * collected, it posts an event_online_update event on the default EventBus. While the subscription
 * is still live, it is registered with DisposedManager under the activity's class name.
 */
package cn.zaltador.main.ui.mine.offline

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.pojo.OfflineDataInfo
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class RefreshDownloadedItemObserver constructor(
    private val viewModel: OfflineDataManageActivityViewModel,
    private val updateOfflineDataList: MutableList<OfflineDataInfo>,
    baseViewModel: BaseViewModel<*>
) : ApiResultObserver<OfflineDataInfo>(baseViewModel) {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        if (!d.isDisposed) {
            DisposedManager.addDisposed(viewModel.activity.localClassName, d)
        }
    }

    override fun onNext(t: OfflineDataInfo) {
        if (t.update) {
            updateOfflineDataList.add(t)
        }
    }

    override fun onComplete() {
        super.onComplete()
        // The list is supplied by the caller, so any entries it already holds also keep the event
        // from being posted.
        if (updateOfflineDataList.isNullOrEmpty()) {
            EventBus.getDefault().post(SignInOrSingOutEvent("event_online_update"))
        }
    }
}
