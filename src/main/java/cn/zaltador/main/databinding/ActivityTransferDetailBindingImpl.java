/*
 * Binds the transfer detail layout to a TransferDetailViewModel, and only the WrapHeightViewPager
 * vp takes data. Its pages come from the view model's item list, item binding and
 * TransferPlanVPAdapter through BindingCollectionAdapters.setAdapter. Setting the view model, a
 * change in the observed item list, or invalidateAll sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings clears the bits and, since every bit hits the same mask 0x7, reapplies
 * all three values together. The item list is the only local observable, re-registered under index
 * 0 on each pass.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivityTransferDetailBindingImpl extends ActivityTransferDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 14 of the bindings array hold views found by id. Slot 0 is the root and slot
        // 1 is vp, which has no entry here because it is reached as the expression-bound view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mv, 2);
        sViewsWithIds.put(R.id.btn_BackToDetail, 3);
        sViewsWithIds.put(R.id.iv_IconAD, 4);
        sViewsWithIds.put(R.id.vg_GetMapDataLoading, 5);
        sViewsWithIds.put(R.id.layout_TransferDetailContainer, 6);
        sViewsWithIds.put(R.id.sv_TransferDetail, 7);
        sViewsWithIds.put(R.id.layout_TransferDetail, 8);
        sViewsWithIds.put(R.id.v_ScreenShortsCover, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.layout_VP, 11);
        sViewsWithIds.put(R.id.pageIndicatorView, 12);
        sViewsWithIds.put(R.id.layout_ScreenShorts, 13);
        sViewsWithIds.put(R.id.iv_ScreenShots, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityTransferDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, vp, and the 13 id'd views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTransferDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable: the item list, under index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.baidu.mapapi.map.MapView) bindings[2]
            , (com.rd.PageIndicatorView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (cn.zaltador.main.common.widget.WrapHeightViewPager) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // vp's lookup tag is cleared along with the root's, because it sits in the
        // expression-bound slot.
        this.vp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 & 0x7 = 0x4, so the next pass calls setAdapter on vp even before a view
                // model is set, passing nulls.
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
        // Only id 1 is handled. Any other id returns false without changing state.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.transfer.TransferDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.transfer.TransferDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 alone is enough, because executeBindings tests every flag with the same mask
            // 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemList((androidx.databinding.ObservableArrayList<cn.zaltador.main.ui.transfer.TransferPlanVPItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemList(androidx.databinding.ObservableArrayList<cn.zaltador.main.ui.transfer.TransferPlanVPItemViewModel> ViewModelItemList, int fieldId) {
        // Any change to the observed list arrives here with fieldId 0. Bit 0x1 then triggers a
        // full re-read in executeBindings.
        if (fieldId == 0) {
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
        // Copy-and-clear under the lock, so changes arriving during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        cn.zaltador.main.ui.transfer.TransferDetailViewModel.TransferPlanVPAdapter viewModelTransferPlanVPAdapter = null;
        androidx.databinding.ObservableArrayList<cn.zaltador.main.ui.transfer.TransferPlanVPItemViewModel> viewModelItemList = null;
        cn.zaltador.main.ui.transfer.TransferDetailViewModel viewModel = mViewModel;

        // Any of the three bits re-reads all three view model values. With a null view model all
        // three stay null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.transferPlanVPAdapter
                    viewModelTransferPlanVPAdapter = viewModel.getTransferPlanVPAdapter();
                    // read viewModel.itemList
                    viewModelItemList = viewModel.getItemList();
                }
                // Re-registers the list under index 0, so a replaced list loses the old listener.
                // A null list clears it.
                updateRegistration(0, viewModelItemList);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passing null PageTitles gives the pager adapter no page titles.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.vp, viewModelItemBinding, viewModelItemList, viewModelTransferPlanVPAdapter, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.itemList
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
