/*
 * Declares the typed binding for view_panel_express_ad, a layout with no id-bearing child views
 * and no variables, so the class holds nothing beyond its base. Each inflate and bind overload
 * hands R.layout.view_panel_express_ad to a ViewDataBinding helper. Those without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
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

/**
 * Typed access to the views of view_panel_express_ad. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ViewPanelExpressAdBinding extends ViewDataBinding {

    /**
     * The constructor takes no view arguments because the layout exposes no child views, and
     * _localFieldCount is the number of watched observables.
     */
    protected ViewPanelExpressAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewPanelExpressAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelExpressAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. Otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ViewPanelExpressAdBinding>inflateInternal(inflater, R.layout.view_panel_express_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPanelExpressAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelExpressAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent, so the result is detached and has no container layout
        // parameters.
        return ViewDataBinding.<ViewPanelExpressAdBinding>inflateInternal(inflater, R.layout.view_panel_express_ad, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a view_panel_express_ad layout.
     */
    @NonNull
    public static ViewPanelExpressAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelExpressAdBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from view_panel_express_ad.
        return (ViewPanelExpressAdBinding)bind(bindingComponent, view, R.layout.view_panel_express_ad);
    }
}
