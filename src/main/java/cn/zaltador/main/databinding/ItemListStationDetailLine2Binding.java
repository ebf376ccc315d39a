/*
 * Abstract binding for a station-detail line row with an icon, a name and a direction text,
 * holding a PlatformLine, a position and a click listener from StationDetailLineVPItemViewModel.
 * Each bindable value has an abstract setter for the subclass and a getter over its protected
 * field. The static inflate and bind overloads pass the item_list_station_detail_line_2 layout id
 * to the library. Overloads without a component use DataBindingUtil's default one.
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
import cn.zaltador.main.pojo.PlatformLine;
import cn.zaltador.main.ui.station.StationDetailLineVPItemViewModel;

public abstract class ItemListStationDetailLine2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvName;

  /**
   * Read back by getPlatformLine; the subclass sets it and passes it to the click listener.
   */
  @Bindable
  protected PlatformLine mPlatformLine;

  /**
   * Boxed, so it stays null until set and is passed on that way.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * When null, the subclass drops clicks on the row.
   */
  @Bindable
  protected StationDetailLineVPItemViewModel.OnItemClickListener mOnItemClickListener;

  /**
   * The constructor parameter order is icon, direction, name; the subclass must pass the views in
   * this order, not in the order of its slot numbers.
   */
  protected ItemListStationDetailLine2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvDirection, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDirection = tvDirection;
    this.tvName = tvName;
  }

  /**
   * The subclass marks this value dirty and requests a rebind.
   */
  public abstract void setPlatformLine(@Nullable PlatformLine platformLine);

  @Nullable
  public PlatformLine getPlatformLine() {
    return mPlatformLine;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * The listener is read when a click happens, so a later change takes effect on the next tap.
   */
  public abstract void setOnItemClickListener(
      @Nullable StationDetailLineVPItemViewModel.OnItemClickListener onItemClickListener);

  @Nullable
  public StationDetailLineVPItemViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @NonNull
  public static ItemListStationDetailLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root straight
    // away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListStationDetailLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks both the inflated layout and the binding class the library returns.
    return ViewDataBinding.<ItemListStationDetailLine2Binding>inflateInternal(inflater, R.layout.item_list_station_detail_line_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListStationDetailLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListStationDetailLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned view to a container later.
    return ViewDataBinding.<ItemListStationDetailLine2Binding>inflateInternal(inflater, R.layout.item_list_station_detail_line_2, null, false, component);
  }

  public static ItemListStationDetailLine2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListStationDetailLine2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the item_list_station_detail_line_2 layout, or the cast fails.
    return (ItemListStationDetailLine2Binding)bind(component, view, R.layout.item_list_station_detail_line_2);
  }
}
