/*
 * Typed view holder for the activity_about_us layout: inflate and bind return an instance whose
 * public final fields reference the layout's views, while the viewModel variable carries an
 * AboutUsActivityViewModel into the layout's expressions. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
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
import cn.zaltador.main.ui.mine.setting.AboutUsActivityViewModel;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final ImageView ivAppUpdate;

    @NonNull
    public final ImageView ivQRCode;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAppInfo;

    @NonNull
    public final TextView tvAppUpdate;

    @NonNull
    public final TextView tvBusinessMailbox;

    @NonNull
    public final TextView tvCompanyCopyright;

    @NonNull
    public final TextView tvIcp;

    @NonNull
    public final TextView tvJoinUs;

    @NonNull
    public final TextView tvOfficialWebsite;

    @NonNull
    public final TextView tvSaveQRCode;

    @NonNull
    public final TextView tvUserAgreement;

    @NonNull
    public final TextView tvWeChat;

    @NonNull
    public final TextView tvWeChatOfficialAccounts;

    /**
     * Kept here so getViewModel works for any subclass; subclasses assign it in setViewModel, as
     * ActivityAboutUsBindingImpl does.
     */
    @Bindable
    protected AboutUsActivityViewModel mViewModel;

    /**
     * Receives the views already located by the subclass, in this parameter order;
     * _localFieldCount is how many observable fields the subclass tracks.
     */
    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivAppIcon, ImageView ivAppUpdate, ImageView ivQRCode, Toolbar toolbar,
            TextView tvAppInfo, TextView tvAppUpdate, TextView tvBusinessMailbox,
            TextView tvCompanyCopyright, TextView tvIcp, TextView tvJoinUs,
            TextView tvOfficialWebsite, TextView tvSaveQRCode, TextView tvUserAgreement,
            TextView tvWeChat, TextView tvWeChatOfficialAccounts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppIcon = ivAppIcon;
        this.ivAppUpdate = ivAppUpdate;
        this.ivQRCode = ivQRCode;
        this.toolbar = toolbar;
        this.tvAppInfo = tvAppInfo;
        this.tvAppUpdate = tvAppUpdate;
        this.tvBusinessMailbox = tvBusinessMailbox;
        this.tvCompanyCopyright = tvCompanyCopyright;
        this.tvIcp = tvIcp;
        this.tvJoinUs = tvJoinUs;
        this.tvOfficialWebsite = tvOfficialWebsite;
        this.tvSaveQRCode = tvSaveQRCode;
        this.tvUserAgreement = tvUserAgreement;
        this.tvWeChat = tvWeChat;
        this.tvWeChatOfficialAccounts = tvWeChatOfficialAccounts;
    }

    /**
     * Implementations store the model and schedule a rebind so expressions reading it refresh;
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable AboutUsActivityViewModel viewModel);

    @Nullable
    public AboutUsActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated root is added to root; with false root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_about_us and returns it typed as this binding through
        // ViewDataBinding.inflateInternal.
        return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and attachToRoot false, forwarding the default component.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, bindingComponent);
    }

    /**
     * Binds a view already inflated from activity_about_us instead of inflating a new one.
     */
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id selects which binding class is created; the cast relies on the view having
        // come from that layout.
        return (ActivityAboutUsBinding)bind(bindingComponent, view, R.layout.activity_about_us);
    }
}
