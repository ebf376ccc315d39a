/*
 * Builds the settings binding from an inflated view tree and tracks pending rebinds. The public
 * constructor gathers views into a 12-slot array through sViewsWithIds, and the private one casts
 * those slots into the base-class fields before tagging the root and requesting a first rebind. A
 * single dirty-flag long, read and written under this object's lock, is shared by invalidateAll,
 * hasPendingBindings and executeBindings, the last of which only clears it.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root ConstraintLayout, so these eleven ids take slots 1 to 11
        // in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_CleanCache, 2);
        sViewsWithIds.put(R.id.tv_Cache, 3);
        sViewsWithIds.put(R.id.btn_Feedback, 4);
        sViewsWithIds.put(R.id.btn_Score, 5);
        sViewsWithIds.put(R.id.btn_PrivacyAgreement, 6);
        sViewsWithIds.put(R.id.btn_AboutUs, 7);
        sViewsWithIds.put(R.id.btn_AccountSafe, 8);
        sViewsWithIds.put(R.id.vg_personalList, 9);
        sViewsWithIds.put(R.id.vg_sdkList, 10);
        sViewsWithIds.put(R.id.btn_SignOut, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 covers the root slot plus indices 1 through 11, the highest being btn_SignOut at
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the base constructor's parameter order, so the first argument,
        // btnAboutUs, is bindings[7] because R.id.btn_AboutUs was mapped to 7; tvCache is the only
        // TextView cast, from bindings[3].
        super(bindingComponent, root, 0
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[7]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[8]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[2]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[4]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[6]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[5]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[9]
            , (com.google.android.material.internal.ForegroundLinearLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared first so that setRootTag can attach this binding to it for
        // later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0x2 only; hasPendingBindings tests
                // for any non-zero value, so either counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as the writers keeps this check consistent with a
            // concurrent invalidateAll or executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the viewModel
        if (1 == variableId) {
            // Any id other than 1 falls through to false; a value that is not a
            // SettingActivityViewModel makes this cast throw ClassCastException.
            setViewModel((cn.zaltador.main.ui.mine.setting.SettingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.mine.setting.SettingActivityViewModel ViewModel) {
        // Stores the model only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are tracked, so this always reports that nothing needs rebinding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock ensures a flag set by another
            // thread afterwards is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
