/*
 * Declares the binding for a row built around a FavLine. It holds a star image, a line image, a
 * line title and a vertical divider, plus three bindable values: the row position, the FavLine and
 * a delete click listener. Setters are abstract, and the concrete binding decides which values
 * reach the views; the getters only return the stored fields. The static factories inflate or bind
 * R.layout.item_list_collect_line, and the non-deprecated ones supply DataBindingUtil's default
 * component.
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
import cn.zaltador.main.ui.mine.CollectFragmentViewModel;

public abstract class ItemListCollectLineBinding extends ViewDataBinding {
  @NonNull
  public final View dividerVertical;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvLine;

  /**
   * Boxed, so it can be null. The concrete binding hands it unchanged to the delete listener, null
   * included.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FavLine mLine;

  @Bindable
  protected CollectFragmentViewModel.OnItemDeleteClickListener mOnItemDeleteClickListener;

  /**
   * The four views arrive in field order, and the concrete binding picks them from its slot array
   * to match.
   */
  protected ItemListCollectLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerVertical, ImageView ivLine, ImageView ivStar, TextView tvLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerVertical = dividerVertical;
    this.ivLine = ivLine;
    this.ivStar = ivStar;
    this.tvLine = tvLine;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setLine(@Nullable FavLine line);

  @Nullable
  public FavLine getLine() {
    return mLine;
  }

  public abstract void setOnItemDeleteClickListener(
      @Nullable CollectFragmentViewModel.OnItemDeleteClickListener onItemDeleteClickListener);

  @Nullable
  public CollectFragmentViewModel.OnItemDeleteClickListener getOnItemDeleteClickListener() {
    return mOnItemDeleteClickListener;
  }

  /**
   * With attachToRoot true the row is added to root; with false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemListCollectLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListCollectLineBinding>inflateInternal(inflater, R.layout.item_list_collect_line, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListCollectLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row comes back detached.
    return ViewDataBinding.<ItemListCollectLineBinding>inflateInternal(inflater, R.layout.item_list_collect_line, null, false, component);
  }

  /**
   * Wraps a row already inflated from item_list_collect_line instead of inflating a new one.
   */
  @NonNull
  public static ItemListCollectLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCollectLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListCollectLineBinding)bind(component, view, R.layout.item_list_collect_line);
  }
}
