/*
 * Lists the StationDetailLine entries of one StationDetailPlatform and opens a line detail screen
 * when a row is tapped. The constructor fills items directly from platformLineList, and the view
 * binds it through itemBinding and PlatformLineAdapter. Taps flow from onItemClickListener into
 * itemClickSubject. Its throttled subscription is kept by DisposedManager under the activity's
 * class name and builds a Line from the tapped entry, passing the platform's tName with it.
 */
package cn.zaltador.main.ui.station

import android.content.Intent

import androidx.annotation.LayoutRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.databinding.ItemListStationDetailPlatformLineBinding
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.StationDetailLine
import cn.zaltador.main.pojo.StationDetailPlatform
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class StationPlatformVPItemViewModel constructor(
        activity: StationDetail2Activity,
        private val stationPlatform: StationDetailPlatform,
        private val platformLineList: List<StationDetailLine>
) : BaseViewModel<StationDetail2Activity>(activity) {
    /**
     * Only StationDetailLine has a mapping in itemBinding, so any other item type added here has
     * no layout to bind to.
     */
    val items = ObservableArrayList<Any>() //列表
    // Raw numbers are generated data-binding variable ids
    val itemBinding = OnItemBindClass<Any>()
            .map(StationDetailLine::class.java, OnItemBind<StationDetailLine> { itemBinding, position, _ ->
                itemBinding.set(
                        BR.stationDetailLine,
                        R.layout.item_list_station_detail_platform_line
                )
                // Each row gets its index and the shared listener, so the row layout can report
                // which entry was tapped.
                itemBinding.bindExtra(BR.position, position)
                itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
            })

    val adapter = PlatformLineAdapter()

    val itemClickSubject: PublishSubject<Pair<Int, StationDetailLine>> = PublishSubject.create()
    /**
     * The listener is typed as StationDetailActivityViewModel.OnItemClickListener, so the row
     * layout's listener variable must accept that interface.
     */
    val onItemClickListener: StationDetailActivityViewModel.OnItemClickListener = object : StationDetailActivityViewModel.OnItemClickListener {
        override fun onItemClick(position: Int, stationDetailLine: StationDetailLine) {
            itemClickSubject.onNext(Pair(position, stationDetailLine))
        }
    }

    init {

        // The entries are copied once at construction; later changes to platformLineList do not
        // reach items.
        items.addAll(platformLineList)
        // As in the line list, taps within 500 ms of an accepted tap are dropped. For example, a
        // double tap 200 ms apart launches only one LineDetailActivity.
        DisposedManager.addDisposed(
                activity.localClassName,
            itemClickSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The Line is built from busw and code.
                    val line = Line(it.second.busw, it.second.code)
                    val intent = Intent(activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, line)
                    // The "String" extra holds the platform's tName here, while
                    // StationDetailLineVPItemViewModel puts the line code under the same key, so
                    // the receiver gets a different value depending on which screen launched it.
                    intent.putExtra(String::class.java.simpleName, stationPlatform.tName)
                    activity.startActivity(intent)
                }
        )

    }

    inner class PlatformLineAdapter : BindingRecyclerViewAdapter<Any>() {

        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            @LayoutRes layoutRes: Int,
            position: Int,
            item: Any?
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // The item type is checked, but the binding cast assumes StationDetailLine items
            // always use the platform line layout, as set in itemBinding.
            if (item is StationDetailLine) {
                val _binding = binding as ItemListStationDetailPlatformLineBinding
                val line = item
                _binding.tvDetailLine.text = line.busw
                _binding.tvLineDriection.text = "开往 ${line.zhanEnd}"
            }
        }
    }
}
