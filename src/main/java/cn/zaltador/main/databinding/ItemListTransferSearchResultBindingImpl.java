/*
 * Makes a transfer search-result row clickable. The root LinearLayout gets one click listener
 * during a full binding pass. Each click reads the stored searchResult and onResultClickListener
 * and calls onResultClick with that result. The two setters only store their values and do not set
 * dirty bits or request a rebind, so a click always sees whatever was stored last. The dirty
 * flags, reset under the instance lock, gate nothing but attaching the listener.
 */
package cn.zaltador.main.databinding;

import cn.zaltador.main.ui.search.SearchTransferViewModel;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.SearchResult;

/**
 * A row click hands the row's search result to the click listener, as the history and custom rows do.
 */
public class ItemListTransferSearchResultBindingImpl extends ItemListTransferSearchResultBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ivIcon and tvName take slots 1 and 2 and the root takes slot 0, which matches the count
        // of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public ItemListTransferSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListTransferSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so the listener is re-attached on a
                // full invalidation but never because of a variable change.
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
        // Ids 30 and 34 are the only accepted variables, and every other id returns false.
        if (30 == variableId) {
            setSearchResult((cn.zaltador.main.pojo.SearchResult) variable);
        }
        else if (34 == variableId) {
            setOnResultClickListener((SearchTransferViewModel.OnResultClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchResult(@Nullable cn.zaltador.main.pojo.SearchResult SearchResult) {
        // No dirty bit is set and no rebind is requested, because the value is read only when a
        // click arrives.
        this.mSearchResult = SearchResult;
    }

    public void setOnResultClickListener(@Nullable SearchTransferViewModel.OnResultClickListener OnResultClickListener) {
        // The value is only stored. A click that comes before this setter runs finds null and does
        // nothing.
        this.mOnResultClickListener = OnResultClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observed field exists and this
        // never requests a rebind.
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
        // Bits 0x1 and 0x2 are never set by the setters, so only invalidateAll's 0x4 reaches this
        // call.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both fields are read into locals once, so the null check and the call use the same
        // listener.
        SearchResult searchResult = mSearchResult;
        SearchTransferViewModel.OnResultClickListener onResultClickListener = mOnResultClickListener;
        // Without a listener the click is ignored. A null searchResult is still passed on.
        if (onResultClickListener != null) {
            onResultClickListener.onResultClick(searchResult);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResult
        flag 1 (0x2L): onResultClickListener
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
