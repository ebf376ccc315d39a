/*
 * Implements the activity_line_type binding: it locates views by slot index, keeps a dirty-flag
 * word, and forwards lifecycle, invalidation and pending checks to the included ad banner binding.
 * mapBindings fills a nine-slot array from sIncludes and sViewsWithIds, and the private
 * constructor hands those slots to the parent in the parent's parameter order. invalidateAll sets
 * a flag and requests a rebind, and executeBindings later clears the flags and runs the included
 * binding's pending work.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.BR;
import cn.zaltador.main.R;

public class ActivityLineTypeBindingImpl extends ActivityLineTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the ad container, 2 the included banner binding, and 3 to 8
        // the views found by id. The include declared on slot 1 puts the
        // layout_ad_banner_container binding into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_ad_banner_container"},
            new int[] {2},
            new int[] {R.layout.layout_ad_banner_container});
        // Maps each view id to its slot index; slot 4 holds the ConstraintLayout that is passed on
        // as mClSearch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(2131296894, 4);
        sViewsWithIds.put(R.id.layout_search, 5);
        sViewsWithIds.put(R.id.stl, 6);
        sViewsWithIds.put(R.id.sdv_SelfSplashAd, 7);
        sViewsWithIds.put(R.id.vp, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityLineTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLineTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes here must match sIncludes and sViewsWithIds; the local field count of 1
        // is the included banner binding, which is observed as field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) bindings[2]
            , (cn.zaltador.main.common.widget.shape.ShapeTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            );
        // Clears the tags used to locate these views once they have been mapped.
        this.adLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks everything invalid; bit 0x1 is reserved for changes in the included
                // banner.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so both rebind on the same pass.
        layoutAdBannerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has any.
        if (layoutAdBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.line.type.LineTypeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.line.type.LineTypeActivityViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes under the same lifecycle.
        layoutAdBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included banner binding.
            case 0 :
                return onChangeLayoutAdBannerContainer((cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAdBannerContainer(cn.zaltador.main.databinding.LayoutAdBannerContainerBinding LayoutAdBannerContainer, int fieldId) {
        // Only a BR._all change sets dirty bit 0x1; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock, so changes arriving during
            // binding set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings as part of this pass.
        executeBindingsOn(layoutAdBannerContainer);
    }
}
