/*
 * Concrete binding for the common-address layout that keeps two parts of the screen in step with
 * CommonAddressActivityViewModel: the search text in both directions and the RecyclerView contents
 * in one. Setting the view model, or a change to its searchField or items, raises a bit in
 * mDirtyFlags and schedules a rebind. executeBindings then takes and clears the bits under the
 * monitor, reads only the model parts those bits cover, and re-registers listeners on the
 * observables it read. It then updates the affected views. Text typed into etSearch flows back
 * into searchField through the inverse listener.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.CommonAddressActivityViewModel;

public class ActivityCommonAddressBindingImpl extends ActivityCommonAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 (etCustom, etSearch, rv) are not listed here, and slot 0 is the root.
        // Together with slots 4 to 12 this makes the 13 slots requested in the constructor.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.btn_Edit, 5);
        sViewsWithIds.put(R.id.btn_Clean, 6);
        sViewsWithIds.put(R.id.layout_ChoosePoint, 7);
        sViewsWithIds.put(R.id.layout_CurrLocation, 8);
        sViewsWithIds.put(R.id.tv_CurrLocation, 9);
        sViewsWithIds.put(R.id.layout_FindInMap, 10);
        sViewsWithIds.put(R.id.tv_FindInMap, 11);
        sViewsWithIds.put(R.id.btn_Save, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchField.get()
            //         is viewModel.searchField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchField != null
            boolean viewModelSearchFieldJavaLangObjectNull = false;
            // viewModel.searchField
            androidx.databinding.ObservableField<java.lang.String> viewModelSearchField = null;
            // viewModel
            cn.zaltador.main.ui.mine.CommonAddressActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSearchField = viewModel.getSearchField();

                viewModelSearchFieldJavaLangObjectNull = (viewModelSearchField) != (null);
                if (viewModelSearchFieldJavaLangObjectNull) {




                    viewModelSearchField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityCommonAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 view slots, one more than the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCommonAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched: local field 0 is searchField and local field 1 is items,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (cn.zaltador.main.common.widget.CompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[9]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[11]
            );
        // Clears the tags on the bound views and the root; setRootTag then stores this binding on
        // the root.
        this.etCustom.setTag(null);
        this.etSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set, yet every mask below includes 0x8. Because 0x8 & 0xd, 0x8 &
                // 0xe and 0x8 & 0x8 are all non-zero, a full invalidation rereads the text and the
                // list and reinstalls the text watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((CommonAddressActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CommonAddressActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 2 alone. Since 0x4 & 0xd and 0x4 & 0xe are non-zero but 0x4 & 0x8 is zero,
            // a new model rebinds the text and the list without reinstalling the text watcher.
            mDirtyFlags |= 0x4L;
        }
        // Property id 1 is the same id that setVariable treats as viewModel, so observers of this
        // binding's viewModel property learn that it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchField(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchField, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only fieldId 0 marks the list dirty; other ids are ignored and return false, so no
        // rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSearchFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchField = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemsBinding = null;
        cn.zaltador.main.ui.mine.CommonAddressActivityViewModel.SearchLineStationListAdapter viewModelAdapter = null;
        // Read once into a local, so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        cn.zaltador.main.ui.mine.CommonAddressActivityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers searchField, viewModel and the full-invalidation bit, so a change to
            // items alone (0x2) does not reread the text.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchField
                    viewModelSearchField = viewModel.getSearchField();
                }
                // Runs even when the model is null. A null field drops the listener on the
                // previously watched field, so later changes to that field no longer trigger a
                // rebind.
                updateRegistration(0, viewModelSearchField);


                if (viewModelSearchField != null) {
                    // read viewModel.searchField.get()
                    viewModelSearchFieldGet = viewModelSearchField.get();
                }
            }
            // 0xe covers items, viewModel and the full-invalidation bit. Items, item binding and
            // adapter are read together because setAdapter takes all three.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                    // read viewModel.itemsBinding
                    viewModelItemsBinding = viewModel.getItemsBinding();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                updateRegistration(1, viewModelItems);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both EditTexts receive the same searchField value, which is null when either the
            // model or its field is null.
            cn.zaltador.main.common.DataBindingUtilsKt.setCursorPosition(this.etCustom, viewModelSearchFieldGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, viewModelSearchFieldGet);
        }
        // The listener object never changes, so the watcher is installed only on a full
        // invalidation, including the first one after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Item ids, view-holder factory and diff config are passed as null. With a null model,
            // the items, binding and adapter arguments are null too.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds<java.lang.Object>)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig<java.lang.Object>)null);
        }
    }
    /**
     * When the constructor calls invalidateAll, this all-ones start value is replaced by 0x8.
     * Every later read and write of this word happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchField
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
