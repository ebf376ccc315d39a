package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the view_panel_nearby layout. This layout declares no binding variables, so
 * this class has no setter or getter for one. Each view field is final and is set once, in the
 * constructor.
 */
@SuppressWarnings("unchecked")
public abstract class ViewPanelNearbyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.view.View layoutInfoPop;
    @NonNull
    public final android.widget.FrameLayout layoutNearbyPanelHeader;
    @NonNull
    public final android.widget.LinearLayout layoutNoNetWork;
    @NonNull
    public final com.baidu.mapapi.map.TextureMapView mapView;
    @NonNull
    public final android.widget.TextView tvNoNetwork;
    @NonNull
    public final cn.zaltador.main.common.widget.CompatTextView tvRefresh;
    @NonNull
    public final android.view.View vRoundFrame;

  /**
   * The views arrive in the order of the parameters below, which differs from their slot order in
   * the bindings array. A subclass must pass each view to the parameter with its matching name.
   */
  protected ViewPanelNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.view.View layoutInfoPop
    , android.widget.FrameLayout layoutNearbyPanelHeader
    , android.widget.LinearLayout layoutNoNetWork
    , com.baidu.mapapi.map.TextureMapView mapView
    , android.widget.TextView tvNoNetwork
    , cn.zaltador.main.common.widget.CompatTextView tvRefresh
    , android.view.View vRoundFrame
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutInfoPop = layoutInfoPop;
    this.layoutNearbyPanelHeader = layoutNearbyPanelHeader;
    this.layoutNoNetWork = layoutNoNetWork;
    this.mapView = mapView;
    this.tvNoNetwork = tvNoNetwork;
    this.tvRefresh = tvRefresh;
    this.vRoundFrame = vRoundFrame;
  }

  /**
   * This method will inflate a View and bind it to the binding.
   *
   * @param inflater the layout inflater
   * @param root The view group that will become the parent of the bound view.
   * @param attachToRoot true to automatically attach the inflated View to the root
   *                     ViewGroup. If false, root is ignored except to generate proper
   *                     LayoutParams.
   * @return The inflated view.
   */
  @NonNull
  public static ViewPanelNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was set.
    return inflate(
            inflater, root, attachToRoot,
            DataBindingUtil.getDefaultComponent()
    );
  }
  /**
   * This method will inflate a View and bind it to the binding.
   *
   * @param inflater the layout inflater
   * @param root The view group that will be the parent of the bound view.
   * @param attachToRoot true to automatically attach the inflated View to the root
   *                     ViewGroup. If false, root is ignored except to generate proper
   *                     LayoutParams.
   * @return The inflated view.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ViewPanelNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the inflated layout must be view_panel_nearby for the cast to
    // this type to hold.
    return ViewDataBinding.<ViewPanelNearbyBinding>inflateInternal(
            inflater, cn.zaltador.main.R.layout.view_panel_nearby, root, attachToRoot, component
    );
  }

  /**
   * This method will inflate a View and bind it to the binding.
   *
   * @param inflater the layout inflater
   * @return The inflated view.
   */
  @NonNull
  public static ViewPanelNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(
            inflater,
            DataBindingUtil.getDefaultComponent()
    );
  }
  /**
   * This method will inflate a View and bind it to the binding.
   *
   * @param inflater the layout inflater
   * @return The inflated view.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ViewPanelNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params come only from the layout file.
    return ViewDataBinding.<ViewPanelNearbyBinding>inflateInternal(
            inflater, cn.zaltador.main.R.layout.view_panel_nearby, null, false, component
    );
  }

  /**
   * This method will bind the View when the binding is expected to be created before the View.
   *
   * @param view the View we are binding to
   */
  @NonNull
  public static ViewPanelNearbyBinding bind(@NonNull View view) {
    return bind(
            view,
            DataBindingUtil.getDefaultComponent()
    );
  }
  /**
   * This method will bind the View when the binding is expected to be created before the View.
   *
   * @param view the View we are binding to
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ViewPanelNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_panel_nearby layout. Any other view fails here or in the
    // cast.
    return (ViewPanelNearbyBinding)bind(component, view, cn.zaltador.main.R.layout.view_panel_nearby);
  }
}
