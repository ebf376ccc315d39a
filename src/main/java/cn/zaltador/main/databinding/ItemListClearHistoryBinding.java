/*
 * Declares the binding for the clear-history row: it exposes the tvClean TextView and two bindable
 * values, a name string and a click listener. Setters are abstract, and the getters return
 * whatever the concrete binding last stored. The static inflate and bind overloads without a
 * component use DataBindingUtil's default one and delegate to the deprecated overloads, which
 * inflate or bind R.layout.item_list_clear_history.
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

public abstract class ItemListClearHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClean;

  /**
   * The concrete binding only stores this value and updates no view from it.
   */
  @Bindable
  protected String mName;

  /**
   * The concrete binding sets this listener on the row's outer layout, not on tvClean.
   */
  @Bindable
  protected View.OnClickListener mCleanOnClick;

  protected ItemListClearHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvClean) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClean = tvClean;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setCleanOnClick(@Nullable View.OnClickListener cleanOnClick);

  @Nullable
  public View.OnClickListener getCleanOnClick() {
    return mCleanOnClick;
  }

  /**
   * With attachToRoot true the inflated row is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemListClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListClearHistoryBinding>inflateInternal(inflater, R.layout.item_list_clear_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is returned detached and has no container layout
    // parameters.
    return ViewDataBinding.<ItemListClearHistoryBinding>inflateInternal(inflater, R.layout.item_list_clear_history, null, false, component);
  }

  @NonNull
  public static ItemListClearHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListClearHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListClearHistoryBinding)bind(component, view, R.layout.item_list_clear_history);
  }
}
