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
 * Typed access to the views of item_vp_transfer_plan. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ItemVpTransferPlanBinding extends ViewDataBinding {

    protected ItemVpTransferPlanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemVpTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemVpTransferPlanBinding>inflateInternal(inflater, R.layout.item_vp_transfer_plan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVpTransferPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemVpTransferPlanBinding>inflateInternal(inflater, R.layout.item_vp_transfer_plan, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a item_vp_transfer_plan layout.
     */
    @NonNull
    public static ItemVpTransferPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpTransferPlanBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemVpTransferPlanBinding)bind(bindingComponent, view, R.layout.item_vp_transfer_plan);
    }
}
