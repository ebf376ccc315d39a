/*
 * Typed entry point for the fragment_feed layout: it holds the RecyclerView rv and a bindable
 * FeedFragmentViewModel. Instances come from the inflate and bind overloads. Those without a
 * component fill in DataBindingUtil.getDefaultComponent(), and the rest pass
 * R.layout.fragment_feed to ViewDataBinding, which creates the concrete binding. The subclass
 * supplies setViewModel, and getViewModel returns whatever that setter stored in mViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.feed.FeedFragmentViewModel;

public abstract class FragmentFeedBinding extends ViewDataBinding {
    // region - Constructors
    public final RecyclerView rv;
    /**
     * Set only through the subclass's setViewModel; getViewModel returns it as is.
     */
    @Bindable
    protected cn.zaltador.main.ui.feed.FeedFragmentViewModel mViewModel;

    protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        // rv is fixed for the life of the binding; the field count says how many observable slots
        // the subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }
    // endregion

    // region - Public Functions
    public static FragmentFeedBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // endregion

    // region - Abstract Functions
    public abstract void setViewModel(FeedFragmentViewModel _viewModel);
    // endregion

    // region - Getter / Setter
    public FeedFragmentViewModel getViewModel() {
        return mViewModel;
    }
    // endregion

    // region - Other Inflate / Bind Functions
    @Deprecated
    public static FragmentFeedBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // The parent supplies layout params; the root is added to it only when _attachToRoot is
        // true.
        return ViewDataBinding.<FragmentFeedBinding>inflateInternal(_inflater, R.layout.fragment_feed, _root, _attachToRoot, _bindingComponent);
    }

    public static FragmentFeedBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // Inflated detached with no parent, so the caller places the root view itself.
        return ViewDataBinding.<FragmentFeedBinding>inflateInternal(_inflater, R.layout.fragment_feed, null, false, _bindingComponent);
    }

    public static FragmentFeedBinding bind(View _view) {
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedBinding bind(View _view, Object _bindingComponent) {
        // Expects a view inflated from fragment_feed; the base result for that layout id is cast
        // to this type.
        return (FragmentFeedBinding) bind(_bindingComponent, _view, R.layout.fragment_feed);
    }
    // endregion
}
