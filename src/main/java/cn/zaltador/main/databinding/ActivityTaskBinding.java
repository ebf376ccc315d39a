/*
 * Gives an activity two non-null views, a LinearLayout container and a Toolbar, plus a nullable
 * TaskActivityViewModel slot. Callers get an instance through inflate or bind, which build the
 * concrete subclass from the activity_task layout id. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.TaskActivityViewModel;

/**
 * Typed access to the views of activity_task plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityTaskBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the last view model passed to setViewModel and is null until one is set; getViewModel
     * returns it as is.
     */
    @Bindable
    protected TaskActivityViewModel mViewModel;

    /**
     * The local field count goes to ViewDataBinding, which sizes its table of observed fields from
     * it. The views arrive already cast from the bindings array.
     */
    protected ActivityTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable TaskActivityViewModel viewModel);

    @Nullable
    public TaskActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null parent supplies layout params for the root view even when attachToRoot is
        // false.
        return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root's layout params from XML are not applied and nothing is
        // attached.
        return ViewDataBinding.<ActivityTaskBinding>inflateInternal(inflater, R.layout.activity_task, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_task layout.
     */
    @NonNull
    public static ActivityTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTaskBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding pick the binding class for this view before the cast.
        return (ActivityTaskBinding)bind(bindingComponent, view, R.layout.activity_task);
    }
}
