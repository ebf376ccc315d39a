/*
 * Gives typed access to the views of the item_list_line_station layout (two ClickImageView icons
 * and a name text view) plus three bound variables: a SearchResult, its position and an item click
 * listener. The static factories pass the layout resource and a binding component to
 * ViewDataBinding to inflate or wrap the tree and return the concrete subclass. The subclass
 * setters store into the protected fields below, which the getters return.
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
import cn.zaltador.main.common.widget.ClickImageView;
import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.main.LineStationPanelView;

public abstract class ItemListLineStationBinding extends ViewDataBinding {
  @NonNull
  public final ClickImageView ivIcon;

  @NonNull
  public final ClickImageView ivMore;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected SearchResult mSearchResult;

  /**
   * A boxed Integer, so it is null until setPosition runs and can be handed on as null.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Null until setOnItemClickListener stores a listener; getOnItemClickListener returns the field
   * unchanged.
   */
  @Bindable
  protected LineStationPanelView.OnItemClickListener mOnItemClickListener;

  /**
   * The three views arrive already located and are stored in final fields, so they cannot be
   * replaced later.
   */
  protected ItemListLineStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClickImageView ivIcon, ClickImageView ivMore, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvName = tvName;
  }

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

  public abstract void setOnItemClickListener(
      @Nullable LineStationPanelView.OnItemClickListener onItemClickListener);

  @Nullable
  public LineStationPanelView.OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when false, root is used only for
   * layout params.
   */
  @NonNull
  public static ItemListLineStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListLineStationBinding>inflateInternal(inflater, R.layout.item_list_line_station, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the tree is not attached; component goes straight to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemListLineStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListLineStationBinding>inflateInternal(inflater, R.layout.item_list_line_station, null, false, component);
  }

  public static ItemListLineStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an item_list_line_station tree.
   */
  @Deprecated
  public static ItemListLineStationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListLineStationBinding)bind(component, view, R.layout.item_list_line_station);
  }
}
