/*
 * Exposes the single RecyclerView of the favourite line-type layout and a
 * LineTypeActivityViewModel variable, and provides the static inflate and bind entry points for
 * it. The abstract setViewModel is left to a subclass. getViewModel returns mViewModel as it
 * stands, which is null until something sets it. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal with R.layout.layout_list_line_type_favourite.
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
import cn.zaltador.main.ui.line.type.LineTypeActivityViewModel;

/**
 * Typed access to the views of layout_list_line_type_favourite plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutListLineTypeFavouriteBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    @Bindable
    protected LineTypeActivityViewModel mViewModel;

    /**
     * rv is the only view reference, and _localFieldCount goes to the base class unchanged.
     */
    protected LayoutListLineTypeFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    public abstract void setViewModel(@Nullable LineTypeActivityViewModel viewModel);

    @Nullable
    public LineTypeActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutListLineTypeFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the new view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListLineTypeFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutListLineTypeFavouriteBinding>inflateInternal(inflater, R.layout.layout_list_line_type_favourite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutListLineTypeFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListLineTypeFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false return a detached root.
        return ViewDataBinding.<LayoutListLineTypeFavouriteBinding>inflateInternal(inflater, R.layout.layout_list_line_type_favourite, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_list_line_type_favourite layout.
     */
    @NonNull
    public static LayoutListLineTypeFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListLineTypeFavouriteBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id decides which binding type the base class creates, so the cast matches
        // views inflated from this layout.
        return (LayoutListLineTypeFavouriteBinding)bind(bindingComponent, view, R.layout.layout_list_line_type_favourite);
    }
}
