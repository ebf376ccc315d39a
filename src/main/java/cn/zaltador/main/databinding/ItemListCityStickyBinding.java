/*
 * Declares the binding for the sticky letter header row: it holds the letter TextView and the
 * CitySticky value, and offers static factories that inflate R.layout.item_list_city_sticky or
 * bind an existing view. The setter is abstract; the concrete binding stores the value and
 * schedules the text update. The overloads without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which do the work.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.CitySticky;

public abstract class ItemListCityStickyBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLetter;

  @Bindable
  protected CitySticky mCitySticky;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding; the concrete
   * binding passes 0.
   */
  protected ItemListCityStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLetter = tvLetter;
  }

  public abstract void setCitySticky(@Nullable CitySticky citySticky);

  @Nullable
  public CitySticky getCitySticky() {
    return mCitySticky;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view is not
   * added to it.
   */
  @NonNull
  public static ItemListCityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListCityStickyBinding>inflateInternal(inflater, R.layout.item_list_city_sticky, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListCityStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is returned detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ItemListCityStickyBinding>inflateInternal(inflater, R.layout.item_list_city_sticky, null, false, component);
  }

  @NonNull
  public static ItemListCityStickyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_list_city_sticky instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCityStickyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemListCityStickyBinding)bind(component, view, R.layout.item_list_city_sticky);
  }
}
