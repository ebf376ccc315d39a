/*
 * Builds the select-point binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor collects the views into an array indexed through sViewsWithIds,
 * and the private one casts each slot into the matching base-class field. Dirty flags guarded by
 * this object's lock drive invalidateAll, hasPendingBindings and executeBindings; executeBindings
 * only reads and clears them, since no view is updated from the model here.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ActivitySelectPointBindingImpl extends ActivitySelectPointBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, so the nine ids fill slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.btn_Confirm, 3);
        sViewsWithIds.put(R.id.mv, 4);
        sViewsWithIds.put(R.id.lav_SelectPoint, 5);
        sViewsWithIds.put(R.id.btn_Locate, 6);
        sViewsWithIds.put(R.id.view_bottom, 7);
        sViewsWithIds.put(R.id.mTvContent, 8);
        sViewsWithIds.put(R.id.tv_LocationAddr, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySelectPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is one root slot plus the nine mapped ids; for example R.id.mv lands in
        // bindings[4] and is later cast to MapView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySelectPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so btnConfirm
        // comes from bindings[3]; a local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (cn.zaltador.main.common.widget.shape.ShapeTextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.baidu.mapapi.map.MapView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's own tag and then calling setRootTag leaves the root tagged with this
        // binding, so the view can later be mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first rebind as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, replacing the all-ones start value; any non-zero value makes
                // hasPendingBindings report true until executeBindings clears it.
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
        // variable id 1 is the viewModel
        if (1 == variableId) {
            // A value of another type makes this cast throw ClassCastException; any id other than
            // 1 returns false so callers know this layout has no such variable.
            setViewModel((cn.zaltador.main.ui.search.SelectPointViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.zaltador.main.ui.search.SelectPointViewModel ViewModel) {
        // Only stores the model; it neither sets a dirty flag nor requests a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With a local field count of 0 there is no field to observe, so every call reports that
        // no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a concurrent invalidateAll either lands
            // before the copy or leaves a fresh non-zero value for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
