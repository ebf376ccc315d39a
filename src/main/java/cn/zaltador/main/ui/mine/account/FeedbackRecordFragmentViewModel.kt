/*
 * Loads the signed-in user's feedback records and shows them in one merged list. That list
 * switches between a loading row, the records, an empty prompt and a no-network row. itemBinding
 * picks the layout and binding variable from each item's class. Row clicks and reload clicks go
 * through PublishSubjects that pass only the first event in each 500 ms on the main thread. A row
 * click opens FeedbackRecordDetailActivity with the record, and a reload runs the request again.
 * Both subscriptions are registered under the activity's localClassName for later disposal.
 */
package cn.zaltador.main.ui.mine.account

import android.content.Intent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.databinding.ItemListFeedbackRecordBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.FeedbackRecord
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
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class FeedbackRecordFragmentViewModel(mActivity: MyFeedbackActivity) : BaseViewModel<MyFeedbackActivity>(mActivity) {
    private val busApiModule: BusApiModule = BusApiModule()
    /**
     * After normal binding, this adapter also writes each record's content and dateline straight
     * into the row views.
     */
    var adapter: HistoricalCorrectionAdapter = HistoricalCorrectionAdapter()
    /**
     * Holds the current records. It is merged into items as one block, so clearing and refilling
     * it changes the visible rows.
     */
    val list: ObservableList<Any> = ObservableArrayList()
    val items: MergeObservableList<Any> = MergeObservableList()
    /**
     * The listeners used in bindExtra are read only when a row binds, after construction. That is
     * why it does not matter that they are declared below.
     */
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(PromptInfo::class.java, BR.msg, R.layout.item_list_data_empty)
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(FeedbackRecord::class.java, object : OnItemBind<FeedbackRecord> {
                override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: FeedbackRecord) {
                    itemBinding.set(BR.info, R.layout.item_list_feedback_record).bindExtra(BR.onItemClickListener, onItemClickListener);
                }
            })
            .map(NotNetWork::class.java, object : OnItemBind<NotNetWork> {
                override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, item: NotNetWork) {
                    itemBinding.set(BR.notNetWork, R.layout.item_list_not_network)
                            .bindExtra(BR.onReloadClickListener, onReloadClickListener)
                }
            })
    val listLoadingViewModel: ListLoadingViewModel = ListLoadingViewModel(mActivity)
    val promptInfo: PromptInfo = PromptInfo("暂无反馈记录")
    /**
     * Forwards a row click into itemClickSubject, where it is throttled in init.
     */
    val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(info: FeedbackRecord) {
            itemClickSubject.onNext(info)
        }
    }
    val itemClickSubject: PublishSubject<FeedbackRecord> = PublishSubject.create()
    internal val notNetWork: NotNetWork = NotNetWork("糟糕，网络出现问题", true)
    val onReloadClickListener: OnReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            reloadClickSubject.onNext(Any())
        }
    }
    val reloadClickSubject: PublishSubject<Any> = PublishSubject.create()

    init {
        // With throttleFirst, taps at 0 ms and 300 ms open one detail screen. The extra key
        // matches the one FeedbackRecordDetailActivity reads.
        DisposedManager.addDisposed(mActivity.localClassName, itemClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { info ->
            val intent = Intent(mActivity, FeedbackRecordDetailActivity::class.java)
            intent.putExtra(FeedbackRecord::class.java.simpleName, info)
            mActivity.startActivity(intent)
        })
        // Reload taps get the same 500 ms throttle, so rapid taps start only one request.
        DisposedManager.addDisposed(mActivity.localClassName, reloadClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { aVoid -> if (mActivity != null) requestHistoricalCorrection() })
    }

    fun requestHistoricalCorrection() {
        // Without user info no request is made, and items keeps whatever it shows now.
        val userInfo = activity.userInfo ?: return
        busApiModule.requestFeedbackRecord(userInfo.id.toString(), object : UserApiResultMapper<List<FeedbackRecord>>() {
            // An empty result is passed on as an empty list
            override fun apply(t: UserApiResult<out List<FeedbackRecord>>): ObservableSource<List<FeedbackRecord>> {
                // Null or empty data becomes an empty list, so onNext still runs and shows the
                // prompt row.
                return if (t.data == null || t.data!!.isEmpty())
                    Observable.just(ArrayList<FeedbackRecord>())
                else
                    super.apply(t)
            }
        }).subscribe(object : ApiResultObserver<List<FeedbackRecord>>(this@FeedbackRecordFragmentViewModel) {
            public override fun onSubscribe(d: Disposable) {
                listLoadingViewModel.setLoading(true, "获取反馈记录中")
                // Removing the earlier no-network or prompt row first keeps a reload from showing
                // it next to the loading row.
                items.removeItem(notNetWork)
                items.removeItem(promptInfo)
                items.insertItem(listLoadingViewModel)
                super.onSubscribe(d)
            }

            override fun onNext(t: List<FeedbackRecord>) {
                items.removeItem(listLoadingViewModel)
                // Records replace list's earlier ones. The prompt shows only if list is empty after
                // that.
                items.removeList(list)
                list.clear()
                list.addAll(t)
                if (list.isNullOrEmpty()) {
                    items.insertItem(promptInfo)
                } else {
                    items.insertList(list)
                }
            }

            // Only the loading row is swapped for the no-network row. Records inserted by an
            // earlier success stay in items.
            public override fun onNoNetwork() {
                super.onNoNetwork()
                items.removeItem(listLoadingViewModel)
                items.insertItem(notNetWork)
            }
        })
    }

    inner class HistoricalCorrectionAdapter : BindingRecyclerViewAdapter<Any>() {

        /**
         * super runs first so the normal binding is done before the texts are overwritten. The
         * cast depends on itemBinding mapping FeedbackRecord to item_list_feedback_record.
         */
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is FeedbackRecord) {
                val bindingI = binding as ItemListFeedbackRecordBinding
                bindingI.tvName.text = item.content
                bindingI.tvDate.text = item.dateline
            }
        }
    }

    /**
     * Implemented by onItemClickListener and bound into every record row as an extra variable.
     */
    interface OnItemClickListener {
        fun onItemClick(info: FeedbackRecord)
    }
}
