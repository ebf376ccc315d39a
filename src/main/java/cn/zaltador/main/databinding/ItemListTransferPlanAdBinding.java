package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the ad row of the transfer plan list; it has no bindable variables, only the container
 * view.
 */
public abstract class ItemListTransferPlanAdBinding extends ViewDataBinding {
    /**
     * This is the layout's root view itself, so ad content has to be added into it by the caller.
     */
    @NonNull
    public final CardView vgADContainer;

    protected ItemListTransferPlanAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView vgADContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vgADContainer = vgADContainer;
    }

    /**
     * attachToRoot is passed through unchanged, so with false the caller still has to add the root
     * view.
     */
    @NonNull
    public static ItemListTransferPlanAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferPlanAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemListTransferPlanAdBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_transfer_plan_ad, root, attachToRoot, component);
    }

    @NonNull
    public static ItemListTransferPlanAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferPlanAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemListTransferPlanAdBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_transfer_plan_ad, null, false, component);
    }

    @NonNull
    public static ItemListTransferPlanAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferPlanAdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListTransferPlanAdBinding)bind(component, view, cn.zaltador.main.R.layout.item_list_transfer_plan_ad);
    }
}
