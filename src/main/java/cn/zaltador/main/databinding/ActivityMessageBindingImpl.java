/*
 * Binds the message list screen to a MessageActivityViewModel. The model supplies the list items,
 * item layout binding and adapter for the RecyclerView, plus the commands run on pull-to-refresh
 * and on load-more. setViewModel raises flag 0x2, a change to the observed items list raises 0x1,
 * and invalidateAll sets 0x4. executeBindings clears the flags, reads the model's getters,
 * re-registers the items observer and re-applies the adapter, but resets the commands only when
 * the model changes or on a full invalidate.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivityMessageBindingImpl extends ActivityMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the empty-network placeholder and the toolbar are found by id; slots 1 and 2, the
        // refresh layout and the list, are found through their tags.
        sViewsWithIds.put(R.id.container_NotNetwoek, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used for the items list at registration index 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The list and refresh layout keep no tag once mapBindings has found them.
        this.rv.setTag(null);
        this.srl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x7 and 0x6, so a full invalidate sets the adapter and
                // both commands.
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
        // Id 1 is the view model; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.message.MessageActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.zaltador.main.ui.message.MessageActivityViewModel ViewModel) {
        // Stored before raising flag 0x2 so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the items list registered in executeBindings; no other slot exists.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        // fieldId 0 is the whole-object notification; it marks only the items flag, so the
        // commands are not re-read.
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
            // Snapshotting and zeroing under the lock keeps changes that arrive mid-pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.ui.message.MessageActivityViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<java.lang.Object> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<java.lang.Object> viewModelItems = null;
        cn.zaltador.main.ui.message.MessageActivityViewModel.MessageAdapter viewModelAdapter = null;
        cn.galrera.android.project.base.mvvm.command.ReplyCommand<java.lang.Integer> viewModelOnLoadMoreCmd = null;
        cn.galrera.android.project.base.mvvm.command.ReplyCommand<java.lang.Void> viewModelOnRefreshCmd = null;

        // 0x7 is any flag: an items change, a new model, or a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {






                // With no model, adapter, item binding and items all stay null and the list is
                // given a null list.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.getItemBinding();
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Moves the observer to the current items list so later list changes reach
                // onChangeViewModelItems; a null list just drops the observer.
                updateRegistration(0, viewModelItems);


                // 0x6 excludes the items flag, so a list change alone does not re-read the
                // commands.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onLoadMoreCmd
                            viewModelOnLoadMoreCmd = viewModel.getOnLoadMoreCmd();
                            // read viewModel.onRefreshCmd
                            viewModelOnRefreshCmd = viewModel.getOnRefreshCmd();
                        }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Commands are attached to the list and the refresh layout in the same step, so both
            // follow the same model.
            cn.galrera.android.project.base.mvvm.binding.adapter.RecyclerViewBindingAdapter.onLoadMoreCommand(this.rv, viewModelOnLoadMoreCmd);
            cn.galrera.android.project.base.mvvm.binding.adapter.SwipeRefreshLayoutBindingAdapter.onRefreshCommand(this.srl, viewModelOnRefreshCmd);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Re-applied on any flag, including a plain items change, with the model's adapter and
            // item binding; item ids, view holder factory and differ config are all left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rv, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
