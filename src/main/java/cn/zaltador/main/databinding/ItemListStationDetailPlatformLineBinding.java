/*
 * Holds the typed view references and bindable variables for one row of the platform line list
 * used in platform location correction. Three views are fixed at construction, and the position,
 * platform line and choose-click listener are set through abstract setters that a subclass
 * implements. The static inflate and bind methods create an instance for
 * R.layout.item_list_station_detail_platform_line or attach one to an existing view. Overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * hand the work to ViewDataBinding.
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
import cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel;

public abstract class ItemListStationDetailPlatformLineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvDetailLine;

  @NonNull
  public final TextView tvLineDriection;

  /**
   * Boxed row index. It may be null.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Source of the line name and end-station text shown in the row, and the item handed to the
   * listener when the row is chosen.
   */
  @Bindable
  protected PlatformLine mPlatformLine;

  /**
   * Receives choose clicks. When it is null, a click does nothing.
   */
  @Bindable
  protected PlatformLocationCorrectActivityViewModel.OnItemClickListener mOnItemClickListener;

  /**
   * The views arrive already looked up by the subclass, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ItemListStationDetailPlatformLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChoose, TextView tvDetailLine, TextView tvLineDriection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoose = ivChoose;
    this.tvDetailLine = tvDetailLine;
    this.tvLineDriection = tvLineDriection;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public PlatformLine getPlatformLine() {
    return mPlatformLine;
  }

  public abstract void setPlatformLine(@Nullable PlatformLine platformLine);

  @Nullable
  public PlatformLocationCorrectActivityViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setOnItemClickListener(@Nullable PlatformLocationCorrectActivityViewModel.OnItemClickListener onItemClickListener);

  @NonNull
  public static ItemListStationDetailPlatformLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent adds the row itself, and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListStationDetailPlatformLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListStationDetailPlatformLineBinding>inflateInternal(inflater, R.layout.item_list_station_detail_platform_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListStationDetailPlatformLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListStationDetailPlatformLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<ItemListStationDetailPlatformLineBinding>inflateInternal(inflater, R.layout.item_list_station_detail_platform_line, null, false, component);
  }

  public static ItemListStationDetailPlatformLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListStationDetailPlatformLineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view tree inflated from this same layout.
    return (ItemListStationDetailPlatformLineBinding)bind(component, view, R.layout.item_list_station_detail_platform_line);
  }
}
