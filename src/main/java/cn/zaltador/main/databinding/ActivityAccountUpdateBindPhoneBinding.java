/*
 * Exposes the views of the bind-phone update layout, along with a bindable
 * UpdateBindPhoneViewModel held in mMViewModel. The views are two buttons, the phone and auth-code
 * EditTexts, a title and a toolbar. The static inflate and bind overloads all target
 * R.layout.activity_account_update_bind_phone and use the default DataBindingComponent when none
 * is given. A subclass implements setMViewModel and passes the located views into the protected
 * constructor, which stores them in final public fields.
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
import cn.zaltador.main.ui.mine.setting.UpdateBindPhoneViewModel;

public abstract class ActivityAccountUpdateBindPhoneBinding extends ViewDataBinding {

    /**
     * Bound view model, read through getMViewModel; it is null until setMViewModel assigns one.
     */
    @Bindable
    protected UpdateBindPhoneViewModel mMViewModel;

    @NonNull
    public final Button mBtnGetCode;
    @NonNull
    public final Button mBtnSubmit;
    @NonNull
    public final EditText mEtAuthCode;
    @NonNull
    public final EditText mEtPhone;
    @NonNull
    public final TextView mTvTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in the order of the fields; _localFieldCount sizes the subclass's observable
     * registrations.
     */
    protected ActivityAccountUpdateBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button mBtnGetCode,
        Button mBtnSubmit,
        EditText mEtAuthCode,
        EditText mEtPhone,
        TextView mTvTitle,
        Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );

        this.mBtnGetCode = mBtnGetCode;
        this.mBtnSubmit = mBtnSubmit;
        this.mEtAuthCode = mEtAuthCode;
        this.mEtPhone = mEtPhone;
        this.mTvTitle = mTvTitle;
        this.toolbar = toolbar;
    }
    /**
     * Implemented by the concrete subclass, which decides how the new view model is applied to the
     * views.
     */
    public abstract void setMViewModel(@Nullable UpdateBindPhoneViewModel MViewModel);

    @Nullable
    public UpdateBindPhoneViewModel getMViewModel() {
        return mMViewModel;
    }

    @NonNull
    public static ActivityAccountUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAccountUpdateBindPhoneBinding>inflateInternal(inflater, R.layout.activity_account_update_bind_phone, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAccountUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountUpdateBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller places the returned root view.
        return ViewDataBinding.<ActivityAccountUpdateBindPhoneBinding>inflateInternal(inflater, R.layout.activity_account_update_bind_phone, null, false, component);
    }

    public static ActivityAccountUpdateBindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountUpdateBindPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the result.
        return (ActivityAccountUpdateBindPhoneBinding)bind(component, view, R.layout.activity_account_update_bind_phone);
    }

}
