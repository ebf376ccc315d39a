/*
 * Typed wrapper for the fragment_line_correction layout, exposing the RecyclerView rv and a
 * bindable CorrectLineFragmentViewModel. An instance comes from one of the inflate or bind
 * overloads. Overloads lacking a component use DataBindingUtil.getDefaultComponent(), and the rest
 * give the layout id to ViewDataBinding, which creates the concrete binding. getViewModel returns
 * mViewModel, which the subclass's setViewModel fills in.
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
import cn.zaltador.main.ui.mine.account.CorrectLineFragmentViewModel;

public abstract class FragmentLineCorrectionBinding extends ViewDataBinding {

    // region - Variables
    public final RecyclerView rv;
    /**
     * Written by the subclass's setViewModel and read during its binding pass.
     */
    @Bindable
    protected CorrectLineFragmentViewModel mViewModel;
    // endregion

    protected FragmentLineCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        // The field count fixes how many observable slots the subclass can register; rv keeps the
        // RecyclerView found at inflation.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    // region - Public Functions
    public static FragmentLineCorrectionBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    // endregion

    // region - Abstract Functions
    public abstract void setViewModel(CorrectLineFragmentViewModel _viewModel);
    // endregion

    // region - Getter / Setter
    public CorrectLineFragmentViewModel getViewModel() {
        return mViewModel;
    }
    // endregion

    // region - Other Inflate / Bind Functions
    @Deprecated
    public static FragmentLineCorrectionBinding inflate(LayoutInflater _inflater, ViewGroup _root, boolean _attachToRoot, Object _bindingComponent) {
        // Parent gives layout params; the root joins it only when _attachToRoot is true.
        return ViewDataBinding.<FragmentLineCorrectionBinding>inflateInternal(_inflater, R.layout.fragment_line_correction, _root, _attachToRoot, _bindingComponent);
    }

    public static FragmentLineCorrectionBinding inflate(LayoutInflater _inflater) {
        return inflate(_inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLineCorrectionBinding inflate(LayoutInflater _inflater, Object _bindingComponent) {
        // Detached inflation with no parent; placing the root is left to the caller.
        return ViewDataBinding.<FragmentLineCorrectionBinding>inflateInternal(_inflater, R.layout.fragment_line_correction, null, false, _bindingComponent);
    }

    public static FragmentLineCorrectionBinding bind(View _view) {
        return bind(_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLineCorrectionBinding bind(View _view, Object _bindingComponent) {
        // Works on a view inflated from fragment_line_correction; the base result for that layout
        // id is cast to this type.
        return (FragmentLineCorrectionBinding) bind(_bindingComponent, _view, R.layout.fragment_line_correction);
    }
    // endregion
}
