/*
 * Declares the binding for the nearby-station list row. It exposes the row's icon, car flow
 * layout, distance view and name view as final fields. It also holds three bindable variables: the
 * station, its position and a click listener, which a subclass writes through the abstract setters
 * and the getters read back. Every static inflate or bind overload ends in the library's
 * inflateInternal or bind with the item_list_nearby_station layout, so callers get the concrete
 * subclass without naming it. Overloads without a component pass the default binding component,
 * and the ones that take a component are deprecated.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.ClickImageView;
import cn.zaltador.main.pojo.NearbyStation;
import cn.zaltador.main.ui.nearby.NearbyViewModel;

import com.nex3z.flowlayout.FlowLayout;

public abstract class ItemListNearbyStationBinding extends ViewDataBinding {
  @NonNull
  public final ClickImageView ivIcon;

  @NonNull
  public final FlowLayout layoutCar;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  /**
   * The station this row shows, set through the subclass's setNearbyStation; it stays null until
   * then.
   */
  @Bindable
  protected NearbyStation mNearbyStation;

  /**
   * A boxed Integer, so it may be null until set; the row's click handler forwards it unchanged.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected NearbyViewModel.OnItemClickListener mOnItemClickListener;

  /**
   * The views arrive in alphabetical order of field name, not layout order, and two share the
   * TextView type. Swapping tvDistance and tvName would still compile but would bind the wrong
   * views.
   */
  protected ItemListNearbyStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickImageView ivIcon, FlowLayout layoutCar, TextView tvDistance, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.layoutCar = layoutCar;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  public abstract void setNearbyStation(@Nullable NearbyStation nearbyStation);

  @Nullable
  public NearbyStation getNearbyStation() {
    return mNearbyStation;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setOnItemClickListener(@Nullable NearbyViewModel.OnItemClickListener onItemClickListener);

  @Nullable
  public NearbyViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @NonNull
  public static ItemListNearbyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the row is sized against root but not added to it, as
    // LayoutInflater defines.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNearbyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListNearbyStationBinding>inflateInternal(inflater, R.layout.item_list_nearby_station, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListNearbyStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNearbyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the row is built detached and takes no layout params from a
    // parent.
    return ViewDataBinding.<ItemListNearbyStationBinding>inflateInternal(inflater, R.layout.item_list_nearby_station, null, false, component);
  }

  @NonNull
  public static ItemListNearbyStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNearbyStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_list_nearby_station, because the library
    // picks the binding by that layout id.
    return (ItemListNearbyStationBinding)bind(component, view, R.layout.item_list_nearby_station);
  }
}
