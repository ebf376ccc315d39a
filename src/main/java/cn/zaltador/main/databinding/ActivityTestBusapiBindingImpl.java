/*
 * Builds the bus API test binding by resolving the layout's views into one array, then tracks
 * pending work as bits in mDirtyFlags. setViewModel and changes to the model's two observable
 * strings (searchLineResult and searchStationResult) set bits and request a rebind.
 * executeBindings later takes the mask and clears it under the lock, then copies the strings into
 * two text views. updateRegistration links each ObservableField to slot 0 or 1, so onFieldChange
 * can route a change back to its bit. The constructor ends with invalidateAll, so the first pass
 * updates everything.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ActivityTestBusapiBindingImpl extends ActivityTestBusapiBinding  {

    /**
     * The layout includes no other layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; the views at slots 3 to 9 are resolved
     * through this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tglBtn_OnOffline, 3);
        sViewsWithIds.put(R.id.btn_RequestAllLineType, 4);
        sViewsWithIds.put(R.id.et_SearchLine, 5);
        sViewsWithIds.put(R.id.et_SearchStation, 6);
        sViewsWithIds.put(R.id.btn_RequestLineDetail, 7);
        sViewsWithIds.put(R.id.btn_RequestStationDetail, 8);
        sViewsWithIds.put(R.id.btn_SearchTransfer, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityTestBusapiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one slot for each index 0 to 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTestBusapiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of registered observables: slot 0 is searchLineResult and slot 1 is
        // searchStationResult, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[4]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (ToggleButton) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Tags on the root and the two text views are cleared once those views are stored in
        // fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ensures the first bindings pass fills both text views even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) lies in both masks, 0xd and 0xe, used by executeBindings, so
                // assigning it alone still makes every branch run.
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
            setViewModel((cn.zaltador.main.test.BusApiTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.test.BusApiTestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both 0xd and 0xe, so a new model re-reads and re-registers both
            // fields and refreshes both text views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts rely on executeBindings having registered slot 0 with searchLineResult
                // and slot 1 with searchStationResult.
                return onChangeViewModelSearchLineResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchStationResult((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchLineResult(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchLineResult, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchStationResult(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchStationResult, int fieldId) {
        // Same rule for the station result, which sets bit 0x2 instead.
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
            // Copying and clearing under the lock means bits set while the pass runs stay for the
            // next pass and are not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.test.BusApiTestViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchLineResultGet = null;
        java.lang.String viewModelSearchStationResultGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchLineResult = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchStationResult = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd covers bits 0, 2 and 3. For example, a change to searchLineResult alone
                // gives 0x1: 0x1 & 0xd is 1, so this branch runs, and 0x1 & 0xe is 0, so the
                // station branch is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchLineResult
                        viewModelSearchLineResult = viewModel.getSearchLineResult();
                    }
                    // This runs even when the value is null, so a field from a replaced or cleared
                    // model is re-registered or dropped at slot 0.
                    updateRegistration(0, viewModelSearchLineResult);


                    // With no model or no field, the text stays null.
                    if (viewModelSearchLineResult != null) {
                        // read viewModel.searchLineResult.get()
                        viewModelSearchLineResultGet = viewModelSearchLineResult.get();
                    }
                }
                 // 0xe covers bits 1, 2 and 3: a station result change, a new model, or a full
                 // invalidate.
                 if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.searchStationResult
                            viewModelSearchStationResult = viewModel.getSearchStationResult();
                        }
                        updateRegistration(1, viewModelSearchStationResult);


                        if (viewModelSearchStationResult != null) {
                            // read viewModel.searchStationResult.get()
                            viewModelSearchStationResultGet = viewModelSearchStationResult.get();
                        }
                 }
        }
        // Runs under the same mask as the read above, so a text view is written only when its
        // value was just read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSearchLineResultGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSearchStationResultGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchLineResult
        flag 1 (0x2L): viewModel.searchStationResult
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
