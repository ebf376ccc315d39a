/*
 * Shows up to three recent start/end route histories for the current city in a panel. The panel
 * hosts an embedded start/end picker, and a more row toggles the list between one row and all
 * rows. initView builds both lists and the picker before calling initData, because initData writes
 * to the picker. tempList keeps every history that may be shown, while items is the visible subset
 * that the adapter renders. Tapping the picker opens a search screen, and tapping a history row
 * opens a transfer plan for that pair.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListStartEndBinding
import cn.zaltador.main.databinding.ViewPanelStartEndBinding
import cn.zaltador.main.module.HistoryModule
import cn.zaltador.main.pojo.History
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.ui.search.SearchTransferActivity
import cn.zaltador.main.ui.transfer.TransferPlanActivity

import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class StartEndPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : BasePanelView<ViewPanelStartEndBinding>(activity, parent, attachToParent) {

    val adapter = StartEndAdapter()
    /**
     * Binds each History item to the history variable of the start/end row layout; the map has no
     * other class, so only History items are listed.
     */
    val itemBinding = OnItemBindClass<Any>().map(History::class.java, OnItemBind<History> { itemBinding, position, item -> itemBinding.set(BR.history, R.layout.item_list_start_end) })
    lateinit var items : ObservableArrayList<Any>
    lateinit var tempList : MutableList<History>
    lateinit var startEndView : StartEndView

    override fun getLayoutId(): Int {
        return R.layout.view_panel_start_end
    }

    override fun initView() {
        super.initView()
        binding.viewClass = this
        items = ObservableArrayList()
        tempList = mutableListOf()
        // The picker must exist before initData runs, because offline mode clears its start text
        // there.
        startEndView = StartEndView(activity, binding.layoutStartEnd, true)
        startEndView.setDecorative()
        startEndView.callback = object : StartEndView.SimpleStartEndCallback() {
            override fun onClickStartEnd(which: Int) {
                MobclickAgent.onEvent(activity, "v15click_73")
                val intent = Intent(activity, SearchTransferActivity::class.java)
                intent.putExtra("SetWhich", which)
                intent.putExtra("Start", startEndView.start)
                activity.startActivity(intent)
            }
        }
        initData()
        // Taps are throttled to one per 500 ms on the main thread, and the subscription is
        // registered under the activity's class name. The label text itself records whether the
        // list is expanded.
        DisposedManager.addDisposed(activity.localClassName, binding.layoutMore.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer {
            if (binding.tvStartEnd.text == "展开") {
                binding.tvStartEnd.text = "收起"
                binding.tvStartEnd.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_arrow_up_24dp), null)
                (if (tempList.size > 2) tempList.subList(0, 3) else tempList).forEachIndexed { index, history ->
                    if (index != 0) {
                        items.add(history)
                    }
                }
            } else {
                binding.tvStartEnd.text = "展开"
                binding.tvStartEnd.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down_24dp), null)
                // Rows are removed from the highest index down so the second index stays valid.
                // Because the more row only shows when tempList has at least two entries, items
                // holds two or three rows here.
                if (items.size == 3) {
                    items.removeAt(2)
                    items.removeAt(1)
                } else {
                    items.removeAt(1)
                }
            }
            // Slot 2 of compoundDrawables is the end-side arrow just set, so it is tinted after
            // each swap.
            tintDrawable(activity, binding.tvStartEnd.compoundDrawables[2], R.color.default_icon_color)
        }))
    }

    /**
     * Clears both lists first, so calling it again reloads rather than appends, and it resets the
     * toggle to its collapsed state.
     */
    fun initData() {
        items.clear()
        tempList.clear()

        val list = HistoryModule.getHistory(AppPrefs.getCurrCityE(), 3)
        tempList.addAll(list)
        val tempList2 = mutableListOf<History>()
        if (!AppPrefs.isOnline()) {
            //离线模式下，起点直接为空
            startEndView.setStartText("")
            for (history in list) {
                // Each history's data is parsed as a result array whose entries 0 and 1 are the
                // start and end.
                val results = Gson().fromJson(history.data, Array<SearchResult>::class.java)
                val start = results[0]
                val end = results[1]
                if (start.resultType == SearchResult.Companion.RESULT_TYPE.STATION &&
                        end.resultType == SearchResult.Companion.RESULT_TYPE.STATION) {
                    //离线模式下，起点或终点不为站点的，不显示历史
                    tempList2.add(history)
                }
            }
            tempList.clear()
            tempList.addAll(tempList2)
        }
        // With zero or one history there is nothing to expand, so every entry is shown and the
        // toggle is hidden.
        if (tempList.size < 2) {
            binding.layoutMore.visibility = View.GONE
            items.addAll(tempList)
        } else {
            binding.layoutMore.visibility = View.VISIBLE
            binding.tvStartEnd.text = "展开"
            binding.tvStartEnd.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(activity, R.drawable.ic_arrow_down_24dp), null)
            tintDrawable(activity, binding.tvStartEnd.compoundDrawables[2], R.color.default_icon_color)
            // Two or more histories start collapsed, with only the newest one visible.
            items.addAll(tempList.subList(0, 1))
        }
    }

    override fun getTag(): String {
        return "panel_start_end"
    }

    /**
     * The panel reports itself as not draggable.
     */
    override fun isDraggable(): Boolean {
        return false
    }

    inner class StartEndAdapter : BindingRecyclerViewAdapter<Any>() {
        /**
         * The row's data is parsed again on every bind to fill the route text and build the click
         * handler.
         */
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is History) {
                val results = Gson().fromJson(item.data, Array<SearchResult>::class.java)
                val start = results[0]
                val end = results[1]
                (binding as ItemListStartEndBinding).apply {
                    tvContent.text = start.resultName + "  -  " + end.resultName
                    tintDrawable(activity, ivHistory.drawable, R.color.default_icon_color)
                    tintDrawable(activity, ivMore.drawable, R.color.default_icon_color)
                    DisposedManager.addDisposed(activity.localClassName, root.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(Consumer {
                        MobclickAgent.onEvent(activity, "v15click_3")
                        val intent = Intent(activity, TransferPlanActivity::class.java)
                        intent.putExtra("start_activity_name", activity.javaClass.simpleName)
                        // The parsed start and end results are passed as extras so the plan screen
                        // receives this exact pair.
                        intent.putExtra("Start", start)
                        intent.putExtra("End", end)
                        activity.startActivity(intent)
                    }))
                }
            }
        }
    }
}
