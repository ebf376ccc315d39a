/*
 * Holds typed references to the tab strip, toolbar and pager of the activity_offline_data_manage
 * layout together with its OfflineDataManageActivityViewModel, and provides static factories that
 * inflate that layout or bind a view already inflated from it. Overloads without a component take
 * the default from DataBindingUtil and delegate to the deprecated overloads, which hand the layout
 * id to ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class ActivityOfflineDataManageBinding extends ViewDataBinding {
  @NonNull
  public final SmartTabLayout stl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager vp;

  @Bindable
  protected OfflineDataManageActivityViewModel mViewModel;

  /**
   * Views arrive already located and cast; the fields are final, so they are fixed for the life of
   * the binding.
   */
  protected ActivityOfflineDataManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartTabLayout stl, Toolbar toolbar, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stl = stl;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  /**
   * Whether setting the model also refreshes any views is decided by the concrete binding.
   */
  public abstract void setViewModel(@Nullable OfflineDataManageActivityViewModel viewModel);

  /**
   * Null until a view model is set.
   */
  @Nullable
  public OfflineDataManageActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityOfflineDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Relies on the default component for any binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOfflineDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated top view.
    return ViewDataBinding.<ActivityOfflineDataManageBinding>inflateInternal(inflater, R.layout.activity_offline_data_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineDataManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityOfflineDataManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the top view's layout parameters unresolved against any parent.
    return ViewDataBinding.<ActivityOfflineDataManageBinding>inflateInternal(inflater, R.layout.activity_offline_data_manage, null, false, component);
  }

  @NonNull
  public static ActivityOfflineDataManageBinding bind(@NonNull View view) {
    // For a view already inflated from activity_offline_data_manage.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityOfflineDataManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because ViewDataBinding.bind returns the general type.
    return (ActivityOfflineDataManageBinding)bind(component, view, R.layout.activity_offline_data_manage);
  }
}
