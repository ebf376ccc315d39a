/*
 * Binds a station detail screen's layout to a StationDetail2ActivityViewModel, feeding the view
 * model's item lists into a RecyclerView adapter and a ViewPager adapter. The constructor maps the
 * inflated view tree into 20 indexed slots, hands them to the base class, then marks everything
 * dirty. Setters and list-change callbacks OR bits into mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits, rebuilding only the adapters whose
 * masks match. The included ad banner binding gets the same invalidation, lifecycle owner, pending
 * check and execution as this binding.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.station.StationDetail2ActivityViewModel;

public class ActivityStationDetail2BindingImpl extends ActivityStationDetail2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty slots cover every indexed view. The one include sits in the view at index 1 and
        // takes slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"layout_ad_banner_container"},
            new int[] {5},
            new int[] {R.layout.layout_ad_banner_container});
        // Views that have ids but no binding expressions get fixed slots 4 and 6 to 19. Slots 0 to
        // 3 and 5 are left for tagged views and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_NotNetwoek, 4);
        sViewsWithIds.put(R.id.mv, 6);
        sViewsWithIds.put(R.id.fab_BackToDetail, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.vg_StationDetail, 9);
        sViewsWithIds.put(R.id.tv_StationName, 10);
        sViewsWithIds.put(R.id.v_Divider, 11);
        sViewsWithIds.put(R.id.btn_SetStart, 12);
        sViewsWithIds.put(R.id.btn_SetEnd, 13);
        sViewsWithIds.put(R.id.btn_NearbySubway, 14);
        sViewsWithIds.put(R.id.btn_Remind, 15);
        sViewsWithIds.put(R.id.bottomSheet_StationT, 16);
        sViewsWithIds.put(R.id.tv_StationTPage, 17);
        sViewsWithIds.put(R.id.tv_StationTName, 18);
        sViewsWithIds.put(R.id.btn_Correct, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityStationDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 20-element array indexed by the slot numbers
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityStationDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields: the banner binding (0), vpItems (1) and
        // items (2), matching the ids in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (cn.zaltador.main.common.widget.CompatButton) bindings[19]
            , (cn.zaltador.main.common.widget.CompatButton) bindings[14]
            , (cn.zaltador.main.common.widget.CompatButton) bindings[15]
            , (cn.zaltador.main.common.widget.CompatButton) bindings[13]
            , (cn.zaltador.main.common.widget.CompatButton) bindings[12]
            , (android.view.View) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) bindings[5]
            , (com.baidu.mapapi.map.MapView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The tags that let mapBindings find these views are cleared once they are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rv.setTag(null);
        this.vpStationT.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 appears in every mask executeBindings tests (0x1e, 0x1a, 0x1c), so this
                // one bit refreshes both adapters.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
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
        // Work is pending if either this binding or the included banner binding still has flags
        // set.
        if (layoutAdBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id returns false so the caller knows it does
        // not apply here.
        if (1 == variableId) {
            setViewModel((StationDetail2ActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StationDetail2ActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in both 0x1a and 0x1c, so a new view model, including null, rebuilds
            // both adapters.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding's viewModel property are told under the same id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAdBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one passed to updateRegistration. Returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAdBannerContainer((cn.zaltador.main.databinding.LayoutAdBannerContainerBinding) object, fieldId);
            case 1 :
                return onChangeViewModelVpItems((androidx.databinding.ObservableArrayList<cn.zaltador.main.ui.station.StationPlatformVPItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.databinding.ObservableArrayList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAdBannerContainer(cn.zaltador.main.databinding.LayoutAdBannerContainerBinding LayoutAdBannerContainer, int fieldId) {
        // Only a change reported with field id 0 marks the flag. Other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVpItems(androidx.databinding.ObservableArrayList<cn.zaltador.main.ui.station.StationPlatformVPItemViewModel> ViewModelVpItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 (0x2) is only in mask 0x1a, so a vpItems change refreshes just the
                    // ViewPager.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableArrayList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 2 (0x4) is only in mask 0x1c, so an items change refreshes just the
                    // RecyclerView.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock. A change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<cn.zaltador.main.ui.station.StationPlatformVPItemViewModel> viewModelVpItems = null;
        cn.zaltador.main.ui.station.StationDetail2ActivityViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> viewModelItemsBinding = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> viewModelVpItemsBinding = null;
        cn.zaltador.main.ui.station.StationDetail2ActivityViewModel.StationDetailLineAdapter viewModelAdapter = null;
        androidx.databinding.ObservableArrayList<java.lang.Object> viewModelItems = null;

        // Mask 0x1e covers flags 1 to 4. For example, if only items changed, dirty is 0x4: 0x1a &
        // 0x4 is 0, so the ViewPager is skipped, while 0x1c & 0x4 is nonzero, so the RecyclerView
        // is rebound.
        if ((dirtyFlags & 0x1eL) != 0) {


                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.vpItemsBinding
                            viewModelVpItemsBinding = viewModel.getVpItemsBinding();
                            // read viewModel.vpItems
                            viewModelVpItems = viewModel.getVpItems();
                        }
                        // Moves the id 1 list listener to the current vpItems list. When the view
                        // model is null the value is null and no list is observed.
                        updateRegistration(1, viewModelVpItems);
                }


                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemsBinding
                            viewModelItemsBinding = viewModel.getItemsBinding();
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.getAdapter();
                            // read viewModel.items
                            viewModelItems = viewModel.getItems();
                        }
                        // Does the same under id 2 for the items list.
                        updateRegistration(2, viewModelItems);
                }
        }
        // If the view model is null, every local here stays null and the adapter is set with null
        // values.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The RecyclerView gets the view model's own adapter along with the item binding and
            // items. Item ids, view holder factory and differ config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemsBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Null adapter and page titles are passed, so the ViewPager gets only the item binding
            // and list.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.vpStationT, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelVpItemsBinding), viewModelVpItems, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter.PageTitles)null);
        }
        // The included banner binding runs its own pending bindings on every pass, whichever flags
        // were set.
        executeBindingsOn(layoutAdBannerContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAdBannerContainer
        flag 1 (0x2L): viewModel.vpItems
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
