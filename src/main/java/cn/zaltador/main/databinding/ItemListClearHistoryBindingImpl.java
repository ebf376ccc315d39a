/*
 * Applies the clean click listener to the row's outer ForegroundLinearLayout. setCleanOnClick
 * stores the listener, sets bit 0x1 under the lock and requests a rebind; executeBindings then
 * sets it on the layout. Bit 0x4 is a full rebind, set by the constructor through invalidateAll.
 * setName only stores its value, because no view reads it.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListClearHistoryBindingImpl extends ItemListClearHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.zaltador.main.R.id.tv_Clean, 1);
    }
    // views
    @NonNull
    private final com.google.android.material.internal.ForegroundLinearLayout foregroundLayout;

    // dirty bits: 0x1 cleanOnClick, 0x4 full rebind
    private long mDirtyFlags = -1L;
    public ItemListClearHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemListClearHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((android.widget.TextView) bindings[1]));
        this.foregroundLayout = ((com.google.android.material.internal.ForegroundLinearLayout) bindings[0]) ;
        this.foregroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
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

    /**
     * Id 9 routes to setCleanOnClick and id 27 to setName; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setCleanOnClick((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCleanOnClick(@Nullable android.view.View.OnClickListener CleanOnClick) {
        this.mCleanOnClick = CleanOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener cleanOnClick = mCleanOnClick;

        // Mask 0x5 is the listener bit or full rebind. For example, setCleanOnClick(l) leaves 0x1
        // and l is set; a later invalidateAll leaves 0x4 and the same stored listener is set
        // again. A null listener is passed straight to setOnClickListener, which removes any
        // earlier one.
        if ((dirtyFlags & 0x5L) != 0) {

            this.foregroundLayout.setOnClickListener(cleanOnClick);
        }
    }
}
