/*
 * Connects a feedback record row to its click listener, so a tap anywhere on the root layout calls
 * the listener with whichever record is set at that moment. Setters store the value, mark a dirty
 * bit and request a rebind. executeBindings acts only on the full-invalidation bit 0x4, where it
 * attaches the single click callback. The record and the listener therefore take effect without
 * touching any view, because the callback reads both fields when the tap happens.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListFeedbackRecordBindingImpl extends ItemListFeedbackRecordBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // All four child views are looked up by id into slots 1 to 4, and mapBindings places the
        // root in slot 0.
        sViewsWithIds.put(R.id.statusTv, 1);
        sViewsWithIds.put(R.id.tv_Name, 2);
        sViewsWithIds.put(R.id.tv_Date, 3);
        sViewsWithIds.put(R.id.iv_Arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListFeedbackRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListFeedbackRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Sets the state to just 0x4, so the first pass attaches the root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // An id not listed here returns false, telling the caller this binding has no such
        // variable.
        if (40 == variableId) {
            setOnItemClickListener((cn.zaltador.main.ui.mine.account.FeedbackRecordFragmentViewModel.OnItemClickListener) variable);
        }
        else if (12 == variableId) {
            setInfo((cn.zaltador.main.pojo.FeedbackRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable cn.zaltador.main.ui.mine.account.FeedbackRecordFragmentViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x1 is not tested in executeBindings, so the rebind it requests changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable cn.zaltador.main.pojo.FeedbackRecord Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Bit 0x2 likewise changes no view, and the new record reaches the listener on the
            // next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            // Reading and zeroing under the lock keeps any bit set by a concurrent setter for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.account.FeedbackRecordFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        cn.zaltador.main.pojo.FeedbackRecord info = mInfo;
        // Example: a rebind after setInfo sees flags 0x2, and 0x2 & 0x4 is zero, so the listener
        // is not reattached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;
        // info
        cn.zaltador.main.pojo.FeedbackRecord info = mInfo;
        // onItemClickListener
        cn.zaltador.main.ui.mine.account.FeedbackRecordFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;



        // A null listener makes the tap a no-op, but a null record is still passed when a listener
        // exists.
        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            onItemClickListener.onItemClick(info);
        }
    }
    /* flag mapping
        flag 0 (0x1L): onItemClickListener
        flag 1 (0x2L): info
        flag 2 (0x4L): null
    flag mapping end*/
}
