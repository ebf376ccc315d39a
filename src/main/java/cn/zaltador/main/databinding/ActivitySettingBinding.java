/*
 * Gives typed access to the views of the activity_setting layout and carries its
 * SettingActivityViewModel variable. Inflating or binding goes through ViewDataBinding with the
 * activity_setting layout id, which yields the concrete subclass; its constructor fills one final
 * field per view. Of the eleven view fields, nine are ForegroundLinearLayout rows, alongside one
 * Toolbar and one TextView, and callers use them directly while the model is stored through the
 * subclass's setViewModel.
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

import cn.zaltador.main.ui.mine.setting.SettingActivityViewModel;

import com.google.android.material.internal.ForegroundLinearLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ForegroundLinearLayout btnAboutUs;

  @NonNull
  public final ForegroundLinearLayout btnAccountSafe;

  @NonNull
  public final ForegroundLinearLayout btnCleanCache;

  @NonNull
  public final ForegroundLinearLayout btnFeedback;

  @NonNull
  public final ForegroundLinearLayout btnPrivacyAgreement;

  @NonNull
  public final ForegroundLinearLayout btnScore;

  @NonNull
  public final ForegroundLinearLayout btnSignOut;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The one TextView among the fields; every other field except toolbar is a
   * ForegroundLinearLayout.
   */
  @NonNull
  public final TextView tvCache;

  @NonNull
  public final ForegroundLinearLayout vgPersonalList;

  @NonNull
  public final ForegroundLinearLayout vgSdkList;

  /**
   * Null until setViewModel stores a model, so getViewModel may return null.
   */
  @Bindable
  protected SettingActivityViewModel mViewModel;

  /**
   * Stores each of the eleven views into its final field in parameter order, which is alphabetical
   * by field name rather than by position in the layout; _localFieldCount goes to ViewDataBinding
   * to size its tracking of observable fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ForegroundLinearLayout btnAboutUs, ForegroundLinearLayout btnAccountSafe,
      ForegroundLinearLayout btnCleanCache, ForegroundLinearLayout btnFeedback,
      ForegroundLinearLayout btnPrivacyAgreement, ForegroundLinearLayout btnScore,
      ForegroundLinearLayout btnSignOut, Toolbar toolbar, TextView tvCache,
      ForegroundLinearLayout vgPersonalList, ForegroundLinearLayout vgSdkList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAboutUs = btnAboutUs;
    this.btnAccountSafe = btnAccountSafe;
    this.btnCleanCache = btnCleanCache;
    this.btnFeedback = btnFeedback;
    this.btnPrivacyAgreement = btnPrivacyAgreement;
    this.btnScore = btnScore;
    this.btnSignOut = btnSignOut;
    this.toolbar = toolbar;
    this.tvCache = tvCache;
    this.vgPersonalList = vgPersonalList;
    this.vgSdkList = vgSdkList;
  }

  /**
   * Left to the subclass, which decides whether storing a new model also updates or rebinds the
   * views.
   */
  public abstract void setViewModel(@Nullable SettingActivityViewModel viewModel);

  @Nullable
  public SettingActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was set for the process, and
    // delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the inflated views their layout parameters and, when attachToRoot is
    // true, becomes their parent as well.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, cn.zaltador.main.R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the views are created detached and with no container layout
    // parameters.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, cn.zaltador.main.R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding builds, so the view should be the root
    // of an activity_setting layout for the cast to hold.
    return (ActivitySettingBinding)bind(component, view, cn.zaltador.main.R.layout.activity_setting);
  }
}
