/*
 * Binds the activity_add_station layout to typed view references and to an AddStationViewModel
 * variable. Each field is final and filled once by the constructor, which a concrete subclass
 * calls with views it has already located. The model sits in a Bindable field that only the
 * subclass's setViewModel writes and that getViewModel reads. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout id; the short forms
 * supply DataBindingUtil's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.AddStationViewModel;

public abstract class ActivityAddStationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addStationLayout;

  @NonNull
  public final TextView addStationTv;

  @NonNull
  public final RecyclerView backRv;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView cleanAllTv;

  @NonNull
  public final LinearLayout cleanLayout;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final TextView copyStationTv;

  @NonNull
  public final RecyclerView goRv;

  @NonNull
  public final TextView goTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected AddStationViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass tracks. The view arguments arrive
   * already cast from the subclass's lookup array, so their order must match this parameter list
   * exactly.
   */
  protected ActivityAddStationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addStationLayout, TextView addStationTv, RecyclerView backRv, TextView backTv,
      TextView cleanAllTv, LinearLayout cleanLayout, TextView completeTv, LinearLayout copyLayout,
      TextView copyStationTv, RecyclerView goRv, TextView goTv, TextView submitTv,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStationLayout = addStationLayout;
    this.addStationTv = addStationTv;
    this.backRv = backRv;
    this.backTv = backTv;
    this.cleanAllTv = cleanAllTv;
    this.cleanLayout = cleanLayout;
    this.completeTv = completeTv;
    this.copyLayout = copyLayout;
    this.copyStationTv = copyStationTv;
    this.goRv = goRv;
    this.goTv = goTv;
    this.submitTv = submitTv;
    this.toolbar = toolbar;
  }

  /**
   * An implementation stores the model in mViewModel and schedules a rebind. Until it is called,
   * getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable AddStationViewModel viewModel);

  @Nullable
  public AddStationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so a component installed through
    // DataBindingUtil.setDefaultComponent also applies to this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAddStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and adds it under root only when attachToRoot is
    // true. The component is typed as Object and is handed through as it is.
    return ViewDataBinding.<ActivityAddStationBinding>inflateInternal(inflater, R.layout.activity_add_station, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAddStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and with attachToRoot false, so the caller must attach the returned
    // root view itself.
    return ViewDataBinding.<ActivityAddStationBinding>inflateInternal(inflater, R.layout.activity_add_station, null, false, component);
  }

  public static ActivityAddStationBinding bind(@NonNull View view) {
    // Builds the binding over a view that is already inflated, not a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as type Object.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAddStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_add_station.
    return (ActivityAddStationBinding)bind(component, view, R.layout.activity_add_station);
  }
}
