/*
 * Drives a paged recommendation feed for one content type inside MainActivity. Each load zips a
 * page from XiGuangApiModule with a batch of ad-SDK feed ads, mixes the ads into the page and
 * appends the result to the shared list that the inner FeedAdapter renders. The list holds feed
 * items, SDK ads and two marker view models, one for loading and one for the end. The request
 * pipeline adds, updates and removes these markers as loads start, fill or come back empty. Every
 * list change is followed by a notify call on feedAdapter whose index is computed on this list.
 * Item clicks from data-bound layouts go through listener objects into PublishSubjects whose
 * handlers, attached in init, open details, open ad URLs or show dislike menus that report to the
 * API and remove the item.
 */
package cn.zaltador.main.ui.feed

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.generateNonce
import cn.zaltador.main.databinding.ItemListFeed1imgBinding
import cn.zaltador.main.databinding.ItemListFeed3imgBinding
import cn.zaltador.main.databinding.ItemListFeedAdBinding
import cn.zaltador.main.databinding.ItemListFeedAdTt1Binding
import cn.zaltador.main.databinding.ItemListFeedAdTt3Binding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.XiGuangApiModule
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
import cn.galrera.android.project.base.databinding.LayoutListEndBinding
import cn.galrera.android.project.base.databinding.LayoutListLoadingBinding
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListEndViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import com.blankj.utilcode.util.TimeUtils
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BooleanSupplier
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class FeedFragmentViewModel(activity: MainActivity, val type: String) : BaseViewModel<MainActivity>(activity) {
    /**
     * Page size sent to requestFeed and also used in repeatUntil, where the content count is
     * compared with feedCurrPage * PAGE_SIZE.
     */
    private val PAGE_SIZE = 10

    /**
     * Attempt budget for one requestFeedAndAD call. It is reset to 3 on each call and decremented
     * once per completed round in repeatUntil, so one call makes at most three rounds.
     */
    private var requestFeedTimes = 3
    /**
     * Handle of the current load, kept so destory can cancel it.
     */
    private var requestFeedDisposable: Disposable? = null
    /**
     * Number of rounds since the last refresh that delivered a non-empty page; it is incremented
     * in onNext and reset to 0 on refresh.
     */
    private var feedCurrPage: Int = 0

    private val adModule = ADModule()
    private val xiGuangApiModule = XiGuangApiModule()
    private val listLoadingViewModel = ListLoadingViewModel(activity)
    private val listEndViewModel = ListEndViewModel(activity)

    /**
     * Backing list for FeedAdapter, mixing XiGuangFeedBase items, TTNativeAd objects and the
     * loading and end markers. Every add or remove here is paired with a feedAdapter notify call
     * whose index is taken from this list, so an adapter over a different list would get wrong
     * positions.
     */
    val list = mutableListOf<Any>()

    /**
     * View type ids returned by getItemViewType and mapped to layouts in onCreateViewHolder;
     * TYPE_FEED_NULL is also the fallback for anything unrecognized.
     */
    companion object {
        const val TYPE_FEED_IMG_3 = 1
        const val TYPE_FEED_IMG_1 = 2
        const val TYPE_FEED_AD = 3
        const val TYPE_FEED_AD_TT_3 = 4
        const val TYPE_FEED_AD_TT_1 = 5
        const val TYPE_FEED_NULL = 6
        const val TYPE_LIST_LOADING = 7
        const val TYPE_LIST_END = 8
    }

    /**
     * True from subscription until doFinally, covering every repeat round of one load.
     */
    var isFeedRequesting = false
    /**
     * Reset on refresh and set only when a round leaves content in the list after the attempt
     * budget has reached zero.
     */
    var isFeedEnd = false

    /**
     * Start of the range appended during the current load. onNext sets it to the list size before
     * adding, and onComplete moves it up to moreSize after notifying.
     */
    var currSize = 0
    /**
     * List size after the latest addAll; moreSize - currSize is the count passed to
     * notifyItemRangeInserted. Example: with 10 items shown and a page of 12 arriving, currSize is
     * 10, moreSize is 22 and the range is (10, 12).
     */
    var moreSize = 0

    /**
     * While null, every notify call is skipped but the list still changes.
     */
    var feedAdapter: FeedAdapter? = null

    /**
     * Passes DisposedManager the same localClassName key that init used for the click
     * subscriptions, then cancels any running feed load.
     */
    fun destory() {
        DisposedManager.dispose(activity.localClassName)
        requestFeedDisposable?.dispose()
    }

    /**
     * Each listener object below is bound into item layouts and pushes its click into the paired
     * subject; the handlers are attached in init.
     */
    val feedItemClickSubject = PublishSubject.create<XiGuangFeed>()
    val onFeedItemClickListener = object : OnFeedItemClickListener {
        override fun onFeedItemClick(feed: XiGuangFeed) {
            feedItemClickSubject.onNext(feed)
        }
    }

    val adItemClickSubject = PublishSubject.create<XiGuangFeedAD>()
    val onADItemClickListener = object : OnADItemClickListener {
        override fun onADItemClick(feedAd: XiGuangFeedAD) {
            adItemClickSubject.onNext(feedAd)
        }
    }

    /**
     * Carries the anchor view, the item and its adapter position to showPopMenu.
     */
    val operateClickSubject = PublishSubject.create<Triple<View, XiGuangFeedBase, Int>>()
    val onOperateClickListener = object : OnOperateClickListener {
        override fun onOperateClick(view: View, xiGuangFeedBase: XiGuangFeedBase, position: Int) {
            operateClickSubject.onNext(Triple(view, xiGuangFeedBase, position))
        }
    }


    val ttADItemClickSubject = PublishSubject.create<Pair<View, TTNativeAd>>()
    val ttADItemClickListener = object : OnTTFeedADItemClickListener {
        override fun onADItemClick(view: View, ttFeedAd: TTNativeAd) {
            ttADItemClickSubject.onNext(Pair(view, ttFeedAd))
        }
    }

    /**
     * Carries the anchor view, the SDK ad and its position; init's handler opens the SDK dislike
     * dialog for that ad.
     */
    val ttADOperateClickSubject = PublishSubject.create<Triple<View, TTNativeAd, Int>>()
    val ttADOperateClickListener = object : OnTTAdOperateClickListener {
        override fun onTTAdOperateClick(view: View, ttFeedAd: TTNativeAd, position: Int) {
            ttADOperateClickSubject.onNext(Triple(view, ttFeedAd, position))
        }
    }

    /**
     * Loads one page of feed items plus ads and appends it, repeating for up to three rounds while
     * the list has no content. With isRefresh, the list and paging state are cleared first and the
     * adapter is told to redraw.
     */
    fun requestFeedAndAD(isRefresh: Boolean) {
        if (isRefresh) {
            isFeedEnd = false
            currSize = 0
            moreSize = 0
            // Clears every item, markers included; notifyDataSetChanged is needed because no
            // per-item removals are reported.
            list.removeAll { true }
            feedAdapter?.notifyDataSetChanged()
            feedCurrPage = 0
        }
        // Reset before every call, including load-more calls, so each call gets three rounds.
        requestFeedTimes = 3
        val requestFeed = xiGuangApiModule.requestFeed(type, PAGE_SIZE)
        // Wraps the ad SDK callback in an Observable that emits one list per callback. It emits
        // the loaded ads only when online config "v15_is_open_feed_ad" equals "1" (the default is
        // "0"). Otherwise, or when there is no ad, it emits an empty list, so zip still receives a
        // second value.
        val requestAD = Observable.create(object : ObservableOnSubscribe<List<TTFeedAd>> {
            override fun subscribe(emitter: ObservableEmitter<List<TTFeedAd>>) {
                adModule.requestTTFeedAd(activity, object : ADModule.FeedADListener {
                    override fun onADLoaded(ttFeedAdList: MutableList<TTFeedAd>) {
                        if (OnlineConfigModule.getOnlineConfig(activity, "v15_is_open_feed_ad", "0") == "1") {
                            emitter.onNext(ttFeedAdList)
                        } else {
                            emitter.onNext(mutableListOf())
                        }
                    }

                    override fun onNoAd() {
                        emitter.onNext(mutableListOf())
                    }

                })
            }
        })

        // Pairs the page result with the ad list. A failed or empty page yields an empty list even
        // when ads arrived, so ads never appear without feed items.
        Observable.zip(requestFeed, requestAD, object : BiFunction<XiGuangApiResult<XiGuangFeedData>, List<TTFeedAd>, MutableList<Any>> {
            override fun apply(t1: XiGuangApiResult<XiGuangFeedData>, t2: List<TTFeedAd>): MutableList<Any> {
                val result = mutableListOf<Any>()
                if (t1.isSuccess) {
                    if (t1.data?.data.isNullOrEmpty().not()) {
                        result.addAll(t1.data!!.data!!)
                        if (t2.isNullOrEmpty().not()) {
                            // Pick one distinct random slot per ad and insert the ads into the feed page
                            val set = hashSetOf<Int>()
                            // Slots come from 0..10, and the loop runs until there is one distinct
                            // slot for each ad.
                            do {
                                set.add((0..10).random())
                            } while (set.size != t2.size)
                            // Each ad is paired by iteration order with a slot. Adding index
                            // shifts the slot past ads already inserted, and minOf appends when
                            // the slot lies past the end. Example: with 10 feeds and slots
                            // iterated as 3 then 7, the first ad goes to min(3, 10) = 3 and the
                            // second to min(8, 11) = 8.
                            for ((index, i) in set.withIndex()) {
                                result.add(minOf(i + index, result.size), t2[index])
                            }

                        }
                    }
                }
                return result
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeatUntil(object : BooleanSupplier {
                    // Runs after each completed round, and returning false resubscribes the zipped
                    // request. It returns false only when there is no content besides the loading
                    // marker, attempts remain and feedCurrPage is 0. Example: round 1 is empty,
                    // leaving times 2, content 0 and page 0, so it repeats. Round 2 brings 12
                    // items, leaving times 1 and content 12, so it stops.
                    override fun getAsBoolean(): Boolean {
                        requestFeedTimes--
                        val contentSize = list.count { it !== listLoadingViewModel }
                        val isEnd = (contentSize == 0 && requestFeedTimes != 0 && contentSize == feedCurrPage * PAGE_SIZE).not()
                        if (isEnd) {
                            // No content after the last round: the loading marker switches to the
                            // no-more-recommendations message, updated in place if it is present
                            // and appended otherwise.
                            if (contentSize == 0) {
                                listLoadingViewModel.setLoading(false, "今天没有更多推荐")
                                if (list.contains(listLoadingViewModel)) {
                                    feedAdapter?.notifyItemChanged(list.indexOf(listLoadingViewModel))
                                } else {
                                    list.add(listLoadingViewModel)
                                    feedAdapter?.notifyItemInserted(list.size - 1)
                                }
                            } else {
                                // Content exists. If the budget has run out, the end marker shows
                                // the no-more message and isFeedEnd is set; otherwise the end
                                // marker shows the loading text. Either way it is appended last.
                                if (requestFeedTimes == 0) {
                                    listEndViewModel.setLoading(false, "今天没有更多推荐")
                                    list.add(listEndViewModel)
                                    feedAdapter?.notifyItemInserted(list.size - 1)

                                    isFeedEnd = true
                                } else {
                                    listEndViewModel.setLoading(true, "正在加载")
                                    list.add(listEndViewModel)
                                    feedAdapter?.notifyItemInserted(list.size - 1)

                                }

                            }
                        }
                        return isEnd
                    }
                }).doFinally(object : Action {
                    override fun run() {
                        // Runs on completion, error or dispose, so isFeedRequesting does not stay
                        // true after the load stops.
                        isFeedRequesting = false
                    }
                }).subscribe(object : Observer<MutableList<Any>> {
                    // Called once per load rather than once per repeat round. It shows the loading
                    // marker with the fetching text only when the list is empty, that is, on the
                    // first load or after a refresh.
                    override fun onSubscribe(d: Disposable) {
                        requestFeedDisposable = d

                        isFeedRequesting = true

                        if (list.isNullOrEmpty() && list.contains(listLoadingViewModel).not()) {
                            listLoadingViewModel.setLoading(true, "正在获取")
                            list.add(listLoadingViewModel)
                            feedAdapter?.notifyItemInserted(list.size - 1)
                        }
                    }

                    // Empty rounds change nothing here. A non-empty round first drops both markers
                    // so new items land after existing content, then records the appended range
                    // and counts the page.
                    override fun onNext(t: MutableList<Any>) {
                        if (t.isNullOrEmpty().not()) {
                            if (list.contains(listLoadingViewModel)) {
                                val loadingIndex = list.indexOf(listLoadingViewModel)
                                list.remove(listLoadingViewModel)
                                feedAdapter?.notifyItemRemoved(loadingIndex)
                            }
                            if (list.contains(listEndViewModel)) {
                                list.remove(listEndViewModel)
                                // Uses list.size as the marker's old index, relying on the end
                                // marker being the last item; it is only ever added by appending.
                                feedAdapter?.notifyItemRemoved(list.size)
                            }

                            currSize = list.size

                            list.addAll(t)

                            moreSize = list.size

                            feedCurrPage++
                        }
                    }

                    // Notifies all items appended during this load as one range; with no new
                    // items, the range count is 0.
                    override fun onComplete() {
                        feedAdapter?.notifyItemRangeInserted(currSize, moreSize - currSize)
                        currSize = moreSize
                    }

                    // On error only the markers are removed. repeatUntil reacts to completion
                    // only, so an error ends the load without further rounds.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (list.contains(listLoadingViewModel)) {
                            val loadingIndex = list.indexOf(listLoadingViewModel)
                            list.remove(listLoadingViewModel)
                            feedAdapter?.notifyItemRemoved(loadingIndex)
                        }
                        if (list.contains(listEndViewModel)) {
                            list.remove(listEndViewModel)
                            feedAdapter?.notifyItemRemoved(list.size)
                        }
                    }
                })
    }

    /**
     * Attaches the click handlers once per view model, storing each Disposable under the
     * activity's localClassName so destory can release them.
     */
    init {
        // Opens the detail screen, passing the feed id as the "id" extra.
        DisposedManager.addDisposed(activity.localClassName, feedItemClickSubject.subscribe(object : Consumer<XiGuangFeed> {
            override fun accept(xiGuangFeed: XiGuangFeed) {
                val intent = Intent(activity, FeedDetailActivity::class.java)
                intent.putExtra("id", xiGuangFeed.id)
                activity.startActivity(intent)
            }
        }))
        // Opens the ad's clickUrl through WebManager.
        DisposedManager.addDisposed(activity.localClassName, adItemClickSubject.subscribe(object : Consumer<XiGuangFeedAD> {
            override fun accept(xiGuangADFeed: XiGuangFeedAD) {
                WebManager.openUrl(activity, "", xiGuangADFeed.clickUrl, true)
            }

        }))

        // Shows the one-entry dislike menu for feed items and XiGuang ads.
        DisposedManager.addDisposed(activity.localClassName, operateClickSubject.subscribe(object : Consumer<Triple<View, XiGuangFeedBase, Int>> {
            override fun accept(it: Triple<View, XiGuangFeedBase, Int>) {
                showPopMenu(it.first, it.second, it.third)
            }

        }))

        DisposedManager.addDisposed(activity.localClassName, ttADItemClickSubject.subscribe(object : Consumer<Pair<View, TTNativeAd>> {
            override fun accept(it: Pair<View, TTNativeAd>) {
            }

        }))

        // SDK ads use the SDK's own dislike dialog. Only a chosen reason removes the ad; show and
        // cancel do nothing.
        DisposedManager.addDisposed(activity.localClassName, ttADOperateClickSubject.subscribe(object : Consumer<Triple<View, TTNativeAd, Int>> {
            override fun accept(it: Triple<View, TTNativeAd, Int>) {
                val dislikeDialog = it.second.getDislikeDialog(activity)
                dislikeDialog.setDislikeInteractionCallback(object : TTAdDislike.DislikeInteractionCallback {
                    override fun onShow() {

                    }

                    // The ad is removed by identity, and the adapter is notified at its current
                    // position in the list.
                    override fun onSelected(index: Int, value: String, enforce: Boolean) {
                        val removedIndex = list.indexOf(it.second)
                        // indexOf returns -1 when the ad is no longer in the list, so nothing is
                        // removed or notified in that case.
                        if (removedIndex >= 0) {
                            list.remove(it.second)
                            feedAdapter?.notifyItemRemoved(removedIndex)
                        }
                    }

                    override fun onCancel() {

                    }

                })
                dislikeDialog.showDislikeDialog()
            }

        }))
    }

    /**
     * Shows a 100dp-wide popup anchored to the tapped view with the single entry "不感兴趣" (not
     * interested). Picking it reports the item and removes it by identity, and any pick dismisses
     * the popup.
     */
    private fun showPopMenu(anchor: View, xiGuangFeedBase: XiGuangFeedBase, position: Int) {
        val popupFeed = ListPopupWindow(activity)
        popupFeed.anchorView = anchor
        popupFeed.setDropDownGravity(Gravity.RIGHT)
        popupFeed.width = UnitUtil.dp2px(activity, 100f)
        popupFeed.setAdapter(ArrayAdapter(activity, R.layout.item_list_feed_popup, R.id.tv_Text, arrayListOf("不感兴趣")))
        popupFeed.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, itemPosition: Int, id: Long) {
                if (itemPosition == 0) {
                    dislike(xiGuangFeedBase)

                    // Removal uses the item's current index rather than the bound position, since
                    // earlier removals may have shifted items.
                    val removedIndex = list.indexOf(xiGuangFeedBase)
                    if (removedIndex >= 0) {
                        list.remove(xiGuangFeedBase)
                        feedAdapter?.notifyItemRemoved(removedIndex)
                    }

                }
                popupFeed.dismiss()
            }

        })
        popupFeed.show()

    }

    /**
     * Builds and sends one dislike report. An XiGuangFeed supplies id, author, category, thirdId
     * and type, while an XiGuangFeedAD supplies only its id. Every other field, and the id of any
     * other subtype, is the empty string. The response and any error are ignored.
     */
    private fun dislike(xiGuangFeedBase: XiGuangFeedBase) {
        val isFeed = xiGuangFeedBase is XiGuangFeed
        val author = if (isFeed) {
            (xiGuangFeedBase as XiGuangFeed).author
        } else {
            ""
        }
        val category = if (isFeed) {
            (xiGuangFeedBase as XiGuangFeed).category
        } else {
            ""
        }
        val reasons = XiGuangFeedDislikeReason(intArrayOf(0, 0), author, arrayOf(category), arrayOf())
        val id = if (isFeed) {
            (xiGuangFeedBase as XiGuangFeed).id
        } else if (xiGuangFeedBase is XiGuangFeedAD) {
            xiGuangFeedBase.id
        } else {
            ""
        }

        val thirdId = if (isFeed) {
            (xiGuangFeedBase as XiGuangFeed).thirdId
        } else {
            ""
        }
        val feedType = if (isFeed) {
            (xiGuangFeedBase as XiGuangFeed).type
        } else {
            ""
        }

        // Each report entry carries this view model's feed type alongside the item's own type.
        val reportList = arrayListOf(XiGuangFeedReportData(id, thirdId, feedType, type, reasons))
        val mid = generateNonce(6)
        // Seconds since the epoch, from milliseconds divided by 1000.
        val unixTimestamp = TimeUtils.getNowMills() / 1000
        val report = XiGuangFeedReport(mid, 6, "YOUR_APP_ID", unixTimestamp, xiGuangApiModule.getDeviceId(), "android", reportList)
        // No scheduler is applied here, and the Disposable is dropped in onSubscribe, so destory
        // does not cancel this call.
        xiGuangApiModule.feedReceiveLog(report)
                .subscribe(object : Observer<XiGuangApiResult<*>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: XiGuangApiResult<*>) {

                    }

                    override fun onError(e: Throwable) {

                    }

                })
    }

    /**
     * Renders the list it was given. getItemViewType picks a layout per item and onBindViewHolder
     * casts items by binding class, so the two must agree for every item.
     */
    inner class FeedAdapter(list: List<Any>) : RecyclerView.Adapter<FeedAdapter.MyViewHolder>() {

        val list: List<Any>

        init {
            // Stores the reference without copying, so changes to the passed list are seen here.
            this.list = list
        }

        inner class MyViewHolder(val dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(dataBinding.root)

        /**
         * Inflates the data-binding layout for each view type; unrecognized types, TYPE_FEED_NULL
         * included, fall through to item_list_null.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            when (viewType) {
                TYPE_FEED_IMG_3 -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_list_feed_3img, parent, false))
                };
                TYPE_FEED_IMG_1 -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_list_feed_1img, parent, false))
                };
                TYPE_FEED_AD -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_list_feed_ad, parent, false))
                };
                TYPE_FEED_AD_TT_3 -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_list_feed_ad_tt_3, parent, false))
                }
                TYPE_FEED_AD_TT_1 -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_list_feed_ad_tt_1, parent, false))
                };
                TYPE_LIST_LOADING -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.layout_list_loading, parent, false))
                }
                TYPE_LIST_END -> {
                    return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.layout_list_end, parent, false))
                }
            }
            return MyViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_list_null, parent, false))
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Dispatches on the binding class and binds the item, its position and the click
         * listeners; a binding that matches none of the branches is left unbound.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            with(holder.dataBinding) {
                if (this is ItemListFeed3imgBinding) {
                    setVariable(BR.feed, list[position] as XiGuangFeed)
                    setVariable(BR.position, position)
                    setVariable(BR.onFeedItemClickListener, this@FeedFragmentViewModel.onFeedItemClickListener)
                    setVariable(BR.onOperateClickListener, this@FeedFragmentViewModel.onOperateClickListener)
                } else if (this is ItemListFeed1imgBinding) {
                    setVariable(BR.feed, list[position] as XiGuangFeed)
                    setVariable(BR.position, position)
                    setVariable(BR.onFeedItemClickListener, this@FeedFragmentViewModel.onFeedItemClickListener)
                    setVariable(BR.onOperateClickListener, this@FeedFragmentViewModel.onOperateClickListener)
                } else if (this is ItemListFeedAdBinding) {
                    setVariable(BR.feedAd, list[position] as XiGuangFeedAD)
                    setVariable(BR.position, position)
                    setVariable(BR.onADItemClickListener, this@FeedFragmentViewModel.onADItemClickListener)
                    setVariable(BR.onOperateClickListener, this@FeedFragmentViewModel.onOperateClickListener)
                } else if (this is ItemListFeedAdTt3Binding) {
                    setVariable(BR.feedAd, list[position] as TTNativeAd)
                    setVariable(BR.position, position)
                    setVariable(BR.onADItemClickListener, ttADItemClickListener)
                    setVariable(BR.onOperateClickListener, ttADOperateClickListener)
                } else if (this is ItemListFeedAdTt1Binding) {
                    val ttFeedAd = list[position] as TTNativeAd
                    // Registers the item root with the ad SDK as both the container and the
                    // clickable view, with empty callbacks; this registration repeats on every
                    // bind.
                    ttFeedAd.registerViewForInteraction(this.root as ViewGroup, this.root, object : TTNativeAd.AdInteractionListener {
                        override fun onAdCreativeClick(view: View, ttFeedAd: TTNativeAd) {

                        }

                        override fun onAdShow(ttFeedAd: TTNativeAd) {

                        }

                        override fun onAdClicked(view: View, ttFeedAd: TTNativeAd) {

                        }

                    })
                    setVariable(BR.feedAd, ttFeedAd)
                    setVariable(BR.position, position)
                    setVariable(BR.onADItemClickListener, ttADItemClickListener)
                    setVariable(BR.onOperateClickListener, ttADOperateClickListener)
                } else if (this is LayoutListLoadingBinding) {
                    setViewModel((list[position] as ListLoadingViewModel))
                } else if (this is LayoutListEndBinding) {
                    setViewModel((list[position] as ListEndViewModel))
                }
            }
        }

        /**
         * An XiGuangFeed with exactly three images gets the three-image layout. One, two, or four
         * or more images give the one-image layout, and none gives the null layout. An
         * XiGuangFeedAD gets TYPE_FEED_AD. Example: a feed with five images gives TYPE_FEED_IMG_1.
         */
        override fun getItemViewType(position: Int): Int {
            if (list[position] is XiGuangFeedBase) {
                (list[position] as XiGuangFeedBase).let {
                    if (it is XiGuangFeed) {
                        return when {
                            it.listImages.size == 3 -> TYPE_FEED_IMG_3
                            it.listImages.isNotEmpty() -> TYPE_FEED_IMG_1
                            else -> TYPE_FEED_NULL
                        }
                    } else if (it is XiGuangFeedAD) {
                        return TYPE_FEED_AD
                    }
                }
                return TYPE_FEED_NULL
            } else if (list[position] is TTNativeAd) {
                // imageMode 4 selects the three-image SDK layout; every other value selects the
                // one-image layout.
                return when {
                    (list[position] as TTNativeAd).imageMode != 4 -> TYPE_FEED_AD_TT_1
                    else -> TYPE_FEED_AD_TT_3
                }
            } else if (list[position] is ListLoadingViewModel) {
                return TYPE_LIST_LOADING
            } else if (list[position] is ListEndViewModel) {
                return TYPE_LIST_END
            }
            return TYPE_FEED_NULL
        }
    }


    /**
     * The listener interfaces are set as layout binding variables in onBindViewHolder; each
     * implementation in this view model only forwards the click into a subject.
     */
    interface OnFeedItemClickListener {
        fun onFeedItemClick(feed: XiGuangFeed)
    }

    interface OnADItemClickListener {
        fun onADItemClick(feedAd: XiGuangFeedAD)
    }

    interface OnTTFeedADItemClickListener {
        fun onADItemClick(view: View, ttFeedAd: TTNativeAd)
    }

    interface OnOperateClickListener {
        fun onOperateClick(view: View, xiGuangFeedBase: XiGuangFeedBase, position: Int)
    }

    interface OnTTAdOperateClickListener {
        fun onTTAdOperateClick(view: View, ttFeedAd: TTNativeAd, position: Int)
    }
}
