/*
 * Drives one channel page of a feed screen: it loads pages of feed items, optionally mixed with
 * native ads, into observable lists that a RecyclerView shows through itemBinding and adapter.
 * itemList merges a loading placeholder, the shared feedList and an end footer, and the request
 * methods add and remove these pieces as responses arrive. Row clicks reach listeners bound into
 * each layout, which push events into PublishSubjects whose subscriptions, made in init, open
 * pages, show the dislike popup or show the ad dislike dialog. Call a request method with
 * isRefresh true to start over, and destory when the page goes away.
 */
package cn.zaltador.main.ui.feed

import cn.zaltador.main.common.net.AppApiManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.generateNonce
import cn.zaltador.main.databinding.ItemListFeedAdTt1Binding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.XiGuangApiModule
import cn.zaltador.main.pojo.XiGuangChannel
import cn.zaltador.main.pojo.XiGuangFeed
import cn.zaltador.main.pojo.XiGuangFeedAD
import cn.zaltador.main.pojo.XiGuangFeedBase
import cn.zaltador.main.pojo.XiGuangFeedData
import cn.zaltador.main.pojo.XiGuangFeedDislikeReason
import cn.zaltador.main.pojo.XiGuangFeedReport
import cn.zaltador.main.pojo.XiGuangFeedReportData
import cn.zaltador.main.pojo.response.XiGuangApiResult
import cn.zaltador.main.ui.main.MainActivity
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListEndViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import com.blankj.utilcode.util.TimeUtils
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * The activity is handed to BaseViewModel, and later methods read it back as activity for popups,
 * dialogs and the DisposedManager key.
 */
class FeedVPItemViewModel(activity: MainActivity, channel: XiGuangChannel, xiGuangApiViewModel: XiGuangApiModule) : BaseViewModel<MainActivity>(activity) {

    /**
     * Retry budget for one request call: reset to 3 at each call and decremented each time the
     * upstream finishes, so at most three passes are made.
     */
    private var requestFeedTimes: Int = 3
    /**
     * Counts responses that added items since the last refresh; the retry check multiplies it by
     * PAGE_SIZE, and comparing it with startPage shows whether a load-more brought anything.
     */
    private var feedCurrPage: Int = 0
    /**
     * Set in onSubscribe and cleared in doFinally, so it stays true across every repeat of one
     * request.
     */
    var isFeedRequesting: Boolean = false
    /**
     * Set only when a load-more adds nothing; cleared again on refresh.
     */
    var isFeedEnd: Boolean = false
    /**
     * Each new request overwrites this, so destory cancels only the latest request.
     */
    private var requestFeedDisposable: Disposable? = null

    val channel: XiGuangChannel = channel
    private val xiGuangApiViewModel: XiGuangApiModule
    private val adModule: ADModule = ADModule()
    val adapter: FeedAdapter = FeedAdapter()
    /**
     * Shared list of feed rows, and in requestFeedAndAD of ad objects too; it is inserted into
     * itemList once, so later additions and removals show up without reinserting it.
     */
    val feedList: ObservableArrayList<Any> = ObservableArrayList()
    /**
     * Row order is loading placeholder (only while empty), then feedList, then the end footer.
     */
    val itemList: MergeObservableList<Any> = MergeObservableList()
    /**
     * Chooses a layout per item class; every row except the placeholders also gets its position
     * and click listeners as extra binding variables.
     */
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(XiGuangFeedBase::class.java, object : OnItemBind<XiGuangFeedBase> {
            override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, xiGuangFeedBase: XiGuangFeedBase) {
                if (xiGuangFeedBase is XiGuangFeed) {
                    // Exactly three images pick the three-image layout; one, two, or four and more
                    // pick the single-image layout.
                    if (xiGuangFeedBase.listImages.size == 3) {
                        itemBinding.set(BR.feed, R.layout.item_list_feed_3img)
                                .bindExtra(BR.position, position)
                                .bindExtra(BR.onFeedItemClickListener, onFeedItemClickListener)
                                .bindExtra(BR.onOperateClickListener, onOperateClickListener)
                    } else if (xiGuangFeedBase.listImages.size > 0) {
                        itemBinding.set(BR.feed, R.layout.item_list_feed_1img)
                                .bindExtra(BR.position, position)
                                .bindExtra(BR.onFeedItemClickListener, onFeedItemClickListener)
                                .bindExtra(BR.onOperateClickListener, onOperateClickListener)
                    } else {
                        // Variable id 0 binds no variable, so a feed without images renders as the
                        // empty layout.
                        itemBinding.set(0, R.layout.item_list_null)
                    }
                } else if (xiGuangFeedBase is XiGuangFeedAD) {
                    itemBinding.set(BR.feedAd, R.layout.item_list_feed_ad)
                            .bindExtra(BR.position, position)
                            .bindExtra(BR.onADItemClickListener, onADItemClickListener)
                            .bindExtra(BR.onOperateClickListener, onOperateClickListener)
                } else {
                    itemBinding.set(0, R.layout.item_list_null)
                }
            }
        })
        .map(TTNativeAd::class.java, object : OnItemBind<TTNativeAd> {
            override fun onItemBind(itemBinding: ItemBinding<Any>, position: Int, ttNativeAd: TTNativeAd) {
                // Group-image ads use the three-image layout and any other mode the single-image
                // one; only the single-image binding gets click registration in FeedAdapter.
                if (ttNativeAd.imageMode == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
                    itemBinding.set(BR.feedAd, R.layout.item_list_feed_ad_tt_3)
                } else {
                    itemBinding.set(BR.feedAd, R.layout.item_list_feed_ad_tt_1)
                }
                itemBinding.bindExtra(BR.position, position)
                        .bindExtra(BR.onADItemClickListener, ttADItemClickListener)
                        .bindExtra(BR.onOperateClickListener, ttADOperateClickListener)

            }
        })
        .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
        .map(ListEndViewModel::class.java, BR.viewModel, R.layout.layout_list_end)
    /**
     * Shown while feedList is empty; it also carries the empty-result and failure messages.
     */
    private val listLoadingViewModel: ListLoadingViewModel = ListLoadingViewModel(activity)
    /**
     * Footer after the feed; its text tells whether more can still load.
     */
    private val listEndViewModel: ListEndViewModel = ListEndViewModel(activity)

    //FeedListener
    interface OnFeedItemClickListener {
        fun onFeedItemClick(feed: XiGuangFeed)
    }

    /**
     * Feed rows call the listener below, which only forwards to this subject; the subscriber in
     * init opens the feed page.
     */
    val feedItemClickSubject: PublishSubject<XiGuangFeed> = PublishSubject.create<XiGuangFeed>()
    val onFeedItemClickListener: OnFeedItemClickListener = object : OnFeedItemClickListener {
        override fun onFeedItemClick(feed: XiGuangFeed) {
            feedItemClickSubject.onNext(feed)
        }
    }

    //ADListener
    interface OnADItemClickListener {
        fun onADItemClick(feedAd: XiGuangFeedAD)
    }

    val adItemClickSubject: PublishSubject<XiGuangFeedAD> = PublishSubject.create<XiGuangFeedAD>()
    val onADItemClickListener: OnADItemClickListener = object : OnADItemClickListener {
        override fun onADItemClick(feedAd: XiGuangFeedAD) {
            adItemClickSubject.onNext(feedAd)
        }
    }

    //OnOperateClickListener
    interface OnOperateClickListener {
        fun onOperateClick(view: View, xiGuangFeedBase: XiGuangFeedBase, position: Int)
    }

    /**
     * Carries the anchor view, the item and its position; the subscriber in init uses only the
     * view and the item.
     */
    val operateClickSubject: PublishSubject<Triple<View, XiGuangFeedBase, Int>> = PublishSubject.create<Triple<View, XiGuangFeedBase, Int>>()
    val onOperateClickListener: OnOperateClickListener = object : OnOperateClickListener {
        override fun onOperateClick(view: View, xiGuangFeedBase: XiGuangFeedBase, position: Int) {
            operateClickSubject.onNext(Triple(view, xiGuangFeedBase, position))
        }
    }

    //OnTTFeedADListener
    interface OnTTFeedADItemClickListener {
        fun onADItemClick(view: View, ttFeedAd: TTNativeAd)
    }

    val ttADItemClickSubject: PublishSubject<Pair<View, TTNativeAd>> = PublishSubject.create<Pair<View, TTNativeAd>>()
    val ttADItemClickListener: OnTTFeedADItemClickListener = object : OnTTFeedADItemClickListener {
        override fun onADItemClick(view: View, ttFeedAd: TTNativeAd) {
            ttADItemClickSubject.onNext(Pair(view, ttFeedAd))
        }
    }

    //OnTTAdOperateClickListener
    interface OnTTAdOperateClickListener {
        fun onTTAdOperateClick(view: View, ttFeedAd: TTNativeAd, position: Int)
    }

    /**
     * The subscriber in init uses the ad from this triple for the dislike dialog and ignores the
     * position.
     */
    val ttADOperateClickSubject: PublishSubject<Triple<View, TTNativeAd, Int>> = PublishSubject.create<Triple<View, TTNativeAd, Int>>()
    val ttADOperateClickListener: OnTTAdOperateClickListener = object : OnTTAdOperateClickListener {
        override fun onTTAdOperateClick(view: View, ttFeedAd: TTNativeAd, position: Int) {
            ttADOperateClickSubject.onNext(Triple(view, ttFeedAd, position))
        }
    }

    init {
        this.xiGuangApiViewModel = xiGuangApiViewModel

        // Every subscription is registered under the activity's localClassName, the same key
        // destory hands to DisposedManager.dispose; the page address is built from the feed id,
        // device id and current millis and passed through AppApiManager.url.
        DisposedManager.addDisposed(activity.localClassName, feedItemClickSubject.subscribe { feed ->
            WebManager.openUrl(activity, "", AppApiManager.url("http://lobby.qiyu3.com/template/page.html?app_id=YOUR_APP_ID&id=${feed.id}&user_id=${xiGuangApiViewModel.getDeviceId()}&v=${TimeUtils.getNowMills()}"), true)
        })
        DisposedManager.addDisposed(activity.localClassName, adItemClickSubject.subscribe { ad ->
            WebManager.openUrl(activity, "", ad.clickUrl, true)
        })
        DisposedManager.addDisposed(activity.localClassName, operateClickSubject.subscribe { triple ->
            showPopMenu(triple.first, triple.second)
        })

        DisposedManager.addDisposed(activity.localClassName, ttADItemClickSubject.subscribe { pair ->
        })
        // Shows the ad SDK's dislike dialog; choosing any reason removes the ad from feedList,
        // which drops its row because feedList is merged into itemList.
        DisposedManager.addDisposed(activity.localClassName, ttADOperateClickSubject.subscribe { triple ->
            val dislikeDialog = triple.second.getDislikeDialog(activity)
            dislikeDialog.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
                override fun onCancel() {
                }

                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                    feedList.remove(triple.second)
                }

                override fun onShow() {
                }
            })
            dislikeDialog.showDislikeDialog()
        })
    }

    /**
     * Releases the subscriptions made in init through their shared key and cancels the request in
     * flight, if any.
     */
    fun destory() {
        DisposedManager.dispose(activity.localClassName)
        requestFeedDisposable?.dispose()
    }

    private val PAGE_SIZE = 10
    /**
     * Loads the next page of plain feed items, retrying while the list is still empty.
     */
    fun requestFeed(isRefresh: Boolean) {
        // Refresh clears the rows and unhooks feedList and both placeholders so the first new page
        // can insert them again in order.
        if (isRefresh) {
            isFeedEnd = false
            itemList.removeItem(listLoadingViewModel)
            feedList.clear()
            itemList.removeList(feedList)
            itemList.removeItem(listEndViewModel)
            feedCurrPage = 0
        }

        requestFeedTimes = 3
        // Remembered to tell, after the repeats, whether this call added a page.
        val startPage = feedCurrPage
        xiGuangApiViewModel.requestFeed(channel.name, PAGE_SIZE)
                .repeatUntil {
                    requestFeedTimes--
                    val noRetry = !feedList.isEmpty() || requestFeedTimes == 0 || feedList.size != feedCurrPage * PAGE_SIZE
                    if (noRetry) {
                        // Nothing at all loaded shows the no-more message in the placeholder; a
                        // pass that added no page marks the end; otherwise the footer keeps its
                        // loading text.
                        if (feedList.isEmpty()) {
                            listLoadingViewModel.setLoading(false, "今天没有更多推荐")
                        } else if (feedCurrPage == startPage) {
                            listEndViewModel.setLoading(false, "今天没有更多推荐")
                            isFeedEnd = true
                        } else {
                            listEndViewModel.setLoading(true, "正在加载")
                        }
                    }
                    noRetry
                }
                .doFinally {
                    isFeedRequesting = false
                }
                .subscribe(object : Observer<XiGuangApiResult<XiGuangFeedData>> {
                    override fun onNext(result: XiGuangApiResult<XiGuangFeedData>) {
                        val data = result.data
                        if (result.isSuccess && data != null) {
                            if (!data.data.isNullOrEmpty()) {
                                // The placeholder is removed before feedList is inserted so it
                                // never sits above real rows.
                                if (itemList.contains(listLoadingViewModel)) {
                                    itemList.removeItem(listLoadingViewModel)
                                }
                                feedList.addAll(data.data!!)
                                // Only the first page inserts feedList; later pages grow the
                                // already-merged list.
                                if (feedCurrPage == 0) {
                                    itemList.insertList(feedList)
                                }
                                if (!itemList.contains(listEndViewModel)) {
                                    itemList.insertItem(listEndViewModel)
                                }
                                // Counted only when data arrived, so an empty reply leaves the
                                // page count and the end check unchanged.
                                feedCurrPage++
                            }
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        requestFeedDisposable = d
                        isFeedRequesting = true
                        // The placeholder appears only on an empty list, and the contains check
                        // stops a second copy on repeated calls.
                        if (feedList.isEmpty()) {
                            if (!itemList.contains(listLoadingViewModel)) {
                                listLoadingViewModel.setLoading(true, "正在获取")
                                itemList.insertItem(listLoadingViewModel)
                            }
                        }
                    }

                    // A failure changes the placeholder text only when nothing is shown; with rows
                    // present the footer keeps its earlier text.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (feedList.isEmpty()) {
                            listLoadingViewModel.setLoading(false, "加载失败")
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Same paging and retry rules as requestFeed, but each pass pairs one feed reply with one
     * batch of native ads and mixes them into the page.
     */
    fun requestFeedAndAD(isRefresh: Boolean) {
        if (isRefresh) {
            isFeedEnd = false
            itemList.removeItem(listLoadingViewModel)
            feedList.clear()
            itemList.removeList(feedList)
            itemList.removeItem(listEndViewModel)
            feedCurrPage = 0
        }

        requestFeedTimes = 3
        val startPage = feedCurrPage
        val requestFeedTT = xiGuangApiViewModel.requestFeed(channel.name, PAGE_SIZE)
        // Emits once per subscription, giving an empty list when no ad loads or the online flag is
        // not "1", so zip always gets an ad value to pair with the feed reply.
        val requestTTFeedAD: Observable<List<TTFeedAd>> = Observable.create { emitter ->
            adModule.requestTTFeedAd(activity, object : ADModule.FeedADListener {
                override fun onADLoaded(ttFeedAdList: MutableList<TTFeedAd>) {
                    if (OnlineConfigModule.getOnlineConfig(activity, "v15_is_open_feed_ad", "0") == "1") {
                        emitter.onNext(ttFeedAdList)
                    } else {
                        emitter.onNext(mutableListOf<TTFeedAd>())
                    }
                }

                override fun onNoAd() {
                    emitter.onNext(mutableListOf<TTFeedAd>())
                }

            })
        }
        // zip pairs the feed reply with the ad list, so a page is emitted only after both arrive.
        Observable.zip(requestFeedTT, requestTTFeedAD, object : BiFunction<XiGuangApiResult<XiGuangFeedData>, List<TTFeedAd>, List<Any>> {
            /**
             *  把广告加入到表中
             */
            override fun apply(t1: XiGuangApiResult<XiGuangFeedData>, t2: List<TTFeedAd>): List<Any> {
                val list = mutableListOf<Any>()
                // A failed or empty feed reply yields an empty list, dropping any ads, so onNext
                // adds nothing and the page count stays put.
                if (t1.isSuccess && !t1.data?.data.isNullOrEmpty()) {
                    list.addAll(t1.data!!.data!!)
                    if (t2.isNotEmpty()) {
                        val itemIndexes: MutableSet<Int> = hashSetOf()
                        val maxSlot = minOf(10, list.size)
                        do {
                            // Each ad gets a distinct random slot from 0 to maxSlot, so at most
                            // maxSlot + 1 ads are placed and the rest are dropped.
                            itemIndexes.add((0..maxSlot).random())
                        } while (itemIndexes.count() < minOf(t2.size, maxSlot + 1))
                        // Slots are used in set iteration order, and each earlier insert shifts
                        // the list by one, hence index + i. For example, slots 2 then 5 put ad 0
                        // at 2 and ad 1 at 6. list.add needs index + i to be no larger than the
                        // current size, which holds because no slot exceeds the feed count.
                        itemIndexes.forEachIndexed { i, index ->
                            list.add(index + i, t2[i])
                        }
                    }
                }
                return list
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeatUntil {
                    // Each repeat resubscribes to zip, so both the feed and the ad request run
                    // again.
                    requestFeedTimes--
                    val noRetry = !feedList.isEmpty() || requestFeedTimes == 0 || feedList.size != feedCurrPage * PAGE_SIZE
                    if (noRetry) {
                        if (feedList.isEmpty()) {
                            listLoadingViewModel.setLoading(false, "今天没有更多推荐")
                        } else if (feedCurrPage == startPage) {
                            listEndViewModel.setLoading(false, "今天没有更多推荐")
                            isFeedEnd = true
                        } else {
                            listEndViewModel.setLoading(true, "正在加载")
                        }
                    }
                    noRetry
                }
                .doFinally {
                    isFeedRequesting = false
                }
                .subscribe(object : Observer<List<Any>> {
                    override fun onSubscribe(d: Disposable) {
                        requestFeedDisposable = d
                        isFeedRequesting = true
                        if (feedList.isEmpty()) {
                            if (!itemList.contains(listLoadingViewModel)) {
                                listLoadingViewModel.setLoading(true, "正在获取")
                                itemList.insertItem(listLoadingViewModel)
                            }
                        }
                    }

                    override fun onNext(result: List<Any>) {
                        if (result.isNotEmpty()) {
                            if (itemList.contains(listLoadingViewModel)) {
                                itemList.removeItem(listLoadingViewModel)
                            }
                            // Ads land in feedList beside feed items, so feedList.size also counts
                            // ads, and removal on dislike works the same for both.
                            feedList.addAll(result)
                            if (feedCurrPage == 0) {
                                itemList.insertList(feedList)
                            }
                            if (!itemList.contains(listEndViewModel)) {
                                itemList.insertItem(listEndViewModel)
                            }
                            feedCurrPage++
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (feedList.isEmpty()) {
                            listLoadingViewModel.setLoading(false, "加载失败")
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Binds as the base adapter does, then registers single-image native ad rows with the ad SDK
     * for interaction tracking.
     */
    class FeedAdapter : BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any?) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if(binding is ItemListFeedAdTt1Binding){
                // Holds because the single-image ad layout is chosen only for TTNativeAd items in
                // itemBinding.
                val ad = item as TTNativeAd
                ad.registerViewForInteraction(binding.root as ViewGroup, binding.root, object :TTNativeAd.AdInteractionListener{
                    override fun onAdCreativeClick(p0: View?, p1: TTNativeAd?) {

                    }

                    override fun onAdClicked(p0: View?, p1: TTNativeAd?) {
                    }

                    override fun onAdShow(p0: TTNativeAd?) {
                    }

                })
            }
        }
    }

    /**
     * Shows a right-aligned popup 100dp wide with one option next to the tapped row's anchor view.
     */
    private fun showPopMenu(anchor: View, xiGuangFeedBase: XiGuangFeedBase) {
        val popupFeed = ListPopupWindow(activity)
        popupFeed.anchorView = anchor//依附的view
        popupFeed.setDropDownGravity(Gravity.RIGHT)
        popupFeed.width = UnitUtil.dp2px(activity, 100.0f)
        popupFeed.setAdapter(ArrayAdapter(activity, R.layout.item_list_feed_popup, R.id.tv_Text, arrayListOf("不感兴趣")))
        popupFeed.setOnItemClickListener { parent, view, position, id ->
            if (position == 0) {
                dislike(xiGuangFeedBase)
                feedList.remove(xiGuangFeedBase)
            }
            popupFeed.dismiss()
        }
        popupFeed.show()
    }

    /**
     * Reports a disliked feed or ad; fields an ad lacks, such as author, category, thirdId and
     * type, fall back to empty strings.
     */
    private fun dislike(xiGuangFeedBase: XiGuangFeedBase) {
        val isFeed = xiGuangFeedBase is XiGuangFeed
        val author = (xiGuangFeedBase as? XiGuangFeed)?.author ?: ""
        val category = (xiGuangFeedBase as? XiGuangFeed)?.category ?: ""
        // The reason lists the author and the single category; the last array is left empty.
        val reason = XiGuangFeedDislikeReason(intArrayOf(0, 0), author, arrayOf(category), arrayOf())
        val id = if (isFeed) {
            (xiGuangFeedBase as XiGuangFeed).id
        } else if (xiGuangFeedBase is XiGuangFeedAD) {
            xiGuangFeedBase.id
        } else {
            ""
        }
        val thirdId = (xiGuangFeedBase as? XiGuangFeed)?.thirdId ?: ""
        val type = (xiGuangFeedBase as? XiGuangFeed)?.type ?: ""
        val reports = mutableListOf(XiGuangFeedReportData(
                id,
                thirdId,
                type,
                this.channel.name,
                reason
        ))
        // The timestamp is in seconds, current millis divided by 1000.
        val report = XiGuangFeedReport(
                generateNonce(6),
                6,
                "YOUR_APP_ID",
                (TimeUtils.getNowMills() / 1000),
                xiGuangApiViewModel.getDeviceId(),
                "android",
                reports
        )
        // The response is not read; the call only sends the report and leaves the local removal to
        // the caller.
        xiGuangApiViewModel.feedReceiveLog(report)
                .subscribe(object : Observer<XiGuangApiResult<*>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: XiGuangApiResult<*>) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }

                })
    }
}
