/*
 * Loads the user's correction history and exposes it to a RecyclerView as one merged list that can
 * hold a loading row, an empty message, a no-network row with a reload button, or the history
 * entries. itemBinding picks a layout for each item class, and the adapter fills in the text of
 * history rows. Row clicks and reload clicks pass through PublishSubjects throttled to one event
 * per 500 ms. A row click opens a detail screen with the chosen item, and a reload click repeats
 * the request.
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
import cn.zaltador.main.databinding.ItemListHistoricalCorrectionBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.HistoricalCorrection
import cn.zaltador.main.pojo.NotNetWork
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
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class HistoricalCorrectionActiivityViewModel(activity: HistoricalCorrectionActiivity):
    BaseViewModel<HistoricalCorrectionActiivity>(activity) {

    private val busApiModule = BusApiModule()
    var adapter: HistoricalCorrectionAdapter = HistoricalCorrectionAdapter()
    /**
     * Collects each history entry received by onNext, and is then inserted into items as a whole
     * list.
     */
    val list: ObservableList<Any> = ObservableArrayList()
    /**
     * Holds what the RecyclerView shows, with the status rows and the history list side by side,
     * and is changed only through insert and remove calls.
     */
    val items = MergeObservableList<Any>()
    // Numeric arguments are generated data binding variable ids
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(String::class.java, BR.msg,R.layout.item_list_offline_data_empty)
        .map(ListLoadingViewModel::class.java, BR.viewModel,R.layout.layout_list_loading)
        .map(HistoricalCorrection::class.java) { binding, _, _ ->
            binding.set(BR.historicalCorrection,
                R.layout.item_list_historical_correction
            )
            // The lambda runs at bind time, after construction, so it can read onItemClickListener
            // even though that property is declared below.
            binding.bindExtra(BR.onItemClickListener, onItemClickListener)
        }
        .map(NotNetWork::class.java) { binding, _, _ ->
            binding.set(BR.notNetWork,
                R.layout.item_list_not_network
            )
            binding.bindExtra(BR.onReloadClickListener, onReloadClickListener)
        }
    /**
     * The same instance is inserted and removed on every request, so removeItem can find it.
     */
    val listLoadingViewModel: ListLoadingViewModel = ListLoadingViewModel(activity)
    val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(historicalCorrection: HistoricalCorrection) {
            itemClickSubject.onNext(historicalCorrection)
        }
    }
    val itemClickSubject: PublishSubject<HistoricalCorrection> = PublishSubject.create()

    /**
     * Kept as a single instance so that a later request can remove the exact row it inserted.
     */
    private val notNetWork: NotNetWork = NotNetWork("糟糕，网络出现问题",true)
    val onReloadClickListener: OnReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            //刷新按钮
            reloadClickSubject.onNext(Any())
        }
    }
    val reloadClickSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Runs after all the properties above are initialised, so both subjects already exist. Under
     * throttleFirst, a second tap 300 ms after the first is dropped, while one 600 ms later passes
     * through.
     */
    init {
        DisposedManager.addDisposed(activity.localClassName,
            itemClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    val intent = Intent(activity,CorrectionDetailActiivity::class.java)
                    intent.putExtra(
                        HistoricalCorrection::class.java.simpleName,
                        it
                    )
                    activity.startActivity(intent)
                })

        DisposedManager.addDisposed(activity.localClassName,
            reloadClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    if (activity != null) {
                        requestHistoricalCorrection()
                    }
                })
    }


    fun requestHistoricalCorrection(){
        // Without user info, no request is made and the list stays as it is.
        activity.userInfo?.let {
            busApiModule.requestHistoricalCorrection(it.id.toString(),null,object : UserApiResultMapper<List<HistoricalCorrection>>(){
                override fun apply(t: UserApiResult<out List<HistoricalCorrection>>): ObservableSource<List<HistoricalCorrection>> {
                    // A null or empty data field becomes an empty list here, so onNext still runs
                    // and shows the empty message instead of the result being handed to the parent
                    // mapper.
                    val data = t.data as Collection<*>?
                    if (data == null || data.isEmpty()){
                        return Observable.just(mutableListOf<HistoricalCorrection>())
                    }
                    return super.apply(t)
                }
            }).subscribe(object : ApiResultObserver<List<HistoricalCorrection>>(this){
                override fun onSubscribe(d: Disposable) {
                    // Removes any earlier no-network or empty row and shows loading before the
                    // request proceeds, so a reload starts without stale status rows.
                    listLoadingViewModel.setLoading(true,"获取纠错历史中")
                    items.removeItem(notNetWork)
                    items.removeItem("暂无历史纠错线路")
                    items.insertItem(listLoadingViewModel)
                    super.onSubscribe(d)
                }

                override fun onNext(t: List<HistoricalCorrection>) {
                    items.removeItem(listLoadingViewModel)
                    list.addAll(t)
                    // For example, an empty response leaves list empty and adds the message row,
                    // while three entries make list non-empty and the list is inserted.
                    if (list.isEmpty()){
                        items.insertItem("暂无历史纠错线路")
                    }else{
                        items.insertList(list)
                    }
                }

                // Replaces the loading row with the no-network row, whose button feeds
                // reloadClickSubject.
                override fun onNoNetwork() {
                    super.onNoNetwork()
                    items.removeItem(listLoadingViewModel)
                    items.insertItem(notNetWork)
                }
            })
        }
    }

    interface OnItemClickListener{
        fun onItemClick(historicalCorrection: HistoricalCorrection)
    }

    inner class HistoricalCorrectionAdapter: BindingRecyclerViewAdapter<Any>(){
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: Any
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // The cast holds because itemBinding maps HistoricalCorrection to the
            // item_list_historical_correction layout; other item types keep only the default
            // binding. The name shows city, a middle dot, then busw.
            if (item is HistoricalCorrection){
                val mBinding = binding as ItemListHistoricalCorrectionBinding
                mBinding.tvName.text = "${item.city}·${item.busw}"
                mBinding.tvDate.text = item.correctionDate
            }
        }
    }

}
