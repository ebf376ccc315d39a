/*
 * Declares the typed binding for view_panel_favourite: a LinearLayout, a RecyclerView and one
 * bindable variable, a FavouritePanelView kept in mViewClass. The subclass supplies the views and
 * implements setViewClass, which is how a new value reaches the RecyclerView. getViewClass just
 * reads the field. The inflate and bind overloads pass R.layout.view_panel_favourite to
 * ViewDataBinding helpers and use DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.main.FavouritePanelView;

/**
 * Typed access to the views of view_panel_favourite plus its viewClass variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ViewPanelFavouriteBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutAll;

    @NonNull
    public final RecyclerView rv;

    /**
     * Written only through setViewClass. It is null until then, and the binding pass does nothing
     * while it is null.
     */
    @Bindable
    protected FavouritePanelView mViewClass;

    protected ViewPanelFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutAll, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAll = layoutAll;
        this.rv = rv;
    }

    /**
     * Implementations must store the value and mark it dirty so that the next binding pass feeds
     * rv from it.
     */
    public abstract void setViewClass(@Nullable FavouritePanelView viewClass);

    @Nullable
    public FavouritePanelView getViewClass() {
        return mViewClass;
    }

    @NonNull
    public static ViewPanelFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root, if given, provides layout parameters and becomes the parent when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewPanelFavouriteBinding>inflateInternal(inflater, R.layout.view_panel_favourite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPanelFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view with no variable set, so rv has no adapter until setViewClass
        // is called and a pass runs.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewPanelFavouriteBinding>inflateInternal(inflater, R.layout.view_panel_favourite, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a view_panel_favourite layout.
     */
    @NonNull
    public static ViewPanelFavouriteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewPanelFavouriteBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from view_panel_favourite.
        return (ViewPanelFavouriteBinding)bind(bindingComponent, view, R.layout.view_panel_favourite);
    }
}
