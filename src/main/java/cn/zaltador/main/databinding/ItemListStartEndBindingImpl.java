/*
 * Concrete binding for the start-end list item that finds its three child views by id and binds no
 * expressions to them. setHistory only stores the value: it sets no dirty bit and sends no change
 * notice. executeBindings only takes and clears the dirty bits, so the views keep whatever the
 * layout or outside code gives them.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.widget.ClickImageView;
import cn.zaltador.main.pojo.History;

public class ItemListStartEndBindingImpl extends ItemListStartEndBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map to array slots 1 to 3, and slot 0 is the root; the constructor relies on this order,
    // passing slot 1 as the history icon, slot 3 as the more icon and slot 2 as the content text.
    sViewsWithIds.put(R.id.iv_History, 1);
    sViewsWithIds.put(R.id.tv_Content, 2);
    sViewsWithIds.put(R.id.iv_More, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ItemListStartEndBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus the three id-mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemListStartEndBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ClickImageView) bindings[1]
        , (ClickImageView) bindings[3]
        , (TextView) bindings[2]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the layout-variant bit; no view update depends on it here.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 17 is the binding id of history; other ids return false.
    if (17 == variableId) {
      setHistory((History) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHistory(@Nullable History History) {
    // Assigns the field only, with no dirty bit, notification or rebind, so getHistory returns the
    // new value at once but no view is changed.
    this.mHistory = History;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing the bits makes hasPendingBindings return false after the pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): history
      flag 1 (0x2L): android.databinding.multiLayoutVariant
  flag mapping end*/
}
