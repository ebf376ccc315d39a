/*
 * Holds the views of the item_list_feed_ad layout and the four bindable inputs used to fill it: an
 * XiGuangFeedAD, a position and two click listeners. A concrete subclass implements the setters so
 * that each change schedules a rebind, while the getters here just read back the protected fields.
 * The static inflate and bind methods all end in ViewDataBinding with R.layout.item_list_feed_ad,
 * so callers get an instance without naming the subclass.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.R;
import cn.zaltador.main.pojo.XiGuangFeedAD;
import cn.zaltador.main.ui.feed.FeedFragmentViewModel;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListFeedAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnOperate;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setFeedAd and read back unchanged by getFeedAd, so null is a valid
   * stored value.
   */
  @Bindable
  protected XiGuangFeedAD mFeedAd;

  /**
   * Boxed Integer, so a position that was never set reads as null rather than 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedFragmentViewModel.OnADItemClickListener mOnADItemClickListener;

  @Bindable
  protected FeedFragmentViewModel.OnOperateClickListener mOnOperateClickListener;

  /**
   * The subclass passes in the four views after locating them in the inflated layout;
   * _localFieldCount tells ViewDataBinding how many observable fields to watch for this binding.
   */
  protected ItemListFeedAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnOperate, SimpleDraweeView ivImg, TextView tvAd, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperate = btnOperate;
    this.ivImg = ivImg;
    this.tvAd = tvAd;
    this.tvTitle = tvTitle;
  }

  public abstract void setFeedAd(@Nullable XiGuangFeedAD feedAd);

  @Nullable
  public XiGuangFeedAD getFeedAd() {
    return mFeedAd;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setOnADItemClickListener(
      @Nullable FeedFragmentViewModel.OnADItemClickListener onADItemClickListener);

  @Nullable
  public FeedFragmentViewModel.OnADItemClickListener getOnADItemClickListener() {
    return mOnADItemClickListener;
  }

  public abstract void setOnOperateClickListener(
      @Nullable FeedFragmentViewModel.OnOperateClickListener onOperateClickListener);

  @Nullable
  public FeedFragmentViewModel.OnOperateClickListener getOnOperateClickListener() {
    return mOnOperateClickListener;
  }

  @NonNull
  public static ItemListFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so the overloads without a component behave
    // the same as passing that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<ItemListFeedAdBinding>inflateInternal(inflater, R.layout.item_list_feed_ad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFeedAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout params until a caller adds it
    // to a view group.
    return ViewDataBinding.<ItemListFeedAdBinding>inflateInternal(inflater, R.layout.item_list_feed_ad, null, false, component);
  }

  public static ItemListFeedAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFeedAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view under the item_list_feed_ad layout id, then narrows
    // it to this type.
    return (ItemListFeedAdBinding)bind(component, view, R.layout.item_list_feed_ad);
  }
}
