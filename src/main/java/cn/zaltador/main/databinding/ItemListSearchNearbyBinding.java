/*
 * Declares the typed binding for the item_list_search_nearby layout. It exposes the title and
 * expand-range TextViews as fields and holds three bindable values: a click listener, a title
 * string and a nullable Boolean saying whether the range can expand. The setters are abstract, so
 * a subclass decides how a new value reaches the views, while the getters here return the stored
 * fields. Every static factory ends in ViewDataBinding with R.layout.item_list_search_nearby, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent().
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

public abstract class ItemListSearchNearbyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvExpandRange;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only through the abstract setter, so that the subclass can mark it dirty and request a
   * rebind; writing the field directly would skip both.
   */
  @Bindable
  protected View.OnClickListener mExpanRangeOnClick;

  @Bindable
  protected String mTitle;

  /**
   * Boxed, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsCanExpandRange;

  /**
   * The TextViews arrive already located in the inflated tree, and _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected ItemListSearchNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvExpandRange, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExpandRange = tvExpandRange;
    this.tvTitle = tvTitle;
  }

  public abstract void setExpanRangeOnClick(@Nullable View.OnClickListener expanRangeOnClick);

  public abstract void setTitle(@Nullable String title);

  public abstract void setIsCanExpandRange(@Nullable Boolean isCanExpandRange);

  /**
   * Returns the last value set, even if the views have not been rebound to it yet.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public Boolean getIsCanExpandRange() {
    return mIsCanExpandRange;
  }

  @Nullable
  public View.OnClickListener getExpanRangeOnClick() {
    return mExpanRangeOnClick;
  }

  /**
   * With attachToRoot true the inflated row is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemListSearchNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemListSearchNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemListSearchNearbyBinding)ViewDataBinding.<ItemListSearchNearbyBinding>inflateInternal(inflater, R.layout.item_list_search_nearby, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no layout parameters from a container.
   */
  @NonNull
  public static ItemListSearchNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSearchNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemListSearchNearbyBinding)ViewDataBinding.<ItemListSearchNearbyBinding>inflateInternal(inflater, R.layout.item_list_search_nearby, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_list_search_nearby rather than inflating a
   * new one.
   */
  public static ItemListSearchNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListSearchNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListSearchNearbyBinding)bind(component, view, R.layout.item_list_search_nearby);
  }
}
