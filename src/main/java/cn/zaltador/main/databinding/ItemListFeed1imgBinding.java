/*
 * Declares the typed binding for a feed row with one image. It holds four bindable values (the
 * feed, its position, and the item-click and operate-click listeners) and the four views the
 * layout exposes. Every static inflate and bind helper ends in ViewDataBinding.inflateInternal or
 * bind with layout item_list_feed_1img. The overloads without a component pass DataBindingUtil's
 * default component. Subclasses implement the setters and so decide which views a new value
 * refreshes.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.XiGuangFeed;
import cn.zaltador.main.ui.feed.FeedFragmentViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListFeed1imgBinding extends ViewDataBinding {
    @Bindable
    protected XiGuangFeed mFeed;
    @Bindable
    protected FeedFragmentViewModel.OnFeedItemClickListener mOnFeedItemClickListener;
    @Bindable
    protected FeedFragmentViewModel.OnOperateClickListener mOnOperateClickListener;
    /**
     * This is a boxed Integer, so it may be null until it is set. It is what the operate-click
     * listener receives as the row's position.
     */
    @Bindable
    protected Integer mPosition;
    public final ImageButton btnOperate;
    public final SimpleDraweeView ivImg;
    public final TextView tvAuther;
    public final TextView tvTitle;

    /**
     * localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * arrive already cast from the array produced by mapping the layout.
     */
    protected ItemListFeed1imgBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton btnOperate, SimpleDraweeView ivImg, TextView tvAuther, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnOperate = btnOperate;
        this.ivImg = ivImg;
        this.tvAuther = tvAuther;
        this.tvTitle = tvTitle;
    }

    public XiGuangFeed getFeed() {
        return mFeed;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public FeedFragmentViewModel.OnFeedItemClickListener getOnFeedItemClickListener() {
        return mOnFeedItemClickListener;
    }

    public FeedFragmentViewModel.OnOperateClickListener getOnOperateClickListener() {
        return mOnOperateClickListener;
    }

    public static ItemListFeed1imgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is filled in here, so these callers reach the same inflateInternal
        // path as the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeed1imgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // With attachToRoot false, the inflated row takes layout params from root but is not added
        // to it.
        return (ItemListFeed1imgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_feed_1img, root,
                attachToRoot, component);
    }

    public static ItemListFeed1imgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeed1imgBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so the inflated root gets no layout params from a container and is
        // not attached anywhere.
        return (ItemListFeed1imgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_feed_1img, null,
                false, component);
    }

    public static ItemListFeed1imgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeed1imgBinding bind(View view, Object component) {
        // The layout id decides which binding type the library builds for view. The cast therefore
        // holds only for a view inflated from item_list_feed_1img.
        return (ItemListFeed1imgBinding) bind(component, view, R.layout.item_list_feed_1img);
    }

    /**
     * The setters are abstract so the implementing class can decide whether a given change
     * refreshes any views.
     */
    public abstract void setFeed(XiGuangFeed feed);

    public abstract void setOnFeedItemClickListener(FeedFragmentViewModel.OnFeedItemClickListener onFeedItemClickListener);

    public abstract void setOnOperateClickListener(FeedFragmentViewModel.OnOperateClickListener onOperateClickListener);

    public abstract void setPosition(Integer position);
}
