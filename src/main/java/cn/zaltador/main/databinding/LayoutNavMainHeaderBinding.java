/*
 * Declares the binding type for layout_nav_main_header, exposing its check-in and user-name
 * TextViews; it has no variables. Each static inflate or bind call resolves to
 * R.layout.layout_nav_main_header. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which ask
 * ViewDataBinding to build the concrete binding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of layout_nav_main_header. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutNavMainHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCheckIn;

    @NonNull
    public final TextView tvUserName;

    /**
     * The two TextViews must arrive in the subclass's slot order: tvCheckIn, then tvUserName.
     */
    protected LayoutNavMainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvCheckIn, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCheckIn = tvCheckIn;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static LayoutNavMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which the library leaves null unless the app
        // installs one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutNavMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutNavMainHeaderBinding>inflateInternal(inflater, R.layout.layout_nav_main_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutNavMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutNavMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent inflates the view detached, without parent layout parameters.
        return ViewDataBinding.<LayoutNavMainHeaderBinding>inflateInternal(inflater, R.layout.layout_nav_main_header, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_nav_main_header layout.
     */
    @NonNull
    public static LayoutNavMainHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutNavMainHeaderBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build, so the cast only holds for
        // a view inflated from this layout.
        return (LayoutNavMainHeaderBinding)bind(bindingComponent, view, R.layout.layout_nav_main_header);
    }
}
