/*
 * Finds the five id-bearing views and the ConstraintLayout root of view_custom_plan, then hands
 * the five to ViewCustomPlanBinding in its parameter order. It has no variables or observable
 * fields, so a binding pass only resets the dirty flag that invalidateAll sets. The flag is read
 * and written under the binding's lock, so hasPendingBindings and executeBindings can run on
 * different threads.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ViewCustomPlanBindingImpl extends ViewCustomPlanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_Start, 1);
    sViewsWithIds.put(R.id.tv_Name, 2);
    sViewsWithIds.put(R.id.tv_Place, 3);
    sViewsWithIds.put(R.id.divider_vertical, 4);
    // Ids take slots 1 to 5 and the root takes slot 0, hence the six slots given to mapBindings.
    sViewsWithIds.put(R.id.iv_End, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1;

  public ViewCustomPlanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewCustomPlanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered for the base constructor: slot 4 (divider_vertical) comes first, then
    // iv_End from 5, iv_Start from 1, tv_Name from 2 and tv_Place from 3.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root is kept in a private field because the base class has no field for it, and its
    // binding tag is cleared after mapping.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so hasPendingBindings stays true until that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            // Any nonzero value counts, including the initial -1 and the 0x1 set by invalidateAll.
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to set, so the arguments are ignored and true is returned.
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags together under the lock means a concurrent invalidateAll
        // is never lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
