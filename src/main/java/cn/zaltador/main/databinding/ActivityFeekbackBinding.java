/*
 * Declares the binding for activity_feekback. Its public final fields are a submit Button, two
 * EditTexts, an ImageView and the toolbar, and it has a bindable FeekBackActivityViewModel set
 * through the subclass. It offers a single inflate and a single bind, and both pass a null binding
 * component instead of the default one.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.FeekBackActivityViewModel;

/** Typed access to the views of activity_feekback plus its viewModel variable. */
public abstract class ActivityFeekbackBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etContactWay;

    @NonNull
    public final EditText etFeekback;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Written by ActivityFeekbackBindingImpl.setViewModel, which also marks the model dirty and
     * requests a rebind.
     */
    @Bindable
    protected FeekBackActivityViewModel mViewModel;

    protected ActivityFeekbackBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText etContactWay, EditText etFeekback, ImageView ivClean, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etContactWay = etContactWay;
        this.etFeekback = etFeekback;
        this.ivClean = ivClean;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable FeekBackActivityViewModel viewModel);

    @Nullable
    public FeekBackActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityFeekbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate with a null component inflates the layout and returns its
        // binding, attaching to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.activity_feekback, root, attachToRoot, null);
    }

    public static ActivityFeekbackBinding bind(@NonNull View view) {
        // Passes a null component and casts the binding found for this layout id to this type.
        return (ActivityFeekbackBinding) bind(null, view, R.layout.activity_feekback);
    }
}
