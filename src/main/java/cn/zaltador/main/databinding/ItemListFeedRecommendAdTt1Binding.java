package cn.zaltador.main.databinding;

/**
 * Base for the TTNativeAd feed item. It holds the image, ad label and title views and the bindable
 * ad, position and click listener. The concrete class implements the setters.
 */
public abstract class ItemListFeedRecommendAdTt1Binding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final com.facebook.drawee.view.SimpleDraweeView ivImg;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvAd;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setFeedAd is called. Both image and title are read from this object.
   */
  @androidx.databinding.Bindable
  protected com.bytedance.sdk.openadsdk.TTNativeAd mFeedAd;

  /**
   * Kept for the adapter. Nothing in this layout reads it.
   */
  @androidx.databinding.Bindable
  protected java.lang.Integer mPosition;

  /**
   * The listener receives the clicked view along with the ad.
   */
  @androidx.databinding.Bindable
  protected cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener mOnADItemClickListener;

  /**
   * localFieldCount is the number of observable fields watched. The concrete class passes 0.
   */
  protected ItemListFeedRecommendAdTt1Binding(java.lang.Object bindingComponent, android.view.View root, int localFieldCount,
      com.facebook.drawee.view.SimpleDraweeView ivImg, android.widget.TextView tvAd,
      android.widget.TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivImg = ivImg;
    this.tvAd = tvAd;
    this.tvTitle = tvTitle;
  }

  /**
   * Setting an ad requests a rebind of the image and title.
   */
  public abstract void setFeedAd(@androidx.annotation.Nullable com.bytedance.sdk.openadsdk.TTNativeAd FeedAd);

  @androidx.annotation.Nullable
  public com.bytedance.sdk.openadsdk.TTNativeAd getFeedAd() {
    return mFeedAd;
  }

  public abstract void setPosition(@androidx.annotation.Nullable java.lang.Integer Position);

  @androidx.annotation.Nullable
  public java.lang.Integer getPosition() {
    return mPosition;
  }

  public abstract void setOnADItemClickListener(@androidx.annotation.Nullable cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener OnADItemClickListener);

  @androidx.annotation.Nullable
  public cn.zaltador.main.ui.feed.FeedDetailActivityViewModel.OnTTFeedADItemClickListener getOnADItemClickListener() {
    return mOnADItemClickListener;
  }

  /**
   * Uses the application-wide default component. With attachToRoot false, root only supplies
   * layout params.
   */
  @androidx.annotation.NonNull
  public static cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Application classes
   * that might not have included data binding. To avoid unknown types, the object
   * will be internally typecast to DataBindingComponent.
   *
   * Use
   * {@link #inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}, which will use the default
   * binding Component {@link  androidx.databinding.DataBindingUtil#getDefaultComponent()}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
    return (ItemListFeedRecommendAdTt1Binding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_feed_recommend_ad_tt_1, root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates with no parent, so the item root's layout_* attributes are not applied until it is
   * added to one.
   */
  @androidx.annotation.NonNull
  public static cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Application classes
   * that might not have included data binding. To avoid unknown types, the object
   * will be internally typecast to DataBindingComponent.
   *
   * Use
   * {@link #inflate(android.view.LayoutInflater)}, which will use the default
   * binding Component {@link  androidx.databinding.DataBindingUtil#getDefaultComponent()}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
    return (ItemListFeedRecommendAdTt1Binding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_feed_recommend_ad_tt_1, null, false, bindingComponent);
  }
  /**
   * The view must be the root of item_list_feed_recommend_ad_tt_1 inflated with its binding tags.
   */
  @androidx.annotation.NonNull
  public static cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding bind(@androidx.annotation.NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Application classes
   * that might not have included data binding. To avoid unknown types, the object
   * will be internally typecast to DataBindingComponent.
   *
   * Use
   * {@link #bind(android.view.View)}, which will use the default
   * binding Component {@link  androidx.databinding.DataBindingUtil#getDefaultComponent()}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object bindingComponent) {
    // The layout id selects the concrete binding, which is then cast to this type.
    return (ItemListFeedRecommendAdTt1Binding)bind(bindingComponent, view, cn.zaltador.main.R.layout.item_list_feed_recommend_ad_tt_1);
  }
}
