package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of view_panel_risk and one bindable variable, viewClass. The views are final and
 * are set once, in the constructor.
 */
public abstract class ViewPanelRiskBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView addTitleTv;
    @NonNull
    public final android.widget.TextView addTripRecorderTv;
    @NonNull
    public final android.widget.TextView contentTv;
    @NonNull
    public final android.widget.RelativeLayout relatedToYouLayout;
    @NonNull
    public final android.widget.TextView relatedToYouTv;
    @NonNull
    public final android.widget.ImageView riskIv;
    @NonNull
    public final android.widget.TextView subTitleTv;
    @NonNull
    public final android.widget.TextView titleTV;
    @NonNull
    public final android.widget.LinearLayout trackLayout;
  // variables
  @Bindable
  protected cn.zaltador.main.ui.main.RiskPanelView mViewClass;

  /**
   * The views arrive in the order of the parameters below, which differs from their slot order in
   * the bindings array. A subclass must pass each view to the parameter with its matching name.
   */
  protected ViewPanelRiskBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView addTitleTv
    , android.widget.TextView addTripRecorderTv
    , android.widget.TextView contentTv
    , android.widget.RelativeLayout relatedToYouLayout
    , android.widget.TextView relatedToYouTv
    , android.widget.ImageView riskIv
    , android.widget.TextView subTitleTv
    , android.widget.TextView titleTV
    , android.widget.LinearLayout trackLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTitleTv = addTitleTv;
    this.addTripRecorderTv = addTripRecorderTv;
    this.contentTv = contentTv;
    this.relatedToYouLayout = relatedToYouLayout;
    this.relatedToYouTv = relatedToYouTv;
    this.riskIv = riskIv;
    this.subTitleTv = subTitleTv;
    this.titleTV = titleTV;
    this.trackLayout = trackLayout;
  }

  /**
   * The subclass decides whether setting viewClass schedules a rebind.
   */
  public abstract void setViewClass(@Nullable cn.zaltador.main.ui.main.RiskPanelView viewClass);
  @Nullable
  public cn.zaltador.main.ui.main.RiskPanelView getViewClass() {
    return mViewClass;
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
  public static ViewPanelRiskBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ViewPanelRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the inflated layout must be view_panel_risk for the cast to this
    // type to hold.
    return ViewDataBinding.<ViewPanelRiskBinding>inflateInternal(
            inflater, cn.zaltador.main.R.layout.view_panel_risk, root, attachToRoot, component
    );
  }

  /**
   * This method will inflate a View and bind it to the binding.
   *
   * @param inflater the layout inflater
   * @return The inflated view.
   */
  @NonNull
  public static ViewPanelRiskBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewPanelRiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params come only from the layout file.
    return ViewDataBinding.<ViewPanelRiskBinding>inflateInternal(
            inflater, cn.zaltador.main.R.layout.view_panel_risk, null, false, component
    );
  }

  /**
   * This method will bind the View when the binding is expected to be created before the View.
   *
   * @param view the View we are binding to
   */
  @NonNull
  public static ViewPanelRiskBinding bind(@NonNull View view) {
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
  public static ViewPanelRiskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_panel_risk layout. Any other view fails here or in the
    // cast.
    return (ViewPanelRiskBinding)bind(component, view, cn.zaltador.main.R.layout.view_panel_risk);
  }
}
