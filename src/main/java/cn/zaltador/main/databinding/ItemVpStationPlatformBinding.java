/*
 * Abstract base binding for item_vp_station_platform. It holds the RecyclerView rv and a
 * StationPlatformVPItemViewModel, and its subclass implements setViewModel. The static inflate and
 * bind methods create or attach instances through ViewDataBinding with the layout id. The
 * overloads without a component pass DataBindingUtil's default component.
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
import cn.zaltador.main.ui.station.StationPlatformVPItemViewModel;

/**
 * Typed access to the views of item_vp_station_platform plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ItemVpStationPlatformBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rv;

    @Bindable
    protected StationPlatformVPItemViewModel mViewModel;

    /**
     * The subclass resolves rv from the inflated layout before calling this. _localFieldCount is
     * the number of observed fields it tracks.
     */
    protected ItemVpStationPlatformBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    public abstract void setViewModel(@Nullable StationPlatformVPItemViewModel viewModel);

    @Nullable
    public StationPlatformVPItemViewModel getViewModel() {
        // Returns the last model given to setViewModel, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static ItemVpStationPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The root parameter supplies layout params, and attachToRoot decides whether the new view
        // is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpStationPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemVpStationPlatformBinding>inflateInternal(inflater, R.layout.item_vp_station_platform, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemVpStationPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpStationPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Passing a null parent and false means the view is created detached.
        return ViewDataBinding.<ItemVpStationPlatformBinding>inflateInternal(inflater, R.layout.item_vp_station_platform, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a item_vp_station_platform layout.
     */
    @NonNull
    public static ItemVpStationPlatformBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVpStationPlatformBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast is valid only for a view inflated from item_vp_station_platform, because the
        // lookup is keyed by that layout id.
        return (ItemVpStationPlatformBinding)bind(bindingComponent, view, R.layout.item_vp_station_platform);
    }
}
