/*
 * Gives typed access to the item_list_feed_recommend_1img row: one image view, a date text and a
 * title text, plus bindable slots for a XiGuangFeed item, its position and an item-click listener.
 * Instances are obtained through the static inflate and bind methods, which pass the layout id to
 * the data binding library so it builds the concrete subclass mapped to that layout. The subclass
 * implements the abstract setters to record changes and refresh the views. The getters return the
 * protected fields as they were last set.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.XiGuangFeed;
import cn.zaltador.main.ui.feed.FeedDetailActivityViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListFeedRecommend1imgBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Feed item shown in the row; its image list, title and publish time feed the three views.
   */
  @Bindable
  protected XiGuangFeed mFeed;

  /**
   * Row index slot; declared bindable, but the concrete class only stores it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Receives the feed item when the row is tapped; a null value disables the tap.
   */
  @Bindable
  protected FeedDetailActivityViewModel.OnFeedItemClickListener mOnFeedItemClickListener;

  protected ItemListFeedRecommend1imgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivImg, TextView tvDate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg = ivImg;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  public abstract void setFeed(@Nullable XiGuangFeed feed);

  @Nullable
  public XiGuangFeed getFeed() {
    return mFeed;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setOnFeedItemClickListener(
      @Nullable FeedDetailActivityViewModel.OnFeedItemClickListener onFeedItemClickListener);

  @Nullable
  public FeedDetailActivityViewModel.OnFeedItemClickListener getOnFeedItemClickListener() {
    return mOnFeedItemClickListener;
  }

  /**
   * Default-component overload; root supplies layout params, and attachToRoot decides whether the
   * row is added to it.
   */
  @NonNull
  public static ItemListFeedRecommend1imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedRecommend1imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout id, so the library returns the binding class
    // mapped to it.
    return ViewDataBinding.<ItemListFeedRecommend1imgBinding>inflateInternal(inflater, R.layout.item_list_feed_recommend_1img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFeedRecommend1imgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedRecommend1imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout params.
    return ViewDataBinding.<ItemListFeedRecommend1imgBinding>inflateInternal(inflater, R.layout.item_list_feed_recommend_1img, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static ItemListFeedRecommend1imgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFeedRecommend1imgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_list_feed_recommend_1img.
    return (ItemListFeedRecommend1imgBinding)bind(component, view, R.layout.item_list_feed_recommend_1img);
  }
}
