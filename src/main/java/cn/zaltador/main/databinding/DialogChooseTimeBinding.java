/*
 * Gives typed handles to the views of dialog_choose_time: cancel and confirm text views, their
 * container, and two WheelPicker views named hourWp and minuteWp. Overloads that take no component
 * supply DataBindingUtil.getDefaultComponent() and defer to deprecated overloads. Those overloads
 * inflate or bind R.layout.dialog_choose_time through ViewDataBinding. The protected constructor
 * only stores the views passed in by the concrete subclass.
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
 * Typed access to the views of dialog_choose_time. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class DialogChooseTimeBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * hourWp and minuteWp are both the library's WheelPicker type, so picker calls on either need
     * no cast.
     */
    @NonNull
    public final WheelPicker hourWp;

    @NonNull
    public final WheelPicker minuteWp;

    /**
     * hourWp and minuteWp share a type, so swapping them in a call would still compile; parameter
     * order is the only thing keeping the two pickers apart.
     */
    protected DialogChooseTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelTv, TextView confirmTv, LinearLayout containerLayout, WheelPicker hourWp, WheelPicker minuteWp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.containerLayout = containerLayout;
        this.hourWp = hourWp;
        this.minuteWp = minuteWp;
    }

    @NonNull
    public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogChooseTimeBinding>inflateInternal(inflater, R.layout.dialog_choose_time, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<DialogChooseTimeBinding>inflateInternal(inflater, R.layout.dialog_choose_time, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_choose_time layout.
     */
    @NonNull
    public static DialogChooseTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChooseTimeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Narrows the binding that ViewDataBinding.bind returns for R.layout.dialog_choose_time.
        return (DialogChooseTimeBinding)bind(bindingComponent, view, R.layout.dialog_choose_time);
    }
}
