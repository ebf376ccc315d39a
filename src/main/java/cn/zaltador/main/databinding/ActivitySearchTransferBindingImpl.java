/*
 * Concrete binding for the transfer-search layout, which feeds its RecyclerView from the view
 * model. setViewModel sets bit 0x2, a change reported by the observed AsyncDiffObservableList sets
 * bit 0x1, and invalidateAll sets bit 0x4. executeBindings takes a snapshot of those bits under
 * the lock and clears them. It then reads items, itemsBinding and adapter from the model,
 * registers the list in observable slot 0, and calls BindingRecyclerViewAdapters.setAdapter on rv.
 * The root LinearLayout sits in slot 0 and the other nine views are placed by id.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivitySearchTransferBindingImpl extends ActivitySearchTransferBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_Back, 2);
        sViewsWithIds.put(R.id.layout_StartEnd, 3);
        sViewsWithIds.put(R.id.layout_LocationPoing, 4);
        sViewsWithIds.put(R.id.layout_CurrLocation, 5);
        sViewsWithIds.put(R.id.tv_CurrLocation, 6);
        sViewsWithIds.put(R.id.layout_FindInMap, 7);
        sViewsWithIds.put(R.id.tv_FindInMap, 8);
        sViewsWithIds.put(R.id.vg_ADContainer, 9);
        sViewsWithIds.put(R.id.tv_SearchingMsg, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the LinearLayout root at 0, rv at 1 and the nine listed ids at 2 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0, which executeBindings uses for
        // viewModel.items.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[6]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Schedules the first pass so rv is set up even if no model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and it falls inside the 0x7 mask that executeBindings
                // checks.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the view-model variable, matching the id passed to notifyPropertyChanged. Other
        // ids return false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.search.SearchTransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.search.SearchTransferViewModel ViewModel) {
        // Every call sets 0x2, notifies property 1 and requests a rebind, even when the same model
        // is set again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the items list registered in executeBindings; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.AsyncDiffObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.AsyncDiffObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only fieldId 0, the catch-all change id, sets 0x1 and returns true so the base class
        // schedules a rebind. Any other id returns false.
        if (fieldId == 0) {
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
        me.tatarka.bindingcollectionadapter2.collections.AsyncDiffObservableList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsItemBinding = null;
        cn.zaltador.main.ui.search.SearchTransferViewModel.SearchTransferResultAdapter viewModelAdapter = null;

        // Copies the flags and clears them under the lock, so bits set on another thread during
        // this pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.search.SearchTransferViewModel viewModel = mViewModel;
        // 0x7 covers all three bits. Example: when a list change leaves 0x1, 0x1 & 0x7 = 0x1,
        // which is non-zero, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null model the three locals stay null. That clears the slot-0
                // registration and passes nulls to setAdapter.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemsBinding
                    viewModelItemsItemBinding = viewModel.getItemsBinding();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                // Moves the slot-0 observer to the current list. Without this step, changes to a
                // list the model replaced would still mark 0x1, and the new list would go
                // unobserved.
                updateRegistration(0, viewModelItems);
        }
        // Uses the same mask as the block above, so the adapter is set exactly when the values
        // were re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            // The OnItemBindClass becomes an ItemBinding through toItemBinding. Item ids,
            // view-holder factory and differ config are always passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
