/*
 * Declares the typed binding for a feed row with three images. It holds the same four bindable
 * values as the one-image row: the feed, its position, and the item-click and operate-click
 * listeners. It exposes the operate button, three image views and two text views. Every inflate
 * and bind helper targets layout item_list_feed_3img. The overloads without a component fill in
 * DataBindingUtil's default one before delegating. Subclasses implement the four setters and so
 * control when each value reaches the views.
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

public abstract class ItemListFeed3imgBinding extends ViewDataBinding {
    @Bindable
    protected XiGuangFeed mFeed;
    @Bindable
    protected FeedFragmentViewModel.OnFeedItemClickListener mOnFeedItemClickListener;
    @Bindable
    protected FeedFragmentViewModel.OnOperateClickListener mOnOperateClickListener;
    /**
     * This is a boxed Integer, so it can be null before it is set. It is forwarded to the
     * operate-click listener together with the feed.
     */
    @Bindable
    protected Integer mPosition;
    public final ImageButton btnOperate;
    /**
     * The three image slots are filled in order from the first three entries of the feed's image
     * list.
     */
    public final SimpleDraweeView ivImg1;
    public final SimpleDraweeView ivImg2;
    public final SimpleDraweeView ivImg3;
    public final TextView tvAuther;
    public final TextView tvTitle;

    /**
     * The caller must pass the views already cast, in this parameter order. localFieldCount is the
     * number of observable fields the subclass tracks.
     */
    protected ItemListFeed3imgBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton btnOperate, SimpleDraweeView ivImg1, SimpleDraweeView ivImg2, SimpleDraweeView ivImg3,
            TextView tvAuther, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnOperate = btnOperate;
        this.ivImg1 = ivImg1;
        this.ivImg2 = ivImg2;
        this.ivImg3 = ivImg3;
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

    public static ItemListFeed3imgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the result matches the deprecated overload
        // called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeed3imgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // With attachToRoot false, the row takes layout params from root but is not added to it.
        return (ItemListFeed3imgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_feed_3img, root,
                attachToRoot, component);
    }

    public static ItemListFeed3imgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeed3imgBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the inflated row has no layout params from a container and stays
        // detached.
        return (ItemListFeed3imgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_list_feed_3img, null,
                false, component);
    }

    public static ItemListFeed3imgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeed3imgBinding bind(View view, Object component) {
        // The layout id tells the library which binding type to build for view. The cast only
        // succeeds for a view inflated from item_list_feed_3img.
        return (ItemListFeed3imgBinding) bind(component, view, R.layout.item_list_feed_3img);
    }

    /**
     * Abstract, so the implementation decides which views each new value refreshes.
     */
    public abstract void setFeed(XiGuangFeed feed);

    public abstract void setOnFeedItemClickListener(FeedFragmentViewModel.OnFeedItemClickListener onFeedItemClickListener);

    public abstract void setOnOperateClickListener(FeedFragmentViewModel.OnOperateClickListener onOperateClickListener);

    public abstract void setPosition(Integer position);
}
