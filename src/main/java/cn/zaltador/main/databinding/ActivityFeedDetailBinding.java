/*
 * Declares the feed-detail binding that callers hold: seven views of activity_feed_detail plus the
 * binding of its included ad container, all as public final fields, and a bindable viewModel that
 * only a subclass can set. Instances come from the inflate overloads, which inflate
 * R.layout.activity_feed_detail, or from bind, which wraps an already inflated view. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that does the work.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.zaltador.main.R;
import cn.zaltador.main.ui.feed.FeedDetailActivityViewModel;

/**
 * Typed access to the views of activity_feed_detail plus its viewModel variable. Each view field is set once in the
 * constructor and never changes.
 */
public abstract class ActivityFeedDetailBinding extends ViewDataBinding {

    /**
     * A binding object for the included layout_ad_feed_container, not a view; the ad container's
     * own views are reached through it.
     */
    @NonNull
    public final LayoutAdFeedContainerBinding layoutAdFeedContainer;

    @NonNull
    public final LinearLayout layoutClickMore;

    @NonNull
    public final LinearLayout layoutFeedDetail;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final NestedScrollView sv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Written only through the subclass's setViewModel and read back with getViewModel.
     */
    @Bindable
    protected FeedDetailActivityViewModel mViewModel;

    /**
     * The include binding comes last among the arguments though it is the first field, and the
     * subclass passes it from slot 8. The two LinearLayouts share a type, so swapping them would
     * compile yet fill the wrong fields.
     */
    protected ActivityFeedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutClickMore, LinearLayout layoutFeedDetail, RecyclerView rv, NestedScrollView sv, Toolbar toolbar, TextView tvDate, TextView tvTitle, LayoutAdFeedContainerBinding layoutAdFeedContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutClickMore = layoutClickMore;
        this.layoutFeedDetail = layoutFeedDetail;
        this.rv = rv;
        this.sv = sv;
        this.toolbar = toolbar;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.layoutAdFeedContainer = layoutAdFeedContainer;
    }

    /**
     * Abstract so the concrete binding decides what a new model does to the views.
     */
    public abstract void setViewModel(@Nullable FeedDetailActivityViewModel viewModel);

    @Nullable
    public FeedDetailActivityViewModel getViewModel() {
        // Null until setViewModel has been given a model.
        return mViewModel;
    }

    @NonNull
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and returns the binding for the new views.
        return ViewDataBinding.<ActivityFeedDetailBinding>inflateInternal(inflater, R.layout.activity_feed_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, so the caller must add the root view to a
        // hierarchy itself.
        return ViewDataBinding.<ActivityFeedDetailBinding>inflateInternal(inflater, R.layout.activity_feed_detail, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a activity_feed_detail layout.
     */
    @NonNull
    public static ActivityFeedDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedDetailBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (ActivityFeedDetailBinding)bind(bindingComponent, view, R.layout.activity_feed_detail);
    }
}
