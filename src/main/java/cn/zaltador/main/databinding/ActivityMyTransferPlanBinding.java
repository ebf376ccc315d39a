/*
 * Declares typed access to activity_my_transfer_plan: a RecyclerView and a toolbar, plus a
 * viewModel variable of type MyTransferPlanActivityViewModel. The view fields are filled by the
 * concrete binding's constructor; the variable is written through the abstract setViewModel, which
 * the concrete binding implements, and read back with getViewModel. The inflate and bind overloads
 * create or wrap the layout's view tree, the short ones supplying the library's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.transfer.MyTransferPlanActivityViewModel;

/**
 * Typed access to the views of activity_my_transfer_plan plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityMyTransferPlanBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds whatever setViewModel last received and is null before the first call; the concrete
     * binding reports changes to it as property id 1.
     */
    @Bindable
    protected MyTransferPlanActivityViewModel mViewModel;

    protected ActivityMyTransferPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, Toolbar toolbar) {
        // The concrete binding passes 0 here: the model is read on each pass but no observable
        // inside it is registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.toolbar = toolbar;
    }

    /**
     * The concrete binding stores the value, sets its dirty bit, notifies property listeners and
     * schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MyTransferPlanActivityViewModel viewModel);

    @Nullable
    public MyTransferPlanActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMyTransferPlanBinding>inflateInternal(inflater, R.layout.activity_my_transfer_plan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTransferPlanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent, no attach: the caller decides where the returned root goes.
        return ViewDataBinding.<ActivityMyTransferPlanBinding>inflateInternal(inflater, R.layout.activity_my_transfer_plan, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_my_transfer_plan layout.
     */
    @NonNull
    public static ActivityMyTransferPlanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTransferPlanBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id selects the concrete binding in the library; the cast narrows the result
        // to this type.
        return (ActivityMyTransferPlanBinding)bind(bindingComponent, view, R.layout.activity_my_transfer_plan);
    }
}
