/*
 * Declares the view fields, the bindable view model and the factory methods for the
 * arrive-notify-choose layout. inflate and bind hand the layout id to ViewDataBinding's helpers,
 * and those helpers return the matching concrete binding. That subclass supplies setViewModel and
 * the rebind logic. The four views are final and are set once in the constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ActivityArriveNotifyChooseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnAdd;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView tvTips;

  @Bindable
  protected cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel mViewModel;

  protected ActivityArriveNotifyChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.Button btnAdd,
      androidx.recyclerview.widget.RecyclerView rv, androidx.appcompat.widget.Toolbar toolbar,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvTips = tvTips;
  }

  public abstract void setViewModel(
      @Nullable cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel viewModel);

  @Nullable
  public cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivityArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the app-wide default from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityArriveNotifyChooseBinding>inflateInternal(inflater, R.layout.activity_arrive_notify_choose, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArriveNotifyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return androidx.databinding.ViewDataBinding.<ActivityArriveNotifyChooseBinding>inflateInternal(inflater, R.layout.activity_arrive_notify_choose, null, false, component);
  }

  @NonNull
  public static ActivityArriveNotifyChooseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityArriveNotifyChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated, using the layout id to pick the matching binding.
    return (ActivityArriveNotifyChooseBinding)bind(component, view, R.layout.activity_arrive_notify_choose);
  }
}
