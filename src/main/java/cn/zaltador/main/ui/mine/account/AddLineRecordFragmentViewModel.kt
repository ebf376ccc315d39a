/*
 * Shows a user's submitted feedback records in a data-bound RecyclerView, loaded by one network
 * request. requestHistoricalCorrection fetches the records for the activity's logged-in user. It
 * then swaps rows in the merged items list between a loading row, the records, an empty prompt and
 * a no-network row, and itemBinding picks a layout for each of those types. Row clicks and reload
 * taps pass through PublishSubjects throttled to 500 ms on the main thread, which open a detail
 * screen or repeat the request. Both subscriptions are registered with DisposedManager under the
 * activity's local class name.
 */
package cn.zaltador.main.ui.mine.account

import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.databinding.ItemListAddLineRecordBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.AddLineRecord
import cn.zaltador.main.pojo.NotNetWork
import cn.zaltador.main.pojo.PromptInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class AddLineRecordFragmentViewModel(activity: MyFeedbackActivity) : BaseViewModel<MyFeedbackActivity>(activity) {

    private val busApiModule = BusApiModule()
    /**
     * An inner-class instance, so the status colours it sets are resolved against this view
     * model's activity.
     */
    var adapter = HistoricalCorrectionAdapter()

    /**
     * Holds the current records and is spliced into items as a sub-list, so it must be taken out
     * of items before it is cleared and refilled.
     */
    val list: ObservableList<Any> = ObservableArrayList()
    /**
     * The list the RecyclerView shows; single placeholder items and the records sub-list are
     * inserted into and removed from it, and the bound view follows those changes.
     */
    val items = MergeObservableList<Any>()

    val listLoadingViewModel = ListLoadingViewModel(activity)
    val promptInfo = PromptInfo("暂无反馈记录")

    /**
     * Maps each item class to a binding variable and layout; record rows and no-network rows also
     * get their listener bound as an extra variable.
     */
    val itemBinding: OnItemBindClass<Any?> = OnItemBindClass<Any?>()
            .map(PromptInfo::class.java, BR.msg, R.layout.item_list_data_empty)
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(
                    AddLineRecord::class.java,
                    OnItemBind<AddLineRecord> { itemBinding, position, item ->
                        itemBinding.set(BR.info, R.layout.item_list_add_line_record)
                        // The listener fields are read only when a row is bound, after
                        // construction, so they can be declared below this mapping.
                        itemBinding.bindExtra(
                                BR.onItemClickListener,
                                onItemClickListener
                        )
                    }
            )
            .map(
                    NotNetWork::class.java,
                    OnItemBind<NotNetWork> { itemBinding, position, item ->
                        itemBinding.set(BR.notNetWork, R.layout.item_list_not_network)
                        itemBinding.bindExtra(BR.onReloadClickListener, onReloadClickListener)
                    }
            )

    /**
     * Forwards a row click into itemClickSubject instead of acting directly, so the throttling and
     * navigation set up in init apply.
     */
    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(info: AddLineRecord) {
            itemClickSubject.onNext(info)
        }
    }
    val itemClickSubject: PublishSubject<AddLineRecord> =
            PublishSubject.create()

    /**
     * Kept as one instance so onSubscribe can find and remove it from items on a later request.
     */
    internal val notNetWork = NotNetWork("糟糕，网络出现问题", true)

    val onReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            reloadClickSubject.onNext(Any())
        }
    }
    val reloadClickSubject: PublishSubject<Any> = PublishSubject.create()

    init {

        // Opens AddLineDetailActivity with the record as a Serializable extra keyed by the
        // AddLineRecord class's simple name; throttleFirst passes the first click and drops any
        // within the next 500 ms, so a double tap 200 ms apart opens one screen.
        DisposedManager.addDisposed(
                activity.localClassName,
                itemClickSubject
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { info ->

                            activity.startActivity(
                                    Intent(activity, AddLineDetailActivity::class.java)
                                            .putExtra(AddLineRecord::class.java.simpleName, info as Serializable)
                            )
                        }
        )

        // Reload taps are throttled the same way and rerun the request.
        DisposedManager.addDisposed(
                activity.localClassName,
                reloadClickSubject
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe { activity?.also { requestHistoricalCorrection() } }
        )
    }

    fun requestHistoricalCorrection() {
        // With no userInfo, nothing is requested and the list is left as it is.
        val userInfo = activity.userInfo ?: return

        busApiModule
                .requestAddLineRecord(
                        userInfo.id.toString(),
                        object : UserApiResultMapper<List<AddLineRecord>>() {
                            // An absent or empty data field bypasses the base mapper, so onNext
                            // still runs and shows the empty prompt; other results go through the
                            // base mapping.
                            override fun apply(t: UserApiResult<out List<AddLineRecord>>): ObservableSource<List<AddLineRecord>> {
                                // no data still emits an empty list
                                t.data.also {
                                    if (it == null || it.isEmpty()) {
                                        return Observable.just(mutableListOf())
                                    }
                                }
                                return super.apply(t)
                            }
                        })
                .subscribe(object : ApiResultObserver<List<AddLineRecord>>(this@AddLineRecordFragmentViewModel) {
                    override fun onSubscribe(d: Disposable) {
                        // Removes any earlier outcome rows and shows the loading row, so a reload
                        // starts like the first request; a records list already shown stays until
                        // onNext.
                        listLoadingViewModel.setLoading(true, "获取反馈记录中")
                        items.removeItem(notNetWork)
                        items.removeItem(promptInfo)
                        items.insertItem(listLoadingViewModel)
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: List<AddLineRecord>) {
                        // Removes the loading row and replaces the records. list leaves items
                        // before clear and addAll, then either the prompt or the list goes back.
                        // For example, 3 records reinsert the list, while 0 records insert
                        // promptInfo.
                        items.removeItem(listLoadingViewModel)
                        items.removeList(list)
                        list.clear()
                        list.addAll(t)
                        if (list.isEmpty()) {
                            items.insertItem(promptInfo)
                        } else {
                            items.insertList(list)
                        }
                    }

                    // Swaps the loading row for the no-network row; onNext does not run here, so
                    // the records list is left as it is.
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        items.removeItem(listLoadingViewModel)
                        items.insertItem(notNetWork)
                    }
                })
    }

    interface OnItemClickListener {
        fun onItemClick(info: AddLineRecord)
    }

    inner class HistoricalCorrectionAdapter : BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(
                binding: ViewDataBinding,
                variableId: Int,
                @LayoutRes layoutRes: Int,
                position: Int,
                item: Any
        ) {
            // The normal variable binding runs first. Record rows then get their texts set by
            // hand: the name as city·busw, the date from jcdate, and a status label.
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is AddLineRecord) {
                val dataBinding = binding as ItemListAddLineRecordBinding
                dataBinding.tvName.text = item.city + "·" + item.busw
                dataBinding.tvDate.text = item.jcdate

                // sure_flag 0 shows as pending in grey, 1 as approved in the primary colour, and 3
                // as rejected in red; any other value, 2 included, blanks the label without
                // setting a colour.
                when (item.sure_flag) {
                    0 -> {
                        dataBinding.statusTv.text = "审核中"
                        dataBinding.statusTv.setTextColor(ContextCompat.getColor(activity, R.color.text_third))
                    }

                    1 -> {
                        dataBinding.statusTv.text = "审核通过"
                        dataBinding.statusTv.setTextColor(ContextCompat.getColor(activity, R.color.primary_700))
                    }

                    3 -> {
                        dataBinding.statusTv.text = "未通过"
                        dataBinding.statusTv.setTextColor(ContextCompat.getColor(activity, R.color.red))
                    }

                    else -> {
                        dataBinding.statusTv.text = ""
                    }
                }
            }
        }
    }


}
