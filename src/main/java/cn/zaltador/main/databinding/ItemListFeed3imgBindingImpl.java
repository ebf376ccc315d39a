/*
 * Wires a feed row with three images. Each setter stores its value, raises one bit in mDirtyFlags
 * and requests a rebind. executeBindings then turns the raised bits into view work. A feed change
 * (0x2) or a full invalidate (0x10) reloads the title, author and first three images of the feed's
 * list. Click listeners are attached only on the 0x10 pass. The row container and the operate
 * button report clicks through _internalCallbackOnClick, which reads feed, position and listeners
 * at click time, so listener and position changes need no view updates.
 */
package cn.zaltador.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemListFeed3imgBindingImpl extends ItemListFeed3imgBinding implements cn.zaltador.main.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so mapBindings locates all eight views from the layout's bound
        // views. The constructor reads indexes 0 to 7 from the array it returns.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback43;
    /**
     * Both handlers are created once in the constructor and kept for the binding's lifetime.
     * mCallback43 has id 2 for btnOperate, and mCallback42 has id 1 for the row container.
     */
    private final android.view.View.OnClickListener mCallback42;

    public ItemListFeed3imgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemListFeed3imgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[7]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on each mapped view once the lookup that used them is done.
        this.btnOperate.setTag(null);
        this.ivImg1.setTag(null);
        this.ivImg2.setTag(null);
        this.ivImg3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAuther.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new cn.zaltador.main.generated.callback.OnClickListener(this, 2);
        mCallback42 = new cn.zaltador.main.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0x10, which replaces the all-ones starting value. Both 0x10 and
                // 0x12 tests in executeBindings match it, so a full pass does all the view work.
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
        // Ids 28, 22, 56 and 5 select position, feed, item-click listener and operate-click
        // listener. An unknown id returns false and leaves the binding unchanged.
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
            // Bit 0x1 is not part of any mask in executeBindings. Setting only the position
            // schedules a pass that changes no view; the value is read when the operate button is
            // clicked.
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
            // Bits 0x4 and 0x8 are likewise never tested in executeBindings, because the click
            // handlers fetch the listener at click time.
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
            // Snapshots and clears the bits in one locked step. Any setter that runs afterwards
            // raises a new bit and requests another pass.
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        cn.zaltador.main.pojo.XiGuangFeed feed = mFeed;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnFeedItemClickListener onFeedItemClickListener = mOnFeedItemClickListener;
        cn.zaltador.main.ui.feed.FeedFragmentViewModel.OnOperateClickListener onOperateClickListener = mOnOperateClickListener;
        java.lang.String auther = null;
        java.util.List<java.lang.String> imgList = null;
        java.lang.String newsTitle = null;
        java.lang.String imgListTwoImg = null;
        java.lang.String imgListThreeImg = null;
        java.lang.String imgListOneImg = null;

        // Mask 0x12 means a feed change or a full invalidate. Example: setFeed alone leaves 0x2,
        // and 0x2 & 0x12 is nonzero, so the feed is read. setOnOperateClickListener alone leaves
        // 0x8, and 0x8 & 0x12 is 0, so nothing is read.
        if ((dirtyFlags & 0x12L) != 0) {

                // A null feed leaves author, title and list null. Each view below is then handed
                // null.
                if (feed != null) {
                    // read feed.author
                    auther = feed.getAuthor();
                    // read feed.listImages
                    imgList = feed.getListImages();
                    // read feed.newsTitle
                    newsTitle = feed.getNewsTitle();
                }

                // getFromList returns null for an index past the end of the list. Example: a list
                // of two URLs gives values for slots 0 and 1 and null for imgListThreeImg, so
                // ivImg3 is handed null.
                if (imgList != null) {
                    // read feed.listImages[1]
                    imgListTwoImg = getFromList(imgList, 1);
                    // read feed.listImages[2]
                    imgListThreeImg = getFromList(imgList, 2);
                    // read feed.listImages[0]
                    imgListOneImg = getFromList(imgList, 0);
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only when bit 0x10 is set, because the handlers are fixed objects that look
            // up their data when clicked.
            this.btnOperate.setOnClickListener(mCallback43);
            this.mboundView1.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The images go to ivImg1, ivImg2 and ivImg3 in list order 0, 1 and 2.
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg1, imgListOneImg);
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg2, imgListTwoImg);
            cn.zaltador.main.common.ext.DataBindingAdapterKt.frescoLoadImage(this.ivImg3, imgListThreeImg);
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

        // Id 2 comes from the operate button and id 1 from the row container. Other ids fall
        // through with no effect.
        switch(sourceId) {
            case 2: {
                // onOperateClickListener != null
                onOperateClickListenerJavaLangObjectNull = (onOperateClickListener) != (null);
                if (onOperateClickListenerJavaLangObjectNull) {

                    // Passes the clicked view, the current feed and the position. Either of the
                    // last two is null if it was never set.
                    onOperateClickListener.onOperateClick(callbackArg_0, feed, position);
                }
                break;
            }
            case 1: {
                // onFeedItemClickListener != null
                onFeedItemClickListenerJavaLangObjectNull = (onFeedItemClickListener) != (null);
                if (onFeedItemClickListenerJavaLangObjectNull) {

                    // A row click delivers only the current feed, without the view or the
                    // position.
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
