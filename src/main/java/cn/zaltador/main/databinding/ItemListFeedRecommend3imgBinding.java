/*
 * Gives typed access to the item_list_feed_recommend_3img row: three image views, a date text and
 * a title text, plus bindable slots for a XiGuangFeed item, its position and an item-click
 * listener. inflate and bind pass the layout id to the data binding library, which builds the
 * concrete subclass mapped to that layout. That subclass implements the abstract setters, deciding
 * which changes refresh the views. The getters return the last values stored in the protected
 * fields.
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

public abstract class ItemListFeedRecommend3imgBinding extends ViewDataBinding {
  /**
   * First of three image slots; ivImg2 and ivImg3 follow in order.
   */
  @NonNull
  public final SimpleDraweeView ivImg1;

  @NonNull
  public final SimpleDraweeView ivImg2;

  @NonNull
  public final SimpleDraweeView ivImg3;

  /**
   * Shows the feed's publish time once formatted.
   */
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Feed item whose images, title and time fill this row.
   */
  @Bindable
  protected XiGuangFeed mFeed;

  /**
   * Row index slot; the base class only holds it for the subclass and callers.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Handler for taps on the row; null means taps do nothing.
   */
  @Bindable
  protected FeedDetailActivityViewModel.OnFeedItemClickListener mOnFeedItemClickListener;

  protected ItemListFeedRecommend3imgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView ivImg1, SimpleDraweeView ivImg2,
      SimpleDraweeView ivImg3, TextView tvDate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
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
   * Default-component overload; attachToRoot decides whether the inflated row is added to root.
   */
  @NonNull
  public static ItemListFeedRecommend3imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedRecommend3imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here, where the library inflates this layout id and returns its mapped
    // binding class.
    return ViewDataBinding.<ItemListFeedRecommend3imgBinding>inflateInternal(inflater, R.layout.item_list_feed_recommend_3img, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFeedRecommend3imgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedRecommend3imgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no parent layout params until added.
    return ViewDataBinding.<ItemListFeedRecommend3imgBinding>inflateInternal(inflater, R.layout.item_list_feed_recommend_3img, null, false, component);
  }

  /**
   * Wraps an existing view of this layout using the default component.
   */
  public static ItemListFeedRecommend3imgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFeedRecommend3imgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from item_list_feed_recommend_3img.
    return (ItemListFeedRecommend3imgBinding)bind(component, view, R.layout.item_list_feed_recommend_3img);
  }
}
