/*
 * Declares the binding for a station row in the arrive-notify choose list. It holds the row's
 * check mark and name views and two bindable values: the item listener and the LineDetailStation.
 * The setters are abstract and implemented by the Impl subclass, which stores the value and
 * schedules a rebind; the getters return the stored field. Every static inflate and bind method
 * resolves to the item_list_arrive_notify_choose layout, and the overloads without a component use
 * DataBindingUtil's default component.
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
import cn.zaltador.main.pojo.LineDetailStation;
import cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel;

public abstract class ItemListArriveNotifyChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected ArriveNotifyChooseActivityViewModel.OnItemClickListener mOnItemClickListener;

  @Bindable
  protected LineDetailStation mLineDetailStation;

  /**
   * The Impl calls this with the views already found by mapBindings. The fields are final, so
   * these references stay fixed for the binding's life.
   */
  protected ItemListArriveNotifyChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivChoose, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  public abstract void setOnItemClickListener(
      @Nullable ArriveNotifyChooseActivityViewModel.OnItemClickListener onItemClickListener);

  @Nullable
  public ArriveNotifyChooseActivityViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setLineDetailStation(@Nullable LineDetailStation lineDetailStation);

  @Nullable
  public LineDetailStation getLineDetailStation() {
    return mLineDetailStation;
  }

  /**
   * attachToRoot decides whether the inflated row is added to root; root also supplies the layout
   * parameters.
   */
  @NonNull
  public static ItemListArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListArriveNotifyChooseBinding>inflateInternal(inflater, R.layout.item_list_arrive_notify_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemListArriveNotifyChooseBinding>inflateInternal(inflater, R.layout.item_list_arrive_notify_choose, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_list_arrive_notify_choose, using the layout id passed
   * to ViewDataBinding.bind.
   */
  public static ItemListArriveNotifyChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListArriveNotifyChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListArriveNotifyChooseBinding)bind(component, view, R.layout.item_list_arrive_notify_choose);
  }
}
