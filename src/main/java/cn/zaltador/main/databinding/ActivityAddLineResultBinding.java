/*
 * Gives typed handles to the three views of the activity_add_line_result layout, along with the
 * entry points that create them. A caller either inflates the layout or wraps a view tree already
 * inflated from it. Every inflate and bind overload ends in ViewDataBinding with this layout's id
 * and a binding component, and the shorter overloads fill in DataBindingUtil's default component.
 * The concrete subclass passes the looked-up views to the protected constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of activity_add_line_result. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityAddLineResultBinding extends ViewDataBinding {

    @NonNull
    public final TextView againTv;

    @NonNull
    public final TextView checkDetailTv;

    @NonNull
    public final Toolbar toolbar;

    protected ActivityAddLineResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView againTv, TextView checkDetailTv, Toolbar toolbar) {
        // The local field count goes straight to ViewDataBinding, which sizes its table of
        // observed fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.againTv = againTv;
        this.checkDetailTv = checkDetailTv;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAddLineResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need not pass one; otherwise the same as the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLineResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only lends layout parameters, and the returned root view
        // is not added to it.
        return ViewDataBinding.<ActivityAddLineResultBinding>inflateInternal(inflater, R.layout.activity_add_line_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddLineResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLineResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root gets no layout parameters from a container and stays detached
        // until the caller adds it.
        return ViewDataBinding.<ActivityAddLineResultBinding>inflateInternal(inflater, R.layout.activity_add_line_result, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_add_line_result layout.
     */
    @NonNull
    public static ActivityAddLineResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLineResultBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id decides which binding is built; the cast relies on view being the root of
        // this layout.
        return (ActivityAddLineResultBinding)bind(bindingComponent, view, R.layout.activity_add_line_result);
    }
}
