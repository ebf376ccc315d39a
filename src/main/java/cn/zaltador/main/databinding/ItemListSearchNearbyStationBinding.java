/*
 * Declares the typed binding for the item_list_search_nearby_station row. It exposes an icon
 * ImageView and name and distance TextViews, and holds three bindable values: a NearbyStation, a
 * nullable Integer position and a NearbyViewModel.OnItemClickListener. The setters are abstract,
 * so the subclass decides what a change triggers, and the getters return the stored fields as last
 * set. Every static inflate and bind overload resolves to
 * R.layout.item_list_search_nearby_station, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
import cn.zaltador.main.pojo.NearbyStation;
import cn.zaltador.main.ui.nearby.NearbyViewModel;

public abstract class ItemListSearchNearbyStationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvName;

  /**
   * The implementation stores this reference as given, so a tap reports the station object as it
   * is when the tap happens.
   */
  @Bindable
  protected NearbyStation mNearbyStation;

  /**
   * Boxed, so it can be null; the implementation hands it to the listener exactly as stored.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected NearbyViewModel.OnItemClickListener mOnItemClickListener;

  /**
   * The views are passed in the order icon, distance, name, which the subclass must match when it
   * picks them out of its bindings array.
   */
  protected ItemListSearchNearbyStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvDistance, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvDistance = tvDistance;
    this.tvName = tvName;
  }

  /**
   * Abstract, so that setting a value goes through the subclass's dirty-bit and rebind logic.
   */
  public abstract void setNearbyStation(@Nullable NearbyStation nearbyStation);

  public abstract void setPosition(@Nullable Integer position);

  public abstract void setOnItemClickListener(@Nullable NearbyViewModel.OnItemClickListener onItemClickListener);

  @Nullable
  public NearbyStation getNearbyStation() {
    return mNearbyStation;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public NearbyViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the row.
   */
  @NonNull
  public static ItemListSearchNearbyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemListSearchNearbyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemListSearchNearbyStationBinding)ViewDataBinding.<ItemListSearchNearbyStationBinding>inflateInternal(inflater, R.layout.item_list_search_nearby_station, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemListSearchNearbyStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSearchNearbyStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemListSearchNearbyStationBinding)ViewDataBinding.<ItemListSearchNearbyStationBinding>inflateInternal(inflater, R.layout.item_list_search_nearby_station, null, false, component);
  }

  /**
   * Wraps an existing view that was inflated from the station layout.
   */
  public static ItemListSearchNearbyStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListSearchNearbyStationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListSearchNearbyStationBinding)bind(component, view, R.layout.item_list_search_nearby_station);
  }
}
