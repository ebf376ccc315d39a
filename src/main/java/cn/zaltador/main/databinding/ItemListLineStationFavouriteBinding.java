/*
 * Declares the typed handle for the favourite row layout. It holds three public view references, a
 * bindable Favourite, and static entry points that either inflate the layout or attach to an
 * existing view. Every entry point ends in inflateInternal or bind with the same layout resource,
 * so the object returned is whatever subclass the binding registry maps to that layout.
 * setFavourite is left to that subclass.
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
import cn.zaltador.main.common.widget.ClickImageView;
import cn.zaltador.main.pojo.Favourite;

public abstract class ItemListLineStationFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final ClickImageView ivMore;

  @NonNull
  public final TextView tvFavourite;

  /**
   * Held here so that getFavourite can return it. Only a subclass assigns it, through its
   * setFavourite.
   */
  @Bindable
  protected Favourite mFavourite;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields to track. The
   * three views are stored exactly as the subclass resolved them.
   */
  protected ItemListLineStationFavouriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFavourite, ClickImageView ivMore, TextView tvFavourite) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavourite = ivFavourite;
    this.ivMore = ivMore;
    this.tvFavourite = tvFavourite;
  }

  public abstract void setFavourite(@Nullable Favourite favourite);

  @Nullable
  public Favourite getFavourite() {
    return mFavourite;
  }

  @NonNull
  public static ItemListLineStationFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which stays null unless one was set
    // there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineStationFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated row is not
    // added to it. With true, the row is added straight away.
    return ViewDataBinding.<ItemListLineStationFavouriteBinding>inflateInternal(inflater, R.layout.item_list_line_station_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineStationFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineStationFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ItemListLineStationFavouriteBinding>inflateInternal(inflater, R.layout.item_list_line_station_favourite, null, false, component);
  }

  public static ItemListLineStationFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListLineStationFavouriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout-keyed lookup result is cast to this type, so view is expected to be the root of
    // item_list_line_station_favourite.
    return (ItemListLineStationFavouriteBinding)bind(component, view, R.layout.item_list_line_station_favourite);
  }
}
