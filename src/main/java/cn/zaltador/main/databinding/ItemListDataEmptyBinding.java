/*
 * Holds typed references to the image and message text of the item_list_data_empty layout, with
 * one bindable PromptInfo message rather than a plain String. Only the getter is implemented here;
 * the setter is abstract, so a concrete subclass decides how a PromptInfo reaches the views.
 * inflate and bind follow the same pattern as the other item bindings: inflateInternal for a new
 * tree, bind for an existing one, and the short overloads supply the default component.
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
import cn.zaltador.main.pojo.PromptInfo;

public abstract class ItemListDataEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  @Bindable
  protected PromptInfo mMsg;

  /**
   * The two views are supplied already found in the inflated tree and are kept as final fields.
   */
  protected ItemListDataEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
  }

  public abstract void setMsg(@Nullable PromptInfo msg);

  @Nullable
  public PromptInfo getMsg() {
    return mMsg;
  }

  @NonNull
  public static ItemListDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters, and attaching the view
    // is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListDataEmptyBinding>inflateInternal(inflater, R.layout.item_list_data_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the item without parent layout parameters.
    return ViewDataBinding.<ItemListDataEmptyBinding>inflateInternal(inflater, R.layout.item_list_data_empty, null, false, component);
  }

  public static ItemListDataEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListDataEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view; the cast relies on that view's layout being
    // item_list_data_empty.
    return (ItemListDataEmptyBinding)bind(component, view, R.layout.item_list_data_empty);
  }
}
