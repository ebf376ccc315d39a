/*
 * Declares the binding for one city row in the city choice list. It holds a city-name text view
 * and three bindable values: the City, an item click listener, and a Boolean that marks the
 * current city. The setters are abstract and implemented by a subclass, and the getters return the
 * stored fields, which may be null. Every static inflate and bind overload targets the
 * item_list_city layout, and those without a component use DataBindingUtil's default.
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
import cn.zaltador.main.pojo.City;
import cn.zaltador.main.ui.city.ChoiceCityActivityViewModel;

public abstract class ItemListCityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCityName;

  @Bindable
  protected City mCity;

  @Bindable
  protected ChoiceCityActivityViewModel.OnItemClickListener mOnItemClick;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsCurrCity;

  /**
   * The subclass passes tvCityName after finding it in the inflated tree.
   */
  protected ItemListCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCityName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCityName = tvCityName;
  }

  public abstract void setCity(@Nullable City city);

  @Nullable
  public City getCity() {
    return mCity;
  }

  public abstract void setOnItemClick(
      @Nullable ChoiceCityActivityViewModel.OnItemClickListener onItemClick);

  @Nullable
  public ChoiceCityActivityViewModel.OnItemClickListener getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setIsCurrCity(@Nullable Boolean isCurrCity);

  @Nullable
  public Boolean getIsCurrCity() {
    return mIsCurrCity;
  }

  @NonNull
  public static ItemListCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root; root also supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListCityBinding>inflateInternal(inflater, R.layout.item_list_city, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemListCityBinding>inflateInternal(inflater, R.layout.item_list_city, null, false, component);
  }

  public static ItemListCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListCityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_list_city, using the layout id passed to
    // ViewDataBinding.bind.
    return (ItemListCityBinding)bind(component, view, R.layout.item_list_city);
  }
}
