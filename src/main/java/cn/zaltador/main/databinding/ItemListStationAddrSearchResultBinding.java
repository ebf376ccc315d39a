/*
 * Abstract binding for a search-result row with an icon and a name, holding three bindable values:
 * a SearchResult, a position and a click listener from CommonAddressActivityViewModel. Each value
 * has an abstract setter for the subclass and a plain getter over its protected field. The static
 * inflate and bind overloads pass the item_list_station_addr_search_result layout id to the
 * library. When no component is given, DataBindingUtil's default component is used.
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
import cn.zaltador.main.ui.mine.CommonAddressActivityViewModel;

public abstract class ItemListStationAddrSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Read back by getSearchResult; the subclass sets it and hands it to the click listener.
   */
  @Bindable
  protected SearchResult mSearchResult;

  /**
   * Boxed Integer, so the position can be null until a caller sets it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * May be null; the subclass then ignores row clicks.
   */
  @Bindable
  protected CommonAddressActivityViewModel.OnItemClickListener mOnItemClickListener;

  /**
   * The icon and name views come from the subclass after it maps the inflated layout.
   */
  protected ItemListStationAddrSearchResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * The subclass marks this change dirty and requests a rebind.
   */
  public abstract void setSearchResult(@Nullable SearchResult searchResult);

  @Nullable
  public SearchResult getSearchResult() {
    return mSearchResult;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * The listener is read when a click happens, not when it is set.
   */
  public abstract void setOnItemClickListener(
      @Nullable CommonAddressActivityViewModel.OnItemClickListener onItemClickListener);

  @Nullable
  public CommonAddressActivityViewModel.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @NonNull
  public static ItemListStationAddrSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new view is added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListStationAddrSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id fixes which layout is inflated and which binding class the library returns.
    return ViewDataBinding.<ItemListStationAddrSearchResultBinding>inflateInternal(inflater, R.layout.item_list_station_addr_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListStationAddrSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListStationAddrSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters come from the layout alone and the caller attaches
    // the view.
    return ViewDataBinding.<ItemListStationAddrSearchResultBinding>inflateInternal(inflater, R.layout.item_list_station_addr_search_result, null, false, component);
  }

  public static ItemListStationAddrSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListStationAddrSearchResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the search-result layout, or the cast fails.
    return (ItemListStationAddrSearchResultBinding)bind(component, view, R.layout.item_list_station_addr_search_result);
  }
}
