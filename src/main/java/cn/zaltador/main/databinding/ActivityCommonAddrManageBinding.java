/*
 * Defines the typed binding for the activity_common_addr_manage layout. It holds final references
 * to the toolbar, the tips text and the address container, plus a bindable view-model slot.
 * Callers get an instance through inflate or bind, which rely on ViewDataBinding to build the
 * concrete subclass, and then attach a CommonAddrManageActivityViewModel with setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.CommonAddrManageActivityViewModel;

public abstract class ActivityCommonAddrManageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCommonAddr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTips;

  /**
   * Only the subclass's setViewModel writes this. It stays null until a view model is attached, so
   * getViewModel can return null.
   */
  @Bindable
  protected CommonAddrManageActivityViewModel mViewModel;

  /**
   * Receives views the subclass has already located. The superclass keeps the binding component,
   * the root and the count of watched observables, which the subclass passes as zero.
   */
  protected ActivityCommonAddrManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCommonAddr, Toolbar toolbar, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCommonAddr = layoutCommonAddr;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  public abstract void setViewModel(@Nullable CommonAddrManageActivityViewModel viewModel);

  @Nullable
  public CommonAddrManageActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommonAddrManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent installed, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonAddrManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonAddrManageBinding>inflateInternal(inflater, R.layout.activity_common_addr_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonAddrManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonAddrManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityCommonAddrManageBinding>inflateInternal(inflater, R.layout.activity_common_addr_manage, null, false, component);
  }

  @NonNull
  public static ActivityCommonAddrManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonAddrManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_common_addr_manage layout for this lookup
    // to yield this binding type.
    return (ActivityCommonAddrManageBinding)bind(component, view, R.layout.activity_common_addr_manage);
  }
}
