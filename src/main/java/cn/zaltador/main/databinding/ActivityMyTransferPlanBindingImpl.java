/*
 * Connects the transfer-plan view model to the RecyclerView of activity_my_transfer_plan.
 * setViewModel, also reached through setVariable with id 1, stores the model, raises bit 0x1 and
 * schedules a rebind; invalidateAll raises bit 0x2. executeBindings then reads the item binding,
 * item list and adapter from the model and passes them to the binding collection adapter library's
 * setAdapter for rv. No observable fields are registered, so the dirty bits are raised only by
 * setViewModel and invalidateAll.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Binds the lists of its variables to their RecyclerViews (items, item binding, adapter).
 */
public class ActivityMyTransferPlanBindingImpl extends ActivityMyTransferPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 1 and rv slot 2; the superclass wants rv first, which is why the
        // super call passes bindings[2] before bindings[1].
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMyTransferPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMyTransferPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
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
                // Bit 0x2 is this class's full-refresh flag and bit 0x1 belongs to viewModel;
                // executeBindings treats both alike through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable; any other id leaves the binding untouched and returns false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.transfer.MyTransferPlanActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.transfer.MyTransferPlanActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Or-ing keeps a pending invalidation bit, so a model set before the first pass still
            // runs the full refresh.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding hear of id 1 before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // One read of the field, so the whole pass works on a single model even if setViewModel
        // replaces it meanwhile.
        cn.zaltador.main.ui.transfer.MyTransferPlanActivityViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits, so a new model or an invalidation re-runs setAdapter; a pass
        // with neither bit set skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            me.tatarka.bindingcollectionadapter2.OnItemBind viewModelItemBinding = null;
            java.util.List viewModelItems = null;
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelAdapter = null;
            // With a null model all three values stay null and are passed on as such.
            if (viewModel != null) {
                viewModelItemBinding = (me.tatarka.bindingcollectionadapter2.OnItemBind) viewModel.getItemBinding();
                viewModelItems = (java.util.List) viewModel.getItems();
                viewModelAdapter = (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) viewModel.getAdapter();
            }
            // The model's OnItemBind is wrapped into an ItemBinding, with null staying null; item
            // ids, view holder factory and differ config are not supplied.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, viewModelItemBinding == null ? null : me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
