/*
 * Binds the favourite row. It resolves the root ConstraintLayout and three id-listed children (an
 * icon, a text and a ClickImageView) into a four-slot array and passes the children to the parent.
 * The Favourite set through setVariable or setFavourite is kept for getFavourite, but no view is
 * updated from it, so each binding pass only clears the dirty flags.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListLineStationFavouriteBindingImpl extends ItemListLineStationFavouriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The children take slots 1 to 3 and slot 0 is the root, which gives the count of 4 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.iv_Favourite, 1);
        sViewsWithIds.put(R.id.tv_Favourite, 2);
        sViewsWithIds.put(R.id.iv_More, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListLineStationFavouriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListLineStationFavouriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the icon, then the ClickImageView, then the text, so slots 1, 3 and 2
        // are passed in that order rather than by slot number.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (cn.zaltador.main.common.widget.ClickImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to only the 0x2 bit (the null entry in the mapping), dropping
                // any other pending bit.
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
        // 51 is the only accepted id. Any other id leaves the binding unchanged and returns false.
        if (51 == variableId) {
            setFavourite((cn.zaltador.main.pojo.Favourite) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFavourite(@Nullable cn.zaltador.main.pojo.Favourite Favourite) {
        // Stores the value without setting a dirty bit, notifying or rebinding, so this binding
        // never pushes the Favourite into a view.
        this.mFavourite = Favourite;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock that invalidateAll also takes, so a concurrent
            // reset to 0x2 is not overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): favourite
        flag 1 (0x2L): null
    flag mapping end*/
}
