/*
 * Turns taps on the row's star image into delete requests: the click passes the current position
 * to the OnItemDeleteClickListener. setPosition and setOnItemDeleteClickListener set dirty bits
 * 0x1 and 0x4 under the lock and request a rebind. executeBindings acts only on the full-rebind
 * bit 0x8, where it attaches the click wrapper; the values themselves are read at click time.
 * setLine only stores the FavLine, and no view here is filled from it.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListCollectLineBindingImpl extends ItemListCollectLineBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.zaltador.main.R.id.iv_Line, 2);
        sViewsWithIds.put(cn.zaltador.main.R.id.tv_Line, 3);
        sViewsWithIds.put(cn.zaltador.main.R.id.divider_vertical, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback;

    // dirty bits: 0x1 position, 0x4 onItemDeleteClickListener, 0x8 full rebind
    private long mDirtyFlags = -1L;
    public ItemListCollectLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListCollectLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the superclass parameters: divider 4, line image 2,
        // star 1, title 3.
        super(bindingComponent, root, 0, ((android.view.View) bindings[4])
            , ((android.widget.ImageView) bindings[2])
            , ((android.widget.ImageView) bindings[1])
            , ((android.widget.TextView) bindings[3]));
        this.ivStar.setTag(null);
        this.constraintLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]) ;
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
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
     * Ids 28, 33 and 39 route to the position, line and listener setters; any other id returns
     * false with no change.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (33 == variableId) {
            setLine((cn.zaltador.main.pojo.FavLine) variable);
        }
        else if (39 == variableId) {
            setOnItemDeleteClickListener((cn.zaltador.main.ui.mine.CollectFragmentViewModel.OnItemDeleteClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setLine(@Nullable cn.zaltador.main.pojo.FavLine Line) {
        this.mLine = Line;
    }
    @Override
    public void setOnItemDeleteClickListener(@Nullable cn.zaltador.main.ui.mine.CollectFragmentViewModel.OnItemDeleteClickListener OnItemDeleteClickListener) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        cn.zaltador.main.ui.mine.CollectFragmentViewModel.OnItemDeleteClickListener onItemDeleteClickListener = mOnItemDeleteClickListener;

        // Position and listener changes set 0x1 and 0x4, which no mask here tests, so they never
        // touch a view; only 0x8 attaches the listener. For example, setPosition(3) leaves flags
        // at 0x1 and the pass does nothing, yet the next tap still passes 3 because the handler
        // reads mPosition.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivStar.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // position
        java.lang.Integer position = mPosition;
        // onItemDeleteClickListener
        cn.zaltador.main.ui.mine.CollectFragmentViewModel.OnItemDeleteClickListener onItemDeleteClickListener = mOnItemDeleteClickListener;
        // onItemDeleteClickListener != null
        boolean hasOnItemDeleteClickListener = false;



        // With a null listener the tap is ignored; otherwise the position is passed as it is,
        // possibly null.
        hasOnItemDeleteClickListener = (onItemDeleteClickListener) != (null);
        if (hasOnItemDeleteClickListener) {


            onItemDeleteClickListener.onItemDeleteClick(position);
        }
    }
}
