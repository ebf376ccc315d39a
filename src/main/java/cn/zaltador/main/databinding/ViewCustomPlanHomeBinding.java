/*
 * Gives typed access to the view_custom_plan_home layout: start and end ClickImageView widgets,
 * plus address and name text views. Every inflate overload and bind ends in ViewDataBinding with
 * this layout resource. The constructor keeps the four views that the subclass found, and the
 * final fields keep those same references afterwards.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.ClickImageView;

public abstract class ViewCustomPlanHomeBinding extends ViewDataBinding {
  /**
   * ClickImageView is a class from this app, so the view found for iv_End must be that type or a
   * subclass, or the cast in the subclass throws ClassCastException.
   */
  @NonNull
  public final ClickImageView ivEnd;

  @NonNull
  public final ClickImageView ivStart;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes the views in this parameter order, which is not their order in the layout.
   */
  protected ViewCustomPlanHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickImageView ivEnd, ClickImageView ivStart, TextView tvAddress, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @NonNull
  public static ViewCustomPlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomPlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_custom_plan_home and builds its binding; root only takes the
    // tree when attachToRoot is true.
    return ViewDataBinding.<ViewCustomPlanHomeBinding>inflateInternal(inflater, R.layout.view_custom_plan_home, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomPlanHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomPlanHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller has to attach the returned root view itself.
    return ViewDataBinding.<ViewCustomPlanHomeBinding>inflateInternal(inflater, R.layout.view_custom_plan_home, null, false, component);
  }

  public static ViewCustomPlanHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomPlanHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree of this layout that was inflated elsewhere; the layout id chosen here makes the
    // cast valid.
    return (ViewCustomPlanHomeBinding)bind(component, view, R.layout.view_custom_plan_home);
  }
}
