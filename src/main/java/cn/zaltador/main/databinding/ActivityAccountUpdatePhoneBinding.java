/*
 * Declares the binding type for the update-phone layout: public references to its six views plus
 * the bound UpdatePhoneViewModel, with setViewModel left to a subclass. The static inflate and
 * bind methods build an instance from a LayoutInflater or from an already inflated view. They use
 * the default DataBindingComponent unless one is passed.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.UpdatePhoneViewModel;

public abstract class ActivityAccountUpdatePhoneBinding extends ViewDataBinding {

    /**
     * Only read here; storing it is left to the subclass's setViewModel.
     */
    @Bindable
    protected UpdatePhoneViewModel mViewModel;

    /**
     * Assigned once in the constructor. The subclass must pass the views in this parameter order,
     * since a swap between same-typed views would not be caught.
     */
    public final Button btnGetCode;
    public final Button btnSignIn;
    public final EditText etAuthCode;
    public final Toolbar toolbar;
    public final TextView tvPhoneNumber;
    public final TextView tvTitle;

    protected ActivityAccountUpdatePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnGetCode, Button btnSignIn, EditText etAuthCode, Toolbar toolbar, TextView tvPhoneNumber, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCode = btnGetCode;
        this.btnSignIn = btnSignIn;
        this.etAuthCode = etAuthCode;
        this.toolbar = toolbar;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable UpdatePhoneViewModel viewModel);

    @Nullable
    public UpdatePhoneViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the new root is not
     * added to it.
     */
    public static ActivityAccountUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAccountUpdatePhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_update_phone, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, through the overload that passes null and false.
     */
    public static ActivityAccountUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAccountUpdatePhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_update_phone, null, false, component);
    }
    /**
     * The result is cast to this type, so the view must come from activity_account_update_phone.
     */
    public static ActivityAccountUpdatePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountUpdatePhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountUpdatePhoneBinding)bind(component, view, R.layout.activity_account_update_phone);
    }
}
