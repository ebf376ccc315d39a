/*
 * Implements the message row binding: three setters record values and raise dirty bits, and
 * executeBindings turns those bits into view updates on the next pass. Only the message affects
 * what is drawn, through its read state, which picks the text colors of the title, date and
 * content. A single row-click callback is installed once. When it fires, it reads the current
 * listener, message and position, so changing the position or listener needs no view update.
 * mDirtyFlags is shared between the setters and the pass and is always accessed under the object's
 * lock.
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
import cn.zaltador.main.generated.callback.OnClickListener;
import cn.zaltador.main.pojo.Message;
import cn.zaltador.main.ui.message.MessageActivityViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public class ItemListMessageBindingImpl extends ItemListMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image is looked up by id, into slot 4. The constructor takes the title, content
        // and date from slots 1, 2 and 3, and slot 0 is the root.
        sViewsWithIds.put(R.id.iv_Message, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Built with this binding as its Listener and with source id 1; kept in a field so that each
     * full pass sets the same instance.
     */
    private final View.OnClickListener mCallback31;
    /**
     * Bits: 0x1 position, 0x2 message, 0x4 click listener, 0x8 full rebind; the initial -1 marks
     * everything dirty until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemListMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemListMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        mCallback31 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Each id matches the one its setter passes to notifyPropertyChanged. Unknown ids set
        // nothing and return false.
        if (28 == variableId) {
            setPosition((Integer) variable);
        }
        else if (52 == variableId) {
            setMessage((Message) variable);
        }
        else if (40 == variableId) {
            setOnItemClickListener((MessageActivityViewModel.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Setting the position bit causes no view change in executeBindings, because the
            // position is only read when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setMessage(@Nullable Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setOnItemClickListener(@Nullable MessageActivityViewModel.OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int position = mPosition;
        Message message = mMessage;
        MessageActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxMessageMRead = false;
        int tvTitleAndroidColorRed = 0;
        int tvDateAndroidColorRed = 0;
        int tvContentAndroidColorRed = 0;

        // 0xa is the message bit 0x2 plus the full-rebind bit 0x8. Colors are therefore recomputed
        // only when the message changes or everything is invalidated; a position or listener
        // change skips this block.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null message, or a null read value passed through safeUnbox, counts as unread.
                if (message != null) {
                    // read message.read
                    androidxDatabindingViewDataBindingSafeUnboxMessageMRead = ViewDataBinding.safeUnbox(message.getRead());
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMessageMRead) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                }
            }


                // read messages are shown dimmed
                tvTitleAndroidColorRed = ((androidxDatabindingViewDataBindingSafeUnboxMessageMRead) ? (getColorFromResource(tvTitle, R.color.text_third)) : (getColorFromResource(tvTitle, R.color.text)));
                // For a read message, all three views get text_third. For an unread one, the title
                // gets text, and the date and content get text_second.
                tvDateAndroidColorRed = ((androidxDatabindingViewDataBindingSafeUnboxMessageMRead) ? (getColorFromResource(tvDate, R.color.text_third)) : (getColorFromResource(tvDate, R.color.text_second)));
                tvContentAndroidColorRed = ((androidxDatabindingViewDataBindingSafeUnboxMessageMRead) ? (getColorFromResource(tvContent, R.color.text_third)) : (getColorFromResource(tvContent, R.color.text_second)));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The callback instance never changes, so it is installed only on the full pass that
            // follows construction or invalidateAll.
            this.mboundView0.setOnClickListener(mCallback31);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.tvContent.setTextColor(tvContentAndroidColorRed);
            this.tvDate.setTextColor(tvDateAndroidColorRed);
            this.tvTitle.setTextColor(tvTitleAndroidColorRed);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Values are read at click time, so a click after setPosition or setOnItemClickListener
        // already sees the new values, even if no rebind has run.
        MessageActivityViewModel.OnItemClickListener onItemClickListener = mOnItemClickListener;
        int position = mPosition;
        Message message = mMessage;
        boolean onItemClickListenerJavaLangObjectNull = false;



        onItemClickListenerJavaLangObjectNull = (onItemClickListener) != (null);
        // With no listener, the click is ignored.
        if (onItemClickListenerJavaLangObjectNull) {




            onItemClickListener.onItemClick(message, position);
        }
    }

}
