/*
 * Concrete binding for the history row, laid out on a ForegroundLinearLayout root. It stores a
 * result and two listeners. The constructor builds two click callbacks: id 1 goes on the root and
 * id 2 on the delete button. Both are attached only when bit 0x8 is set, which happens through
 * invalidateAll. The setters flag bits 0x1, 0x2 and 0x4 and request a rebind, but executeBindings
 * attaches nothing for them. Each click reads the current result and listener fields in
 * _internalCallbackOnClick.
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

public class ItemListTransferSearchHistoryBindingImpl extends ItemListTransferSearchHistoryBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon and name take slots 2 and 3 by id. Slot 0 is the root and slot 1 the delete
        // button, found by tag.
        sViewsWithIds.put(R.id.iv_Icon, 2);
        sViewsWithIds.put(R.id.tv_Name, 3);
    }
    // views
    @NonNull
    private final com.google.android.material.internal.ForegroundLinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;

    public ItemListTransferSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListTransferSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.btnDelete.setTag(null);
        this.mboundView0 = (com.google.android.material.internal.ForegroundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 select the cases in _internalCallbackOnClick, so swapping them would swap
        // the row and delete actions.
        mCallback50 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to just 0x8, the only bit executeBindings checks, so the click
                // listeners are set again.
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
            // Sets 0x1 and schedules a rebind, but executeBindings does not check this bit. The
            // stored result is used only when a click arrives.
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

        // For example, flags of 0x8 attach both listeners, while a pending 0x4 from
        // setOnResultClickListener gives 0x4 & 0x8 = 0, so nothing is reattached.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnDelete.setOnClickListener(mCallback50);
            this.mboundView0.setOnClickListener(mCallback49);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // Read when the delete button is clicked, so the listener gets whatever result is
                // stored then, including null.
                SearchResult searchResult = mSearchResult;
                // onDeleteHistoryClickListener != null
                boolean onDeleteHistoryClickListenerJavaLangObjectNull = false;
                cn.zaltador.main.ui.search.SearchTransferViewModel.OnDeleteHistoryClickListener onDeleteHistoryClickListener = mOnDeleteHistoryClickListener;

                // With no delete listener set, the click is ignored rather than throwing.
                onDeleteHistoryClickListenerJavaLangObjectNull = (onDeleteHistoryClickListener) != (null);
                if (onDeleteHistoryClickListenerJavaLangObjectNull) {



                    onDeleteHistoryClickListener.onDeleteHistoryClick(searchResult);
                }
                break;
            }
            case 1: {
                SearchResult searchResult = mSearchResult;
                // onResultClickListener != null
                boolean onResultClickListenerJavaLangObjectNull = false;
                cn.zaltador.main.ui.search.SearchTransferViewModel.OnResultClickListener onResultClickListener = mOnResultClickListener;

                // A root click before setOnResultClickListener is called does nothing.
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
