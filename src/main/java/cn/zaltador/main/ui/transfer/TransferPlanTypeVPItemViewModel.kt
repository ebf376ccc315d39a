/*
 * Drives one pager page of transfer search results: each plan is wrapped in a
 * TransferPlanItemViewModel inside planList, which itemList merges so the RecyclerView sees it,
 * and one ExpressAD row is inserted among the plans. itemBinding picks a layout per item class,
 * and TransferPlanListAdapter then fills in plan rows and hosts the ad view in the ad row. Row
 * taps pass through itemClickSubject, which is throttled to one per second and opens
 * TransferDetailActivity. The first bind of the ad row starts a timer that requests an ad every
 * configured interval. The listener keeps the loaded view, or removes the ad row on no ad or
 * close; subscriptions are registered with DisposedManager under activity.localClassName.
 */
package cn.zaltador.main.ui.transfer

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.formatTimeMinute
import cn.zaltador.main.common.widget.spToPx
import cn.zaltador.main.databinding.ItemListTransferPlanAdBinding
import cn.zaltador.main.databinding.ItemListTransferPlanBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.ExpressAD
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.Pair
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * 换乘查询页 viewpager项 ViewModel
 *
 */
class TransferPlanTypeVPItemViewModel(
    activity: TransferPlanActivity,
    val transferType: String,
    private val transferResultPlanList: List<TransferDetailPlan>)
    : BaseViewModel<TransferPlanActivity>(activity) {

    /**
     * Used only by showExpressAD.
     */
    private val adModule = ADModule()

    /**
     * Set by startLoopExpressAD and cleared by stopLoopExpressAD; while non-null, onBindExpressAd
     * will not start a second loop.
     */
    private var _disposableExpressLoop //滚动Express Ad 的Disposable对象
            : Disposable?= null
    /**
     * Set in onADLoaded; once set, onBindExpressAd moves this view into the newly bound container
     * instead of starting a loop, and onNoAd stops removing the ad row.
     */
    private var _selfExpressAdView //Express View 本身对象
            : View?= null

    val transferPlanListAdapter = TransferPlanListAdapter<Any>()
    /*
  * 换乘列表的数据集
  */
    val planList = ObservableArrayList<Any>()
    /*
     * 换乘列表的合合集 数据集的合合
     */
    val itemList = MergeObservableList<Any>()
    /*
     * 换乘列表的适配器item的分类
     */
    // 44 / 38 / 0 are data binding variable ids
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
            .map(TransferPlanItemViewModel::class.java,
                    OnItemBind<TransferPlanItemViewModel> { binding, position, model ->
                        binding.clearExtras()
                        // The clearExtras call above drops extras left by the item previously
                        // bound to a recycled binding, so an old click listener cannot survive.
                        binding.set(BR.itemViewModel, R.layout.item_list_transfer_plan)
                        binding.bindExtra(BR.itemOnClick, View.OnClickListener {
                            // position is captured when the row is bound; the subscriber in init
                            // ignores it and only uses the plan.
                            itemClickSubject.onNext(Pair(position,model.transferDetailPlan))
                        })
                    })
            .map(ExpressAD::class.java, 0, R.layout.item_list_transfer_plan_ad)
            .map(String::class.java, 0, R.layout.item_list_transfer_didi)
    /*
      * 换乘查询结果列表的item点击监听
     */
    val itemClickSubject = PublishSubject.create<Pair<Int,TransferDetailPlan>>()
    //ExpressAd下标 默认-1
    private var _indexAd = -1

    // Express Ad Item
    lateinit var _expressAD:ExpressAD
    init {
        // Inserted before any add so itemList reflects every later add and remove on planList,
        // including the ad row removals in the ad listener.
        itemList.insertList(planList)
        transferResultPlanList.forEach {
            planList.add(TransferPlanItemViewModel(activity,it))
        }

        _expressAD = ExpressAD
        if (!planList.isEmpty()) {
            // With 3 plans the ad is appended at index 3; with 5 plans it goes to index 2, giving
            // plan0, plan1, ad, plan2, and so on. With no plans no ad row exists, so the ad loop
            // never starts.
            if (planList.size <= 3) {
                planList.add(_expressAD)
            } else if (planList.size > 3) {
                planList.add(2, _expressAD)
                _indexAd = 2
            }
        }


        //非常重要，防重复点击
        DisposedManager.addDisposed(activity.localClassName,
                itemClickSubject
                        .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe { pair ->
                            MobclickAgent.onEvent(activity, "v15click_100")

                            // The intent carries the whole plan list plus the tapped plan's index,
                            // so the detail screen can page through every plan.
                            val intent = Intent(activity, TransferDetailActivity::class.java)
                            val itemArr = transferResultPlanList.toTypedArray()

                            // The tapped row's own plan gives the index: the position bound into
                            // a row goes stale when the ad row above it is removed.
                            val realIndex = transferResultPlanList.indexOf(pair.second)

                            // indexOf matches by equality, so if two plans are equal the first
                            // one's index is sent.
                            intent.putExtra("PlanIndex",realIndex)
                            intent.putExtra("PlanList", itemArr as Serializable)
                            activity.startActivity(intent)
                        }
        )




    }

    /*
     * 换乘列表适配器
     */
    inner class TransferPlanListAdapter<T> : BindingRecyclerViewAdapter<T>() {
        /**
         * super binds the mapped variable first; the plan and ad rows are then filled in by hand.
         * String rows get only the default binding.
         */
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is TransferPlanItemViewModel) {
                // The cast holds because itemBinding maps TransferPlanItemViewModel to
                // item_list_transfer_plan and ExpressAD to item_list_transfer_plan_ad.
                onBindTransferPlan(binding as ItemListTransferPlanBinding, variableId, layoutRes, position, item)
            }else if(item is ExpressAD){
                onBindExpressAd(binding as ItemListTransferPlanAdBinding)
            }

        }


        /*
     * 加载换查列表item
     */
        private fun onBindTransferPlan(binding: ItemListTransferPlanBinding, variableId: Int, layoutRes: Int, position: Int, item: TransferPlanItemViewModel) {

            //实际耗时内容
            val transferDetailPlan = item.transferDetailPlan
            // Both units are two characters long, so each span covers exactly one unit. If the
            // text were 1小时20分钟, tmpHour is 1 (span 1..3) and tmpMinute is 4 (span 4..6). The > 0
            // checks skip a missing unit (-1).
            val tmpHour = transferDetailPlan.duration.formatTimeMinute(false).indexOf("小时")
            val tmpMinute = transferDetailPlan.duration.formatTimeMinute(false).indexOf("分钟")

            //时间格式化
            val mspoint = SpannableStringBuilder(transferDetailPlan.duration.formatTimeMinute(false))
            //小时的位置
            if (tmpHour > 0) {
                // Only the unit characters are shrunk to 13sp, leaving the numbers at the view's
                // own text size.
                mspoint.setSpan(
                        AbsoluteSizeSpan(spToPx(activity, 13f)),
                        tmpHour,
                        tmpHour + 2,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }

            //分钟的位置
            if (tmpMinute > 0) {
                mspoint.setSpan(
                        AbsoluteSizeSpan(spToPx(activity, 13f)),
                        tmpMinute,
                        tmpMinute + 2,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }


            //耗时
            binding.tvDuration.text = mspoint
            //距离
            binding.tvOtherInfo.text = "${getDistance(transferDetailPlan.walk)}"
            // The item view model builds the row's transfer-step views into this layout.
            item.createTakeView(binding.layoutTransferTake)
        }

        private fun getDistance(distance: Int): String {
            var a = ""
            if (distance > 1000) {
                a = BigDecimal(distance / 1000.0).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble().toString() + "公里"
            } else {
                a = "${distance}米"
            }
            return a
        }


        /**
         * The loop keeps the container passed on the first bind, so every later ad request is
         * shown into that ViewGroup.
         */
        private fun onBindExpressAd(binding: ItemListTransferPlanAdBinding) {
            if( _selfExpressAdView == null){
                if( _disposableExpressLoop == null){
                    startLoopExpressAD(binding.vgADContainer)
                }
            }else{
                // 为了防止没有移除掉自己的view
                val parentView = _selfExpressAdView!!.parent
                // A View can have only one parent, and addView on a view that still has one
                // throws. This clears every child of the old parent, not just the ad view.
                val selfView : ViewGroup  = parentView as ViewGroup
                selfView.removeAllViews()

                binding.vgADContainer.addView(_selfExpressAdView)
            }

        }
    }


    /*
        开始轮询ExpressAd
     */
    fun startLoopExpressAD(viewGroup: ViewGroup){
        // loop interval in seconds, from the online config
        val loopTime :Long= OnlineConfigModule.getOnlineConfig(activity,"v15_AdDistinguish_Express_Loop_Time",10L) as Long

        // An initial delay of 0 makes the first request immediate, then one follows every loopTime
        // seconds. The cast throws if the config value is not a Long.
        _disposableExpressLoop = Observable.interval(0, loopTime, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    showExpressAD(viewGroup)

                }

        // Registered so it is disposed together with the activity's other subscriptions under the
        // same key.
        DisposedManager.addDisposed(activity.localClassName, _disposableExpressLoop!!)
    }

    /*
        停止轮询ExpressAd
     */
    fun stopLoopExpressAD(){
        // Nulling the field lets the next bind of the ad row start a fresh loop.
        _disposableExpressLoop?.dispose()
        _disposableExpressLoop = null
    }


    fun showExpressAD(viewGroup: ViewGroup){
        // Each tick schedules one request 500 ms later on the main thread, and each tick adds
        // another disposable to DisposedManager.
        DisposedManager.addDisposed(activity.localClassName,
                Observable.just(1)
                        .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            //show AD
                            adModule.showExpressAD(activity,viewGroup, isHome = false, expressAdListener = object :ADModule.ExpressADListener{
                                override fun onNoAd() {
                                    // only drop the ad item if no ad view has been shown yet
                                    if(_selfExpressAdView == null){
                                        // The removal is posted to the UI thread because planList
                                        // changes drive the adapter through itemList.
                                        activity.runOnUiThread {
                                            planList.remove(_expressAD)
                                        }
                                    }
                                }

                                // A null view is ignored, so _selfExpressAdView keeps any earlier
                                // ad.
                                override fun onADLoaded(expressADView: View?) {
                                    if (expressADView != null) {
                                        // The analytics event depends on the page's transferType;
                                        // any other type logs nothing.
                                        when (transferType) {
                                            "较快捷" -> MobclickAgent.onEvent(activity, "azgg09")
                                            "步行少" -> MobclickAgent.onEvent(activity, "azgg11")
                                            "换乘少" -> MobclickAgent.onEvent(activity, "azgg13")
                                        }
                                        // Later binds of the ad row reattach this view instead of
                                        // waiting for the loop.
                                        _selfExpressAdView = expressADView
                                    }
                                }
                                override fun onADClosed() {
                                    when (transferType) {
                                        "较快捷" -> MobclickAgent.onEvent(activity, "azgg10")
                                        "步行少" -> MobclickAgent.onEvent(activity, "azgg12")
                                        "换乘少" -> MobclickAgent.onEvent(activity, "azgg14")
                                    }

                                    // Removed even if an ad view exists, so the row vanishes once
                                    // the user closes the ad.
                                    planList.remove(_expressAD)
                                }

                            },origin = TransferPlanActivity::class.java.simpleName)

                        }

        )
    }
}
