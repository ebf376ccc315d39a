/*
 * Abstract holder for the item_list_transfer_search_result row, which has only an icon and a name
 * label and no delete button. It keeps a bindable search result and a result click listener. The
 * inflate and bind overloads all pass this layout id to the library, and the ones without a
 * component use the default. Setters are abstract so the concrete subclass decides how a change is
 * flagged and bound. The getters return the stored fields.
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
import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.search.SearchTransferViewModel;

public abstract class ItemListTransferSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Null until the subclass setter stores a value.
   */
  @Bindable
  protected SearchResult mSearchResult;

  /**
   * Null until set. No delete listener exists here, unlike the other search rows.
   */
  @Bindable
  protected SearchTransferViewModel.OnResultClickListener mOnResultClickListener;

  /**
   * Receives only two child views, already cast. The field count goes to the base class unchanged.
   */
  protected ItemListTransferSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setSearchResult(@Nullable SearchResult searchResult);

  @Nullable
  public SearchResult getSearchResult() {
    return mSearchResult;
  }

  public abstract void setOnResultClickListener(@Nullable SearchTransferViewModel.OnResultClickListener onResultClickListener);

  @Nullable
  public SearchTransferViewModel.OnResultClickListener getOnResultClickListener() {
    return mOnResultClickListener;
  }

  @NonNull
  public static ItemListTransferSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. With attachToRoot false the row is not added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates this layout id and returns the binding cast to this type.
    return ViewDataBinding.<ItemListTransferSearchResultBinding>inflateInternal(inflater, R.layout.item_list_transfer_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListTransferSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is never attached and takes no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemListTransferSearchResultBinding>inflateInternal(inflater, R.layout.item_list_transfer_search_result, null, false, component);
  }

  @NonNull
  public static ItemListTransferSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemListTransferSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this result layout, since the lookup is
    // keyed on that id.
    return (ItemListTransferSearchResultBinding)bind(component, view, R.layout.item_list_transfer_search_result);
  }
}
