/*
 * Binds the item_list_line_station layout so that a click on its root layout calls the item click
 * listener with the current position and SearchResult. No bound value is written into any view;
 * the only work executeBindings does is attach the root click handler on the full-invalidate pass.
 * Setters still record a dirty bit and request a rebind. The click handler reads all three fields
 * when the click happens, so new values reach the listener without any view change.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;

public class ItemListLineStationBindingImpl extends ItemListLineStationBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All three child views are mapped here, to slots 1 to 3; with the root at slot 0, that
        // makes the four slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_Icon, 1);
        sViewsWithIds.put(R.id.tv_Name, 2);
        sViewsWithIds.put(R.id.iv_More, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback3;

    public ItemListLineStationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListLineStationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers: ivIcon is 1, ivMore is 3 and tvName is 2.
        super(bindingComponent, root, 0
            , (cn.zaltador.main.common.widget.ClickImageView) bindings[1]
            , (cn.zaltador.main.common.widget.ClickImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback3 = new OnClickListener(this, 1);
        // Sets bit 0x8, so the first bind pass attaches the root click handler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first bind pass, and true again after any setter,
            // even though those setters change no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 40, 28 and 30 match the ids each setter passes to notifyPropertyChanged; any other
        // id returns false.
        if (40 == variableId) {
            setOnItemClickListener((cn.zaltador.main.ui.main.LineStationPanelView.OnItemClickListener) variable);
        }
        else if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (30 == variableId) {
            setSearchResult((cn.zaltador.main.pojo.SearchResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter here sets its own bit (0x1, 0x2 or 0x4), and executeBindings acts on none of
     * them.
     */
    public void setOnItemClickListener(@Nullable cn.zaltador.main.ui.main.LineStationPanelView.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setSearchResult(@Nullable cn.zaltador.main.pojo.SearchResult SearchResult) {
        this.mSearchResult = SearchResult;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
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
        cn.zaltador.main.ui.main.LineStationPanelView.OnItemClickListener onItemClickListener = mOnItemClickListener;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.pojo.SearchResult searchResult = mSearchResult;
        // Only bit 0x8 leads to work. For example, after setPosition alone the flags are 0x2, and
        // 0x2 & 0x8 = 0, so the pass does nothing.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback3);
        }
    }
    /**
     * Reads position and searchResult at click time and passes both to onItemClick, either of them
     * possibly null; a null listener makes the click a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;
        // position
        java.lang.Integer position = mPosition;
        // searchResult
        cn.zaltador.main.pojo.SearchResult searchResult = mSearchResult;
        // onItemClickListener
        cn.zaltador.main.ui.main.LineStationPanelView.OnItemClickListener onItemClickListener = mOnItemClickListener;



        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            onItemClickListener.onItemClick(position, searchResult);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClickListener
        flag 1 (0x2L): position
        flag 2 (0x4L): searchResult
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
