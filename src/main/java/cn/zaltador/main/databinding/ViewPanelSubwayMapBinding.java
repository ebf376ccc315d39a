/*
 * Exposes the subway map image view of the view_panel_subway_map layout as a typed field, and
 * offers static factories that build a binding for it. The inflate and bind overloads that take no
 * component fetch DataBindingUtil's default component. They then delegate to the overloads that
 * pass that component and the layout id to ViewDataBinding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ViewPanelSubwayMapBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sdvSubwayMap;

  /**
   * Receives the image view after a subclass has located it in the inflated hierarchy.
   */
  protected ViewPanelSubwayMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sdvSubwayMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdvSubwayMap = sdvSubwayMap;
  }

  @NonNull
  public static ViewPanelSubwayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPanelSubwayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewPanelSubwayMapBinding>inflateInternal(inflater, R.layout.view_panel_subway_map, parent, attachToParent, component);
  }

  @NonNull
  public static ViewPanelSubwayMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPanelSubwayMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates the layout detached, so the caller must add
    // the returned root view itself.
    return ViewDataBinding.<ViewPanelSubwayMapBinding>inflateInternal(inflater, R.layout.view_panel_subway_map, null, false, component);
  }

  public static ViewPanelSubwayMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPanelSubwayMapBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ViewPanelSubwayMapBinding)bind(component, view, R.layout.view_panel_subway_map);
  }
}
