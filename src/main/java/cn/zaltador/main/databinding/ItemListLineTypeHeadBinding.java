/*
 * Declares the typed handle for the line-type header layout. It has a LinearLayout, a share
 * TextView and a title TextView, together with a bindable LineType and a plain
 * View.OnClickListener whose setters the concrete subclass implements. The getters return the last
 * stored values. The static inflate and bind methods resolve through item_list_line_type_head, and
 * the non-deprecated ones use the default binding component.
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
import cn.zaltador.main.pojo.LineType;

public abstract class ItemListLineTypeHeadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * The subclass attaches the bound click listener to this view only.
   */
  @NonNull
  public final TextView shareTv;

  /**
   * The subclass writes the type text into a different TextView, not this one.
   */
  @NonNull
  public final TextView textView;

  @Bindable
  protected LineType mLineType;

  /**
   * A single listener, applied to shareTv rather than to the whole header.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The three views come from the subclass's slot mapping and are stored unchanged.
   */
  protected ItemListLineTypeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, TextView shareTv, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.shareTv = shareTv;
    this.textView = textView;
  }

  public abstract void setLineType(@Nullable LineType lineType);

  @Nullable
  public LineType getLineType() {
    return mLineType;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ItemListLineTypeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineTypeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only lends layout parameters. True adds the header to root
    // immediately.
    return ViewDataBinding.<ItemListLineTypeHeadBinding>inflateInternal(inflater, R.layout.item_list_line_type_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineTypeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineTypeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the header gets no layout parameters until it is added somewhere.
    return ViewDataBinding.<ItemListLineTypeHeadBinding>inflateInternal(inflater, R.layout.item_list_line_type_head, null, false, component);
  }

  public static ItemListLineTypeHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListLineTypeHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast after a lookup keyed by item_list_line_type_head, so view must be that layout's root.
    return (ItemListLineTypeHeadBinding)bind(component, view, R.layout.item_list_line_type_head);
  }
}
