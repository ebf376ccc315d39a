/*
 * Fills the three-image ad item from a TTNativeAd: up to three image URLs go to the image slots,
 * the ad description goes to the title view, and a tap on the root layout is forwarded to the
 * listener together with the ad. Setters store a value, set a bit in mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits under the object lock and updates
 * only the views whose inputs changed. Click handling reads the ad and listener fields at tap
 * time, so changing the listener needs no view update.
 */
package cn.zaltador.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.common.ext.DataBindingAdapterKt;

public class ItemListFeedRecommendAdTt3BindingImpl extends ItemListFeedRecommendAdTt3Binding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the ad label is looked up by id and it gets array slot 5, while mapBindings locates
        // the other views through their binding tags.
        sViewsWithIds.put(R.id.tv_Ad, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemListFeedRecommendAdTt3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, title at 1, images at 2 to 4 and ad label at 5, matching the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListFeedRecommendAdTt3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.ivImg1.setTag(null);
        this.ivImg2.setTag(null);
        this.ivImg3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with just bit 0x8, which is nonzero against both
        // masks in executeBindings (0x8 & 0xa and 0x8 & 0x8), so the first pass loads the ad views
        // and attaches the root click listener.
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
        // These ids are the same numbers the setters pass to notifyPropertyChanged, and an
        // unmatched id returns false so the caller can tell the variable is not part of this
        // layout.
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setFeedAd((com.bytedance.sdk.openadsdk.TTNativeAd) variable);
        }
        else if (53 == variableId) {
            setOnADItemClickListener((cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    @Override
    public void setFeedAd(@Nullable com.bytedance.sdk.openadsdk.TTNativeAd FeedAd) {
        this.mFeedAd = FeedAd;
        synchronized(this) {
            // Bit 0x2 is part of mask 0xa, so a new ad reloads all three images and the title on
            // the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setOnADItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener OnADItemClickListener) {
        this.mOnADItemClickListener = OnADItemClickListener;
        synchronized(this) {
            // Bit 0x4 is outside both masks tested in executeBindings, so this rebind changes no
            // view, and the click callback picks up the new listener from the field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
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
            // Snapshot and reset inside the lock, so a setter running concurrently sets its bit
            // for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.bytedance.sdk.openadsdk.TTImage> feedAdImageList = null;
        com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
        java.lang.String feedAdDescription = null;
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListVal1 = null;
        java.lang.String feedAdImageListVal2ImageUrl = null;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListVal2 = null;
        java.lang.String feedAdImageListVal0ImageUrl = null;
        java.lang.String feedAdImageListVal1ImageUrl = null;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListVal0 = null;

        // Example: after setFeedAd on a bound item the flags are 0x2. 0x2 & 0xa is nonzero, so the
        // ad is re-read, while 0x2 & 0x8 is zero, so the click listener is not reattached.
        if ((dirtyFlags & 0xaL) != 0) {



                // A null ad leaves the list and the description null. getFromList returns null for
                // a null list or for an index past its end, so an ad with one image yields a URL
                // only for the first slot and null for the other two.
                if (feedAd != null) {
                    // read feedAd.imageList
                    feedAdImageList = feedAd.getImageList();
                    // read feedAd.description
                    feedAdDescription = feedAd.getDescription();
                }


                // read feedAd.imageList[1]
                feedAdImageListVal1 = getFromList(feedAdImageList, 1);
                // read feedAd.imageList[2]
                feedAdImageListVal2 = getFromList(feedAdImageList, 2);
                // read feedAd.imageList[0]
                feedAdImageListVal0 = getFromList(feedAdImageList, 0);


                if (feedAdImageListVal1 != null) {
                    // read feedAd.imageList['1'].imageUrl
                    feedAdImageListVal1ImageUrl = feedAdImageListVal1.getImageUrl();
                }
                if (feedAdImageListVal2 != null) {
                    // read feedAd.imageList['2'].imageUrl
                    feedAdImageListVal2ImageUrl = feedAdImageListVal2.getImageUrl();
                }

                if (feedAdImageListVal0 != null) {
                    // read feedAd.imageList['0'].imageUrl
                    feedAdImageListVal0ImageUrl = feedAdImageListVal0.getImageUrl();
                }
        }

        // Each slot receives its URL even when it is null, so slots without an image get null
        // rather than being skipped.
        if ((dirtyFlags & 0xaL) != 0) {

            DataBindingAdapterKt.frescoLoadImage(this.ivImg1, feedAdImageListVal0ImageUrl);
            DataBindingAdapterKt.frescoLoadImage(this.ivImg2, feedAdImageListVal1ImageUrl);
            DataBindingAdapterKt.frescoLoadImage(this.ivImg3, feedAdImageListVal2ImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedAdDescription);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This is attached once per full invalidation, and the same listener object serves
            // every ad because it reads the fields at click time.
            this.mboundView0.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // feedAd
        com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
        // onADItemClickListener != null
        boolean onADItemClickListenerJavaLangObjectNull = false;
        // onADItemClickListener
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;



        // The ad is passed even when it is null, and only a missing listener suppresses the call.
        onADItemClickListenerJavaLangObjectNull = (onADItemClickListener) != (null);
        if (onADItemClickListenerJavaLangObjectNull) {




            onADItemClickListener.onADItemClick(callbackArg_0, feedAd);
        }
    }
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): feedAd
        flag 2 (0x4L): onADItemClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
