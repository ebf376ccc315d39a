/*
 * Observes the line-detail request. On subscribe it hides the no-network view and shows a
 * cancellable loading dialog; cancelling disposes the request and finishes the activity. On data
 * it caches the detail in the view model and works out the direction type. It then shows the
 * detail, resets the map, and starts the Baidu map, photo and realtime-bus requests in that order.
 * A no-network callback shows the no-network view after the base handling.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.pojo.LineDetail
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import com.baidu.mapapi.search.busline.BusLineResult

import io.reactivex.disposables.Disposable

internal class LineDetailObserver(model: BaseViewModel<*>, private val viewModel: LineDetailActivityViewModel) : ApiResultObserver<LineDetail>(model) {

    /**
     * 开始订阅，显示loading状态
     */
    override fun onSubscribe(d: Disposable) {
        viewModel.activity.hideNotNetwork()
        // The loading dialog is only shown for a subscription that is still live.
        if (!d.isDisposed)
            viewModel.showLoading("获取线路详情", false, true) { dialog ->
                d.dispose()
                viewModel.activity.finish()
            }
        // The base class's onSubscribe is only reached when AppPrefs reports the app as online.
        if (AppPrefs.isOnline()) {
            super.onSubscribe(d)
        }
    }

    /**
     * 数据返回
     */
    override fun onNext(t: LineDetail) {
        //缓存数据
        viewModel.lineDetail = t
        viewModel.lineDetail?.let { detail ->
            val zhans = detail.zhans
            var type = -1 //方向 0正向 1反向 2弯曲单向
            if (zhans != null) {
                val qcStationList = zhans.qcStationList
                val hcStationList = zhans.hcStationList
                // When either two-way list is missing or empty, type becomes 2 only if
                // hxStationList has stations; otherwise it stays -1.
                if (qcStationList.isNullOrEmpty() || hcStationList.isNullOrEmpty()) {
                    val hxStationList = zhans.hxStationList
                    if (!hxStationList.isNullOrEmpty()) {
                        //没有双向数据，单向非常规
                        type = 2
                    }
                } else {
                    //普通双向线路
                    type = 0
                    // The hc list is scanned first and the qc list second, so a stationCode found
                    // in both ends as 0. A code found only in hc gives 1, and one found in neither
                    // keeps the default 0.
                    hcStationList?.forEach {
                        if (it.code == viewModel.stationCode) {
                            type = 1
                        }
                    }
                    qcStationList?.forEach {
                        if (it.code == viewModel.stationCode) {
                            type = 0
                        }
                    }
                }
            }
            // The computed type goes to the activity together with the detail; the map data is
            // cleared before the new Baidu map request is made.
            viewModel.activity.showLineDetailInfo(detail, type)
            //清除Map数据，显示初始数据
            viewModel.activity.setBusLineMapData(BusLineResult())
            //请求百度线路图信息
            viewModel.requestBDBusLineMapData()
            //请求照片
            viewModel.requestLinePhoto()
            //请求实时GPS
            viewModel.requestRealtimeBus()
        }
    }

    override fun onNoNetwork() {
        super.onNoNetwork()
        viewModel.activity.showNotNetwork()
    }
}
