/*
 * Declares the binding type for layout_list_offline_city. It holds the quick side-bar tips view,
 * the side bar itself and the rv RecyclerView, plus an OfflineDataManageActivityViewModel
 * variable. Each static inflate or bind call resolves to R.layout.layout_list_offline_city. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which ask ViewDataBinding to build the concrete binding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel;

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;

/**
 * Typed access to the views of layout_list_offline_city plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class LayoutListOfflineCityBinding extends ViewDataBinding {

    /**
     * This class only holds the quickSideBar library's tip view and index bar; no code here wires
     * them to the list.
     */
    @NonNull
    public final QuickSideBarTipsView quickSideBarTipsView;

    @NonNull
    public final QuickSideBarView quickSideBarView;

    @NonNull
    public final RecyclerView rv;

    /**
     * Stays null until setViewModel runs; the subclass reads it during its binding pass to fill
     * rv.
     */
    @Bindable
    protected OfflineDataManageActivityViewModel mViewModel;

    /**
     * The view arguments must arrive in the same order the subclass maps them from the layout:
     * tips view, side bar, then rv.
     */
    protected LayoutListOfflineCityBinding(Object _bindingComponent, View _root, int _localFieldCount, QuickSideBarTipsView quickSideBarTipsView, QuickSideBarView quickSideBarView, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickSideBarTipsView = quickSideBarTipsView;
        this.quickSideBarView = quickSideBarView;
        this.rv = rv;
    }

    public abstract void setViewModel(@Nullable OfflineDataManageActivityViewModel viewModel);

    @Nullable
    public OfflineDataManageActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutListOfflineCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which the library leaves null unless the app
        // installs one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListOfflineCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutListOfflineCityBinding>inflateInternal(inflater, R.layout.layout_list_offline_city, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutListOfflineCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListOfflineCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // A null parent inflates the view detached, so it gets no parent layout parameters.
        return ViewDataBinding.<LayoutListOfflineCityBinding>inflateInternal(inflater, R.layout.layout_list_offline_city, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a layout_list_offline_city layout.
     */
    @NonNull
    public static LayoutListOfflineCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutListOfflineCityBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to build, so the cast only holds for
        // a view inflated from this layout.
        return (LayoutListOfflineCityBinding)bind(bindingComponent, view, R.layout.layout_list_offline_city);
    }
}
