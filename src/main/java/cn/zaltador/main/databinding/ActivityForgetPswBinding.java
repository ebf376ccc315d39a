/*
 * Holds non-null references to the activity_forget_psw layout's two buttons, three text inputs
 * with their wrapping layouts, toolbar and text view, plus a bindable view model that a subclass
 * fills through setViewModel. Callers get an instance by inflating that layout or by binding an
 * already inflated root view. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated sibling. As a result, every path ends in ViewDataBinding's
 * inflateInternal or bind with this layout id. The views are handed in by the subclass
 * constructor, in the same order as the fields they fill.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.sign.ForgetPswActivityViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityForgetPswBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnResetStep;

  @NonNull
  public final TextInputEditText etAuthCode;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout tilAuthCode;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAuthCodeSignin;

  /**
   * Null until setViewModel is called; getViewModel returns it as is, and the subclass reads it on
   * every rebind.
   */
  @Bindable
  protected ForgetPswActivityViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass can watch at once; the view
   * arguments must follow the field order exactly.
   */
  protected ActivityForgetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGetCode, Button btnResetStep, TextInputEditText etAuthCode,
      TextInputEditText etPassword, TextInputEditText etPhone, TextInputLayout tilAuthCode,
      TextInputLayout tilPassword, TextInputLayout tilPhone, Toolbar toolbar,
      TextView tvAuthCodeSignin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnResetStep = btnResetStep;
    this.etAuthCode = etAuthCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tilAuthCode = tilAuthCode;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
    this.tvAuthCodeSignin = tvAuthCodeSignin;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ForgetPswActivityViewModel viewModel);

  @Nullable
  public ForgetPswActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPswBinding>inflateInternal(inflater, R.layout.activity_forget_psw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityForgetPswBinding>inflateInternal(inflater, R.layout.activity_forget_psw, null, false, component);
  }

  @NonNull
  public static ActivityForgetPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPswBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, so view should be the root
    // of an inflated activity_forget_psw layout.
    return (ActivityForgetPswBinding)bind(component, view, R.layout.activity_forget_psw);
  }
}
