/*
 * Binds one search result row by keeping a bit mask of changed variables and applying only the
 * view updates those bits call for. Each setter stores its value, sets its bit under the object's
 * lock and requests a rebind. executeBindings takes and clears the mask, shows or hides the remove
 * button, and attaches the two click handlers on a full rebind. Clicks on the row and on the
 * remove button arrive in _internalCallbackOnClick with source ids 1 and 2. That method reads the
 * current position, result and listener at click time and forwards them.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.search.SearchStationLineViewModel;

import com.google.android.material.internal.ForegroundLinearLayout;

public class ItemListStationLineSearchResultBindingImpl extends ItemListStationLineSearchResultBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the icon and name ids in slots 2 and 3 of the bindings array. Slots 0 and 1, the
        // root layout and btnRemove, have no entry here and are read from the array by the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_Icon, 2);
        sViewsWithIds.put(R.id.tv_Name, 3);
    }
    // views
    @NonNull
    private final ForegroundLinearLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    public ItemListStationLineSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the slot array mapBindings fills from the inflated tree: 0 root, 1
        // remove button, 2 icon, 3 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListStationLineSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tags on the remove button and root serve only to locate them, so they are cleared;
        // setRootTag then stores this binding on the root view.
        this.btnRemove.setTag(null);
        this.mboundView0 = (ForegroundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        mCallback6 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        // Schedules a first full pass, so the click handlers are attached and the button
        // visibility is computed even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It replaces the all-ones start value, so the first
                // pass sees exactly this bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a setter or invalidateAll has run since the last pass took
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones each setter reports through notifyPropertyChanged. An id not
        // listed returns false, which tells the caller this layout has no such variable.
        if (14 == variableId) {
            setOnHistoryRemoveListener((SearchStationLineViewModel.OnHistoryRemoveListener) variable);
        }
        else if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (30 == variableId) {
            setSearchResult((SearchResult) variable);
        }
        else if (40 == variableId) {
            setOnItemClickListener((SearchStationLineViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnHistoryRemoveListener(@Nullable SearchStationLineViewModel.OnHistoryRemoveListener OnHistoryRemoveListener) {
        this.mOnHistoryRemoveListener = OnHistoryRemoveListener;
        synchronized(this) {
            // Bit 0x1 marks the remove listener. Together with 0x10 it is the only bit that
            // changes a view, since executeBindings tests the mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Position (0x2), result (0x4) and item listener (0x8) get their own bits, but no view
            // reads them. A new value takes effect on the next click, read in
            // _internalCallbackOnClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setSearchResult(@Nullable SearchResult SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setOnItemClickListener(@Nullable SearchStationLineViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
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
            // The mask is copied and cleared inside the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.search.SearchStationLineViewModel.OnHistoryRemoveListener onHistoryRemoveListener = mOnHistoryRemoveListener;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.pojo.SearchResult searchResult = mSearchResult;
        cn.zaltador.main.ui.search.SearchStationLineViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        int onHistoryRemoveListenerJavaLangObjectNullViewGoneViewVisible = 0;

        // Example: after setOnHistoryRemoveListener(null) the mask is 0x1. 0x1 & 0x11 is nonzero
        // and the listener is null, so the button becomes GONE. 0x1 & 0x10 is zero, so the click
        // handlers are left as they are.
        if ((dirtyFlags & 0x11L) != 0) {


                // hide the remove button when no remove listener is set
                boolean onHistoryRemoveListenerJavaLangObjectNull = (onHistoryRemoveListener) == (null);
                if (onHistoryRemoveListenerJavaLangObjectNull) {
                    // 0x40 and 0x20 record which branch was taken; nothing later in this pass
                    // tests them.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                onHistoryRemoveListenerJavaLangObjectNullViewGoneViewVisible = ((onHistoryRemoveListenerJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Handlers are attached only on a full rebind because the two callback objects never
            // change; they read the current variables themselves when clicked.
            this.btnRemove.setOnClickListener(mCallback6);
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.btnRemove.setVisibility(onHistoryRemoveListenerJavaLangObjectNullViewGoneViewVisible);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // With a null item listener the row click does nothing. Position and result are
            // forwarded as they are, and either may be null.
            case 1: {
                // localize variables for thread safety
                // onItemClickListener
                cn.zaltador.main.ui.search.SearchStationLineViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
                // position
                java.lang.Integer position = mPosition;
                // searchResult
                cn.zaltador.main.pojo.SearchResult searchResult = mSearchResult;
                // onItemClickListener != null
                boolean onItemClickListenerJavaLangObjectNull = false;



                onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
                if (onItemClickListenerJavaLangObjectNull) {




                    onItemClickListener.onItemClick(position, searchResult);
                }
                break;
            }
            // The button is GONE while the remove listener is null. This check still covers a
            // click that comes after the listener was cleared but before the next pass hides the
            // button.
            case 2: {
                // localize variables for thread safety
                // onHistoryRemoveListener != null
                boolean onHistoryRemoveListenerJavaLangObjectNull = false;
                // onHistoryRemoveListener
                cn.zaltador.main.ui.search.SearchStationLineViewModel.OnHistoryRemoveListener onHistoryRemoveListener = mOnHistoryRemoveListener;
                // position
                java.lang.Integer position = mPosition;
                // searchResult
                cn.zaltador.main.pojo.SearchResult searchResult = mSearchResult;


                onHistoryRemoveListenerJavaLangObjectNull = (onHistoryRemoveListener) != (null);
                if (onHistoryRemoveListenerJavaLangObjectNull) {




                    onHistoryRemoveListener.onHistoryRemove(position, searchResult);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
