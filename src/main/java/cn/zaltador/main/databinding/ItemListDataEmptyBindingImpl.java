/*
 * Shows an empty-list placeholder whose text comes from a PromptInfo. setMsg stores the value,
 * raises bit 0x1 in mDirtyFlags and requests a rebind. executeBindings later copies msg.getMsg()
 * into tvMsg. mDirtyFlags is shared by invalidateAll, setMsg and executeBindings, and every read
 * or write of it takes the lock on this.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.zaltador.main.R;

public class ItemListDataEmptyBindingImpl extends ItemListDataEmptyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image is the only view located by resource id, and it lands at index 2 of the
        // bindings array. mapBindings is sized 3, so the constructor can also read indexes 0 and
        // 1.
        sViewsWithIds.put(R.id.iv_Img, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemListDataEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListDataEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bit instead of ORing it in, which replaces the all-ones
                // starting value with just 0x2. executeBindings handles 0x2 the same way as a msg
                // change, because its mask 0x3 covers both bits.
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
        // Any id other than 2 leaves the binding unchanged and returns false, which tells the
        // caller the variable does not belong to this layout.
        if (2 == variableId) {
            setMsg((cn.zaltador.main.pojo.PromptInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsg(@Nullable cn.zaltador.main.pojo.PromptInfo Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step. A setMsg that arrives after this
            // raises a fresh bit and requests another pass, so its change is not wiped out unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String msgMsg = null;
        cn.zaltador.main.pojo.PromptInfo msg = mMsg;

        // Example: after setMsg alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // read. After only invalidateAll, 0x2 & 0x3 is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                // If the PromptInfo is null, msgMsg stays null, and tvMsg is handed null instead
                // of the call throwing.
                if (msg != null) {
                    // read msg.msg
                    msgMsg = msg.getMsg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, msgMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msg
        flag 1 (0x2L): null
    flag mapping end*/
}
