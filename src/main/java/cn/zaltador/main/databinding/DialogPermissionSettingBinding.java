/*
 * Gives typed handles to contentTv, leftBtn, rightBtn and titleTv of dialog_permission_setting,
 * plus the static factories that produce them. Each overload without a component supplies
 * DataBindingUtil.getDefaultComponent() and defers to a deprecated overload. That overload
 * inflates or binds R.layout.dialog_permission_setting through ViewDataBinding. The protected
 * constructor stores whatever views its concrete subclass passes in.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of dialog_permission_setting. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class DialogPermissionSettingBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final Button leftBtn;

    @NonNull
    public final Button rightBtn;

    @NonNull
    public final TextView titleTv;

    /**
     * The two TextViews share a type, as do the two Buttons, so parameter order is what keeps
     * contentTv apart from titleTv and leftBtn apart from rightBtn.
     */
    protected DialogPermissionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView contentTv, Button leftBtn, Button rightBtn, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTv = contentTv;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.titleTv = titleTv;
    }

    @NonNull
    public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root immediately; with false,
        // root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogPermissionSettingBinding>inflateInternal(inflater, R.layout.dialog_permission_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPermissionSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false mean the caller must attach the returned root itself.
        return ViewDataBinding.<DialogPermissionSettingBinding>inflateInternal(inflater, R.layout.dialog_permission_setting, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_permission_setting layout.
     */
    @NonNull
    public static DialogPermissionSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPermissionSettingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id selects what ViewDataBinding.bind looks for, and the cast narrows its
        // result to this type.
        return (DialogPermissionSettingBinding)bind(bindingComponent, view, R.layout.dialog_permission_setting);
    }
}
