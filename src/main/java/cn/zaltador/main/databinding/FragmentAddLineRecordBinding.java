/*
 * Gives typed access to the RecyclerView rv of fragment_add_line_record and holds the viewModel
 * variable of type AddLineRecordFragmentViewModel. The protected constructor stores rv; a subclass
 * implements setViewModel, and getViewModel reads mViewModel back. Overloads without a component
 * use DataBindingUtil.getDefaultComponent() and defer to deprecated overloads. Those overloads
 * inflate or bind R.layout.fragment_add_line_record through ViewDataBinding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.AddLineRecordFragmentViewModel;

/**
 * Typed access to the views of fragment_add_line_record plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class FragmentAddLineRecordBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    @Bindable
    protected AddLineRecordFragmentViewModel mViewModel;

    protected FragmentAddLineRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    /**
     * Implemented by a subclass; the parameter accepts null.
     */
    public abstract void setViewModel(@Nullable AddLineRecordFragmentViewModel viewModel);

    /**
     * Returns null if no model has been stored yet, since the constructor does not assign
     * mViewModel.
     */
    @Nullable
    public AddLineRecordFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentAddLineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout joins root at once; with false, root only
        // lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddLineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAddLineRecordBinding>inflateInternal(inflater, R.layout.fragment_add_line_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAddLineRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddLineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false leave the returned root without a parent.
        return ViewDataBinding.<FragmentAddLineRecordBinding>inflateInternal(inflater, R.layout.fragment_add_line_record, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a fragment_add_line_record layout.
     */
    @NonNull
    public static FragmentAddLineRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAddLineRecordBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Narrows the binding that ViewDataBinding.bind returns for this layout id.
        return (FragmentAddLineRecordBinding)bind(bindingComponent, view, R.layout.fragment_add_line_record);
    }
}
