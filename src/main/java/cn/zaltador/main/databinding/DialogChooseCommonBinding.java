/*
 * Gives typed handles to the views of dialog_choose_common: cancel and confirm text views, a
 * WheelPicker, a container layout and a no-data text view. The inflate and bind overloads without
 * a component add DataBindingUtil.getDefaultComponent() and defer to deprecated overloads. Those
 * overloads call ViewDataBinding with R.layout.dialog_choose_common. The protected constructor
 * only stores the views its subclass found, so callers obtain instances through the static
 * factories.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Typed access to the views of dialog_choose_common. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class DialogChooseCommonBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    /**
     * Typed as the library's WheelPicker rather than a plain View, so callers can reach picker
     * methods without a cast.
     */
    @NonNull
    public final WheelPicker carTypeWp;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView noDataTv;

    /**
     * Views arrive in the order cancelTv, carTypeWp, confirmTv, containerLayout, noDataTv, and the
     * subclass casts its slots to match this order.
     */
    protected DialogChooseCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelTv, WheelPicker carTypeWp, TextView confirmTv, LinearLayout containerLayout, TextView noDataTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.carTypeWp = carTypeWp;
        this.confirmTv = confirmTv;
        this.containerLayout = containerLayout;
        this.noDataTv = noDataTv;
    }

    @NonNull
    public static DialogChooseCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the layout is added to root immediately; with false, root only
        // lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogChooseCommonBinding>inflateInternal(inflater, R.layout.dialog_choose_common, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogChooseCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, leaving the caller to add the root to a
        // hierarchy.
        return ViewDataBinding.<DialogChooseCommonBinding>inflateInternal(inflater, R.layout.dialog_choose_common, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_choose_common layout.
     */
    @NonNull
    public static DialogChooseCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseCommonBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id ties the lookup to dialog_choose_common, and the cast narrows the base
        // binding that comes back.
        return (DialogChooseCommonBinding)bind(bindingComponent, view, R.layout.dialog_choose_common);
    }
}
