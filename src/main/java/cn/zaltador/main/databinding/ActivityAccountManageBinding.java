/*
 * Declares the typed view references and the bindable view-model holder for the account-management
 * layout, and offers static factories that inflate or bind that layout. Every inflate and bind
 * overload resolves to the single layout R.layout.activity_account_manage, either through
 * ViewDataBinding.inflateInternal or through the component-aware bind. The shorter overloads fill
 * in the default DataBindingComponent. The concrete subclass supplies setViewModel and passes each
 * located view to the protected constructor, which stores them in final public fields that callers
 * read directly.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.AccountManageActivityViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.internal.ForegroundLinearLayout;

public abstract class ActivityAccountManageBinding extends ViewDataBinding {

    @Bindable
    protected AccountManageActivityViewModel mViewModel;

    @NonNull
    public final ImageView icHistoricalCorrection;
    @NonNull
    public final ImageView icScore;
    @NonNull
    public final ImageView icSingOut;
    @NonNull
    public final ImageView icThirdPart;
    @NonNull
    public final ImageView icUserAvatar;
    @NonNull
    public final ImageView icUserNickName;
    @NonNull
    public final SimpleDraweeView ivUserAvatar;
    @NonNull
    public final ForegroundLinearLayout layoutHistoricalCorrection;
    @NonNull
    public final ForegroundLinearLayout layoutNickName;
    @NonNull
    public final ForegroundLinearLayout layoutScore;
    @NonNull
    public final ForegroundLinearLayout layoutSingOut;
    @NonNull
    public final ForegroundLinearLayout layoutThirdPart;
    @NonNull
    public final ForegroundLinearLayout layoutUserAvatar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvUserNickName;

    protected ActivityAccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icHistoricalCorrection,
        ImageView icScore,
        ImageView icSingOut,
        ImageView icThirdPart,
        ImageView icUserAvatar,
        ImageView icUserNickName,
        SimpleDraweeView ivUserAvatar,
        ForegroundLinearLayout layoutHistoricalCorrection,
        ForegroundLinearLayout layoutNickName,
        ForegroundLinearLayout layoutScore,
        ForegroundLinearLayout layoutSingOut,
        ForegroundLinearLayout layoutThirdPart,
        ForegroundLinearLayout layoutUserAvatar,
        Toolbar toolbar,
        TextView tvScore,
        TextView tvUserNickName
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );

        this.icHistoricalCorrection = icHistoricalCorrection;
        this.icScore = icScore;
        this.icSingOut = icSingOut;
        this.icThirdPart = icThirdPart;
        this.icUserAvatar = icUserAvatar;
        this.icUserNickName = icUserNickName;
        this.ivUserAvatar = ivUserAvatar;
        this.layoutHistoricalCorrection = layoutHistoricalCorrection;
        this.layoutNickName = layoutNickName;
        this.layoutScore = layoutScore;
        this.layoutSingOut = layoutSingOut;
        this.layoutThirdPart = layoutThirdPart;
        this.layoutUserAvatar = layoutUserAvatar;
        this.toolbar = toolbar;
        this.tvScore = tvScore;
        this.tvUserNickName = tvUserNickName;
    }
    /**
     * Implemented by the concrete subclass, which decides whether storing the model also schedules
     * a rebind.
     */
    public abstract void setViewModel(@Nullable AccountManageActivityViewModel ViewModel);

    @Nullable
    public AccountManageActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one has been set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding
        // created for it; with attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityAccountManageBinding>inflateInternal(inflater, R.layout.activity_account_manage, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // no container layout params.
        return ViewDataBinding.<ActivityAccountManageBinding>inflateInternal(inflater, R.layout.activity_account_manage, null, false, component);
    }

    public static ActivityAccountManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAccountManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view was inflated from
        // activity_account_manage.
        return (ActivityAccountManageBinding)bind(component, view, R.layout.activity_account_manage);
    }

}
