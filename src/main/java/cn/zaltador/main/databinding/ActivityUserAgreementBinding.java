/*
 * Exposes two non-null views of activity_user_agreement, a Toolbar and a WebView, with no binding
 * variables. Instances come from inflate or bind using the activity_user_agreement layout id. The
 * overloads without a component supply DataBindingUtil's default one.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of activity_user_agreement. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityUserAgreementBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView wv;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observed-field table. The views are the
     * cast entries of the bindings array.
     */
    protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, WebView wv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.wv = wv;
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates with a parent that provides layout params, and attachToRoot chooses whether the
        // tree is added to that parent.
        return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the root's XML layout params are not applied and the result stays
        // detached.
        return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_user_agreement layout.
     */
    @NonNull
    public static ActivityUserAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserAgreementBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // ViewDataBinding uses the layout id to choose the binding class for the view before this
        // cast.
        return (ActivityUserAgreementBinding)bind(bindingComponent, view, R.layout.activity_user_agreement);
    }
}
