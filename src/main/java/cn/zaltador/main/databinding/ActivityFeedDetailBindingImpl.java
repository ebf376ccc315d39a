/*
 * Concrete feed-detail binding that carries its included ad container along with it. The public
 * constructor has mapBindings fill a nine-slot array holding the root, seven id'd views and the
 * include binding. The private constructor hands the typed slots to the base class and registers
 * the include with setContainedBinding. After that, invalidateAll, hasPendingBindings and
 * executeBindings each forward to layoutAdFeedContainer, so the include is invalidated, checked
 * and bound together with this binding; setViewModel only stores the model.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

/**
 * Its variables are only stored: no expression reads them, so a binding pass only clears the
 * dirty flags.
 */
public class ActivityFeedDetailBindingImpl extends ActivityFeedDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included ad container sits under the root (slot 0); its binding goes into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include at root slot 0 puts layout_ad_feed_container's binding in slot 8. That slot
        // must match the cast of bindings[8] and stay below the array size of 9.
        sIncludes.setIncludes(0,
            new String[] {"layout_ad_feed_container"},
            new int[] {8},
            new int[] {R.layout.layout_ad_feed_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutClickMore, 1);
        sViewsWithIds.put(R.id.layoutFeedDetail, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.sv, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_Date, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityFeedDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root in 0, the ids in 1 to 7 and the include in 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, but onFieldChange has no case for it and never reports a
        // change.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (cn.zaltador.main.databinding.LayoutAdFeedContainerBinding) bindings[8]
            );
        // Makes this binding the include's container, so rebind requests from the include are
        // scheduled through this binding.
        setContainedBinding(this.layoutAdFeedContainer);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means a full rebind also refreshes the ad container.
        layoutAdFeedContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own flags
        // are zero.
        if (layoutAdFeedContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.feed.FeedDetailActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel ViewModel) {
        // Only assigns the field; no dirty bit or rebind request follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Binds the include inside this pass, since a contained binding relies on its container to
        // run it.
        executeBindingsOn(layoutAdFeedContainer);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
