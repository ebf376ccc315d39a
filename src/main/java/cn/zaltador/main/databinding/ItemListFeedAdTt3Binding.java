/*
 * Gives typed access to the views and bound values of the item_list_feed_ad_tt_3 row: one operate
 * button, three image views and two text views, plus four bindable slots for the ad, its row
 * position and two click listeners. Instances come only from the static inflate and bind methods,
 * which hand the layout id to the data binding library so it builds the concrete subclass mapped
 * to that layout. The setters are abstract so the subclass can mark what changed and schedule a
 * rebind. The getters just return the protected fields.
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

public abstract class ItemListFeedAdTt3Binding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnOperate;

  @NonNull
  public final SimpleDraweeView ivImg1;

  @NonNull
  public final SimpleDraweeView ivImg2;

  @NonNull
  public final SimpleDraweeView ivImg3;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final TextView tvTitle;

  /**
   * Ad object drawn by this row; the subclass reads its description and image list when rebinding,
   * and passes it to both click listeners.
   */
  @Bindable
  protected TTNativeAd mFeedAd;

  /**
   * Row index; the operate-button listener receives it, but no view displays it.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * Invoked when the whole ad card is tapped; a null value makes the tap do nothing.
   */
  @Bindable
  protected FeedFragmentViewModel.OnTTFeedADItemClickListener mOnADItemClickListener;

  /**
   * Invoked when the operate button is tapped, together with the ad and its position.
   */
  @Bindable
  protected FeedFragmentViewModel.OnTTAdOperateClickListener mOnOperateClickListener;

  protected ItemListFeedAdTt3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnOperate, SimpleDraweeView ivImg1, SimpleDraweeView ivImg2,
      SimpleDraweeView ivImg3, TextView tvAd, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOperate = btnOperate;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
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

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the row is not added to it.
   */
  @NonNull
  public static ItemListFeedAdTt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedAdTt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here; the library inflates this layout id and returns the binding
    // class mapped to it.
    return ViewDataBinding.<ItemListFeedAdTt3Binding>inflateInternal(inflater, R.layout.item_list_feed_ad_tt_3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListFeedAdTt3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemListFeedAdTt3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ItemListFeedAdTt3Binding>inflateInternal(inflater, R.layout.item_list_feed_ad_tt_3, null, false, component);
  }

  public static ItemListFeedAdTt3Binding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListFeedAdTt3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_list_feed_ad_tt_3.
    return (ItemListFeedAdTt3Binding)bind(component, view, R.layout.item_list_feed_ad_tt_3);
  }
}
