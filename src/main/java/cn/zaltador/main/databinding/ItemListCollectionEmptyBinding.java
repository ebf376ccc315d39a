/*
 * Holds typed references to the image and message text of the item_list_collection_empty layout,
 * with one bindable String message. The concrete subclass implements setMsg and copies the value
 * into the message view when bindings run. inflate creates the layout through
 * ViewDataBinding.inflateInternal, bind wraps a view that is already inflated, and the short
 * overloads add DataBindingUtil's default component.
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

public abstract class ItemListCollectionEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  @Bindable
  protected String mMsg;

  /**
   * Only the image and text views are kept as fields; the root layout stays inside the subclass.
   */
  protected ItemListCollectionEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemListCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only shapes the layout parameters, and the caller decides when
    // to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListCollectionEmptyBinding>inflateInternal(inflater, R.layout.item_list_collection_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root has no layout parameters from a parent until it is attached.
    return ViewDataBinding.<ItemListCollectionEmptyBinding>inflateInternal(inflater, R.layout.item_list_collection_empty, null, false, component);
  }

  public static ItemListCollectionEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListCollectionEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_list_collection_empty for the cast to hold.
    return (ItemListCollectionEmptyBinding)bind(component, view, R.layout.item_list_collection_empty);
  }
}
