/*
 * Shows a list of PlatformLine rows and opens a line detail screen when one is tapped. The
 * constructor copies the given lines into list, which is then inserted into items, the merged list
 * the view binds through itemBinding and adapter. Row taps go through onItemClickListener into
 * itemClickSubject. The subscription on that subject is registered with DisposedManager under the
 * activity's class name, and it starts LineDetailActivity with a Line and the line code.
 */
package cn.zaltador.main.ui.station

import android.content.Intent

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ItemListStationDetailLine2Binding
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.PlatformLine
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * 同一站牌的不同线路
 */
class StationDetailLineVPItemViewModel(
    activity: StationDetailActivity,
    platformLineList: List<PlatformLine>
) : BaseViewModel<StationDetailActivity>(activity) {

    /**
     * After the standard variable binding, LineAdapter also writes the name and direction text
     * directly into each line row.
     */
    val adapter = LineAdapter()
    /**
     * Backing list of PlatformLine rows; init inserts it into items, so changes made here show
     * through the merged list.
     */
    val list = ObservableArrayList<Any>()
    /**
     * The view binds to this merged list, not to list directly; it only contains what init
     * inserted.
     */
    val items = MergeObservableList<Any>() //列表
    // Raw numbers are generated data-binding variable ids
    val itemBinding = OnItemBindClass<Any>()
        .map(
            PlatformLine::class.java,
            OnItemBind<PlatformLine> { itemBinding, position, _ ->
                itemBinding.set(
                    BR.platformLine,
                    R.layout.item_list_station_detail_line_2
                )
                // Only PlatformLine rows get these extras: the shared listener lets the row layout
                // report taps, and position tells it which index to report.
                itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
                itemBinding.bindExtra(BR.position, position)
            })
        .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)

    val listLoadingViewModel = ListLoadingViewModel(activity)
    /**
     * A PublishSubject only delivers to subscribers present at emission, so taps are handled from
     * the moment init subscribes.
     */
    val itemClickSubject: PublishSubject<Pair<Int, PlatformLine>> = PublishSubject.create()
    val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(position: Int, platformLine: PlatformLine) {
            itemClickSubject.onNext(Pair(position, platformLine))
        }
    }

    init {
        // throttleFirst keeps the first tap and drops any others for 500 ms on the main thread.
        // For example, taps at 0 ms and 300 ms open one screen, and a further tap at 600 ms opens
        // another.
        DisposedManager.addDisposed(
            activity.localClassName,
            itemClickSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The extras are keyed by simple class names ("Line" and "String"), so the
                    // receiving activity must read them with the same keys; here the String extra
                    // carries the line code.
                    val line = Line(it.second.lineName, it.second.code)
                    val intent = Intent(activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, line)
                    intent.putExtra(String::class.java.simpleName, it.second.code)
                    activity.startActivity(intent)
                }
        )
        // The lines are copied once at construction; later changes to platformLineList are not
        // reflected.
        list.addAll(platformLineList)
        items.insertList(list)

    }

    /**
     * Row layouts receive this through the onItemClickListener binding variable and call it with
     * their position and item.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, platformLine: PlatformLine)
    }

    class LineAdapter : BindingRecyclerViewAdapter<Any>() {

        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            @LayoutRes layoutRes: Int,
            position: Int,
            item: Any?
        ) {
            // super runs the normal variable binding first; the text assignments below then
            // overwrite the layout's values for these two views.
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (binding is ItemListStationDetailLine2Binding) {
                // The cast relies on itemBinding pairing this layout only with PlatformLine items.
                val line = item as PlatformLine
                binding.tvName.text = line.lineName
                binding.tvDirection.text = "开往 ${line.zhanEnd}"
            }
        }
    }
}
