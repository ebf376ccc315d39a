/*
 * Builds the activity_transfer_result binding. It nests the ad-banner layout as an included
 * binding and fills a ViewPager from a TransferPlanViewModel. The dirty flags record three causes:
 * a change reported by the included binding, a new view model, and a full invalidation.
 * setViewModel marks its flag and requests a rebind. executeBindings clears the flags, resets the
 * pager adapter when needed, and always runs the included binding's pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the included binding.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.BR;
import cn.zaltador.main.R;

/**
 * Its variables are only stored: no expression reads them, so a binding pass only clears the
 * dirty flags.
 */
public class ActivityTransferResultBindingImpl extends ActivityTransferResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are twelve slots in total. The include sits directly under the root (slot 0), and
        // its binding goes into slot 3 using the layout_ad_banner_container layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_banner_container"},
            new int[] {3},
            new int[] {R.layout.layout_ad_banner_container});
        // Slots 1, 2 and 4 to 11 belong to views with ids; slot 3 is left for the included
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.cb, 2);
        sViewsWithIds.put(R.id.layout_StartEnd, 4);
        sViewsWithIds.put(R.id.layoutStartEndTop, 5);
        sViewsWithIds.put(R.id.layoutTab, 6);
        sViewsWithIds.put(R.id.loadingLayout, 7);
        sViewsWithIds.put(R.id.lottieView1, 8);
        sViewsWithIds.put(R.id.lottieView2, 9);
        sViewsWithIds.put(R.id.stl, 10);
        sViewsWithIds.put(R.id.vp, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityTransferResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTransferResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed field 0 for the included binding, whose
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.ogaclejapan.smarttablayout.SmartTabLayout) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation flag. The included binding keeps its own flags, so
                // it is invalidated too.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (layoutAdBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.transfer.TransferPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.transfer.TransferPlanViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed. notifyPropertyChanged then tells viewModel
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both observe under one lifecycle.
        layoutAdBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAdBannerContainer((cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAdBannerContainer(cn.zaltador.main.databinding.LayoutAdBannerContainerBinding LayoutAdBannerContainer, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0x1 and returns true to request a rebind.
        // Any other field id is ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.transfer.TransferPlanViewModel viewModel = mViewModel;
        // the plan pages (less time, fewer transfers, less walking) come from the view model
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.vp, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModel.getItemBinding()), viewModel.getItemList(), (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter)null, viewModel.getPageTitles());
        }
        // Runs on every pass, so the included binding flushes whatever it has pending in the same
        // pass.
        executeBindingsOn(layoutAdBannerContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAdBannerContainer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
