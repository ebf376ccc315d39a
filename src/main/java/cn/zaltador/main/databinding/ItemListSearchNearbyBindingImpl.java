/*
 * Implements the nearby-section header binding by recording in the bit mask mDirtyFlags which
 * inputs changed, then writing only the affected views in executeBindings. Each setter stores its
 * value, ORs in its bit under the object lock, fires notifyPropertyChanged with its id and
 * requests a rebind. executeBindings then copies and clears the mask under the same lock. The
 * title bit drives tvTitle's text, the Boolean bit drives tvExpandRange's enabled state and its
 * label, which is picked from two string resources, and the listener bit drives its click handler.
 * invalidateAll sets only the full-refresh bit 0x8, and every mask tested in executeBindings
 * includes that bit.
 */
package cn.zaltador.main.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zaltador.main.R;

public class ItemListSearchNearbyBindingImpl extends ItemListSearchNearbyBinding {

  /**
   * Both tables are null, so mapBindings finds all three views through the binding tags in the
   * layout rather than by id.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ItemListSearchNearbyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 is the size of the bindings array: the root is at 0, tvTitle at 1 and tvExpandRange at
    // 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemListSearchNearbyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The binding tags are cleared once the views are captured; setRootTag then attaches this
    // binding to the root view.
    this.mboundView0.setTag(null);
    this.tvExpandRange.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Without this, the first pass would write no view, because no setter has run yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone reaches every branch: the masks 0x9, 0xa and
        // 0xc all contain it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same monitor that the setters and executeBindings use to change the mask.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Routes a value by binding id, and each id is the one its setter passes to
   * notifyPropertyChanged; for example, 36 goes to setTitle. An unknown id returns false and
   * changes nothing, while a value of the wrong type under a known id throws ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (37 == variableId) {
      setExpanRangeOnClick((android.view.View.OnClickListener) variable);
    }
    else if (36 == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (13 == variableId) {
      setIsCanExpandRange((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExpanRangeOnClick(@Nullable android.view.View.OnClickListener ExpanRangeOnClick) {
    this.mExpanRangeOnClick = ExpanRangeOnClick;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }
  @Override
  public void setIsCanExpandRange(@Nullable java.lang.Boolean IsCanExpandRange) {
    this.mIsCanExpandRange = IsCanExpandRange;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener expanRangeOnClick = mExpanRangeOnClick;
    java.lang.String title = mTitle;
    java.lang.Boolean isCanExpandRange = mIsCanExpandRange;
    java.lang.String tvTitleJavaLangStringTitle = null;
    java.lang.String expandRangeText = null;
    android.content.res.Resources tvExpandRangeResources = null;
    int expandRangeTextId = 0;
    boolean titleEmpty = false;
    boolean canExpandRange = false;

    if ((dirtyFlags & 0xaL) != 0) {
        // if variable title is empty
        titleEmpty = TextUtils.isEmpty(title);
        if ((dirtyFlags & 0xaL) != 0) {
            if (titleEmpty) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

            // read safeUnbox(isCanExpandRange)
            canExpandRange = ViewDataBinding.safeUnbox(isCanExpandRange);
        if ((dirtyFlags & 0xcL) != 0) {
            if (canExpandRange) {
                dirtyFlags |= 0x20L;
            }
            else {
                dirtyFlags |= 0x10L;
            }
        }

        // read isCanExpandRange ? R.string.expandeRange : R.string.expandedRange
        expandRangeTextId = ((canExpandRange) ? (R.string.expandeRange) : (R.string.expandedRange));

        // read tvExpandRange.getResources()
        tvExpandRangeResources = tvExpandRange.getResources();
        // The string is resolved through tvExpandRange's own Resources, so it follows that view's
        // configuration.
        expandRangeText = tvExpandRangeResources.getString(expandRangeTextId);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        // read title.empty() ? "" : title
        tvTitleJavaLangStringTitle = ((titleEmpty) ? (java.lang.String) ("") : (java.lang.String) (title));
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.tvExpandRange.setEnabled(canExpandRange);
        TextViewBindingAdapter.setText(this.tvExpandRange, expandRangeText);
    }
    if ((dirtyFlags & 0x9L) != 0) {

        // A null listener clears any handler that was set earlier.
        this.tvExpandRange.setOnClickListener(expanRangeOnClick);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        TextViewBindingAdapter.setText(this.tvTitle, tvTitleJavaLangStringTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): expanRangeOnClick
      flag 1 (0x2L): title
      flag 2 (0x4L): isCanExpandRange
      flag 3 (0x8L): null
      flag 4 (0x10L): isCanExpandRange is false
      flag 5 (0x20L): isCanExpandRange is true
      flag 6 (0x40L): title is not empty
      flag 7 (0x80L): title is empty
    flag mapping end*/
}
