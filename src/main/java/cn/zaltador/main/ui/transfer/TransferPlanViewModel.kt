/*
 * Backs the transfer-plan screen: it runs a route search between two places through the bus API
 * and turns the outcome into one merged list. That list shows a loading row, an empty-result
 * message, a no-network row with a reload button, or one ViewPager page per plan category. In
 * searchTransfer, onSubscribe clears old results and inserts the loading row, then onNext, onError
 * or onNoNetwork swap that row for the final content. Reload taps pass through reloadClickSubject
 * and rerun the search with the activity's current endpoints and night-bus flag. destory cancels
 * the running search and stops the ad loop in each current page.
 */
package cn.zaltador.main.ui.transfer

import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.NotNetWork
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.TransferResult
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class TransferPlanViewModel(activity: TransferPlanActivity?) : BaseViewModel<TransferPlanActivity>(activity) {

    private val busApiModule = BusApiModule()
    private val adModule = ADModule()

    /**
     * Holds the running search so a new search or destory can cancel it; it is assigned in
     * onSubscribe.
     */
    var searchTransferDisposable: Disposable? = null

    /**
     * 是否包含夜班车
     */
    val nightTrain = ObservableBoolean(false)

    /**
     * 页面标题
     */
    val pageTitles = object : BindingViewPagerAdapter.PageTitles<Any> {
        // A page is titled by its category label, and any item that is not a category page gets an
        // empty title.
        override fun getPageTitle(position: Int, item: Any?): CharSequence {
            return (item as? TransferPlanTypeVPItemViewModel)?.transferType ?: ""
        }
    }

    /**
     * viewpager显示的列表
     */
    val transferPlanList = ObservableArrayList<TransferPlanTypeVPItemViewModel>()

    /**
     * This is the list bound to the view. Rows are removed by reference, so the same
     * listLoadingViewModel and notNetWork instances must be reused for removeItem to find them.
     */
    val itemList = MergeObservableList<Any>()

    // 数字为 databinding 生成的变量 id
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(TransferPlanTypeVPItemViewModel::class.java, BR.itemViewModel, R.layout.item_vp_transfer_plan_type)
            .map(String::class.java, BR.msg, R.layout.item_list_transfer_result_empty)
            .map(NotNetWork::class.java, OnItemBind<NotNetWork> { itemBinding, position, item ->
                itemBinding.set(BR.notNetWork, R.layout.item_list_not_network)
                // The reload listener is passed as an extra binding variable so the no-network
                // row's button can start a new search.
                itemBinding.bindExtra(BR.onReloadClickListener, onReloadClickListener)
            })
    /**
     * 查询换乘过程中的加载条
     */
    private val listLoadingViewModel = ListLoadingViewModel(activity)

    /**
     * 网络异常提示
     */
    private val notNetWork = NotNetWork("糟糕，网络出现问题", true)

    val onReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            reloadClickSubject.onNext(Any())
        }
    }

    val reloadClickSubject: PublishSubject<Any> = PublishSubject.create()

    init {
        // Registered under the activity's class name so DisposedManager can dispose it with that
        // screen. throttleFirst drops taps within 500 ms of the last accepted one, so taps at 0,
        // 300 and 600 ms start two searches.
        DisposedManager.addDisposed(activity?.localClassName,
                reloadClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Any> {
                            override fun accept(t: Any?) {
                                if (activity != null) {
                                    // Both vStartEnd endpoints must be set when a reload arrives,
                                    // because they are read with !!.
                                    searchTransfer(activity.vStartEnd.start!!, activity.vStartEnd.end!!, nightTrain.get())
                                }
                            }

                        }))
    }

    fun destory() {
        searchTransferDisposable?.dispose()
        stopLoopExpressAD()
    }

    /**
     * 查询换乘信息
     * @param start 起点位置
     * @param end 终点位置
     * @param nightTrain 是否查询夜班车
     */
    fun searchTransfer(start: SearchResult, end: SearchResult, nightTrain: Boolean) {
        // Cancels the previous search first so its late result cannot overwrite this one.
        searchTransferDisposable?.dispose()
        // delay holds each result back 1000 ms, which keeps the loading row visible for at least
        // that long. timeout counts that delay too, so the request itself has about 10500 of the
        // 11500 ms before a TimeoutException.
        busApiModule.searchTransfer(AppPrefs.isOnline(), AppPrefs.currCityE, start, end, nightTrain,
                object : BusApiResultMapper<TransferResult>() {})
                .delay(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .timeout(11500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiResultObserver<TransferResult>(this) {

                    // Runs before any result arrives and resets the list to a single loading row.
                    override fun onSubscribe(d: Disposable) {
                        searchTransferDisposable = d
                        cleanTransferResult()
                        activity.showLoading()
                        listLoadingViewModel.setLoading(true, "正在查询换乘")
                        itemList.removeItem("没有相关换乘结果")
                        itemList.removeItem(notNetWork)
                        itemList.insertItem(listLoadingViewModel)
                        if (AppPrefs.isOnline()) {
                            // Only online searches reach ApiResultObserver's own onSubscribe
                            // handling.
                            super.onSubscribe(d)
                        }
                    }

                    override fun onNext(t: TransferResult) {
                        activity.hideLoading()
                        itemList.removeItem(listLoadingViewModel)
                        transferPlanList.clear()
                        // Each non-empty category becomes a page in a fixed order: quickest, least
                        // walking, then fewest transfers. For example, a result with only a
                        // walking list yields one page.
                        if (!t.isNoResult()) {
                            if (t.lessTimeList?.isNotEmpty() == true) {
                                transferPlanList.add(TransferPlanTypeVPItemViewModel(activity, "较快捷", t.lessTimeList!!))
                            }
                            if (t.lessWalkList?.isNotEmpty() == true) {
                                transferPlanList.add(TransferPlanTypeVPItemViewModel(activity, "步行少", t.lessWalkList!!))
                            }
                            if (t.lessTransferList?.isNotEmpty() == true) {
                                transferPlanList.add(TransferPlanTypeVPItemViewModel(activity, "换乘少", t.lessTransferList!!))
                            }
                        }
                        // No pages means there was no result or all three lists were null or
                        // empty; both cases show the empty message and hide the tabs.
                        if (transferPlanList.isEmpty()) {
                            itemList.insertItem("没有相关换乘结果")
                            activity.hideTab()
                        } else {
                            itemList.insertList(transferPlanList)
                            activity.notifyTab()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        activity.hideLoading()
                        // A timeout keeps the row but stops its spinner and shows a no-network
                        // message, unlike the other errors below.
                        if (e is TimeoutException) {
                            listLoadingViewModel.setLoading(false, "无网络状态")
                        } else {
                            // An offline search that fails with exactly this message keeps the row
                            // with an offline-specific text. Every other error replaces the row
                            // with the empty-result message.
                            if (!AppPrefs.isOnline() && e.message == "The item is null") {
                                listLoadingViewModel.setLoading(false, "离线状态下没有本次换乘方案")
                            } else {
                                itemList.removeItem(listLoadingViewModel)
                                itemList.insertItem("没有相关换乘结果")
                            }
                        }
                    }

                    // Swaps the loading row for the no-network row, whose button feeds
                    // reloadClickSubject.
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        activity.hideLoading()
                        itemList.removeItem(listLoadingViewModel)
                        itemList.insertItem(notNetWork)
                    }
                })
    }

    /**
     * 清空换乘查询结果
     */
    fun cleanTransferResult() {
        itemList.removeItem(listLoadingViewModel)
        // Pages must leave itemList before transferPlanList is cleared, because removeList takes
        // the same list object that insertList added. The pager adapter is refreshed afterwards.
        itemList.removeList(transferPlanList)
        transferPlanList.clear()
        activity.getVpAdapter()?.notifyDataSetChanged()
    }

    /**
     * 展示banner广告
     */
    fun showBannerAD(viewGroup: ViewGroup) {
        // Banner events are forwarded to the activity, and an absent ad is ignored. The screen's
        // simple class name is passed as the final argument.
        adModule.showBannerAD(activity, viewGroup, object : ADModule.BannerADListener {
            override fun onADReceiv() {
                activity.onBannerShow()
            }

            override fun onAdClose() {
                activity.onBannerClose()
            }

            override fun onNoAD() {

            }
        }, TransferPlanActivity::class.java.simpleName)
    }

    /**
     * Reaches only the pages currently in transferPlanList, so pages cleared by an earlier search
     * are not stopped here.
     */
    fun stopLoopExpressAD() {
        for (transferPlan in transferPlanList) {
            transferPlan.stopLoopExpressAD()
        }
    }
}
