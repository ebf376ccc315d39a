/*
 * Fills a line-type row. textView shows the LineType's type, a second TextView shows the count
 * string, and a tap on the root LinearLayout is forwarded to the click listener along with the
 * current LineType. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then copies and clears the bits and writes only the views whose mask matches.
 * The root's click handler is one fixed callback object, attached on the first pass, that reads
 * the current LineType and listener at tap time.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListLineTypeBindingImpl extends ItemListLineTypeBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, all three views are found through layout tags. Slot 0 is the root, slot
        // 1 is textView and slot 2 is the count TextView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Routes clicks to _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public ItemListLineTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListLineTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.layoutRoot.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the null bit that gates attaching the click callback. It also overlaps
                // both text masks, 0x9 and 0xa, so the first pass writes every view.
                mDirtyFlags = 0x8L;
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
        // Ids 8, 11 and 42 are the same ids the setters pass to notifyPropertyChanged. An unknown
        // id returns false.
        if (8 == variableId) {
            setLineType((cn.zaltador.main.pojo.LineType) variable);
        }
        else if (11 == variableId) {
            setLineCount((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setOnLineTypeClickListener((cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineTypeClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineType(@Nullable cn.zaltador.main.pojo.LineType LineType) {
        // Each call sets the bit and rebinds, even when the same LineType is passed again.
        this.mLineType = LineType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setLineCount(@Nullable java.lang.String LineCount) {
        this.mLineCount = LineCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setOnLineTypeClickListener(@Nullable cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineTypeClickListener OnLineTypeClickListener) {
        // Bit 0x4 matches none of the masks in executeBindings. The listener is read only when a
        // tap arrives, so a new one takes effect without touching any view.
        this.mOnLineTypeClickListener = OnLineTypeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.pojo.LineType lineType = mLineType;
        java.lang.String lineCount = mLineCount;
        cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineTypeClickListener onLineTypeClickListener = mOnLineTypeClickListener;
        java.lang.String lineTypeType = null;

        // 0x9 combines the lineType bit (0x1) and the initial bit (0x8). A null lineType leaves
        // lineTypeType null, so textView is cleared instead of throwing.
        if ((dirtyFlags & 0x9L) != 0) {


                if (lineType != null) {
                    // read lineType.type
                    lineTypeType = lineType.getType();
                }
        }
        // For example, after setLineCount("12") the flags are 0x2. 0x2 & 0xa is non-zero, so the
        // count view gets "12", while 0x2 & 0x9 is 0 and textView is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, lineCount);
        }
        // Only the first pass or a later invalidateAll sets 0x8, so the shared callback is
        // attached once rather than on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutRoot.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, lineTypeType);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time instead of values captured at bind time, so the latest
        // setter calls apply even before a rebind has run.
        cn.zaltador.main.pojo.LineType lineType = mLineType;
        cn.zaltador.main.ui.line.type.LineTypeActivityViewModel.OnLineTypeClickListener onLineTypeClickListener = mOnLineTypeClickListener;
        // onLineTypeClickListener != null
        boolean onLineTypeClickListenerJavaLangObjectNull = false;



        // A tap with no listener set is ignored. A null lineType is still passed to a listener
        // that is set.
        onLineTypeClickListenerJavaLangObjectNull = (onLineTypeClickListener) != (null);
        if (onLineTypeClickListenerJavaLangObjectNull) {




            onLineTypeClickListener.onClick(lineType, callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineType
        flag 1 (0x2L): lineCount
        flag 2 (0x4L): onLineTypeClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
