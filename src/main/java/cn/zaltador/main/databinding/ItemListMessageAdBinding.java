/*
 * Declares the binding for an ad-holder list row whose only exposed view is its container, and
 * offers the static entry points for creating it. Every inflate overload ends in inflateInternal
 * with the same layout id, and bind checks an existing view against that layout. The overloads
 * without a component argument substitute DataBindingUtil's default component.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public abstract class ItemListMessageAdBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout vgADContainer;

    protected ItemListMessageAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout vgADContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vgADContainer = vgADContainer;
    }
    @NonNull
    public static ItemListMessageAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListMessageAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListMessageAdBinding>inflateInternal(inflater, R.layout.item_list_message_ad, root, attachToRoot, component);
    }
    @NonNull
    public static ItemListMessageAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListMessageAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root to
        // a container itself.
        return ViewDataBinding.<ItemListMessageAdBinding>inflateInternal(inflater, R.layout.item_list_message_ad, null, false, component);
    }
    public static ItemListMessageAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemListMessageAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this same layout.
        return (ItemListMessageAdBinding)bind(component, view, R.layout.item_list_message_ad);
    }
}
