/*
 * Typed view holder for the activity_account_delete layout, exposing its buttons, text input,
 * containers, two toolbars and text views as public final fields and carrying an
 * AccountDeleteActivityViewModel as the viewModel variable. inflate and bind create or attach the
 * binding; the component-less overloads forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, and setViewModel is left to a concrete subclass.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.AccountDeleteActivityViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityAccountDeleteBinding extends ViewDataBinding {

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnConfirmDelete;

    @NonNull
    public final Button btnGetCode;

    @NonNull
    public final Button btnNextConfirm;

    @NonNull
    public final TextInputEditText etAuthCode;

    /**
     * layoutContent is an appcompat LinearLayoutCompat while layoutDeleteFinish and layoutDeleting
     * are platform LinearLayouts, so their types differ when cast or configured.
     */
    @NonNull
    public final LinearLayoutCompat layoutContent;

    @NonNull
    public final LinearLayout layoutDeleteFinish;

    @NonNull
    public final LinearLayout layoutDeleting;

    @NonNull
    public final ConstraintLayout layoutNext;

    @NonNull
    public final TextInputLayout tilAuthCode;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Toolbar toolbar2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContent1;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvNextTitle;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvTitle;

    /**
     * Protected so a subclass's setViewModel can assign it; getViewModel returns it as stored,
     * null until set.
     */
    @Bindable
    protected AccountDeleteActivityViewModel mViewModel;

    /**
     * Each view argument is stored in the field of the same name; a subclass passes them already
     * located in the inflated layout.
     */
    protected ActivityAccountDeleteBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button btnClose, Button btnConfirm, Button btnConfirmDelete,
            Button btnGetCode, Button btnNextConfirm, TextInputEditText etAuthCode,
            LinearLayoutCompat layoutContent, LinearLayout layoutDeleteFinish,
            LinearLayout layoutDeleting, ConstraintLayout layoutNext, TextInputLayout tilAuthCode,
            Toolbar toolbar, Toolbar toolbar2, TextView tvContent, TextView tvContent1,
            TextView tvError, TextView tvNextTitle, TextView tvPhone, TextView tvTitle) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.btnConfirmDelete = btnConfirmDelete;
        this.btnGetCode = btnGetCode;
        this.btnNextConfirm = btnNextConfirm;
        this.etAuthCode = etAuthCode;
        this.layoutContent = layoutContent;
        this.layoutDeleteFinish = layoutDeleteFinish;
        this.layoutDeleting = layoutDeleting;
        this.layoutNext = layoutNext;
        this.tilAuthCode = tilAuthCode;
        this.toolbar = toolbar;
        this.toolbar2 = toolbar2;
        this.tvContent = tvContent;
        this.tvContent1 = tvContent1;
        this.tvError = tvError;
        this.tvNextTitle = tvNextTitle;
        this.tvPhone = tvPhone;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract: the subclass decides how setting the model refreshes the layout.
     */
    public abstract void setViewModel(@Nullable AccountDeleteActivityViewModel viewModel);

    @Nullable
    public AccountDeleteActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passing a parent with attachToRoot false gives the root layout parameters from that parent
     * without adding it.
     */
    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Loads R.layout.activity_account_delete and returns it typed as this binding.
        return ViewDataBinding.<ActivityAccountDeleteBinding>inflateInternal(inflater, R.layout.activity_account_delete, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent at all: the same as inflateInternal with a null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAccountDeleteBinding>inflateInternal(inflater, R.layout.activity_account_delete, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityAccountDeleteBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from activity_account_delete without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountDeleteBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the view's layout being activity_account_delete, whose id picks the
        // binding class.
        return (ActivityAccountDeleteBinding)bind(bindingComponent, view, R.layout.activity_account_delete);
    }
}
