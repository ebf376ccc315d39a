/*
 * Holds typed references to the start/end input row of the view_start_end layout, along with the
 * bound StartEndView kept in mViewClass. The row consists of two text fields, their clear icons, a
 * swap button, a search text button and a decorating linear layout. Subclasses implement
 * setViewClass to store the object and schedule a rebind, and getViewClass returns whatever was
 * last stored. The inflate and bind overloads without a component use DataBindingUtil's default
 * component. They delegate to versions that pass R.layout.view_start_end to ViewDataBinding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.main.StartEndView;

public abstract class ViewStartEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSearchTransfer;

  @NonNull
  public final ImageButton btnSwitchStartEnd;

  @NonNull
  public final ImageView clearEndIv;

  @NonNull
  public final ImageView clearStartIv;

  @NonNull
  public final EditText etEnd;

  @NonNull
  public final EditText etStart;

  @NonNull
  public final LinearLayout layoutStartEndDecoration;

  @Bindable
  protected StartEndView mViewClass;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass can register
   * listeners on.
   */
  protected ViewStartEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSearchTransfer, ImageButton btnSwitchStartEnd, ImageView clearEndIv,
      ImageView clearStartIv, EditText etEnd, EditText etStart,
      LinearLayout layoutStartEndDecoration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchTransfer = btnSearchTransfer;
    this.btnSwitchStartEnd = btnSwitchStartEnd;
    this.clearEndIv = clearEndIv;
    this.clearStartIv = clearStartIv;
    this.etEnd = etEnd;
    this.etStart = etStart;
    this.layoutStartEndDecoration = layoutStartEndDecoration;
  }

  /**
   * The implementation stores the value in mViewClass, flags it dirty and requests a rebind so
   * both text fields are refilled from it.
   */
  public abstract void setViewClass(@Nullable StartEndView viewClass);

  @Nullable
  public StartEndView getViewClass() {
    return mViewClass;
  }

  @NonNull
  public static ViewStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewStartEndBinding>inflateInternal(inflater, R.layout.view_start_end, parent, attachToParent, component);
  }

  @NonNull
  public static ViewStartEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the row detached from any container.
    return ViewDataBinding.<ViewStartEndBinding>inflateInternal(inflater, R.layout.view_start_end, null, false, component);
  }

  public static ViewStartEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStartEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding registered for view_start_end is returned for this
    // view.
    return (ViewStartEndBinding)bind(component, view, R.layout.view_start_end);
  }
}
