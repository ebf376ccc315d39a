/*
 * Declares typed access to activity_my_feedback: a SmartTabLayout, a toolbar and a ViewPager,
 * passed in once by the concrete binding's constructor. inflate creates a new view tree for the
 * layout and returns its binding; bind wraps an already inflated root. The overloads without a
 * component fetch the library's default one and forward to the deprecated overloads, which call
 * into ViewDataBinding with R.layout.activity_my_feedback.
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
import androidx.viewpager.widget.ViewPager;

import cn.zaltador.main.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Typed access to the views of activity_my_feedback. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityMyFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final SmartTabLayout stl;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager vp;

    protected ActivityMyFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartTabLayout stl, Toolbar toolbar, ViewPager vp) {
        // The count reserves observable slots in the superclass; the concrete binding uses 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.stl = stl;
        this.toolbar = toolbar;
        this.vp = vp;
    }

    @NonNull
    public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent only provides layout parameters unless attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMyFeedbackBinding>inflateInternal(inflater, R.layout.activity_my_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and false attach: the returned root belongs to no container until the caller
        // adds it.
        return ViewDataBinding.<ActivityMyFeedbackBinding>inflateInternal(inflater, R.layout.activity_my_feedback, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_my_feedback layout.
     */
    @NonNull
    public static ActivityMyFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyFeedbackBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Handing over the layout id lets the library choose the matching concrete binding; the
        // cast gives it this type.
        return (ActivityMyFeedbackBinding)bind(bindingComponent, view, R.layout.activity_my_feedback);
    }
}
