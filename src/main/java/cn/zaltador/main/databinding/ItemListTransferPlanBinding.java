/*
 * Typed holder for the item_list_transfer_plan row: four public views (an icon, a FlowLayout, and
 * duration and other-info texts) and two bindable variables, an item view model and a click
 * listener. The static inflate and bind methods create the binding through ViewDataBinding and
 * cast it to this type. Callers then set the variables through the abstract setters, and the
 * concrete subclass applies the click listener on its next binding pass.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.ui.transfer.TransferPlanItemViewModel;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ItemListTransferPlanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;

    /**
     * A FlowLayout from the com.nex3z library, which places its children in rows and wraps to a
     * new row when one is full.
     */
    @NonNull
    public final FlowLayout layoutTransferTake;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvOtherInfo;

    /**
     * Read back through getItemViewModel. The subclass's setter only stores it, so setting it
     * schedules no binding pass.
     */
    @Bindable
    protected TransferPlanItemViewModel mItemViewModel;

    /**
     * The subclass applies this to the inner ConstraintLayout rather than the card root, so the
     * clickable area is that inner layout; null removes the listener on the next pass.
     */
    @Bindable
    protected View.OnClickListener mItemOnClick;

    /**
     * The subclass supplies the views from its bindings array in the order of slots 4, 3, 2 and 5.
     */
    protected ItemListTransferPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconIv, FlowLayout layoutTransferTake, TextView tvDuration, TextView tvOtherInfo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.layoutTransferTake = layoutTransferTake;
        this.tvDuration = tvDuration;
        this.tvOtherInfo = tvOtherInfo;
    }

    /**
     * Both setters are implemented by the subclass; only setItemOnClick marks a change bit and
     * requests a rebind.
     */
    public abstract void setItemViewModel(@Nullable TransferPlanItemViewModel ItemViewModel);

    public abstract void setItemOnClick(@Nullable View.OnClickListener ItemOnClick);

    @Nullable
    public TransferPlanItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    @Nullable
    public View.OnClickListener getItemOnClick() {
        return mItemOnClick;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the row is also added to root.
     */
    @NonNull
    public static ItemListTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemListTransferPlanBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_transfer_plan, root, attachToRoot, component);
    }

    /**
     * No parent and attachToRoot false, so the row is returned detached.
     */
    @NonNull
    public static ItemListTransferPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemListTransferPlanBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_transfer_plan, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ItemListTransferPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListTransferPlanBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemListTransferPlanBinding)bind(component, view, cn.zaltador.main.R.layout.item_list_transfer_plan);
    }
}
