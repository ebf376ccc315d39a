/*
 * Declares the abstract binding for the empty-state item of the offline data list, which holds an
 * image, a message TextView and one bindable message string. Instances come from the static
 * inflate or bind methods, which look up the binding for this layout's id. setMsg is left to the
 * subclass, and getMsg returns the value it last stored.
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

public abstract class ItemListOfflineDataEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Null until setMsg is called; the subclass copies it into tvMsg on the next binding pass.
   */
  @Bindable
  protected String mMsg;

  protected ItemListOfflineDataEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
  }

  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  @NonNull
  public static ItemListOfflineDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever the app registered with DataBindingUtil, and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ItemListOfflineDataEmptyBinding>inflateInternal(inflater, R.layout.item_list_offline_data_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListOfflineDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListOfflineDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container.
    return ViewDataBinding.<ItemListOfflineDataEmptyBinding>inflateInternal(inflater, R.layout.item_list_offline_data_empty, null, false, component);
  }

  public static ItemListOfflineDataEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListOfflineDataEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from item_list_offline_data_empty, choosing
    // the binding class by that layout id.
    return (ItemListOfflineDataEmptyBinding)bind(component, view, R.layout.item_list_offline_data_empty);
  }
}
