/*
 * Concrete binding for the no-result row, kept in step through a bit mask of dirty flags. Setting
 * the text or the listener sets a bit, notifies the property id and requests a rebind.
 * executeBindings writes the text on a text change or a full invalidation, and attaches the click
 * callback only on full invalidation. The callback looks up the current listener when it fires and
 * forwards the click to it.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.generated.callback.OnClickListener;

public class ItemListStationLineNoResultBindingImpl extends ItemListStationLineNoResultBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist, so the lookup finds all three views through their layout binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback22;

    public ItemListStationLineNoResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout, the message text view and the clickable text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListStationLineNoResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears each lookup tag once its view has been found, before setRootTag marks the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full invalidation. Bit 0x1 is the text and bit 0x2 is the
                // listener.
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
        // The ids match those the setters pass to notifyPropertyChanged. An unknown id returns
        // false.
        if (23 == variableId) {
            setNoResultText((String) variable);
        }
        else if (18 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoResultText(@Nullable String NoResultText) {
        this.mNoResultText = NoResultText;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the mask, so a
            // change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings. A new listener takes effect through the
            // callback, which reads the field at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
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
        java.lang.String noResultText = mNoResultText;
        View.OnClickListener onClickListener = mOnClickListener;

        // 0x5 is 0x4 | 0x1. For example, after setNoResultText alone the mask is 0x1, and 0x1 &
        // 0x5 is 1, so the text is written while the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, noResultText);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click is attached to the second text view, not to the root, so only that view
            // reacts.
            this.mboundView2.setOnClickListener(mCallback22);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onClickListener != null
        boolean onClickListenerJavaLangObjectNull = false;
        // The listener is copied to a local so that the null test and the call use the same value.
        View.OnClickListener onClickListener = mOnClickListener;


        onClickListenerJavaLangObjectNull = (onClickListener) != (null);
        if (onClickListenerJavaLangObjectNull) {


            // Forwards the view that was actually clicked.
            onClickListener.onClick(callbackArg_0);
        }
    }
}
