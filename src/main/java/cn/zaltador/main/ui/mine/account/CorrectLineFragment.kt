/*
 * Hosts the line correction list. onCreate builds the view model from the hosting activity, and
 * onCreateView inflates the data-bound layout and gives it that view model. Once the activity is
 * created, it adds an 8 dp divider to the list and starts the first records request.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.zaltador.main.R
import cn.zaltador.main.databinding.FragmentLineCorrectionBinding
import cn.galrera.android.project.base.common.UnitUtil
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class CorrectLineFragment : Fragment() {

    /**
     * Returns a new fragment with no arguments set.
     */
    fun newInstance(): CorrectLineFragment {
        return CorrectLineFragment()
    }

    lateinit var binding: FragmentLineCorrectionBinding
    lateinit var viewModel: CorrectLineFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts the host to MyFeedbackActivity, so attaching this fragment to any other activity
        // fails here.
        viewModel = CorrectLineFragmentViewModel(activity as MyFeedbackActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_line_correction ,container ,false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Draws an 8 dp gap in the window background colour between rows.
        binding.rv.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity)
                .size(UnitUtil.dp2px(activity, 8f))
                .colorResId(R.color.window_bg)
                .build()
        )
        // Runs after the binding and divider are set up, so the first results arrive in a ready
        // list.
        viewModel.requestHistoricalCorrection()
    }

}
