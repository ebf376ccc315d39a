/*
 * Concrete binding for fragment_line_correction that passes a CorrectLineFragmentViewModel's
 * adapter, item binding and merged item list to rv via BindingCollectionAdapter. It tracks work in
 * mDirtyFlags. Bit 0x1 means the observed list reported a whole change, 0x2 a new model and 0x4 a
 * full invalidate, and setting any of them leads to a rebind request. executeBindings snapshots
 * and clears the bits and reads the model's three values again. It then registers the list in slot
 * 0 and updates rv. The flags are only touched under the instance lock.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.ui.mine.account.CorrectLineFragmentViewModel;

public class FragmentLineCorrectionBindingImpl extends FragmentLineCorrectionBinding {

    // region - Internals
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither included layouts nor id lookups are used, so both tables stay null.
        sViewsWithIds = null;
    }

    // - Variables
    // -- Internal
    private long mDirtyFlags = -1L;
    // -- Internal UIs
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // endregion

    // region - Constructors
    public FragmentLineCorrectionBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings returns two views: the root ConstraintLayout at index 0 and the RecyclerView
        // at index 1.
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentLineCorrectionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local field, slot 0, for the item list registered in executeBindings.
        super(_bindingComponent, _root, 1, (RecyclerView) _bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.mboundView0.setTag(null);
        // Drops the tags the framework put on the bound views before setRootTag stores this
        // binding on the root.
        this.rv.setTag(null);
        setRootTag(_root);
        // Starts the first pass at once, so rv is bound with null inputs until a model arrives.
        invalidateAll();
    }
    // endregion

    // region - Overrides
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 instead of OR-ing is enough, since any bit inside the 0x7 mask runs
            // the whole pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any nonzero bits, including the all-ones value set at field
            // initialisation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean _variableSet = true;
        // Only id 1, matching setViewModel's notifyPropertyChanged, is accepted; others return
        // false, and a wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((CorrectLineFragmentViewModel) variable);
        }
        else {
            _variableSet = false;
        }
        return _variableSet;
    }

    @Override
    public void setViewModel(CorrectLineFragmentViewModel _viewModel) {
        this.mViewModel = _viewModel;
        synchronized(this) {
            // Bit 0x2 flags the new model; with null the next pass sends null inputs to rv.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 holds the item list; changes from other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) observable, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a bit set mid-pass triggers another pass
            // rather than vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        cn.zaltador.main.ui.mine.account.CorrectLineFragmentViewModel.HistoricalCorrectionAdapter viewModelAdapter = null;
        cn.zaltador.main.ui.mine.account.CorrectLineFragmentViewModel viewModel = mViewModel;

        // Example: a list change leaves flags at 0x1, and 0x1 & 0x7 is nonzero, so the model is
        // read again even though the model itself did not change.
        if ((dirtyFlags & 0x7L) != 0) {


            // Without a model, adapter, item binding and items stay null.
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.getItemBinding();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
            // Re-registering slot 0 follows the model's current list, or drops the listener when
            // it is null, so list events still reach onFieldChange.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Updates rv with the values read above; item ids, view holder factory and async diff
            // config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super java.lang.Object>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<java.lang.Object>) null);
        }
    }
    // endregion

    // region - Others
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only BR._all sets bit 0x1 and returns true to have the base class request a rebind; any
        // other field id returns false.
        if (fieldId == cn.zaltador.main.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // endregion
}
