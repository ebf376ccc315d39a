/*
 * Holds typed references to the toolbar and six TextViews of the activity_app_info layout and
 * declares no bound variables. Each field is final and is set once by the constructor, which a
 * concrete subclass calls with views it has already found. Every static inflate and bind overload
 * passes this layout id to ViewDataBinding's inflateInternal or bind; the short forms supply
 * DataBindingUtil's default component. Nothing in the binding itself writes to these views.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ActivityAppInfoBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvIPAddrs;

  @NonNull
  public final TextView tvNetType;

  @NonNull
  public final TextView tvScreenSize;

  @NonNull
  public final TextView tvSystemVer;

  /**
   * The subclass passes views in this parameter order; a mismatch would place the wrong TextView
   * in a field without any error.
   */
  protected ActivityAppInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView tvAppVer, TextView tvDeviceModel, TextView tvIPAddrs,
      TextView tvNetType, TextView tvScreenSize, TextView tvSystemVer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAppVer = tvAppVer;
    this.tvDeviceModel = tvDeviceModel;
    this.tvIPAddrs = tvIPAddrs;
    this.tvNetType = tvNetType;
    this.tvScreenSize = tvScreenSize;
    this.tvSystemVer = tvSystemVer;
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so one installed through
    // DataBindingUtil.setDefaultComponent applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added under root only when attachToRoot is true; otherwise root supplies only
    // the layout parameters.
    return ViewDataBinding.<ActivityAppInfoBinding>inflateInternal(inflater, R.layout.activity_app_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller attaches the returned root view.
    return ViewDataBinding.<ActivityAppInfoBinding>inflateInternal(inflater, R.layout.activity_app_info, null, false, component);
  }

  public static ActivityAppInfoBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAppInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_app_info.
    return (ActivityAppInfoBinding)bind(component, view, R.layout.activity_app_info);
  }
}
