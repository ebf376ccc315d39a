/*
 * Declares the typed binding for the item_list_search_result_empty layout. It exposes a message
 * TextView, an image and a TextView named addLineLayout, and holds two bindable values: a
 * View.OnClickListener and an EmptyResult. The setters are abstract and left to the subclass, and
 * the getters return the stored fields. All static inflate and bind overloads resolve to
 * R.layout.item_list_search_result_empty, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import cn.zaltador.main.pojo.EmptyResult;

public abstract class ItemListSearchResultEmptyBinding extends ViewDataBinding {
  /**
   * Although named as a layout, it is a TextView; it shows the button text and receives the tap.
   */
  @NonNull
  public final TextView addLineLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  /**
   * Meant for taps on addLineLayout; the subclass forwards those taps to it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Supplies both the message and the button text that appear in this row.
   */
  @Bindable
  protected EmptyResult mEmptyResult;

  /**
   * The views are passed in the order addLineLayout, ivImg, tvMsg, and the subclass must pick them
   * from its bindings array in that same order.
   */
  protected ItemListSearchResultEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addLineLayout, ImageView ivImg, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLineLayout = addLineLayout;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
  }

  /**
   * Abstract, so that a change goes through the subclass's dirty-bit handling.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  public abstract void setEmptyResult(@Nullable EmptyResult emptyResult);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @Nullable
  public EmptyResult getEmptyResult() {
    return mEmptyResult;
  }

  /**
   * With attachToRoot true the row is added to root at once; otherwise root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemListSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component in place of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemListSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemListSearchResultEmptyBinding)ViewDataBinding.<ItemListSearchResultEmptyBinding>inflateInternal(inflater, R.layout.item_list_search_result_empty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters apply.
   */
  @NonNull
  public static ItemListSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemListSearchResultEmptyBinding)ViewDataBinding.<ItemListSearchResultEmptyBinding>inflateInternal(inflater, R.layout.item_list_search_result_empty, null, false, component);
  }

  /**
   * Wraps an already inflated empty-result view.
   */
  public static ItemListSearchResultEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListSearchResultEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemListSearchResultEmptyBinding)bind(component, view, R.layout.item_list_search_result_empty);
  }
}
