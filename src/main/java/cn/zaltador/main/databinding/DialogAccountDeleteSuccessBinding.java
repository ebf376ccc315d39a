/*
 * Binding for dialog_account_delete_success that exposes no views and no variables beyond what
 * ViewDataBinding itself provides, such as the root view. inflate and bind create the concrete
 * instance from the layout id. The overloads without a component pass DataBindingUtil's default
 * one to the deprecated versions.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of dialog_account_delete_success. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class DialogAccountDeleteSuccessBinding extends ViewDataBinding {

    /**
     * Takes no view arguments because the layout maps no child views with ids. _localFieldCount
     * sizes the observed-field table.
     */
    protected DialogAccountDeleteSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogAccountDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAccountDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null parent supplies layout params, and attachToRoot decides whether the inflated
        // content is added to it.
        return ViewDataBinding.<DialogAccountDeleteSuccessBinding>inflateInternal(inflater, R.layout.dialog_account_delete_success, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAccountDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAccountDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated detached and without a parent, so the root's XML layout params are not applied.
        return ViewDataBinding.<DialogAccountDeleteSuccessBinding>inflateInternal(inflater, R.layout.dialog_account_delete_success, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_account_delete_success layout.
     */
    @NonNull
    public static DialogAccountDeleteSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAccountDeleteSuccessBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding pick the binding class before the cast.
        return (DialogAccountDeleteSuccessBinding)bind(bindingComponent, view, R.layout.dialog_account_delete_success);
    }
}
