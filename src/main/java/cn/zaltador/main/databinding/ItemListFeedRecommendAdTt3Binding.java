/*
 * Gives typed access to the three-image ad list item. The layout's three SimpleDraweeView image
 * slots and two TextViews become final fields, and the ad, its list position and a click listener
 * are held as bindable state. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, and bind wraps a view that
 * already holds that layout. Setters are abstract, so the concrete subclass decides whether an
 * assignment marks work for the next rebind, while getters only return the stored field. The
 * component-taking overloads are deprecated in favour of ones that pass DataBindingUtil's default
 * component.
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
import cn.zaltador.main.ui.feed.FeedDetailActivityViewModel;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemListFeedRecommendAdTt3Binding extends ViewDataBinding {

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
     * Read when bindings run to fill the image slots and title, and read again on click so the
     * listener receives the current ad.
     */
    @Bindable
    protected TTNativeAd mFeedAd;

    @Bindable
    protected Integer mPosition;

    @Bindable
    protected FeedDetailActivityViewModel.OnTTFeedADItemClickListener mOnADItemClickListener;

    /**
     * The views arrive already looked up from the inflated layout, and the subclass passes them
     * out of its binding array in this parameter order.
     */
    protected ItemListFeedRecommendAdTt3Binding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView ivImg1, SimpleDraweeView ivImg2, SimpleDraweeView ivImg3, TextView tvAd,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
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
        @Nullable FeedDetailActivityViewModel.OnTTFeedADItemClickListener onADItemClickListener);

    @Nullable
    public FeedDetailActivityViewModel.OnTTFeedADItemClickListener getOnADItemClickListener() {
        return mOnADItemClickListener;
    }

    @NonNull
    public static ItemListFeedRecommendAdTt3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListFeedRecommendAdTt3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns the item root detached, without layout
        // params derived from a parent.
        return ViewDataBinding.<ItemListFeedRecommendAdTt3Binding>inflateInternal(inflater, R.layout.item_list_feed_recommend_ad_tt_3, null, false, component);
    }

    @NonNull
    public static ItemListFeedRecommendAdTt3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the list container as root with attachToRoot false gives the item root
        // parent-based layout params while leaving attachment to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemListFeedRecommendAdTt3Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemListFeedRecommendAdTt3Binding>inflateInternal(inflater, R.layout.item_list_feed_recommend_ad_tt_3, root, attachToRoot, component);
    }

    public static ItemListFeedRecommendAdTt3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemListFeedRecommendAdTt3Binding bind(@NonNull View view,
        @Nullable Object component) {
        return (ItemListFeedRecommendAdTt3Binding) bind(component, view, R.layout.item_list_feed_recommend_ad_tt_3);
    }
}
