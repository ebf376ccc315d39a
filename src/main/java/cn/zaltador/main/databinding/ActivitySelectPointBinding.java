/*
 * Gives typed access to the views of the activity_select_point layout and carries its
 * SelectPointViewModel variable. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete subclass for that layout and hands each view to the
 * protected constructor. Callers then read the public final view fields directly and supply the
 * model through setViewModel, which the subclass implements.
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

import cn.zaltador.main.common.widget.shape.ShapeTextView;
import cn.zaltador.main.ui.search.SelectPointViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivitySelectPointBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final FloatingActionButton btnLocate;

  @NonNull
  public final LottieAnimationView lavSelectPoint;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final MapView mv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLocationAddr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Backing field for the viewModel layout variable; it stays null until setViewModel stores a
   * model, which is why getViewModel is marked nullable.
   */
  @Bindable
  protected SelectPointViewModel mViewModel;

  /**
   * Each view is stored once into a final field, so the fields keep pointing at the views of the
   * one inflated layout passed in; _localFieldCount goes to ViewDataBinding, which uses it to size
   * its tracking of observable fields.
   */
  protected ActivitySelectPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnConfirm, FloatingActionButton btnLocate, LottieAnimationView lavSelectPoint,
      TextView mTvContent, MapView mv, Toolbar toolbar, TextView tvLocationAddr, TextView tvTitle,
      View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnLocate = btnLocate;
    this.lavSelectPoint = lavSelectPoint;
    this.mTvContent = mTvContent;
    this.mv = mv;
    this.toolbar = toolbar;
    this.tvLocationAddr = tvLocationAddr;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
  }

  /**
   * Abstract so that the subclass both stores the model and decides what a new model means for the
   * views.
   */
  public abstract void setViewModel(@Nullable SelectPointViewModel viewModel);

  @Nullable
  public SelectPointViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set for the
    // process, on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout parameters for the inflated views and, with
    // attachToRoot true, also becomes their parent.
    return ViewDataBinding.<ActivitySelectPointBinding>inflateInternal(inflater, cn.zaltador.main.R.layout.activity_select_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated views get no layout parameters from a container and are
    // not attached anywhere.
    return ViewDataBinding.<ActivitySelectPointBinding>inflateInternal(inflater, cn.zaltador.main.R.layout.activity_select_point, null, false, component);
  }

  public static ActivitySelectPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivitySelectPointBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, so the view is
    // expected to be the root of an activity_select_point layout.
    return (ActivitySelectPointBinding)bind(component, view, cn.zaltador.main.R.layout.activity_select_point);
  }
}
