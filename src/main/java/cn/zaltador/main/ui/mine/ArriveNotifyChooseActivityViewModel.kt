/*
 * Lets the user pick stations from a line and save them as arrival reminders. Stations come in
 * through showList and are marked by getArriveNotifyAll, which matches saved reminders by exact
 * coordinates. Clicks flow from the item binding through itemClickSubject into the toggle logic in
 * init, which edits chooseList and btnChooseField. The adapter repaints each row's icon from the
 * isArriveNotify flag and chooseList. addArriveNotify then writes each chosen station to the
 * database on the io thread and opens ArriveNotifyActivity once all of them have been saved.
 */
package cn.zaltador.main.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListArriveNotifyChooseBinding
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.pojo.LineDetailStation
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class ArriveNotifyChooseActivityViewModel(activity: ArriveNotifyChooseActivity) :
    BaseViewModel<ArriveNotifyChooseActivity>(activity) {

    /**
     * Uses the inner adapter below so every bind can read chooseList and redraw the check icon.
     */
    val adapter = ArriveNotifyChooseListAdapter<Any>()
    /**
     * Holds the stations ticked in this screen. The click handler adds and removes them by equals,
     * while the adapter matches them by code.
     */
    val chooseList = mutableListOf<LineDetailStation>()
    /**
     * Kept true exactly when chooseList is non-empty, after every toggle.
     */
    var btnChooseField = ObservableBoolean(false)
    val list = ObservableArrayList<LineDetailStation>()
    /**
     * Wraps list so the RecyclerView sees stations appended by showList.
     */
    val items = MergeObservableList<Any>()

    /**
     * The lambda reads onItemClickListener only at bind time. By then that property, declared
     * further down, has been set.
     */
    val itemsBinding = OnItemBindClass<Any>().map(
        LineDetailStation::class.java,
        OnItemBind<LineDetailStation> { it, _, _ ->
            // 43 and 40 are the generated binding variable ids for the item layout
            it.set(BR.lineDetailStation, R.layout.item_list_arrive_notify_choose)
            it.bindExtra(BR.onItemClickListener, onItemClickListener)
        })

    /**
     * Clicks are routed through a subject so throttleFirst can drop any repeat within 200 ms on
     * the main thread.
     */
    val itemClickSubject = PublishSubject.create<Pair<View, LineDetailStation>>()
    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(view: View, lineDetailStation: LineDetailStation) {
            itemClickSubject.onNext(Pair(view, lineDetailStation))
        }
    }

    init {

        DisposedManager.addDisposed(
            activity.localClassName,
            itemClickSubject.throttleFirst(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Rows whose station already has a reminder ignore clicks.
                    if (!it.second.isArriveNotify) {
                        // A station needs both coordinates non-zero, because they become the
                        // reminder's lng and lat.
                        if (it.second.yZhanD != 0.0 && it.second.xZhanD != 0.0) {
                            // Assumes the clicked view is the row's ConstraintLayout root that
                            // holds iv_Choose.
                            val view = it.first as ConstraintLayout
                            val ivChoose = view.findViewById<ImageView>(R.id.iv_Choose)
                            // Toggles the station. Tapping A gives [A] and enables the button;
                            // tapping A again empties the list and disables it.
                            if (chooseList.contains(it.second)) {
                                ivChoose.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_check_round_uncheck_24dp)!!, R.color.text_third))
                                chooseList.remove(it.second)
                            } else {
                                ivChoose.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_check_round_checked_24dp)!!, R.color.primary_600))
                                chooseList.add(it.second)
                            }
                            if (chooseList.isNotEmpty()) {
                                btnChooseField.set(true)
                            } else {
                                btnChooseField.set(false)
                            }
                        } else {
                            showToast("该站点地理位置信息不完整，无法添加")
                        }

                    }

                })
    }


    /**
     * The click handler only repaints the view it was given. When a row is rebound or recycled,
     * its icon is redrawn here from the station's state.
     */
    inner class ArriveNotifyChooseListAdapter<T> : BindingRecyclerViewAdapter<T>() {
        override fun onBindBinding(
            binding: ViewDataBinding, variableId: Int, @LayoutRes layoutRes: Int,
            position: Int, item: T
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is LineDetailStation) {
                (binding as ItemListArriveNotifyChooseBinding).tvName.text = item.zhan
                // Stations with a saved reminder show a grey checked icon. Others start unchecked
                // and turn primary-coloured if a chosen station has the same code.
                if (item.isArriveNotify) {
                    binding.ivChoose.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_check_round_checked_24dp)!!, R.color.text_third))
                } else {
                    binding.ivChoose.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_check_round_uncheck_24dp)!!, R.color.text_third))
                    for (station in chooseList) {
                        if (station.code == item.code) {
                            binding.ivChoose.setImageDrawable(tintDrawable(activity, ContextCompat.getDrawable(activity, R.drawable.ic_check_round_checked_24dp)!!, R.color.primary_600))
                        }
                    }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, lineDetailStation: LineDetailStation)
    }

    /**
     * Appends to list and merges it into items so the adapter shows it.
     */
    fun showList(stationList: ArrayList<LineDetailStation>) {
        list.addAll(stationList)
        items.insertList(list)
    }

    /**
     * Saves one reminder per chosen station with an 800 distance, empty ring, no vibration and
     * state 1. Does nothing when chooseList is empty.
     */
    fun addArriveNotify() {
        // Counts outstanding saves. With three stations it goes 2, 1, 0, and only the last success
        // shows the toast and navigates.
        var remaining = chooseList.size
        for (station in chooseList) {
            val arriveNotify = ArriveNotify()
            arriveNotify.name = station.zhan
            arriveNotify.lng = station.xZhanD
            arriveNotify.lat = station.yZhanD
            arriveNotify.distance = 800
            arriveNotify.ring = ""
            arriveNotify.isVibrate = false
            arriveNotify.state = 1

            Observable.fromCallable { ArriveNotifyDBHelper.getInstance(activity)!!.add(arriveNotify) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Int) {
                        // A result of -1 means nothing was saved: only a failure toast is shown.
                        if (t == -1) {
                            activity.showAppToast("下车提醒添加失败")
                            return
                        }
                        // Copies the returned value into the reminder's id.
                        arriveNotify.id = t
                        // The toast and the notify screen come once, after the last chosen station is saved.
                        if (--remaining > 0) return
                        activity.showAppToast("下车提醒添加成功")
                        activity.startActivity(Intent(activity, ArriveNotifyActivity::class.java))
                        activity.finish()
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    /**
     * Marks each station in list whose exact lat and lng match a saved reminder. It only sees
     * stations already added, so showList must run first.
     */
    fun getArriveNotifyAll() {
        Observable.fromCallable { ArriveNotifyDBHelper.getInstance(activity)!!.getAll() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ArriveNotify>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<ArriveNotify>) {
                    for (arriveNotify in t) {
                        for (station in list) {
                            // Stations with a zero coordinate are never marked. This mirrors the
                            // check that keeps them from being chosen.
                            if (station.xZhanD != 0.0 && station.yZhanD != 0.0) {
                                if ((arriveNotify.lat == station.yZhanD) && (arriveNotify.lng == station.xZhanD)) {
                                    station.isArriveNotify = true
                                }
                            }
                        }
                    }
                    // The flags are changed in place on existing items, and the list raises no
                    // event for that, so the whole adapter is refreshed to repaint the icons.
                    adapter.notifyDataSetChanged()
                }

                override fun onError(e: Throwable) {
                }
            })
    }
}
