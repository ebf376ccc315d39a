/*
 * Typed view holder for the R.layout.activity_search_station_line layout. It exposes seven final
 * view references, including the RecyclerView rv that the subclass fills from the view model, plus
 * a bindable SearchStationLineViewModel slot. The static inflate and bind factories all route
 * through ViewDataBinding with this layout id and cast the result. setViewModel is abstract here
 * and implemented by the concrete subclass.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.CompatEditText;
import cn.zaltador.main.common.widget.CompatTextView;
import cn.zaltador.main.ui.search.SearchStationLineViewModel;

public abstract class ActivitySearchStationLineBinding extends ViewDataBinding {

   @NonNull
   public final ImageButton btnClean;
   @NonNull
   public final CompatEditText etSearch;
   @NonNull
   public final LinearLayout layoutGetNearbyStation;
   @NonNull
   public final RecyclerView rv;
   @NonNull
   public final Toolbar toolbar;
   @NonNull
   public final CompatTextView tvGetNearbyStation;
   @NonNull
   public final CardView vgADContainer;
   /**
    * Last model given to setViewModel; getViewModel returns it unchanged, and it is null until a
    * model is set.
    */
   @Bindable
   protected SearchStationLineViewModel mViewModel;

   /**
    * Stores each view exactly once. _localFieldCount is handed to ViewDataBinding to size the
    * observable slots, and the subclass passes 1 for its items list.
    */
   protected ActivitySearchStationLineBinding(Object _bindingComponent, View _root,
         int _localFieldCount, ImageButton btnClean, CompatEditText etSearch,
         LinearLayout layoutGetNearbyStation, RecyclerView rv, Toolbar toolbar,
         CompatTextView tvGetNearbyStation, CardView vgADContainer) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnClean = btnClean;
      this.etSearch = etSearch;
      this.layoutGetNearbyStation = layoutGetNearbyStation;
      this.rv = rv;
      this.toolbar = toolbar;
      this.tvGetNearbyStation = tvGetNearbyStation;
      this.vgADContainer = vgADContainer;
   }

   /**
    * Implemented by the concrete subclass. Passing null is allowed and makes the next binding pass
    * feed null items and a null adapter to rv.
    */
   public abstract void setViewModel(@Nullable SearchStationLineViewModel viewModel);

   @Nullable
   public SearchStationLineViewModel getViewModel() {
      return mViewModel;
   }

   /**
    * Uses the default binding component. When attachToRoot is false, root only provides layout
    * parameters.
    */
   @NonNull
   public static ActivitySearchStationLineBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Caller-chosen component variant; the other inflate overloads end here or in the matching
    * two-argument form.
    */
   @NonNull
   @Deprecated
   public static ActivitySearchStationLineBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ActivitySearchStationLineBinding>inflateInternal(inflater, R.layout.activity_search_station_line, root, attachToRoot, component);
   }

   /**
    * Inflates detached, with a null parent and attachToRoot false, so the caller must add the
    * returned root view itself.
    */
   @NonNull
   public static ActivitySearchStationLineBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivitySearchStationLineBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object component) {
      return ViewDataBinding.<ActivitySearchStationLineBinding>inflateInternal(inflater, R.layout.activity_search_station_line, null, false, component);
   }

   /**
    * Wraps an existing view instead of inflating one. The cast below assumes the view was inflated
    * from R.layout.activity_search_station_line.
    */
   @NonNull
   public static ActivitySearchStationLineBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ActivitySearchStationLineBinding bind(@NonNull View view,
         @Nullable Object component) {
      return (ActivitySearchStationLineBinding)bind(component, view, R.layout.activity_search_station_line);
   }
}
