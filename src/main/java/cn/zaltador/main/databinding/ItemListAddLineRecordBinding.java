/*
 * Declares a view holder for the item_list_add_line_record layout with an arrow icon and three
 * text views as final fields. It carries two bindable values: an AddLineRecord and a click
 * listener whose type comes from AddLineRecordFragmentViewModel. Instances come from the static
 * inflate or bind factories, all tied to one layout resource, and values arrive through the
 * abstract setters. In ItemListAddLineRecordBindingImpl the record reaches the listener only when
 * the row is clicked, and none of the text views is filled from it.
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
import cn.zaltador.main.pojo.AddLineRecord;
import cn.zaltador.main.ui.mine.account.AddLineRecordFragmentViewModel;

public abstract class ItemListAddLineRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    /**
     * Read at click time, so replacing it needs no rebind to take effect; if it is null, a click
     * does nothing.
     */
    @Bindable
    protected AddLineRecordFragmentViewModel.OnItemClickListener mOnItemClickListener;
    /**
     * Handed unchanged to the item click listener, even when null.
     */
    @Bindable
    protected AddLineRecord mInfo;

    /**
     * Takes views located by the subclass through their ids and stores them as given.
     */
    protected ItemListAddLineRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivArrow, TextView statusTv, TextView tvDate, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.statusTv = statusTv;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    @Nullable
    public AddLineRecord getInfo() {
        return mInfo;
    }

    @Nullable
    public AddLineRecordFragmentViewModel.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

/**
 * Uses the default binding component; with attachToRoot false, root only supplies layout
 * parameters.
 */
@NonNull
    public static ItemListAddLineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Each parented inflate overload ends here with R.layout.item_list_add_line_record, and the
     * cast depends on that layout mapping to this class.
     */
    @NonNull
    @Deprecated
    public static ItemListAddLineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemListAddLineRecordBinding)ViewDataBinding.<ItemListAddLineRecordBinding>inflateInternal(inflater, R.layout.item_list_add_line_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemListAddLineRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the returned root is detached.
     */
    @NonNull
    @Deprecated
    public static ItemListAddLineRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (ItemListAddLineRecordBinding)ViewDataBinding.<ItemListAddLineRecordBinding>inflateInternal(inflater, R.layout.item_list_add_line_record, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout rather than creating one.
     */
    @NonNull
    public static ItemListAddLineRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListAddLineRecordBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemListAddLineRecordBinding)bind(bindingComponent, view, R.layout.item_list_add_line_record);
    }

    /**
     * Abstract so that storing the value and requesting a rebind are left to the implementing
     * class.
     */
    public abstract void setOnItemClickListener(@Nullable AddLineRecordFragmentViewModel.OnItemClickListener onItemClickListener);

    public abstract void setInfo(@Nullable AddLineRecord info);
}
