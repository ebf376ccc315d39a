/*
 * Defines the typed binding for the activity_correction_detail layout. It exposes twenty-two views
 * as final fields, alongside a bindable CorrectionDetailActiivityViewModel slot. The views are
 * mostly TextViews, plus a toolbar, two containers and four plain Views. Instances come from the
 * static inflate and bind factories, which defer to ViewDataBinding to create a concrete subclass.
 * That subclass hands the views to the protected constructor and implements the abstract
 * setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.CorrectionDetailActiivityViewModel;

public abstract class ActivityCorrectionDetailBinding extends ViewDataBinding {
  /**
   * Public and final, so callers reach each view directly through the binding instead of searching
   * the view tree.
   */
  @NonNull
  public final ConstraintLayout layoutCorrection;

  @NonNull
  public final LinearLayout layoutLineStation;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBackDirection;

  @NonNull
  public final TextView tvBusCompany;

  @NonNull
  public final TextView tvChangeReason;

  @NonNull
  public final TextView tvCycleDirection;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeleteTab;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvGoDirection;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvLineType;

  @NonNull
  public final TextView tvOpeningHoursOne;

  @NonNull
  public final TextView tvOpeningHoursTwo;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewBackDirection;

  @NonNull
  public final View viewCycDirection;

  @NonNull
  public final View viewGoDirection;

  /**
   * Null until setViewModel stores a model; getViewModel returns this field as it is.
   */
  @Bindable
  protected CorrectionDetailActiivityViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order. A subclass must pass its views in exactly this
   * sequence, because many share the TextView or View type and a swapped pair would still compile.
   */
  protected ActivityCorrectionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutCorrection, LinearLayout layoutLineStation,
      Toolbar toolbar, TextView tvBackDirection, TextView tvBusCompany, TextView tvChangeReason,
      TextView tvCycleDirection, TextView tvDate, TextView tvDelete, TextView tvDeleteTab,
      TextView tvFare, TextView tvGoDirection, TextView tvLineName, TextView tvLineType,
      TextView tvOpeningHoursOne, TextView tvOpeningHoursTwo, TextView tvRemarks,
      TextView tvStatus, View view, View viewBackDirection, View viewCycDirection,
      View viewGoDirection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCorrection = layoutCorrection;
    this.layoutLineStation = layoutLineStation;
    this.toolbar = toolbar;
    this.tvBackDirection = tvBackDirection;
    this.tvBusCompany = tvBusCompany;
    this.tvChangeReason = tvChangeReason;
    this.tvCycleDirection = tvCycleDirection;
    this.tvDate = tvDate;
    this.tvDelete = tvDelete;
    this.tvDeleteTab = tvDeleteTab;
    this.tvFare = tvFare;
    this.tvGoDirection = tvGoDirection;
    this.tvLineName = tvLineName;
    this.tvLineType = tvLineType;
    this.tvOpeningHoursOne = tvOpeningHoursOne;
    this.tvOpeningHoursTwo = tvOpeningHoursTwo;
    this.tvRemarks = tvRemarks;
    this.tvStatus = tvStatus;
    this.view = view;
    this.viewBackDirection = viewBackDirection;
    this.viewCycDirection = viewCycDirection;
    this.viewGoDirection = viewGoDirection;
  }

  public abstract void setViewModel(@Nullable CorrectionDetailActiivityViewModel viewModel);

  @Nullable
  public CorrectionDetailActiivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCorrectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCorrectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_correction_detail and returns its binding. When attachToRoot is
    // false, root only supplies layout params.
    return ViewDataBinding.<ActivityCorrectionDetailBinding>inflateInternal(inflater, R.layout.activity_correction_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCorrectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCorrectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no layout params and is not attached anywhere.
    return ViewDataBinding.<ActivityCorrectionDetailBinding>inflateInternal(inflater, R.layout.activity_correction_detail, null, false, component);
  }

  @NonNull
  public static ActivityCorrectionDetailBinding bind(@NonNull View view) {
    // Meant for a view that was already inflated from activity_correction_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCorrectionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCorrectionDetailBinding)bind(component, view, R.layout.activity_correction_detail);
  }
}
