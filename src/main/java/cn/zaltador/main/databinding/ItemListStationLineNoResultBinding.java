/*
 * Holds the bindable state for the row shown when a station line list has no results: a message
 * text and a click listener, set through abstract setters that a subclass implements. No view
 * references are exposed, because all of the row's views are bound through those variables. The
 * static inflate and bind methods create an instance for R.layout.item_list_station_line_no_result
 * or attach one to an existing view, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ItemListStationLineNoResultBinding extends ViewDataBinding {
  /**
   * Message shown in the row. It may be null.
   */
  @Bindable
  protected String mNoResultText;

  /**
   * Receives clicks from the row's clickable view. When it is null, clicks do nothing.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected ItemListStationLineNoResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public String getNoResultText() {
    return mNoResultText;
  }

  public abstract void setNoResultText(@Nullable String noResultText);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @NonNull
  public static ItemListStationLineNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent adds the row itself, and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListStationLineNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListStationLineNoResultBinding>inflateInternal(inflater, R.layout.item_list_station_line_no_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListStationLineNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListStationLineNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<ItemListStationLineNoResultBinding>inflateInternal(inflater, R.layout.item_list_station_line_no_result, null, false, component);
  }

  public static ItemListStationLineNoResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListStationLineNoResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a view tree inflated from this same layout.
    return (ItemListStationLineNoResultBinding)bind(component, view, R.layout.item_list_station_line_no_result);
  }
}
