/*
 * Fills the item_list_feed_ad_tt_1 views from a TTNativeAd and passes clicks on to the supplied
 * listeners. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only what depends on
 * them. The ad's description goes to tvTitle, and the image URL of the first entry in its image
 * list goes to ivImg through frescoLoadImage. Two click callbacks, made once in the constructor
 * and attached on the first pass, read the current fields at click time through
 * _internalCallbackOnClick.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;

public class ItemListFeedAdTt1BindingImpl extends ItemListFeedAdTt1Binding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_Ad carries no bound expression, so it is located by id and stored in slot 5.
        sViewsWithIds.put(R.id.tv_Ad, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ItemListFeedAdTt1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots: 0 the LinearLayout root, 1 the ConstraintLayout card, 2
        // tvTitle, 3 ivImg, 4 btnOperate, 5 tvAd.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListFeedAdTt1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings read from the layout, now that each view is held in a field.
        this.btnOperate.setTag(null);
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTitle.setTag(null);
        // Records this binding on root, so bind(root) on the same view returns this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        mCallback4 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single 0x10 bit is a full refresh: executeBindings treats it as set for both
                // the listener check and the 0x12 image and description check.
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
        // Each id matches the value the corresponding setter sends to notifyPropertyChanged;
        // unknown ids return false, and a value of the wrong type fails at its cast.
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
     * Bit 0x1 is not tested in executeBindings, so the requested rebind changes no view; the
     * operate click reads mPosition directly.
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
     * Bit 0x2 lies in the 0x12 mask, so replacing the ad, even with null, refreshes both the image
     * and the description.
     */
    public void setFeedAd(@Nullable com.bytedance.sdk.openadsdk.TTNativeAd FeedAd) {
        this.mFeedAd = FeedAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * The listener is read on each click, so a change applies at once without waiting for a
     * rebind.
     */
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
        // Taking and zeroing the flags under the lock keeps any bit set by a setter during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedAdDescription = null;
        java.util.List<com.bytedance.sdk.openadsdk.TTImage> tTNativeAdImageList = null;
        com.bytedance.sdk.openadsdk.TTImage tTImage = null;
        com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
        java.lang.Integer position = mPosition;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTAdOperateClickListener onOperateClickListener = mOnOperateClickListener;
        java.lang.String tTImageImageUrl = null;

        // Derived only on the ad or full-refresh bit; a null ad leaves the list, image, URL and
        // description null, which clears both views below.
        if ((dirtyFlags & 0x12L) != 0) {



                if (feedAd != null) {
                    // read feedAd.imageList
                    tTNativeAdImageList = feedAd.getImageList();
                    // read feedAd.description
                    feedAdDescription = feedAd.getDescription();
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(tTNativeAdImageList != null) {
                    // read feedAd.imageList[0]
                    tTImage = getFromList(tTNativeAdImageList, 0);
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(tTImage != null) {
                    // read feedAd.imageList[0].imageUrl
                    tTImageImageUrl = tTImage.getImageUrl();
                }
            }
        }
        // Checked only on the full-refresh bit, so the listeners are set once after invalidateAll
        // and not reset when the ad changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnOperate.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg, tTImageImageUrl);
            // The description, not a title, is what fills tvTitle here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedAdDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the id set in the constructor: 1 for the card and 2 for btnOperate.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // feedAd
                com.bytedance.sdk.openadsdk.TTNativeAd feedAd = mFeedAd;
                // onADItemClickListener != null
                boolean onADItemClickListenerJavaLangObjectNull = false;
                // onADItemClickListener
                cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnTTFeedADItemClickListener onADItemClickListener = mOnADItemClickListener;



                // The check uses the local copy, so a listener cleared between clicks makes the
                // click do nothing.
                onADItemClickListenerJavaLangObjectNull = (onADItemClickListener) != (null);
                if (onADItemClickListenerJavaLangObjectNull) {


                    // Unlike the card click in the XiGuangFeedAD layout, this one also passes the
                    // clicked view along with the ad.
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



                onOperateClickListenerJavaLangObjectNull = (onOperateClickListener) != (null);
                if (onOperateClickListenerJavaLangObjectNull) {




                    // Passes the button view, the current ad and the last set position; the ad and
                    // position may be null.
                    onOperateClickListener.onTTAdOperateClick(callbackArg_0, feedAd, position);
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
