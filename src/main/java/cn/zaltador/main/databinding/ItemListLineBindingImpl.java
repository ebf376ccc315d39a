/*
 * Fills the item_list_line views from the bound Line and routes clicks on the root layout to the
 * line click listener. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock and performs only the updates
 * the bits select. The click handler is one object made in the constructor and attached on the
 * full-invalidate pass. It reads the current listener and line when the click happens, so changing
 * either takes effect without a rebind.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;

public class ItemListLineBindingImpl extends ItemListLineBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists the views that carry no bound expressions, with their slots in the bindings array;
        // the root (slot 0) and tvLineName (slot 1) are not in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.padding1View, 3);
        sViewsWithIds.put(R.id.padding2View, 4);
        sViewsWithIds.put(R.id.tv_LineDetail, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;

    public ItemListLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array for root, so the private constructor can cast each
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the slots: container is 2, the padding views are 3 and 4,
        // tvLineDetail is 5 and tvLineName is 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLineName.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first executeBindings attaches the click handler and
        // sets the name text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone covers every branch: the text check
                // masks 0x6 and the click check masks 0x4.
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
        if (7 == variableId) {
            setOnLineClickListener((cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineClickListener) variable);
        }
        else if (33 == variableId) {
            setLine((cn.zaltador.main.pojo.Line) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which no check in executeBindings tests, so the rebind changes no view. The
     * new listener is still used because the click handler reads this field at click time.
     */
    public void setOnLineClickListener(@Nullable cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineClickListener OnLineClickListener) {
        this.mOnLineClickListener = OnLineClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setLine(@Nullable cn.zaltador.main.pojo.Line Line) {
        // Sets bit 0x2, which refreshes only the text: 0x2 & 0x6 = 0x2 is nonzero, while 0x2 & 0x4
        // = 0, so the click handler is not re-attached.
        this.mLine = Line;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineClickListener onLineClickListener = mOnLineClickListener;
        java.lang.String lineBusw = null;
        cn.zaltador.main.pojo.Line line = mLine;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null line, lineBusw stays null and that null is passed to setText.
                if (line != null) {
                    // read line.busw
                    lineBusw = line.getBusw();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineName, lineBusw);
        }
    }
    /**
     * A null listener turns the click into a no-op, while a null line is still passed on to
     * onClick.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onLineClickListener != null
        boolean onLineClickListenerJavaLangObjectNull = false;
        // onLineClickListener
        cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineClickListener onLineClickListener = mOnLineClickListener;
        // line
        cn.zaltador.main.pojo.Line line = mLine;



        onLineClickListenerJavaLangObjectNull = (onLineClickListener) != (null);
        if (onLineClickListenerJavaLangObjectNull) {




            onLineClickListener.onClick(line);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onLineClickListener
        flag 1 (0x2L): line
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
