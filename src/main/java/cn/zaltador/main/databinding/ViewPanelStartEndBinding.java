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
 * Holds the views of view_panel_start_end and one bindable variable, viewClass. The RecyclerView
 * rv is the only view that its Impl binds.
 */
public abstract class ViewPanelStartEndBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout layoutMore;
    @NonNull
    public final android.widget.FrameLayout layoutStartEnd;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final cn.zaltador.main.common.widget.ClickTextView tvStartEnd;
  // variables
  @Bindable
  protected cn.zaltador.main.ui.main.StartEndPanelView mViewClass;

  /**
   * The views arrive in the order of the parameters below, which differs from their slot order in
   * the bindings array. A subclass must pass each view to the parameter with its matching name.
   */
  protected ViewPanelStartEndBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.RelativeLayout layoutMore
    , android.widget.FrameLayout layoutStartEnd
    , androidx.recyclerview.widget.RecyclerView rv
    , cn.zaltador.main.common.widget.ClickTextView tvStartEnd
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutMore = layoutMore;
    this.layoutStartEnd = layoutStartEnd;
    this.rv = rv;
    this.tvStartEnd = tvStartEnd;
  }

  /**
   * The subclass decides whether setting viewClass schedules a rebind.
   */
  public abstract void setViewClass(@Nullable cn.zaltador.main.ui.main.StartEndPanelView viewClass);
  @Nullable
  public cn.zaltador.main.ui.main.StartEndPanelView getViewClass() {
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
  public static ViewPanelStartEndBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ViewPanelStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the inflated layout must be view_panel_start_end for the cast to
    // this type to hold.
    return ViewDataBinding.<ViewPanelStartEndBinding>inflateInternal(
            inflater, cn.zaltador.main.R.layout.view_panel_start_end, root, attachToRoot, component
    );
  }

  /**
   * This method will inflate a View and bind it to the binding.
   *
   * @param inflater the layout inflater
   * @return The inflated view.
   */
  @NonNull
  public static ViewPanelStartEndBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ViewPanelStartEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params come only from the layout file.
    return ViewDataBinding.<ViewPanelStartEndBinding>inflateInternal(
            inflater, cn.zaltador.main.R.layout.view_panel_start_end, null, false, component
    );
  }

  /**
   * This method will bind the View when the binding is expected to be created before the View.
   *
   * @param view the View we are binding to
   */
  @NonNull
  public static ViewPanelStartEndBinding bind(@NonNull View view) {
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
  public static ViewPanelStartEndBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_panel_start_end layout. Any other view fails here or in
    // the cast.
    return (ViewPanelStartEndBinding)bind(component, view, cn.zaltador.main.R.layout.view_panel_start_end);
  }
}
