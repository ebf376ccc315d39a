/*
 * Declares the message-list binding for activity_message. Its public final fields are a
 * RecyclerView, a SwipeRefreshLayout, the toolbar and a plain View named containerNotNetwoek, and
 * it has a bindable MessageActivityViewModel that only a subclass can set. Instances come from the
 * inflate overloads for R.layout.activity_message or from bind on an already inflated root.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones that call into ViewDataBinding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.message.MessageActivityViewModel;

/**
 * Typed access to the views of activity_message plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {

    /**
     * Typed only as View, so callers must cast it to use anything beyond View methods.
     */
    @NonNull
    public final View containerNotNetwoek;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final SwipeRefreshLayout srl;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Set only by the subclass's setViewModel; getViewModel returns null before that.
     */
    @Bindable
    protected MessageActivityViewModel mViewModel;

    /**
     * Views are stored exactly as passed, so the subclass must supply them in this parameter
     * order.
     */
    protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, View containerNotNetwoek, RecyclerView rv, SwipeRefreshLayout srl, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerNotNetwoek = containerNotNetwoek;
        this.rv = rv;
        this.srl = srl;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the concrete binding decides whether a new model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MessageActivityViewModel viewModel);

    @Nullable
    public MessageActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_message under root, attaching only when attachToRoot is true,
        // and returns the binding of the new views.
        return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and no attaching, so the caller must add the root view to a hierarchy
        // itself.
        return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_message layout.
     */
    @NonNull
    public static ActivityMessageBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts the binding found for this layout id on the view to this type.
        return (ActivityMessageBinding)bind(bindingComponent, view, R.layout.activity_message);
    }
}
