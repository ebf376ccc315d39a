/*
 * Holds the views of the item_list_feed_ad_tt_1 layout and the four bindable inputs used to fill
 * it: a TTNativeAd, a position and two click listeners of the TT-specific listener types.
 * Subclasses implement the setters so each change schedules a rebind, and the getters here return
 * the stored fields as they are. The static inflate and bind methods all end in ViewDataBinding
 * with R.layout.item_list_feed_ad_tt_1, so callers get an instance without naming the subclass.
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
import cn.zaltador.main.ui.feed.FeedFragmentViewModel;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListFeedAdTt1Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnOperate;

  @NonNull
  public final SimpleDraweeView ivImg;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set by the subclass's setFeedAd; getFeedAd returns it as stored, including null.
   */
  @Bindable
  protected TTNativeAd mFeedAd;

  /**
   * Boxed Integer, so an unset position reads as null, not 0.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FeedFragmentViewModel.OnTTFeedADItemClickListener mOnADItemClickListener;

  @Bindable
  protected FeedFragmentViewModel.OnTTAdOperateClickListener mOnOperateClickListener;

  /**
   * The subclass supplies the views after locating them in the inflated layout; _localFieldCount
   * is the number of observable fields ViewDataBinding tracks for this binding.
   */
  protected ItemListFeedAdTt1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnOperate, SimpleDraweeView ivImg, TextView tvAd, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperate = btnOperate;
    this.ivImg = ivImg;
    this.tvAd = tvAd;
    this.tvTitle = tvTitle;
  }

  public abstract void setFeedAd(@Nullable TTNativeAd feedAd);

  @Nullable
  public TTNativeAd getFeedAd() {
    return mFeedAd;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setOnADItemClickListener(
      @Nullable FeedFragmentViewModel.OnTTFeedADItemClickListener onADItemClickListener);

  @Nullable
  public FeedFragmentViewModel.OnTTFeedADItemClickListener getOnADItemClickListener() {
    return mOnADItemClickListener;
  }

  public abstract void setOnOperateClickListener(
      @Nullable FeedFragmentViewModel.OnTTAdOperateClickListener onOperateClickListener);

  @Nullable
  public FeedFragmentViewModel.OnTTAdOperateClickListener getOnOperateClickListener() {
    return mOnOperateClickListener;
  }

  @NonNull
  public static ItemListFeedAdTt1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Applies DataBindingUtil's default component, so this matches calling the four-argument
    // overload with that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedAdTt1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the returned root view is left
    // unattached.
    return ViewDataBinding.<ItemListFeedAdTt1Binding>inflateInternal(inflater, R.layout.item_list_feed_ad_tt_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFeedAdTt1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedAdTt1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout params until a caller adds
    // it somewhere.
    return ViewDataBinding.<ItemListFeedAdTt1Binding>inflateInternal(inflater, R.layout.item_list_feed_ad_tt_1, null, false, component);
  }

  public static ItemListFeedAdTt1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFeedAdTt1Binding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view under the item_list_feed_ad_tt_1 layout id and narrows
    // it to this type.
    return (ItemListFeedAdTt1Binding)bind(component, view, R.layout.item_list_feed_ad_tt_1);
  }
}
