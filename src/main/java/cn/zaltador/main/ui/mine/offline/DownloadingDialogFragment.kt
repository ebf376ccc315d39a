/*
 * Shows a bottom sheet with per-package download progress for one city, with a cancel button that
 * asks before stopping. The host calls setCallback, then initDownloadingItem once the dialog view
 * exists, and after that updateDownloading as progress arrives. initDownloadingItem builds up to
 * two rows and keeps their progress views. updateDownloading writes percentages into those views
 * and stores its arguments, so choosing to continue in the cancel prompt can hand them back
 * through Callback.onContinue. The button's click subscription is filed with DisposedManager under
 * the fragment tag and released on dismiss.
 */
package cn.zaltador.main.ui.mine.offline

import android.app.Dialog
import android.content.DialogInterface
import android.text.format.Formatter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.pojo.OfflineDataDownload
import cn.zaltador.main.ui.AppAlterDialog

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class DownloadingDialogFragment : BottomSheetDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var vgItems: LinearLayout
    private lateinit var btnCancel: Button

    private var pbOfflineDataProgress: ProgressBar? = null
    private var pbOfflineMapProgress: ProgressBar? = null
    private var tvOfflineDataPercent: TextView? = null
    private var tvOfflineMapPercent: TextView? = null

    private var callback: Callback? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var offlineDataDownload: OfflineDataDownload? = null
    private var isDownloadOfflineData: Boolean = false
    private var isDownloadOfflineMap: Boolean = false

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The sheet cannot be closed by cancelling, tapping outside or a first back press, so the
        // cancel button is the way out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0
        }
        val contentView = View.inflate(dialog.context, R.layout.bottom_sheet_downloading, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior.
        val layoutParams = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<View>?
        bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)
        //findViews:
        tvTitle = contentView.findViewById(R.id.tv_Title)
        vgItems = contentView.findViewById(R.id.vg_Items)
        btnCancel = contentView.findViewById(R.id.btn_Cancel)
        // throttleFirst lets only the first tap in any 500 ms window open the prompt, so a double
        // tap shows one dialog.
        DisposedManager.addDisposed(tag, btnCancel.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            showCancelDialog()
        })

    }

    /**
     * Turns every drag into a snap back to collapsed, so the user cannot swipe the sheet away.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * onPause goes out before the prompt appears, so the download waits while the user decides.
     */
    private fun showCancelDialog() {
        callback?.onPause()
        val alterDialog = AppAlterDialog()
        alterDialog.setContent("取消下载吗?")
        alterDialog.setNegativeText("继续下载")
        alterDialog.setPositiveText("是的")
        alterDialog.setCallback(object : AppAlterDialog.Callback {
                    override fun onPositive() {
                        MobclickAgent.onEvent(activity, "v15click_53")  //上报 把正在下载的中断了的 统计 v15click_53
                        callback?.onCancel()
                        dialog?.dismiss()
                    }

                    // Resumes with the values last passed to updateDownloading; before any update
                    // nothing is sent.
                    override fun onNegative() {
                        offlineDataDownload?.let { callback?.onContinue(it, isDownloadOfflineData, isDownloadOfflineMap) }
                    }
                })
        alterDialog.show(childFragmentManager, "")
    }

    /**
     * Drops what is filed under the tag before subscribing again, so the button keeps one click
     * handler rather than adding one per resume.
     */
    override fun onResume() {
        super.onResume()
        DisposedManager.dispose(tag)
        DisposedManager.addDisposed(tag, btnCancel.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            showCancelDialog()
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DisposedManager.dispose(tag)
    }

    /**
     * An IllegalStateException from the framework dismiss is caught and ignored, so callers never
     * see it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Needs setupDialog to have run first, since the lateinit views are read. Clears old rows,
     * then adds a data row if offlineDataInfo exists and a map row if a map size can be found.
     */
    fun initDownloadingItem(offlineDataDownload: OfflineDataDownload, isDownloadOfflineData: Boolean, isDownloadOfflineMap: Boolean) {
        tvTitle.text = offlineDataDownload.city.name
        val inflater = LayoutInflater.from(context)
        //initItem:
        vgItems.removeAllViews()
        if (isDownloadOfflineData) {
            offlineDataDownload.offlineDataInfo?.let {
                val offlineDataItemView = inflater.inflate(R.layout.item_list_offline_data_downloading, vgItems, false)
                vgItems.addView(offlineDataItemView)
                offlineDataItemView?.findViewById<TextView>(R.id.tv_OfflineDataType)?.text = "数据包"
                offlineDataItemView?.findViewById<TextView>(R.id.tv_Size)?.text = Formatter.formatFileSize(context, it.size)
                // The progress fields are set only when a row is built; otherwise
                // updateDownloading leaves them alone through the null-safe calls.
                pbOfflineDataProgress = offlineDataItemView?.findViewById(R.id.pb_Downloading)
                tvOfflineDataPercent = offlineDataItemView?.findViewById(R.id.tv_Percent)
            }
        }
        if (isDownloadOfflineMap) {
            // bdUpdateElement wins over bdOfflineMapInfo when both exist; with neither, mapSize is
            // null and no map row is added.
            val mapSize = when {
                offlineDataDownload.bdUpdateElement != null -> offlineDataDownload.bdUpdateElement?.serversize?.toLong()
                offlineDataDownload.bdOfflineMapInfo != null -> offlineDataDownload.bdOfflineMapInfo?.dataSize
                else -> null
            }
            mapSize?.let {
                val offlineMapItemView = inflater.inflate(R.layout.item_list_offline_data_downloading, vgItems, false)
                vgItems.addView(offlineMapItemView)
                offlineMapItemView?.findViewById<TextView>(R.id.tv_OfflineDataType)?.text = "地图包"
                offlineMapItemView?.findViewById<TextView>(R.id.tv_Size)?.text = Formatter.formatFileSize(context, it)
                pbOfflineMapProgress = offlineMapItemView?.findViewById(R.id.pb_Downloading)
                tvOfflineMapPercent = offlineMapItemView?.findViewById(R.id.tv_Percent)
            }
        }
    }

    /**
     * A missing source shows 0: with downloadPercent 42 and no bdUpdateElement, the data bar reads
     * 42 and "42%", the map bar 0 and "0%".
     */
    fun updateDownloading(offlineDataDownload: OfflineDataDownload, downloadOfflineData: Boolean, downloadOfflineMap: Boolean) {
        this.offlineDataDownload = offlineDataDownload
        this.isDownloadOfflineData = downloadOfflineData
        this.isDownloadOfflineMap = downloadOfflineMap
        pbOfflineDataProgress?.progress = offlineDataDownload.offlineDataInfo?.downloadPercent ?: 0
        tvOfflineDataPercent?.text = "${offlineDataDownload.offlineDataInfo?.downloadPercent ?: 0}%"
        // Map progress comes only from bdUpdateElement.ratio, even when the map row's size came
        // from bdOfflineMapInfo.
        pbOfflineMapProgress?.progress = offlineDataDownload.bdUpdateElement?.ratio ?: 0
        tvOfflineMapPercent?.text = "${offlineDataDownload.bdUpdateElement?.ratio ?: 0}%"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the dialog's cancel and dismiss listeners while the fragment is destroyed.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }

    /**
     * Sent by the cancel prompt: onPause when it opens, then onCancel on confirm or onContinue on
     * decline.
     */
    interface Callback {
        fun onPause()
        fun onCancel()
        fun onContinue(offlineDataDownload: OfflineDataDownload, isDownloadOfflineData: Boolean, isDownloadOfflineMap: Boolean)
    }

    companion object {
        fun newInstance(): DownloadingDialogFragment = DownloadingDialogFragment()
    }

}
