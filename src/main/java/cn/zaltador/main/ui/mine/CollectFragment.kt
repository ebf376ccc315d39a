/*
 * Shows one category of favourites in a vertical list, the category being a type string passed in
 * through the arguments. onCreate reads the type, from the arguments on first creation or from
 * saved state after recreation, always keyed by the class's simple name. It then builds the view
 * model that the layout binds to. Each time the view is created and each time the fragment
 * resumes, the view model loads either transfer favourites or general ones, depending on the type.
 * The host must be a CollectActivity, or the cast in onCreate fails.
 */
package cn.zaltador.main.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zaltador.main.R
import cn.zaltador.main.databinding.FragmentCollectBinding

class CollectFragment : Fragment() {
    /**
     * This is an instance method, so a caller needs an existing CollectFragment to get a new one;
     * the receiver itself is not used.
     */
    fun newInstance(collectType: String): CollectFragment {
        val args = Bundle()
        args.putString(
            CollectFragment::class.java.simpleName,
            collectType
        )
        val fragment =
            CollectFragment()
        fragment.arguments = args
        return fragment
    }

    private var collectType: String? = null
    lateinit var binding: FragmentCollectBinding
    lateinit var viewModel: CollectFragmentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence after recreation; onSaveInstanceState writes the same key,
        // so the type survives recreation.
        collectType = if (null == savedInstanceState) {
            val args = arguments
            args?.getString(CollectFragment::class.java.simpleName)
        } else {
            savedInstanceState.getString(CollectFragment::class.java.simpleName)
        }
        // collectType!! throws if neither bundle holds the key, so every instance must be built
        // through newInstance.
        viewModel = CollectFragmentViewModel(
            activity as CollectActivity,
            collectType!!
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(
            CollectFragment::class.java.simpleName,
            collectType
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_collect,
            container,
            false
        )
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * The layout manager is attached here, after onViewCreated has already started the first load.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rv.setLayoutManager(layoutManager)

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A type equal to the third tab title selects transfer favourites; every other type,
        // including the first two titles, uses getFavourite.
        if ("换乘" == collectType) {
            viewModel.getFavouriteTransfer()
        } else {
            viewModel.getFavourite()
        }
    }

    /**
     * Reloads on every resume, so on first display both onViewCreated and onResume request data.
     */
    override fun onResume() {
        super.onResume()
        if ("换乘" == collectType) {
            viewModel.getFavouriteTransfer()
        } else {
            viewModel.getFavourite()
        }
    }
}
