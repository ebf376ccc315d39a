/*
 * Holds typed references to the four views of the account-security layout and provides static
 * factories that inflate R.layout.activity_account_safe or bind an existing view to it. It
 * declares no view-model variable, so callers only use the exposed views. The shorter factories
 * fall back to the default DataBindingComponent.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.google.android.material.internal.ForegroundLinearLayout;

public abstract class ActivityAccountSafeBinding extends ViewDataBinding {

    /**
     * Both clickable entries are ForegroundLinearLayout rows rather than Button widgets.
     */
    @NonNull
    public final ForegroundLinearLayout btnAccountDelete;
    @NonNull
    public final ForegroundLinearLayout btnUpdatePhone;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvPhoneNumber;

    /**
     * Stores each passed view in its final field; the subclass supplies them in this order after
     * locating them.
     */
    protected ActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ForegroundLinearLayout btnAccountDelete,
        ForegroundLinearLayout btnUpdatePhone,
        Toolbar toolbar,
        TextView tvPhoneNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );

        this.btnAccountDelete = btnAccountDelete;
        this.btnUpdatePhone = btnUpdatePhone;
        this.toolbar = toolbar;
        this.tvPhoneNumber = tvPhoneNumber;
    }
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated; inflateInternal returns the binding created
        // for it.
        return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent with attachToRoot false, so the caller decides where the returned root view
        // goes.
        return ViewDataBinding.<ActivityAccountSafeBinding>inflateInternal(inflater, R.layout.activity_account_safe, null, false, component);
    }

    public static ActivityAccountSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding created for the view, which must come from activity_account_safe.
        return (ActivityAccountSafeBinding)bind(component, view, R.layout.activity_account_safe);
    }

}
