/*
 * Declares the binding for the no-network list row. It exposes the reload button, the image and
 * the message view, and holds two bindable variables: the NotNetWork data and a reload listener,
 * which a subclass sets through the abstract setters. Every static inflate or bind overload ends
 * in the library's inflateInternal or bind with item_list_not_network. Overloads without a
 * component use the default one.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.interfaces.OnReloadClickListener;
import cn.zaltador.main.pojo.NotNetWork;

public abstract class ItemListNotNetworkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnReload;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Supplies the message text and the flag that decides whether the reload button is shown. A null
   * value hides the button.
   */
  @Bindable
  protected NotNetWork mNotNetWork;

  /**
   * Called when the reload button is clicked. It may be null, in which case clicks do nothing.
   */
  @Bindable
  protected OnReloadClickListener mOnReloadClickListener;

  /**
   * The views come in alphabetical order of field name, and a subclass must pass them in exactly
   * this sequence.
   */
  protected ItemListNotNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnReload, ImageView ivImg, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
  }

  public abstract void setNotNetWork(@Nullable NotNetWork notNetWork);

  @Nullable
  public NotNetWork getNotNetWork() {
    return mNotNetWork;
  }

  public abstract void setOnReloadClickListener(@Nullable OnReloadClickListener onReloadClickListener);

  @Nullable
  public OnReloadClickListener getOnReloadClickListener() {
    return mOnReloadClickListener;
  }

  @NonNull
  public static ItemListNotNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the row is measured against root but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNotNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListNotNetworkBinding>inflateInternal(inflater, R.layout.item_list_not_network, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListNotNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNotNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row is built detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ItemListNotNetworkBinding>inflateInternal(inflater, R.layout.item_list_not_network, null, false, component);
  }

  @NonNull
  public static ItemListNotNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListNotNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from item_list_not_network.
    return (ItemListNotNetworkBinding)bind(component, view, R.layout.item_list_not_network);
  }
}
