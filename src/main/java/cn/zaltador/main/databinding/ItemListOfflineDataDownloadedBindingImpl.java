/*
 * Binds one row for a city whose offline data is downloaded: it shows the city's name and sends
 * taps on the root layout to an OnOperateClickListener with the current city and position. The
 * setters OR a bit into mDirtyFlags and request a rebind. executeBindings takes and clears those
 * bits under the lock and updates only the views they cover. The click path reads the fields when
 * the tap happens rather than using values captured at bind time.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ItemListOfflineDataDownloadedBindingImpl extends ItemListOfflineDataDownloadedBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_IsDownloadedOfflineData, 2);
        sViewsWithIds.put(R.id.tv_IsDownloadedOfflineMap, 3);
        sViewsWithIds.put(R.id.iv_Update, 4);
        sViewsWithIds.put(R.id.btn_Operate, 5);
    }
    private final android.view.View.OnClickListener mCallback8;

    public ItemListOfflineDataDownloadedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 sizes the bindings array, whose indexes 0 to 5 match the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListOfflineDataDownloadedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // These tags were only used to map the views, so they are cleared now that the mapping is
        // done.
        this.layoutRoot.setTag(null);
        this.tvCityName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Starts with a full bind, so the first executeBindings sets both the root click listener
        // and the name text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single full-bind bit 0x8. executeBindings tests it
                // under both the 0x9 mask (name) and the 0x8 mask (listener).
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
        if (32 == variableId) {
            setCity((cn.zaltador.main.pojo.City) variable);
        }
        else if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setOnOperateClickListener((cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnOperateClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCity(@Nullable cn.zaltador.main.pojo.City City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setCity, so observers and the generic setter
        // agree.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so this only matters for the click path,
            // which reads mPosition when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setOnOperateClickListener(@Nullable cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnOperateClickListener OnOperateClickListener) {
        this.mOnOperateClickListener = OnOperateClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 is likewise never tested when binding; the new listener takes effect at the next
        // tap.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock keeps any bit set during this pass for
            // the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.pojo.City city = mCity;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;
        java.lang.String cityName = null;

        // Example: after a full bind the flags are 0x8, and 0x8 & 0x9 is nonzero, so the name is
        // read. After only setCity the flags are 0x1, which also passes, but the listener step
        // below is skipped. A null city gives a null name and empty text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (city != null) {
                    // read city.name
                    cityName = city.getName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback8 is final and reads current fields itself, so it needs attaching only
            // once, on a full bind.
            this.layoutRoot.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityName, cityName);
        }
    }
    /**
     * Runs when the root layout is tapped. sourceId is ignored because only one callback is
     * created. If no listener is set, nothing is called.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cn.zaltador.main.pojo.City city = mCity;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;
        // onOperateClickListener != null
        boolean onOperateClickListenerJavaLangObjectNull = false;



        onOperateClickListenerJavaLangObjectNull = (onOperateClickListener) != (null);
        if (onOperateClickListenerJavaLangObjectNull) {




            onOperateClickListener.onOperateClick(city, position, callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: there are no observed fields, as the local field count passed to
        // the parent is 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): position
        flag 2 (0x4L): onOperateClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
