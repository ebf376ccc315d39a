/*
 * Declares the feedback-form binding for activity_feedback. Its public final fields are two
 * LinearLayouts, two EditTexts, an ImageView, a RecyclerView, two TextViews and the toolbar, and
 * it has a bindable FeedBackActivityViewModel that only a subclass can set. Instances come from
 * the inflate overloads, which inflate R.layout.activity_feedback, or from bind on an already
 * inflated root. Overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * the deprecated ones that call into ViewDataBinding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.FeedBackActivityViewModel;

/**
 * Typed access to the views of activity_feedback plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contactTitleLayout;

    @NonNull
    public final LinearLayout contentTitleLayout;

    @NonNull
    public final EditText etContactWay;

    @NonNull
    public final EditText etFeedback;

    @NonNull
    public final ImageView ivClean;

    /**
     * The list sits between the two EditTexts and the submit label in the field order used by the
     * constructor.
     */
    @NonNull
    public final RecyclerView photoRv;

    @NonNull
    public final TextView photoTv;

    @NonNull
    public final TextView submitTv;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Set only through the subclass's setViewModel, whose body decides whether the views are
     * refreshed.
     */
    @Bindable
    protected FeedBackActivityViewModel mViewModel;

    /**
     * Arguments run in the same order as the fields, and the subclass must pass each view in its
     * matching position. Several share a type, so swapping contactTitleLayout and
     * contentTitleLayout, or etContactWay and etFeedback, would compile yet bind the wrong views.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contactTitleLayout, LinearLayout contentTitleLayout, EditText etContactWay, EditText etFeedback, ImageView ivClean, RecyclerView photoRv, TextView photoTv, TextView submitTv, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactTitleLayout = contactTitleLayout;
        this.contentTitleLayout = contentTitleLayout;
        this.etContactWay = etContactWay;
        this.etFeedback = etFeedback;
        this.ivClean = ivClean;
        this.photoRv = photoRv;
        this.photoTv = photoTv;
        this.submitTv = submitTv;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the concrete binding decides how a new model reaches the views.
     */
    public abstract void setViewModel(@Nullable FeedBackActivityViewModel viewModel);

    @Nullable
    public FeedBackActivityViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_feedback under root, attaching only when attachToRoot is
        // true, and returns the binding of the new views.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and no attaching, so the caller must add the root view to a hierarchy.
        return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_feedback layout.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedbackBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts the binding found for this layout id on the view to this type.
        return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
    }
}
