/*
 * Exposes the user API test layout's views that carry ids as public final fields: four buttons,
 * four TextInputEditText inputs and the four TextInputLayout wrappers around them. It also holds a
 * bindable UserApiTestViewModel that a concrete subclass is left to apply through setViewModel.
 * The inflate overloads build a new view tree from R.layout.activity_test_userapi. The bind
 * overloads wrap a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default component to the matching overload that takes one.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.test.UserApiTestViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityTestUserapiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheckPhone;

  @NonNull
  public final Button btnCheckUserName;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextInputEditText etCheckPhone;

  @NonNull
  public final TextInputEditText etCheckUserName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout tilCheckPhpne;

  @NonNull
  public final TextInputLayout tilCheckUserName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @Bindable
  protected UserApiTestViewModel mViewModel;

  /**
   * A subclass must pass the views in exactly this parameter order, since each is stored straight
   * into the field of the same name with no check.
   */
  protected ActivityTestUserapiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCheckPhone, Button btnCheckUserName, Button btnLogin, Button btnLogout,
      TextInputEditText etCheckPhone, TextInputEditText etCheckUserName,
      TextInputEditText etPassword, TextInputEditText etPhone, TextInputLayout tilCheckPhpne,
      TextInputLayout tilCheckUserName, TextInputLayout tilPassword, TextInputLayout tilPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckPhone = btnCheckPhone;
    this.btnCheckUserName = btnCheckUserName;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.etCheckPhone = etCheckPhone;
    this.etCheckUserName = etCheckUserName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tilCheckPhpne = tilCheckPhpne;
    this.tilCheckUserName = tilCheckUserName;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
  }

  /**
   * Left to the subclass, which must both store the model and arrange for the views to be rebound.
   */
  public abstract void setViewModel(@Nullable UserApiTestViewModel viewModel);

  @Nullable
  public UserApiTestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTestUserapiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the deprecated one build the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestUserapiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is placed under root but attached only when attachToRoot is true; either way the
    // returned binding owns the new views.
    return ViewDataBinding.<ActivityTestUserapiBinding>inflateInternal(inflater, R.layout.activity_test_userapi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestUserapiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestUserapiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and no attach give a detached tree, and the caller must add getRoot() to a
    // parent itself.
    return ViewDataBinding.<ActivityTestUserapiBinding>inflateInternal(inflater, R.layout.activity_test_userapi, null, false, component);
  }

  public static ActivityTestUserapiBinding bind(@NonNull View view) {
    // Delegates to the overload below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestUserapiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_test_userapi; a view from another
    // layout does not yield this binding type.
    return (ActivityTestUserapiBinding)bind(component, view, R.layout.activity_test_userapi);
  }
}
