/*
 * Abstract base binding for item_vp_transfer_plan. It holds a FlowLayout named layoutTransferTake,
 * the TextView tvOtherInfo and a TransferPlanVPItemViewModel, and its subclass implements
 * setItemViewModel. The static inflate and bind methods create or attach instances through
 * ViewDataBinding with the layout id. The overloads without a component forward DataBindingUtil's
 * default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.transfer.TransferPlanVPItemViewModel;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Typed access to the views of item_vp_transfer_plan plus its itemViewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ItemVpTransferPlanBinding extends ViewDataBinding {

    @NonNull
    public final FlowLayout layoutTransferTake;

    @NonNull
    public final TextView tvOtherInfo;

    @Bindable
    protected TransferPlanVPItemViewModel mItemViewModel;

    /**
     * Both views are resolved by the subclass from the inflated layout and passed in.
     * _localFieldCount is the number of observed fields it tracks.
     */
    protected ItemVpTransferPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, FlowLayout layoutTransferTake, TextView tvOtherInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTransferTake = layoutTransferTake;
        this.tvOtherInfo = tvOtherInfo;
    }

    public abstract void setItemViewModel(@Nullable TransferPlanVPItemViewModel itemViewModel);

    @Nullable
    public TransferPlanVPItemViewModel getItemViewModel() {
        // Returns the last stored model, or null before any call to setItemViewModel.
        return mItemViewModel;
    }

    @NonNull
    public static ItemVpTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params, and when attachToRoot is true the new view is also added to
        // root.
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
        // Inflates with no parent, so the view is detached and has no parent layout params.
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
        // The cast holds only for a view inflated from item_vp_transfer_plan, since the lookup
        // goes by that layout id.
        return (ItemVpTransferPlanBinding)bind(bindingComponent, view, R.layout.item_vp_transfer_plan);
    }
}
