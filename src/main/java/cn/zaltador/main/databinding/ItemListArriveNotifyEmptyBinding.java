/*
 * Declares the binding for the empty-state row of the arrive-notify list. It holds an image view,
 * an add-notify text view, and two bindable values: a message string and a plain
 * View.OnClickListener. The setters are abstract and filled in by the Impl subclass, and the
 * getters return the stored fields. Every inflate and bind overload resolves to the
 * item_list_arrive_notify_empty layout, and those without a component use DataBindingUtil's
 * default.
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

public abstract class ItemListArriveNotifyEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvAddNotify;

  @Bindable
  protected String mMsg;

  /**
   * This is a plain View.OnClickListener, unlike the view-model listeners of the other rows, so a
   * click carries no item.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  protected ItemListArriveNotifyEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImg, TextView tvAddNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvAddNotify = tvAddNotify;
  }

  /**
   * Abstract. The Impl only stores the value, so setting it updates no view.
   */
  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  public abstract void setOnItemClickListener(
      @Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @NonNull
  public static ItemListArriveNotifyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; root also supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListArriveNotifyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListArriveNotifyEmptyBinding>inflateInternal(inflater, R.layout.item_list_arrive_notify_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListArriveNotifyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListArriveNotifyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemListArriveNotifyEmptyBinding>inflateInternal(inflater, R.layout.item_list_arrive_notify_empty, null, false, component);
  }

  public static ItemListArriveNotifyEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListArriveNotifyEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListArriveNotifyEmptyBinding)bind(component, view, R.layout.item_list_arrive_notify_empty);
  }
}
