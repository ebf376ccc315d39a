/*
 * Concrete binding for activity_nearby that maps the layout's views into the parent's fields and
 * keeps the RecyclerView's adapter in step with the NearbyViewModel. A long dirty mask records
 * pending work: 0x1 when the observed items list reports a change, 0x2 when the view model is
 * replaced, 0x4 for a full invalidation. setViewModel and the list callback set bits and request a
 * rebind; executeBindings later takes and clears the mask under the lock, reads the item binding,
 * adapter and items from the view model, moves the list observer to the current list, and passes
 * all three to BindingRecyclerViewAdapters.setAdapter.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ActivityNearbyBindingImpl extends ActivityNearbyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
        // and slot 1 is rv, which have no entry here, and the constructor clears both of their
        // tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_InfoPop, 2);
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.lav_SelectPoint, 4);
        sViewsWithIds.put(R.id.iv_Ad, 5);
        sViewsWithIds.put(R.id.btn_Back, 6);
        sViewsWithIds.put(R.id.btn_Locate, 7);
        sViewsWithIds.put(R.id.iv_IconAD, 8);
        sViewsWithIds.put(R.id.bottomSheet_Location, 9);
        sViewsWithIds.put(R.id.btn_PackUp, 10);
        sViewsWithIds.put(R.id.btn_Refresh, 11);
        sViewsWithIds.put(R.id.bottomSheet_Station, 12);
        sViewsWithIds.put(R.id.iv_Station, 13);
        sViewsWithIds.put(R.id.tv_StationName, 14);
        sViewsWithIds.put(R.id.layoutCar, 15);
        sViewsWithIds.put(R.id.tv_StationDistance, 16);
        sViewsWithIds.put(R.id.tv_StationDetail, 17);
        sViewsWithIds.put(R.id.btn_Close, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.btn_EndPoint, 20);
        sViewsWithIds.put(R.id.btn_Line, 21);
        sViewsWithIds.put(R.id.btn_Collect, 22);
        sViewsWithIds.put(R.id.iv_StationCollect, 23);
        sViewsWithIds.put(R.id.tv_StationCollect, 24);
    }

    public ActivityNearbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size: the root, rv, and slots 2 through 24 listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed value, the items list registered
        // under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[22]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[20]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[21]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[19]
            , (cn.zaltador.main.common.widget.MapAdView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.nex3z.flowlayout.FlowLayout) bindings[15]
            , (android.view.View) bindings[2]
            , (com.baidu.mapapi.map.MapView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        // Tags on the root and rv are cleared once they are mapped, and setRootTag then records
        // this binding on the root so a later bind on that view returns this binding.
        this.RootView.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Schedules the first binding straight away, so rv receives an adapter call even before
        // any view model is set, then with null items, adapter and binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because a full invalidation makes every other bit redundant.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidation, a new view model or a list change, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the view model's variable id; any other id returns false so the caller learns that
        // this layout has no such variable.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.nearby.NearbyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.nearby.NearbyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model bit; notifyPropertyChanged(1) then informs listeners on this
            // binding, and requestRebind queues executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the items list registered in executeBindings; no other id is
        // registered, so everything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // Only fieldId 0 sets the items bit; returning true tells ViewDataBinding to request a
        // rebind, while other field ids are ignored.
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
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a change arriving during the
            // bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.nearby.NearbyViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<Object> viewModelItemBinding = null;
        cn.zaltador.main.ui.nearby.NearbyViewModel.NearbyAdapter viewModelAdapter = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;

        // 0x7 covers all three bits, so any change, even to the list alone, re-reads all three
        // values from the view model; with a null view model they all stay null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemsBinding
                    viewModelItemBinding = viewModel.getItemsBinding();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves observer id 0 to the list just read, or drops it when the list is null, so
                // changes to a replaced list no longer set bit 0x1.
                updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // toItemBinding wraps the view model's item binding; item ids, view holder factory and
            // diff config are always passed as null, so the library's defaults apply.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
