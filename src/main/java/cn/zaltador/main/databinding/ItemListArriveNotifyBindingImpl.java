/*
 * Binds one arrive-notify list row: it finds the row's views, holds the delete-state flag, the
 * ArriveNotify item and the item listener, and on each rebind shows or hides views from them.
 * Setters store the value, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes a copy of those bits, clears them, and updates only the views whose inputs changed. Taps
 * on the choose mark and checked changes on the switch pass through two callback objects back into
 * this class. It forwards them to the listener held at that moment, together with the current
 * ArriveNotify.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ItemListArriveNotifyBindingImpl extends ItemListArriveNotifyBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener, cn.zaltador.main.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expression get fixed slots after the tagged ones:
        // tv_Name goes to index 5 and tv_Distance to index 6 of the seven-slot array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.tv_Name, 5);
        sViewsWithIds.put(R.id.tv_Distance, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback45;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback46;

    public ItemListArriveNotifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 7 slots: index 0 is the root
        // LinearLayout, 1 to 4 are the tagged views, and 5 and 6 are the id-only views registered
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemListArriveNotifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange returning
        // false for every change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The layout set these tags so mapBindings could find the bound views; they are cleared
        // once each view is held in a field.
        this.dividerVertical.setTag(null);
        this.icon.setTag(null);
        this.ivChoose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchArriveNotify.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Each callback forwards to this object with its own source id, 1 for the click and 2 for
        // the check change. The handlers below ignore the id because only one listener of each
        // kind exists.
        mCallback46 = new cn.zaltador.main.generated.callback.OnCheckedChangeListener(this, 2);
        // Starting fully dirty makes the first executeBindings set every visibility and attach
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. The masks 0x11 and 0x14 both include it, and the
                // listener block tests it alone, so every block runs. It replaces any pending bits
                // rather than adding to them, since a full rebind covers them.
                mDirtyFlags = 0x10L;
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
        // Each id is the same value the matching setter passes to notifyPropertyChanged. An
        // unknown id returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (57 == variableId) {
            setIsDeleteState((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (60 == variableId) {
            setArriveNotify((cn.zaltador.main.pojo.ArriveNotify) variable);
        }
        else if (40 == variableId) {
            setOnItemClickListener((cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDeleteState(@Nullable java.lang.Boolean IsDeleteState) {
        this.mIsDeleteState = IsDeleteState;
        synchronized(this) {
            // Bit 0x1 marks the delete state as dirty; executeBindings tests it through mask 0x11.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads it.
        this.mPosition = Position;
    }
    @Override
    public void setArriveNotify(@Nullable cn.zaltador.main.pojo.ArriveNotify ArriveNotify) {
        this.mArriveNotify = ArriveNotify;
        synchronized(this) {
            // Bit 0x4 drives the icon block through mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x8 is set, but no block tests it. The callbacks read mOnItemClickListener when
            // an event fires, so a new listener takes effect without any view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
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
            // The bits are copied and cleared under the lock, so a setter that runs during binding
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mIsDeleteState = this.mIsDeleteState;
        boolean isDeleteStateJavaLangBooleanFalse = false;
        cn.zaltador.main.pojo.ArriveNotify mArriveNotify = this.mArriveNotify;
        cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel.OnItemClickListener mOnItemClickListener = this.mOnItemClickListener;
        boolean arriveNotifyPlaying = false;

        // A null isDeleteState unboxes to false. The local is then negated, so it ends up true
        // when the row is not in delete state. For example, with isDeleteState true the divider
        // and switch become GONE and ivChoose becomes VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {



                // read isDeleteState.booleanValue()
                isDeleteStateJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(mIsDeleteState);
            if((dirtyFlags & 0x11L) != 0) {
                if(isDeleteStateJavaLangBooleanFalse) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read !isDeleteState.booleanValue()
                isDeleteStateJavaLangBooleanFalse = !isDeleteStateJavaLangBooleanFalse;
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // With no ArriveNotify bound, playing stays false and the icon is hidden.
                if (mArriveNotify != null) {
                    // read arriveNotify.playing()
                    arriveNotifyPlaying = mArriveNotify.playing();
                }
            if((dirtyFlags & 0x14L) != 0) {
                if(arriveNotifyPlaying) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The divider and the switch follow the negated flag, so both appear only outside
            // delete state.
            this.dividerVertical.setVisibility(((isDeleteStateJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            // the choose mark is shown only in delete state
            this.ivChoose.setVisibility(((isDeleteStateJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
            this.switchArriveNotify.setVisibility(((isDeleteStateJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The icon is visible only while the bound item reports playing. GONE takes it out of
            // the layout instead of leaving an empty gap.
            this.icon.setVisibility(((arriveNotifyPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Listeners are attached only on a full rebind, either after construction or after
        // invalidateAll, because the callback objects stay the same for the binding's life.
        if ((dirtyFlags & 0x10L) != 0) {

            this.ivChoose.setOnClickListener(mCallback45);
            // Passing null as the attribute-change listener attaches only the checked-change
            // callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchArriveNotify, mCallback46, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // arriveNotify
        cn.zaltador.main.pojo.ArriveNotify mArriveNotify = this.mArriveNotify;
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;
        // onItemClickListener
        cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel.OnItemClickListener mOnItemClickListener = this.mOnItemClickListener;


        // A click with no listener set is dropped. Otherwise the clicked view and the ArriveNotify
        // current at click time are passed on, and that ArriveNotify may be null.
        onItemClickListenerJavaLangObjectNull = (mOnItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {





            mOnItemClickListener.onItemChooseClick(callbackArg_0, mArriveNotify);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // arriveNotify
        cn.zaltador.main.pojo.ArriveNotify mArriveNotify = this.mArriveNotify;
        // onItemClickListener != null
        boolean onItemClickListenerJavaLangObjectNull = false;
        // onItemClickListener
        cn.zaltador.main.ui.mine.ArriveNotifyActivityViewModel.OnItemClickListener mOnItemClickListener = this.mOnItemClickListener;


        onItemClickListenerJavaLangObjectNull = (mOnItemClickListener) != (null);
        if (onItemClickListenerJavaLangObjectNull) {





            // Only the button and the current ArriveNotify are forwarded; the boolean checked
            // state in callbackArg_1 is not passed on.
            mOnItemClickListener.onItemSwitch(callbackArg_0, mArriveNotify);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
