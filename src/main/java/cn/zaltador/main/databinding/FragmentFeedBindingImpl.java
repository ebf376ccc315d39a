/*
 * Concrete binding for fragment_feed that locates its RecyclerView by id and exposes it as rv. It
 * registers no observable slots. setViewModel only stores the model for getViewModel.
 * executeBindings takes and clears the dirty bits without writing to any view, so nothing on rv is
 * changed by a binding pass.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.feed.FeedFragmentViewModel;

public class FragmentFeedBindingImpl extends FragmentFeedBinding {

    // region - Internals
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Makes mapBindings put the view with id rv at index 1 of its result, where the private
        // constructor reads it.
        sViewsWithIds.put(R.id.rv, 1);
    }

    // - Variables
    // -- Internal
    private long mDirtyFlags = -1L;
    // -- Internal UIs
    private final android.widget.FrameLayout mboundView0;
    // endregion

    // region - Constructors
    public FragmentFeedBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // Array size 2: index 0 holds the root FrameLayout and index 1 the RecyclerView.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentFeedBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Zero local fields: nothing is ever registered, which is why onFieldChange has no slot to
        // handle and returns false.
        super(_bindingComponent, _root, 0, (RecyclerView) _bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) _bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after clearing the root's own tag.
        setRootTag(_root);
        invalidateAll();
    }
    // endregion

    // region - Overrides
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2L is the only bit set here; hasPendingBindings reports true until the next
                // executeBindings clears it.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean _variableSet = true;
        // Id 1 goes to setViewModel, with a cast that throws for a different type; any other id
        // returns false.
        if (1 == variableId) {
            setViewModel((FeedFragmentViewModel) variable);
        }
        else {
            _variableSet = false;
        }
        return _variableSet;
    }

    @Override
    public void setViewModel(FeedFragmentViewModel _viewModel) {
        // Only the field is written; no dirty bit is set and no rebind is requested.
        this.mViewModel = _viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is what makes hasPendingBindings return false
            // afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }
    // endregion
}
