/*
 * Implements the station row binding so that tapping the root layout calls the item listener with
 * the current position and station. A single callback, created with source id 1 and this class as
 * its Listener, is attached to the root on the full-refresh pass. Taps come back through
 * _internalCallbackOnClick, which reads all three fields at that moment. The setters still set
 * dirty bits and request rebinds, but executeBindings acts only on the 0x8 bit, so a new value
 * never changes any view. The icon, name and distance views are captured but never written here.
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
import cn.zaltador.main.pojo.NearbyStation;
import cn.zaltador.main.ui.nearby.NearbyViewModel;

import com.google.android.material.internal.ForegroundLinearLayout;

public class ItemListSearchNearbyStationBindingImpl extends ItemListSearchNearbyStationBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the three child ids to their slots in the bindings array, so mapBindings finds them by
    // id; slot 0 is reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_Icon, 1);
    sViewsWithIds.put(R.id.tv_Name, 2);
    sViewsWithIds.put(R.id.tv_Distance, 3);
  }
  // views
  @NonNull
  private final ForegroundLinearLayout mboundView0;
  // listeners
  @NonNull
  private final View.OnClickListener mCallback17;

  public ItemListSearchNearbyStationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 covers the root plus the icon, name and distance views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemListSearchNearbyStationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order follows sViewsWithIds: icon is slot 1, tv_Distance slot 3 and tv_Name slot 2.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ForegroundLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback17 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the only bit that executeBindings tests, so this is what makes the root receive
        // its click callback.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (40 == variableId) {
      setOnItemClickListener((NearbyViewModel.OnItemClickListener) variable);
    }
    else if (28 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (21 == variableId) {
      setNearbyStation((NearbyStation) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnItemClickListener(@Nullable NearbyViewModel.OnItemClickListener OnItemClickListener) {
    // Only sets a bit and notifies; no view is rebound, because the callback looks the listener up
    // when a tap happens.
    this.mOnItemClickListener = OnItemClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }
  @Override
  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  @Override
  public void setNearbyStation(@Nullable NearbyStation NearbyStation) {
    this.mNearbyStation = NearbyStation;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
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
    NearbyViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
    java.lang.Integer position = mPosition;
    NearbyStation nearbyStation = mNearbyStation;

    // Runs only when the 0x8 bit is set, which invalidateAll does, for example once during
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView0.setOnClickListener(mCallback17);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    NearbyViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
    java.lang.Integer position = mPosition;
    NearbyStation nearbyStation = mNearbyStation;

    if ((onItemClickListener != null)) {
      onItemClickListener.onItemClick(position, nearbyStation);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onItemClickListener
      flag 1 (0x2L): position
      flag 2 (0x4L): nearbyStation
      flag 3 (0x8L): null
    flag mapping end*/
}
