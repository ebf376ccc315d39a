/*
 * Shows a user's correction history in a data-bound screen: onCreate inflates the layout and
 * attaches a view model, and initView styles the toolbar, starts the request and adds row
 * dividers. Every Rx subscription is registered under the activity's local class name, so
 * onDestroy can release all of them together.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityHistoricalCorrectionBinding
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class HistoricalCorrectionActiivity : AppActivity() {

    lateinit var binding: ActivityHistoricalCorrectionBinding
    lateinit var viewModel: HistoricalCorrectionActiivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_historical_correction)
        viewModel = HistoricalCorrectionActiivityViewModel(activity as HistoricalCorrectionActiivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases everything stored under this key, both the toolbar click subscription here and
        // the view model's throttled click streams.
        DisposedManager.dispose(activity.localClassName)
    }

    /**
     * Reads binding and viewModel, so it must only run after onCreate has assigned them.
     */
    override fun initView() {
        initToolbar()
        viewModel.requestHistoricalCorrection()

        binding.rv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity)
            .size(UnitUtil.dp2px(activity,1f))
            .colorResId(R.color.divider)
            .build()
        )
    }

    fun initToolbar(){
        val toolbar = binding.toolbar
        val navigationIcon = toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
            .subscribe {
                finish()
            })
        // Tints the existing icon; when the toolbar has no navigation icon, nothing changes.
        navigationIcon?.let { binding.toolbar.navigationIcon = tintDrawable(activity,
            it,R.color.default_icon_color
        ) }
    }
}
