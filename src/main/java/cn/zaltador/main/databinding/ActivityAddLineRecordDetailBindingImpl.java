/*
 * Fills the detail screen's two RecyclerViews, goRv and backRv, from an AddLineDetailViewModel.
 * Only the view model reference itself is watched. Setting it sets flag 0x1 and requests a rebind,
 * and executeBindings then passes each list, with its item binding and adapter, to
 * BindingRecyclerViewAdapters.setAdapter. No observable object is registered, so changes inside
 * the lists never cause a rebind here. None of the text views is bound.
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
public class ActivityAddLineRecordDetailBindingImpl extends ActivityAddLineRecordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the view's slot in the array mapBindings fills. Slot 0 is the root
        // LinearLayout, which has no id entry.
        sViewsWithIds.put(R.id.addTimeTv, 1);
        sViewsWithIds.put(R.id.backRv, 2);
        sViewsWithIds.put(R.id.backTv, 3);
        sViewsWithIds.put(R.id.cityAndLineNameTv, 4);
        sViewsWithIds.put(R.id.companyTv, 5);
        sViewsWithIds.put(R.id.goRv, 6);
        sViewsWithIds.put(R.id.goTv, 7);
        sViewsWithIds.put(R.id.lineNameTv, 8);
        sViewsWithIds.put(R.id.lineTypeTv, 9);
        sViewsWithIds.put(R.id.priceTv, 10);
        sViewsWithIds.put(R.id.statusTv, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.workTimeTv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAddLineRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddLineRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is registered, so onFieldChange never has a case to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is only used to locate it, so it is cleared. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full pass. Both blocks in executeBindings test 0x3, which
                // includes it, so both lists are bound again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true until the first pass clears the mask, because the field starts with all
            // bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the viewModel, is accepted. Other ids return false to tell the
        // caller the variable is not used here.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.account.AddLineDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.account.AddLineDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is announced first, then requestRebind schedules executeBindings.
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
            // Copying and clearing under the lock means a setViewModel call made during this pass
            // schedules a fresh pass instead of being dropped.
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.account.AddLineDetailViewModel viewModel = mViewModel;
        // 0x3 means a new view model or a full pass. Both RecyclerViews are bound on this same
        // condition.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model skips the call, so goRv keeps whatever adapter it already had.
            if (viewModel != null) {
                // The view model's item binding, go list and adapter are cast to the library's raw
                // types and handed to goRv. No item ids, view holder factory or diff config are
                // used.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.goRv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding((me.tatarka.bindingcollectionadapter2.OnItemBind) viewModel.getItemBinding()), (java.util.List) viewModel.getItems(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) viewModel.getAdapter(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // backRv likewise keeps its old adapter when the view model is null.
            if (viewModel != null) {
                // The back list is bound to backRv the same way, with its own item binding and
                // adapter, so the two lists can use different item layouts.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.backRv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding((me.tatarka.bindingcollectionadapter2.OnItemBind) viewModel.getBackItemBinding()), (java.util.List) viewModel.getBackItems(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) viewModel.getBackAdapter(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
            }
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
