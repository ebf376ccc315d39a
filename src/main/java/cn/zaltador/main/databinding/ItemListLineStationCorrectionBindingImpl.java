/*
 * Binds the station-correction row. The constructor collects the root ConstraintLayout and four
 * id-listed child views into a five-slot array, passes the four children to the parent class, and
 * schedules a first binding pass. A LineDetailStation can come in through setVariable or its
 * setter, but no view is written from it here, so each binding pass only reads and clears the
 * dirty flags.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListLineStationCorrectionBindingImpl extends ItemListLineStationCorrectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root
        // ConstraintLayout, which is why mapBindings is asked for 5 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_Index, 1);
        sViewsWithIds.put(R.id.tv_Name, 2);
        sViewsWithIds.put(R.id.iv_Correction, 3);
        sViewsWithIds.put(R.id.iv_Move, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListLineStationCorrectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListLineStationCorrectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4, 1 and 2 are passed in the parent constructor's parameter order. Reordering
        // them would mix up the two ImageViews or the two TextViews without any cast failing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the marker that mapBindings matched on. setRootTag then
        // links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit listed as null in the flag mapping. Assigning it replaces any
                // earlier bits, so the next pass runs with no variable marked as changed.
                mDirtyFlags = 0x2L;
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
        // Only id 43 is accepted. Any other id returns false so the caller can tell the variable
        // was not applied.
        if (43 == variableId) {
            setLineDetailStation((cn.zaltador.main.pojo.LineDetailStation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineDetailStation(@Nullable cn.zaltador.main.pojo.LineDetailStation LineDetailStation) {
        // Only the field is stored. No dirty bit, property notification or rebind request follows,
        // so a new station never changes what the row shows.
        this.mLineDetailStation = LineDetailStation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the same lock that invalidateAll and
            // hasPendingBindings use, so a concurrent reset is not lost half-way.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineDetailStation
        flag 1 (0x2L): null
    flag mapping end*/
}
