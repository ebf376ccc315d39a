/*
 * Provides the static inflate and bind entry points that create a binding for
 * R.layout.activity_add_line_record_detail. It also holds the view references and the viewModel
 * variable for its subclass to use. Each entry point without a binding component passes
 * DataBindingUtil's default component to the matching overload that takes one. Those overloads
 * inflate or bind the layout and cast the result to this type. setViewModel is left to the
 * subclass, which stores the value in mViewModel and schedules a rebind.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.AddLineDetailViewModel;

/**
 * Typed access to the views of activity_add_line_record_detail plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityAddLineRecordDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView addTimeTv;

    @NonNull
    public final RecyclerView backRv;

    @NonNull
    public final TextView backTv;

    @NonNull
    public final TextView cityAndLineNameTv;

    @NonNull
    public final TextView companyTv;

    @NonNull
    public final RecyclerView goRv;

    @NonNull
    public final TextView goTv;

    @NonNull
    public final TextView lineNameTv;

    @NonNull
    public final TextView lineTypeTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView workTimeTv;

    @Bindable
    protected AddLineDetailViewModel mViewModel;

    /**
     * _localFieldCount is how many observable objects the subclass may register. The views arrive
     * in the slot order the subclass reads from its bindings array.
     */
    protected ActivityAddLineRecordDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addTimeTv, RecyclerView backRv, TextView backTv, TextView cityAndLineNameTv, TextView companyTv, RecyclerView goRv, TextView goTv, TextView lineNameTv, TextView lineTypeTv, TextView priceTv, TextView statusTv, Toolbar toolbar, TextView workTimeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTimeTv = addTimeTv;
        this.backRv = backRv;
        this.backTv = backTv;
        this.cityAndLineNameTv = cityAndLineNameTv;
        this.companyTv = companyTv;
        this.goRv = goRv;
        this.goTv = goTv;
        this.lineNameTv = lineNameTv;
        this.lineTypeTv = lineTypeTv;
        this.priceTv = priceTv;
        this.statusTv = statusTv;
        this.toolbar = toolbar;
        this.workTimeTv = workTimeTv;
    }

    public abstract void setViewModel(@Nullable AddLineDetailViewModel viewModel);

    @Nullable
    public AddLineDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated views are added to root. With false, root only supplies
     * layout params, and root may be null.
     */
    @NonNull
    public static ActivityAddLineRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLineRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout with data binding. The cast relies on this layout
        // mapping to this binding type.
        return ViewDataBinding.<ActivityAddLineRecordDetailBinding>inflateInternal(inflater, R.layout.activity_add_line_record_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddLineRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLineRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // There is no parent and nothing is attached, so the caller places the returned root view
        // itself.
        return ViewDataBinding.<ActivityAddLineRecordDetailBinding>inflateInternal(inflater, R.layout.activity_add_line_record_detail, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_add_line_record_detail layout.
     */
    @NonNull
    public static ActivityAddLineRecordDetailBinding bind(@NonNull View view) {
        // The default component is the one set through DataBindingUtil, or null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddLineRecordDetailBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ActivityAddLineRecordDetailBinding)bind(bindingComponent, view, R.layout.activity_add_line_record_detail);
    }
}
