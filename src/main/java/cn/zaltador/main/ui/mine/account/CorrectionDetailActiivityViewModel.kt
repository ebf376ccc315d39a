/*
 * Loads one correction record for the detail screen. requestCorrectionDetail queries by the user's
 * id and jid and shows a cancellable loading dialog while the request runs. It stores the first
 * returned record in historicalCorrection and then has the activity render it through setDate.
 */
package cn.zaltador.main.ui.mine.account

import android.content.DialogInterface
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.HistoricalCorrection
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposable

class CorrectionDetailActiivityViewModel(activity: CorrectionDetailActiivity) :
    BaseViewModel<CorrectionDetailActiivity>(activity) {

    companion object {
        const val DIRECTION_DOWN = 1
        const val DIRECTION_ROUND = 2
        const val DIRECTION_UP = 0
    }

    private val busApiModule = BusApiModule()
    /**
     * Sent as the second query argument; the list screen passes null there.
     */
    var jid: String? = null
    var historicalCorrection: HistoricalCorrection? = null

    /**
     * -1 matches none of the DIRECTION constants.
     */
    var currDirection: Int = -1

    fun requestCorrectionDetail() {
        val userInfo = activity.userInfo
        if (userInfo != null) {
            busApiModule.requestHistoricalCorrection(
                userInfo.id.toString(),
                jid,
                object : UserApiResultMapper<List<HistoricalCorrection>>() {
                    override fun apply(t: UserApiResult<out List<HistoricalCorrection>>): ObservableSource<List<HistoricalCorrection>> {
                        // Null or empty data becomes an empty list, so onNext runs but leaves the
                        // current record unchanged.
                        if ((t.data as Collection<*>?).isNullOrEmpty()) {
                            return Observable.just(arrayListOf<HistoricalCorrection>())
                        }
                        return super.apply(t)
                    }

                })
                .doFinally {
                    dismissLoading()
                }
                .subscribe(object : ApiResultObserver<List<HistoricalCorrection>>(this) {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        if (!d.isDisposed)
                            // Cancelling the dialog disposes the request and finishes the
                            // activity.
                            showLoading("获取纠错详情", false, true, DialogInterface.OnCancelListener { dialog ->
                                d.dispose()
                                activity.finish()
                            })
                    }

                    override fun onNext(t: List<HistoricalCorrection>) {
                        if (t.isNotEmpty()) {
                            // Only the first record is used, and it is stored before setDate so
                            // the activity reads the new value.
                            historicalCorrection = t[0]
                            activity.setDate()
                        }
                    }
                })
        }
    }
}
