/*
 * Holds typed references to the views of the activity_nearby layout and to the NearbyViewModel
 * bound to it, and offers static entry points that build a binding either by inflating that layout
 * or by attaching to a view already inflated from it. The constructor receives every view already
 * located and keeps each in a final field, so callers reach views through fields rather than id
 * lookups. The overloads without a component fetch the default component from DataBindingUtil and
 * delegate to the deprecated overloads, which hand the layout id to ViewDataBinding. Storing the
 * view model and scheduling a rebind is left to the subclass through the abstract setter.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.MapAdView;
import cn.zaltador.main.ui.nearby.NearbyViewModel;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ForegroundLinearLayout;
import com.nex3z.flowlayout.FlowLayout;

public abstract class ActivityNearbyBinding extends ViewDataBinding {
  /**
   * Coordinator at the top of the layout; the capitalised name is kept as it stands and is a plain
   * field, distinct from any accessor on ViewDataBinding.
   */
  @NonNull
  public final CoordinatorLayout RootView;

  @NonNull
  public final LinearLayout bottomSheetLocation;

  @NonNull
  public final ConstraintLayout bottomSheetStation;

  @NonNull
  public final FloatingActionButton btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ForegroundLinearLayout btnCollect;

  @NonNull
  public final ForegroundLinearLayout btnEndPoint;

  @NonNull
  public final ForegroundLinearLayout btnLine;

  @NonNull
  public final FloatingActionButton btnLocate;

  @NonNull
  public final ImageView btnPackUp;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final View divider;

  @NonNull
  public final MapAdView ivAd;

  @NonNull
  public final SimpleDraweeView ivIconAD;

  @NonNull
  public final ImageView ivStation;

  @NonNull
  public final ImageView ivStationCollect;

  @NonNull
  public final LottieAnimationView lavSelectPoint;

  @NonNull
  public final FlowLayout layoutCar;

  @NonNull
  public final View layoutInfoPop;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvStationCollect;

  @NonNull
  public final TextView tvStationDetail;

  @NonNull
  public final TextView tvStationDistance;

  @NonNull
  public final TextView tvStationName;

  @Bindable
  protected NearbyViewModel mViewModel;

  protected ActivityNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout RootView, LinearLayout bottomSheetLocation,
      ConstraintLayout bottomSheetStation, FloatingActionButton btnBack, ImageView btnClose,
      ForegroundLinearLayout btnCollect, ForegroundLinearLayout btnEndPoint,
      ForegroundLinearLayout btnLine, FloatingActionButton btnLocate, ImageView btnPackUp,
      ImageView btnRefresh, View divider, MapAdView iv_Ad, SimpleDraweeView iv_IconAD,
      ImageView iv_Station, ImageView iv_StationCollect, LottieAnimationView lavSelectPoint,
      FlowLayout layoutCar, View layoutInfoPop, MapView mapView, RecyclerView rv,
      TextView tvStationCollect, TextView tvStationDetail, TextView tvStationDistance,
      TextView tvStationName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RootView = RootView;
    this.bottomSheetLocation = bottomSheetLocation;
    this.bottomSheetStation = bottomSheetStation;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnCollect = btnCollect;
    this.btnEndPoint = btnEndPoint;
    this.btnLine = btnLine;
    this.btnLocate = btnLocate;
    this.btnPackUp = btnPackUp;
    this.btnRefresh = btnRefresh;
    this.divider = divider;
    // Parameters carry the underscored names (iv_Ad, iv_IconAD and so on) while the fields drop
    // the underscore; only the assignment order ties them together.
    this.ivAd = iv_Ad;
    this.ivIconAD = iv_IconAD;
    this.ivStation = iv_Station;
    this.ivStationCollect = iv_StationCollect;
    this.lavSelectPoint = lavSelectPoint;
    this.layoutCar = layoutCar;
    this.layoutInfoPop = layoutInfoPop;
    this.mapView = mapView;
    this.rv = rv;
    this.tvStationCollect = tvStationCollect;
    this.tvStationDetail = tvStationDetail;
    this.tvStationDistance = tvStationDistance;
    this.tvStationName = tvStationName;
  }

  /**
   * Concrete bindings decide whether setting the model also marks the binding dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable NearbyViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, or after it was called with null.
   */
  @Nullable
  public NearbyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so views are bound with whatever adapters that
    // component supplies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<ActivityNearbyBinding>inflateInternal(inflater, R.layout.activity_nearby, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and must be added to a window or
    // container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the layout's top-level layout parameters are not resolved against
    // any parent.
    return ViewDataBinding.<ActivityNearbyBinding>inflateInternal(inflater, R.layout.activity_nearby, null, false, component);
  }

  @NonNull
  public static ActivityNearbyBinding bind(@NonNull View view) {
    // For a view that was inflated from activity_nearby without binding, such as one set through
    // setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because ViewDataBinding.bind returns the general type; the layout id
    // tells it which binding class to create for the view.
    return (ActivityNearbyBinding)bind(component, view, R.layout.activity_nearby);
  }
}
