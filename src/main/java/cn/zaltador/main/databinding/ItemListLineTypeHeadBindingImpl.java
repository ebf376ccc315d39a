/*
 * Binds the line-type header. The LineType's type text goes into an unnamed TextView, and the
 * click listener is attached to shareTv. Five slots are resolved: 0 to 2 from layout tags and 3
 * and 4 from the id map, and the parent receives slots 3, 2 and 4. Setters set their own bit and
 * request a rebind. executeBindings updates a view only when its mask overlaps the copied flags.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListLineTypeHeadBindingImpl extends ItemListLineTypeHeadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 3 and 4, after the three tagged slots 0 to 2. Together they
        // fix the count of 5 given to mapBindings.
        sViewsWithIds.put(R.id.layout_Root, 3);
        sViewsWithIds.put(R.id.textView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemListLineTypeHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListLineTypeHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (layout_Root) becomes layoutRoot, while slot 0, the root view, is kept separately
        // as mboundView0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.shareTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the null bit. It overlaps both 0x5 and 0x6, so the first pass sets both
                // the text and the listener.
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
        // 8 and 18 match the ids the setters notify. Any other id returns false.
        if (8 == variableId) {
            setLineType((cn.zaltador.main.pojo.LineType) variable);
        }
        else if (18 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLineType(@Nullable cn.zaltador.main.pojo.LineType LineType) {
        // Each call sets bit 0x1 and rebinds, whether or not the LineType differs from the stored
        // one.
        this.mLineType = LineType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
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
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String lineTypeType = null;

        // If the flags lack both 0x1 and 0x4, the type is not read. A null lineType leaves
        // lineTypeType null, and the text is then cleared.
        if (((dirtyFlags & 0x5L) != 0) && (lineType != null)) {
            // read lineType.type
            lineTypeType = lineType.getType();
        }
        // For example, setOnClickListener(l) leaves the flags at 0x2. 0x2 & 0x6 is non-zero, so
        // shareTv gets l, while 0x2 & 0x5 is 0, so the type is neither read nor rewritten. Passing
        // null removes the listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.shareTv.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, lineTypeType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lineType
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
