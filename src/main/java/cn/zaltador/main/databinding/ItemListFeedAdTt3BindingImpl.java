/*
 * Binds one ad row: it keeps a bit set of changed inputs and, on the library's rebind pass, pushes
 * the ad's description and first three image URLs into the views. Each setter stores its value,
 * sets its bit, notifies observers and requests a rebind. executeBindings reads and clears the
 * bits under the lock, then updates only what depends on them. Taps on the card and on the operate
 * button go through two click callbacks, told apart by their ids 1 and 2. These read the current
 * ad, position and listener when the tap happens, so listener changes need no view update.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zaltador.main.R;

public class ItemListFeedAdTt3BindingImpl extends ItemListFeedAdTt3Binding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_Ad has an id but no bound expression, so it gets its own slot (7) after the bound
        // views, making 8 slots in all.
        sViewsWithIds.put(R.id.tv_Ad, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback28;

    public ItemListFeedAdTt3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array: the root and the views
        // with binding expressions by their tags, and tv_Ad by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListFeedAdTt3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 6 operate button, 3 to 5 the three images, 7 the ad label, 2 the title; 0
        // and 1 are the root and card containers kept below.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // for other use.
        this.btnOperate.setTag(null);
        this.ivImg1.setTag(null);
        this.ivImg2.setTag(null);
        this.ivImg3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle.setTag(null);
        // Links the root view back to this binding so a later bind call on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback27 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 select the card and button branches of _internalCallbackOnClick.
        mCallback28 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        // Forces a first full bind so the click listeners and ad content are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with only the initial-bind bit, which covers both the
                // listener wiring and the ad-driven views in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter since the last pass, means views are
            // stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; unknown ids
        // return false so the caller knows the variable does not belong to this layout.
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setFeedAd((com.bytedance.sdk.openadsdk.TTNativeAd) variable);
        }
        else if (53 == variableId) {
            setOnADItemClickListener((cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTFeedADItemClickListener) variable);
        }
        else if (5 == variableId) {
            setOnOperateClickListener((cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTAdOperateClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, though executeBindings updates no view from position
     * alone; the click handler reads it directly.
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
     * Bit 0x2 is the only setter bit that drives view updates.
     */
    public void setFeedAd(@Nullable com.bytedance.sdk.openadsdk.TTNativeAd feedAd) {
        this.mFeedAd = feedAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setOnADItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTFeedADItemClickListener OnADItemClickListener) {
        this.mOnADItemClickListener = OnADItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    public void setOnOperateClickListener(@Nullable cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTAdOperateClickListener OnOperateClickListener) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter running during this pass sets fresh bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Fields are copied once so the whole pass sees one consistent set of values.
        java.lang.Integer position = mPosition;
        com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTAdOperateClickListener onOperateClickListener = mOnOperateClickListener;

        java.lang.String feedAdDescription = null;
        java.util.List<com.bytedance.sdk.openadsdk.TTImage> feedAdImageList = null;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListGetR1 = null;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListGetR2 = null;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListGetR0 = null;
        java.lang.String feedAdImageListGetR1GetImageUrl = null;
        java.lang.String feedAdImageListGetR2GetImageUrl = null;
        java.lang.String feedAdImageListGetR0GetImageUrl = null;

        // 0x12 is the ad bit (0x2) plus the initial-bind bit (0x10); position and listener changes
        // alone skip all image and title work.
        if ((dirtyFlags & 0x12L) != 0) {



                // With a null ad, the list and description stay null and the views below are set
                // with nulls.
                if (feedAd != null) {
                    // read feedAd.imageList
                    feedAdImageList = feedAd.getImageList();
                    // read feedAd.description
                    feedAdDescription = feedAd.getDescription();
                }


                // getFromList yields null for an index past the end, so an ad with two images
                // leaves the third URL null.
                if (feedAdImageList != null) {
                    // read getFromList(feedAd.imageList, 1)
                    feedAdImageListGetR1 = getFromList(feedAdImageList, 1);
                    // read getFromList(feedAd.imageList, 2)
                    feedAdImageListGetR2 = getFromList(feedAdImageList, 2);
                    // read getFromList(feedAd.imageList, 0)
                    feedAdImageListGetR0 = getFromList(feedAdImageList, 0);
                }


                if (feedAdImageListGetR1 != null) {
                    // read getFromList(feedAd.imageList, 1).imageUrl
                    feedAdImageListGetR1GetImageUrl = feedAdImageListGetR1.getImageUrl();
                }
                if (feedAdImageListGetR2 != null) {
                    // read getFromList(feedAd.imageList, 2).imageUrl
                    feedAdImageListGetR2GetImageUrl = feedAdImageListGetR2.getImageUrl();
                }
                if (feedAdImageListGetR0 != null) {
                    // read getFromList(feedAd.imageList, 0).imageUrl
                    feedAdImageListGetR0GetImageUrl = feedAdImageListGetR0.getImageUrl();
                }
        }
        // Listeners are attached once on the initial bind; later listener swaps need no rewiring
        // because the callbacks look up the current listener on each tap.
        if ((dirtyFlags & 0x10L) != 0) {

            // The button uses callback id 2 and the card container id 1, matching the switch cases
            // below.
            this.btnOperate.setOnClickListener(mCallback28);
            this.mboundView1.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Image slots map in order: list index 0 to ivImg1, 1 to ivImg2, 2 to ivImg3.
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg1, feedAdImageListGetR0GetImageUrl);
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg2, feedAdImageListGetR1GetImageUrl);
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg3, feedAdImageListGetR2GetImageUrl);
            // The title view shows the ad's description, not a separate title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedAdDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 for the card, 2 for the
        // operate button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // feedAd
                com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
                // onADItemClickListener != null
                boolean onADItemClickListenerJavaLangObjectNull = false;
                // onADItemClickListener
                cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;



                // A tap before a listener is set is ignored.
                onADItemClickListenerJavaLangObjectNull = (onADItemClickListener) != (null);
                if (onADItemClickListenerJavaLangObjectNull) {



                    // Passes the tapped view and whatever ad is current at tap time, which may be
                    // null.
                    onADItemClickListener.onADItemClick(callbackArg_0, feedAd);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // feedAd
                com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
                // onOperateClickListener != null
                boolean onOperateClickListenerJavaLangObjectNull = false;
                // onOperateClickListener
                cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTAdOperateClickListener onOperateClickListener = mOnOperateClickListener;



                // A missing operate listener makes the button tap a no-op.
                onOperateClickListenerJavaLangObjectNull = (onOperateClickListener) != (null);
                if (onOperateClickListenerJavaLangObjectNull) {



                    // Position may be null if it was never set; it is passed through unchanged.
                    onOperateClickListener.onTTAdOperateClick(callbackArg_0, feedAd, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): feedAd
        flag 2 (0x4L): onADItemClickListener
        flag 3 (0x8L): onOperateClickListener
        flag 4 (0x10L): initial bind
    flag mapping end*/
}
