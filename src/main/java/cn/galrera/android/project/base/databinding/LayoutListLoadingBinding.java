/*
 * Binding class for layout_list_loading. It holds the loading progress bar and the message text
 * view found in that layout and the ListLoadingViewModel variable, and offers static inflate and
 * bind factories. Each factory without a component forwards the default DataBindingComponent to
 * the matching deprecated overload. That overload calls ViewDataBinding to inflate or bind
 * R.layout.layout_list_loading and returns the result as this type.
 */
package cn.galrera.android.project.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galrera.android.project.base.R;
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel;

/**
 * Binding for R.layout.layout_list_loading. Its one variable, viewModel (ListLoadingViewModel), shows the progress bar while
 * isLoading is true and msg in the text view.
 */
public abstract class LayoutListLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingMsg;

  @Bindable
  protected ListLoadingViewModel mViewModel;

  protected LayoutListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, TextView tvLoadingMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  public abstract void setViewModel(@Nullable ListLoadingViewModel viewModel);

  @Nullable
  public ListLoadingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListLoadingBinding>inflateInternal(inflater, R.layout.layout_list_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListLoadingBinding>inflateInternal(inflater, R.layout.layout_list_loading, null, false, component);
  }

  @NonNull
  public static LayoutListLoadingBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from layout_list_loading instead of inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutListLoadingBinding)bind(component, view, R.layout.layout_list_loading);
  }
}
