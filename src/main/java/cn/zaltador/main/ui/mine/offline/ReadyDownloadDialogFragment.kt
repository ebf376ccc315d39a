/*
 * Shows a bottom sheet where the user chooses whether to download a city's offline data package
 * and its map package, then reports that choice through Callback. setupDialog inflates the sheet
 * and wires the download button, so it must run before setDownloadInfo, which sets the title and
 * builds one row for each package present. Each row's checkbox writes into the flag fields and
 * calls setCanDownload to enable or disable the button. A button tap hands the flags to the
 * callback and dismisses the sheet, and onDismiss then releases the click subscription and clears
 * the rows.
 */
package cn.zaltador.main.ui.mine.offline

import android.app.Dialog
import android.content.DialogInterface
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.pojo.OfflineDataDownload

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ReadyDownloadDialogFragment : BottomSheetDialogFragment() {
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var tvTitle: TextView
    private lateinit var vgItems: LinearLayout
    /**
     * Row views for each package. They stay null when setDownloadInfo adds no such row, and
     * setCanDownload treats a null row as not enabled.
     */
    private var layoutOfflineData: View? = null
    private var layoutOfflineMap: View? = null
    private var btnDownload: Button? = null

    /**
     * 是否下载离线数据
     */
    private var isDownloadOfflineData = false

    /**
     * 是否下载离线地图
     */
    private var isDownloadOfflineMap = false
    /**
     * 离线数据是否更新
     */
    private var isUpdateOfflineData = false
    /**
     * 离线地图是否更新
     */
    private var isUpdateOfflineMap = false

    /**
     * Set by setCallback; when it is null, a button tap only dismisses the sheet.
     */
    private var callback: Callback? = null

    /**
     * Builds the sheet content on the dialog the framework supplies. The lateinit title and row
     * container are assigned here, so setDownloadInfo fails if it is called before this runs.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog!!.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val contentView = View.inflate(context, R.layout.bottom_sheet_ready_download, null)
        dialog.setContentView(contentView)
        // The inflated view's parent holds the CoordinatorLayout params whose behavior is the
        // BottomSheetBehavior; if there is no behavior, the field stays null and the snap-back
        // callback is never registered.
        val params =
            (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        bottomSheetBehavior =
            params.behavior as BottomSheetBehavior<View>?
        bottomSheetBehavior?.setBottomSheetCallback(bottomSheetCallback)

        tvTitle = contentView.findViewById<View>(R.id.tv_Title) as TextView
        vgItems = contentView.findViewById<View>(R.id.vg_Items) as LinearLayout
        btnDownload = contentView.findViewById<View>(R.id.btn_Download) as Button?
        if (btnDownload != null) {
            // The subscription is stored under the fragment tag so onDismiss can dispose it.
            // throttleFirst lets only the first tap in each 500 ms window through, so rapid taps
            // start one download.
            DisposedManager.addDisposed(
                tag, btnDownload!!
                    .clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        // Passes the flag values rather than reading the checkboxes, so the result
                        // reflects whatever the checkbox listeners last recorded.
                        callback?.startDownload(isDownloadOfflineData, isDownloadOfflineMap, isUpdateOfflineData, isUpdateOfflineMap)
                        this.dismiss()
                    }
            )
        }
    }

    // Dragging the sheet snaps it back to the collapsed state
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    /**
     * Disposes the button subscription, unhooks the sheet callback and drops the button reference,
     * so any later setCanDownload call does nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        DisposedManager.dispose(tag)
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        btnDownload = null
        vgItems.removeAllViews()
    }

    /**
     * An IllegalStateException from the base dismiss is caught and ignored, so the click handler's
     * dismiss call does not throw it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Rebuilds the rows from scratch on each call, adding only rows for packages present in
     * offlineDataDownload. The data row is built first because the map row reads
     * isDownloadOfflineData, which the data checkbox's listener has already set by then.
     */
    fun setDownloadInfo(offlineDataDownload: OfflineDataDownload) {
        tvTitle.text = offlineDataDownload.city.name
        vgItems.removeAllViews()

        context?.let {
            val inflate = LayoutInflater.from(it)

            val offlineDataInfo = offlineDataDownload.offlineDataInfo
            if (offlineDataInfo != null) {
                layoutOfflineData =
                    inflate.inflate(R.layout.item_list_offline_data_download, vgItems, false)
                vgItems.addView(layoutOfflineData)

                val tvOfflineDataType =
                    layoutOfflineData?.findViewById<TextView>(R.id.tv_OfflineDataType)
                tvOfflineDataType?.setText("数据包")

                val tvSize = layoutOfflineData?.findViewById<TextView>(R.id.tv_Size)
                tvSize?.text = Formatter.formatFileSize(context, offlineDataInfo.size)

                val tvIsUpdate = layoutOfflineData?.findViewById<TextView>(R.id.tv_IsUpdate)

                val cbIsDownload = layoutOfflineData?.findViewById<CheckBox>(R.id.cb_IsDownload)
                // Tapping anywhere on the row toggles the checkbox, which in turn fires the
                // listener below.
                layoutOfflineData?.setOnClickListener {
                    cbIsDownload?.let {
                        it.isChecked = !it.isChecked
                    }
                }
                // The listener is attached before the checkbox is pre-checked below, so the
                // programmatic check also updates isDownloadOfflineData and the button state.
                cbIsDownload?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            isDownloadOfflineData = isChecked
                            setCanDownload()
                        }
                    })
                val tvDownloaded = layoutOfflineData?.findViewById<TextView>(R.id.tv_Downloaded)

                // When the package has an update it is pre-checked, and if an earlier download
                // exists it is also flagged as an update with the update label shown. Otherwise
                // the row is disabled, its checkbox hidden and the downloaded label shown, so
                // setCanDownload ignores it.
                if(offlineDataInfo.update)
                {
                    var downloadedOfflineData = offlineDataDownload.downloadedOfflineData
                    if(downloadedOfflineData != null)
                    {
                        cbIsDownload?.isChecked = true
                        tvIsUpdate?.visibility = View.VISIBLE
                        isUpdateOfflineData = true
                    }
                    else
                    {
                        cbIsDownload?.isChecked = true
                    }
                }
                else
                {
                    layoutOfflineData?.setEnabled(false)
                    cbIsDownload?.visibility = View.GONE
                    tvDownloaded?.visibility = View.VISIBLE
                }
            }
            // The map row appears when either map source is present, even if no data row was
            // added.
            if (offlineDataDownload.bdUpdateElement != null || offlineDataDownload.bdOfflineMapInfo != null) {
                layoutOfflineMap =
                    inflate.inflate(R.layout.item_list_offline_data_download, vgItems, false)
                vgItems.addView(layoutOfflineMap)

                val tvOfflineDataType =
                    layoutOfflineMap?.findViewById<TextView>(R.id.tv_OfflineDataType)
                tvOfflineDataType?.setText("地图包")

                val tvSize = layoutOfflineMap?.findViewById<TextView>(R.id.tv_Size)
                val tvIsUpdate = layoutOfflineMap?.findViewById<TextView>(R.id.tv_IsUpdate)
                val cbIsDownload = layoutOfflineMap?.findViewById<CheckBox>(R.id.cb_IsDownload)
                layoutOfflineMap?.setOnClickListener {
                    cbIsDownload?.let {
                        it.isChecked = !it.isChecked
                    }
                }
                cbIsDownload?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(
                            buttonView: CompoundButton?,
                            isChecked: Boolean
                        ) {
                            isDownloadOfflineMap = isChecked
                            setCanDownload()
                        }
                    })
                val tvDownloaded = layoutOfflineMap?.findViewById<TextView>(R.id.tv_Downloaded)

                // offlineMapAvailable() picks the size source: bdUpdateElement.serversize when it
                // returns true, otherwise bdOfflineMapInfo.dataSize. The chosen source is asserted
                // non-null.
                if (offlineDataDownload.offlineMapAvailable()) {
                    tvSize?.text = Formatter.formatFileSize(
                        context,
                        offlineDataDownload.bdUpdateElement!!.serversize.toLong()
                    )

                    if(offlineDataDownload.canOfflineMapUpdate()) {
                        // The map package is pre-checked only when the data package is not already
                        // checked. For example, a checked data update leaves the map unchecked,
                        // while an already downloaded data package leaves the map checked.
                        // isUpdateOfflineMap is set only on this pre-check path.
                        if(!isDownloadOfflineData) {
                            cbIsDownload?.isChecked = true
                            isUpdateOfflineMap = true
                        }
                        tvIsUpdate?.visibility = View.VISIBLE
                    }
                    else
                    {
                        cbIsDownload?.visibility = View.GONE
                        tvDownloaded?.visibility = View.VISIBLE
                        layoutOfflineMap?.setEnabled(false)
                    }

                } else {
                    tvSize?.text = Formatter.formatFileSize(
                        context,
                        offlineDataDownload.bdOfflineMapInfo!!.dataSize.toLong()
                    )

                    if(!isDownloadOfflineData) {
                        cbIsDownload?.isChecked = true
                    }
                }
            }

            // Evaluated once after both rows are built, because the pre-checks above may already
            // have run it while only some of the rows existed.
            setCanDownload()
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Enables the button when at least one enabled row is checked. Example: a data row disabled as
     * downloaded plus a checked map row gives false || true, so the button is enabled. With
     * neither row checked, it is disabled.
     */
    fun setCanDownload() {
        btnDownload?.let {
            it.isEnabled = ((layoutOfflineData?.isEnabled == true) && isDownloadOfflineData) || ((layoutOfflineMap?.isEnabled == true) && isDownloadOfflineMap)
        }
    }

    /**
     * Receives the four flags in the order in which the button handler passes them.
     */
    interface Callback {
        fun startDownload(isDownloadOfflineData: Boolean,
                          isDownloadOfflineMap: Boolean,
                          isUpdateOfflineData: Boolean,
                          isUpdateOfflineMap: Boolean);
    }

    /**
     * Clears the dialog's cancel and dismiss listeners when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }

    companion object {
        /**
         * Creates the fragment with no arguments; its content is supplied later through
         * setDownloadInfo and setCallback.
         */
        fun newInstance(): ReadyDownloadDialogFragment {
            return ReadyDownloadDialogFragment()
        }
    }
}
