/*
 * Declares the binding for a saved transfer plan row: five layout views exposed as fields plus two
 * bindable inputs, an item view model and a click listener. Setters are abstract so the
 * implementation can mark dirty bits and schedule a rebind; getters return the stored fields. All
 * static inflate overloads reach inflateInternal with the same layout id, and bind checks an
 * existing view against it. The overloads without a component supply DataBindingUtil's default
 * component.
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

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.CollectFragmentViewModel;
import cn.zaltador.main.ui.transfer.MyTransferPlanItemViewModel;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ItemListMyTransferPlanBinding extends ViewDataBinding {
    /**
     * The binding pass writes to none of these five views; it only locates them by id for other
     * code to use.
     */
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final FlowLayout layoutTransferTake;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvOtherInfo;
    @NonNull
    public final TextView tvStartEnd;

    @Bindable
    protected MyTransferPlanItemViewModel mItemViewModel;
    @Bindable
    protected CollectFragmentViewModel.OnItemClickListener mOnItemClickListener;

    protected ItemListMyTransferPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLocation
        , FlowLayout layoutTransferTake
        , View line
        , TextView tvOtherInfo
        , TextView tvStartEnd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLocation = ivLocation;
        this.layoutTransferTake = layoutTransferTake;
        this.line = line;
        this.tvOtherInfo = tvOtherInfo;
        this.tvStartEnd = tvStartEnd;
    }
    /**
     * Stores the value and requests a rebind; getItemViewModel returns the new value at once,
     * before that rebind.
     */
    public abstract void setItemViewModel(@Nullable MyTransferPlanItemViewModel ItemViewModel);
    @Nullable
    public MyTransferPlanItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    public abstract void setOnItemClickListener(@Nullable CollectFragmentViewModel.OnItemClickListener OnItemClickListener);
    @Nullable
    public CollectFragmentViewModel.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    public static ItemListMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListMyTransferPlanBinding>inflateInternal(inflater, R.layout.item_list_my_transfer_plan, root, attachToRoot, component);
    }
    @NonNull
    public static ItemListMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach; the caller attaches the returned root.
        return ViewDataBinding.<ItemListMyTransferPlanBinding>inflateInternal(inflater, R.layout.item_list_my_transfer_plan, null, false, component);
    }
    public static ItemListMyTransferPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemListMyTransferPlanBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the transfer plan row layout.
        return (ItemListMyTransferPlanBinding)bind(component, view, R.layout.item_list_my_transfer_plan);
    }
}
