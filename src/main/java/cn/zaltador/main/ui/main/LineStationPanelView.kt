/*
 * Shows the current city's recent station and line search history in a panel, with buttons that
 * open search and the all-lines screen. initView wires the click streams and registers their
 * disposables with DisposedManager under the activity's class name, then calls initData. initData
 * clears the merged list, and loadHistory reads history on an io thread and returns up to two
 * results on the main thread. The RecyclerView shows items, which holds either list or a "NoData"
 * string placeholder; itemBinding picks a layout per item type and LineStationAdapter sets icons
 * after binding. Row taps go through onItemClickListener into itemClickSubject, which is throttled
 * and opens station or line detail.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.setDrawableStart
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListLineStationBinding
import cn.zaltador.main.databinding.LayoutListLineStationPanelBinding
import cn.zaltador.main.databinding.ViewPanelLineStationBinding
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.line.type.LineTypeActivity
import cn.zaltador.main.ui.search.SearchStationLineActivity
import cn.zaltador.main.ui.station.StationDetailActivity

import com.google.gson.JsonParser
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class LineStationPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) :
    BasePanelView<ViewPanelLineStationBinding>(activity, parent, attachToParent) {

    /**
     * Backing list of history results; it is added to items as a whole by insertList, so it must
     * be cleared and removed before each reload.
     */
    lateinit var list: ObservableArrayList<Any>

    /**
     * Merges the result list and the "NoData" placeholder into the single collection the adapter
     * shows; only one of the two is inserted per load.
     */
    lateinit var items: MergeObservableList<Any>

    val adapter: LineStationAdapter = LineStationAdapter()

    /**
     * Receives (position, result) pairs from row taps so that they can be throttled as one stream
     * before navigation.
     */
    lateinit var itemClickSubject: PublishSubject<Pair<Int, SearchResult>>

    /**
     * Passed to each row as a binding extra; it only forwards the tap into itemClickSubject.
     */
    lateinit var onItemClickListener: OnItemClickListener

    override fun getLayoutId(): Int {
        return R.layout.view_panel_line_station
    }

    override fun getTag(): String {
        return "panel_line_station"
    }

    override fun initView() {
        super.initView()
        // Layout passes on this RecyclerView swallow exceptions; see
        // WrapContentLinearLayoutManager.
        binding.rv.layoutManager = WrapContentLinearLayoutManager(activity)
        // Exposes this panel to the layout as viewClass, so the layout's bindings can read
        // adapter, items and itemBinding.
        binding.viewClass = this
        list = ObservableArrayList()
        items = MergeObservableList()
        itemClickSubject = PublishSubject.create()
        // Must be set before initData runs, because itemBinding reads this field when rows are
        // bound.
        onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int, searchResult: SearchResult) {
                itemClickSubject.onNext(Pair(position, searchResult))
            }
        }
        binding.tvSearch.setDrawableStart(R.drawable.ic_search_24dp, R.color.default_icon_color)
        binding.tvAllLine.setDrawableStart(R.drawable.ic_all_line_24dp, android.R.color.white)
        binding.tvAllLine.text = "所有${AppPrefs.currCityC}公交线路"
        // Each subscription is stored under activity.localClassName so DisposedManager can dispose
        // all of this activity's streams together.
        DisposedManager.addDisposed(
            activity.localClassName, binding.btnSearch.clicks().subscribe {
                MobclickAgent.onEvent(activity, "v15click_7")
                activity.startActivity(
                    Intent(
                        activity,
                        SearchStationLineActivity::class.java
                    )
                )
            })
        DisposedManager.addDisposed(
            activity.localClassName, binding.btnAllLine.clicks().subscribe {
                MobclickAgent.onEvent(activity, "v15click_9")
                activity.startActivity(
                    Intent(
                        activity,
                        LineTypeActivity::class.java
                    )
                )
            })
        // Runs after the fields above are set, since initData touches list and items.
        initData()
        // throttleFirst lets the first tap through and drops the rest for 500 ms; taps at 0, 200
        // and 600 ms open two screens, at 0 and 600.
        DisposedManager.addDisposed(activity.localClassName,
            itemClickSubject.throttleFirst(
                500,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribe { pair ->
                MobclickAgent.onEvent(activity, "v15click_72")
                // Result types other than STATION and LINE start nothing; loadHistory already
                // filters to these two.
                if (pair.second.resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
                    val intent = Intent(activity, StationDetailActivity::class.java)
                    // The extra key is the class's simple name, so the detail screen has to read
                    // it under the same key.
                    intent.putExtra(
                        Station::class.java.simpleName,
                        pair.second.station
                    )
                    activity.startActivity(intent)
                } else if (pair.second.resultType == SearchResult.Companion.RESULT_TYPE.LINE) {
                    val intent = Intent(activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, pair.second.line)
                    activity.startActivity(intent)
                }
            })
    }

    /**
     * Removing both the placeholder and the list before loading keeps a reload from showing stale
     * rows or a second placeholder.
     */
    fun initData() {
        list.clear()
        items.removeItem("NoData")
        items.removeList(list)
        loadHistory()
    }

    /**
     * Builds the history list off the main thread and updates items on the main thread; any error,
     * such as malformed history JSON, ends in the "NoData" placeholder.
     */
    fun loadHistory() {
        DisposedManager.addDisposed(activity.localClassName, Observable.create<List<SearchResult>> { emitter ->
            val history = HistoryModule.getHistory(
                AppPrefs.currCityE, 1, 2
            )
            val list = mutableListOf<SearchResult>()
            for (item in history) {
                var searchResult = HistoryModule.getSearchResultFromHistory(item)
                // Falls back to parsing the entry's raw JSON data when the module returns no
                // cached result; a parse failure throws and is routed to the error handler.
                if (searchResult == null) {
                    searchResult =
                        HistoryModule.parseSearchResultFromHistory(JsonParser().parse(item.data).asJsonObject)
                }
                if (searchResult != null) {
                    // Only stations and lines are kept; each kept result is flagged as history,
                    // which later picks the grey icon tint.
                    if (searchResult.resultType == SearchResult.Companion.RESULT_TYPE.STATION ||
                        searchResult.resultType == SearchResult.Companion.RESULT_TYPE.LINE
                    ) {
                        list.add(searchResult)
                        list.forEach {
                            it.isHistory = true
                        }
                    }
                }
            }
            emitter.onNext(list)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Results are capped at two rows: five results give the first two, one result gives
            // one row, none gives the placeholder.
            val list = it.toList()
            if (list.isEmpty()) {
                items.insertItem("NoData")
            } else {
                if (list.size > 2) {
                    this.list.addAll(list.subList(0, 2))
                } else {
                    this.list.addAll(list)
                }
                items.insertList(this.list)
            }
        }, {
            // On failure the panel shows the placeholder instead of leaving the list empty.
            items.insertItem("NoData")
        }))
    }

    // Raw numbers are the data binding variable ids of the item layout
    val itemBinding: OnItemBindClass<Any> =
        OnItemBindClass<Any>()
            .map(String::class.java, 0, R.layout.layout_list_line_station_panel)
            .map(SearchResult::class.java,
                OnItemBind { itemBinding, position, _ ->
                    itemBinding.set(BR.searchResult, R.layout.item_list_line_station)
                    // Position and listener are bound as extras so the row layout can report which
                    // row was tapped.
                    itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
                    itemBinding.bindExtra(BR.position, position)
                }
            )

    /**
     * Adds icon and tint handling after the standard variable binding, based on the item's runtime
     * type.
     */
    inner class LineStationAdapter : BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: Any
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is SearchResult) {
                (binding as ItemListLineStationBinding).run {
                    val searchResult = item
                    // A LINE result gets the bus icon and a STATION result gets the station icon.
                    val icon = when (searchResult.resultType) {
                        SearchResult.Companion.RESULT_TYPE.LINE -> R.drawable.ic_line_bus_24dp
                        SearchResult.Companion.RESULT_TYPE.STATION -> R.drawable.ic_station_24dp
                        else -> -1
                    }
                    ivIcon.setImageResource(icon)
                    // History results are tinted with default_icon_color and other results with
                    // bus_line; every result from loadHistory is history.
                    ImageViewCompat.setImageTintList(
                        ivIcon,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                activity,
                                if (searchResult.isHistory) R.color.default_icon_color else R.color.bus_line
                            )
                        )
                    )
                    tvName.text = searchResult.resultName
                }
            }
            // The String item is the "NoData" placeholder, bound to the panel layout whose star
            // icon is tinted grey.
            if (item is String) {
                (binding as LayoutListLineStationPanelBinding).run {
                    tintDrawable(activity, ivStar.drawable, R.color.default_icon_color)
                }
            }
        }
    }

    /**
     * Row click callback that the item layout receives as a binding extra.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, searchResult: SearchResult)
    }

    /**
     * Any exception thrown during a layout pass is printed and swallowed, so that pass ends
     * without crashing the list.
     */
    class WrapContentLinearLayoutManager(content: Context) : LinearLayoutManager(content) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
