/*
 * Binds one single-image recommendation row: a bit mask tracks changed inputs, and each rebind
 * pass copies the feed's first image URL, title and publish time into the views. setFeed and
 * setOnFeedItemClickListener set their bits, notify observers and request a rebind. setPosition
 * only stores its value. executeBindings takes and clears the mask under the lock, then refreshes
 * the content or attaches the root click listener depending on the bits. A root tap goes through
 * one callback that reads the current listener and feed at tap time.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemListFeedRecommend1imgBindingImpl extends ItemListFeedRecommend1imgBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is identified by id alone; every referenced view has a binding expression, so
        // all four slots come from tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback14;

    public ItemListFeedRecommend1imgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, image, title and date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemListFeedRecommend1imgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image, 3 the date text and 2 the title, the order mapBindings assigned by
        // tag.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find each view, leaving the views' tags free for
        // other use.
        this.ivImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which attaches the root click listener and fills the
        // content.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the initial-bind bit; it alone triggers both the content block (mask 0xa)
                // and the listener block.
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
        // Ids match the ones the setters notify; an unrecognised id reports false.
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

    /**
     * Only stores the value: no dirty bit, no notification and no rebind, so a position change
     * never refreshes the row.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
    }
    /**
     * Bit 0x2 drives the image, date and title refresh.
     */
    public void setFeed(@Nullable cn.zaltador.main.pojo.XiGuangFeed feed) {
        this.mFeed = feed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is set, but executeBindings tests no mask that includes it; the click callback reads
     * the new listener directly.
     */
    public void setOnFeedItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener OnFeedItemClickListener) {
        this.mOnFeedItemClickListener = OnFeedItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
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
            // Clearing inside the lock lets setters called during the pass mark bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;

        // Defaults apply when feed is null: time 0, null image and null title.
        long feedPubTime = 0;
        java.util.List<java.lang.String> feedListImages = null;
        java.lang.String feedListImagesGetR0 = null;
        java.lang.String feedNewsTitle = null;

        // 0xa combines the feed bit (0x2) and the initial-bind bit (0x8).
        if ((dirtyFlags & 0xaL) != 0) {



                if (feed != null) {
                    // read feed.pubTime
                    feedPubTime = feed.getPubTime();
                    // read feed.listImages
                    feedListImages = feed.getListImages();
                    // read feed.newsTitle
                    feedNewsTitle = feed.getNewsTitle();
                }


                // getFromList returns null for an empty list, so a feed with no images passes a
                // null URL to the loader.
                if (feedListImages != null) {
                    // read getFromList(feed.listImages, 0)
                    feedListImagesGetR0 = getFromList(feedListImages, 0);
                }
        }
        // Same mask as above, so the views are written in the same pass that read the values.
        if ((dirtyFlags & 0xaL) != 0) {

            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg, feedListImagesGetR0);
            // The raw pubTime value is formatted by setFeedDetailDate; a null feed passes 0.
            cn.zaltador.main.common.DataBindingUtilsKt.setFeedDetailDate(this.tvDate, feedPubTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, feedNewsTitle);
        }
        // The root listener is attached only on the initial bind, since the callback itself never
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // feed
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        // onFeedItemClickListener != null
        boolean onFeedItemClickListenerJavaLangObjectNull = false;
        // onFeedItemClickListener
        cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;



        // No listener means the tap is ignored.
        onFeedItemClickListenerJavaLangObjectNull = (onFeedItemClickListener) != (null);
        if (onFeedItemClickListenerJavaLangObjectNull) {



            // Passes only the feed item, which may be null if none was set, not the tapped view or
            // position.
            onFeedItemClickListener.onFeedItemClick(feed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): feed
        flag 2 (0x4L): onFeedItemClickListener
        flag 3 (0x8L): initial bind
    flag mapping end*/
}
