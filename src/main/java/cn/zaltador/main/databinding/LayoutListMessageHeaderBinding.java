/*
 * Declares the binding type for layout_list_message_header: it exposes the containerBanner
 * LinearLayout and a raw List banner variable whose setter each subclass supplies. Every static
 * inflate or bind call resolves to the layout resource R.layout.layout_list_message_header. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which ask ViewDataBinding to build the concrete binding.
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

import cn.zaltador.main.R;

import java.util.List;

/**
 * Typed access to the views of layout_list_message_header plus its banner variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutListMessageHeaderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerBanner;

    /**
     * A raw List with no element type; getBanner returns it exactly as stored, which is null until
     * a subclass's setBanner assigns it.
     */
    @Bindable
    protected List mBanner;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks; containerBanner
     * is the view the subclass mapped from the layout.
     */
    protected LayoutListMessageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerBanner = containerBanner;
    }

    public abstract void setBanner(@Nullable List banner);

    @Nullable
    public List getBanner() {
        return mBanner;
    }

    @NonNull
    public static LayoutListMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which the library leaves null unless the app
        // installs one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutListMessageHeaderBinding>inflateInternal(inflater, R.layout.layout_list_message_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutListMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent inflates the view detached, so it gets no parent layout parameters.
        return ViewDataBinding.<LayoutListMessageHeaderBinding>inflateInternal(inflater, R.layout.layout_list_message_header, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_list_message_header layout.
     */
    @NonNull
    public static LayoutListMessageHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListMessageHeaderBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build, so the cast only holds for
        // a view inflated from this layout.
        return (LayoutListMessageHeaderBinding)bind(bindingComponent, view, R.layout.layout_list_message_header);
    }
}
