/*
 * Gives typed access to the views of the item_list_line_station_correction layout (two image views
 * and two text views) and holds one bound variable, a LineDetailStation, with no click listener
 * variable. The static inflate and bind methods pass the layout resource and a binding component
 * to ViewDataBinding, which inflates or wraps the tree and returns the concrete subclass.
 * setLineDetailStation is left to that subclass, and the getter here returns the protected field.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.LineDetailStation;

public abstract class ItemListLineStationCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCorrection;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  /**
   * Null until a value is set; getLineDetailStation returns it unchanged.
   */
  @Bindable
  protected LineDetailStation mLineDetailStation;

  /**
   * Stores views already located by the subclass in final fields, so they stay fixed for the life
   * of the binding.
   */
  protected ItemListLineStationCorrectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCorrection, ImageView ivMove, TextView tvIndex,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCorrection = ivCorrection;
    this.ivMove = ivMove;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  public abstract void setLineDetailStation(@Nullable LineDetailStation lineDetailStation);

  @Nullable
  public LineDetailStation getLineDetailStation() {
    return mLineDetailStation;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ItemListLineStationCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineStationCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListLineStationCorrectionBinding>inflateInternal(inflater, R.layout.item_list_line_station_correction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineStationCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so nothing is attached; component is passed straight through.
   */
  @NonNull
  @Deprecated
  public static ItemListLineStationCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListLineStationCorrectionBinding>inflateInternal(inflater, R.layout.item_list_line_station_correction, null, false, component);
  }

  public static ItemListLineStationCorrectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an item_list_line_station_correction tree.
   */
  @Deprecated
  public static ItemListLineStationCorrectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListLineStationCorrectionBinding)bind(component, view, R.layout.item_list_line_station_correction);
  }
}
