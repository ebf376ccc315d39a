/*
 * Declares an abstract binding for the activity_station_detail layout: public final references to
 * its views, the included ad banner binding, and a bindable StationDetailActivityViewModel. The
 * static inflate and bind factories go through the data binding library, which returns the
 * concrete subclass. That subclass implements setViewModel and passes the views in through the
 * constructor. Callers read views from the fields and supply the view model through setViewModel.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.common.widget.MapAdView;
import cn.zaltador.main.ui.station.StationDetailActivityViewModel;

import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nex3z.flowlayout.FlowLayout;

public abstract class ActivityStationDetailBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass's setViewModel stores a value. getViewModel returns it as is.
   */
  @Bindable
  protected StationDetailActivityViewModel mViewModel;

  public final CompatTextView BtnNearbySubway;

  public final CompatTextView BtnRemind;

  public final CompatTextView BtnSetEnd;

  public final CompatTextView BtnSetStart;

  public final LinearLayout bottomSheetPlatform;

  public final FloatingActionButton btnBackToDetail;

  public final FloatingActionButton btnLocate;

  public final Button btnSubmiCorrectt;

  public final View containerNotNetwoek;

  public final TextView distanceTv;

  public final MapAdView ivAd;

  public final LayoutAdBannerContainerBinding layoutAdBannerContainer;

  public final LinearLayout layoutPlatformEmpty;

  public final ConstraintLayout layoutStationDetail;

  public final FlowLayout lineLayout;

  public final MapView mv;

  public final RecyclerView rv;

  public final SimpleDraweeView sdvSelfSplashAd;

  public final ConstraintLayout subwayContentLayout;

  public final ConstraintLayout subwayInfoLayout;

  public final FloatingActionButton subwayLocationBtn;

  public final TextView subwayStationNameTv;

  public final Toolbar toolbar;

  public final CompatTextView tvCorrect;

  public final TextView tvLookWalkRoute;

  public final TextView tvNum;

  public final TextView tvPlatformName;

  public final TextView tvTitle;

  public final ViewPager vp;

  /**
   * Parameters follow the field order, uppercase names first. Several share a type, such as the
   * four CompatTextView buttons, so passing them in the wrong order would still compile and would
   * wire the wrong views. _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected ActivityStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompatTextView BtnNearbySubway, CompatTextView BtnRemind, CompatTextView BtnSetEnd,
      CompatTextView BtnSetStart, LinearLayout bottomSheetPlatform,
      FloatingActionButton btnBackToDetail, FloatingActionButton btnLocate, Button btnSubmiCorrectt,
      View containerNotNetwoek, TextView distanceTv, MapAdView ivAd,
      LayoutAdBannerContainerBinding layoutAdBannerContainer, LinearLayout layoutPlatformEmpty,
      ConstraintLayout layoutStationDetail, FlowLayout lineLayout, MapView mv, RecyclerView rv,
      SimpleDraweeView sdvSelfSplashAd, ConstraintLayout subwayContentLayout,
      ConstraintLayout subwayInfoLayout, FloatingActionButton subwayLocationBtn,
      TextView subwayStationNameTv, Toolbar toolbar, CompatTextView tvCorrect,
      TextView tvLookWalkRoute, TextView tvNum, TextView tvPlatformName, TextView tvTitle,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BtnNearbySubway = BtnNearbySubway;
    this.BtnRemind = BtnRemind;
    this.BtnSetEnd = BtnSetEnd;
    this.BtnSetStart = BtnSetStart;
    this.bottomSheetPlatform = bottomSheetPlatform;
    this.btnBackToDetail = btnBackToDetail;
    this.btnLocate = btnLocate;
    this.btnSubmiCorrectt = btnSubmiCorrectt;
    this.containerNotNetwoek = containerNotNetwoek;
    this.distanceTv = distanceTv;
    this.ivAd = ivAd;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    // Registers the included banner binding as a child of this binding, so its rebinding is tied
    // to this one.
    setContainedBinding(this.layoutAdBannerContainer);
    this.layoutPlatformEmpty = layoutPlatformEmpty;
    this.layoutStationDetail = layoutStationDetail;
    this.lineLayout = lineLayout;
    this.mv = mv;
    this.rv = rv;
    this.sdvSelfSplashAd = sdvSelfSplashAd;
    this.subwayContentLayout = subwayContentLayout;
    this.subwayInfoLayout = subwayInfoLayout;
    this.subwayLocationBtn = subwayLocationBtn;
    this.subwayStationNameTv = subwayStationNameTv;
    this.toolbar = toolbar;
    this.tvCorrect = tvCorrect;
    this.tvLookWalkRoute = tvLookWalkRoute;
    this.tvNum = tvNum;
    this.tvPlatformName = tvPlatformName;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable StationDetailActivityViewModel viewModel);

  @Nullable
  public StationDetailActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component that DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_station_detail into root and, when attachToRoot is true, attaches it
    // there. It then returns the binding built for the inflated tree.
    return ViewDataBinding.<ActivityStationDetailBinding>inflateInternal(inflater, R.layout.activity_station_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityStationDetailBinding>inflateInternal(inflater, R.layout.activity_station_detail, null, false, component);
  }

  public static ActivityStationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must be the root of activity_station_detail, and casts
    // the result to this type.
    return (ActivityStationDetailBinding)bind(component, view, R.layout.activity_station_detail);
  }
}
