/*
 * Declares the abstract binding for the empty-result item layout, with an image, a message
 * TextView and one bindable message string. The static inflate and bind methods create or find the
 * binding for item_list_result_empty. setMsg is implemented by the subclass, and getMsg returns
 * the string it last stored.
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

public abstract class ItemListResultEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Stays null until setMsg runs. The subclass writes it to tvMsg on the next binding pass.
   */
  @Bindable
  protected String mMsg;

  protected ItemListResultEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImg, TextView tvMsg) {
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
  public static ItemListResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component registered with DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ItemListResultEmptyBinding>inflateInternal(inflater, R.layout.item_list_result_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller adds the returned root view to a container.
    return ViewDataBinding.<ItemListResultEmptyBinding>inflateInternal(inflater, R.layout.item_list_result_empty, null, false, component);
  }

  public static ItemListResultEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListResultEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from item_list_result_empty, using
    // that layout id.
    return (ItemListResultEmptyBinding)bind(component, view, R.layout.item_list_result_empty);
  }
}
