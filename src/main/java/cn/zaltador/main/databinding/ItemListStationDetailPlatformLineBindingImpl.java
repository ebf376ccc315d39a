/*
 * Concrete binding for the platform line row, driven by a bit mask of dirty flags. The listener
 * and platform line setters set a bit, notify the property id and request a rebind.
 * executeBindings then rebuilds the two texts when the platform line bit or the full-invalidation
 * bit is set, and attaches one click callback only on full invalidation. The callback reads the
 * current listener and platform line at click time and passes the clicked view on.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;
import cn.zaltador.main.pojo.PlatformLine;
import cn.zaltador.main.ui.station.PlatformLocationCorrectActivityViewModel;

public class ItemListStationDetailPlatformLineBindingImpl extends ItemListStationDetailPlatformLineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the image view is mapped by id, to slot 3. Slots 1 and 2 are the two text views
        // that carry bindings, and they are found by their layout tags.
        sViewsWithIds.put(R.id.iv_Choose, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback40;

    public ItemListStationDetailPlatformLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the two bound text views and the chosen-state image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListStationDetailPlatformLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on the bound text views now that they have been found.
        this.tvDetailLine.setTag(null);
        this.tvLineDriection.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings sets both texts and the click
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full invalidation. Bit 0x2 is the platform line and bit 0x4 is the
                // listener.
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
        // The ids match those the setters pass to notifyPropertyChanged. An unknown id returns
        // false.
        if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (31 == variableId) {
            setPlatformLine((PlatformLine) variable);
        }
        else if (40 == variableId) {
            setOnItemClickListener((PlatformLocationCorrectActivityViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. No dirty bit is set, no property is notified and no rebind is
     * requested.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }
    public void setPlatformLine(@Nullable PlatformLine PlatformLine) {
        this.mPlatformLine = PlatformLine;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setOnItemClickListener(@Nullable PlatformLocationCorrectActivityViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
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
        PlatformLine platformLine = mPlatformLine;
        PlatformLocationCorrectActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        java.lang.String lineDirection = null;
        java.lang.String platformLineLineName = null;

        // 0xa is 0x8 | 0x2, so the texts are rebuilt on full invalidation or on a new platform
        // line. After setOnItemClickListener alone the mask is 0x4, and 0x4 & 0xa is 0, so nothing
        // here runs.
        if ((dirtyFlags & 0xaL) != 0) {



                // If platformLine is null, both reads are skipped. The name then stays null, and
                // the direction built below is the prefix followed by the text that Java string
                // concatenation produces for null.
                if (platformLine != null) {
                    // read platformLine.zhanEnd
                    lineDirection = platformLine.getZhanEnd();
                    // read platformLine.lineName
                    platformLineLineName = platformLine.getLineName();
                }


                // read tvLineDriection.getResources().getString(R.string.direct_to) + platformLine.zhanEnd
                lineDirection = tvLineDriection.getResources().getString(R.string.direct_to) + lineDirection;
        }
        // Runs only on full invalidation, because the callback reads the listener when it fires.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback40);
        }
        // Uses the same mask as the block above, so the texts are written exactly when they were
        // recomputed.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDetailLine, platformLineLineName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineDriection, lineDirection);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        PlatformLocationCorrectActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        PlatformLine platformLine = mPlatformLine;
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;



        // The listener is copied to a local first, so the test and the call use the same value.
        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            // Passes the clicked view rather than the position, together with the row's current
            // platform line, which may be null.
            onItemClickListener.onItemChooseClick(callbackArg_0, platformLine);
        }
    }
}
