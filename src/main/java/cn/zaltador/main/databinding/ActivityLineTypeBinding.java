/*
 * Exposes the views of the activity_line_type layout as typed final fields, plus a bindable
 * LineTypeActivityViewModel slot, and offers static inflate and bind factories that all resolve to
 * that one layout id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass control to the deprecated variants, which do the
 * real work through ViewDataBinding.inflateInternal or ViewDataBinding.bind. A concrete subclass
 * implements setViewModel and the binding logic, and its constructor passes the views it has
 * located into this constructor.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.shape.ShapeTextView;
import cn.zaltador.main.ui.line.type.LineTypeActivityViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityLineTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LayoutAdBannerContainerBinding layoutAdBannerContainer;

  @NonNull
  public final ShapeTextView layoutSearch;

  @NonNull
  public final ConstraintLayout mClSearch;

  @NonNull
  public final SimpleDraweeView sdvSelfSplashAd;

  @NonNull
  public final SmartTabLayout stl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vp;

  @Bindable
  protected LineTypeActivityViewModel mViewModel;

  /**
   * Takes views that the caller has already located; _localFieldCount tells the base class how
   * many observed local fields the subclass tracks.
   */
  protected ActivityLineTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, LayoutAdBannerContainerBinding layoutAdBannerContainer,
      ShapeTextView layoutSearch, ConstraintLayout mClSearch, SimpleDraweeView sdvSelfSplashAd,
      SmartTabLayout stl, Toolbar toolbar, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    // Registers the included banner binding as contained in this one, so rebind requests from the
    // included layout are routed through this binding.
    setContainedBinding(this.layoutAdBannerContainer);
    this.layoutSearch = layoutSearch;
    this.mClSearch = mClSearch;
    this.sdvSelfSplashAd = sdvSelfSplashAd;
    this.stl = stl;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  /**
   * The subclass decides how the model is stored; getViewModel only returns the last stored value,
   * which is null until a model is set.
   */
  public abstract void setViewModel(@Nullable LineTypeActivityViewModel viewModel);

  @Nullable
  public LineTypeActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to activity_line_type and the result is typed as this class, so that
    // layout must map to this binding.
    return ViewDataBinding.<ActivityLineTypeBinding>inflateInternal(inflater, R.layout.activity_line_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLineTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller has to attach the returned
    // root view itself.
    return ViewDataBinding.<ActivityLineTypeBinding>inflateInternal(inflater, R.layout.activity_line_type, null, false, component);
  }

  public static ActivityLineTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLineTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_line_type layout.
    return (ActivityLineTypeBinding)bind(component, view, R.layout.activity_line_type);
  }
}
