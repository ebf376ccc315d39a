/*
 * Exposes two non-null views of activity_test, an ImageView and a LinearLayout, with no binding
 * variables. inflate and bind build the concrete instance from the activity_test layout id. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of activity_test. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityTestBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnTestTint;

    @NonNull
    public final LinearLayout vgClick;

    /**
     * The views arrive already cast from the bindings array. _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnTestTint, LinearLayout vgClick) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTestTint = btnTestTint;
        this.vgClick = vgClick;
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null parent supplies layout params for the root view, and attachToRoot decides
        // whether the inflated tree is added to it.
        return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated without a parent, so the root's layout params from XML are dropped and nothing
        // is attached.
        return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_test layout.
     */
    @NonNull
    public static ActivityTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityTestBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Passing the layout id lets ViewDataBinding choose the binding class for the view before
        // this cast.
        return (ActivityTestBinding)bind(bindingComponent, view, R.layout.activity_test);
    }
}
