/*
 * Shows one feed list whose kind is a string kept in the fragment arguments under the class's
 * simple name, and keeps that string across recreation by writing it to the saved state. onCreate
 * restores the type before the lazy view model is first read in onCreateView, and that view model
 * needs the type. onActivityCreated connects the RecyclerView to the adapter held by the view
 * model. When a scroll reaches the bottom of the list, it asks the view model for more items
 * unless a request is already running or the feed has ended.
 */
package cn.zaltador.main.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zaltador.main.R
import cn.zaltador.main.databinding.FragmentFeedBinding
import cn.zaltador.main.ui.main.MainActivity

class FeedFragment : Fragment() {
    lateinit var binding: FragmentFeedBinding
    private var type: String? = null
    /**
     * Being a member function, it needs an existing instance, and it returns a separate new
     * fragment whose arguments carry the type under the same key that onCreate reads.
     */
    fun newInstance(type: String): FeedFragment {
        val args = Bundle()
        args.putString(FeedFragment::class.java.simpleName, type)
        val fragment = FeedFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断是否是因为内存不足杀死重启
        type = if (savedInstanceState != null) {
            // Saved state takes priority over arguments; if neither holds the key, type stays null
            // and building the view model at its first access fails on the !! check.
            savedInstanceState.getString(FeedFragment::class.java.simpleName)
        } else (arguments?.getString(FeedFragment::class.java.simpleName))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this write, a fragment recreated from saved state would find no type in
        // savedInstanceState.
        outState.putString(FeedFragment::class.java.simpleName, type)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Built on first access, normally the assignment in onCreateView, so type must already be set
     * by then; the cast requires the host activity to be a MainActivity.
     */
    val viewModel: FeedFragmentViewModel by lazy {
        FeedFragmentViewModel(activity as MainActivity, type!!)
    }

    /**
     * binding is lateinit, so this may only be called after onCreateView has run.
     */
    fun removeItemDecorationAt(position: Int) {
        binding.rv.removeItemDecorationAt(position)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Because the adapter is kept in the view model, it is created only while the view model
        // has no adapter yet; the new view is wired to it every time.
        if (viewModel.feedAdapter == null) {
            viewModel.feedAdapter = viewModel.FeedAdapter(viewModel.list)
        }
        run {
            val linearLayoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.rv.layoutManager = linearLayoutManager
            binding.rv.adapter = viewModel.feedAdapter
            binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // True when the visible part reaches the end, e.g. range 3000, extent 1000,
                    // offset 2000 gives 3000 >= 3000; it is checked on each scroll state change,
                    // including when scrolling stops.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
                        recyclerView.computeVerticalScrollRange()
                    ) {
                        // The two flags keep repeated bottom hits from starting a second request
                        // or requesting beyond the end.
                        if (!viewModel.isFeedRequesting && !viewModel.isFeedEnd) {
                            viewModel.requestFeedAndAD(false)
                        }
                    }
                }
            })
        }
    }
}
