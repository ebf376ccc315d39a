/*
 * On each emission, scrolls the station list so the item for index is centred and, if the view
 * model has a station code, flashes that item's name. The activity keeps the Disposable so it can
 * cancel the subscription.
 */
package cn.zaltador.main.ui.line.detail

import android.view.View
import android.widget.TextView

import cn.zaltador.main.R
import cn.galrera.android.project.base.common.UnitUtil

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class StationScrollObserver(private val detailActivity: LineDetailActivity, private val index: Int, private val headerView: View) : Observer<Long> {
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
        detailActivity.disposableScrollCenter = d
    }

    override fun onNext(t: Long) {
        detailActivity.removeLayoutInfoChangeListener()
        detailActivity.changeSlidingState(0, true)
        // The child at index + 1 is used, so the station items start one position after the first
        // child.
        val stationView = detailActivity.binding.layoutLineStation.getChildAt(index + 1)
        // Scroll so the station item sits in the middle of the visible area
        detailActivity.binding.scrollView.scrollY = stationView.top - ((detailActivity.binding.scrollView.height - detailActivity.anchorTopY + headerView.height - UnitUtil.dp2px(detailActivity.activity, 120f)) / 2 - stationView.height / 2)
        if (detailActivity.viewModel.stationCode != null) {
            val tvStationName = stationView.findViewById<TextView>(R.id.tv_StationName)
            // Toggle the pressed state twice to flash the station name
            Observable.intervalRange(0, 2, 0, 800, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(StationNameBlinkConsumer(tvStationName))
        }
    }

    override fun onError(e: Throwable) {
    }

}
