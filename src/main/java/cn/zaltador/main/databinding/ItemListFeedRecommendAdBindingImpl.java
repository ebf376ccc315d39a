/*
 * Binds an ad row to an ad object. The first entry of the ad's image URL string goes to the image
 * view, its title goes to the text view, and a tap on the root passes the current ad to a
 * listener. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * takes and clears the bits under lock and refreshes the image and title when the ad bit or the
 * full-rebind bit is set. The ad label view is only located and receives no bound value.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListFeedRecommendAdBindingImpl extends ItemListFeedRecommendAdBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ad label has no binding tag, so mapBindings finds it by its view id and stores it in
        // slot 3; the other views are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.zaltador.main.R.id.tv_Ad, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listener for the root view
    private final android.view.View.OnClickListener mCallback24;

    public ItemListFeedRecommendAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 image, 2 title, 3 ad label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListFeedRecommendAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views that were found by tag have their tags cleared; the label found by id is left
        // as it is.
        this.ivImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xa mask used for view updates, so the first bind sets the
                // image and title as well as the root click listener.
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
        // Id 19 routes to the ad setter and id 53 to the listener setter; other ids return false,
        // and a value of the wrong type throws ClassCastException.
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setFeedAd((cn.zaltador.main.pojo.XiGuangFeedAD) variable);
        }
        else if (53 == variableId) {
            setOnADItemClickListener((cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnADItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    public void setFeedAd(@Nullable cn.zaltador.main.pojo.XiGuangFeedAD FeedAd) {
        this.mFeedAd = FeedAd;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setOnADItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnADItemClickListener OnADItemClickListener) {
        this.mOnADItemClickListener = OnADItemClickListener;
        synchronized(this) {
            // Binding never reads the listener; the tap handler reads this field at click time, so
            // bit 0x4 only marks a pending rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by setters during this pass for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedAdTitle = null;
        java.lang.String feedAdImageUrl = null;
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnADItemClickListener onADItemClickListener = mOnADItemClickListener;
        cn.zaltador.main.pojo.XiGuangFeedAD feedAd = mFeedAd;
        java.lang.String[] feedAdImageUrlSplit = null;
        java.lang.String feedAdImageUrlIvImgGetResourcesGetStringR2StringCommaIndex0 = null;

        if ((dirtyFlags & 0xaL) != 0) {



                if (feedAd != null) {
                    // read feedAd.title
                    feedAdTitle = feedAd.getTitle();
                    // read feedAd.imageUrl
                    feedAdImageUrl = feedAd.getImageUrl();
                }
                // The URL is split using the string resource as a regular expression; split never
                // returns null, so the next check fails only when the ad or its URL was null.
                if (feedAdImageUrl != null) {
                    // read feedAd.imageUrl.split(ivImg.getResources().getString(R.string.comma))
                    feedAdImageUrlSplit = feedAdImageUrl.split(ivImg.getResources().getString(cn.zaltador.main.R.string.comma));
                }
                // getFromArray returns null for an index past the end; a URL that holds no
                // separator gives a one-element array, so the whole URL is loaded, while u1 +
                // separator + u2 loads u1.
                if (feedAdImageUrlSplit != null) {
                    // first image of the comma-separated list
                    feedAdImageUrlIvImgGetResourcesGetStringR2StringCommaIndex0 = getFromArray(feedAdImageUrlSplit, 0);
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg, feedAdImageUrlIvImgGetResourcesGetStringR2StringCommaIndex0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedAdTitle);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // onADItemClickListener
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnADItemClickListener onADItemClickListener = mOnADItemClickListener;
        // onADItemClickListener != null
        boolean onADItemClickListenerJavaLangObjectNull = false;
        // feedAd
        cn.zaltador.main.pojo.XiGuangFeedAD feedAd = mFeedAd;



        // sourceId is ignored; with a null listener the tap does nothing, and otherwise the ad as
        // read at tap time, possibly null, is passed on.
        onADItemClickListenerJavaLangObjectNull = (onADItemClickListener) != (null);
        if (onADItemClickListenerJavaLangObjectNull) {




            onADItemClickListener.onADItemClick(feedAd);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    // dirty flag
    // 0x2L: feedAd, 0x4L: onADItemClickListener, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
