/*
 * Builds the concrete correction-detail binding on top of ActivityCorrectionDetailBinding. The
 * public constructor has mapBindings walk the root into a 23-slot array: the root LinearLayout
 * goes in slot 0 and each view listed in sViewsWithIds goes in its own slot. The private
 * constructor then casts those slots to the base class's typed fields. Construction ends with
 * invalidateAll, which sets the rebind bit and schedules a pass, and executeBindings then only
 * resets mDirtyFlags under the lock.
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
 * Its variables are only stored: no expression reads them, so a binding pass only clears the
 * dirty flags.
 */
public class ActivityCorrectionDetailBindingImpl extends ActivityCorrectionDetailBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and the slot must agree with the cast in
        // the private constructor. For example, R.id.toolbar goes to slot 3, which is cast to
        // Toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCorrection, 1);
        sViewsWithIds.put(R.id.layout_LineStation, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvBackDirection, 4);
        sViewsWithIds.put(R.id.tvBusCompany, 5);
        sViewsWithIds.put(R.id.tvChangeReason, 6);
        sViewsWithIds.put(R.id.tvCycleDirection, 7);
        sViewsWithIds.put(R.id.tv_Date, 8);
        sViewsWithIds.put(R.id.tvDelete, 9);
        sViewsWithIds.put(R.id.tvDeleteTab, 10);
        sViewsWithIds.put(R.id.tv_Fare, 11);
        sViewsWithIds.put(R.id.tvGoDirection, 12);
        sViewsWithIds.put(R.id.tvLineName, 13);
        sViewsWithIds.put(R.id.tvLineType, 14);
        sViewsWithIds.put(R.id.tvOpeningHoursOne, 15);
        sViewsWithIds.put(R.id.tvOpeningHoursTwo, 16);
        sViewsWithIds.put(R.id.tvRemarks, 17);
        sViewsWithIds.put(R.id.tvStatus, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.viewBackDirection, 20);
        sViewsWithIds.put(R.id.viewCycDirection, 21);
        sViewsWithIds.put(R.id.viewGoDirection, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityCorrectionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: slot 0 for the root plus slots 1 to 22 for the ids above. The count must
        // exceed the largest slot number, here 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityCorrectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is watched; this is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root. setRootTag then records this binding
        // on the root view so a later bind call can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag from the mapping at the end of the class; the
                // viewModel bit 0x1 is left clear.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first binding pass, since the flags start as all
            // ones and invalidateAll leaves 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is viewModel. Any other id returns false so the caller knows the value was
        // not taken.
        if (1 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setViewModel((cn.zaltador.main.ui.mine.account.CorrectionDetailActiivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.account.CorrectionDetailActiivityViewModel ViewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because there are no local fields, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock as invalidateAll means a flag set from
            // another thread cannot be lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
