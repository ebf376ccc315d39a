/*
 * Binds the start-end panel layout to a StartEndPanelView, passing its ObservableArrayList of
 * items, its item binding and its adapter into the RecyclerView rv. setViewClass sets bit 0x2 and
 * notifies variable 61. A change in the registered items list sets bit 0x1 through onFieldChange.
 * The rebind pass takes the bits under the lock, re-reads all three values, re-registers the list
 * at observable slot 0 and calls BindingRecyclerViewAdapters.setAdapter.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ViewPanelStartEndBindingImpl extends ViewPanelStartEndBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views with ids are listed, at slots 2 to 4. mapBindings finds the root at
        // slot 0 and rv at slot 1 through their tags, which gives the array length 5.
        sViewsWithIds.put(R.id.layout_StartEnd, 2);
        sViewsWithIds.put(R.id.layout_More, 3);
        sViewsWithIds.put(R.id.tv_StartEnd, 4);
    }
    // views
    @NonNull
    private final cn.galrera.android.project.base.common.view.RoundedFrameLayout mboundView0;

    public ViewPanelStartEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPanelStartEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (cn.zaltador.main.common.widget.ClickTextView) bindings[4]
            );
        this.mboundView0 = (cn.galrera.android.project.base.common.view.RoundedFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x4 alone drops earlier bits, but 0x4 lies inside the 0x7 mask, so
                // the next pass re-reads everything.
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
        if (61 == variableId) {
            setViewClass((cn.zaltador.main.ui.main.StartEndPanelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewClass(@Nullable cn.zaltador.main.ui.main.StartEndPanelView ViewClass) {
        this.mViewClass = ViewClass;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees it. Without the bit,
            // the mask test would skip the new view class.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewClassItems((androidx.databinding.ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewClassItems(androidx.databinding.ObservableArrayList<Object> ViewClassItems, int fieldId) {
        // ObservableArrayList changes arrive here with fieldId 0. Other ids leave the flags
        // untouched and return false.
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
            // Zeroing the flags while still holding the lock means a change made during this pass
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewClassItemBinding = null;
        cn.zaltador.main.ui.main.StartEndPanelView viewClass = mViewClass;
        cn.zaltador.main.ui.main.StartEndPanelView.StartEndAdapter viewClassAdapter = null;
        androidx.databinding.ObservableArrayList<java.lang.Object> viewClassItems = null;

        // For example, after setViewClass the flags are 0x2, and 0x2 & 0x7 = 2, so both blocks
        // run.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewClass != null) {
                    // read viewClass.items
                    viewClassItems = viewClass.getItems();
                    // read viewClass.itemBinding
                    viewClassItemBinding = viewClass.getItemBinding();
                    // read viewClass.adapter
                    viewClassAdapter = viewClass.getAdapter();
                }
                // This runs even when viewClass is null, so any list registered earlier stops
                // reaching onFieldChange.
                updateRegistration(0, viewClassItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Item ids, view holder factory and async differ config are always null here. When
            // viewClass is null, the other three arguments are null as well.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewClassItemBinding), viewClassItems, viewClassAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewClass.items
        flag 1 (0x2L): viewClass
        flag 2 (0x4L): null
    flag mapping end*/
}
