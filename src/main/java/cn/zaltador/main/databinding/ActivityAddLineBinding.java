/*
 * Declares the binding type for the add-line layout: public final references to its 23 views plus
 * the bound AddLineViewModel, with setViewModel left to a subclass. The static inflate and bind
 * methods create an instance from a LayoutInflater or from a view already inflated from
 * activity_add_line. They use the default DataBindingComponent unless one is passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.setting.AddLineViewModel;

public abstract class ActivityAddLineBinding extends ViewDataBinding {

    /**
     * Only read here, by getViewModel; storing it is left to setViewModel in a subclass.
     */
    @Bindable
    protected AddLineViewModel mViewModel;

    /**
     * Fields are set once from the constructor in parameter order. Many share a type (twelve
     * TextViews, three EditTexts, three LinearLayouts), so a caller passing same-typed views in
     * the wrong order would swap them without any error.
     */
    public final ConstraintLayout addPhotoGuideLayout;
    public final LinearLayout addPhotoLayout;
    public final LinearLayout addStationLayout;
    public final TextView backStartEndTimeTv;
    public final EditText backStartEt;
    public final TextView backStartStartTimeTv;
    public final TextView backStartToTv;
    public final TextView chooseCompanyTv;
    public final TextView chooseLineTypeTv;
    public final TextView choosePriceTc;
    public final TextView goStartEndTimeTv;
    public final EditText goStartEt;
    public final TextView goStartStartTimeTv;
    public final TextView goStartToTv;
    public final EditText lineNameEt;
    public final LinearLayout moreLayout;
    public final ImageView photoPromptIv;
    public final RecyclerView photoRv;
    public final NestedScrollView scrollView;
    public final TextView showMoreTv;
    public final TextView stationCountTv;
    public final TextView submitTv;
    public final Toolbar toolbar;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observable-field
     * listeners from it.
     */
    protected ActivityAddLineBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout addPhotoGuideLayout, LinearLayout addPhotoLayout, LinearLayout addStationLayout, TextView backStartEndTimeTv, EditText backStartEt, TextView backStartStartTimeTv, TextView backStartToTv, TextView chooseCompanyTv, TextView chooseLineTypeTv, TextView choosePriceTc, TextView goStartEndTimeTv, EditText goStartEt, TextView goStartStartTimeTv, TextView goStartToTv, EditText lineNameEt, LinearLayout moreLayout, ImageView photoPromptIv, RecyclerView photoRv, NestedScrollView scrollView, TextView showMoreTv, TextView stationCountTv, TextView submitTv, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPhotoGuideLayout = addPhotoGuideLayout;
        this.addPhotoLayout = addPhotoLayout;
        this.addStationLayout = addStationLayout;
        this.backStartEndTimeTv = backStartEndTimeTv;
        this.backStartEt = backStartEt;
        this.backStartStartTimeTv = backStartStartTimeTv;
        this.backStartToTv = backStartToTv;
        this.chooseCompanyTv = chooseCompanyTv;
        this.chooseLineTypeTv = chooseLineTypeTv;
        this.choosePriceTc = choosePriceTc;
        this.goStartEndTimeTv = goStartEndTimeTv;
        this.goStartEt = goStartEt;
        this.goStartStartTimeTv = goStartStartTimeTv;
        this.goStartToTv = goStartToTv;
        this.lineNameEt = lineNameEt;
        this.moreLayout = moreLayout;
        this.photoPromptIv = photoPromptIv;
        this.photoRv = photoRv;
        this.scrollView = scrollView;
        this.showMoreTv = showMoreTv;
        this.stationCountTv = stationCountTv;
        this.submitTv = submitTv;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable AddLineViewModel viewModel);

    @Nullable
    public AddLineViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters. The deprecated
     * overloads below take an explicit binding component instead of the default.
     */
    public static ActivityAddLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAddLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_line, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, through the overload that passes null and false.
     */
    public static ActivityAddLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAddLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_line, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_add_line. The result is cast to this type, so
     * the view must come from that layout.
     */
    public static ActivityAddLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddLineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAddLineBinding)bind(component, view, R.layout.activity_add_line);
    }
}
