/*
 * Exposes the bus API test layout's views that carry ids as public final fields, and holds a
 * bindable BusApiTestViewModel whose values a concrete subclass pushes into the views. The static
 * inflate overloads build a new view tree from R.layout.activity_test_busapi. The bind overloads
 * wrap a view that was already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default component to the matching overload that takes one. Callers get an
 * instance this way, then call setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.test.BusApiTestViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityTestBusapiBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRequestAllLineType;

  @NonNull
  public final Button btnRequestLineDetail;

  @NonNull
  public final Button btnRequestStationDetail;

  @NonNull
  public final Button btnSearchTransfer;

  @NonNull
  public final TextInputEditText etSearchLine;

  @NonNull
  public final TextInputEditText etSearchStation;

  @NonNull
  public final ToggleButton tglBtnOnOffline;

  @Bindable
  protected BusApiTestViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will register;
   * the view references arrive already resolved and are only stored here.
   */
  protected ActivityTestBusapiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRequestAllLineType, Button btnRequestLineDetail, Button btnRequestStationDetail,
      Button btnSearchTransfer, TextInputEditText etSearchLine, TextInputEditText etSearchStation,
      ToggleButton tglBtnOnOffline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestAllLineType = btnRequestAllLineType;
    this.btnRequestLineDetail = btnRequestLineDetail;
    this.btnRequestStationDetail = btnRequestStationDetail;
    this.btnSearchTransfer = btnSearchTransfer;
    this.etSearchLine = etSearchLine;
    this.etSearchStation = etSearchStation;
    this.tglBtnOnOffline = tglBtnOnOffline;
  }

  /**
   * ActivityTestBusapiBindingImpl implements this by storing the model, marking it dirty and
   * requesting a rebind, so the views catch up on a later bindings pass rather than at once.
   */
  public abstract void setViewModel(@Nullable BusApiTestViewModel viewModel);

  @Nullable
  public BusApiTestViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTestBusapiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBusapiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true, so a null root with false gives a detached tree.
    return ViewDataBinding.<ActivityTestBusapiBinding>inflateInternal(inflater, R.layout.activity_test_busapi, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBusapiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestBusapiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<ActivityTestBusapiBinding>inflateInternal(inflater, R.layout.activity_test_busapi, null, false, component);
  }

  public static ActivityTestBusapiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBusapiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's tree came from activity_test_busapi; a view from another layout
    // does not yield this type.
    return (ActivityTestBusapiBinding)bind(component, view, R.layout.activity_test_busapi);
  }
}
