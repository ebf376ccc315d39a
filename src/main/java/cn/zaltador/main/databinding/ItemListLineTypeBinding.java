/*
 * Declares the typed handle for the line-type row layout. It has a clickable root LinearLayout and
 * a TextView, plus three bindable values: a LineType, a line-count string and a click listener.
 * The concrete subclass supplies the setters, and the getters return whatever is stored in the
 * protected fields. The static inflate and bind methods all resolve through item_list_line_type,
 * and the non-deprecated ones fill in the default binding component.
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
import cn.zaltador.main.ui.line.type.LineTypeActivityViewModel;

public abstract class ItemListLineTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textView;

  /**
   * The subclass shows this LineType's type string in textView and hands the LineType to the click
   * listener.
   */
  @Bindable
  protected LineType mLineType;

  /**
   * Kept as a ready-made String. The subclass writes it unchanged into a TextView, so any number
   * formatting happens before the setter is called.
   */
  @Bindable
  protected String mLineCount;

  /**
   * Called with both the row's LineType and the tapped view when layoutRoot is clicked.
   */
  @Bindable
  protected LineTypeActivityViewModel.OnLineTypeClickListener mOnLineTypeClickListener;

  /**
   * Both views arrive already resolved by the subclass's view mapping and are annotated non-null.
   */
  protected ItemListLineTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.textView = textView;
  }

  public abstract void setLineType(@Nullable LineType lineType);

  @Nullable
  public LineType getLineType() {
    return mLineType;
  }

  public abstract void setLineCount(@Nullable String lineCount);

  @Nullable
  public String getLineCount() {
    return mLineCount;
  }

  public abstract void setOnLineTypeClickListener(@Nullable LineTypeActivityViewModel.OnLineTypeClickListener onLineTypeClickListener);

  @Nullable
  public LineTypeActivityViewModel.OnLineTypeClickListener getOnLineTypeClickListener() {
    return mOnLineTypeClickListener;
  }

  @NonNull
  public static ItemListLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated row to root at once. False only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemListLineTypeBinding>inflateInternal(inflater, R.layout.item_list_line_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row has no layout parameters until it is placed in a container.
    return ViewDataBinding.<ItemListLineTypeBinding>inflateInternal(inflater, R.layout.item_list_line_type, null, false, component);
  }

  public static ItemListLineTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListLineTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by item_list_line_type and cast to this type, so view is expected to be
    // that layout's root.
    return (ItemListLineTypeBinding)bind(component, view, R.layout.item_list_line_type);
  }
}
