/*
 * Holds typed references to the views of the activity_platform_location_correct layout, among them
 * a map view, a point-selection animation, a picking pop-up container and submit buttons, together
 * with its PlatformLocationCorrectActivityViewModel. Static factories build the binding by
 * inflating that layout or by binding a view already inflated from it. The overloads without a
 * component fetch the default component from DataBindingUtil and delegate to deprecated overloads
 * that pass the layout id to ViewDataBinding, which selects the concrete binding. Writing the view
 * model is left to the subclass through the abstract setter.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;

public abstract class ActivityPlatformLocationCorrectBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowOptional;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LottieAnimationView lavSelectPoint;

  @NonNull
  public final MapView mv;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPicking;

  @NonNull
  public final TextView tvPlatformName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vgPickPop;

  @NonNull
  public final LinearLayout vgPlatformLine;

  @Bindable
  protected PlatformLocationCorrectActivityViewModel mViewModel;

  protected ActivityPlatformLocationCorrectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnShowOptional, Button btnSubmit,
      LottieAnimationView lavSelectPoint, MapView mv, Space space, Toolbar toolbar,
      TextView tvPicking, TextView tvPlatformName, TextView tvTitle, FrameLayout vgPickPop,
      LinearLayout vgPlatformLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowOptional = btnShowOptional;
    this.btnSubmit = btnSubmit;
    this.lavSelectPoint = lavSelectPoint;
    this.mv = mv;
    this.space = space;
    this.toolbar = toolbar;
    this.tvPicking = tvPicking;
    this.tvPlatformName = tvPlatformName;
    this.tvTitle = tvTitle;
    this.vgPickPop = vgPickPop;
    this.vgPlatformLine = vgPlatformLine;
  }

  /**
   * Concrete bindings decide whether setting the model also marks views dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(
      @Nullable PlatformLocationCorrectActivityViewModel viewModel);

  /**
   * Returns null until a view model has been set, or after null was set.
   */
  @Nullable
  public PlatformLocationCorrectActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPlatformLocationCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component for any binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPlatformLocationCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<ActivityPlatformLocationCorrectBinding>inflateInternal(inflater, R.layout.activity_platform_location_correct, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlatformLocationCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself, for
    // example through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPlatformLocationCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the top view's layout parameters are not resolved against any
    // parent.
    return ViewDataBinding.<ActivityPlatformLocationCorrectBinding>inflateInternal(inflater, R.layout.activity_platform_location_correct, null, false, component);
  }

  @NonNull
  public static ActivityPlatformLocationCorrectBinding bind(@NonNull View view) {
    // For a view already inflated from activity_platform_location_correct without binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPlatformLocationCorrectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general type; the layout id
    // selects which binding is created for the view.
    return (ActivityPlatformLocationCorrectBinding)bind(component, view, R.layout.activity_platform_location_correct);
  }
}
