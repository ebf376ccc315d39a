/*
 * Implements the empty-result row binding. The EmptyResult's message goes to tvMsg and its button
 * text to addLineLayout, and taps on addLineLayout are forwarded to the bound
 * View.OnClickListener. Setting the EmptyResult marks bit 0x1, which falls in the mask 0x5 and
 * leads to a text update. Setting the listener marks 0x2, which no check in executeBindings tests,
 * because the click callback fetches the listener at tap time. The callback itself is attached
 * only on the full-refresh bit 0x4 that invalidateAll sets.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;
import cn.zaltador.main.pojo.EmptyResult;

public class ItemListSearchResultEmptyBindingImpl extends ItemListSearchResultEmptyBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only iv_Img is found by id, at slot 3; the root, tvMsg and addLineLayout are found through
    // binding tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_Img, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  @NonNull
  private final View.OnClickListener mCallback44;

  public ItemListSearchResultEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 covers the root at 0, tvMsg at 1, addLineLayout at 2 and ivImg at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemListSearchResultEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    // ivImg is not cleared here because it was found by id rather than by tag.
    this.addLineLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMsg.setTag(null);
    setRootTag(root);
    // listeners
    mCallback44 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is part of both masks tested in executeBindings, so it alone makes the next pass
        // attach the callback and set both texts.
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
    // Each id matches the one its setter notifies: 18 goes to the listener and 26 to the
    // EmptyResult.
    if (18 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (26 == variableId) {
      setEmptyResult((EmptyResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  @Override
  public void setEmptyResult(@Nullable EmptyResult EmptyResult) {
    this.mEmptyResult = EmptyResult;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(26);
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
    EmptyResult emptyResult = mEmptyResult;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    java.lang.String emptyResultBtnText = null;
    java.lang.String emptyResultMsg = null;

    if ((dirtyFlags & 0x5L) != 0) {

                // With a null EmptyResult both strings stay null, so both TextViews have their
                // text cleared.
                if (emptyResult != null) {
                    // read emptyResult.btnText
                    emptyResultBtnText = emptyResult.getBtnText();
                    // read emptyResult.msg
                    emptyResultMsg = emptyResult.getMsg();
                }
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Attached only on a full refresh, so changing the listener needs no re-attachment.
        this.addLineLayout.setOnClickListener(mCallback44);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.addLineLayout, emptyResultBtnText);
        TextViewBindingAdapter.setText(this.tvMsg, emptyResultMsg);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    android.view.View.OnClickListener onClickListener = mOnClickListener;

    if ((onClickListener != null)) {
      onClickListener.onClick(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): emptyResult
      flag 1 (0x2L): onClickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
