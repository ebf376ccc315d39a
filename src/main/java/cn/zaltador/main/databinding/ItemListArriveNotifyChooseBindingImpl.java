/*
 * Implements the choose-row binding: the whole row is the click target, and a tap forwards the
 * current LineDetailStation to the item listener. Setters store their value, set a dirty bit and
 * request a rebind. executeBindings only attaches the click callback, and only on a full rebind,
 * because no view here shows bound data. A tap passes through a callback object into
 * _internalCallbackOnClick, which reads the listener and the station at tap time.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ItemListArriveNotifyChooseBindingImpl extends ItemListArriveNotifyChooseBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Both child views are id-only and take slots 1 and 2 of the three that mapBindings fills;
        // slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.iv_Choose, 1);
        sViewsWithIds.put(R.id.tv_Name, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;

    public ItemListArriveNotifyChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListArriveNotifyChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, which matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Leaves only the full-rebind bit pending, so the first pass attaches the click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; 0x1 and 0x2 belong to the two setters.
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
        // 40 and 43 match the ids passed to notifyPropertyChanged. Any other id returns false and
        // leaves the binding unchanged.
        if (40 == variableId) {
            setOnItemClickListener((cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel.OnItemClickListener) variable);
        }
        else if (43 == variableId) {
            setLineDetailStation((cn.zaltador.main.pojo.LineDetailStation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setLineDetailStation(@Nullable cn.zaltador.main.pojo.LineDetailStation LineDetailStation) {
        this.mLineDetailStation = LineDetailStation;
        synchronized(this) {
            // Bit 0x2 is set, but executeBindings only copies the station into a local. The tap
            // handler reads the field itself, so the next tap uses a new station without any view
            // update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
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
            // The bits are copied and cleared under the lock, so a setter that runs during binding
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel.OnItemClickListener mOnItemClickListener = this.mOnItemClickListener;
        cn.zaltador.main.pojo.LineDetailStation mLineDetailStation = this.mLineDetailStation;

        // The root gets the click callback, not ivChoose, so a tap anywhere on the row counts.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;
        // onItemClickListener
        cn.zaltador.main.ui.mine.ArriveNotifyChooseActivityViewModel.OnItemClickListener mOnItemClickListener = this.mOnItemClickListener;
        // lineDetailStation
        cn.zaltador.main.pojo.LineDetailStation mLineDetailStation = this.mLineDetailStation;


        // With no listener set, a tap does nothing. A null station is passed on unchanged.
        onItemClickListenerJavaLangObjectNull = (mOnItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {




            mOnItemClickListener.onItemClick(callbackArg_0, mLineDetailStation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
