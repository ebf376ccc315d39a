/*
 * Base type for layout_ad_feed_container. It exposes no view fields or variables and only forwards
 * its constructor argument and static factories to ViewDataBinding. When no component is given,
 * the factories pass DataBindingUtil's default component.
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
 * Typed access to the views of layout_ad_feed_container. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutAdFeedContainerBinding extends ViewDataBinding {

    /**
     * The concrete class passes 0, since the layout has nothing to observe.
     */
    protected LayoutAdFeedContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutAdFeedContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is added to root only when root is non-null and attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdFeedContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this layout id and returns the binding class the library has
        // registered for it.
        return ViewDataBinding.<LayoutAdFeedContainerBinding>inflateInternal(inflater, R.layout.layout_ad_feed_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAdFeedContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdFeedContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Returns a detached view, so the caller must place getRoot() in a parent.
        return ViewDataBinding.<LayoutAdFeedContainerBinding>inflateInternal(inflater, R.layout.layout_ad_feed_container, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_ad_feed_container layout.
     */
    @NonNull
    public static LayoutAdFeedContainerBinding bind(@NonNull View view) {
        // The default component is null unless the app installed one through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdFeedContainerBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Reuses a binding already recorded on the view, or creates one by mapping the view under
        // this layout id.
        return (LayoutAdFeedContainerBinding)bind(bindingComponent, view, R.layout.layout_ad_feed_container);
    }
}
