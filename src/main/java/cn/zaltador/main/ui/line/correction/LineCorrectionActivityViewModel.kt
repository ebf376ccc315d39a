/*
 * Backs a screen for correcting a bus line's details and its station order, then submitting the
 * correction to the server. Assigning lineDetail builds three LineCorrection objects from it: an
 * untouched original, an editable copy that is submitted, and a copy that receives drag-sort
 * swaps. setStationCorrection and setLineCorrectionOriginal fill one shared station list for the
 * current direction, and LineCorrectionAdapter binds each station row. currDirection must be set
 * before lineDetail is assigned and before either fill method runs, because both read it.
 */
package cn.zaltador.main.ui.line.correction

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListLineStationCorrectionBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.LineCorrection
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.pojo.LineDetailStation
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import com.jakewharton.rxbinding3.view.clicks

class LineCorrectionActivityViewModel(activity: LineCorrectionActivity) : BaseViewModel<LineCorrectionActivity>(activity) {
    /**
     * Assigning a non-null detail rebuilds all three correction objects at once; assigning null
     * keeps whatever was built before.
     */
    var lineDetail: LineDetail? = null
        set(value) {
            field = value
            value?.let { buildCorrectObject(it) }
        }
    /**
     * lineCorrection is the object submitCorrect sends, lineCorrectionOriginal is the source for
     * restoring the list, and lineSortCorrection is the one whose station lists swapItem reorders.
     */
    var lineCorrection: LineCorrection? = null
    var lineCorrectionOriginal: LineCorrection? = null
    var lineSortCorrection: LineCorrection? = null
    private val busApiModule = BusApiModule()
    /**
     * -1 matches no DIRECTION_ constant, so until it is set the fill methods leave the list empty.
     * buildCorrectObject still copies the start and end times, since -1 is not DIRECTION_ROUND.
     */
    var currDirection = -1
    var btnChooseField = ObservableBoolean(false)
    var isTwoWay: Boolean = true
    val lineNameField = ObservableField<String>()
    val fareField = ObservableField<String>()
    val openingHoursOneField = ObservableField<String>()
    val openingHoursTwoField = ObservableField<String>()
    val lineTypeField = ObservableField<String>()
    val busCompanyField = ObservableField<String>()
    val newLineField = ObservableField<String>()
    val remarksField = ObservableField<String>()
    val changeReasonField = ObservableField<String>()

    var adapter = LineCorrectionAdapter()
    /**
     * list is the only sublist inserted into items, and every refill removes it and inserts it
     * again.
     */
    val list: ObservableList<Any> = ObservableArrayList<Any>()
    val items = MergeObservableList<Any>()
    /**
     * Only LineDetailStation has a layout mapping, so list should hold nothing but stations.
     */
    val itemBinding = OnItemBindClass<Any>()
            .map(LineDetailStation::class.java) { itemBinding, position, item ->
                itemBinding.set(BR.lineDetailStation, R.layout.item_list_line_station_correction)
            }!!
    /**
     * Holds the delayed finish timer started after a successful submit, so the next submit can
     * cancel it.
     */
    private var closeDisposable: Disposable? = null
    /**
     * Rows are matched to the moved station by name, so every station with this name is marked as
     * moved.
     */
    var moveItemName = ""

    /**
     * Builds the original from the detail's fields plus the current city, then clones it into the
     * editable and sorting copies. If cloning throws, the trace is printed and both copies keep
     * their earlier values, which are null on the first build.
     */
    private fun buildCorrectObject(lineDetail: LineDetail) {
        lineCorrectionOriginal = LineCorrection(lineDetail.busw,
                lineDetail.shijian, lineDetail.kind,
                null, null, null,
                lineDetail.gjgs, lineDetail.piao,
                lineDetail.note, null, null,
                null, null,
                AppPrefs.currCityE, lineDetail.id, null, null)
        // Round lines skip the start and end time strings. Every other direction, including the
        // initial -1, gets them.
        if (currDirection != DIRECTION_ROUND) {
            lineCorrectionOriginal!!.kzhan = lineDetail.kTimeStr
            lineCorrectionOriginal!!.dzhan = lineDetail.dTimeStr
        }
        lineDetail.zhans?.let {
            // When both up and down lists are present the flag becomes "1". When only the round
            // list is present it becomes "2". With neither, or with no zhans, the flag and lists
            // keep their constructor values.
            if (it.qcStationList != null && it.hcStationList != null) {
                lineCorrectionOriginal!!.flag = "1"
                lineCorrectionOriginal!!.qcStationList = it.qcStationList
                lineCorrectionOriginal!!.hcStationList = it.hcStationList
            } else if (it.hxStationList != null) {
                lineCorrectionOriginal!!.flag = "2"
                lineCorrectionOriginal!!.hxStationList = it.hxStationList
            }
        }
        try {
            lineCorrection = lineCorrectionOriginal!!.clone()
            lineSortCorrection = lineCorrectionOriginal!!.clone()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }

    }

    /**
     * Both sid and lineCorrection must be non-null, or the !! operators throw before any request
     * is made. doFinally hides the loading dialog whether the call succeeds, fails or is
     * cancelled.
     */
    fun submitCorrect(sid: String?) {
        closeDisposable?.dispose()
        busApiModule.submitCorrect(sid!!, lineCorrection!!, object : UserApiNoResultHandler() {})
                .doFinally { dismissLoading() }
                .subscribe(object : ApiResultObserver<Any>(this) {

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        if (!d.isDisposed) {
                            // The dialog is cancelable, and cancelling it disposes the request,
                            // which also runs doFinally.
                            showLoading("提交中", false, true, DialogInterface.OnCancelListener { d.dispose() })
                        }
                    }

                    override fun onNext(t: Any) {
                        activity.showAppToast("提交成功,等待审核!")
                        // After the success toast, the activity closes two seconds later on the
                        // main thread unless it is already finishing.
                        closeDisposable = Flowable.timer(2, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe {
                                    if (!activity.isFinishing) {
                                        activity.finish()
                                    }
                                }
                    }
                })
    }

    /**
     * Up shows qcStationList, down shows hcStationList and round shows hxStationList of the
     * editable copy. Any other direction leaves the list empty. The chosen list must be non-null.
     */
    fun setStationCorrection() {
        // Clearing and then removing the list drops the old rows from items before the new rows
        // are inserted again.
        list.clear()
        items.removeList(list)
        when (currDirection) {
            DIRECTION_UP -> {
                list.addAll(lineCorrection!!.qcStationList!!)
            }
            DIRECTION_DOWN -> {
                list.addAll(lineCorrection!!.hcStationList!!)
            }
            DIRECTION_ROUND -> {
                list.addAll(lineCorrection!!.hxStationList!!)
            }
        }
        items.insertList(list)
    }

    /**
     * Same refill as setStationCorrection, but read from the untouched original. This restores the
     * stations as they were first loaded.
     */
    fun setLineCorrectionOriginal() {
        list.clear()
        items.removeList(list)
        when (currDirection) {
            DIRECTION_UP -> {
                list.addAll(lineCorrectionOriginal!!.qcStationList!!)
            }
            DIRECTION_DOWN -> {
                list.addAll(lineCorrectionOriginal!!.hcStationList!!)
            }
            DIRECTION_ROUND -> {
                list.addAll(lineCorrectionOriginal!!.hxStationList!!)
            }
        }
        items.insertList(list)
    }

    /**
     * Swaps the two positions in the displayed list and in lineSortCorrection's list for the
     * current direction. For example, swapItem(1, 3) exchanges rows 1 and 3 and reports a move
     * from 1 to 3. Both indices must be inside the list.
     */
    fun swapItem(startPos: Int, endPos: Int) {
        Collections.swap(list, startPos, endPos)
        adapter.notifyItemMoved(startPos, endPos)
        when (currDirection) {
            DIRECTION_UP -> {
                Collections.swap(lineSortCorrection?.qcStationList, startPos, endPos)
            }
            DIRECTION_DOWN -> {
                Collections.swap(lineSortCorrection?.hcStationList, startPos, endPos)
            }
            DIRECTION_ROUND -> {
                Collections.swap(lineSortCorrection?.hxStationList, startPos, endPos)
            }

        }
    }

    inner class LineCorrectionAdapter : BindingRecyclerViewAdapter<Any>() {
        /**
         * Keyed by row binding, so a recycled row reuses its own container instead of piling up
         * new ones.
         */
        private val clickDisposables = HashMap<ViewDataBinding, CompositeDisposable>()
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, @LayoutRes layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is LineDetailStation) {
                val stationBinding = binding as ItemListLineStationCorrectionBinding
                // Label rules: a station with an empty code shows "新". While sorting, the station
                // named moveItemName shows "改". Otherwise the row shows its 1-based position, so
                // position 0 shows "1".
                if (activity.isSorting) {
                    if (TextUtils.isEmpty(item.code)) {
                        stationBinding.tvIndex.text = "新"
                    } else {
                        if (item.tName == moveItemName) {
                            stationBinding.tvIndex.text = "改"
                        } else {
                            stationBinding.tvIndex.text = (position + 1).toString()
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(item.code)) {
                        stationBinding.tvIndex.text = "新"
                    } else {
                        stationBinding.tvIndex.text = (position + 1).toString()
                    }
                }
                stationBinding.tvName.text = item.tName
                // While sorting, only the moved station shows a drag handle. Touching the handle
                // starts a drag of this row's view holder, and the listener returns true to
                // consume the touch.
                if (activity.isSorting) {
                    if (item.tName == moveItemName) {
                        stationBinding.ivCorrection.visibility = View.GONE
                        stationBinding.ivMove.visibility = View.VISIBLE
                        stationBinding.ivCorrection.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_menu_24dp))
                        stationBinding.ivMove.setOnTouchListener { view, motionEvent -> activity.itemTouchHelper.startDrag(activity.binding.rv.getChildViewHolder(stationBinding.root));true }
                    } else {
                        stationBinding.ivCorrection.visibility = View.GONE
                        stationBinding.ivMove.visibility = View.GONE
                    }
                } else {
                    // Outside sorting, every row shows the more-menu icon and hides the drag
                    // handle.
                    stationBinding.ivCorrection.visibility = View.VISIBLE
                    stationBinding.ivMove.visibility = View.GONE
                    stationBinding.ivCorrection.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_menu_more_24dp))
                }
                // Tinting runs on every bind because the drawable may have just been replaced
                // above.
                tintDrawable(activity, stationBinding.ivCorrection.drawable, R.color.default_icon_color)
                // Each row's subscriptions sit in one container keyed by the activity's class
                // name so DisposedManager can dispose them together; a rebind replaces them. The
                // 500 ms throttle drops repeated taps.
                activity.localClassName.let {
                    val clicks = clickDisposables.getOrPut(binding) { CompositeDisposable().also { d -> DisposedManager.addDisposed(it, d) } }
                    clicks.clear()
                    clicks.add(stationBinding.ivCorrection.clicks()
                            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                activity.showPopMenu(stationBinding.root, item, position)
                            })
                    clicks.add(stationBinding.tvName.clicks()
                            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                // Taps on the name are ignored while sorting, so a station is only
                                // renamed in normal mode.
                                if (!activity.isSorting) activity.modifyName(stationBinding.root, item, position)
                            })
                }
            }
        }
    }

    companion object {
        const val DIRECTION_UP = 0 //上行
        const val DIRECTION_DOWN = 1 //下行
        const val DIRECTION_ROUND = 2 //环形
    }

}
