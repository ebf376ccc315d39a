/*
 * Gives typed access to the views of the item_list_line_favourite layout (a favourite icon and a
 * name text view) plus its two bound variables: a FavLine and a click listener for it. The static
 * factories hand the layout resource and a binding component to ViewDataBinding, which inflates or
 * wraps the tree and returns the concrete subclass. The subclass setters fill mFavLine and
 * mOnFavLineClickListener, which the getters here return.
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
import cn.zaltador.main.pojo.FavLine;
import cn.zaltador.main.ui.line.type.LineTypeActivityViewModel;

public abstract class ItemListLineFavouriteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFavourite;

  @NonNull
  public final TextView tvLineName;

  /**
   * Null until setFavLine runs; getFavLine returns the last value set, null included.
   */
  @Bindable
  protected FavLine mFavLine;

  @Bindable
  protected LineTypeActivityViewModel.OnFavLineClickListener mOnFavLineClickListener;

  /**
   * Stores views the subclass has already located; the fields are final, so these references stay
   * fixed.
   */
  protected ItemListLineFavouriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFavourite, TextView tvLineName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFavourite = ivFavourite;
    this.tvLineName = tvLineName;
  }

  public abstract void setFavLine(@Nullable FavLine favLine);

  @Nullable
  public FavLine getFavLine() {
    return mFavLine;
  }

  public abstract void setOnFavLineClickListener(
      @Nullable LineTypeActivityViewModel.OnFavLineClickListener onFavLineClickListener);

  @Nullable
  public LineTypeActivityViewModel.OnFavLineClickListener getOnFavLineClickListener() {
    return mOnFavLineClickListener;
  }

  /**
   * When attachToRoot is true the inflated tree is added to root; otherwise root only supplies
   * layout params.
   */
  @NonNull
  public static ItemListLineFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListLineFavouriteBinding>inflateInternal(inflater, R.layout.item_list_line_favourite, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so nothing is attached; component is passed straight through to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ItemListLineFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListLineFavouriteBinding>inflateInternal(inflater, R.layout.item_list_line_favourite, null, false, component);
  }

  public static ItemListLineFavouriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an item_list_line_favourite tree.
   */
  @Deprecated
  public static ItemListLineFavouriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListLineFavouriteBinding)bind(component, view, R.layout.item_list_line_favourite);
  }
}
