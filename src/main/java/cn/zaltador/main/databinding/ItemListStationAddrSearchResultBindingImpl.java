/*
 * Turns a tap on a ForegroundLinearLayout search-result row into a call to the row's item click
 * listener. Clicks go through an OnClickListener wrapper built with source id 1 into
 * _internalCallbackOnClick, which reads the current listener, position and result and passes the
 * last two on. The setters store values, set bits 0x1, 0x2 or 0x4 and request a rebind.
 * executeBindings acts only on the full-invalidate bit 0x8, so the root's click listener is
 * installed on the first bind and later values are read at click time.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;
import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.mine.CommonAddressActivityViewModel;

import com.google.android.material.internal.ForegroundLinearLayout;

public class ItemListStationAddrSearchResultBindingImpl extends ItemListStationAddrSearchResultBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the icon and slot 2 the name, matching the constructor's casts; slot 0 is the
    // root.
    sViewsWithIds.put(R.id.iv_Icon, 1);
    sViewsWithIds.put(R.id.tv_Name, 2);
  }

  @NonNull
  private final ForegroundLinearLayout mboundView0;

  /**
   * One wrapper per binding; it calls back into this object on each click.
   */
  private final View.OnClickListener mCallback34;

  public ItemListStationAddrSearchResultBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemListStationAddrSearchResultBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
    );
    this.mboundView0 = (ForegroundLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The wrapper is built before invalidateAll, so it exists when the first bind installs it; id
    // 1 comes back as sourceId.
    mCallback34 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the only bit that makes executeBindings set the click listener.
      mDirtyFlags = 0x8L;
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
    // Ids 40, 28 and 30 are onItemClickListener, position and searchResult; any other id returns
    // false.
    if (40 == variableId) {
      setOnItemClickListener((CommonAddressActivityViewModel.OnItemClickListener) variable);
    }
    else if (28 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (30 == variableId) {
      setSearchResult((SearchResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnItemClickListener(
      @Nullable CommonAddressActivityViewModel.OnItemClickListener OnItemClickListener) {
    mOnItemClickListener = OnItemClickListener;
    synchronized(this) {
      // Marks the listener dirty; executeBindings still does not rebind the view for it, since
      // clicks read the field directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setSearchResult(@Nullable SearchResult SearchResult) {
    this.mSearchResult = SearchResult;
    synchronized(this) {
      // For example, this sets 0x4, and 0x4 & 0x8 = 0, so the next pass leaves the click listener
      // as it was.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(30);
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
      // Clearing under the lock keeps a setter running at the same time from losing its bit.
      mDirtyFlags = 0;
    }
    CommonAddressActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
    java.lang.Integer position = mPosition;
    SearchResult searchResult = mSearchResult;
    // Only a full invalidate sets 0x8, so the root gets the click listener once after construction
    // or after any later invalidateAll.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView0.setOnClickListener(mCallback34);
    }
  }

  /**
   * Runs on each click: the fields are copied into locals first, so the null check and the call
   * use the same listener even if a setter changes it at the same time.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // onItemClickListener
    CommonAddressActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
    // position
    java.lang.Integer position = mPosition;
    // searchResult
    SearchResult searchResult = mSearchResult;
    boolean hasListener = false;



    // With no listener set, the click is ignored; position and searchResult are passed as they
    // are, even when null.
    hasListener = (onItemClickListener) != (null);
    if (hasListener) {

      onItemClickListener.onItemClick(position, searchResult);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onItemClickListener
      flag 1 (0x2L): position
      flag 2 (0x4L): searchResult
      flag 3 (0x8L): android.databinding.multiLayoutVariant
  flag mapping end*/
}
