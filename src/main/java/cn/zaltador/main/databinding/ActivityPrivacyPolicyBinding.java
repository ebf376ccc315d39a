/*
 * Base binding type for the activity_privacy_policy layout, exposing its toolbar and text view as
 * final fields that a subclass constructor fills once. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_privacy_policy. The overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent().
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
 * Typed access to the views of activity_privacy_policy. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvPermission;

    /**
     * _localFieldCount tells the superclass how many observable fields the subclass tracks, and
     * the views come from that subclass's mapped bindings array.
     */
    protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView tvPermission) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvPermission = tvPermission;
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the deprecated overload, which inflates with a null parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the layout root's own layout parameters from the XML are not applied.
        return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_privacy_policy layout.
     */
    @NonNull
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts the ViewDataBinding that bind returns for this layout id to this type.
        return (ActivityPrivacyPolicyBinding)bind(bindingComponent, view, R.layout.activity_privacy_policy);
    }
}
