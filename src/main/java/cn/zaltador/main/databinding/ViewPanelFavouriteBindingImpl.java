/*
 * Concrete binding for view_panel_favourite, driven by two dirty bits: 0x2 for a full invalidation
 * and 0x1 for a new viewClass. setViewClass and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock. When either bit was set and
 * viewClass is not null, it installs on rv an adapter built from that view class's item binding,
 * item list and adapter.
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
 * Binds rv to the items, item binding and adapter of a FavouritePanelView when viewClass is set.
 */
public class ViewPanelFavouriteBindingImpl extends ViewPanelFavouriteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 go to layoutAll and rv. Slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.layoutAll, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ViewPanelFavouriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 3 is the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewPanelFavouriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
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
                // Sets only the invalidate bit and drops any pending 0x1. The 0x3 mask in
                // executeBindings still sees this bit, so a viewClass that is already set is
                // rebound.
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
        // Only id 61 is accepted, which is the same id setViewClass reports through
        // notifyPropertyChanged. Any other id returns false to signal that the variable does not
        // belong to this layout.
        if (61 == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setViewClass((cn.zaltador.main.ui.main.FavouritePanelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClass(@Nullable cn.zaltador.main.ui.main.FavouritePanelView ViewClass) {
        // The field is written before the bit is set and the rebind requested, so the pass
        // triggered here reads the new value.
        this.mViewClass = ViewClass;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that id 61 changed, then schedules the pass through the
        // parent's requestRebind.
        notifyPropertyChanged(61);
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
        // Read once, so the whole pass uses the same instance.
        cn.zaltador.main.ui.main.FavouritePanelView viewClass = mViewClass;
        // Right after construction the flags are 0x2 and viewClass is null, so nothing happens.
        // After setViewClass(v) the flags are 0x3 or 0x1, the masked value is non-zero, and rv
        // gets its adapter. Setting viewClass to null marks the bit but leaves rv's current
        // adapter in place.
        if ((dirtyFlags & 0x3L) != 0 && viewClass != null) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewClass.getItemBinding()), viewClass.getItems(), viewClass.getAdapter(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClass
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
