/*
 * Binds a city list row: it shows the city's name in tvCityName, shows or hides a current-city
 * mark image, and forwards taps on the row's frame to an item click listener. Each setter stores
 * its value, sets one bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x8 marks a full rebind, which the constructor sets through invalidateAll so that
 * the first pass fills every view.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemListCityBindingImpl extends ItemListCityBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback;

    // dirty bits: 0x1 city, 0x2 isCurrCity, 0x4 onItemClick, 0x8 full rebind
    private long mDirtyFlags = -1L;
    public ItemListCityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array: slot 0 is the root frame, slot 1 the
        // city name text and slot 2 the mark image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemListCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((android.widget.TextView) bindings[1]));
        this.frameLayout = ((android.widget.FrameLayout) bindings[0]) ;
        // Clears the tag the layout gave each bound view for locating it, now that the view is
        // held in a field.
        this.frameLayout.setTag(null);
        this.imageView = ((android.widget.ImageView) bindings[2]) ;
        this.imageView.setTag(null);
        this.tvCityName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x8 alone, which executeBindings treats as a change to all
     * inputs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, which includes the time between a setter call and the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id to the typed setter; each id matches the one its setter passes to
     * notifyPropertyChanged. An id this layout doesn't use returns false and leaves state
     * untouched, and a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setCity((cn.zaltador.main.pojo.City) variable);
        }
        else if (59 == variableId) {
            setIsCurrCity((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setOnItemClick((cn.zaltador.main.ui.city.ChoiceCityActivityViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(@Nullable cn.zaltador.main.pojo.City City) {
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIsCurrCity(@Nullable java.lang.Boolean IsCurrCity) {
        this.mIsCurrCity = IsCurrCity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setOnItemClick(@Nullable cn.zaltador.main.ui.city.ChoiceCityActivityViewModel.OnItemClickListener OnItemClick) {
        this.mOnItemClick = OnItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter running during the pass sets fresh
     * bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvCityNameName = null;
        cn.zaltador.main.pojo.City city = mCity;
        java.lang.Boolean isCurrCity = mIsCurrCity;
        int currCityMarkVisibility = 0;
        cn.zaltador.main.ui.city.ChoiceCityActivityViewModel.OnItemClickListener onItemClick = mOnItemClick;
        boolean isCurrCityValue = false;

        // Mask 0x9 is city or full rebind. For example, after only setIsCurrCity the flags are
        // 0x2, and 0x2 & 0x9 is 0, so the name text is left as it is. A null city leaves the name
        // null, which clears the text.
        if ((dirtyFlags & 0x9L) != 0) {



                if (city != null) {
                    // read city.name
                    tvCityNameName = city.getName();
                }
        }
        // Mask 0xa is isCurrCity or full rebind. safeUnbox turns a null Boolean into false, so an
        // unset flag hides the mark with GONE instead of failing.
        if ((dirtyFlags & 0xaL) != 0) {



                // read ViewDataBinding.safeUnbox(isCurrCity)
                isCurrCityValue = ViewDataBinding.safeUnbox(isCurrCity);
            if((dirtyFlags & 0xaL) != 0) {
                if(isCurrCityValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(isCurrCity) ? View.VISIBLE : View.GONE
                currCityMarkVisibility = ((isCurrCityValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full rebind attaches the listener. The click handler reads mCity and mOnItemClick
        // when the tap happens, so later setter calls need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.frameLayout.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.imageView.setVisibility(currCityMarkVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityName, tvCityNameName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // city
        cn.zaltador.main.pojo.City city = mCity;
        // onItemClick
        cn.zaltador.main.ui.city.ChoiceCityActivityViewModel.OnItemClickListener onItemClick = mOnItemClick;
        // onItemClick != null
        boolean hasOnItemClick = false;



        // Reads the current city and listener at tap time. With no listener set the tap is
        // ignored; a null city is passed through as it is.
        hasOnItemClick = (onItemClick) != (null);
        if (hasOnItemClick) {






            onItemClick.onItemClick(city);
        }
    }
}
