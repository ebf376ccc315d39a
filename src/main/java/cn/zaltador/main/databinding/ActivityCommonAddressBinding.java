/*
 * Defines the typed binding for the activity_common_address layout. It exposes the layout's twelve
 * views as final fields, together with a bindable CommonAddressActivityViewModel slot. The static
 * inflate and bind factories delegate to ViewDataBinding, which creates the concrete subclass.
 * That subclass fills the fields through the protected constructor and implements setViewModel, so
 * attaching a model schedules a rebind of the search text and the list.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatEditText;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.ui.mine.CommonAddressActivityViewModel;

public abstract class ActivityCommonAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClean;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final Button btnSave;

  /**
   * The subclass drives etCustom and etSearch from the same searchField value, but only etSearch
   * writes edits back.
   */
  @NonNull
  public final EditText etCustom;

  @NonNull
  public final CompatEditText etSearch;

  @NonNull
  public final LinearLayout layoutChoosePoint;

  @NonNull
  public final FrameLayout layoutCurrLocation;

  @NonNull
  public final FrameLayout layoutFindInMap;

  /**
   * The subclass installs its adapter from the view model's items, item binding and adapter.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CompatTextView tvCurrLocation;

  @NonNull
  public final CompatTextView tvFindInMap;

  /**
   * Null until setViewModel is called. The subclass reads it for both the one-way and two-way
   * bindings and checks it for null on each path.
   */
  @Bindable
  protected CommonAddressActivityViewModel mViewModel;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass casts each slot of
   * its mapped view array to match this sequence.
   */
  protected ActivityCommonAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClean, ImageButton btnEdit, Button btnSave,
      EditText etCustom, CompatEditText etSearch, LinearLayout layoutChoosePoint,
      FrameLayout layoutCurrLocation, FrameLayout layoutFindInMap, RecyclerView rv, Toolbar toolbar,
      CompatTextView tvCurrLocation, CompatTextView tvFindInMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.etCustom = etCustom;
    this.etSearch = etSearch;
    this.layoutChoosePoint = layoutChoosePoint;
    this.layoutCurrLocation = layoutCurrLocation;
    this.layoutFindInMap = layoutFindInMap;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvCurrLocation = tvCurrLocation;
    this.tvFindInMap = tvFindInMap;
  }

  public abstract void setViewModel(@Nullable CommonAddressActivityViewModel viewModel);

  @Nullable
  public CommonAddressActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCommonAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null when none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonAddressBinding>inflateInternal(inflater, R.layout.activity_common_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root with no parent layout params; the caller adds it to a container
    // or sets it as content.
    return ViewDataBinding.<ActivityCommonAddressBinding>inflateInternal(inflater, R.layout.activity_common_address, null, false, component);
  }

  @NonNull
  public static ActivityCommonAddressBinding bind(@NonNull View view) {
    // For a view already inflated from activity_common_address, this looks up or creates its
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCommonAddressBinding)bind(component, view, R.layout.activity_common_address);
  }
}
