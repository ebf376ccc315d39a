/*
 * Drives a list of the user's past corrections. One merged observable list, items, feeds a
 * RecyclerView through itemBinding and the custom adapter, and shows a loading row, an
 * empty-prompt row, a no-network row or the records. requestHistoricalCorrection fetches the
 * records and swaps these rows in its observer callbacks. Row taps and reload taps go through
 * listeners into two PublishSubjects, which the init block throttles and turns into opening the
 * detail screen or repeating the request.
 */
package cn.zaltador.main.ui.mine.account

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.databinding.ItemListHistoricalCorrectionBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.HistoricalCorrection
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
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.concurrent.TimeUnit

class CorrectLineFragmentViewModel(activity: MyFeedbackActivity) :
    BaseViewModel<MyFeedbackActivity>(activity) {

    /**
     * Adapter that lets the default binding run first, then writes text and colour into the
     * correction row directly.
     */
    inner class HistoricalCorrectionAdapter : BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: Any
        ) {
            // super runs first so the binding variables are set before the fields below are
            // overwritten.
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is HistoricalCorrection) {
                // The cast holds because itemBinding maps HistoricalCorrection to
                // item_list_historical_correction, whose binding class this is.
                binding as ItemListHistoricalCorrectionBinding
                // City and busw are joined by a middle dot, e.g. "A" and "12" give "A·12".
                binding.tvName.text = "${item.city}·${item.busw}"
                binding.tvDate.text = item.correctionDate
                // Status "1" shows as passed, "0" as under review, and any other value as not
                // passed in red.
                when (item.status) {
                    "1" -> {
                        binding.statusTv.text = "已通过"
                        binding.statusTv.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.primary_700
                            )
                        )
                    }
                    "0" -> {
                        binding.statusTv.text = "审核中"
                        binding.statusTv.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.text_third
                            )
                        )
                    }
                    else -> {
                        binding.statusTv.text = "未通过"
                        binding.statusTv.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.red
                            )
                        )
                    }
                }
            }
        }
    }

    private val busApiModule: BusApiModule = BusApiModule()

    var adapter: HistoricalCorrectionAdapter = HistoricalCorrectionAdapter()
    /**
     * Backing list of fetched records; it is merged into items only when it holds at least one
     * record.
     */
    val list: ObservableList<Any> = ObservableArrayList()
    /**
     * What the RecyclerView shows; rows are appended or removed here as a request moves from
     * loading to result or error.
     */
    val items = MergeObservableList<Any>()

    // Numeric arguments are generated data binding variable ids
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(PromptInfo::class.java, BR.msg, R.layout.item_list_data_empty)
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(
                HistoricalCorrection::class.java,
                OnItemBind { itemBinding, position, item ->
                    itemBinding.set(BR.historicalCorrection, R.layout.item_list_historical_correction)
                    // The listener is read when a row binds, after construction, so it is already
                    // initialised although declared below.
                    itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)

                }).map(NotNetWork::class.java, OnItemBind { itemBinding, _, item ->
                itemBinding.set(BR.notNetWork, R.layout.item_list_not_network)
                // The no-network row gets this listener so its reload button reaches
                // reloadClickSubject.
                itemBinding.bindExtra(
                    BR.onReloadClickListener,
                    onReloadClickListener
                )
            });

    val listLoadingViewModel = ListLoadingViewModel(activity)
    val promptInfo = PromptInfo("暂无反馈记录")

    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(historicalCorrection: HistoricalCorrection) {
            itemClickSubject.onNext(historicalCorrection)
        }
    }

    val itemClickSubject = PublishSubject.create<HistoricalCorrection>()

    /**
     * Kept as one instance so removeItem in onSubscribe removes the same object that onNoNetwork
     * inserted.
     */
    private val notNetWork = NotNetWork("糟糕，网络出现问题", true)

    val onReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            reloadClickSubject.onNext(Any())
        }
    }
    val reloadClickSubject = PublishSubject.create<Any>()

    /**
     * Runs after the properties above, so both subjects exist when subscribed. throttleFirst
     * passes the first event and drops others within 500 ms: taps at 0, 200 and 600 ms yield
     * events at 0 and 600.
     */
    init {
        DisposedManager.addDisposed(
            activity.localClassName,
            itemClickSubject.throttleFirst(
                500,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            )
                .subscribe { correction ->
                    val startIntent =
                        Intent(activity, CorrectionDetailActiivity::class.java)
                    startIntent.putExtra(HistoricalCorrection::class.java.simpleName, correction)
                    activity.startActivity(startIntent)
                })
        DisposedManager.addDisposed(
            activity.localClassName,
            reloadClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { if (activity != null) requestHistoricalCorrection() }
        )

    }


    /**
     * Makes no request when activity.userInfo is null.
     */
    fun requestHistoricalCorrection() {
        val userInfo = activity.userInfo
        if (userInfo != null) {
            busApiModule.requestHistoricalCorrection(userInfo.id.toString(), null, object : UserApiResultMapper<List<HistoricalCorrection>>() {
                override fun apply(t: UserApiResult<out List<HistoricalCorrection>>): ObservableSource<List<HistoricalCorrection>> {
                    // Null or empty data becomes an empty list instead of going through
                    // super.apply, so onNext receives it and shows the empty prompt.
                    if ((t.data as Collection<*>?).isNullOrEmpty()) {
                        return Observable.just(arrayListOf<HistoricalCorrection>())
                    }
                    return super.apply(t)
                }

            })
                .subscribe(object : ApiResultObserver<List<HistoricalCorrection>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        // Any earlier no-network or empty row is removed and the loading row
                        // appended, so a reload replaces the previous state.
                        listLoadingViewModel.setLoading(true, "获取反馈记录中")
                        items.removeItem(notNetWork)
                        items.removeItem(promptInfo)
                        items.insertItem(listLoadingViewModel)
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: List<HistoricalCorrection>) {
                        // The list is removed from items before being cleared and refilled so it
                        // is not merged in twice across repeated loads; then either the prompt or
                        // the list is appended.
                        items.removeItem(listLoadingViewModel)
                        items.removeList(list)
                        list.clear()
                        list.addAll(t)
                        if (list?.isEmpty() == true) {
                            items.insertItem(promptInfo)
                        } else {
                            items.insertList(list)
                        }
                    }
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        // The loading row gives way to the no-network row, whose reload button
                        // calls this method again through reloadClickSubject.
                        items.removeItem(listLoadingViewModel)
                        items.insertItem(notNetWork)
                    }
                })
        }
    }

    interface OnItemClickListener {
        fun onItemClick(historicalCorrection: HistoricalCorrection)
    }

}
