/*
 * Implements the transfer plan row binding, which wires the root's click and long click to the
 * item listener and displays no data. Setting the item view model or the listener marks a dirty
 * bit, but executeBindings acts only on the full-rebind bit, installing both callbacks once. Each
 * callback reads the current listener and item view model when the event arrives, so later setter
 * calls take effect without another pass. mDirtyFlags is shared between the setters and the pass
 * and is guarded by the object's lock.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;
import cn.zaltador.main.generated.callback.OnLongClickListener;
import cn.zaltador.main.ui.mine.CollectFragmentViewModel;
import cn.zaltador.main.ui.transfer.MyTransferPlanItemViewModel;

import com.nex3z.flowlayout.FlowLayout;

public class ItemListMyTransferPlanBindingImpl extends ItemListMyTransferPlanBinding implements OnLongClickListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_Location, 1);
        sViewsWithIds.put(R.id.tv_StartEnd, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.layout_TransferTake, 4);
        // Slot 0 is the root. These five views occupy slots 1 to 5, which the constructor casts in
        // the superclass's parameter order, so the numbers here and there must agree.
        sViewsWithIds.put(R.id.tv_OtherInfo, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Long-click and click handlers built with this binding as their Listener and with source ids
     * 2 and 1; both are kept so that the full pass reinstalls the same instances.
     */
    private final View.OnLongClickListener mCallback12;
    private final View.OnClickListener mCallback11;
    /**
     * Bits: 0x1 item view model, 0x2 listener, 0x4 full rebind; the initial -1 marks all of them
     * dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemListMyTransferPlanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListMyTransferPlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (FlowLayout) bindings[4]
            , (View) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback12 = new OnLongClickListener(this, 2);
        mCallback11 = new OnClickListener(this, 1);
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
        // Ids match those the setters pass to notifyPropertyChanged; any other id returns false
        // without setting anything.
        if (44 == variableId) {
            setItemViewModel((MyTransferPlanItemViewModel) variable);
        }
        else if (40 == variableId) {
            setOnItemClickListener((CollectFragmentViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItemViewModel(@Nullable MyTransferPlanItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // No view depends on this bit; it only keeps hasPendingBindings true until the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setOnItemClickListener(@Nullable CollectFragmentViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyTransferPlanItemViewModel itemViewModel = mItemViewModel;
        CollectFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        // 0x4 is set only by invalidateAll and by the initial -1, so setter calls alone never
        // reach these lines.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
            this.mboundView0.setOnLongClickListener(mCallback12);
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        CollectFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        boolean onItemClickListenerJavaLangObjectNull = false;
        MyTransferPlanItemViewModel itemViewModel = mItemViewModel;



        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            // Returns the listener's answer, so the listener decides whether the long press is
            // consumed. Without a listener, the method returns false and the press is not
            // consumed.
            return onItemClickListener.onItemLongClick(callbackArg_0, itemViewModel);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        CollectFragmentViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        boolean onItemClickListenerJavaLangObjectNull = false;
        // Read at click time, so the view model passed on is the latest one set, even without a
        // rebind.
        MyTransferPlanItemViewModel itemViewModel = mItemViewModel;



        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            // Unlike the long-click path, this call does not pass on the clicked view.
            onItemClickListener.onItemClick(itemViewModel);
        }
    }

}
