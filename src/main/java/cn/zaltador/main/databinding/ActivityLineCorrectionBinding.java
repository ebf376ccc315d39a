/*
 * Holds typed references to the views of the activity_line_correction layout, plus the bindable
 * view model for a line-correction screen. The static inflate methods build the view tree from
 * that layout, and the bind methods wrap a view that is already inflated. Each overload without a
 * component argument passes DataBindingUtil's default component to the overload that takes one.
 * The constructor stores every view once, so the view fields are final. A concrete subclass
 * implements setViewModel, and getViewModel returns mViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.ui.line.correction.LineCorrectionActivityViewModel;

/**
 * Abstract because setViewModel has no body here, so only a subclass that supplies it can be
 * created, through the inflate and bind methods.
 */
public abstract class ActivityLineCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addStationLayout;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final Button completeBtn;

  @NonNull
  public final EditText edtBusCompany;

  @NonNull
  public final EditText edtChangeReason;

  @NonNull
  public final EditText edtFare;

  @NonNull
  public final EditText edtLineType;

  @NonNull
  public final EditText edtNewLine;

  @NonNull
  public final EditText edtOpeningHoursOne;

  @NonNull
  public final EditText edtOpeningHoursTwo;

  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final NestedScrollView layoutLineDetail;

  @NonNull
  public final ConstraintLayout layoutStationCorrection;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout switchAndAddLayout;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompatTextView tvAddStation;

  @NonNull
  public final CompatTextView tvChangeDirection;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvLineDetail;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvStationCorrection;

  @NonNull
  public final View viewLineDetail;

  @NonNull
  public final View viewStationCorrection;

  @Bindable
  protected LineCorrectionActivityViewModel mViewModel;

  /**
   * Each view is copied into the field of the same name, in parameter order. Many parameters share
   * a type, such as the seven EditText ones, so swapping two arguments still compiles but binds
   * the wrong views. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityLineCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addStationLayout, TextView btnSubmit, Button completeBtn, EditText edtBusCompany,
      EditText edtChangeReason, EditText edtFare, EditText edtLineType, EditText edtNewLine,
      EditText edtOpeningHoursOne, EditText edtOpeningHoursTwo, EditText edtRemarks,
      NestedScrollView layoutLineDetail, ConstraintLayout layoutStationCorrection, RecyclerView rv,
      LinearLayout switchAndAddLayout, FrameLayout switchLayout, Toolbar toolbar,
      CompatTextView tvAddStation, CompatTextView tvChangeDirection, TextView tvFare,
      TextView tvLineDetail, TextView tvLineName, TextView tvStationCorrection, View viewLineDetail,
      View viewStationCorrection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStationLayout = addStationLayout;
    this.btnSubmit = btnSubmit;
    this.completeBtn = completeBtn;
    this.edtBusCompany = edtBusCompany;
    this.edtChangeReason = edtChangeReason;
    this.edtFare = edtFare;
    this.edtLineType = edtLineType;
    this.edtNewLine = edtNewLine;
    this.edtOpeningHoursOne = edtOpeningHoursOne;
    this.edtOpeningHoursTwo = edtOpeningHoursTwo;
    this.edtRemarks = edtRemarks;
    this.layoutLineDetail = layoutLineDetail;
    this.layoutStationCorrection = layoutStationCorrection;
    this.rv = rv;
    this.switchAndAddLayout = switchAndAddLayout;
    this.switchLayout = switchLayout;
    this.toolbar = toolbar;
    this.tvAddStation = tvAddStation;
    this.tvChangeDirection = tvChangeDirection;
    this.tvFare = tvFare;
    this.tvLineDetail = tvLineDetail;
    this.tvLineName = tvLineName;
    this.tvStationCorrection = tvStationCorrection;
    this.viewLineDetail = viewLineDetail;
    this.viewStationCorrection = viewStationCorrection;
  }

  /**
   * Accepts null, so a caller can clear the model as well as set it.
   */
  public abstract void setViewModel(@Nullable LineCorrectionActivityViewModel viewModel);

  @Nullable
  public LineCorrectionActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLineCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so it ends in the overload that passes a null root
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLineCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_line_correction against root. When attachToRoot is true, the new
    // tree is also added to root.
    return ViewDataBinding.<ActivityLineCorrectionBinding>inflateInternal(inflater, R.layout.activity_line_correction, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLineCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is neither attached to a parent nor given
    // layout params from one; the caller must add it, for example with setContentView.
    return ViewDataBinding.<ActivityLineCorrectionBinding>inflateInternal(inflater, R.layout.activity_line_correction, null, false, component);
  }

  public static ActivityLineCorrectionBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLineCorrectionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout's id, and its result is cast to this type, so the
    // view passed in is expected to come from activity_line_correction.
    return (ActivityLineCorrectionBinding)bind(component, view, R.layout.activity_line_correction);
  }
}
