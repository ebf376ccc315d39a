/*
 * Concrete binding for the station/line search layout, which fills its RecyclerView from the view
 * model. setViewModel sets bit 0x2. A change reported by the observed MergeObservableList sets bit
 * 0x1, and returning true lets the base class schedule a rebind. executeBindings takes a snapshot
 * of the flags and clears them. It then reads items, itemsBinding and adapter from the model,
 * registers the list in observable slot 0, and passes all three to
 * BindingRecyclerViewAdapters.setAdapter. invalidateAll sets bit 0x4 to force a full pass.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivitySearchStationLineBindingImpl extends ActivitySearchStationLineBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has no id entry in this table. It is the rv slot, which the constructor reads
        // from bindings[1].
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.et_Search, 3);
        sViewsWithIds.put(R.id.btn_Clean, 4);
        sViewsWithIds.put(R.id.vg_ADContainer, 5);
        sViewsWithIds.put(R.id.layout_GetNearbyStation, 6);
        sViewsWithIds.put(R.id.tv_GetNearbyStation, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySearchStationLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the RelativeLayout root at 0, rv at 1 and the six listed ids at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySearchStationLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves registration slot 0, which executeBindings uses for
        // viewModel.items.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (cn.zaltador.main.common.widget.CompatEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the list and adapter reach rv even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. It lies inside the 0x7 mask, so the next pass rebuilds
                // the adapter.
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
        // Id 1 is the view-model variable, the same id notified in setViewModel. Any other id
        // returns false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.search.SearchStationLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.search.SearchStationLineViewModel ViewModel) {
        // Every call sets 0x2, notifies property 1 and requests a rebind, so even setting the same
        // model again refreshes rv.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, the items list, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only fieldId 0, the catch-all change id, marks 0x1 and returns true. Other property ids
        // return false, so no rebind follows from them.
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
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsItemBinding = null;
        cn.zaltador.main.ui.search.SearchStationLineViewModel.SearchLineStationListAdapter viewModelAdapter = null;

        // Copies the flags and clears them under the lock, so a bit set during this pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.search.SearchStationLineViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so changed items, a new model or invalidateAll each cause a
        // re-read. Example: after setViewModel, 0x2 & 0x7 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null model all three locals stay null. The registration in slot 0 is then
                // cleared and setAdapter receives nulls.
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemsBinding
                    viewModelItemsItemBinding = viewModel.getItemsBinding();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                // Moves the slot-0 observer to the list just read, so changes to a list this
                // binding no longer shows stop marking 0x1.
                updateRegistration(0, viewModelItems);
        }
        // Uses the same mask as the block above, so the adapter is set exactly when the values
        // were re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            // Wraps the OnItemBindClass as an ItemBinding. Item ids, view-holder factory and
            // differ config are always null here.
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
