/*
 * Declares the typed binding for the transfer result layout: public final references to its views,
 * the included ad banner binding, and the bindable TransferPlanViewModel. The static inflate and
 * bind methods build an instance from activity_transfer_result, either by inflating it or by
 * wrapping an existing view. The concrete subclass supplies setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.transfer.TransferPlanViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityTransferResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CheckBox cb;

  /**
   * Marked nullable, so callers must check it before use rather than assume the banner include
   * exists.
   */
  @Nullable
  public final LayoutAdBannerContainerBinding layoutAdBannerContainer;

  @NonNull
  public final FrameLayout layoutStartEnd;

  @NonNull
  public final RelativeLayout layoutStartEndTop;

  @NonNull
  public final LinearLayout layoutTab;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final SmartTabLayout stl;

  @NonNull
  public final ViewPager vp;

  /**
   * Exposed through getViewModel; null until a subclass's setViewModel stores one.
   */
  @Bindable
  protected TransferPlanViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class as the number of observables the subclass watches.
   */
  protected ActivityTransferResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, CheckBox cb,
      LayoutAdBannerContainerBinding layoutAdBannerContainer, FrameLayout layoutStartEnd,
      RelativeLayout layoutStartEndTop, LinearLayout layoutTab, RelativeLayout loadingLayout,
      LottieAnimationView lottieView1, LottieAnimationView lottieView2, SmartTabLayout stl,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cb = cb;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    // Attaches the included banner binding to this one as a child, so it is handled together with
    // this binding.
    setContainedBinding(this.layoutAdBannerContainer);
    this.layoutStartEnd = layoutStartEnd;
    this.layoutStartEndTop = layoutStartEndTop;
    this.layoutTab = layoutTab;
    this.loadingLayout = loadingLayout;
    this.lottieView1 = lottieView1;
    this.lottieView2 = lottieView2;
    this.stl = stl;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable TransferPlanViewModel viewModel);

  @Nullable
  public TransferPlanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return (ActivityTransferResultBinding)inflateInternal(inflater, R.layout.activity_transfer_result, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent container, so no layout params come from one.
    return (ActivityTransferResultBinding)inflateInternal(inflater, R.layout.activity_transfer_result, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTransferResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an existing view tree, using the activity_transfer_result layout id to select this
    // binding class.
    return (ActivityTransferResultBinding)bind(bindingComponent, view, R.layout.activity_transfer_result);
  }
}
