/*
 * Holds 57 typed view references from the activity_main layout, plus a bindable
 * MainActivityViewModel, and provides static inflate and bind factories tied to
 * R.layout.activity_main. Each factory without a component fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated overload. That overload
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind and casts the result back to this
 * type. A concrete subclass supplies setViewModel and the binding logic, and its constructor
 * passes every located view to this class's constructor, which only stores them. Callers reach
 * views through the public final fields instead of looking them up by id.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.ClickImageView;
import cn.zaltador.main.common.widget.shape.ShapeConstraintLayout;
import cn.zaltador.main.common.widget.shape.ShapeTextView;
import cn.zaltador.main.ui.main.MainActivityViewModel;
import cn.galrera.android.project.base.common.view.DragLinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton btnCloseFloatAd;

  @NonNull
  public final SimpleDraweeView btnFloatAd;

  @NonNull
  public final RelativeLayout btnMsg;

  @NonNull
  public final Button btnRegulatePanel;

  @NonNull
  public final Button btnStableRegulatePanel;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View btnToTop;

  @NonNull
  public final CollapsingToolbarLayout collToolbarLayout;

  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivChoiceCityArrow;

  @NonNull
  public final TextView ivChoiceCityText;

  @NonNull
  public final ClickImageView ivMsg;

  @NonNull
  public final ImageView ivMsgNew;

  @NonNull
  public final ImageView ivOfflineUpdate1;

  @NonNull
  public final ImageView ivOfflineUpdate2;

  @NonNull
  public final DragLinearLayout layoutBusFunc;

  @NonNull
  public final FrameLayout layoutSVContainer;

  /**
   * lottieView and lottieView1 are separate LottieAnimationView references, and each one has to be
   * started and stopped on its own.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final ShapeConstraintLayout mClCurCity;

  @NonNull
  public final ImageButton mIbCurClose;

  @NonNull
  public final ShapeTextView mStvCurChangeCity;

  @NonNull
  public final TextView mTvCurText;

  @NonNull
  public final FrameLayout menuArriveNotify;

  @NonNull
  public final FrameLayout menuCar;

  @NonNull
  public final FrameLayout menuCollect;

  @NonNull
  public final FrameLayout menuCommonAddr;

  @NonNull
  public final FrameLayout menuJoinCommunity;

  /**
   * Typed ConstraintLayout while the other menu fields are FrameLayout, so code that handles all
   * menu entries alike needs a common supertype such as ViewGroup.
   */
  @NonNull
  public final ConstraintLayout menuOfflineData;

  @NonNull
  public final FrameLayout menuOnOffline;

  @NonNull
  public final FrameLayout menuRecord;

  @NonNull
  public final FrameLayout menuSetting;

  @NonNull
  public final FrameLayout menuTransferPlan;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView reloadWeatherTv;

  @NonNull
  public final LinearLayout riskPromptLayout;

  @NonNull
  public final TextView riskTv;

  @NonNull
  public final SimpleDraweeView sdvRealtimeBus;

  /**
   * android.widget.Space draws nothing and only takes up room in the layout.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final SmartTabLayout stl;

  @NonNull
  public final NestedScrollView sv;

  /**
   * This is the platform android.widget.Switch; its checked state is read and set through the
   * CompoundButton methods it inherits.
   */
  @NonNull
  public final Switch switchOnOffLine;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvChoiceCity;

  @NonNull
  public final TextView tvOfflineUpdate;

  @NonNull
  public final TextView tvOnOfflineTip;

  @NonNull
  public final TextView tvUnreadMessage;

  @NonNull
  public final LinearLayout vgChoiceCity;

  @NonNull
  public final LinearLayout vgFeed;

  @NonNull
  public final FrameLayout vgFloatAd;

  @NonNull
  public final RelativeLayout vgMessage;

  @NonNull
  public final LinearLayout vgSVChild;

  @NonNull
  public final ViewPager vp;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final TextView weatherTv;

  @Bindable
  protected MainActivityViewModel mViewModel;

  /**
   * Parameters follow the field order, and there are ten TextView and twelve FrameLayout
   * parameters, so passing two of the same type in the wrong order would still compile but store
   * the wrong views.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton btnCloseFloatAd, SimpleDraweeView btnFloatAd,
      RelativeLayout btnMsg, Button btnRegulatePanel, Button btnStableRegulatePanel, View btnToTop,
      CollapsingToolbarLayout collToolbarLayout, DrawerLayout dlMain, FrameLayout flRoot,
      ImageView ivChoiceCityArrow, TextView ivChoiceCityText, ClickImageView ivMsg,
      ImageView ivMsgNew, ImageView ivOfflineUpdate1, ImageView ivOfflineUpdate2,
      DragLinearLayout layoutBusFunc, FrameLayout layoutSVContainer, LottieAnimationView lottieView,
      LottieAnimationView lottieView1, ShapeConstraintLayout mClCurCity, ImageButton mIbCurClose,
      ShapeTextView mStvCurChangeCity, TextView mTvCurText, FrameLayout menuArriveNotify,
      FrameLayout menuCar, FrameLayout menuCollect, FrameLayout menuCommonAddr,
      FrameLayout menuJoinCommunity, ConstraintLayout menuOfflineData, FrameLayout menuOnOffline,
      FrameLayout menuRecord, FrameLayout menuSetting, FrameLayout menuTransferPlan,
      NavigationView navView, TextView reloadWeatherTv, LinearLayout riskPromptLayout,
      TextView riskTv, SimpleDraweeView sdvRealtimeBus, Space space, SmartTabLayout stl,
      NestedScrollView sv, Switch switchOnOffLine, TextView temperatureTv,
      MaterialToolbar toolbar, TextView tvChoiceCity, TextView tvOfflineUpdate,
      TextView tvOnOfflineTip, TextView tvUnreadMessage, LinearLayout vgChoiceCity,
      LinearLayout vgFeed, FrameLayout vgFloatAd, RelativeLayout vgMessage,
      LinearLayout vgSVChild, ViewPager vp, LinearLayout weatherLayout, TextView weatherTv) {
    // _localFieldCount goes to the base class. Unlike ActivityLineTypeBinding, this constructor
    // registers no contained binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnCloseFloatAd = btnCloseFloatAd;
    this.btnFloatAd = btnFloatAd;
    this.btnMsg = btnMsg;
    this.btnRegulatePanel = btnRegulatePanel;
    this.btnStableRegulatePanel = btnStableRegulatePanel;
    this.btnToTop = btnToTop;
    this.collToolbarLayout = collToolbarLayout;
    this.dlMain = dlMain;
    this.flRoot = flRoot;
    this.ivChoiceCityArrow = ivChoiceCityArrow;
    this.ivChoiceCityText = ivChoiceCityText;
    this.ivMsg = ivMsg;
    this.ivMsgNew = ivMsgNew;
    this.ivOfflineUpdate1 = ivOfflineUpdate1;
    this.ivOfflineUpdate2 = ivOfflineUpdate2;
    this.layoutBusFunc = layoutBusFunc;
    this.layoutSVContainer = layoutSVContainer;
    this.lottieView = lottieView;
    this.lottieView1 = lottieView1;
    this.mClCurCity = mClCurCity;
    this.mIbCurClose = mIbCurClose;
    this.mStvCurChangeCity = mStvCurChangeCity;
    this.mTvCurText = mTvCurText;
    this.menuArriveNotify = menuArriveNotify;
    this.menuCar = menuCar;
    this.menuCollect = menuCollect;
    this.menuCommonAddr = menuCommonAddr;
    this.menuJoinCommunity = menuJoinCommunity;
    this.menuOfflineData = menuOfflineData;
    this.menuOnOffline = menuOnOffline;
    this.menuRecord = menuRecord;
    this.menuSetting = menuSetting;
    this.menuTransferPlan = menuTransferPlan;
    this.navView = navView;
    this.reloadWeatherTv = reloadWeatherTv;
    this.riskPromptLayout = riskPromptLayout;
    this.riskTv = riskTv;
    this.sdvRealtimeBus = sdvRealtimeBus;
    this.space = space;
    this.stl = stl;
    this.sv = sv;
    this.switchOnOffLine = switchOnOffLine;
    this.temperatureTv = temperatureTv;
    this.toolbar = toolbar;
    this.tvChoiceCity = tvChoiceCity;
    this.tvOfflineUpdate = tvOfflineUpdate;
    this.tvOnOfflineTip = tvOnOfflineTip;
    this.tvUnreadMessage = tvUnreadMessage;
    this.vgChoiceCity = vgChoiceCity;
    this.vgFeed = vgFeed;
    this.vgFloatAd = vgFloatAd;
    this.vgMessage = vgMessage;
    this.vgSVChild = vgSVChild;
    this.vp = vp;
    this.weatherLayout = weatherLayout;
    this.weatherTv = weatherTv;
  }

  /**
   * Abstract; getViewModel returns null until a model has been set.
   */
  public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

  @Nullable
  public MainActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main into root or standalone, depending on attachToRoot, and
    // returns its binding.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller has to attach the returned root view
    // itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
