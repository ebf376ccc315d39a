/*
 * Gives typed access to the star image of the station-panel layout and provides the static inflate
 * and bind entry points for it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_list_line_station_panel, and bind casts the result.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of layout_list_line_station_panel. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutListLineStationPanelBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivStar;

    /**
     * ivStar comes from the subclass's bindings array and is the only view field, while
     * _localFieldCount goes to the base class unchanged.
     */
    protected LayoutListLineStationPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivStar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStar = ivStar;
    }

    @NonNull
    public static LayoutListLineStationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListLineStationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<LayoutListLineStationPanelBinding>inflateInternal(inflater, R.layout.layout_list_line_station_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutListLineStationPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListLineStationPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false give a detached root that has no layout parameters from a
        // parent.
        return ViewDataBinding.<LayoutListLineStationPanelBinding>inflateInternal(inflater, R.layout.layout_list_line_station_panel, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_list_line_station_panel layout.
     */
    @NonNull
    public static LayoutListLineStationPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListLineStationPanelBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding type to create for the view, and that
        // is what makes this cast hold.
        return (LayoutListLineStationPanelBinding)bind(bindingComponent, view, R.layout.layout_list_line_station_panel);
    }
}
