/*
 * Binds one city row of the offline data list: it shows the city's name in tvCityName and sends
 * taps on the root layout to an OnDownloadClickListener, along with the current city and position.
 * Each setter stores its value, sets that value's bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, then updates only the views
 * whose bits are set. The click path reads the fields when the tap happens, so it passes the
 * latest values even if no rebind has run since they changed.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ItemListOfflineDataCityBindingImpl extends ItemListOfflineDataCityBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_IsDownloadedOfflineData, 2);
        sViewsWithIds.put(R.id.tv_IsDownloadedOfflineMap, 3);
        sViewsWithIds.put(R.id.btn_Download, 4);
    }
    private final android.view.View.OnClickListener mCallback38;

    public ItemListOfflineDataCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array that mapBindings fills. It holds indexes 0 to 4, which match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListOfflineDataCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // These tags were only needed for mapBindings to find the views, so they are cleared once
        // the views are mapped.
        this.layoutRoot.setTag(null);
        this.tvCityName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, so the click listener and the city name are set before
        // the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone stands for everything.
                // executeBindings treats it as covering the name text (mask 0x9) and the click
                // listener (mask 0x8).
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
        else if (54 == variableId) {
            setOnDownloadClickListener((cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnDownloadClickListener) variable);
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
        // Notifies observers with the same id that setVariable uses for setCity, then schedules
        // executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // executeBindings never tests bit 0x2, so a new position redraws nothing. It reaches
            // the listener only when the click path reads mPosition.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setOnDownloadClickListener(@Nullable cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnDownloadClickListener OnDownloadClickListener) {
        this.mOnDownloadClickListener = OnDownloadClickListener;
        synchronized(this) {
            // Bit 0x4 is also never tested in executeBindings, so a new listener is picked up at
            // the next tap without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so a setter called during binding sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.pojo.City city = mCity;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnDownloadClickListener onDownloadClickListener = mOnDownloadClickListener;
        java.lang.String cityName = null;

        // Example: after only setCity, dirtyFlags is 0x1. Since 0x1 & 0x9 is nonzero the name is
        // read, while 0x1 & 0x8 is zero so the listener is not attached again. A null city leaves
        // cityName null, and the TextView then shows no text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (city != null) {
                    // read city.name
                    cityName = city.getName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full bind, because mCallback38 lasts as long as the binding and
            // reads the current fields itself.
            this.layoutRoot.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityName, cityName);
        }
    }
    /**
     * Runs when the root layout is tapped, through the wrapper made in the constructor. sourceId
     * is not examined, since the constructor creates only one callback. While no listener is set,
     * a tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        cn.zaltador.main.pojo.City city = mCity;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.ui.mine.offline.OfflineDataManageActivityViewModel.OnDownloadClickListener onDownloadClickListener = mOnDownloadClickListener;
        // onDownloadClickListener != null
        boolean onDownloadClickListenerJavaLangObjectNull = false;



        onDownloadClickListenerJavaLangObjectNull = (onDownloadClickListener) != (null);
        if (onDownloadClickListenerJavaLangObjectNull) {




            onDownloadClickListener.onDownlodClick(city, position, callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered: the constructor
        // passes a local field count of 0.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): position
        flag 2 (0x4L): onDownloadClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
