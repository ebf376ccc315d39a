/*
 * Holds typed references to five views of the view_custom_plan layout: a vertical divider, start
 * and end images, and name and place text views. The constructor stores them once. The static
 * inflate methods create a new tree and its binding through ViewDataBinding.inflateInternal, and
 * bind attaches to a tree inflated elsewhere. Each plain overload passes DataBindingUtil's default
 * component to its deprecated twin.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ViewCustomPlanBinding extends ViewDataBinding {
  /**
   * Typed as View, so any view class the layout uses for the divider can fill it.
   */
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  /**
   * Arguments follow field-name order, not order in the layout, so the subclass must pass its
   * slots in this order.
   */
  protected ViewCustomPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerVertical, ImageView ivEnd, ImageView ivStart, TextView tvName, TextView tvPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerVertical = dividerVertical;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
  }

  @NonNull
  public static ViewCustomPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root receives the new
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_custom_plan and returns the binding created for it.
    return ViewDataBinding.<ViewCustomPlanBinding>inflateInternal(inflater, R.layout.view_custom_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCustomPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCustomPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached to any hierarchy.
    return ViewDataBinding.<ViewCustomPlanBinding>inflateInternal(inflater, R.layout.view_custom_plan, null, false, component);
  }

  public static ViewCustomPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCustomPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view tree of this layout that is already inflated; the layout id
    // makes the cast hold.
    return (ViewCustomPlanBinding)bind(component, view, R.layout.view_custom_plan);
  }
}
