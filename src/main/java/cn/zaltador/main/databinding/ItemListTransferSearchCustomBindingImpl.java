/*
 * Concrete binding for the search row: it stores the result and two listeners, and wires click
 * callbacks onto the delete button and the root layout. Both callbacks are built once in the
 * constructor, with source ids 2 and 1. They are attached in the first executeBindings, which
 * invalidateAll triggers through bit 0x8. Later setter calls flag bits 0x1 to 0x4 but touch no
 * view. On a click, _internalCallbackOnClick reads the fields current at that moment, so values
 * set after binding still take effect.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.search.SearchTransferViewModel;

public class ItemListTransferSearchCustomBindingImpl extends ItemListTransferSearchCustomBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Icon and name are found by id in slots 2 and 3. Slot 0 is the root layout and slot 1 the
        // delete button, both located by tag.
        sViewsWithIds.put(R.id.iv_Icon, 2);
        sViewsWithIds.put(R.id.tv_Name, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public ItemListTransferSearchCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListTransferSearchCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.btnDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        // Source id 2 goes to the delete handler and id 1 to the result handler. These ids must
        // match the cases in _internalCallbackOnClick.
        mCallback35 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and it is the one bit executeBindings tests, so invalidating
                // reattaches both click listeners.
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
        // 30: searchResult, 6: onDeleteHistoryClickListener, 34: onResultClickListener
        if (30 == variableId) {
            setSearchResult((SearchResult) variable);
        }
        else if (6 == variableId) {
            setOnDeleteHistoryClickListener((SearchTransferViewModel.OnDeleteHistoryClickListener) variable);
        }
        else if (34 == variableId) {
            setOnResultClickListener((SearchTransferViewModel.OnResultClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchResult(@Nullable SearchResult SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized(this) {
            // Bit 0x1 marks the result as changed. executeBindings does not test it, so the new
            // value reaches a listener only on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setOnDeleteHistoryClickListener(@Nullable SearchTransferViewModel.OnDeleteHistoryClickListener OnDeleteHistoryClickListener) {
        this.mOnDeleteHistoryClickListener = OnDeleteHistoryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setOnResultClickListener(@Nullable SearchTransferViewModel.OnResultClickListener OnResultClickListener) {
        this.mOnResultClickListener = OnResultClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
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
        SearchResult searchResult = mSearchResult;
        cn.zaltador.main.ui.search.SearchTransferViewModel.OnDeleteHistoryClickListener onDeleteHistoryClickListener = mOnDeleteHistoryClickListener;
        cn.zaltador.main.ui.search.SearchTransferViewModel.OnResultClickListener onResultClickListener = mOnResultClickListener;

        // For example, a new row holds 0x8 after invalidateAll, and 0x8 & 0x8 is non-zero, so both
        // listeners are attached. A later setSearchResult leaves 0x1, and 0x1 & 0x8 = 0, so
        // nothing is reattached.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnDelete.setOnClickListener(mCallback36);
            this.mboundView0.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // The result is read at click time, and a null result is passed to the listener as
                // is.
                SearchResult searchResult = mSearchResult;
                // onDeleteHistoryClickListener != null
                boolean onDeleteHistoryClickListenerJavaLangObjectNull = false;
                cn.zaltador.main.ui.search.SearchTransferViewModel.OnDeleteHistoryClickListener onDeleteHistoryClickListener = mOnDeleteHistoryClickListener;

                // A null listener turns the click into a no-op instead of throwing.
                onDeleteHistoryClickListenerJavaLangObjectNull = (onDeleteHistoryClickListener) != (null);
                if (onDeleteHistoryClickListenerJavaLangObjectNull) {



                    onDeleteHistoryClickListener.onDeleteHistoryClick(searchResult);
                }
                break;
            }
            case 1: {
                SearchResult searchResult = mSearchResult;
                cn.zaltador.main.ui.search.SearchTransferViewModel.OnResultClickListener onResultClickListener = mOnResultClickListener;
                // onResultClickListener != null
                boolean onResultClickListenerJavaLangObjectNull = false;

                // Same guard as the delete case: a click on the root does nothing until a result
                // listener is set.
                onResultClickListenerJavaLangObjectNull = (onResultClickListener) != (null);
                if (onResultClickListenerJavaLangObjectNull) {



                    onResultClickListener.onResultClick(searchResult);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchResult
        flag 1 (0x2L): onDeleteHistoryClickListener
        flag 2 (0x4L): onResultClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
