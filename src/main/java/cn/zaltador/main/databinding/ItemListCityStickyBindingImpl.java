/*
 * Fills the sticky header's TextView with the letter of the current CitySticky. setCitySticky
 * stores the value, sets dirty bit 0x1 under the object's lock and requests a rebind;
 * executeBindings then takes the bits and writes the text. Bit 0x2 is a full rebind, set by
 * invalidateAll from the constructor so the first pass runs.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListCityStickyBindingImpl extends ItemListCityStickyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    // dirty bits: 0x1 citySticky, 0x2 full rebind
    private long mDirtyFlags = -1L;
    public ItemListCityStickyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root frame and 1 is the letter text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemListCityStickyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, ((android.widget.TextView) bindings[1]));
        this.frameLayout = ((android.widget.FrameLayout) bindings[0]) ;
        this.frameLayout.setTag(null);
        this.tvLetter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Drops any pending 0x1, since 0x2 alone already covers the only bound value.
            mDirtyFlags = 2L;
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

    /**
     * Only id 29, the id setCitySticky reports, is accepted; any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setCitySticky((cn.zaltador.main.pojo.CitySticky) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCitySticky(@Nullable cn.zaltador.main.pojo.CitySticky CitySticky) {
        this.mCitySticky = CitySticky;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags together under the lock, so a setter racing with the pass
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvLetterLetter = null;
        cn.zaltador.main.pojo.CitySticky citySticky = mCitySticky;

        // Mask 0x3 covers both the value bit and full rebind, so any pending bit updates the text.
        // A null CitySticky writes null, which clears the letter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (citySticky != null) {
                    // read citySticky.letter
                    tvLetterLetter = citySticky.getLetter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLetter, tvLetterLetter);
        }
    }
}
