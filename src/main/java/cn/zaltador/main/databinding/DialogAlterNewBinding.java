/*
 * Gives code typed handles to the two buttons and two text views of the dialog_alter_new layout,
 * along with static factories that produce them. Each inflate or bind overload that takes no
 * component fills in DataBindingUtil.getDefaultComponent() and passes through to a deprecated
 * overload. That overload does the work through ViewDataBinding with R.layout.dialog_alter_new.
 * The class is abstract and its constructor protected, so any instance a caller holds is a
 * concrete subclass that the subclass's constructor filled in.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Typed access to the views of dialog_alter_new. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class DialogAlterNewBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNegative;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * The superclass call must run first so ViewDataBinding records the component, the root view
     * and the count of observed fields before the four view references are stored.
     */
    protected DialogAlterNewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnNegative, Button btnPositive, TextView tvContent, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogAlterNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root at once; with false, root only
        // supplies layout parameters and the caller adds the view later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAlterNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<DialogAlterNewBinding>inflateInternal(inflater, R.layout.dialog_alter_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogAlterNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAlterNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent and false mean the returned binding's root has no parent until the caller
        // places it in a hierarchy.
        return ViewDataBinding.<DialogAlterNewBinding>inflateInternal(inflater, R.layout.dialog_alter_new, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a dialog_alter_new layout.
     */
    @NonNull
    public static DialogAlterNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogAlterNewBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id picks which layout ViewDataBinding.bind expects, and the cast narrows the
        // base binding it returns to this type.
        return (DialogAlterNewBinding)bind(bindingComponent, view, R.layout.dialog_alter_new);
    }
}
