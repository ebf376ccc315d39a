/*
 * Gives typed access to six views of the view_panel_adjustment layout: an image, title, content,
 * date and not-remind text views, and a RoundedFrameLayout container. The constructor stores each
 * view once in a final field. The inflate overloads create a new tree and its binding for
 * R.layout.view_panel_adjustment, and bind wraps a tree that was inflated elsewhere. The plain
 * overloads pass DataBindingUtil's default component to the deprecated ones.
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
import cn.galrera.android.project.base.common.view.RoundedFrameLayout;

public abstract class ViewPanelAdjustmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdjustment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNotRemind;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as RoundedFrameLayout, so the view in the layout with this binding must be that class
   * or a subclass.
   */
  @NonNull
  public final RoundedFrameLayout vgADContainer;

  /**
   * The views arrive in field-name order; a subclass must pass them in exactly this sequence,
   * since the parameters of the same type can't be told apart by the compiler.
   */
  protected ViewPanelAdjustmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdjustment, TextView tvContent, TextView tvDate, TextView tvNotRemind,
      TextView tvTitle, RoundedFrameLayout vgADContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdjustment = ivAdjustment;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNotRemind = tvNotRemind;
    this.tvTitle = tvTitle;
    this.vgADContainer = vgADContainer;
  }

  @NonNull
  public static ViewPanelAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether root receives the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPanelAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding made for it.
    return ViewDataBinding.<ViewPanelAdjustmentBinding>inflateInternal(inflater, R.layout.view_panel_adjustment, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPanelAdjustmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPanelAdjustmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated without a parent, so it is returned detached.
    return ViewDataBinding.<ViewPanelAdjustmentBinding>inflateInternal(inflater, R.layout.view_panel_adjustment, null, false, component);
  }

  public static ViewPanelAdjustmentBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPanelAdjustmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for this layout on an existing view; the layout id ensures
    // the cast matches.
    return (ViewPanelAdjustmentBinding)bind(component, view, R.layout.view_panel_adjustment);
  }
}
