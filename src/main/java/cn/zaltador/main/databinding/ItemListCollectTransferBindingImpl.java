/*
 * Implements the transfer item binding with the same two-phase scheme as the station item. Setters
 * mark bits in mDirtyFlags under the instance lock and request a rebind, and executeBindings
 * copies and clears the bits before touching views. The constructor maps six view slots, passes
 * five of them to the parent and creates mCallback53 for the star icon. A star tap is routed
 * through _internalCallbackOnClick, which hands the current position to the delete listener if one
 * has been set.
 */
package cn.zaltador.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.TransferDetailPlan;
import cn.zaltador.main.ui.mine.CollectFragmentViewModel.OnItemDeleteClickListener;

public class ItemListCollectTransferBindingImpl extends ItemListCollectTransferBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The start-end container, the start text, the end text and the divider have ids but no
        // expressions, so they are looked up by id into slots 2 to 5. The star in slot 1 is found
        // by its binding tag instead.
        sViewsWithIds.put(R.id.layout_StartEnd, 2);
        sViewsWithIds.put(R.id.tv_Start, 3);
        sViewsWithIds.put(R.id.tv_End, 4);
        sViewsWithIds.put(R.id.divider_vertical, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public ItemListCollectTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: slot 0 for the root layout, slot 1 for the star, and the four
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListCollectTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes views in the order dividerVertical, ivStar, layoutStartEnd,
        // tvEnd, tvStart, which differs from the slot order. So tvEnd receives slot 4 and tvStart
        // slot 3; swapping either pair would put the start text into the end field.
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Removing the binding tags from the star and root frees the views' ordinary tag, and
        // setRootTag lets the binding be found again from the root view.
        this.ivStar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback53 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // The dirty field starts with all bits set; invalidateAll narrows it to 0x8, which the
        // first executeBindings uses to attach the star listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field with 0x8 alone, the only bit executeBindings checks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit is set; executeBindings clears all bits together.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 24, 28 and 39 are accepted; any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
        if (24 == variableId) {
            setTransfer((TransferDetailPlan) variable);
        }
        else if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (39 == variableId) {
            setOnItemDeleteClickListener((OnItemDeleteClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTransfer(@Nullable TransferDetailPlan Transfer) {
        this.mTransfer = Transfer;
    }
    /**
     * Id 28 in notifyPropertyChanged matches the id setVariable routes to this setter, so
     * observers see the same id on both paths.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setOnItemDeleteClickListener(@Nullable OnItemDeleteClickListener OnItemDeleteClickListener) {
        // The listener is only read when the star is tapped, so replacing it needs no view update;
        // the new listener handles the next tap.
        this.mOnItemDeleteClickListener = OnItemDeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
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
            // Taking and clearing the bits under one lock keeps a concurrent setter's bit for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer Position = mPosition;
        OnItemDeleteClickListener onItemDeleteClickListenerJavaLangObjectNull = mOnItemDeleteClickListener;
        // Example: invalidateAll leaves 0x8, and 0x8 & 0x8 is nonzero, so the listener is
        // attached. A later setPosition adds only 0x2, which does not pass this test.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivStar.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        java.lang.Integer Position = mPosition;
        // localize variables for thread safety
        // onItemDeleteClickListener != null
        boolean onItemDeleteClickListenerJavaLangObjectNull = false;
        // onItemDeleteClickListener
        OnItemDeleteClickListener onItemDeleteClickListener = mOnItemDeleteClickListener;


        // Example: after setPosition(0) and a listener is set, a tap calls onItemDeleteClick(0).
        // If the listener is null, the tap is ignored.
        onItemDeleteClickListenerJavaLangObjectNull = (onItemDeleteClickListener) != (null);
        if (onItemDeleteClickListenerJavaLangObjectNull) {



            onItemDeleteClickListener.onItemDeleteClick(Position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): position
        flag 2 (0x4L): onItemDeleteClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
