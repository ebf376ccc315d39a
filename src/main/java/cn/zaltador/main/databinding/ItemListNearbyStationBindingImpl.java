/*
 * Concrete nearby-station row binding. The constructor maps the layout's six views into an array,
 * hands four to the parent, clears the tags on the two unnamed containers, creates one click
 * callback and marks the first pass pending. Each setter stores its variable, sets its dirty bit
 * and asks for a rebind. executeBindings then clears the bits and, on the first pass only,
 * installs the click callback on the inner container. A click reads the current listener, position
 * and station, so values set after binding are still seen at click time. Every access to
 * mDirtyFlags is guarded by synchronizing on this.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;

public class ItemListNearbyStationBindingImpl extends ItemListNearbyStationBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is a slot in the bindings array the private constructor reads. Slots 0 and 1
        // are filled by mapBindings from tagged views that have no id.
        sViewsWithIds.put(R.id.iv_Icon, 2);
        sViewsWithIds.put(R.id.tv_Name, 3);
        sViewsWithIds.put(R.id.tv_Distance, 4);
        sViewsWithIds.put(R.id.layoutCar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.internal.ForegroundLinearLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback52;

    public ItemListNearbyStationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListNearbyStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.zaltador.main.common.widget.ClickImageView) bindings[2]
            , (com.nex3z.flowlayout.FlowLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find this view once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.internal.ForegroundLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the first-pass bit above the variable bits 0x1, 0x2 and 0x4. It is
                // assigned, not OR-ed, so any earlier variable bits are dropped.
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
        if (40 == variableId) {
            setOnItemClickListener((cn.zaltador.main.ui.nearby.NearbyViewModel.OnItemClickListener) variable);
        }
        else if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setNearbyStation((cn.zaltador.main.pojo.NearbyStation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable cn.zaltador.main.ui.nearby.NearbyViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        // Only the dirty bit and a rebind request change here; no view is touched until
        // executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setNearbyStation(@Nullable cn.zaltador.main.pojo.NearbyStation NearbyStation) {
        this.mNearbyStation = NearbyStation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.nearby.NearbyViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.pojo.NearbyStation nearbyStation = mNearbyStation;
        // Only the first-pass bit leads to view work, so the listener is attached once. Later
        // setter calls change what a click reports, not the views.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback52);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onItemClickListener
        cn.zaltador.main.ui.nearby.NearbyViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        // position
        java.lang.Integer position = mPosition;
        // nearbyStation
        cn.zaltador.main.pojo.NearbyStation nearbyStation = mNearbyStation;
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;



        // With no listener the click is ignored. Position and station may be null and are passed
        // on as they are.
        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {


            onItemClickListener.onItemClick(position, nearbyStation);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
