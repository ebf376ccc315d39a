/*
 * Concrete no-network row binding. The constructor maps four views, clears their tags, creates the
 * reload click callback and marks the first pass pending. setNotNetWork and
 * setOnReloadClickListener set bits 0x1 and 0x2 and request a rebind. executeBindings snapshots
 * and clears the bits, attaches the click callback on the first pass (0x4), and copies the message
 * into tvMsg and sets the button's visibility from the reload flag whenever the data or the first
 * pass is pending. A click looks up the listener current at that moment.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.generated.callback.OnClickListener;

public class ItemListNotNetworkBindingImpl extends ItemListNotNetworkBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is located by id. Slots 0 to 2 hold the root, the message and the button,
        // taken from tagged views.
        sViewsWithIds.put(R.id.iv_Img, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback25;

    public ItemListNotNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size, matching slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListNotNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The button and the message are bound views, so their tags are cleared like the root's.
        this.btnReload.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMsg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the first full pass; 0x1 and 0x2 belong to the two variables.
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
        // Dispatches by the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and leaves the state unchanged.
        if (25 == variableId) {
            setNotNetWork((cn.zaltador.main.pojo.NotNetWork) variable);
        }
        else if (16 == variableId) {
            setOnReloadClickListener((cn.zaltador.main.common.interfaces.OnReloadClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotNetWork(@Nullable cn.zaltador.main.pojo.NotNetWork NotNetWork) {
        this.mNotNetWork = NotNetWork;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setOnReloadClickListener(@Nullable cn.zaltador.main.common.interfaces.OnReloadClickListener OnReloadClickListener) {
        this.mOnReloadClickListener = OnReloadClickListener;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new listener only
            // changes what the next click calls.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.zaltador.main.pojo.NotNetWork notNetWork = mNotNetWork;
        cn.zaltador.main.common.interfaces.OnReloadClickListener onReloadClickListener = mOnReloadClickListener;
        int notNetWorkReloadViewVISIBLEViewGONE = 0;
        boolean notNetWorkReloadJavaLangObjectNull = false;
        java.lang.String notNetWorkMsg = null;
        boolean notNetWorkReload1 = false;

        // 0x5 combines the data bit and the first-pass bit, so text and visibility are computed on
        // the first pass even with no data. Example: on the first pass with notNetWork null, msg
        // is null and reload is false, so the button gets GONE and tvMsg gets a null text.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read notNetWork != null
                    notNetWorkReloadJavaLangObjectNull = (notNetWork) != (null);


                    // read notNetWork != null ? notNetWork.msg : null
                    notNetWorkMsg = ((notNetWorkReloadJavaLangObjectNull) ? (notNetWork.getMsg()) : (null));

                    // read notNetWork != null ? notNetWork.reload : false
                    notNetWorkReload1 = ((notNetWorkReloadJavaLangObjectNull) ? (notNetWork.getReload()) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(notNetWorkReload1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read notNetWork != null ? notNetWork.reload : false ? View.VISIBLE : View.GONE
                notNetWorkReloadViewVISIBLEViewGONE = ((notNetWorkReload1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once only; the callback reads the listener at click time, so it need not be
            // reattached when the listener changes.
            this.btnReload.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Visibility and text are written in the same pass, so both reflect the same
            // NotNetWork snapshot.
            this.btnReload.setVisibility(notNetWorkReloadViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMsg, notNetWorkMsg);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onReloadClickListener
        cn.zaltador.main.common.interfaces.OnReloadClickListener onReloadClickListener = mOnReloadClickListener;
        // onReloadClickListener != null
        boolean onReloadClickListenerJavaLangObjectNull = false;



        // A null listener makes the click a no-op.
        onReloadClickListenerJavaLangObjectNull = (onReloadClickListener) != (null);
        if (onReloadClickListenerJavaLangObjectNull) {


            onReloadClickListener.onReloadClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
