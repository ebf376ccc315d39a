/*
 * Binds an ad row to a native ad object. The URL of the first image in its image list goes to the
 * image view, and its description goes to the title view. A tap on the root passes both the tapped
 * view and the current ad to a listener. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings takes and clears the bits under lock, refreshes the image and
 * text on an ad or full-rebind bit, and attaches the click listener only on the full-rebind bit.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListFeedRecommendAdTt1BindingImpl extends ItemListFeedRecommendAdTt1Binding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ad label carries no binding tag, so it is found by its view id and placed in slot 3.
        sViewsWithIds.put(cn.zaltador.main.R.id.tv_Ad, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listener for the root view
    private final android.view.View.OnClickListener mCallback41;

    public ItemListFeedRecommendAdTt1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 image, 2 title, 3 ad label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListFeedRecommendAdTt1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because 0xa includes 0x8, this single bit makes the first bind fill the image
                // and text and attach the root click listener.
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
        // Id 19 routes to the ad setter and id 53 to the listener setter; unknown ids return
        // false, and a value of the wrong type throws ClassCastException.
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

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    public void setFeedAd(@Nullable com.bytedance.sdk.openadsdk.TTNativeAd FeedAd) {
        this.mFeedAd = FeedAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setOnADItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener OnADItemClickListener) {
        this.mOnADItemClickListener = OnADItemClickListener;
        synchronized(this) {
            // The listener is read only when a tap happens, so this bit updates no view and just
            // marks a pending rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared atomically, so bits set by a concurrent setter survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
        java.lang.String feedAdImageListGetFromListFeedAdImageList0ImageUrl = null;
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;
        java.lang.String feedAdDescription = null;
        java.util.List<com.bytedance.sdk.openadsdk.TTImage> feedAdImageList = null;
        com.bytedance.sdk.openadsdk.TTImage feedAdImageListGetFromListFeedAdImageList0 = null;

        // A null ad leaves the image URL and description null, and both views are still bound with
        // those nulls.
        if ((dirtyFlags & 0xaL) != 0) {



                if (feedAd != null) {
                    // read feedAd.imageList
                    feedAdImageList = feedAd.getImageList();
                    // read feedAd.description
                    feedAdDescription = feedAd.getDescription();
                }


                // getFromList returns null when the list is empty, so an ad with no images binds a
                // null URL.
                if (feedAdImageList != null) {
                    // read feedAd.imageList[0]
                    feedAdImageListGetFromListFeedAdImageList0 = getFromList(feedAdImageList, 0);
                }
                // The first list element may itself be null; the URL is read only when both the
                // list entry and the element exist.
                if (feedAdImageListGetFromListFeedAdImageList0 != null) {
                    // read feedAd.imageList[0].imageUrl
                    feedAdImageListGetFromListFeedAdImageList0ImageUrl = feedAdImageListGetFromListFeedAdImageList0.getImageUrl();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg, feedAdImageListGetFromListFeedAdImageList0ImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedAdDescription);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback41);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // feedAd
        com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
        // onADItemClickListener
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;
        // onADItemClickListener != null
        boolean onADItemClickListenerJavaLangObjectNull = false;



        // sourceId is ignored; with a null listener the tap does nothing, and otherwise the tapped
        // view and the ad as read at tap time, possibly null, are passed on.
        onADItemClickListenerJavaLangObjectNull = (onADItemClickListener) != (null);
        if (onADItemClickListenerJavaLangObjectNull) {




            onADItemClickListener.onADItemClick(callbackArg_0, feedAd);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    // dirty flag
    // 0x2L: feedAd, 0x4L: onADItemClickListener, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
