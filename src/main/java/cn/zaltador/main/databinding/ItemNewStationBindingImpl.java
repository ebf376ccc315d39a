/*
 * Writes the info string into the EditText et of an item_new_station row. setInfo stores the
 * value, sets dirty bit 0x1, notifies property 12 and requests a rebind. executeBindings then
 * takes and clears the flags under the instance lock. If bit 0x1 or the invalidation bit 0x2 was
 * set, it calls TextViewBindingAdapter.setText. The constructor calls invalidateAll, so the first
 * pass writes the text even if setInfo has never run, using a null info.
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
public class ItemNewStationBindingImpl extends ItemNewStationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five child views take slots 1 to 5 and the root takes slot 0, which gives the count
        // of 6 passed to mapBindings.
        sViewsWithIds.put(R.id.cleanIv, 1);
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.indexTv, 3);
        sViewsWithIds.put(R.id.moreTv, 4);
        sViewsWithIds.put(R.id.moveIv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemNewStationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNewStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This leaves only 0x2 pending, and that bit alone falls inside the 0x3 mask, so
                // the text is written again.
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
        // Id 12 is the only accepted variable, and any other id returns false.
        if (12 == variableId) {
            setInfo((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable java.lang.String Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps a pending invalidation bit, so one pass covers both reasons.
            mDirtyFlags |= 0x1L;
        }
        // Property id 12 matches the id that setVariable accepts, so observers and generic callers
        // refer to the same property.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // mInfo is read after the flags are cleared. A setInfo that runs later sets a fresh bit,
        // which brings one more pass with the newer value.
        java.lang.String info = mInfo;

        // Example: after only setInfo the flags are 0x1, and 0x1 & 0x3 = 1, so the text is set. A
        // null info is passed through to setText as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // the station name of the row
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.et, info);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
