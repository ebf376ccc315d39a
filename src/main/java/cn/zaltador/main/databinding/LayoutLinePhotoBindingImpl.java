/*
 * Wires a long-click handler onto the photo view of a one-photo layout and passes the current url
 * to that handler. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * binding pass. executeBindings then takes and clears those bits under the same lock and rebuilds
 * the listener whenever any of them is set. The constructor calls invalidateAll, so the first pass
 * runs even before either variable is set.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Sets the listeners its variables give.
 */
public class LayoutLinePhotoBindingImpl extends LayoutLinePhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPhoto, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutLinePhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutLinePhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange below has
        // nothing to switch on.
        super(bindingComponent, root, 0
            , (cn.zaltador.main.common.widget.PhotoView4Fresco) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones start value with the lone
                // invalidate bit, and 0x4 falls inside the 0x7 mask in executeBindings, so the
                // listener is rebuilt.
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
        // Each id here matches the one its setter passes to notifyPropertyChanged, and any other
        // id returns false so the caller knows it was not taken.
        if (45 == variableId) {
            setOnItemLongClickListener((cn.zaltador.main.ui.line.detail.LinePhotoActivityViewModel.OnItemLongClickListener) variable);
        }
        else if (55 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemLongClickListener(@Nullable cn.zaltador.main.ui.line.detail.LinePhotoActivityViewModel.OnItemLongClickListener OnItemLongClickListener) {
        // A null listener is allowed, and the next pass then removes the long-click listener from
        // ivPhoto.
        this.mOnItemLongClickListener = OnItemLongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            // Example: setUrl after a finished pass leaves mDirtyFlags at 0x2, and 0x2 & 0x7 = 2,
            // so the next pass rebuilds the listener with the new url.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing inside one lock means a setter that runs after this point sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into finals so the lambda captures these values, and a later
        // setter takes effect only once the next pass replaces the listener.
        final cn.zaltador.main.ui.line.detail.LinePhotoActivityViewModel.OnItemLongClickListener onItemLongClickListener = mOnItemLongClickListener;
        final java.lang.String url = mUrl;
        if ((dirtyFlags & 0x7L) != 0) {
            // android:onLongClick: the listener gets the photo url
            this.ivPhoto.setOnLongClickListener(onItemLongClickListener == null ? null : v -> onItemLongClickListener.onItemLongClick(url));
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemLongClickListener
        flag 1 (0x2L): url
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
