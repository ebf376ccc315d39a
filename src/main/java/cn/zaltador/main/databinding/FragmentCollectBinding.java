/*
 * Gives typed access to the fragment_collect layout: a RecyclerView field rv and a bindable
 * CollectFragmentViewModel. Callers get an instance through an inflate or bind overload. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those hand the layout id to ViewDataBinding, which builds the concrete
 * subclass. The subclass implements setViewModel and stores the model in mViewModel, so
 * getViewModel can return it.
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
import cn.zaltador.main.ui.mine.CollectFragmentViewModel;

public abstract class FragmentCollectBinding extends ViewDataBinding {

    // region - Variables
    public final RecyclerView rv;
    /**
     * Written by the subclass setter; getViewModel returns it and the subclass reads it again on
     * each binding pass.
     */
    @Bindable
    protected CollectFragmentViewModel mViewModel;
    // endregion

    protected FragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        // The local field count tells the base class how many observable slots the subclass may
        // register; rv is the view the subclass found in the inflated layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    // region - Public Functions
    public static FragmentCollectBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // endregion

    // region - Abstract Functions
    public abstract void setViewModel(CollectFragmentViewModel _viewModel);
    // endregion

    // region - Getter / Setter
    public CollectFragmentViewModel getViewModel() {
        return mViewModel;
    }
    // endregion

    // region - Other Inflate / Bind Functions
    @Deprecated
    public static FragmentCollectBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // Parent and attach flag are passed on unchanged, so with _attachToRoot false the parent
        // is used for layout params but the root is not added to it.
        return ViewDataBinding.<FragmentCollectBinding>inflateInternal(_inflater, R.layout.fragment_collect, _root, _attachToRoot, _bindingComponent);
    }

    public static FragmentCollectBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<FragmentCollectBinding>inflateInternal(_inflater, R.layout.fragment_collect, null, false, _bindingComponent);
    }

    public static FragmentCollectBinding bind(View _view) {
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCollectBinding bind(View _view, Object _bindingComponent) {
        // Binds a view already inflated from fragment_collect; the generic result the base class
        // returns for that layout id is cast to this type.
        return (FragmentCollectBinding) bind(_bindingComponent, _view, R.layout.fragment_collect);
    }
    // endregion
}
