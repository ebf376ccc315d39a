/*
 * Exposes the LinearLayout and TextView of the layout_transfer_search_clean_history layout,
 * together with two bindable values: a string tag and the clean-history click listener type from
 * SearchTransferViewModel. The setters are abstract, so a subclass decides how a new value marks
 * the binding dirty. The getters only read the protected fields that those setters write. The
 * static inflate and bind methods all reach this one layout resource through ViewDataBinding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.search.SearchTransferViewModel;

public abstract class LayoutTransferSearchCleanHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutClean;

  @NonNull
  public final TextView tvClean;

  @Bindable
  protected String mTag;

  /**
   * The subclass reads this field when a click happens, not while binding, so replacing it affects
   * the next click.
   */
  @Bindable
  protected SearchTransferViewModel.OnCleanHistoryClickListener mOnCleanClickListener;

  protected LayoutTransferSearchCleanHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutClean, TextView tvClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutClean = layoutClean;
    this.tvClean = tvClean;
  }

  /**
   * Left to the subclass, which chooses whether storing a new tag also schedules a rebind.
   */
  public abstract void setTag(@Nullable String tag);

  @Nullable
  public String getTag() {
    return mTag;
  }

  /**
   * The subclass stores the listener and decides which dirty bit it sets.
   */
  public abstract void setOnCleanClickListener(
      @Nullable SearchTransferViewModel.OnCleanHistoryClickListener onCleanClickListener);

  @Nullable
  public SearchTransferViewModel.OnCleanHistoryClickListener getOnCleanClickListener() {
    return mOnCleanClickListener;
  }

  @NonNull
  public static LayoutTransferSearchCleanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which may be null, to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTransferSearchCleanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and builds its binding; root only takes the
    // new tree when attachToRoot is true.
    return ViewDataBinding.<LayoutTransferSearchCleanHistoryBinding>inflateInternal(inflater, R.layout.layout_transfer_search_clean_history, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTransferSearchCleanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTransferSearchCleanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<LayoutTransferSearchCleanHistoryBinding>inflateInternal(inflater, R.layout.layout_transfer_search_clean_history, null, false, component);
  }

  public static LayoutTransferSearchCleanHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTransferSearchCleanHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for this layout on a view tree that was inflated elsewhere.
    return (LayoutTransferSearchCleanHistoryBinding)bind(component, view, R.layout.layout_transfer_search_clean_history);
  }
}
