/*
 * Concrete binding for the account-management layout that locates its views by id and wires them
 * into the base class, but performs no data binding. Setting the view model only stores it, no
 * observable field is registered, and executeBindings merely clears the dirty flags. The
 * constructor maps the tree into 17 slots and calls invalidateAll, so one rebind is still
 * scheduled, and that rebind only resets the pending state.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.mine.account.AccountManageActivityViewModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.internal.ForegroundLinearLayout;

public class ActivityAccountManageBindingImpl extends ActivityAccountManageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to a slot index; slot 0 is the root, taken by position rather than by
        // id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layout_UserAvatar, 2);
        sViewsWithIds.put(R.id.iv_UserAvatar, 3);
        sViewsWithIds.put(R.id.ic_UserAvatar, 4);
        sViewsWithIds.put(R.id.layout_NickName, 5);
        sViewsWithIds.put(R.id.tv_UserNickName, 6);
        sViewsWithIds.put(R.id.ic_UserNickName, 7);
        sViewsWithIds.put(R.id.layout_Score, 8);
        sViewsWithIds.put(R.id.tv_Score, 9);
        sViewsWithIds.put(R.id.ic_Score, 10);
        sViewsWithIds.put(R.id.layout_HistoricalCorrection, 11);
        sViewsWithIds.put(R.id.ic_HistoricalCorrection, 12);
        sViewsWithIds.put(R.id.layout_ThirdPart, 13);
        sViewsWithIds.put(R.id.ic_ThirdPart, 14);
        sViewsWithIds.put(R.id.layout_SingOut, 15);
        sViewsWithIds.put(R.id.ic_SingOut, 16);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public ActivityAccountManageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0 plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAccountManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: this binding watches no observables, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[16]
            , (ImageView) bindings[14]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (SimpleDraweeView) bindings[3]
            , (ForegroundLinearLayout) bindings[11]
            , (ForegroundLinearLayout) bindings[5]
            , (ForegroundLinearLayout) bindings[8]
            , (ForegroundLinearLayout) bindings[15]
            , (ForegroundLinearLayout) bindings[13]
            , (ForegroundLinearLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag removes its layout marker; setRootTag then links the root view
        // back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag here and stands for a full invalidate.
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
          // Id 1 is the viewModel variable; any other id returns false.
          if (1 == variableId) {
            setViewModel((AccountManageActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountManageActivityViewModel ViewModel) {
        // Only stores the reference: it sets no dirty flag, requests no rebind and notifies no
        // property observers, since no view reads from the view model.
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
            // Clearing the flags makes hasPendingBindings return false after the first pass;
            // nothing else is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
