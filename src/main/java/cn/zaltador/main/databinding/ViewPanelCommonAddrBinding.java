/*
 * Declares the typed binding for the view_panel_common_addr layout: one image, two linear layouts
 * and one text view, which a subclass passes in already found and cast. Every inflate and bind
 * overload ends in a ViewDataBinding helper that is given R.layout.view_panel_common_addr, so that
 * id must match the layout file. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of view_panel_common_addr. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ViewPanelCommonAddrBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final LinearLayout layoutCommonAddr;

    @NonNull
    public final LinearLayout layoutMore;

    @NonNull
    public final TextView tvMore;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The view arguments
     * must arrive in the order ivAdd, layoutCommonAddr, layoutMore, tvMore, and the two
     * LinearLayouts would compile even if swapped.
     */
    protected ViewPanelCommonAddrBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd, LinearLayout layoutCommonAddr, LinearLayout layoutMore, TextView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.layoutCommonAddr = layoutCommonAddr;
        this.layoutMore = layoutMore;
        this.tvMore = tvMore;
    }

    @NonNull
    public static ViewPanelCommonAddrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need not carry one. root
        // supplies layout parameters and, when attachToRoot is true, becomes the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelCommonAddrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewPanelCommonAddrBinding>inflateInternal(inflater, R.layout.view_panel_common_addr, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPanelCommonAddrBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is left
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelCommonAddrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewPanelCommonAddrBinding>inflateInternal(inflater, R.layout.view_panel_common_addr, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a view_panel_common_addr layout.
     */
    @NonNull
    public static ViewPanelCommonAddrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelCommonAddrBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from view_panel_common_addr.
        // ViewDataBinding.bind uses the layout id to pick the binding class.
        return (ViewPanelCommonAddrBinding)bind(bindingComponent, view, R.layout.view_panel_common_addr);
    }
}
