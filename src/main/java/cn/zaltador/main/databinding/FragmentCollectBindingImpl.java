/*
 * Concrete binding for fragment_collect that feeds a CollectFragmentViewModel's adapter, item
 * binding and merged item list into rv through the BindingCollectionAdapter library. State is a
 * bit set in mDirtyFlags. setViewModel marks bit 0x2, a whole-list change on the observed items
 * marks bit 0x1, and invalidateAll sets bit 0x4; each of these paths leads to a rebind request.
 * executeBindings later snapshots the bits, reads the model again, registers the current item list
 * in observable slot 0 and pushes all three values to rv. Every read and write of the flags
 * happens under the instance lock.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.ui.mine.CollectFragmentViewModel;

public class FragmentCollectBindingImpl extends FragmentCollectBinding {

    // region - Internals
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null, so mapBindings has no included layouts and no id lookups to use.
        sViewsWithIds = null;
    }

    // - Variables
    // -- Internal
    private long mDirtyFlags = -1L;
    // -- Internal UIs
    private final android.widget.FrameLayout mboundView0;
    // endregion

    // region - Constructors
    public FragmentCollectBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Array size 2: index 0 is the root FrameLayout and index 1 the RecyclerView, the order
        // the private constructor reads them in.
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentCollectBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local field, matching the single observable slot 0 that executeBindings registers
        // for the item list.
        super(_bindingComponent, _root, 1, (RecyclerView) _bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) _bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags the binding framework placed on the bound views; setRootTag then records
        // this binding on the root view.
        this.rv.setTag(null);
        setRootTag(_root);
        // Schedules the first pass right away, so rv receives its adapter inputs even before a
        // view model is set.
        invalidateAll();
    }
    // endregion

    // region - Overrides
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 replaces the current bits instead of adding to them; this is enough because
            // executeBindings treats any bit inside the 0x7 mask the same way.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings, including the all-ones
            // start value held until the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean _variableSet = true;
        // Only id 1, the same id setViewModel reports through notifyPropertyChanged, is known; any
        // other id returns false and changes nothing. A value of another type throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((CollectFragmentViewModel) variable);
        }
        else {
            _variableSet = false;
        }
        return _variableSet;
    }

    @Override
    public void setViewModel(CollectFragmentViewModel _viewModel) {
        this.mViewModel = _viewModel;
        synchronized(this) {
            // Bit 0x2 records the new model; null is accepted and makes the next pass hand null
            // list inputs to rv.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 0 is the item list registered in executeBindings; reports from any other slot are
        // ignored.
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
            // Snapshot and clear under the lock, so bits set by another thread while this pass
            // runs stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        cn.zaltador.main.ui.mine.CollectFragmentViewModel.CollectnAdapter viewModelAdapter = null;
        cn.zaltador.main.ui.mine.CollectFragmentViewModel viewModel = mViewModel;

        // Example: after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so the model is
        // read; flags of 0x1 from a list change take the same path.
        if ((dirtyFlags & 0x7L) != 0) {


            // With a null model the adapter, item binding and items all stay null.
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.getAdapter();
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.getItemBinding();
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
            // Moves the change listener in slot 0 to the current list, or drops it when the list
            // is null, so later list events reach onFieldChange.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hands rv the item binding, list and adapter read above; item ids, view holder
            // factory and async diff config are all passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<? super java.lang.Object>) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig<java.lang.Object>) null);
        }
    }
    // endregion

    // region - Others
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only the whole-object notice BR._all sets bit 0x1, and returning true lets the base
        // class request a rebind; other field ids return false.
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
