/*
 * Implements the empty-state binding: tvAddNotify gets a click callback on the first full rebind,
 * and each tap goes to whatever View.OnClickListener is set at that moment. setOnItemClickListener
 * sets a dirty bit and requests a rebind, while setMsg only stores the string. No view shows
 * either value, so executeBindings does nothing except attach the callback.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ItemListArriveNotifyEmptyBindingImpl extends ItemListArriveNotifyEmptyBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_Img is id-only, in slot 2. Slot 1 is tvAddNotify, which the layout tags because
        // it has a binding, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_Img, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback32;

    public ItemListArriveNotifyEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListArriveNotifyEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The layout tag on tvAddNotify is cleared now that the view is held in a field.
        this.tvAddNotify.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; 0x1 belongs to the listener setter, and setMsg sets
                // no bit.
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
        // Any id other than these two returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (40 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setMsg((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setMsg(@Nullable java.lang.String Msg) {
        // Only stores the string: it sets no dirty bit, requests no rebind, and no view displays
        // it.
        this.mMsg = Msg;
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
            // The bits are copied and cleared under the lock, so a concurrent setter keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener mOnItemClickListener = this.mOnItemClickListener;

        // The callback is attached only on a full rebind. Later listener changes need no rebind
        // because the tap handler reads the field.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvAddNotify.setOnClickListener(mCallback32);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;
        // onItemClickListener
        android.view.View.OnClickListener mOnItemClickListener = this.mOnItemClickListener;


        // A tap with no listener set is dropped; otherwise the tapped view is passed on unchanged.
        onItemClickListenerJavaLangObjectNull = (mOnItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {


            mOnItemClickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
