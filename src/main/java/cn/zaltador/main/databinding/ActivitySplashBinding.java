/*
 * Declares the binding for the splash layout as six view references, with no bound variables. Its
 * static inflate and bind methods all end in the library's inflateInternal or bind with
 * R.layout.activity_splash, and the overloads without a component pass the default component from
 * DataBindingUtil.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ImageView iv360First;

  @NonNull
  public final SimpleDraweeView sdvSelfSplashAd;

  @NonNull
  public final TextView tvAdTag;

  @NonNull
  public final FrameLayout vgAdContainer;

  @NonNull
  public final ConstraintLayout vgSplash;

  /**
   * Receives views already located and cast by the concrete subclass. The local field count goes
   * to ViewDataBinding, and each view is kept in a final field for direct access.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSkip, ImageView iv360First, SimpleDraweeView sdvSelfSplashAd, TextView tvAdTag,
      FrameLayout vgAdContainer, ConstraintLayout vgSplash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.iv360First = iv360First;
    this.sdvSelfSplashAd = sdvSelfSplashAd;
    this.tvAdTag = tvAdTag;
    this.vgAdContainer = vgAdContainer;
    this.vgSplash = vgSplash;
  }

  /**
   * Inflates with the given parent and the default component; with attachToRoot false, the parent
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_splash and returns the binding created for it.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, delegating to the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree whose root layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
