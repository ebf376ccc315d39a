/*
 * Hosts the feedback record list and hands all loading and item logic to
 * FeedbackRecordFragmentViewModel. The view model is built in onCreate, bound to the layout in
 * onCreateView, and asked for data in onActivityCreated. This order matters: binding.viewModel
 * needs the view model, and the divider and request need the binding.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.zaltador.main.R
import cn.zaltador.main.databinding.FragmentFeedbackRecordBinding
import cn.galrera.android.project.base.common.UnitUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class FeedbackRecordFragment : Fragment() {

    lateinit var binding: FragmentFeedbackRecordBinding
    lateinit var viewModel: FeedbackRecordFragmentViewModel

    /**
     * This is a member rather than a companion function, so it needs an existing fragment. It
     * returns a new fragment with no arguments.
     */
    fun newInstance(): FeedbackRecordFragment {
        val fragment = FeedbackRecordFragment()

        return fragment
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is attached to any activity other than
        // MyFeedbackActivity.
        viewModel = FeedbackRecordFragmentViewModel(activity as MyFeedbackActivity)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentFeedbackRecordBinding>(inflater, R.layout.fragment_feedback_record, container, false)
        binding.viewModel = viewModel

        return binding.root
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Adds an 8dp gap in window_bg colour between rows, converted to pixels for the current
        // density.
        binding.rv.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity)
                .size(UnitUtil.dp2px(activity, 8f))
                .colorResId(R.color.window_bg)
                .build())
        // Starts loading only after the divider is attached and the binding exists.
        viewModel.requestHistoricalCorrection()
    }
}
