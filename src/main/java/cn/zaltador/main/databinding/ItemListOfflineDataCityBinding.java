/*
 * Declares the binding for the offline-data city row. It exposes the download button, the row
 * container, the city name and two downloaded-status text views. It also holds three bindable
 * variables: the City, its position and a download listener, which a subclass sets through
 * abstract setters and the getters read back. All static inflate and bind overloads end in the
 * library's inflateInternal or bind with item_list_offline_data_city. Those without a component
 * use the default one, and the others are deprecated.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public abstract class ItemListOfflineDataCityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDownload;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvIsDownloadedOfflineData;

  @NonNull
  public final TextView tvIsDownloadedOfflineMap;

  /**
   * The city shown in this row; null until setCity is called.
   */
  @Bindable
  protected City mCity;

  /**
   * A boxed position that stays null until set, so readers must handle null before unboxing.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Listener type nested in OfflineDataManageActivityViewModel; it may be null.
   */
  @Bindable
  protected OfflineDataManageActivityViewModel.OnDownloadClickListener mOnDownloadClickListener;

  /**
   * The five views arrive in alphabetical order of field name, not layout order. Three of them are
   * TextViews, so passing them in the wrong order would compile but would bind the wrong views.
   */
  protected ItemListOfflineDataCityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDownload, ConstraintLayout layoutRoot, TextView tvCityName,
      TextView tvIsDownloadedOfflineData, TextView tvIsDownloadedOfflineMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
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

  public abstract void setOnDownloadClickListener(
      @Nullable OfflineDataManageActivityViewModel.OnDownloadClickListener onDownloadClickListener);

  @Nullable
  public OfflineDataManageActivityViewModel.OnDownloadClickListener getOnDownloadClickListener() {
    return mOnDownloadClickListener;
  }

  @NonNull
  public static ItemListOfflineDataCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) sizes the row against parent without adding it to
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListOfflineDataCityBinding>inflateInternal(inflater, R.layout.item_list_offline_data_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListOfflineDataCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attach false, so the row is built on its own and takes no parent layout
    // params.
    return ViewDataBinding.<ItemListOfflineDataCityBinding>inflateInternal(inflater, R.layout.item_list_offline_data_city, null, false, component);
  }

  @NonNull
  public static ItemListOfflineDataCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view already inflated from item_list_offline_data_city, because the cast
    // depends on that layout's binding.
    return (ItemListOfflineDataCityBinding)bind(component, view, R.layout.item_list_offline_data_city);
  }
}
