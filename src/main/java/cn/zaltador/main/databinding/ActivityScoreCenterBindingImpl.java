/*
 * Concrete binding for the score-center layout. The static table maps nine view ids to slots 1 to
 * 9 of the bindings array. The constructor passes those slots to the parent's fields and keeps
 * slot 0 as the ConstraintLayout root. One dirty-flag word, guarded by synchronized(this), tracks
 * pending work: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 * executeBindings updates no view, and setViewModel only stores the reference without scheduling a
 * rebind.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivityScoreCenterBindingImpl extends ActivityScoreCenterBinding  {

    /**
     * No included layouts, so mapBindings gets null and resolves only the ids listed below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_Score, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_MyScore, 3);
        sViewsWithIds.put(R.id.tv_Score, 4);
        sViewsWithIds.put(R.id.tv_CheckIn, 5);
        sViewsWithIds.put(R.id.btn_ScoreExchange, 6);
        sViewsWithIds.put(R.id.btn_TaskCenter, 7);
        sViewsWithIds.put(R.id.tv_ScoreDetail, 8);
        sViewsWithIds.put(R.id.tv_ExchangeRecording, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityScoreCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the length of the bindings array: index 0 for the root plus indices 1 to 9 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityScoreCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (cn.zaltador.main.common.widget.CompatTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to root so it can be looked up again from the view.
        setRootTag(root);
        // Queues the first binding pass, which only clears the flag set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, so setting it alone marks everything
                // dirty.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the view-model variable. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (1 == variableId) {
            setViewModel((cn.zaltador.main.ui.mine.account.ScoreCenterActiivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.account.ScoreCenterActiivityViewModel ViewModel) {
        // Only stores the reference. No flag is set and no rebind is requested, which is
        // consistent with executeBindings reading nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so a flag set on another thread during
        // binding is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 before the
     * instance is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
