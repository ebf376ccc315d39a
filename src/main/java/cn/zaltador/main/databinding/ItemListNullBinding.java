/*
 * Declares the binding for the empty-list row layout. The layout has no named views and no
 * variables, so the class only passes its constructor arguments to ViewDataBinding. Its static
 * inflate and bind overloads all end in the library's inflateInternal or bind with item_list_null.
 * The overloads without a component supply the default binding component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ItemListNullBinding extends ViewDataBinding {
  /**
   * With no views or variables of its own, only the local field count is passed up.
   */
  protected ItemListNullBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemListNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListNullBinding>inflateInternal(inflater, R.layout.item_list_null, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row is created on its own.
    return ViewDataBinding.<ItemListNullBinding>inflateInternal(inflater, R.layout.item_list_null, null, false, component);
  }

  @NonNull
  public static ItemListNullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNullBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_list_null.
    return (ItemListNullBinding)bind(component, view, R.layout.item_list_null);
  }
}
