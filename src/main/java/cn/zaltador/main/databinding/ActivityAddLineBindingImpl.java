/*
 * Keeps the add-line screen in step with an AddLineViewModel through a bit mask of pending
 * changes, mDirtyFlags. Setting the view model, or a change in its items list or line name field,
 * sets a bit and asks for a rebind. executeBindings then takes and clears the mask under the lock
 * and reapplies only the parts whose bits are set. updateRegistration subscribes to the current
 * list and field, so their changes come back through onFieldChange. A text watcher on lineNameEt
 * closes the two-way loop for the name.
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
 * Binds the line name two-way and hands the photo list (viewModel.items, itemBinding, adapter) to
 * photoRv, redrawn whenever the list changes.
 */
public class ActivityAddLineBindingImpl extends ActivityAddLineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id is mapped to its slot in the array that mapBindings fills. Slot 0 is the
        // root. Slot 18, photoRv, has no id entry here; it is found through its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addPhotoGuideLayout, 1);
        sViewsWithIds.put(R.id.addPhotoLayout, 2);
        sViewsWithIds.put(R.id.addStationLayout, 3);
        sViewsWithIds.put(R.id.backStartEndTimeTv, 4);
        sViewsWithIds.put(R.id.backStartEt, 5);
        sViewsWithIds.put(R.id.backStartStartTimeTv, 6);
        sViewsWithIds.put(R.id.backStartToTv, 7);
        sViewsWithIds.put(R.id.chooseCompanyTv, 8);
        sViewsWithIds.put(R.id.chooseLineTypeTv, 9);
        sViewsWithIds.put(R.id.choosePriceTc, 10);
        sViewsWithIds.put(R.id.goStartEndTimeTv, 11);
        sViewsWithIds.put(R.id.goStartEt, 12);
        sViewsWithIds.put(R.id.goStartStartTimeTv, 13);
        sViewsWithIds.put(R.id.goStartToTv, 14);
        sViewsWithIds.put(R.id.lineNameEt, 15);
        sViewsWithIds.put(R.id.moreLayout, 16);
        sViewsWithIds.put(R.id.photoPromptIv, 17);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.showMoreTv, 20);
        sViewsWithIds.put(R.id.stationCountTv, 21);
        sViewsWithIds.put(R.id.submitTv, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAddLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the number of slots, 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    // the line name typed into lineNameEt goes to viewModel.lineNameField, which addLine sends
    private androidx.databinding.InverseBindingListener mLineNameEtandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            cn.zaltador.main.ui.mine.setting.AddLineViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getLineNameField().set(androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lineNameEt));
            }
        }
    };

    private ActivityAddLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is how many observable objects this binding watches: the items list as local id 0 and
        // the line name field as local id 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and photoRv carry tags only so mapBindings can find them, so the tags are
        // cleared once the views are in place.
        this.photoRv.setTag(null);
        // The binding is stored on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x2 is set, and every block in executeBindings includes it in its
                // mask. So the next pass rebinds the list, the text and the watcher, whatever the
                // view model holds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with all bits set, so a binding reports pending work until its
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewModel. Any other id is refused by returning false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.setting.AddLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.setting.AddLineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(1) tells observers of this binding that viewModel changed, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The local ids match the updateRegistration calls in executeBindings: 0 for the
                // items list, 1 for the line name field.
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelLineNameField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<java.lang.Object> ViewModelItems, int fieldId) {
        // fieldId 0 means the whole object changed, which is how list and field changes arrive.
        // Any other property id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLineNameField(androidx.databinding.ObservableField<java.lang.String> ViewModelLineNameField, int fieldId) {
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
            // The mask is copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.setting.AddLineViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        cn.zaltador.main.ui.mine.setting.AddLineViewModel.CommonAdapter viewModelAdapter = null;
        androidx.databinding.ObservableArrayList viewModelItems = null;
        // 0x7 covers the view model, a full pass and the items list. After setViewModel alone,
        // only 0x1 is set, so both this block and the 0xb block run while the 0x2 watcher block
        // does not.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.getItemBinding();
                viewModelAdapter = viewModel.getAdapter();
                viewModelItems = viewModel.getItems();
            }
            // Registering under local id 0 moves the subscription to the current list, or drops it
            // when the view model is null.
            updateRegistration(0, viewModelItems);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.photoRv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        // 0xb covers the view model, a full pass and the line name field, so a change to the items
        // list alone (0x4) leaves the text untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.ObservableField<java.lang.String> viewModelLineNameField = null;
            if (viewModel != null) {
                viewModelLineNameField = viewModel.getLineNameField();
            }
            updateRegistration(1, viewModelLineNameField);
            // setText skips the update when the text already matches. That is what ends the loop
            // between this line and the watcher that writes edits back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lineNameEt, viewModelLineNameField != null ? viewModelLineNameField.get() : null);
        }
        // Only a full pass installs the watcher, so a new view model keeps the watcher already in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lineNameEt, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mLineNameEtandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel.lineNameField
    flag mapping end*/
    //end
}
