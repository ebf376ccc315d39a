/*
 * Holds typed references to the views of the item_list_collect_station layout: a divider, a star
 * icon, a station icon and a station name. It also holds three bindable variables, the item
 * position, the FavStation and the delete listener, read through getters and written through
 * abstract setters that the concrete subclass implements. Instances come from the static inflate
 * overloads, which inflate the layout through ViewDataBinding.inflateInternal, or from bind, which
 * wraps a view that is already inflated. The overloads without a component argument pass
 * DataBindingUtil's default component, so caller code normally uses only those.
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
import cn.zaltador.main.pojo.FavStation;
import cn.zaltador.main.ui.mine.CollectFragmentViewModel.OnItemDeleteClickListener;

public abstract class ItemListCollectStationBinding extends ViewDataBinding {
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final TextView tvStation;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FavStation mStation;

  @Bindable
  protected OnItemDeleteClickListener mOnItemDeleteClickListener;

  /**
   * The views arrive already located in the inflated tree, and the constructor only stores them.
   * _localFieldCount goes unchanged to ViewDataBinding, which sizes its tracking of observable
   * fields from it.
   */
  protected ItemListCollectStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerVertical, ImageView ivStar, ImageView ivStation, TextView tvStation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerVertical = dividerVertical;
    this.ivStar = ivStar;
    this.ivStation = ivStation;
    this.tvStation = tvStation;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setStation(@Nullable FavStation station);

  @Nullable
  public FavStation getStation() {
    return mStation;
  }

  public abstract void setOnItemDeleteClickListener(
      @Nullable OnItemDeleteClickListener onItemDeleteClickListener);

  @Nullable
  public OnItemDeleteClickListener getOnItemDeleteClickListener() {
    return mOnItemDeleteClickListener;
  }

  @NonNull
  public static ItemListCollectStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view to a parent itself, as a list adapter does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListCollectStationBinding>inflateInternal(inflater, R.layout.item_list_collect_station, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListCollectStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root without parent layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ItemListCollectStationBinding>inflateInternal(inflater, R.layout.item_list_collect_station, null, false, component);
  }

  public static ItemListCollectStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListCollectStationBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here. The view must come from the item_list_collect_station layout,
    // because the cast relies on the lookup for that layout id returning this binding type.
    return (ItemListCollectStationBinding)bind(component, view, R.layout.item_list_collect_station);
  }
}
