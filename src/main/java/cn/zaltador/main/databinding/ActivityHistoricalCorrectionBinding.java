/*
 * Holds non-null references to the activity_historical_correction layout's RecyclerView and
 * toolbar, plus a bindable view model that a subclass fills through setViewModel. Instances come
 * from inflating that layout or binding an already inflated root view. Each overload without a
 * component argument passes DataBindingUtil's default component to its deprecated sibling, which
 * calls ViewDataBinding's inflateInternal or bind with this layout id.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.HistoricalCorrectionActiivityViewModel;

public abstract class ActivityHistoricalCorrectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected HistoricalCorrectionActiivityViewModel mViewModel;

  /**
   * _localFieldCount sets how many observables the subclass may watch at once; rv and toolbar must
   * arrive in field order.
   */
  protected ActivityHistoricalCorrectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable HistoricalCorrectionActiivityViewModel viewModel);

  @Nullable
  public HistoricalCorrectionActiivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHistoricalCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoricalCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityHistoricalCorrectionBinding>inflateInternal(inflater, R.layout.activity_historical_correction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHistoricalCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoricalCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached.
    return ViewDataBinding.<ActivityHistoricalCorrectionBinding>inflateInternal(inflater, R.layout.activity_historical_correction, null, false, component);
  }

  @NonNull
  public static ActivityHistoricalCorrectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoricalCorrectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create for view.
    return (ActivityHistoricalCorrectionBinding)bind(component, view, R.layout.activity_historical_correction);
  }
}
