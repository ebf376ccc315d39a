/*
 * Holds the typed view references and bindable variables for one row of the station detail line
 * list. Five views are fixed at construction, and three variables (position, line and click
 * listener) are set through abstract setters that a subclass implements. The static inflate and
 * bind methods create an instance for R.layout.item_list_station_detail_line or attach one to a
 * view already inflated. Overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads, which hand the work to ViewDataBinding.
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
import cn.zaltador.main.pojo.StationDetailLine;
import cn.zaltador.main.ui.station.StationDetailActivityViewModel;

public abstract class ItemListStationDetailLineBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDetailLine;

  @NonNull
  public final TextView tvDetailLine;

  @NonNull
  public final TextView tvDetailLineTime;

  @NonNull
  public final TextView tvOneWayLine;

  /**
   * Row index handed back to the click listener together with the line. It is boxed, so it may be
   * null when no position was set.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Data item for the row. It is nullable and is passed to the listener as it is at click time.
   */
  @Bindable
  protected StationDetailLine mStationDetailLine;

  /**
   * Receiver of row clicks. When it is null, a click on the row does nothing.
   */
  @Bindable
  protected StationDetailActivityViewModel.OnItemClickListener mOnItemClickListener;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount goes to
   * ViewDataBinding unchanged, so this class does no view lookup of its own.
   */
  protected ItemListStationDetailLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView ivDetailLine, TextView tvDetailLine,
      TextView tvDetailLineTime, TextView tvOneWayLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivDetailLine = ivDetailLine;
    this.tvDetailLine = tvDetailLine;
    this.tvDetailLineTime = tvDetailLineTime;
    this.tvOneWayLine = tvOneWayLine;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public StationDetailLine getStationDetailLine() {
    return mStationDetailLine;
  }

  public abstract void setStationDetailLine(@Nullable StationDetailLine stationDetailLine);

  @Nullable
  public StationDetailActivityViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setOnItemClickListener(@Nullable StationDetailActivityViewModel.OnItemClickListener onItemClickListener);

  @NonNull
  public static ItemListStationDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a parent such as a RecyclerView adds the row itself, and root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListStationDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListStationDetailLineBinding>inflateInternal(inflater, R.layout.item_list_station_detail_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListStationDetailLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListStationDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached to anything.
    return ViewDataBinding.<ItemListStationDetailLineBinding>inflateInternal(inflater, R.layout.item_list_station_detail_line, null, false, component);
  }

  public static ItemListStationDetailLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListStationDetailLineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view tree inflated from this same layout, so that
    // the returned binding can be cast to this type.
    return (ItemListStationDetailLineBinding)bind(component, view, R.layout.item_list_station_detail_line);
  }
}
