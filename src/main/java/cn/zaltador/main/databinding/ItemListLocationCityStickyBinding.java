/*
 * Declares the typed handle for the sticky city-list header. It exposes a FrameLayout container, a
 * letter TextView and a refresh-location ImageButton as public final fields. It declares no
 * bindable variables, so callers set text and listeners on these views directly. Every static
 * inflate and bind method resolves through item_list_location_city_sticky and returns whatever
 * binding the registry maps to that layout.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ItemListLocationCityStickyBinding extends ViewDataBinding {
  /**
   * No listener is attached here, so any click handling is set by the caller on this field.
   */
  @NonNull
  public final ImageButton btnRefreshLocation;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final FrameLayout vgLocationSticky;

  /**
   * Stores the three views resolved by the subclass's mapping, each annotated non-null.
   */
  protected ItemListLocationCityStickyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnRefreshLocation, TextView tvLetter,
      FrameLayout vgLocationSticky) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefreshLocation = btnRefreshLocation;
    this.tvLetter = tvLetter;
    this.vgLocationSticky = vgLocationSticky;
  }

  @NonNull
  public static ItemListLocationCityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLocationCityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the header to root immediately. False only uses root's layout
    // parameters.
    return ViewDataBinding.<ItemListLocationCityStickyBinding>inflateInternal(inflater, R.layout.item_list_location_city_sticky, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListLocationCityStickyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListLocationCityStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the header gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ItemListLocationCityStickyBinding>inflateInternal(inflater, R.layout.item_list_location_city_sticky, null, false, component);
  }

  public static ItemListLocationCityStickyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListLocationCityStickyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by item_list_location_city_sticky and then cast, so view must be the
    // root of that layout.
    return (ItemListLocationCityStickyBinding)bind(component, view, R.layout.item_list_location_city_sticky);
  }
}
