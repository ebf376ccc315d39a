/*
 * Binds an ArriveNotifyChooseActivityViewModel to a layout made of an add button, a RecyclerView,
 * a toolbar and a tips text. Views are mapped once in the constructor. Changes to the list, the
 * button's boolean or the view model set bits in mDirtyFlags and request a rebind. executeBindings
 * copies and clears those bits under the lock, re-reads the dirty groups and updates the button's
 * enabled state and the list adapter.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class ActivityArriveNotifyChooseBindingImpl extends ActivityArriveNotifyChooseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar and tips text have no expressions, so they are found by id into slots 3 and
        // 4; slots 0 to 2 are the root, the list and the button.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_Tips, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityArriveNotifyChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityArriveNotifyChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: 0 for items and 1 for btnChooseField.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Drops the tags that mapBindings used to find the bound views.
        this.btnAdd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no view model the add button is disabled and the list is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to both group masks, 0xd and 0xe, so it refreshes everything.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, the same id that setViewModel passes to notifyPropertyChanged;
        // any other id returns false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in both group masks, so a new view model re-reads the list group and
            // the button group.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls; unknown slots return false and cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((MergeObservableList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnChooseField((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // A list edit or a whole-value change (fieldId 0) marks the items bit; any other fieldId
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnChooseField(ObservableBoolean ViewModelBtnChooseField, int fieldId) {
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
            // Bits set after this copy are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsBinding = null;
        boolean viewModelBtnChooseFieldGet = false;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel.ArriveNotifyChooseListAdapter viewModelAdapter = null;
        cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelBtnChooseField = null;

        // 0xf covers all four flag bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is items 0x1, viewModel 0x4 and invalidate 0x8, so the button bit alone skips
            // the adapter reads.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.itemsBinding
                        viewModelItemsBinding = viewModel.getItemsBinding();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Moves slot 0's listener onto the current list, or removes it when the list
                    // is null.
                    updateRegistration(0, viewModelItems);
            }
            // 0xe is btnChooseField 0x2, viewModel 0x4 and invalidate 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.btnChooseField
                        viewModelBtnChooseField = viewModel.getBtnChooseField();
                    }
                    updateRegistration(1, viewModelBtnChooseField);


                    if (viewModelBtnChooseField != null) {
                        // read viewModel.btnChooseField.get()
                        viewModelBtnChooseFieldGet = viewModelBtnChooseField.get();
                    }
            }
        }
        // Writes use the same masks as the reads, so the false default only reaches the button
        // when its group was dirty.
        if ((dirtyFlags & 0xeL) != 0) {

            this.btnAdd.setEnabled(viewModelBtnChooseFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Installs the view model's adapter, with itemsBinding choosing each item's layout by
            // class; ids, view holder factory and diff config stay null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.btnChooseField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
