/*
 * Implements the add line record row binding by using one click callback, created in the
 * constructor and attached to the root on the first full refresh. The setters store their values
 * and set dirty bits, but executeBindings acts only on the full-refresh bit. Views are therefore
 * wired once. Each click goes through _internalCallbackOnClick, which reads the current listener
 * and record and forwards the record if a listener is present.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListAddLineRecordBindingImpl extends ItemListAddLineRecordBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by resource id rather than by tag; each id maps to its slot in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusTv, 1);
        sViewsWithIds.put(R.id.tv_Name, 2);
        sViewsWithIds.put(R.id.tv_Date, 3);
        sViewsWithIds.put(R.id.iv_Arrow, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built with source id 1 and this object as the target, so a click is routed back to
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback47;

    public ItemListAddLineRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots hold the root at 0 and the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListAddLineRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: 4 is the arrow, 1 the status, 3 the date and 2 the
        // name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll so the handler exists when executeBindings attaches
        // it.
        mCallback47 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is ever tested in executeBindings. The setter bits 0x1 and 0x2 never
                // change a view, only mark bindings as pending.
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
        if (40 == variableId) {
            setOnItemClickListener((cn.zaltador.main.ui.mine.account.AddLineRecordFragmentViewModel.OnItemClickListener) variable);
        }
        else if (12 == variableId) {
            setInfo((cn.zaltador.main.pojo.AddLineRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable cn.zaltador.main.ui.mine.account.AddLineRecordFragmentViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable cn.zaltador.main.pojo.AddLineRecord Info) {
        this.mInfo = Info;
        synchronized(this) {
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
        // Taking and clearing the flags together stops a setter that runs mid-apply from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.account.AddLineRecordFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        cn.zaltador.main.pojo.AddLineRecord info = mInfo;

        if ((dirtyFlags & 0x4L) != 0) {

            // The same handler stays attached; after later setter calls the listener and record
            // are looked up again at click time.
            this.mboundView0.setOnClickListener(mCallback47);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cn.zaltador.main.ui.mine.account.AddLineRecordFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        cn.zaltador.main.pojo.AddLineRecord info = mInfo;
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;



        // With no listener set, a click is dropped silently; info is passed on even if it is null.
        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            onItemClickListener.onItemClick(info);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
