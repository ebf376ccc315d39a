/*
 * Binds the station detail screen: a LinearLayout root with 28 mapped views, plus an included ad
 * banner layout whose own binding fills slot 12 of a 30-slot array. The class forwards
 * invalidation, lifecycle owner, pending-binding checks and binding passes to that included
 * binding, and treats local field 0 as that binding. When the view model is set or everything is
 * invalidated, executeBindings attaches the RecyclerView and the ViewPager to the view model's
 * items, item bindings and adapters. A null view model leaves both untouched.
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
public class ActivityStationDetailBindingImpl extends ActivityStationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array is sized for all 30 slots. setIncludes(0, ...) places the include directly in
        // the root at slot 0, and its binding goes to slot 12 with the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ad_banner_container"},
            new int[] {12},
            new int[] {R.layout.layout_ad_banner_container});
        // The ids skip 12, which belongs to the include, so the screen's own views take slots 1 to
        // 11 and 13 to 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_NearbySubway, 1);
        sViewsWithIds.put(R.id.btn_Remind, 2);
        sViewsWithIds.put(R.id.btnSetEnd, 3);
        sViewsWithIds.put(R.id.btnSetStart, 4);
        sViewsWithIds.put(R.id.bottomSheetPlatform, 5);
        sViewsWithIds.put(R.id.btn_BackToDetail, 6);
        sViewsWithIds.put(R.id.btnLocate, 7);
        sViewsWithIds.put(R.id.btnSubmiCorrectt, 8);
        sViewsWithIds.put(R.id.container_NotNetwoek, 9);
        sViewsWithIds.put(R.id.distanceTv, 10);
        sViewsWithIds.put(R.id.iv_Ad, 11);
        sViewsWithIds.put(R.id.layoutPlatformEmpty, 13);
        sViewsWithIds.put(R.id.layoutStationDetail, 14);
        sViewsWithIds.put(R.id.lineLayout, 15);
        sViewsWithIds.put(R.id.mv, 16);
        sViewsWithIds.put(R.id.rv, 17);
        sViewsWithIds.put(R.id.sdv_SelfSplashAd, 18);
        sViewsWithIds.put(R.id.subwayContentLayout, 19);
        sViewsWithIds.put(R.id.subwayInfoLayout, 20);
        sViewsWithIds.put(R.id.subwayLocationBtn, 21);
        sViewsWithIds.put(R.id.subwayStationNameTv, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.tvCorrect, 24);
        sViewsWithIds.put(R.id.tvLookWalkRoute, 25);
        sViewsWithIds.put(R.id.tvNum, 26);
        sViewsWithIds.put(R.id.tvPlatformName, 27);
        sViewsWithIds.put(R.id.tvTitle, 28);
        sViewsWithIds.put(R.id.vp, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityStationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityStationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives one observable slot, field 0, which onFieldChange treats as
        // the included binding.
        super(bindingComponent, root, 1
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[1]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[2]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[3]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (cn.zaltador.main.common.widget.MapAdView) bindings[11]
            , (cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.nex3z.flowlayout.FlowLayout) bindings[15]
            , (com.baidu.mapapi.map.MapView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[29]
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
                // 0x4 is the bit invalidateAll sets. It lies inside the 0x6 mask that
                // executeBindings tests, so the adapters are set again on the next pass.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so invalidating only this binding would not
        // mark it.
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
        // Pending work in the include also counts, because executeBindings runs the include's pass
        // as part of this one.
        if (layoutAdBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, cast to the station view model. A value of another type
        // throws ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.station.StationDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.station.StationDetailActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x2, which executeBindings checks with mask 0x6 to reattach the adapters.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding of BR.viewModel before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding gets the same lifecycle owner.
        layoutAdBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the included binding; any other id reports no change.
            case 0 :
                return onChangeLayoutAdBannerContainer((cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAdBannerContainer(cn.zaltador.main.databinding.LayoutAdBannerContainerBinding LayoutAdBannerContainer, int fieldId) {
        // Only a BR._all change marks the binding, by setting bit 0x1. A change to a single
        // property returns false and leaves the flags alone.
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
            // Snapshot and clear under the lock, so a change made during the pass sets fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the view model once keeps both adapter calls on the same instance.
        cn.zaltador.main.ui.station.StationDetailActivityViewModel viewModel = mViewModel;
        // the lines list and the platform pages come from the view model
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // Mask 0x6 covers the view model bit 0x2 and the invalidateAll bit 0x4. After
            // invalidateAll the flags are 0x4, and 0x4 & 0x6 is 0x4, so both adapters are set. If
            // only the include changed, the flags are 0x1, 0x1 & 0x6 is 0, and this block is
            // skipped.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModel.getItemBinding()), viewModel.getItems(), viewModel.getAdapter(), (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
            // The ViewPager gets its item binding, items and adapter from the view model's Vp
            // getters, with no page titles.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.vp, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModel.getItemBindingVp()), viewModel.getItemsVp(), viewModel.getAdapterVp(), (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles)null);
        }
        // This runs whatever the flags above hold, so a change in the included binding is applied
        // even when the adapters are not touched.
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
