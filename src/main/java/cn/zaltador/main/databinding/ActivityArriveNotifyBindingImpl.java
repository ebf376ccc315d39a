/*
 * Binds an ArriveNotifyActivityViewModel to an activity layout that holds a delete button, a
 * RecyclerView, a chooser text and a toolbar. The constructor finds every view once through
 * mapBindings and then marks the whole binding dirty. After that, setViewModel and the callbacks
 * from the four observed view-model members each set one bit in mDirtyFlags and request a rebind.
 * executeBindings copies and clears those bits, re-reads only the view-model parts whose groups
 * are dirty, moves its listeners onto the current observables, and writes the results into the
 * views. mDirtyFlags is read and written only inside synchronized blocks, so a change that arrives
 * during a pass survives into the next pass.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

/**
 * Concrete binding for the arrive-notify layout; the view fields and mViewModel come from
 * ActivityArriveNotifyBinding.
 */
public class ActivityArriveNotifyBindingImpl extends ActivityArriveNotifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views that have an id but no bound
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 go to the toolbar, view switcher, delete icon and cancel text, matching the
        // casts in the private constructor. Slots 0 to 3 hold the root and the three views that
        // carry expressions.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.vs_Delete, 5);
        sViewsWithIds.put(R.id.iv_Delete, 6);
        sViewsWithIds.put(R.id.tv_Cancel, 7);
    }
    /**
     * Root ConstraintLayout taken from slot 0; it is only used here to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityArriveNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityArriveNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable slots; ids 0 to 3 are the ones used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ViewSwitcher) bindings[5]
            );
        // Drops the tags that mapBindings used to locate the bound views.
        this.btnDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.tvChoose.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full pass, so the views get defaults even with no view model: the button
        // is disabled, the button and chooser text are GONE, the text is empty and the list is
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: the single bit 0x20 is enough, because every group mask below
                // includes it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable accepted here, and it is the same id that setViewModel passes
        // to notifyPropertyChanged; any other id returns false. A value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four group masks (0x38, 0x31, 0x32, 0x34), so a new view
            // model re-reads every member.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is tvChooseField, 1 is
        // btnChooseField, 2 is isDeleteStateField and 3 is items. Unknown slots return false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTvChooseField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnChooseField((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsDeleteStateField((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelItems((MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTvChooseField(androidx.databinding.ObservableField<java.lang.String> ViewModelTvChooseField, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks it dirty; returning true makes
        // the base class schedule a rebind.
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
    private boolean onChangeViewModelIsDeleteStateField(ObservableBoolean ViewModelIsDeleteStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Edits to the observed list arrive with fieldId 0 and set the items bit 0x8.
     */
    private boolean onChangeViewModelItems(MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set after this point start
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTvChooseFieldGet = null;
        boolean viewModelIsDeleteStateFieldGet = false;
        cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel viewModel = mViewModel;
        boolean viewModelBtnChooseFieldGet = false;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsBinding = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTvChooseField = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel.ArriveNotifyListAdapter viewModelAdapter = null;
        androidx.databinding.ObservableBoolean viewModelBtnChooseField = null;
        androidx.databinding.ObservableBoolean viewModelIsDeleteStateField = null;
        int viewModelIsDeleteStateFieldViewVISIBLEViewGONE = 0;

        // 0x3f covers bits 0 to 5. Bits 6 and 7 are only ever set further down, within this
        // method.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x38 is items 0x8, viewModel 0x10 and invalidate 0x20. Adapter and itemsBinding have
            // no listener of their own, so they are refreshed only together with the list or the
            // view model.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.itemsBinding
                        viewModelItemsBinding = viewModel.getItemsBinding();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    // Moves slot 3's listener from the previous list to this one, or removes it
                    // when the list is null.
                    updateRegistration(3, viewModelItems);
            }
            // 0x31 is tvChooseField 0x1, plus the viewModel and invalidate bits.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvChooseField
                        viewModelTvChooseField = viewModel.getTvChooseField();
                    }
                    updateRegistration(0, viewModelTvChooseField);


                    if (viewModelTvChooseField != null) {
                        // read viewModel.tvChooseField.get()
                        viewModelTvChooseFieldGet = viewModelTvChooseField.get();
                    }
            }
            // 0x32 is btnChooseField 0x2, plus the viewModel and invalidate bits.
            if ((dirtyFlags & 0x32L) != 0) {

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
            // 0x34 is isDeleteStateField 0x4, plus the viewModel and invalidate bits.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDeleteStateField
                        viewModelIsDeleteStateField = viewModel.isDeleteStateField();
                    }
                    updateRegistration(2, viewModelIsDeleteStateField);


                    if (viewModelIsDeleteStateField != null) {
                        // read viewModel.isDeleteStateField.get()
                        viewModelIsDeleteStateFieldGet = viewModelIsDeleteStateField.get();
                    }
                // Sets flag 7 when delete mode is on and flag 6 when it is off. For example, true
                // gives VISIBLE, while false or a null field gives GONE.
                if(viewModelIsDeleteStateFieldGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read viewModel.isDeleteStateField.get() ? View.VISIBLE : View.GONE
                viewModelIsDeleteStateFieldViewVISIBLEViewGONE = ((viewModelIsDeleteStateFieldGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view write uses the same mask as its read, so the false or null defaults are
        // applied only to groups that were dirty.
        if ((dirtyFlags & 0x32L) != 0) {

            this.btnDelete.setEnabled(viewModelBtnChooseFieldGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // One visibility value drives both views, so they show and hide together.
            this.btnDelete.setVisibility(viewModelIsDeleteStateFieldViewVISIBLEViewGONE);
            this.tvChoose.setVisibility(viewModelIsDeleteStateFieldViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The RecyclerView gets the view model's adapter, with itemsBinding choosing the item
            // layout by item class; item ids, the view holder factory and the diff config are left
            // null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null field or a null value reaches setText and clears any old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChoose, viewModelTvChooseFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tvChooseField
        flag 1 (0x2L): viewModel.btnChooseField
        flag 2 (0x4L): viewModel.isDeleteStateField
        flag 3 (0x8L): viewModel.items
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.isDeleteStateField.get() is false
        flag 7 (0x80L): viewModel.isDeleteStateField.get() is true
    flag mapping end*/
}
