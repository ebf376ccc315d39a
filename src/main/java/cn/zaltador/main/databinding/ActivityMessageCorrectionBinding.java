/*
 * Declares the binding for activity_message_correction: the toolbar and four TextViews as public
 * final fields. It has no layout variable, so it has no setViewModel and nothing in it carries
 * data into the views. Instances come from the inflate overloads or from bind on an already
 * inflated root, and overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to the deprecated ones.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of activity_message_correction. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityMessageCorrectionBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvContext;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvGoDetail;

    /**
     * The four TextViews share a type, so a subclass that passes them out of order compiles but
     * fills the wrong fields.
     */
    protected ActivityMessageCorrectionBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView tvContext, TextView tvDate, TextView tvFeedback, TextView tvGoDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.tvContext = tvContext;
        this.tvDate = tvDate;
        this.tvFeedback = tvFeedback;
        this.tvGoDetail = tvGoDetail;
    }

    @NonNull
    public static ActivityMessageCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_message_correction under root, attaching only when
        // attachToRoot is true, and returns the binding of the new views.
        return ViewDataBinding.<ActivityMessageCorrectionBinding>inflateInternal(inflater, R.layout.activity_message_correction, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMessageCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageCorrectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and no attaching, so the caller must add the root view to a hierarchy
        // itself.
        return ViewDataBinding.<ActivityMessageCorrectionBinding>inflateInternal(inflater, R.layout.activity_message_correction, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_message_correction layout.
     */
    @NonNull
    public static ActivityMessageCorrectionBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMessageCorrectionBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts the binding found for this layout id on the view to this type.
        return (ActivityMessageCorrectionBinding)bind(bindingComponent, view, R.layout.activity_message_correction);
    }
}
