/*
 * Abstract binding for the item_list_start_end layout that exposes two ClickImageView fields and a
 * TextView, and holds a History as its one bindable variable. The static inflate and bind
 * overloads all end in library calls carrying this layout's resource id. The overloads without a
 * component pass DataBindingUtil's default component. A concrete subclass supplies setHistory.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.ClickImageView;
import cn.zaltador.main.pojo.History;

public abstract class ItemListStartEndBinding extends ViewDataBinding {
  @NonNull
  public final ClickImageView ivHistory;

  @NonNull
  public final ClickImageView ivMore;

  @NonNull
  public final TextView tvContent;

  /**
   * Read back by getHistory; the subclass writes it.
   */
  @Bindable
  protected History mHistory;

  /**
   * The views are passed in already found by the subclass, which maps them from the inflated
   * layout.
   */
  protected ItemListStartEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClickImageView ivHistory, ClickImageView ivMore, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistory = ivHistory;
    this.ivMore = ivMore;
    this.tvContent = tvContent;
  }

  /**
   * Implemented by the subclass, which decides whether setting a history triggers any rebind.
   */
  public abstract void setHistory(@Nullable History history);

  @Nullable
  public History getHistory() {
    return mHistory;
  }

  @NonNull
  public static ItemListStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root;
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListStartEndBinding>inflateInternal(inflater, R.layout.item_list_start_end, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ItemListStartEndBinding>inflateInternal(inflater, R.layout.item_list_start_end, null, false, component);
  }

  public static ItemListStartEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListStartEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_list_start_end layout, since the result is cast to this
    // binding type.
    return (ItemListStartEndBinding)bind(component, view, R.layout.item_list_start_end);
  }
}
