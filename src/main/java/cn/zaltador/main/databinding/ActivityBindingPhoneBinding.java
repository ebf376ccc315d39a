/*
 * Declares the seven view fields, the bindable view model and the inflate and bind factories for
 * the phone-binding layout. Each factory passes the layout id to ViewDataBinding's helpers, which
 * return the matching concrete binding. That subclass implements setViewModel and the rebind
 * logic. The views are final and are set once in the constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ActivityBindingPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBinding;

  @NonNull
  public final android.widget.Button btnGetCode;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etAuthCode;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText etPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilAuthCode;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tilPhone;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel mViewModel;

  protected ActivityBindingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnBinding,
      android.widget.Button btnGetCode,
      com.google.android.material.textfield.TextInputEditText etAuthCode,
      com.google.android.material.textfield.TextInputEditText etPhone,
      com.google.android.material.textfield.TextInputLayout tilAuthCode,
      com.google.android.material.textfield.TextInputLayout tilPhone,
      androidx.appcompat.widget.Toolbar toolbar) {
    // _localFieldCount is the number of observable slots that the concrete binding registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBinding = btnBinding;
    this.btnGetCode = btnGetCode;
    this.etAuthCode = etAuthCode;
    this.etPhone = etPhone;
    this.tilAuthCode = tilAuthCode;
    this.tilPhone = tilPhone;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(
      @Nullable cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel viewModel);

  @Nullable
  public cn.zaltador.main.ui.sign.BindingPhoneActivityViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's app-wide default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; when it is false, root only
    // supplies the layout params.
    return androidx.databinding.ViewDataBinding.<ActivityBindingPhoneBinding>inflateInternal(inflater, R.layout.activity_binding_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return androidx.databinding.ViewDataBinding.<ActivityBindingPhoneBinding>inflateInternal(inflater, R.layout.activity_binding_phone, null, false, component);
  }

  @NonNull
  public static ActivityBindingPhoneBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBindingPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, with the layout id selecting the matching binding.
    return (ActivityBindingPhoneBinding)bind(component, view, R.layout.activity_binding_phone);
  }
}
