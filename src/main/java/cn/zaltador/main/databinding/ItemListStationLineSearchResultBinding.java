/*
 * Declares the typed view holder for the item_list_station_line_search_result row: three public
 * view references, four bindable variables with their getters, and static factories. The factories
 * inflate or bind that layout through ViewDataBinding and cast the result to this type. Callers
 * then supply a search result, its position and two listeners through the abstract setters. The
 * concrete subclass turns those values into button visibility and click forwarding.
 */
package cn.zaltador.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zaltador.main.pojo.SearchResult;
import cn.zaltador.main.ui.search.SearchStationLineViewModel;

public abstract class ItemListStationLineSearchResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnRemove;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * Null here makes the subclass hide btnRemove on its next binding pass, so a row with no
     * remove listener shows no remove control.
     */
    @Bindable
    protected SearchStationLineViewModel.OnHistoryRemoveListener mOnHistoryRemoveListener;

    /**
     * Boxed so it can stay null; the subclass passes it unchanged to whichever listener handles a
     * click.
     */
    @Bindable
    protected Integer mPosition;

    @Bindable
    protected SearchResult mSearchResult;

    @Bindable
    protected SearchStationLineViewModel.OnItemClickListener mOnItemClickListener;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0, so no observable
     * fields are watched and only the setters trigger rebinds.
     */
    protected ItemListStationLineSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnRemove, ImageView ivIcon, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRemove = btnRemove;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    /**
     * Each setter is implemented by the subclass, which stores the value, marks its change bit and
     * requests a rebind; the setters can be called in any order before the pass runs.
     */
    public abstract void setOnHistoryRemoveListener(@Nullable SearchStationLineViewModel.OnHistoryRemoveListener OnHistoryRemoveListener);

    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setSearchResult(@Nullable SearchResult SearchResult);

    public abstract void setOnItemClickListener(@Nullable SearchStationLineViewModel.OnItemClickListener OnItemClickListener);

    /**
     * The getters only return the last stored value; reading them does not trigger binding.
     */
    @Nullable
    public SearchResult getSearchResult() {
        return mSearchResult;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public SearchStationLineViewModel.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Nullable
    public SearchStationLineViewModel.OnHistoryRemoveListener getOnHistoryRemoveListener() {
        return mOnHistoryRemoveListener;
    }

    /**
     * Uses the default DataBindingComponent. Per LayoutInflater rules, root supplies layout
     * params, and with attachToRoot true the inflated row is also added to root.
     */
    @NonNull
    public static ItemListStationLineSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above with an explicit component, which is passed through to
     * inflateInternal; marked deprecated in favour of that overload.
     */
    @NonNull
    @Deprecated
    public static ItemListStationLineSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemListStationLineSearchResultBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_station_line_search_result, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the row is returned detached and its
     * layout params are not resolved against any container.
     */
    @NonNull
    public static ItemListStationLineSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListStationLineSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ItemListStationLineSearchResultBinding)ViewDataBinding.inflateInternal(inflater, cn.zaltador.main.R.layout.item_list_station_line_search_result, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ItemListStationLineSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemListStationLineSearchResultBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemListStationLineSearchResultBinding)bind(component, view, cn.zaltador.main.R.layout.item_list_station_line_search_result);
    }
}
