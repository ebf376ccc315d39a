/*
 * Declares the typed view fields, the bindable variables and the static factories for the row of a
 * city whose data is already downloaded. The variable setters are left to the subclass. Callers
 * get an instance with inflate, or attach one to an already inflated view with bind, and then set
 * the city, position and operate-click listener. The getters return the values those setters last
 * stored.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.City;
import cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel;

public abstract class ItemListOfflineDataDownloadedBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnOperate;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvIsDownloadedOfflineData;

  @NonNull
  public final TextView tvIsDownloadedOfflineMap;

  /**
   * Written by the subclass setters and read both during binding and when the row is tapped. It is
   * null until setCity is called.
   */
  @Bindable
  protected City mCity;

  @Bindable
  protected Integer mPosition;

  /**
   * Receives the city, the position and the tapped view when the row is clicked. While it is null,
   * taps are ignored.
   */
  @Bindable
  protected OfflineDataManageActivityViewModel.OnOperateClickListener mOnOperateClickListener;

  /**
   * The subclass passes these views after casting them out of the array that mapBindings filled.
   * It passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  protected ItemListOfflineDataDownloadedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnOperate, ImageView ivUpdate,
      ConstraintLayout layoutRoot, TextView tvCityName, TextView tvIsDownloadedOfflineData,
      TextView tvIsDownloadedOfflineMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperate = btnOperate;
    this.ivUpdate = ivUpdate;
    this.layoutRoot = layoutRoot;
    this.tvCityName = tvCityName;
    this.tvIsDownloadedOfflineData = tvIsDownloadedOfflineData;
    this.tvIsDownloadedOfflineMap = tvIsDownloadedOfflineMap;
  }

  public abstract void setCity(@Nullable City city);

  @Nullable
  public City getCity() {
    return mCity;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setOnOperateClickListener(
      @Nullable OfflineDataManageActivityViewModel.OnOperateClickListener onOperateClickListener);

  @Nullable
  public OfflineDataManageActivityViewModel.OnOperateClickListener getOnOperateClickListener() {
    return mOnOperateClickListener;
  }

  @NonNull
  public static ItemListOfflineDataDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set for the app, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; otherwise root only supplies
    // layout parameters. The layout id tells the library which binding class to build.
    return ViewDataBinding.<ItemListOfflineDataDownloadedBinding>inflateInternal(inflater, R.layout.item_list_offline_data_downloaded, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListOfflineDataDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload inflates with no parent, so it suits views that are added to a
    // container later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataDownloadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, the root view gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ItemListOfflineDataDownloadedBinding>inflateInternal(inflater, R.layout.item_list_offline_data_downloaded, null, false, component);
  }

  public static ItemListOfflineDataDownloadedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListOfflineDataDownloadedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout, using the layout
    // id to choose the binding class.
    return (ItemListOfflineDataDownloadedBinding)bind(component, view, R.layout.item_list_offline_data_downloaded);
  }
}
