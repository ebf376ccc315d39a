/*
 * Declares the three TextViews and the Toolbar of the activity_feedback_record_detail layout and
 * pairs them with an AddLineDetailViewModel. The static inflate and bind methods create an
 * instance through ViewDataBinding. They fall back to the default DataBindingComponent when none
 * is passed, and the concrete subclass supplies setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.AddLineDetailViewModel;

public abstract class ActivityFeedbackRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Held for getViewModel and set only through the subclass's setViewModel.
   */
  @Bindable
  protected AddLineDetailViewModel mViewModel;

  /**
   * The views are stored in the order given, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected ActivityFeedbackRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contactTv, TextView contentTv, TextView timeTv,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactTv = contactTv;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddLineDetailViewModel viewModel);

  @Nullable
  public AddLineDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app registered one with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityFeedbackRecordDetailBinding>inflateInternal(inflater, R.layout.activity_feedback_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityFeedbackRecordDetailBinding>inflateInternal(inflater, R.layout.activity_feedback_record_detail, null, false, component);
  }

  public static ActivityFeedbackRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated activity_feedback_record_detail view instead of inflating a new
    // one.
    return (ActivityFeedbackRecordDetailBinding)bind(component, view, R.layout.activity_feedback_record_detail);
  }
}
