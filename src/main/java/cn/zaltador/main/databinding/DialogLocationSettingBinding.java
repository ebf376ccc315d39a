/*
 * Gives typed handles to the two buttons of dialog_location_setting, closeBtn and settingBtn, plus
 * the static factories that produce them. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and defer to deprecated overloads. Those overloads inflate
 * or bind R.layout.dialog_location_setting through ViewDataBinding. The concrete subclass finds
 * the buttons and passes them to the protected constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of dialog_location_setting. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class DialogLocationSettingBinding extends ViewDataBinding {

    @NonNull
    public final Button closeBtn;

    @NonNull
    public final Button settingBtn;

    /**
     * Both views are Buttons, so only parameter order separates closeBtn from settingBtn; the
     * subclass passes slot 1 first and slot 2 second.
     */
    protected DialogLocationSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeBtn, Button settingBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.settingBtn = settingBtn;
    }

    @NonNull
    public static DialogLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the view;
        // with true, the view is added to root at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogLocationSettingBinding>inflateInternal(inflater, R.layout.dialog_location_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogLocationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLocationSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false leave the returned root unattached.
        return ViewDataBinding.<DialogLocationSettingBinding>inflateInternal(inflater, R.layout.dialog_location_setting, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_location_setting layout.
     */
    @NonNull
    public static DialogLocationSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLocationSettingBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Narrows the base binding that ViewDataBinding.bind finds for this layout id.
        return (DialogLocationSettingBinding)bind(bindingComponent, view, R.layout.dialog_location_setting);
    }
}
