/*
 * Turns a realtime bus response into one of three activity states: loading once the subscription
 * starts, an update when the data can be used, and no-data otherwise. The current subscription is
 * kept in viewModel.disRealtimeBus, and usable data goes into viewModel.realtimeBus before
 * realtime4update is called.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.pojo.RealtimeBus
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.disposables.Disposable

class RealtimeBusObserver(model: BaseViewModel<*>, private val viewModel: LineDetailActivityViewModel) : ApiResultObserver<RealtimeBus>(model) {
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        if (!d.isDisposed) {
            // The previous request is disposed before this one is stored, so only the latest
            // subscription stays active and a stale reply is not delivered.
            viewModel.disRealtimeBus?.dispose()

            viewModel.disRealtimeBus = d

            viewModel.activity.realtime4ing()
        }
    }

    override fun onNext(realtimeBus: RealtimeBus) {
        // A null or empty errorCode, or "0", counts as success; any other code, such as "500",
        // gives the no-data state.
        if (!realtimeBus.errorCode.isNullOrEmpty() && realtimeBus.errorCode != "0") {
            viewModel.activity.realtime4no()
        } else {
            if (realtimeBus.stations.isNullOrEmpty()) {
                viewModel.activity.realtime4no()
            } else {
                // The data counts as usable if at least one station has a non-empty distance; the
                // loop goes on past the first match.
                var isGo = false
                for (s in realtimeBus.stations) {
                    if (!s.distance.isNullOrEmpty()) {
                        isGo = true
                    }
                }

                if (isGo) {
                    viewModel.realtimeBus = realtimeBus

                    viewModel.activity.realtime4update()
                } else {
                    viewModel.activity.realtime4no()
                }
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)

        viewModel.activity.realtime4no()
    }
}
