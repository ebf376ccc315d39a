/*
 * Declares the view references and factory methods for the activity_feedback_main layout. A
 * concrete subclass fills the final fields through the protected constructor and implements
 * setViewModel. The static inflate and bind methods create an instance through ViewDataBinding.
 * They use the process-wide default DataBindingComponent unless a component is passed to a
 * deprecated overload.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel;

public abstract class ActivityFeedbackMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ConstraintLayout addLineLayout;

  @NonNull
  public final ConstraintLayout lineCorrectLayout;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final ImageView otherIcon;

  @NonNull
  public final ConstraintLayout otherLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvOtherChannel;

  @NonNull
  public final TextView tvQQ;

  @Bindable
  protected FeedBackActivityViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks and goes straight to
   * ViewDataBinding. Each view argument is stored as given, in declaration order.
   */
  protected ActivityFeedbackMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIcon, ConstraintLayout addLineLayout, ConstraintLayout lineCorrectLayout,
      ImageView lineIcon, ImageView otherIcon, ConstraintLayout otherLayout, Toolbar toolbar,
      TextView tvCopy, TextView tvEmail, TextView tvOtherChannel, TextView tvQQ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIcon = addIcon;
    this.addLineLayout = addLineLayout;
    this.lineCorrectLayout = lineCorrectLayout;
    this.lineIcon = lineIcon;
    this.otherIcon = otherIcon;
    this.otherLayout = otherLayout;
    this.toolbar = toolbar;
    this.tvCopy = tvCopy;
    this.tvEmail = tvEmail;
    this.tvOtherChannel = tvOtherChannel;
    this.tvQQ = tvQQ;
  }

  public abstract void setViewModel(@Nullable FeedBackActivityViewModel viewModel);

  @Nullable
  public FeedBackActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app set one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityFeedbackMainBinding>inflateInternal(inflater, R.layout.activity_feedback_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeedbackMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityFeedbackMainBinding>inflateInternal(inflater, R.layout.activity_feedback_main, null, false, component);
  }

  public static ActivityFeedbackMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated activity_feedback_main view instead of inflating a new one.
    return (ActivityFeedbackMainBinding)bind(component, view, R.layout.activity_feedback_main);
  }
}
