/*
 * Binds a transfer plan row: it maps six views, tracks changes in a bit mask, and sets the inner
 * ConstraintLayout's click listener when that listener changed or on a full rebind. setItemOnClick
 * stores the listener, sets bit 0x2 and requests a rebind. invalidateAll sets bit 0x4.
 * executeBindings takes and clears the mask under the lock and applies the listener when either
 * bit is present.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.transfer.TransferPlanItemViewModel;

public class ItemListTransferPlanBindingImpl extends ItemListTransferPlanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 come from this id table. Slots 0 and 1, the card and the inner
        // ConstraintLayout, are found without an id entry.
        sViewsWithIds.put(R.id.tv_Duration, 2);
        sViewsWithIds.put(R.id.layout_TransferTake, 3);
        sViewsWithIds.put(R.id.icon_iv, 4);
        sViewsWithIds.put(R.id.tv_OtherInfo, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemListTransferPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the slot array: the card, the inner layout and the four views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListTransferPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.nex3z.flowlayout.FlowLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Kept in a private field because the click listener is bound to this inner layout.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and replaces the all-ones start value.
                mDirtyFlags = 0x4L;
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
        // 44 selects the item view model and 38 the click listener; 38 matches the id that
        // setItemOnClick reports through notifyPropertyChanged.
        if (44 == variableId) {
            setItemViewModel((TransferPlanItemViewModel) variable);
        }
        else if (38 == variableId) {
            setItemOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable TransferPlanItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
    }
    public void setItemOnClick(@Nullable android.view.View.OnClickListener ItemOnClick) {
        this.mItemOnClick = ItemOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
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
            // Copying and clearing under the lock keeps a bit set by a concurrent setter for the
            // next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemOnClick = mItemOnClick;

        // Example: setItemOnClick(l) leaves mask 0x2, and 0x2 & 0x6 is nonzero, so l is set. After
        // invalidateAll the mask is 0x4, and the current listener, possibly null, is applied
        // again.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setOnClickListener(itemOnClick);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
