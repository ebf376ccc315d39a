/*
 * Finds the four id-bearing views and the LinearLayout root of view_custom_plan_home and passes
 * the four to ViewCustomPlanHomeBinding. No variables are declared, so binding passes do no view
 * work; the class only keeps the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings. Each access to the flag is locked on this binding.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ViewCustomPlanHomeBindingImpl extends ViewCustomPlanHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_Start, 1);
    sViewsWithIds.put(R.id.tv_Name, 2);
    sViewsWithIds.put(R.id.tv_address, 3);
    // Four ids fill slots 1 to 4 and the root takes slot 0, so mapBindings is asked for five
    // slots.
    sViewsWithIds.put(R.id.iv_End, 4);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public ViewCustomPlanHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ViewCustomPlanHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Example of the reorder: ivEnd gets slot 4, ivStart slot 1, tvAddress slot 3 and tvName slot
    // 2, which matches the parameter order of the base constructor.
    super(bindingComponent, root, 0
        , (cn.zaltador.main.common.widget.ClickImageView) bindings[4]
        , (cn.zaltador.main.common.widget.ClickImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root is held privately, and its binding tag is cleared now that mapping has found it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single flag bit and schedules a pass for the next frame.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag is read under the same lock that executeBindings uses to clear it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and true is returned.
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
        // Clears the pending state in one locked step; there are no views to update afterwards.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
