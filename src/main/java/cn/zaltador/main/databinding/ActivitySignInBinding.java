/*
 * Gives typed access to the views of the activity_sign_in layout and carries its
 * SignInActivityViewModel variable. The static inflate and bind methods pass the activity_sign_in
 * layout id to ViewDataBinding, which builds the concrete subclass and hands each of the 26 views
 * to the protected constructor. The fields cover phone, password and code inputs with their
 * TextInputLayout wrappers, sign-in and code buttons, a ViewSwitcher, a checkbox with its label,
 * and rows for other sign-in options; callers read them directly and set the model through
 * setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.ui.sign.SignInActivityViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnChangeSignInWay;

  @NonNull
  public final Button btnForgetPsw;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final LinearLayoutCompat btnQQ;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final LinearLayoutCompat btnWechat;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView checkboxTv;

  @NonNull
  public final LinearLayout containerSigninWay;

  /**
   * Each TextInputEditText field has a matching TextInputLayout field below, such as etPhone with
   * tilPhone, so input text and wrapper state are reached through separate fields.
   */
  @NonNull
  public final TextInputEditText etAuthCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final ImageView iv8684;

  @NonNull
  public final ImageView ivChangeSignInWay;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final TextInputLayout tilAuthCode;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChangeSignInWay;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWelcome;

  /**
   * A ViewSwitcher shows one of its children at a time, so code that toggles it changes which
   * child is visible rather than adding or removing views.
   */
  @NonNull
  public final ViewSwitcher vsPassword;

  /**
   * Stays null until setViewModel stores a model, which is why getViewModel is nullable.
   */
  @Bindable
  protected SignInActivityViewModel mViewModel;

  /**
   * Takes the 26 views in alphabetical field order and assigns each once to its final field, so
   * the fields keep referring to this one inflated layout; _localFieldCount is handed to
   * ViewDataBinding to size its tracking of observable fields.
   */
  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnChangeSignInWay, Button btnForgetPsw, Button btnGetCode,
      LinearLayoutCompat btnQQ, Button btnSignIn, LinearLayoutCompat btnWechat, CheckBox checkbox,
      TextView checkboxTv, LinearLayout containerSigninWay, TextInputEditText etAuthCode,
      TextInputEditText etPassword, TextInputEditText etPhone, ImageView iv8684,
      ImageView ivChangeSignInWay, ImageView ivQQ, ImageView ivWeChat, TextInputLayout tilAuthCode,
      TextInputLayout tilPassword, TextInputLayout tilPhone, Toolbar toolbar,
      TextView tvChangeSignInWay, TextView tvPrivacyPolicy, TextView tvQQ, TextView tvWechat,
      TextView tvWelcome, ViewSwitcher vsPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeSignInWay = btnChangeSignInWay;
    this.btnForgetPsw = btnForgetPsw;
    this.btnGetCode = btnGetCode;
    this.btnQQ = btnQQ;
    this.btnSignIn = btnSignIn;
    this.btnWechat = btnWechat;
    this.checkbox = checkbox;
    this.checkboxTv = checkboxTv;
    this.containerSigninWay = containerSigninWay;
    this.etAuthCode = etAuthCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.iv8684 = iv8684;
    this.ivChangeSignInWay = ivChangeSignInWay;
    this.ivQQ = ivQQ;
    this.ivWeChat = ivWeChat;
    this.tilAuthCode = tilAuthCode;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.tvChangeSignInWay = tvChangeSignInWay;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvQQ = tvQQ;
    this.tvWechat = tvWechat;
    this.tvWelcome = tvWelcome;
    this.vsPassword = vsPassword;
  }

  /**
   * Abstract so that the subclass decides what storing a new model does to the views.
   */
  public abstract void setViewModel(@Nullable SignInActivityViewModel viewModel);

  @Nullable
  public SignInActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set for the
    // process, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the inflated views take layout parameters from it and, when
    // attachToRoot is true, are added to it as children.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, cn.zaltador.main.R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and false leaves the views detached, without layout parameters
    // from any container.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, cn.zaltador.main.R.layout.activity_sign_in, null, false, component);
  }

  public static ActivitySignInBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build, so the view should be the root
    // of an activity_sign_in layout for the cast to this type to hold.
    return (ActivitySignInBinding)bind(component, view, cn.zaltador.main.R.layout.activity_sign_in);
  }
}
