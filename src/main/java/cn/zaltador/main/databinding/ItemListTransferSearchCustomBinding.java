/*
 * Abstract holder for a row layout with a delete button, an icon and a name label, plus three
 * bindable values: a search result and two click listeners. The static inflate and bind factories
 * all resolve to the same layout resource. The short forms fill in the default binding component,
 * and the Object-typed forms hand the layout id to the library, which returns the concrete
 * subclass. Setters are abstract so the subclass can flag each change and request a rebind.
 * Getters here just return the stored fields.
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

public abstract class ItemListTransferSearchCustomBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Written only by the subclass setter and read again at click time, so it stays null until a
   * caller sets it.
   */
  @Bindable
  protected SearchResult mSearchResult;

  @Bindable
  protected SearchTransferViewModel.OnDeleteHistoryClickListener mOnDeleteHistoryClickListener;

  @Bindable
  protected SearchTransferViewModel.OnResultClickListener mOnResultClickListener;

  /**
   * The child views arrive already cast. The local field count is passed to the base class
   * unchanged.
   */
  protected ItemListTransferSearchCustomBinding(Object _bindingComponent, View _root,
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
  public static ItemListTransferSearchCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, the row is inflated
    // against the parent but not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns the binding built for it, cast to this type.
    return ViewDataBinding.<ItemListTransferSearchCustomBinding>inflateInternal(inflater, R.layout.item_list_transfer_search_custom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListTransferSearchCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is never attached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<ItemListTransferSearchCustomBinding>inflateInternal(inflater, R.layout.item_list_transfer_search_custom, null, false, component);
  }

  @NonNull
  public static ItemListTransferSearchCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchCustomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's root was inflated from this layout. The library looks up the
    // binding by that layout id.
    return (ItemListTransferSearchCustomBinding)bind(component, view, R.layout.item_list_transfer_search_custom);
  }
}
