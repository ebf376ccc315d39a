/*
 * Base type for item_vp_transfer_plan_type. It holds the RecyclerView handle and the item view
 * model, and leaves the setter and the binding logic to a subclass. Every static inflate and bind
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout's id. They pass
 * DataBindingUtil's default component when none is given, and the library resolves the concrete
 * class from the layout id.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.transfer.TransferPlanTypeVPItemViewModel;

/**
 * Typed access to the views of item_vp_transfer_plan_type plus its itemViewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ItemVpTransferPlanTypeBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    /**
     * Written by the subclass's setItemViewModel and read by getItemViewModel and by the binding
     * pass. It stays null until a model is set.
     */
    @Bindable
    protected TransferPlanTypeVPItemViewModel mItemViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The RecyclerView
     * arrives already found by the subclass's view mapping.
     */
    protected ItemVpTransferPlanTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    public abstract void setItemViewModel(@Nullable TransferPlanTypeVPItemViewModel itemViewModel);

    @Nullable
    public TransferPlanTypeVPItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @NonNull
    public static ItemVpTransferPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only has an effect when root is non-null. With a null root the view is
        // neither attached nor given the parent's layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpTransferPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The generic inflateInternal returns the binding already typed, and bindingComponent may
        // be null.
        return ViewDataBinding.<ItemVpTransferPlanTypeBinding>inflateInternal(inflater, R.layout.item_vp_transfer_plan_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVpTransferPlanTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpTransferPlanTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // tree itself.
        return ViewDataBinding.<ItemVpTransferPlanTypeBinding>inflateInternal(inflater, R.layout.item_vp_transfer_plan_type, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a item_vp_transfer_plan_type layout.
     */
    @NonNull
    public static ItemVpTransferPlanTypeBinding bind(@NonNull View view) {
        // Uses the default component, which stays null unless one was installed through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpTransferPlanTypeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Returns a binding already recorded on the view if there is one. Otherwise it maps the
        // view hierarchy under this layout id and builds a new binding.
        return (ItemVpTransferPlanTypeBinding)bind(bindingComponent, view, R.layout.item_vp_transfer_plan_type);
    }
}
