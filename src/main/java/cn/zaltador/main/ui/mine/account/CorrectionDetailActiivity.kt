/*
 * Shows the details of one historical line correction. onCreate binds the layout and creates the
 * view model, then restores the correction and jid from the intent or the saved bundle. initView
 * sets up the toolbar and the direction clicks, asks the view model for details when jid is set,
 * and calls setDate to fill the views. Any value carrying the "<ischange>" marker has the marker
 * removed and is shown highlighted. Every Rx subscription is stored under activity.localClassName
 * in DisposedManager and disposed under that key in onDestroy. viewModel.currDirection records
 * which station list (0, 1 or 2) is on screen.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityCorrectionDetailBinding
import cn.zaltador.main.pojo.HistoricalCorrection
import cn.zaltador.main.pojo.HistoricalCorrectionLine
import cn.zaltador.main.ui.AppActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

/**
 * The view model is built with a reference to this activity and bound to the layout, so layout
 * expressions can read it.
 */
class CorrectionDetailActiivity : AppActivity() {
    lateinit var binding: ActivityCorrectionDetailBinding
    lateinit var viewModel: CorrectionDetailActiivityViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_correction_detail)
        viewModel = CorrectionDetailActiivityViewModel(activity as CorrectionDetailActiivity)
        binding.viewModel = viewModel
        // A first launch reads the intent extras and a recreation reads the bundle. Both use the
        // keys "HistoricalCorrection" and "String" (the simple class names), so these keys must
        // match onSaveInstanceState.
        if (savedInstanceState == null) {
            viewModel.historicalCorrection = intent.getSerializableExtra(HistoricalCorrection::class.java.simpleName) as HistoricalCorrection?
            viewModel.jid = intent.getSerializableExtra(String::class.java.simpleName) as String?
        } else {
            viewModel.historicalCorrection = savedInstanceState.getSerializable(HistoricalCorrection::class.java.simpleName) as HistoricalCorrection?
            viewModel.jid=savedInstanceState.getSerializable(String::class.java.simpleName) as String?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Either value may be null. It is saved as-is and restored as null by the nullable casts
        // in onCreate.
        outState.putSerializable(HistoricalCorrection::class.java.simpleName,viewModel.historicalCorrection)
        outState.putSerializable(String::class.java.simpleName,viewModel.jid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The key must be the same localClassName used in initViewClick and initToolbar, or those
        // subscriptions stay alive.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initViewClick()
        // The detail request runs only when jid exists. setDate renders whatever
        // historicalCorrection holds at this moment.
        if (viewModel.jid != null) viewModel.requestCorrectionDetail()
        setDate()
    }

    fun setDate() {
        // With no correction the views keep their layout defaults.
        val correction = viewModel.historicalCorrection ?: return
        binding.tvLineName.text = "纠错线路：" + correction.city + "·" + correction.busw
        binding.tvDate.text = "纠错时间：" + correction.correctionDate
        // Only the statuses "0", "1" and "3" set a label and a color (third text color, primary,
        // red). Any other value leaves tvStatus untouched.
        when (correction.status) {
            "0" -> {
                binding.tvStatus.text = "纠错状态：审核中"
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_third))
            }
            "1" -> {
                binding.tvStatus.text = "纠错状态：已通过"
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            }
            "3" -> {
                binding.tvStatus.text = "纠错状态：未通过"
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.red))
            }
        }
        highLightTextView(binding.tvFare, correction.piao)
        highLightTextView(binding.tvLineType, correction.kind)
        highLightTextView(binding.tvBusCompany, correction.gjgs)
        highLightTextView(binding.tvRemarks, correction.note)
        highLightTextView(binding.tvChangeReason, correction.reason)
        // "0" is a two-direction line. Selecting direction 0 draws the qc stations and the go tab,
        // and setLineStation(qc) below redraws the same list.
        if (correction.isCyc == "0") {
            viewModel.currDirection = 0
            singleChoose(binding.tvGoDirection, viewModel.currDirection)
            binding.tvCycleDirection.setVisibility(View.GONE)
            binding.viewCycDirection.setVisibility(View.GONE)
            var date = correction.shijian
            // A marker anywhere in shijian colors both hours views, and it is removed before
            // splitting.
            if (correction.shijian.contains("<ischange>")) { //文字高亮显示
                date = correction.shijian.replace("<ischange>", "")
                binding.tvOpeningHoursOne.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                binding.tvOpeningHoursTwo.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            }
            // For example, "06:00|22:00" fills both views and "06:00|" shows "无" in the second. A
            // string with no "|" or with several leaves both views unchanged.
            val split = date.split("|")
            if (split.size == 2) {
                if (split[0].isEmpty()) {
                    binding.tvOpeningHoursOne.text = "无"
                } else {
                    binding.tvOpeningHoursOne.text = split[0]
                }
                if (split[1].isEmpty()) {
                    binding.tvOpeningHoursTwo.text = "无"
                } else {
                    binding.tvOpeningHoursTwo.text = split[1]
                }
            }
            setLineStation(correction.qc)
        } else if (correction.isCyc == "1") {
            binding.tvCycleDirection.setVisibility(View.VISIBLE)
            binding.viewCycDirection.setVisibility(View.VISIBLE)
            viewModel.currDirection = 2
            highLightTextView(binding.tvOpeningHoursOne, correction.shijian)
            binding.tvOpeningHoursTwo.setVisibility(View.GONE)
            setLineStation(correction.hx)
        }
    }

    private fun initViewClick() {
        // throttleFirst keeps only the first tap in each 500 ms window on the main thread, so
        // repeated taps don't rebuild the station list several times.
        DisposedManager.addDisposed(activity.localClassName, binding.tvGoDirection.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ v: Unit? -> singleChoose(binding.tvGoDirection, 0) }))
        DisposedManager.addDisposed(activity.localClassName, binding.tvBackDirection.clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe({ v: Unit? -> singleChoose(binding.tvBackDirection, 1) })
        )
    }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
            .subscribe({ v: Unit? -> finish() })
        )
        // The icon is tinted only when the toolbar actually has one.
        if (navigationIcon != null) binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
    }

    private fun setLineStation(lines: HistoricalCorrectionLine?) {
        // Clearing first makes a direction switch replace the list instead of appending to it. A
        // null or empty zhan leaves it empty.
        binding.layoutLineStation.removeAllViews() //先清空，在添加
        if (lines != null) {
            val zhan = lines.zhan
            if (zhan != null && zhan.isNotEmpty()) {
                for ((i, s) in zhan.withIndex()) {
                    val childView: View = layoutInflater.inflate(R.layout.item_list_correction_line_station, binding.layoutLineStation, false)
                    val tv_StationName = childView.findViewById<TextView>(R.id.tv_StationName)
                    val tv_Index = childView.findViewById<TextView>(R.id.tv_Index)
                    // Numbering is 1-based: the first station shows "1".
                    tv_Index.text = (i + 1).toString()
                    if (s.contains("<ischange>")) { //文字高亮显示
                        tv_StationName.text = s.replace("<ischange>", "")
                        // Both views are marked selected so their selected-state styling shows the
                        // changed station. The else branch resets this because the item views are
                        // new each time.
                        tv_StationName.isSelected = true
                        tv_Index.isSelected = true
                    } else {
                        tv_StationName.text = s
                        tv_StationName.isSelected = false
                        tv_Index.isSelected = false
                    }
                    binding.layoutLineStation.addView(childView)
                }
            }
        }

        //设置拆除站信息
        val deleteStation = lines?.deleteStation
        // A null lines value also reaches the else branch and hides the deleted-station views.
        if (deleteStation != null && deleteStation.isNotEmpty()) {
            binding.tvDeleteTab.setVisibility(View.VISIBLE)
            binding.tvDelete.setVisibility(View.VISIBLE)
            //修改空格为换行
            val split = deleteStation.split("  ")
            binding.tvDelete.text = split.joinToString("\n\n")
        } else {
            binding.tvDeleteTab.setVisibility(View.GONE)
            binding.tvDelete.setVisibility(View.GONE)
        }
    }

    /**
     * Works like a radio group: both tabs and indicators are cleared, then the given view is
     * selected. Type 0 shows the go indicator and qc stations, and type 1 shows the back indicator
     * and hc stations. Any other type only selects the view, but it is still stored in
     * currDirection.
     */
    fun singleChoose(textView: TextView, type: Int) {
        binding.tvGoDirection.setSelected(false)
        binding.tvBackDirection.setSelected(false)
        binding.viewGoDirection.setVisibility(View.GONE)
        binding.viewBackDirection.setVisibility(View.GONE)
        if (!textView.isSelected) textView.setSelected(true)
        when (type) {
            0 -> {
                binding.viewGoDirection.setVisibility(View.VISIBLE)
                val correction = viewModel.historicalCorrection
                if (correction != null) {
                    setLineStation(correction.qc)
                }
            }
            1 -> {
                binding.viewBackDirection.setVisibility(View.VISIBLE)
                val correction = viewModel.historicalCorrection
                if (correction != null) {
                    setLineStation(correction.hc)
                }
            }
        }
        viewModel.currDirection = type
    }

    /**
     * Marked text loses the marker, turns primary-colored, and shows "无" if nothing remains.
     * Unmarked text is set as-is, with no color reset and no "无" substitute for an empty value.
     */
    fun highLightTextView(textView: TextView, text: String) {
        var text = text
        if (text.contains("<ischange>")) { //文字高亮显示
            text = text.replace("<ischange>", "")
            textView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            if (text.isEmpty()) text = "无"
        }
        textView.text = text
    }


}
