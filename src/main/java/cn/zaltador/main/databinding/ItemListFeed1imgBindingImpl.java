/*
 * Wires a feed row with one image. Each setter stores its value, raises one bit in mDirtyFlags and
 * requests a rebind, and executeBindings later turns the raised bits into view updates. A feed
 * change (0x2) or a full invalidate (0x10) refreshes the title, author and first image. Click
 * listeners are attached only on the 0x10 pass. Clicks on the row container and the operate button
 * come back through _internalCallbackOnClick, which reads the current feed, position and listeners
 * when the click happens, so swapping a listener needs no view work.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemListFeed1imgBindingImpl extends ItemListFeed1imgBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so mapBindings locates all six views from the layout's bound views
        // alone. The constructor reads indexes 0 to 5 from the array it returns.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Both handlers are built once in the constructor and reused across rebinds. mCallback30
     * carries id 2 and goes on btnOperate; mCallback29 carries id 1 and goes on the row container.
     */
    private final android.view.View.OnClickListener mCallback29;

    public ItemListFeed1imgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListFeed1imgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the bound views once mapping has found them.
        this.btnOperate.setTag(null);
        this.ivImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAuther.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        mCallback29 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with just 0x10. Both masks in
                // executeBindings include this bit, so a full pass attaches the listeners and
                // reloads every view derived from the feed.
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
        // Ids 28, 22, 56 and 5 route to position, feed, item-click listener and operate-click
        // listener. Any other id changes nothing and returns false.
        if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setFeed((cn.zaltador.main.pojo.XiGuangFeed) variable);
        }
        else if (56 == variableId) {
            setOnFeedItemClickListener((cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnFeedItemClickListener) variable);
        }
        else if (5 == variableId) {
            setOnOperateClickListener((cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x1. A new position therefore schedules a
            // rebind that updates no view, and the value matters only when a click reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setFeed(@Nullable cn.zaltador.main.pojo.XiGuangFeed Feed) {
        this.mFeed = Feed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setOnFeedItemClickListener(@Nullable cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnFeedItemClickListener OnFeedItemClickListener) {
        this.mOnFeedItemClickListener = OnFeedItemClickListener;
        synchronized(this) {
            // Bits 0x4 and 0x8 are not tested in executeBindings either, because the shared click
            // handlers look up the listener only when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits together under the lock. A setter that runs during binding
            // then raises a new bit and requests a new pass instead of being cleared unseen.
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;
        java.lang.String auther = null;
        java.lang.String newsTitle = null;
        java.lang.String imgListOneImg = null;
        java.util.List<java.lang.String> imgList = null;

        // Mask 0x12 means a feed change (0x2) or a full invalidate (0x10). Example: after setFeed
        // alone, 0x2 & 0x12 is nonzero and this block runs. After setPosition alone, 0x1 & 0x12 is
        // 0 and it is skipped.
        if ((dirtyFlags & 0x12L) != 0) {

                // If the feed is null, author, title and image list all stay null, and the views
                // below are handed those nulls.
                if (feed != null) {
                    // read feed.author
                    auther = feed.getAuthor();
                    // read feed.listImages
                    imgList = feed.getListImages();
                    // read feed.newsTitle
                    newsTitle = feed.getNewsTitle();
                }

                // getFromList returns null for an index outside the list, so a feed with an empty
                // image list passes a null URL to frescoLoadImage.
                if (imgList != null) {
                    // read feed.listImages[0]
                    imgListOneImg = getFromList(imgList, 0);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on the 0x10 pass, because the handler objects never change and they
            // read their data when clicked.
            this.btnOperate.setOnClickListener(mCallback30);
            this.mboundView1.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The image is loaded through the project's Fresco adapter. The two texts go through
            // the standard TextView adapter.
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg, imgListOneImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAuther, auther);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, newsTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // onOperateClickListener != null
        boolean onOperateClickListenerJavaLangObjectNull = false;
        // feed
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        // onOperateClickListener
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;
        // onFeedItemClickListener != null
        boolean onFeedItemClickListenerJavaLangObjectNull = false;
        // onFeedItemClickListener
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;

        // Id 2 is the operate button and id 1 is the row container. Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // onOperateClickListener != null
                onOperateClickListenerJavaLangObjectNull = (onOperateClickListener) != (null);
                if (onOperateClickListenerJavaLangObjectNull) {

                    // Passes the clicked view together with the current feed and position. Feed
                    // and position are null if they were never set.
                    onOperateClickListener.onOperateClick(callbackArg_0, feed, position);
                }
                break;
            }
            case 1: {
                // onFeedItemClickListener != null
                onFeedItemClickListenerJavaLangObjectNull = (onFeedItemClickListener) != (null);
                if (onFeedItemClickListenerJavaLangObjectNull) {

                    // A row click hands over only the feed, not the view or the position.
                    onFeedItemClickListener.onFeedItemClick(feed);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): feed
        flag 2 (0x4L): onFeedItemClickListener
        flag 3 (0x8L): onOperateClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
