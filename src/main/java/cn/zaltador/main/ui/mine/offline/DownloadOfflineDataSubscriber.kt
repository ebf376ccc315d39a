/*
 * Reacts to the stages of one offline data download by driving the activity's dialogs and the view
 * model's state. On subscribe it opens the downloading dialog unless the task is finished or being
 * resumed. Progress callbacks refresh that dialog, and a finished data download is handed to the
 * view model for unzipping. Final completion stores the download in the view model's map and
 * refreshes both lists before showing the done dialog.
 */
package cn.zaltador.main.ui.mine.offline

import cn.zaltador.main.pojo.OfflineDataDownload
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import org.reactivestreams.Subscription

class DownloadOfflineDataSubscriber constructor(
    private val viewModel: OfflineDataManageActivityViewModel,
    private val isContinueDownload: Boolean,
    private val offlineDataDownload: OfflineDataDownload,
    private val isDownloadOfflineData: Boolean,
    private val isDownloadOfflineMap: Boolean,
    download: OfflineDataDownload,
    baseViewModel: BaseViewModel<*>
) : OfflineDataManageActivityViewModel.OfflineDataDownloadSubscriber(download, baseViewModel) {

    override fun onSubscribe(s: Subscription) {
        super.onSubscribe(s)
        // A resumed download skips opening the dialog, so it is only shown for a fresh, unfinished
        // task.
        if (!isFinish() && !isContinueDownload) {
            viewModel.activity.showDownloadingDialog()
            if (offlineDataDownload.offlineDataInfo?.downloadPercent == 100) {
                viewModel.activity.updateDownloadingDialog(
                    offlineDataDownload,
                    isDownloadOfflineData,
                    isDownloadOfflineMap
                )
            }
        }
    }

    override fun onDownloadOfflineDataComplete(offlineDataDownload: OfflineDataDownload) {
        viewModel.unzipOfflineData(offlineDataDownload)
    }

    override fun onDownloading(offlineDataDownload: OfflineDataDownload) {
        viewModel.activity.updateDownloadingDialog(
            offlineDataDownload,
            isDownloadOfflineData,
            isDownloadOfflineMap
        )
    }

    override fun onComplete() {
        super.onComplete()
        // The entry is keyed by eCity, the same key the menu consumer looks up, so the city gets
        // an operation menu after this.
        viewModel.downloadOfflineDataMap[offlineDataDownload.city.eCity] = offlineDataDownload
        viewModel.refreshDownloadedListItem(offlineDataDownload)
        viewModel.refreshCityListItem(offlineDataDownload)
        viewModel.activity.showDoneDialog(offlineDataDownload)
    }

    override fun onError(e: Throwable?) {
        super.onError(e)

    }
}
