/*
 * Abstract holder for the item_list_transfer_search_history row, which has a delete button, an
 * icon and a name label. It keeps three bindable values: a search result, a delete listener and a
 * result listener. Every inflate and bind overload ends in a library call keyed on that one layout
 * id. The overloads without a component supply the default one. The abstract setters leave the
 * subclass to flag and rebind each change. The getters only return the stored fields.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.search.SearchTransferViewModel;

public abstract class ItemListTransferSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Null until the subclass setter stores a value. Click handling reads it at the moment of the
   * click.
   */
  @Bindable
  protected SearchResult mSearchResult;

  @Bindable
  protected SearchTransferViewModel.OnDeleteHistoryClickListener mOnDeleteHistoryClickListener;

  @Bindable
  protected SearchTransferViewModel.OnResultClickListener mOnResultClickListener;

  /**
   * The views are passed in already cast from the mapped array. The field count goes to the base
   * class unchanged.
   */
  protected ItemListTransferSearchHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnDelete, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setSearchResult(@Nullable SearchResult searchResult);

  @Nullable
  public SearchResult getSearchResult() {
    return mSearchResult;
  }

  public abstract void setOnDeleteHistoryClickListener(
      @Nullable SearchTransferViewModel.OnDeleteHistoryClickListener onDeleteHistoryClickListener);

  @Nullable
  public SearchTransferViewModel.OnDeleteHistoryClickListener getOnDeleteHistoryClickListener() {
    return mOnDeleteHistoryClickListener;
  }

  public abstract void setOnResultClickListener(@Nullable SearchTransferViewModel.OnResultClickListener onResultClickListener);

  @Nullable
  public SearchTransferViewModel.OnResultClickListener getOnResultClickListener() {
    return mOnResultClickListener;
  }

  @NonNull
  public static ItemListTransferSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false the row is inflated against the parent
    // but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns its binding cast to this type.
    return ViewDataBinding.<ItemListTransferSearchHistoryBinding>inflateInternal(inflater, R.layout.item_list_transfer_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListTransferSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as the parent means the root is never attached and receives no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemListTransferSearchHistoryBinding>inflateInternal(inflater, R.layout.item_list_transfer_search_history, null, false, component);
  }

  @NonNull
  public static ItemListTransferSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this history layout, since the library
    // resolves the binding by layout id.
    return (ItemListTransferSearchHistoryBinding)bind(component, view, R.layout.item_list_transfer_search_history);
  }
}
