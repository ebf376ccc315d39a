/*
 * Declares the binding for the station detail layout, holding its views and a
 * StationDetail2ActivityViewModel variable. The ad banner container is a nested binding, so the
 * constructor attaches it to this one with setContainedBinding. A concrete subclass supplies
 * setViewModel and the local field count. The static inflate and bind overloads all use
 * R.layout.activity_station_detail2, and those without a component use the default from
 * DataBindingUtil.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.zaltador.main.common.widget.CompatButton;
import cn.zaltador.main.ui.station.StationDetail2ActivityViewModel;

import com.baidu.mapapi.map.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityStationDetail2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetStationT;

  @NonNull
  public final CompatButton btnCorrect;

  @NonNull
  public final CompatButton btnNearbySubway;

  @NonNull
  public final CompatButton btnRemind;

  @NonNull
  public final CompatButton btnSetEnd;

  @NonNull
  public final CompatButton btnSetStart;

  @NonNull
  public final View containerNotNetwoek;

  @NonNull
  public final FloatingActionButton fabBackToDetail;

  /**
   * Holds the binding of the included ad banner layout, not a plain view, so its own fields are
   * reached through this object.
   */
  @NonNull
  public final LayoutAdBannerContainerBinding layoutAdBannerContainer;

  @NonNull
  public final MapView mv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final TextView tvStationTName;

  @NonNull
  public final TextView tvStationTPage;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ConstraintLayout vgStationDetail;

  @NonNull
  public final ViewPager vpStationT;

  @Bindable
  protected StationDetail2ActivityViewModel mViewModel;

  /**
   * Views arrive already located and cast by the subclass, in this exact parameter order.
   * _localFieldCount tells ViewDataBinding how many observables the subclass may register.
   */
  protected ActivityStationDetail2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomSheetStationT, CompatButton btnCorrect,
      CompatButton btnNearbySubway, CompatButton btnRemind, CompatButton btnSetEnd,
      CompatButton btnSetStart, View containerNotNetwoek, FloatingActionButton fabBackToDetail,
      LayoutAdBannerContainerBinding layoutAdBannerContainer, MapView mv, RecyclerView rv,
      Toolbar toolbar, TextView tvStationName, TextView tvStationTName, TextView tvStationTPage,
      View vDivider, ConstraintLayout vgStationDetail, ViewPager vpStationT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetStationT = bottomSheetStationT;
    this.btnCorrect = btnCorrect;
    this.btnNearbySubway = btnNearbySubway;
    this.btnRemind = btnRemind;
    this.btnSetEnd = btnSetEnd;
    this.btnSetStart = btnSetStart;
    this.containerNotNetwoek = containerNotNetwoek;
    this.fabBackToDetail = fabBackToDetail;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    // Links the included banner binding to this one, so it is driven along with this binding's own
    // rebinds.
    setContainedBinding(this.layoutAdBannerContainer);
    this.mv = mv;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvStationName = tvStationName;
    this.tvStationTName = tvStationTName;
    this.tvStationTPage = tvStationTPage;
    this.vDivider = vDivider;
    this.vgStationDetail = vgStationDetail;
    this.vpStationT = vpStationT;
  }

  /**
   * Subclasses store the value in mViewModel and request a rebind; null is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable StationDetail2ActivityViewModel viewModel);

  @Nullable
  public StationDetail2ActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityStationDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the given parent and the default component; attachToRoot decides whether the
    // new view is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the station detail layout and returns the binding created for it.
    return ViewDataBinding.<ActivityStationDetail2Binding>inflateInternal(inflater, R.layout.activity_station_detail2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStationDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, delegating to the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached view tree.
    return ViewDataBinding.<ActivityStationDetail2Binding>inflateInternal(inflater, R.layout.activity_station_detail2, null, false, component);
  }

  @NonNull
  public static ActivityStationDetail2Binding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStationDetail2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_station_detail2.
    return (ActivityStationDetail2Binding)bind(component, view, R.layout.activity_station_detail2);
  }
}
