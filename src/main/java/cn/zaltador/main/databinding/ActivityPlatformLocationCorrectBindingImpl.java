/*
 * Drives two parts of activity_platform_location_correct from
 * PlatformLocationCorrectActivityViewModel: the RecyclerView kept in mboundView12 gets the model's
 * items, item binding and adapter, and btnSubmit's enabled state follows the model's
 * btnSubmitField. The model's list and boolean are observed in local slots 0 and 1. Their change
 * callbacks and setViewModel each set their own dirty bit, and executeBindings uses masks so that
 * each kind of change refreshes only the views that depend on it. invalidateAll sets bit 0x8,
 * which both masks include.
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
 * Hands the view model's line list (items, item binding, adapter) to the list under the platform
 * and its submit state to the submit button.
 */
public class ActivityPlatformLocationCorrectBindingImpl extends ActivityPlatformLocationCorrectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven ids fill slots 1 to 11 in the order of the super call below. The RecyclerView in
        // slot 12 has no entry here and is found by mapBindings through its binding tag; with the
        // root in slot 0 that makes 13 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnShowOptional, 1);
        sViewsWithIds.put(R.id.btn_Submit, 2);
        sViewsWithIds.put(R.id.lav_SelectPoint, 3);
        sViewsWithIds.put(R.id.mv, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.tvPicking, 7);
        sViewsWithIds.put(R.id.tvPlatformName, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.vgPickPop, 10);
        sViewsWithIds.put(R.id.vgPlatformLine, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView12;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityPlatformLocationCorrectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPlatformLocationCorrectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for viewModel.items and 1 for
        // viewModel.btnSubmitField, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.baidu.mapapi.map.MapView) bindings[4]
            , (android.widget.Space) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.recyclerview.widget.RecyclerView) bindings[12];
        // Both bound views are now mapped, so their layout tags are cleared before the root is
        // tagged with this binding.
        this.mboundView12.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks 0xd and 0xe, so a full invalidation refreshes the
                // list and the button.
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
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is also in both masks: a new model re-reads items, item binding, adapter and
            // submit field, and moves both registrations to the new objects.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts match the objects registered in slots 0 and 1 by executeBindings.
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModelBtnSubmitField((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only field id 0 marks the list dirty; any other id leaves the flags alone and returns
        // false, telling the caller nothing changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBtnSubmitField(androidx.databinding.ObservableBoolean ViewModelBtnSubmitField, int fieldId) {
        // Same rule for the submit flag: id 0 sets bit 0x2 and reports a change, anything else is
        // ignored.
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
        // One read of the field, so every branch below works on the same model.
        cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel viewModel = mViewModel;
        androidx.databinding.ObservableArrayList<java.lang.Object> viewModelItems = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<java.lang.Object> viewModelItemBinding = null;
        cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel.PlatformCorrectAdapter viewModelAdapter = null;
        androidx.databinding.ObservableBoolean viewModelBtnSubmitField = null;
        // Stays false unless both the model and its field are non-null and the field holds true;
        // with no model the submit button is disabled.
        boolean viewModelBtnSubmitFieldGet = false;

        // 0xf is the union of all four bits, so the reads run whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd = 0x8 | 0x4 | 0x1: an invalidation, a new model or a change to the item
                // list.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.getItemBinding();
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.getAdapter();
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        // Runs even without a model, so slot 0 moves to the list just read or is
                        // emptied when that is null, and a list from a replaced model stops
                        // triggering rebinds.
                        updateRegistration(0, viewModelItems);
                }
                // 0xe = 0x8 | 0x4 | 0x2. Example: the field flips to true, its callback sets 0x2,
                // and since 0x2 & 0xd is 0 only this branch and setEnabled run, leaving the
                // adapter alone.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.btnSubmitField
                            viewModelBtnSubmitField = viewModel.getBtnSubmitField();
                        }
                        // Slot 1 follows the field of the current model, or is emptied when there
                        // is none.
                        updateRegistration(1, viewModelBtnSubmitField);


                        if (viewModelBtnSubmitField != null) {
                            // read viewModel.btnSubmitField.get()
                            viewModelBtnSubmitFieldGet = viewModelBtnSubmitField.get();
                        }
                }
        }
        // The view writes repeat the inner masks, so each view is written only when its own inputs
        // were re-read above.
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnSubmit.setEnabled(viewModelBtnSubmitFieldGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Item ids, view holder factory and differ config are passed as null; only list, item
            // binding and adapter come from the model.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView12, viewModelItemBinding, viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.btnSubmitField
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
