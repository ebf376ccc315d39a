/*
 * Declares the typed holder for the line detail layout. It has one public final field for each
 * view with an id, a nested binding for the included ad banner container, and a bindable view
 * model slot. The static inflate and bind factories pass the layout resource to the data binding
 * base class. That base class supplies the concrete subclass, and the subclass fills the
 * constructor with views it has already found in the hierarchy. Callers then hand over the view
 * model through setViewModel, and the subclass decides how that is stored and refreshed.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import cn.zaltador.main.common.widget.CompatButton;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.common.widget.MapAdView;
import cn.zaltador.main.ui.line.detail.LineDetailActivityViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract so the layout resource can be paired with a concrete subclass that knows the table
 * mapping views to slots. Outside code should hold this type and reach views through its public
 * final fields, which never change after construction.
 */
public abstract class ActivityLineDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChangeDirection;

  @NonNull
  public final FloatingActionButton btnCloseMap;

  @NonNull
  public final Button btnMoreInfo;

  @NonNull
  public final CompatButton btnPhotos;

  @NonNull
  public final View containerNotNetwoek;

  @NonNull
  public final MapAdView ivAd;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Holds the binding object of the included banner layout rather than a plain view. The included
   * layout's own fields and its rebinding are reached through this object.
   */
  @NonNull
  public final LayoutAdBannerContainerBinding layoutAdBannerContainer;

  @NonNull
  public final FrameLayout layoutBusCompany;

  @NonNull
  public final LinearLayout layoutCar;

  @NonNull
  public final LinearLayout layoutCorrectMap;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutLineStation;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final FrameLayout layoutRefresh;

  @NonNull
  public final TouchInterceptionFrameLayout layoutTouchInterception;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout lottieViewLayout;

  @NonNull
  public final MapView mv;

  /**
   * Outermost ConstraintLayout of this layout. The subclass clears its tag during setup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final SimpleDraweeView sdvFirstImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompatTextView tvArriveNotify;

  @NonNull
  public final TextView tvBusCompany;

  @NonNull
  public final CompatTextView tvChangeDirection;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final CompatTextView tvCorrectLine;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final CompatTextView tvFavourite;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvHeaderLineName;

  @NonNull
  public final TextView tvLineName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final CompatTextView tvRefresh;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTicketPrice;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View vStatusBarOverlay;

  @NonNull
  public final View viewSpacing;

  /**
   * Marked bindable so a change to it can be reported under its own property id. It stays null
   * until setViewModel is called, and getViewModel returns that null.
   */
  @Bindable
  protected LineDetailActivityViewModel mViewModel;

  /**
   * Receives every view already looked up and cast by the subclass. _localFieldCount tells the
   * base class how many observable slots to reserve for change tracking. The argument order must
   * match the subclass call exactly: many parameters share a type, so a swap would compile but
   * wire the wrong view.
   */
  protected ActivityLineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChangeDirection, FloatingActionButton btnCloseMap, Button btnMoreInfo,
      CompatButton btnPhotos, View containerNotNetwoek, MapAdView ivAd, ImageView ivLoading,
      LayoutAdBannerContainerBinding layoutAdBannerContainer, FrameLayout layoutBusCompany,
      LinearLayout layoutCar, LinearLayout layoutCorrectMap, ConstraintLayout layoutHeader,
      ConstraintLayout layoutInfo, LinearLayout layoutLineStation, LinearLayout layoutOperate,
      FrameLayout layoutRefresh, TouchInterceptionFrameLayout layoutTouchInterception,
      LottieAnimationView lottieView, LinearLayout lottieViewLayout, MapView mv,
      ConstraintLayout root, ObservableScrollView scrollView, SimpleDraweeView sdvFirstImg,
      Toolbar toolbar, CompatTextView tvArriveNotify, TextView tvBusCompany,
      CompatTextView tvChangeDirection, TextView tvCorrect, CompatTextView tvCorrectLine,
      TextView tvDirection, CompatTextView tvFavourite, TextView tvGoOn,
      TextView tvHeaderLineName, TextView tvLineName, TextView tvNote, CompatTextView tvRefresh,
      TextView tvSchedule, TextView tvTicketPrice, TextView tvUpdateTime, View vStatusBarOverlay,
      View viewSpacing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeDirection = btnChangeDirection;
    this.btnCloseMap = btnCloseMap;
    this.btnMoreInfo = btnMoreInfo;
    this.btnPhotos = btnPhotos;
    this.containerNotNetwoek = containerNotNetwoek;
    this.ivAd = ivAd;
    this.ivLoading = ivLoading;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    // Registers the included banner binding as a child of this one, so the base class treats it as
    // part of this binding.
    setContainedBinding(this.layoutAdBannerContainer);
    this.layoutBusCompany = layoutBusCompany;
    this.layoutCar = layoutCar;
    this.layoutCorrectMap = layoutCorrectMap;
    this.layoutHeader = layoutHeader;
    this.layoutInfo = layoutInfo;
    this.layoutLineStation = layoutLineStation;
    this.layoutOperate = layoutOperate;
    this.layoutRefresh = layoutRefresh;
    this.layoutTouchInterception = layoutTouchInterception;
    this.lottieView = lottieView;
    this.lottieViewLayout = lottieViewLayout;
    this.mv = mv;
    this.root = root;
    this.scrollView = scrollView;
    this.sdvFirstImg = sdvFirstImg;
    this.toolbar = toolbar;
    this.tvArriveNotify = tvArriveNotify;
    this.tvBusCompany = tvBusCompany;
    this.tvChangeDirection = tvChangeDirection;
    this.tvCorrect = tvCorrect;
    this.tvCorrectLine = tvCorrectLine;
    this.tvDirection = tvDirection;
    this.tvFavourite = tvFavourite;
    this.tvGoOn = tvGoOn;
    this.tvHeaderLineName = tvHeaderLineName;
    this.tvLineName = tvLineName;
    this.tvNote = tvNote;
    this.tvRefresh = tvRefresh;
    this.tvSchedule = tvSchedule;
    this.tvTicketPrice = tvTicketPrice;
    this.tvUpdateTime = tvUpdateTime;
    this.vStatusBarOverlay = vStatusBarOverlay;
    this.viewSpacing = viewSpacing;
  }

  /**
   * Left abstract so the subclass decides what storing a new view model does, such as marking
   * state dirty and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable LineDetailActivityViewModel viewModel);

  @Nullable
  public LineDetailActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component. With attachToRoot false, the parent only supplies
   * layout parameters and the caller adds the returned root view itself.
   */
  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates the layout resource and picks the binding class registered for it.
    // The type argument's cast holds only while that resource stays mapped to this class.
    return ViewDataBinding.<ActivityLineDetailBinding>inflateInternal(inflater, R.layout.activity_line_detail, root, attachToRoot, component);
  }

  /**
   * Suited to a screen that sets the view as its content. No parent is given, so the root is
   * neither attached nor given parent layout parameters.
   */
  @NonNull
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLineDetailBinding>inflateInternal(inflater, R.layout.activity_line_detail, null, false, component);
  }

  /**
   * Wraps a view hierarchy that was already inflated from this layout, using the default
   * component.
   */
  public static ActivityLineDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLineDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the view by layout id. The cast assumes the view was
    // inflated from the line detail layout.
    return (ActivityLineDetailBinding)bind(component, view, R.layout.activity_line_detail);
  }
}
