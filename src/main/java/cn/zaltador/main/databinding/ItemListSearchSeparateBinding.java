/*
 * Declares the typed binding for the item_list_search_separate layout. It exposes a loading
 * ProgressBar and a title TextView, and holds two bindable values: a title String and a nullable
 * Boolean loading flag. The setters are abstract, so how these values reach the two views is up to
 * a subclass, and the getters return the stored fields as last set. Every static inflate and bind
 * overload resolves to R.layout.item_list_search_separate, and the overloads lacking a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ItemListSearchSeparateBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected String mTitle;

  /**
   * Boxed, so besides true and false it can hold null until a value is set.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * The views arrive already located, in the order progress bar then title; _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected ItemListSearchSeparateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbLoading, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so that a new value goes through the subclass's change tracking rather than a direct
   * field write.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ItemListSearchSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemListSearchSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemListSearchSeparateBinding)ViewDataBinding.<ItemListSearchSeparateBinding>inflateInternal(inflater, R.layout.item_list_search_separate, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ItemListSearchSeparateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSearchSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemListSearchSeparateBinding)ViewDataBinding.<ItemListSearchSeparateBinding>inflateInternal(inflater, R.layout.item_list_search_separate, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_list_search_separate.
   */
  public static ItemListSearchSeparateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListSearchSeparateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListSearchSeparateBinding)bind(component, view, R.layout.item_list_search_separate);
  }
}
