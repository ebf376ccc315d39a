/*
 * Declares typed access to activity_privaca_agreement: three buttons and a toolbar, handed in once
 * by the concrete binding's constructor. inflate creates a fresh view tree for the layout and
 * returns its binding, while bind wraps a root that was already inflated. The overloads without a
 * component fetch the library's default one and forward to the deprecated overloads, which call
 * ViewDataBinding with R.layout.activity_privaca_agreement.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of activity_privaca_agreement. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityPrivacaAgreementBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPermission;

    @NonNull
    public final Button btnPrivacyPolicy;

    @NonNull
    public final Button btnUserAgreement;

    @NonNull
    public final Toolbar toolbar;

    protected ActivityPrivacaAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPermission, Button btnPrivacyPolicy, Button btnUserAgreement, Toolbar toolbar) {
        // The count tells the superclass how many observable slots to reserve for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPermission = btnPermission;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnUserAgreement = btnUserAgreement;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityPrivacaAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters and the root comes
        // back unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacaAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPrivacaAgreementBinding>inflateInternal(inflater, R.layout.activity_privaca_agreement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPrivacaAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacaAgreementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is passed, so the root takes no layout parameters from a container and stays
        // detached.
        return ViewDataBinding.<ActivityPrivacaAgreementBinding>inflateInternal(inflater, R.layout.activity_privaca_agreement, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_privaca_agreement layout.
     */
    @NonNull
    public static ActivityPrivacaAgreementBinding bind(@NonNull View view) {
        // Uses the library's default component, which may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacaAgreementBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id lets the library pick the matching concrete binding; the cast narrows its
        // result to this type.
        return (ActivityPrivacaAgreementBinding)bind(bindingComponent, view, R.layout.activity_privaca_agreement);
    }
}
