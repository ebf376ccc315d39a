/*
 * Declares the typed view holder for the message adjustment layout and the static helpers that
 * create it. The inflate overloads inflate R.layout.activity_message_adjustment with or without a
 * parent, and the bind overloads wrap an already-inflated view. Each helper hands back the binding
 * whose public fields give direct access to the toolbar, the line adjustment container and the
 * date and feedback text views.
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

public abstract  class ActivityMessageAdjustmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerLineAdjustment;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvFeedback;

    /**
     * _localFieldCount is the number of observable registration slots the concrete binding uses;
     * the fields are final, so every view is fixed at construction.
     */
    protected ActivityMessageAdjustmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerLineAdjustment
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvDate
        , android.widget.TextView tvFeedback
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLineAdjustment = containerLineAdjustment;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvFeedback = tvFeedback;
    }

    public static ActivityMessageAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component; passing null for root gives a view not
        // attached to any parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMessageAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because this layout's binding class extends this type.
        return (ActivityMessageAdjustmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_adjustment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is never attached to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMessageAdjustmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMessageAdjustmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_adjustment, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMessageAdjustmentBinding bind(@NonNull View view) {
        // Use this when the layout was inflated elsewhere, such as by setContentView, and only a
        // typed wrapper is needed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMessageAdjustmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMessageAdjustmentBinding)bind(bindingComponent, view, R.layout.activity_message_adjustment);
    }


}
