/*
 * Exposes four non-null views of activity_welcome_back, three TextViews and a Lottie animation
 * view, with no binding variables. inflate and bind create the instance from the
 * activity_welcome_back layout id. The overloads without a component add DataBindingUtil's default
 * one and forward to the deprecated versions.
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

import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed access to the views of activity_welcome_back. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityWelcomeBackBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final LottieAnimationView lav;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvTitle;

    /**
     * The four views come pre-cast from the bindings array in the order btnNext, lav, tvNote,
     * tvTitle. _localFieldCount sizes the base class's observed-field table.
     */
    protected ActivityWelcomeBackBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, LottieAnimationView lav, TextView tvNote, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.lav = lav;
        this.tvNote = tvNote;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null parent supplies layout params, and attachToRoot decides whether the tree is
        // added to it.
        return ViewDataBinding.<ActivityWelcomeBackBinding>inflateInternal(inflater, R.layout.activity_welcome_back, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflated without a parent, so the root's XML layout params are ignored and nothing is
        // attached.
        return ViewDataBinding.<ActivityWelcomeBackBinding>inflateInternal(inflater, R.layout.activity_welcome_back, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_welcome_back layout.
     */
    @NonNull
    public static ActivityWelcomeBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWelcomeBackBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding choose the binding class for the view before this
        // cast.
        return (ActivityWelcomeBackBinding)bind(bindingComponent, view, R.layout.activity_welcome_back);
    }
}
