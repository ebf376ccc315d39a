/*
 * Backs a screen that lists arrive notifications stored through ArriveNotifyDBHelper. Rows are
 * loaded into list, and list is merged into items for the adapter; when there are no rows, a
 * single String placeholder takes its place, and itemsBinding picks a layout by item class. Row
 * taps are pushed into two PublishSubjects: choose taps toggle ids in chooseList and refresh the
 * count label and button flag. Each load and each successful update sends a refresh intent to
 * ArriveAlarmService, and deletion removes every chosen id and then reloads.
 */
package cn.zaltador.main.ui.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.db.ArriveNotifyDBHelper
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListArriveNotifyBinding
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.service.ArriveAlarmService
import cn.zaltador.main.ui.line.type.LineTypeActivity
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.concurrent.TimeUnit

class ArriveNotifyActivityViewModel(
    activity: ArriveNotifyActivity
) : BaseViewModel<ArriveNotifyActivity>(activity) {

    /**
     * Built from an inner class so that every bind can read chooseList and activity from this view
     * model.
     */
    val adapter = ArriveNotifyListAdapter<Any>()
    /**
     * Ids of the rows chosen in delete mode. The choose subscription toggles them, the adapter
     * reads them to draw the check icon, and deleteArriveNotify iterates over them.
     */
    val chooseList = mutableListOf<Int>()

    /**
     * Passed to each row as an extra when the row is bound, so rows that are already bound keep
     * the old value until they are bound again.
     */
    var isDeleteStateField = ObservableBoolean(false)
    var tvChooseField = ObservableField<String>()
    var btnChooseField = ObservableBoolean(false)

    /**
     * list holds only database rows, while items is what the adapter shows: either list itself or
     * the single placeholder String.
     */
    val list = ObservableArrayList<ArriveNotify>()
    val items = MergeObservableList<Any>()

    // Binding variable ids are the generated BR values
    val itemsBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(String::class.java, OnItemBind { itemBinding: ItemBinding<Any>, i: Int, s: String ->
            itemBinding.set(
                BR.msg,
                R.layout.item_list_arrive_notify_empty
            )
            // The placeholder row's click opens LineTypeActivity.
            itemBinding.bindExtra(
                BR.onItemClickListener,
                View.OnClickListener {
                    activity.startActivity(Intent(activity, LineTypeActivity::class.java))
                }
            )
        })
        .map(ArriveNotify::class.java, OnItemBind { itemBinding: ItemBinding<Any>, i: Int, notify: ArriveNotify ->
            itemBinding.set(
                BR.arriveNotify,
                R.layout.item_list_arrive_notify
            )
            // Every ArriveNotify row shares the one listener, which forwards its events into the
            // subjects below.
            itemBinding.bindExtra(
                BR.onItemClickListener,
                onItemClickListener
            )
            // The bind index is passed as the position extra and is not tied to the notification
            // id.
            itemBinding.bindExtra(
                BR.position,
                i
            )
            itemBinding.bindExtra(
                BR.isDeleteState,
                isDeleteStateField.get()
            )
        })

    /**
     * Nothing in this class subscribes to this subject; it only forwards switch events from rows.
     */
    val itemSwitchSubject = PublishSubject.create<Pair<View, ArriveNotify>>()
    val itemChooseSubject = PublishSubject.create<Pair<View, ArriveNotify>>()

    val onItemClickListener = object : OnItemClickListener {
        override fun onItemSwitch(view: View, arriveNotify: ArriveNotify) {
            itemSwitchSubject.onNext(Pair(view, arriveNotify))
        }

        override fun onItemChooseClick(view: View, arriveNotify: ArriveNotify) {
            itemChooseSubject.onNext(Pair(view, arriveNotify))
        }
    }

    interface OnItemClickListener {
        fun onItemSwitch(view: View, arriveNotify: ArriveNotify)
        fun onItemChooseClick(view: View, arriveNotify: ArriveNotify)
    }

    /**
     * The subscription is registered with DisposedManager under activity.localClassName, which
     * ties its disposal to that key.
     */
    init {
        // throttleFirst keeps the first tap on each row and drops any others on that row within 500 ms.
        // This keeps a double tap from selecting and then deselecting a row.
        DisposedManager.addDisposed(
            activity.localClassName,
            itemChooseSubject
                .groupBy { it.second.id }
                .flatMap { it.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()) }
                .subscribe {
                    val ivChoose = it.first as ImageView
                    // Toggle example: if chooseList is [3] and row 3 is tapped, the icon becomes
                    // the unchecked one, 3 is removed, and the list becomes empty.
                    if (chooseList.contains(it.second.id)) {
                        ivChoose.setImageDrawable(
                            activity.tintDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_round_uncheck_24dp)!!, R.color.text_third)
                        )
                        chooseList.remove(it.second.id)
                    } else {
                        ivChoose.setImageDrawable(
                            activity.tintDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_round_checked_24dp)!!, R.color.primary_600)
                        )
                        chooseList.add(it.second.id)
                    }
                    // The button flag is true only while at least one row is chosen, so in the
                    // example above it turns false.
                    if (chooseList.isNotEmpty()) {
                        btnChooseField.set(true)
                    } else {
                        btnChooseField.set(false)
                    }
                    // The label is rebuilt from the current chooseList size after each toggle.
                    tvChooseField.set("已选 " + chooseList.size + " 项")
                }
        )
    }

    /**
     * Writes one notification. A true result refreshes the alarm service and then updates the
     * matching rows in place; a false result or an error leaves list unchanged.
     */
    fun updateArriveNotify(arriveNotify: ArriveNotify) {
        Observable.just(ArriveNotifyDBHelper.getInstance(activity)!!.update(arriveNotify))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onNext(t: Boolean) {
                    if (t) {
                        refreshService()
                        // The loop scans the whole list and replaces every entry whose id matches,
                        // notifying the adapter at each of those positions.
                        for ((position, item) in list.withIndex()) {
                            if (item.id == arriveNotify.id) {
                                list[position] = arriveNotify
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }
                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    fun getAllArriveNotify() {
        // list is emptied and detached from items before the read, and onNext attaches it again.
        list.clear()
        items.removeList(list)
        Observable.just(ArriveNotifyDBHelper.getInstance(activity)!!.getAll())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ArriveNotify>> {
                override fun onNext(t: List<ArriveNotify>) {
                    list.addAll(t)
                    // With zero rows, items holds only the placeholder String and the activity
                    // hides its delete icon.
                    if (list.isNotEmpty()) {
                        items.removeAll()
                        items.insertList(list)
                    } else {
                        items.removeAll()
                        items.insertItem("空空如也")
                        activity.hideDeleteIcon()
                    }
                    // The service is refreshed after every load, including an empty one.
                    refreshService()
                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    /**
     * Rereads all rows and pairs them with list by index, replacing only the entries whose ring
     * value differs. This requires that the database return rows in the same order as list and no
     * more rows than list holds.
     */
    fun refreshNotify() {
        Observable.just(ArriveNotifyDBHelper.getInstance(activity)!!.getAll())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ArriveNotify>> {
                override fun onNext(t: List<ArriveNotify>) {
                    t.forEachIndexed { i, data ->
                        if (list[i].ring != data.ring) {
                            list[i] = data
                            adapter.notifyItemChanged(i)
                        }
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    /**
     * Deletes each id in chooseList, one observable per id, and then reloads the list.
     */
    fun deleteArriveNotify() {
        for (number in chooseList) {
            Observable.just(ArriveNotifyDBHelper.getInstance(activity)!!.delete(number))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {
                    override fun onNext(t: Int) {
                        // A result of -1 counts as failure. Any other value leaves delete mode:
                        // the view switcher shows child 0, isDeleteStateField becomes false, and a
                        // toast is shown.
                        if (t != -1) {
                            list.clear()
                            items.removeList(list)
                            activity.binding.vsDelete.displayedChild = 0
                            isDeleteStateField.set(false)
                            activity.showAppToast("删除成功")
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
        }
        // The reload is called once, after the loop has started every delete.
        getAllArriveNotify()
    }

    // Tells the alarm service to reload its notifications
    private fun refreshService() {
        // Sends the service a start intent whose action marks it as a refresh request.
        val intent = Intent(activity, ArriveAlarmService::class.java)
        intent.action = "arrive_notify_refresh"
        activity.startService(intent)
    }

    inner class ArriveNotifyListAdapter<T> : BindingRecyclerViewAdapter<T>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: T
        ) {
            // super binds the item variables first, and the manual view setup below then sets the
            // name, switch and icon directly.
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // Only ArriveNotify rows need the item binding. The switch is on when state is 1, and
            // the choose icon follows chooseList on every bind.
            if (item is ArriveNotify) {
                // The cast holds because itemsBinding maps every ArriveNotify to the
                // item_list_arrive_notify layout.
                binding as ItemListArriveNotifyBinding
                binding.tvName.text = item.name
                binding.switchArriveNotify.isChecked = item.state == 1
                // The icon is redrawn from chooseList on every bind, so a recycled row shows the
                // chosen state of its new item rather than its old one.
                binding.ivChoose.setImageDrawable(
                    if (chooseList.contains(item.id))
                        activity.tintDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_round_checked_24dp)!!, R.color.primary_600)
                    else
                        activity.tintDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_round_uncheck_24dp)!!, R.color.text_third)
                )
            }
        }
    }
}
