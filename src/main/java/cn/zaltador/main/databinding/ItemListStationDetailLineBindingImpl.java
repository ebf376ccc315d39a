/*
 * Concrete binding for the station detail line row, kept in step through a bit mask of dirty
 * flags. The setters store a variable, set its bit, notify the property id and request a rebind.
 * executeBindings takes the mask and clears it under the object lock. The only view work it does
 * is attach one click callback, and only after a full invalidation. When that callback fires, it
 * reads the current listener, position and line, so later changes to them need no view update.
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
import cn.zaltador.main.pojo.StationDetailLine;
import cn.zaltador.main.ui.station.StationDetailActivityViewModel;

public class ItemListStationDetailLineBindingImpl extends ItemListStationDetailLineBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each id-only view to its slot in the bindings array that mapBindings fills. Slot 0
        // is the root, and slots 1 to 5 are handed to the superclass constructor in this order.
        sViewsWithIds.put(R.id.iv_DetailLine, 1);
        sViewsWithIds.put(R.id.tv_DetailLine, 2);
        sViewsWithIds.put(R.id.tv_DetailLineTime, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.tv_OneWayLine, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback2;

    public ItemListStationDetailLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListStationDetailLineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because none of the variables is observed for changes. This is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which the lookup used, so that setRootTag can then mark the root
        // with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full invalidation. The variable bits are 0x1 for the listener, 0x2
                // for the line and 0x4 for the position. It overwrites the -1L initial value,
                // because the constructor body runs after field initializers.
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
        // The ids match those each setter passes to notifyPropertyChanged. An unknown id returns
        // false and leaves the binding unchanged.
        if (40 == variableId) {
            setOnItemClickListener((StationDetailActivityViewModel.OnItemClickListener) variable);
        }
        else if (15 == variableId) {
            setStationDetailLine((StationDetailLine) variable);
        }
        else if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnItemClickListener(@Nullable StationDetailActivityViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask, so a change is not lost between the two.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setStationDetailLine(@Nullable StationDetailLine StationDetailLine) {
        this.mStationDetailLine = StationDetailLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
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
        StationDetailActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        StationDetailLine stationDetailLine = mStationDetailLine;
        Integer position = mPosition;
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on full invalidation. For example, after setStationDetailLine alone the
            // mask is 0x2, 0x2 & 0x8 is 0, and nothing is reattached.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        StationDetailActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        StationDetailLine stationDetailLine = mStationDetailLine;
        Integer position = mPosition;
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;



        // The locals are read before the check, so the null test and the call both use the same
        // listener value.
        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            // Position comes first, then the line, and either may be null.
            onItemClickListener.onItemClick(position, stationDetailLine);
        }
    }
}
