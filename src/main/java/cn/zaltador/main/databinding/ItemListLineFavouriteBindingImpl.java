/*
 * Fills the item_list_line_favourite name text from the bound FavLine's xid and routes clicks on
 * the root layout to the favourite-line click listener. Setters store a value, set one dirty bit
 * and request a rebind. executeBindings takes and clears the bits under the lock and runs only the
 * updates they select. The single click handler is created in the constructor and attached on the
 * full-invalidate pass, and it reads the current listener and FavLine at click time.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;

public class ItemListLineFavouriteBindingImpl extends ItemListLineFavouriteBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is mapped, to slot 2; with the root at 0 and tvLineName at 1, that gives
        // the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_Favourite, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback2;

    public ItemListLineFavouriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListLineFavouriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slots: ivFavourite is slot 2 and tvLineName is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLineName.setTag(null);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 1);
        // Leaves bit 0x4 set, so the first bind pass attaches the click handler and writes the
        // name text.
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
            // True from construction until a bind pass clears the flags, and true again after any
            // setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, meaning the variable does not belong to this layout.
        if (3 == variableId) {
            setOnFavLineClickListener((cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnFavLineClickListener) variable);
        }
        else if (35 == variableId) {
            setFavLine((cn.zaltador.main.pojo.FavLine) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no branch of executeBindings tests. The new listener still takes effect
     * because the click handler reads this field on each click.
     */
    public void setOnFavLineClickListener(@Nullable cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnFavLineClickListener OnFavLineClickListener) {
        this.mOnFavLineClickListener = OnFavLineClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2: 0x2 & 0x6 is nonzero, so the text is refreshed, while 0x2 & 0x4 is zero, so
     * the click handler is not re-attached.
     */
    public void setFavLine(@Nullable cn.zaltador.main.pojo.FavLine FavLine) {
        this.mFavLine = FavLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * No fields are observed, so a change inside FavLine is not picked up; only calling setFavLine
     * again refreshes the text.
     */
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
        cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnFavLineClickListener onFavLineClickListener = mOnFavLineClickListener;
        cn.zaltador.main.pojo.FavLine favLine = mFavLine;
        java.lang.String favLineXid = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null favLine leaves favLineXid null, and that null goes to setText.
                if (favLine != null) {
                    // read favLine.xid
                    favLineXid = favLine.getXid();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineName, favLineXid);
        }
    }
    /**
     * If the listener is null the click does nothing; a null favLine is still passed to onClick.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onFavLineClickListener
        cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnFavLineClickListener onFavLineClickListener = mOnFavLineClickListener;
        // favLine
        cn.zaltador.main.pojo.FavLine favLine = mFavLine;
        // onFavLineClickListener != null
        boolean onFavLineClickListenerJavaLangObjectNull = false;



        onFavLineClickListenerJavaLangObjectNull = (onFavLineClickListener) != (null);
        if (onFavLineClickListenerJavaLangObjectNull) {




            onFavLineClickListener.onClick(favLine);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onFavLineClickListener
        flag 1 (0x2L): favLine
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
