/*
 * Handles the request for one city's offline data info. On subscribe it stores the disposable on
 * the view model and opens the ready-to-download dialog. Each result is attached to the download
 * and shown in that dialog. On error, the message is shown as a toast when there is one.
 */
package cn.zaltador.main.ui.mine.offline

import cn.zaltador.main.pojo.OfflineDataDownload
import cn.zaltador.main.pojo.OfflineDataInfo
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.disposables.Disposable


class RequestOfflineDataObserver constructor(
    private val viewModel: OfflineDataManageActivityViewModel,
    private val offlineDataDownload: OfflineDataDownload,
    baseViewModel: BaseViewModel<*>
) : ApiResultObserver<OfflineDataInfo>(baseViewModel) {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        if (!d.isDisposed) {
            // Stored so the view model holds the handle of the live request.
            viewModel.requestOfflineDataDisposable = d
            viewModel.activity.showReadyDownloadDialog()
        }
    }

    override fun onNext(t: OfflineDataInfo) {
        // offlineDataInfo is written first, so the view model and the dialog both get the updated
        // object.
        offlineDataDownload.offlineDataInfo = t
        viewModel.downloadingOfflineData = offlineDataDownload
            viewModel.activity.setOfflineDataToReadyDownloadDialog(offlineDataDownload)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        e.message?.let {
            viewModel.activity.showAppToast(it)
        }
    }
}
