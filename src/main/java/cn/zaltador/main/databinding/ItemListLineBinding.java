/*
 * Gives typed access to the views of the item_list_line layout (its container, two padding views
 * and two text views) plus the two variables bound into it: a Line and a click listener. The
 * static inflate and bind methods pass the layout resource and a binding component to
 * ViewDataBinding, which builds or wraps the view tree and returns the concrete subclass. The
 * subclass setters store the variables in mLine and mOnLineClickListener and schedule a rebind.
 * The getters here only read those fields back.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.Line;
import cn.zaltador.main.ui.line.type.LineTypeActivityViewModel;

public abstract class ItemListLineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View padding1View;

  @NonNull
  public final View padding2View;

  @NonNull
  public final TextView tvLineDetail;

  @NonNull
  public final TextView tvLineName;

  /**
   * Stays null until setLine stores a value; getLine returns it unchanged, including null.
   */
  @Bindable
  protected Line mLine;

  @Bindable
  protected LineTypeActivityViewModel.OnLineClickListener mOnLineClickListener;

  /**
   * The views arrive already located, and this constructor only stores them; the fields are final,
   * so they cannot be swapped later.
   */
  protected ItemListLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, View padding1View, View padding2View, TextView tvLineDetail,
      TextView tvLineName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.padding1View = padding1View;
    this.padding2View = padding2View;
    this.tvLineDetail = tvLineDetail;
    this.tvLineName = tvLineName;
  }

  public abstract void setLine(@Nullable Line line);

  @Nullable
  public Line getLine() {
    return mLine;
  }

  public abstract void setOnLineClickListener(
      @Nullable LineTypeActivityViewModel.OnLineClickListener onLineClickListener);

  @Nullable
  public LineTypeActivityViewModel.OnLineClickListener getOnLineClickListener() {
    return mOnLineClickListener;
  }

  /**
   * Uses the default component. When attachToRoot is true the new tree is added to root; otherwise
   * root only supplies layout params.
   */
  @NonNull
  public static ItemListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListLineBinding>inflateInternal(inflater, R.layout.item_list_line, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and gets no parent layout params.
   */
  @NonNull
  public static ItemListLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemListLineBinding>inflateInternal(inflater, R.layout.item_list_line, null, false, component);
  }

  public static ItemListLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of an item_list_line tree.
   */
  @Deprecated
  public static ItemListLineBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListLineBinding)bind(component, view, R.layout.item_list_line);
  }
}
