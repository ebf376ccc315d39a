/*
 * Turns a tap on a ConstraintLayout line row into a call to the row's item click listener with the
 * row's position and PlatformLine. A wrapper OnClickListener with source id 1 sends clicks to
 * _internalCallbackOnClick, which reads the fields at click time. The setters store values, set
 * bits 0x1, 0x2 or 0x4 and request a rebind. executeBindings acts only on the full-invalidate bit
 * 0x8, so the row's click listener is installed by the first bind rather than by the setters.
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

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;
import cn.zaltador.main.pojo.PlatformLine;
import cn.zaltador.main.ui.station.StationDetailLineVPItemViewModel;

public class ItemListStationDetailLine2BindingImpl extends ItemListStationDetailLine2Binding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The name sits in slot 2 and the direction in slot 3, but the parent constructor takes
    // direction before name, which is why the constructor passes slot 3 and then slot 2.
    sViewsWithIds.put(R.id.iv_Icon, 1);
    sViewsWithIds.put(R.id.tv_Name, 2);
    sViewsWithIds.put(R.id.tv_Direction, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private final View.OnClickListener mCallback26;

  public ItemListStationDetailLine2BindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 plus the three id-mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemListStationDetailLine2BindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Built before invalidateAll so the first bind has a listener to install; id 1 returns as
    // sourceId.
    mCallback26 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x8 is set; it is the one bit that executeBindings checks.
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
    // Ids 40, 28 and 31 are onItemClickListener, position and platformLine; other ids return
    // false.
    if (40 == variableId) {
      setOnItemClickListener((StationDetailLineVPItemViewModel.OnItemClickListener) variable);
    }
    else if (28 == variableId) {
      setPosition((java.lang.Integer) variable);
    }
    else if (31 == variableId) {
      setPlatformLine((PlatformLine) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnItemClickListener(
      @Nullable StationDetailLineVPItemViewModel.OnItemClickListener OnItemClickListener) {
    mOnItemClickListener = OnItemClickListener;
    synchronized(this) {
      // The bit is set, but the click path reads the field directly, so no view update depends on
      // it.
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
  public void setPlatformLine(@Nullable PlatformLine PlatformLine) {
    this.mPlatformLine = PlatformLine;
    synchronized(this) {
      // For example, this sets 0x4, and 0x4 & 0x8 = 0, so the coming pass leaves the root's
      // listener unchanged.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(31);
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
      // Clearing in the same locked block keeps a setter's bit from being lost during a pass.
      mDirtyFlags = 0;
    }
    StationDetailLineVPItemViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
    java.lang.Integer position = mPosition;
    PlatformLine platformLine = mPlatformLine;
    // True after construction or any invalidateAll; later setter calls alone never reach this
    // line's body.
    if ((dirtyFlags & 0x8L) != 0) {

      this.mboundView0.setOnClickListener(mCallback26);
    }
  }

  /**
   * Runs on each click. The fields are copied into locals so the null check and the call see the
   * same listener even if a setter replaces it at the same time.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // onItemClickListener
    StationDetailLineVPItemViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
    // position
    java.lang.Integer position = mPosition;
    // platformLine
    PlatformLine platformLine = mPlatformLine;
    boolean hasListener = false;



    // With no listener, the tap does nothing; a null position or platformLine is passed on
    // unchanged.
    hasListener = (onItemClickListener) != (null);
    if (hasListener) {

      onItemClickListener.onItemClick(position, platformLine);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onItemClickListener
      flag 1 (0x2L): position
      flag 2 (0x4L): platformLine
      flag 3 (0x8L): android.databinding.multiLayoutVariant
  flag mapping end*/
}
