/*
 * Gives typed access to four views of the layout_station_subway_info layout, plus static entry
 * points that create a binding for that layout or attach one to it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout resource, and bind wraps a view tree that
 * already exists. The constructor fills the final view fields once, using the views that a
 * concrete subclass found in the inflated tree.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.nex3z.flowlayout.FlowLayout;

public abstract class LayoutStationSubwayInfoBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout lineLayout;

  @NonNull
  public final ConstraintLayout moreInfoLayout;

  @NonNull
  public final TextView moreInfoTv;

  @NonNull
  public final ImageView subwayIv;

  /**
   * Passes the component, root and local field count up to ViewDataBinding and keeps the four
   * views; the fields are final, so they point at the same views for the life of the binding.
   */
  protected LayoutStationSubwayInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout lineLayout, ConstraintLayout moreInfoLayout, TextView moreInfoTv, ImageView subwayIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineLayout = lineLayout;
    this.moreInfoLayout = moreInfoLayout;
    this.moreInfoTv = moreInfoTv;
    this.subwayIv = subwayIv;
  }

  @NonNull
  public static LayoutStationSubwayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which may be null; when
    // attachToRoot is true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStationSubwayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding built for it, so the
    // result is already wired to the new views.
    return ViewDataBinding.<LayoutStationSubwayInfoBinding>inflateInternal(inflater, R.layout.layout_station_subway_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStationSubwayInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStationSubwayInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view stays detached, and the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<LayoutStationSubwayInfoBinding>inflateInternal(inflater, R.layout.layout_station_subway_info, null, false, component);
  }

  public static LayoutStationSubwayInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStationSubwayInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout on an existing view; the cast holds because the layout
    // resource id selects this binding type.
    return (LayoutStationSubwayInfoBinding)bind(component, view, R.layout.layout_station_subway_info);
  }
}
