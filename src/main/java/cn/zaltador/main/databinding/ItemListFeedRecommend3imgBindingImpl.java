/*
 * Binds a feed row that has three images, a date and a title to a feed object, and forwards taps
 * on the row to a listener. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object's lock and writes only the
 * views those bits cover. A feed change or the full-rebind bit refreshes the images, date and
 * title. The full-rebind bit alone attaches the root click listener, which reads the current feed
 * and listener at tap time.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListFeedRecommend3imgBindingImpl extends ItemListFeedRecommend3imgBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listener for the root view
    private final android.view.View.OnClickListener mCallback1;

    public ItemListFeedRecommend3imgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the layout's tagged views; with no id map, every
        // bound view needs a binding tag, and the private constructor reads slot 0 as root, 1 as
        // title, 2 to 4 as images and 5 as date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListFeedRecommend3imgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Binding tags are cleared once the views have been found, and setRootTag then ties this
        // binding to the root view.
        this.ivImg1.setTag(null);
        this.ivImg2.setTag(null);
        this.ivImg3.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with just the full-rebind bit and schedules the
        // first bind, which fills the views and attaches the root click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone is enough because view updates test the mask
                // 0xa (0x2 | 0x8), so a full rebind also refreshes every feed-derived view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a listener-only change (0x4) that updates
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unmatched ids return false so the caller knows this layout has no such variable; a value
        // of the wrong type throws ClassCastException at the cast.
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setFeed((cn.zaltador.main.pojo.XiGuangFeed) variable);
        }
        else if (56 == variableId) {
            setOnFeedItemClickListener((cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    public void setFeed(@Nullable cn.zaltador.main.pojo.XiGuangFeed Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 22 is notified before the rebind is scheduled; the views change only when
        // executeBindings runs.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setOnFeedItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener OnFeedItemClickListener) {
        this.mOnFeedItemClickListener = OnFeedItemClickListener;
        synchronized(this) {
            // No view reads the listener while binding; the click handler reads this field when
            // the tap happens, so a new listener works without a rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during this pass sets
        // fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String feedListImagesGetFromListFeedListImages1 = null;
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        long feedPubTime = 0;
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;
        java.lang.String feedNewsTitle = null;
        java.util.List<java.lang.String> feedListImages = null;
        java.lang.String feedListImagesGetFromListFeedListImages0 = null;
        java.lang.String feedListImagesGetFromListFeedListImages2 = null;

        // Mask 0xa means a feed change (0x2) or a full rebind (0x8); with a null feed the locals
        // stay null and 0, and the views are bound with those values rather than skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                if (feed != null) {
                    // read feed.pubTime
                    feedPubTime = feed.getPubTime();
                    // read feed.listImages
                    feedListImages = feed.getListImages();
                    // read feed.newsTitle
                    feedNewsTitle = feed.getNewsTitle();
                }


                // getFromList returns null for an index outside the list; for example, a list [a,
                // b] gives ivImg1 = a, ivImg2 = b and ivImg3 = null.
                if (feedListImages != null) {
                    // read feed.listImages[1]
                    feedListImagesGetFromListFeedListImages1 = getFromList(feedListImages, 1);
                    // read feed.listImages[2]
                    feedListImagesGetFromListFeedListImages2 = getFromList(feedListImages, 2);
                    // read feed.listImages[0]
                    feedListImagesGetFromListFeedListImages0 = getFromList(feedListImages, 0);
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg1, feedListImagesGetFromListFeedListImages0);
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg2, feedListImagesGetFromListFeedListImages1);
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg3, feedListImagesGetFromListFeedListImages2);
            cn.zaltador.main.common.DataBindingUtilsKt.setFeedDetailDate(this.tvDate, feedPubTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedNewsTitle);
        }
        // The click listener is one fixed object, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // feed
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        // onFeedItemClickListener
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;
        // onFeedItemClickListener != null
        boolean onFeedItemClickListenerJavaLangObjectNull = false;



        // sourceId is ignored because the root is the only click source; with a null listener the
        // tap does nothing, and the feed is passed as read at tap time, possibly null.
        onFeedItemClickListenerJavaLangObjectNull = (onFeedItemClickListener) != (null);
        if (onFeedItemClickListenerJavaLangObjectNull) {




            onFeedItemClickListener.onFeedItemClick(feed);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, which matches the zero local
        // field count passed to the superclass.
        return false;
    }

    // dirty flag
    // 0x2L: feed, 0x4L: onFeedItemClickListener, 0x8L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
