/*
 * Concrete binding for activity_add_station that connects two RecyclerViews to the lists, adapters
 * and item bindings exposed by AddStationViewModel. The constructor locates views once:
 * mapBindings fills a 14-slot array, placing id'd views at the slots given in sViewsWithIds, with
 * the root and the two lists in slots 0 to 2. State lives in a four-bit dirty mask that
 * setViewModel, list-change callbacks and invalidateAll set. requestRebind then leads to
 * executeBindings, which copies and clears the mask under the lock and refreshes only the lists
 * whose bits are set. updateRegistration keeps the binding listening to whichever list objects the
 * current model returns.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.AsyncDifferConfig;

import cn.zaltador.main.R;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class ActivityAddStationBindingImpl extends ActivityAddStationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot. Slots 3 to 13 are taken here, so the 14 passed to
        // mapBindings must stay one more than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.submitTv, 4);
        sViewsWithIds.put(R.id.goTv, 5);
        sViewsWithIds.put(R.id.backTv, 6);
        sViewsWithIds.put(R.id.addStationLayout, 7);
        sViewsWithIds.put(R.id.addStationTv, 8);
        sViewsWithIds.put(R.id.copyLayout, 9);
        sViewsWithIds.put(R.id.copyStationTv, 10);
        sViewsWithIds.put(R.id.cleanLayout, 11);
        sViewsWithIds.put(R.id.cleanAllTv, 12);
        sViewsWithIds.put(R.id.completeTv, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAddStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAddStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots. Slot 0 watches backItems and slot 1 watches
        // items, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // These three views were found through their binding tags. Clearing the tags once the
        // lookup is done leaves them free for other use.
        this.backRv.setTag(null);
        this.goRv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only flag 0x8. Both masks in executeBindings include that flag, so the first pass
        // binds both lists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces any pending bits with the single flag
                // that already covers every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still due, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id later passed to notifyPropertyChanged. Any
        // other id returns false, so the caller knows the value was not taken.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.setting.AddStationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.setting.AddStationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 falls inside both 0xe and 0xd, so a new model, or null, rebinds both lists.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot number given to updateRegistration, which tells the two
            // lists apart.
            case 0 :
                return onChangeViewModelBackItems((ObservableArrayList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackItems(ObservableArrayList<java.lang.Object> ViewModelBackItems, int fieldId) {
        // List-change callbacks arrive with fieldId 0. Setting 0x1 wakes only the backRv block,
        // because 0x1 & 0xd is 1 while 0x1 & 0xe is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList<java.lang.Object> ViewModelItems, int fieldId) {
        // Setting 0x2 affects only goRv, because 0x2 & 0xe is 2 while 0x2 & 0xd is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.setting.AddStationViewModel.CommonAdapter viewModelAdapter = null;
        cn.zaltador.main.ui.mine.setting.AddStationViewModel.CommonAdapter viewModelBackAdapter = null;
        // The model is read once into a local, so both blocks work from the same object even if
        // setViewModel runs partway through the pass.
        cn.zaltador.main.ui.mine.setting.AddStationViewModel viewModel = mViewModel;
        OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        OnItemBindClass<java.lang.Object> viewModelBackItemBinding = null;
        ObservableArrayList viewModelItems = null;
        ObservableArrayList viewModelBackItems = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xe combines the items, viewModel and invalidate flags, which are the only
                // changes that can alter what goRv shows.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.getAdapter();
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.getItemBinding();
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        // This runs even when the model is null. Passing null moves slot 1 off the
                        // previous list, so changes to an old list no longer mark this binding
                        // dirty.
                        updateRegistration(1, viewModelItems);
            }
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.backAdapter
                            viewModelBackAdapter = viewModel.getBackAdapter();
                            // read viewModel.backItems
                            viewModelBackItems = viewModel.getBackItems();
                            // read viewModel.backItemBinding
                            viewModelBackItemBinding = viewModel.getBackItemBinding();
                        }
                        // Same as above for slot 0 and backItems; with a new model, both slots
                        // follow that model's lists.
                        updateRegistration(0, viewModelBackItems);
            }
        }
        // Uses the same mask as the read block, so setAdapter always receives the values just
        // read. With a null model, the item binding, list and adapter arguments are all null.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.backRv, BindingCollectionAdapters.toItemBinding(viewModelBackItemBinding), viewModelBackItems, viewModelBackAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes null for item ids, view-holder factory and differ config, so only the item
            // binding, the list and the adapter come from the model.
            BindingRecyclerViewAdapters.setAdapter(this.goRv, BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backItems
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
