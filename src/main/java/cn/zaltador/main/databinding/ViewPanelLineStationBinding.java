/*
 * Declares the typed binding for view_panel_line_station: two FrameLayout buttons, each with a
 * TextView label, a RecyclerView, and a bindable LineStationPanelView kept in mViewClass. The
 * constructor receives the views already found and cast. Storing a new viewClass and scheduling
 * its rebind are left to the subclass through setViewClass. Every inflate and bind overload
 * resolves to R.layout.view_panel_line_station, with DataBindingUtil.getDefaultComponent() filled
 * in when no component is given.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.main.LineStationPanelView;

/**
 * Typed access to the views of view_panel_line_station plus its viewClass variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ViewPanelLineStationBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout btnAllLine;

    @NonNull
    public final FrameLayout btnSearch;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvAllLine;

    @NonNull
    public final TextView tvSearch;

    /**
     * Protected so that subclasses can write it inside setViewClass. It stays null until a value
     * is set.
     */
    @Bindable
    protected LineStationPanelView mViewClass;

    /**
     * The argument order must be btnAllLine, btnSearch, rv, tvAllLine, tvSearch. Swapping the two
     * FrameLayouts or the two TextViews would still compile but would bind the wrong views.
     */
    protected ViewPanelLineStationBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout btnAllLine, FrameLayout btnSearch, RecyclerView rv, TextView tvAllLine, TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAllLine = btnAllLine;
        this.btnSearch = btnSearch;
        this.rv = rv;
        this.tvAllLine = tvAllLine;
        this.tvSearch = tvSearch;
    }

    /**
     * Abstract, so that storing the value and requesting a rebind are left to the subclass.
     * getViewClass only returns the stored field.
     */
    public abstract void setViewClass(@Nullable LineStationPanelView viewClass);

    @Nullable
    public LineStationPanelView getViewClass() {
        return mViewClass;
    }

    @NonNull
    public static ViewPanelLineStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root gives the inflated view its layout parameters, and becomes its parent when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelLineStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewPanelLineStationBinding>inflateInternal(inflater, R.layout.view_panel_line_station, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPanelLineStationBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelLineStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewPanelLineStationBinding>inflateInternal(inflater, R.layout.view_panel_line_station, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a view_panel_line_station layout.
     */
    @NonNull
    public static ViewPanelLineStationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelLineStationBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only when the view was inflated from view_panel_line_station.
        return (ViewPanelLineStationBinding)bind(bindingComponent, view, R.layout.view_panel_line_station);
    }
}
