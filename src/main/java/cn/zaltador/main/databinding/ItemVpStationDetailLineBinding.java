/*
 * Abstract base binding for item_vp_station_detail_line. It holds the RecyclerView rv and a
 * StationDetailLineVPItemViewModel, and its subclass implements setItemViewModel. The static
 * inflate and bind methods create or attach instances through ViewDataBinding with the layout id.
 * The shorter overloads supply DataBindingUtil's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.station.StationDetailLineVPItemViewModel;

/**
 * Typed access to the views of item_vp_station_detail_line plus its itemViewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ItemVpStationDetailLineBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    @Bindable
    protected StationDetailLineVPItemViewModel mItemViewModel;

    /**
     * The subclass resolves rv from the inflated layout and passes it here. _localFieldCount is
     * the number of observed fields it tracks.
     */
    protected ItemVpStationDetailLineBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    public abstract void setItemViewModel(@Nullable StationDetailLineVPItemViewModel itemViewModel);

    @Nullable
    public StationDetailLineVPItemViewModel getItemViewModel() {
        // Returns the last stored view model, or null before any call to setItemViewModel.
        return mItemViewModel;
    }

    @NonNull
    public static ItemVpStationDetailLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. Otherwise root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpStationDetailLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemVpStationDetailLineBinding>inflateInternal(inflater, R.layout.item_vp_station_detail_line, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVpStationDetailLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpStationDetailLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates without a parent, so the result is detached and has no parent layout params.
        return ViewDataBinding.<ItemVpStationDetailLineBinding>inflateInternal(inflater, R.layout.item_vp_station_detail_line, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a item_vp_station_detail_line layout.
     */
    @NonNull
    public static ItemVpStationDetailLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpStationDetailLineBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the view coming from item_vp_station_detail_line, because the lookup
        // goes by that layout id.
        return (ItemVpStationDetailLineBinding)bind(bindingComponent, view, R.layout.item_vp_station_detail_line);
    }
}
