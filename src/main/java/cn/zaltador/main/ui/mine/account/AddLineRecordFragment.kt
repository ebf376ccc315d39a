/*
 * Shows the add-line record list. The view model is built in onCreate from the host activity and
 * attached to the inflated layout in onCreateView. Once the activity is created, the list gets its
 * row dividers and the data request starts. This order means the lateinit fields are set before
 * any later callback reads them.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.zaltador.main.R
import cn.zaltador.main.databinding.FragmentAddLineRecordBinding
import cn.galrera.android.project.base.common.UnitUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * 添线记录
 * */
class AddLineRecordFragment : Fragment() {
    lateinit var viewModel: AddLineRecordFragmentViewModel
    lateinit var binding: FragmentAddLineRecordBinding

    /**
     * The method is declared on an instance, so a caller needs an existing fragment; it returns a
     * new one with no arguments.
     */
    fun newInstance(): AddLineRecordFragment {
        return AddLineRecordFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a MyFeedbackActivity, or this cast throws.
        viewModel = AddLineRecordFragmentViewModel(activity as MyFeedbackActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_line_record, container, false)
        // onCreate runs before onCreateView, so viewModel is already initialized here.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adds an 8dp divider in the window_bg colour between rows.
        binding.rv.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity)
            .size(UnitUtil.dp2px(activity, 8f)).colorResId(R.color.window_bg).build())
        // The request runs each time the activity is created, for example after recreation.
        viewModel.requestHistoricalCorrection()
    }
}
