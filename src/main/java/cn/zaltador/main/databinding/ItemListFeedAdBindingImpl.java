/*
 * Fills the item_list_feed_ad views from an XiGuangFeedAD and forwards clicks to the supplied
 * listeners. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose inputs changed. The ad's title goes to tvTitle, and the first separator-delimited piece of
 * its image URL goes to ivImg through frescoLoadImage. Two click callbacks are created once in the
 * constructor and attached on the first pass; they read the current fields when clicked and route
 * to _internalCallbackOnClick.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListFeedAdBindingImpl extends ItemListFeedAdBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_Ad has no bound expression, so it is found by its id and stored in slot 5 of the
        // bindings array.
        sViewsWithIds.put(R.id.tv_Ad, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ItemListFeedAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 6 views: 0 the LinearLayout root, 1 the
        // ConstraintLayout card, 2 tvTitle, 3 ivImg, 4 btnOperate, 5 tvAd.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListFeedAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange below returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings read from the layout, now that the views are held in
        // fields.
        this.btnOperate.setTag(null);
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on root, so a later bind(root) for the same view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback21 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        mCallback20 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags and schedules the first executeBindings, which
        // attaches these callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x10 bit is needed for a full refresh: it passes the 0x10 listener
                // check and also the 0x12 image and title check in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit raised by a setter whose value no
            // view displays.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 28, 19, 53 and 5 match the ids each setter passes to notifyPropertyChanged; any
        // other id returns false, and a value of the wrong type fails at its cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setFeedAd((cn.zaltador.main.pojo.XiGuangFeedAD) variable);
        }
        else if (53 == variableId) {
            setOnADItemClickListener((cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnADItemClickListener) variable);
        }
        else if (5 == variableId) {
            setOnOperateClickListener((cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x1, which no branch of executeBindings tests, so no view changes; the operate
     * click reads mPosition when it fires.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside the 0x12 mask, so a new ad, or null, reloads both the image and the title
     * on the next pass.
     */
    public void setFeedAd(@Nullable cn.zaltador.main.pojo.XiGuangFeedAD FeedAd) {
        this.mFeedAd = FeedAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * The new listener is used on the next click even before a rebind runs, because the click
     * callback reads the field when invoked.
     */
    public void setOnADItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnADItemClickListener OnADItemClickListener) {
        this.mOnADItemClickListener = OnADItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setOnOperateClickListener(@Nullable cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener OnOperateClickListener) {
        this.mOnOperateClickListener = OnOperateClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Because the flags are copied and cleared under the lock, a setter running during this
        // pass leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        cn.zaltador.main.pojo.XiGuangFeedAD feedAd = mFeedAd;
        java.lang.String feedAdTitle = null;
        java.lang.String[] arraysGetFeedAdImageUrlSplitIvImgGetResourcesGetStringR9comma = null;
        java.lang.String[] arraysGetFeedAdImageUrlSplit = null;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnADItemClickListener onADItemClickListener = mOnADItemClickListener;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;
        java.lang.String feedAdImageUrl = null;
        java.lang.String arraysGetFeedAdImageUrlSplit0 = null;

        // Values are derived only when the ad bit or the full-refresh bit is set; with a null
        // feedAd every derived value stays null, so the image URL and title below are cleared.
        if ((dirtyFlags & 0x12L) != 0) {



                if (feedAd != null) {
                    // read feedAd.title
                    feedAdTitle = feedAd.getTitle();
                    // read feedAd.imageUrl
                    feedAdImageUrl = feedAd.getImageUrl();
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(feedAdImageUrl != null) {
                    // read feedAd.imageUrl.split(@string/comma)
                    arraysGetFeedAdImageUrlSplitIvImgGetResourcesGetStringR9comma = feedAdImageUrl.split(ivImg.getResources().getString(R.string.comma));
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(arraysGetFeedAdImageUrlSplitIvImgGetResourcesGetStringR9comma != null) {
                    arraysGetFeedAdImageUrlSplit = arraysGetFeedAdImageUrlSplitIvImgGetResourcesGetStringR9comma;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(arraysGetFeedAdImageUrlSplit != null) {
                    // read feedAd.imageUrl.split(@string/comma)[0]
                    arraysGetFeedAdImageUrlSplit0 = getFromArray(arraysGetFeedAdImageUrlSplit, 0);
                }
            }
        }
        // Runs only on the full-refresh bit, so the click listeners are attached after
        // invalidateAll and stay in place across later ad changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnOperate.setOnClickListener(mCallback21);
            this.mboundView1.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Hands frescoLoadImage only the first URL piece, which may be null, and sets the
            // title text on the same pass.
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg, arraysGetFeedAdImageUrlSplit0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedAdTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each sourceId is the id given to a callback in the constructor: 1 for the card and 2 for
        // btnOperate.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // feedAd
                cn.zaltador.main.pojo.XiGuangFeedAD feedAd = mFeedAd;
                // onADItemClickListener != null
                boolean onADItemClickListenerJavaLangObjectNull = false;
                // onADItemClickListener
                cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnADItemClickListener onADItemClickListener = mOnADItemClickListener;



                // The check runs on the local copy, so a listener cleared at any point simply
                // drops the click.
                onADItemClickListenerJavaLangObjectNull = (onADItemClickListener) != (null);
                if (onADItemClickListenerJavaLangObjectNull) {


                    // The card click passes only the ad, possibly null, and not the clicked view.
                    onADItemClickListener.onADItemClick(feedAd);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // feedAd
                cn.zaltador.main.pojo.XiGuangFeedAD feedAd = mFeedAd;
                // onOperateClickListener != null
                boolean onOperateClickListenerJavaLangObjectNull = false;
                // onOperateClickListener
                cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;



                onOperateClickListenerJavaLangObjectNull = (onOperateClickListener) != (null);
                if (onOperateClickListenerJavaLangObjectNull) {




                    // Passes the clicked button along with the current ad and the last set
                    // position, both of which may be null.
                    onOperateClickListener.onOperateClick(callbackArg_0, feedAd, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Position
        flag 1 (0x2L): FeedAd
        flag 2 (0x4L): onADItemClickListener
        flag 3 (0x8L): onOperateClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
