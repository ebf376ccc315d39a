/*
 * Binds the activity_arrive_notify layout to typed view references and to an
 * ArriveNotifyActivityViewModel variable. Each view field is final and filled once by the
 * constructor, which a concrete subclass calls with views it has already located. The model sits
 * in a Bindable field that only the subclass's setViewModel writes and that getViewModel reads.
 * Every static inflate and bind overload forwards this layout id to ViewDataBinding's
 * inflateInternal or bind; the short forms supply DataBindingUtil's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel;

public abstract class ActivityArriveNotifyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final ViewSwitcher vsDelete;

  @Bindable
  protected ArriveNotifyActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views must be
   * passed in this parameter order, because each argument is assigned to its field by position.
   */
  protected ActivityArriveNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelete, ImageView ivDelete, RecyclerView rv, Toolbar toolbar, TextView tvCancel,
      TextView tvChoose, ViewSwitcher vsDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.ivDelete = ivDelete;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvCancel = tvCancel;
    this.tvChoose = tvChoose;
    this.vsDelete = vsDelete;
  }

  /**
   * An implementation stores the model in mViewModel and schedules a rebind. Until this is called,
   * getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable ArriveNotifyActivityViewModel viewModel);

  @Nullable
  public ArriveNotifyActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityArriveNotifyBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityArriveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and adds the result under root only when attachToRoot is true. The
    // untyped component is handed through as it is.
    return ViewDataBinding.<ActivityArriveNotifyBinding>inflateInternal(inflater, R.layout.activity_arrive_notify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArriveNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityArriveNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller must attach the returned
    // root view.
    return ViewDataBinding.<ActivityArriveNotifyBinding>inflateInternal(inflater, R.layout.activity_arrive_notify, null, false, component);
  }

  public static ActivityArriveNotifyBinding bind(@NonNull View view) {
    // Builds the binding over a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityArriveNotifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_arrive_notify.
    return (ActivityArriveNotifyBinding)bind(component, view, R.layout.activity_arrive_notify);
  }
}
