/*
 * Binding class for layout_list_end. It holds the progress bar and the message text view found in
 * that layout and the ListEndViewModel variable, and offers static inflate and bind factories.
 * Each factory without a component passes the default DataBindingComponent to the matching
 * deprecated overload. That overload calls ViewDataBinding to inflate or bind
 * R.layout.layout_list_end and returns the result as this type.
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
import cn.galrera.android.project.base.ui.base.ListEndViewModel;

/**
 * Binding for R.layout.layout_list_end. Its one variable, viewModel (ListEndViewModel), shows the progress bar while
 * isLoading is true and msg in the text view.
 */
public abstract class LayoutListEndBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbEndLoading;

  @NonNull
  public final TextView tvEndMsg;

  @Bindable
  protected ListEndViewModel mViewModel;

  protected LayoutListEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbEndLoading, TextView tvEndMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbEndLoading = pbEndLoading;
    this.tvEndMsg = tvEndMsg;
  }

  public abstract void setViewModel(@Nullable ListEndViewModel viewModel);

  @Nullable
  public ListEndViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutListEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot have the same meaning as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutListEndBinding>inflateInternal(inflater, R.layout.layout_list_end, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutListEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutListEndBinding>inflateInternal(inflater, R.layout.layout_list_end, null, false, component);
  }

  @NonNull
  public static LayoutListEndBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated from layout_list_end instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutListEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutListEndBinding)bind(component, view, R.layout.layout_list_end);
  }
}
