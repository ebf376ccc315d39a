/*
 * Base binding type for the activity_subway_map layout, exposing a SubsamplingScaleImageView and a
 * toolbar as final fields that a subclass constructor sets once. Its static inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or bind with R.layout.activity_subway_map.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Typed access to the views of activity_subway_map. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivitySubwayMapBinding extends ViewDataBinding {

    @NonNull
    public final SubsamplingScaleImageView ivSubwayMap;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Fields are assigned in parameter order, so the subclass must pass the image view before the
     * toolbar.
     */
    protected ActivitySubwayMapBinding(Object _bindingComponent, View _root, int _localFieldCount, SubsamplingScaleImageView ivSubwayMap, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSubwayMap = ivSubwayMap;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivitySubwayMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubwayMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySubwayMapBinding>inflateInternal(inflater, R.layout.activity_subway_map, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySubwayMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload, which inflates with a null parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubwayMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the layout root's own layout parameters from the XML are not applied.
        return ViewDataBinding.<ActivitySubwayMapBinding>inflateInternal(inflater, R.layout.activity_subway_map, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_subway_map layout.
     */
    @NonNull
    public static ActivitySubwayMapBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySubwayMapBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts the ViewDataBinding returned for this layout id to this type.
        return (ActivitySubwayMapBinding)bind(bindingComponent, view, R.layout.activity_subway_map);
    }
}
