/*
 * Concrete binding for the city choice screen. It hands the view model's item binding, items and
 * adapter to the RecyclerView and drives the included sticky location binding. Its three dirty
 * bits cover the included binding, the view model and a full rebind. Invalidation, pending checks,
 * the lifecycle owner and each binding pass are forwarded to the included binding, so parent and
 * child stay in step.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.BR;
import cn.zaltador.main.R;

/**
 * Binds the lists of its variables to their RecyclerViews (items, item binding, adapter).
 */
public class ActivityChoiceCityBindingImpl extends ActivityChoiceCityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The root's layout holds one include; its binding goes in slot 7 and is built from
        // item_list_location_city_sticky.
        sIncludes.setIncludes(0, 
            new String[] {"item_list_location_city_sticky"},
            new int[] {7},
            new int[] {R.layout.item_list_location_city_sticky});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flLocation, 1);
        sViewsWithIds.put(R.id.quickSideBarTipsView, 2);
        sViewsWithIds.put(R.id.quickSideBarView, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.sv, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityChoiceCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the six views with ids, and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChoiceCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which onFieldChange routes to the included
        // binding's handler.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.bigkoo.quicksidebar.QuickSideBarTipsView) bindings[2]
            , (com.bigkoo.quicksidebar.QuickSideBarView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.miguelcatalan.materialsearchview.MaterialSearchView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (cn.zaltador.main.databinding.ItemListLocationCityStickyBinding) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone marks a full rebind; the included binding keeps its own flags, so
                // it is invalidated separately.
                mDirtyFlags = 0x4L;
        }
        vgLocationSticky.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller checking this
        // binding also waits on the child.
        if (vgLocationSticky.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; other ids return false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.city.ChoiceCityActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.city.ChoiceCityActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies in the 0x7 mask, so the next pass sets the adapter again from the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding holds its own owner, so the same owner is forwarded; without this
        // the child would have none.
        vgLocationSticky.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVgLocationSticky((cn.zaltador.main.databinding.ItemListLocationCityStickyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVgLocationSticky(cn.zaltador.main.databinding.ItemListLocationCityStickyBinding VgLocationSticky, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1; other property ids return false and
        // request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.city.ChoiceCityActivityViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so any of them re-runs setAdapter. For example, a
        // whole-binding change from the included layout sets only 0x1, yet the adapter is still
        // set again with the same model's values.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model skips setAdapter, so the RecyclerView keeps whatever adapter it already
            // had.
            if (viewModel != null) {
                // The item binding, list and adapter come from the model on each pass, while the
                // null item ids, view holder factory and diff config leave those options unset.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding((me.tatarka.bindingcollectionadapter2.OnItemBind) viewModel.getItemsBinding()), (java.util.List) viewModel.getItems(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) viewModel.getAdapter(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
            }
        }
        // Runs on every pass regardless of the dirty bits, after the RecyclerView update, so the
        // included layout's pending bindings are flushed along with the parent's.
        executeBindingsOn(vgLocationSticky);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vgLocationSticky
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
