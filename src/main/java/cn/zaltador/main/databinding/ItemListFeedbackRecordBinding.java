/*
 * Declares the typed binding for a feedback record list row. Its arrow icon, status, date and name
 * views become final fields, while the record and an item click listener are bindable state held
 * for the concrete subclass. Every inflate overload resolves to ViewDataBinding.inflateInternal
 * with the feedback record layout, and bind wraps a view already inflated from it. The abstract
 * setters leave rebind scheduling to the subclass, and getters return the stored fields unchanged.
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
import cn.zaltador.main.pojo.FeedbackRecord;
import cn.zaltador.main.ui.mine.account.FeedbackRecordFragmentViewModel;

public abstract class ItemListFeedbackRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    /**
     * Passed unchanged to the click listener when the row is tapped.
     */
    @Bindable
    protected FeedbackRecord mInfo;

    @Bindable
    protected FeedbackRecordFragmentViewModel.OnItemClickListener mOnItemClickListener;

    /**
     * The parameter order differs from the subclass array order: arrow is slot 4, status 1, date 3
     * and name 2.
     */
    protected ItemListFeedbackRecordBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView ivArrow, TextView statusTv, TextView tvDate,
        TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.statusTv = statusTv;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }

    public abstract void setInfo(@Nullable FeedbackRecord info);

    @Nullable
    public FeedbackRecord getInfo() {
        return mInfo;
    }

    public abstract void setOnItemClickListener(
        @Nullable FeedbackRecordFragmentViewModel.OnItemClickListener onItemClickListener);

    @Nullable
    public FeedbackRecordFragmentViewModel.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @NonNull
    public static ItemListFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root without layout params
        // derived from a parent.
        return ViewDataBinding.<ItemListFeedbackRecordBinding>inflateInternal(inflater, R.layout.item_list_feedback_record, null, false, component);
    }

    @NonNull
    public static ItemListFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This form is deprecated because it takes an explicit component, while the three-argument
        // overload supplies DataBindingUtil's default.
        return ViewDataBinding.<ItemListFeedbackRecordBinding>inflateInternal(inflater, R.layout.item_list_feedback_record, root, attachToRoot, component);
    }

    public static ItemListFeedbackRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeedbackRecordBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemListFeedbackRecordBinding) bind(component, view, R.layout.item_list_feedback_record);
    }
}
