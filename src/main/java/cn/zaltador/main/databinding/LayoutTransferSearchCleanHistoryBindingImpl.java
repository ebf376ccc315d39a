/*
 * Binds the clean-history layout by routing clicks on layoutClean through one reusable
 * OnClickListener callback, which forwards them to the current OnCleanHistoryClickListener.
 * setVariable sends two variable ids to the typed setters. setOnCleanClickListener sets bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x4. executeBindings attaches the click
 * callback only when 0x4 is set. The callback reads mOnCleanClickListener on every click, so the
 * listener can change without reattaching anything to the view.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;

public class LayoutTransferSearchCleanHistoryBindingImpl extends LayoutTransferSearchCleanHistoryBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tv_Clean is found by id; the root FrameLayout in slot 0 and layoutClean in slot 1 are
    // found by their binding tags, giving three slots.
    sViewsWithIds.put(R.id.tv_Clean, 2);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback13;

  private long mDirtyFlags = -1;

  public LayoutTransferSearchCleanHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutTransferSearchCleanHistoryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.layoutClean.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback13 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the full-rebind flag and the only bit executeBindings tests.
        mDirtyFlags = 0x4L;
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
    // Id 4 goes to the listener setter, which also notifies property 4, and id 10 goes to the tag
    // setter; any other id leaves variableSet false.
    if (4 == variableId) {
      setOnCleanClickListener((cn.zaltador.main.ui.search.SearchTransferViewModel.OnCleanHistoryClickListener) variable);
    }
    else if (10 == variableId) {
      setTag((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnCleanClickListener(
      @Nullable cn.zaltador.main.ui.search.SearchTransferViewModel.OnCleanHistoryClickListener OnCleanClickListener) {
    this.mOnCleanClickListener = OnCleanClickListener;
    synchronized(this) {
        // Marks the listener as changed; executeBindings tests only 0x4, so this bit alone does
        // not reattach the click callback.
        mDirtyFlags |= 0x1L;
    }
    // Observers of property 4 are told before the rebind is scheduled.
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setTag(@Nullable String Tag) {
    // Stores the value only; no dirty bit is set and no rebind is requested.
    this.mTag = Tag;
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
    cn.zaltador.main.ui.search.SearchTransferViewModel.OnCleanHistoryClickListener onCleanClickListener = mOnCleanClickListener;

    // Example: after invalidateAll the flags are 0x4, so the callback is attached. After a later
    // setOnCleanClickListener alone the flags are 0x1, and 0x1 & 0x4 is 0, so the view keeps the
    // callback it already has, and that callback reads the new listener at click time.
    if ((dirtyFlags & 0x4L) != 0) {

      this.layoutClean.setOnClickListener(mCallback13);
    }
  }

  /**
   * sourceId is not checked because only one callback, with id 1, exists.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    cn.zaltador.main.ui.search.SearchTransferViewModel.OnCleanHistoryClickListener onCleanClickListener = mOnCleanClickListener;
    // onCleanClickListener != null
    boolean onCleanClickListenerJavaLangObjectNull = false;

    // The field is read once into a local, so the null check and the call use the same listener
    // even if another thread replaces it; with a null listener the click does nothing.
    onCleanClickListenerJavaLangObjectNull = (onCleanClickListener) != (null);
    if (onCleanClickListenerJavaLangObjectNull) {

      onCleanClickListener.onCleanHistoryClick();
    }
  }
}
