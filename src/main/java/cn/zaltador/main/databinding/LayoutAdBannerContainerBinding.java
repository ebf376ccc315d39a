/*
 * Base type for layout_ad_banner_container. It declares no view fields and no variables, so it
 * only carries the constructor and the static factories. These inflate or bind that layout through
 * ViewDataBinding, using DataBindingUtil's default component when none is passed.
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
 * Typed access to the views of layout_ad_banner_container. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutAdBannerContainerBinding extends ViewDataBinding {

    /**
     * Passes the local field count straight to ViewDataBinding. The concrete class supplies 0.
     */
    protected LayoutAdBannerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutAdBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only matters when root is non-null. With a null root the view comes back
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the concrete binding class to instantiate.
        return ViewDataBinding.<LayoutAdBannerContainerBinding>inflateInternal(inflater, R.layout.layout_ad_banner_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutAdBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller must add getRoot() to its own container.
        return ViewDataBinding.<LayoutAdBannerContainerBinding>inflateInternal(inflater, R.layout.layout_ad_banner_container, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_ad_banner_container layout.
     */
    @NonNull
    public static LayoutAdBannerContainerBinding bind(@NonNull View view) {
        // Delegates with the default component, which is null unless set through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutAdBannerContainerBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Returns a binding already stored on the view, or builds one by mapping the view under
        // this layout id.
        return (LayoutAdBannerContainerBinding)bind(bindingComponent, view, R.layout.layout_ad_banner_container);
    }
}
