/*
 * Gives typed handles to the views of activity_choice_city, including the binding of an included
 * sticky location layout. It also holds the view model variable that the layout reads. The inflate
 * and bind overloads all pass the layout id to ViewDataBinding, and the shorter ones add
 * DataBindingUtil's default component. The concrete subclass implements setViewModel, which stores
 * into mViewModel and requests a rebind; getViewModel only reads that field.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.city.ChoiceCityActivityViewModel;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Typed access to the views of activity_choice_city plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityChoiceCityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flLocation;

    @NonNull
    public final QuickSideBarTipsView quickSideBarTipsView;

    @NonNull
    public final QuickSideBarView quickSideBarView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialSearchView sv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ItemListLocationCityStickyBinding vgLocationSticky;

    /**
     * Written only by the subclass's setViewModel; it is null until a model is set.
     */
    @Bindable
    protected ChoiceCityActivityViewModel mViewModel;

    protected ActivityChoiceCityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flLocation, QuickSideBarTipsView quickSideBarTipsView, QuickSideBarView quickSideBarView, RecyclerView rv, MaterialSearchView sv, Toolbar toolbar, ItemListLocationCityStickyBinding vgLocationSticky) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLocation = flLocation;
        this.quickSideBarTipsView = quickSideBarTipsView;
        this.quickSideBarView = quickSideBarView;
        this.rv = rv;
        this.sv = sv;
        this.toolbar = toolbar;
        this.vgLocationSticky = vgLocationSticky;
        // Registers the included binding as a child, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.vgLocationSticky);
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable ChoiceCityActivityViewModel viewModel);

    @Nullable
    public ChoiceCityActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; otherwise the same as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the inflated root.
        return ViewDataBinding.<ActivityChoiceCityBinding>inflateInternal(inflater, R.layout.activity_choice_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChoiceCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // With no parent, the returned root is detached and has no container layout parameters.
        return ViewDataBinding.<ActivityChoiceCityBinding>inflateInternal(inflater, R.layout.activity_choice_city, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_choice_city layout.
     */
    @NonNull
    public static ActivityChoiceCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChoiceCityBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id decides which binding is built; the cast relies on view being this
        // layout's root.
        return (ActivityChoiceCityBinding)bind(bindingComponent, view, R.layout.activity_choice_city);
    }
}
