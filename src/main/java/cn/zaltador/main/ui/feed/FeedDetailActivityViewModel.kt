/*
 * Drives a feed detail screen: it loads one item's detail, then loads a page of recommended items
 * zipped with feed ads and shows them through a RecyclerView adapter. The shared mutable `list`
 * holds feed items, ad objects and at most one loading or end placeholder at its tail. The request
 * callbacks edit that list and notify `adapter`, and the adapter picks both view type and binding
 * from each entry's runtime class. Item clicks go from the bound listeners into PublishSubjects
 * whose subscriptions, made in init, are stored under `disposedKey`, so `destory` must be called
 * to release them and any request in flight.
 */
package cn.zaltador.main.ui.feed

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.databinding.ItemListFeedRecommend1imgBinding
import cn.zaltador.main.databinding.ItemListFeedRecommend3imgBinding
import cn.zaltador.main.databinding.ItemListFeedRecommendAdBinding
import cn.zaltador.main.databinding.ItemListFeedRecommendAdTt1Binding
import cn.zaltador.main.databinding.ItemListFeedRecommendAdTt3Binding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.module.XiGuangApiModule
import cn.zaltador.main.pojo.XiGuangFeed
import cn.zaltador.main.pojo.XiGuangFeedAD
import cn.zaltador.main.pojo.XiGuangFeedBase
import cn.zaltador.main.pojo.XiGuangFeedDetail
import cn.zaltador.main.pojo.response.XiGuangApiResult
import cn.galrera.android.project.base.databinding.LayoutListEndBinding
import cn.galrera.android.project.base.databinding.LayoutListLoadingBinding
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListEndViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.HashSet

class FeedDetailActivityViewModel(activity: FeedDetailActivity) :
    BaseViewModel<FeedDetailActivity>(activity) {

    var player: StandardGSYVideoPlayer? = null
    var orientationUtils: OrientationUtils? = null

    //是否开始播放视频
    var isPlay: Boolean = false
    //是否onPause
    var isPause: Boolean = false

    /**
     * Supplies both the feed ads zipped into the recommend list and the ad shown in the detail
     * container.
     */
    val adModule = ADModule()
    private val xiGuangApiModule = XiGuangApiModule()
    /**
     * Key for both requests; while it is null, requestFeedDetail and requestFeedRecommendAndAD
     * return without doing anything.
     */
    var id: String? = null
    /**
     * Set only by requestFeedDetail's onNext, just before activity.updateUI() is called.
     */
    var feedDetail: XiGuangFeedDetail? = null

    //正在请求推荐
    var isFeedRequesting = false
    /**
     * Kept from onSubscribe so destory can cancel the request even before it emits.
     */
    private var requestFeedRecommendDisposable: Disposable? = null
    private var requestFeedDetailDisposable: Disposable? = null
    /**
     * The identity hash is appended so that two live instances of the same activity class register
     * their subscriptions under different keys, and disposing one screen leaves the other's
     * untouched.
     */
    val disposedKey = activity.localClassName + "@" + System.identityHashCode(activity)
    private val PAGE_SIZE = 10
    /**
     * Rows shown by the adapter, in order. The notify calls in this class only match the screen if
     * the adapter was built over this same list.
     */
    val list: MutableList<Any> = ArrayList()
    var adapter: FeedDetailAdapter? = null
    /**
     * Together with moreSize, this marks the last appended batch: entries from currSize up to
     * moreSize were added in onNext and are announced in onComplete.
     */
    var currSize: Int = 0
    var moreSize: Int = 0


    /**
     * Bound rows call the listener, the listener pushes into the subject, and the subscription
     * made in init handles the event. This keeps each row's binding apart from the activity.
     */
    val feedItemClickSubject: PublishSubject<XiGuangFeed> = PublishSubject.create()
    val onFeedItemClickListener = object : OnFeedItemClickListener {
        override fun onFeedItemClick(feed: XiGuangFeed) {
            feedItemClickSubject.onNext(feed)
        }
    }

    val adItemClickSubject: PublishSubject<XiGuangFeedAD> = PublishSubject.create()
    val onADItemClickListener: OnADItemClickListener = object : OnADItemClickListener {
        override fun onADItemClick(feedAd: XiGuangFeedAD) {
            adItemClickSubject.onNext(feedAd)
        }
    }
    val ttADItemClickSubject: PublishSubject<Pair<View, TTNativeAd>> = PublishSubject.create()
    val ttADItemClickListener: OnTTFeedADItemClickListener = object : OnTTFeedADItemClickListener {
        override fun onADItemClick(view: View, ttFeedAd: TTNativeAd) {
            ttADItemClickSubject.onNext(Pair(view, ttFeedAd))
        }
    }

    private val listLoadingViewModel = ListLoadingViewModel(activity)
    private val listEndViewModel = ListEndViewModel(activity)

    companion object {
        const val TYPE_FEED_RECOMMEND_IMG_3 = 1
        const val TYPE_FEED_RECOMMEND_IMG_1 = 2
        const val TYPE_FEED_RECOMMEND_AD = 3
        const val TYPE_FEED_RECOMMEND_AD_TT_3 = 4
        const val TYPE_FEED_RECOMMEND_AD_TT_1 = 5
        const val TYPE_FEED_RECOMMEND_NULL = 6
        const val TYPE_LIST_LOADING = 7
        const val TYPE_LIST_END = 8
    }

    /**
     * Each subscription runs while this view model lives and ends only when destory disposes
     * everything stored under disposedKey.
     */
    init {
        // Subscriptions are registered under a key unique to this activity instance.
        DisposedManager.addDisposed(
            disposedKey,
            feedItemClickSubject.subscribe { feed ->
                val intent = Intent(activity, FeedDetailActivity::class.java)
                // A feed click opens another instance of this same screen for the clicked item;
                // the new screen reads the id from the "id" extra.
                intent.putExtra("id", feed.id)
                activity.startActivity(intent)
            }
        )
        DisposedManager.addDisposed(
            disposedKey,
            adItemClickSubject.subscribe { ad ->
                WebManager.openUrl(activity, "", ad.clickUrl, true)
            }
        )
        DisposedManager.addDisposed(
            disposedKey,
            ttADItemClickSubject.subscribe {

            }
        )
    }

    /**
     * Releases the click subscriptions registered for this screen and cancels the detail and
     * recommend requests.
     */
    fun destory() {
        DisposedManager.dispose(disposedKey)
        requestFeedRecommendDisposable?.dispose()
        requestFeedDetailDisposable?.dispose()
    }


    /**
     * Gets the detail once. The value is delivered through onNext, and errors are dropped without
     * any UI change.
     */
    fun requestFeedDetail() {
        if (null == id) return
        xiGuangApiModule.requestFeedDetail(id!!).subscribe(object : Observer<XiGuangFeedDetail> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                requestFeedDetailDisposable = d
            }

            override fun onNext(t: XiGuangFeedDetail) {
                feedDetail = t
                activity.updateUI()
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Loads one page of up to PAGE_SIZE recommendations and, in parallel, a batch of feed ads. Zip
     * pairs them, so no rows change until both sources have emitted.
     */
    fun requestFeedRecommendAndAD() {
        if (null == id) return
        val feedRecommendSource = xiGuangApiModule.requestFeedRecommend(id!!, PAGE_SIZE)
        // The ad callback is bridged into a single emission. Every outcome, including no ad or ads
        // switched off, emits a list (empty if needed) so zip always gets its second item and does
        // not wait forever.
        val adSource: Observable<List<TTFeedAd>> = Observable.create { emitter ->
            adModule.requestTTFeedAd(activity, object : ADModule.FeedADListener {
                override fun onADLoaded(ttFeedAdList: MutableList<TTFeedAd>) {
                    // Ads pass through only when the online config value is exactly "1"; a missing
                    // value falls back to "0", which means none.
                    if (
                        OnlineConfigModule.getOnlineConfig(
                            activity,
                            "v15_is_open_feed_ad",
                            "0"
                        ) == "1"
                    ) {
                        emitter.onNext(ttFeedAdList)
                    } else {
                        emitter.onNext(ArrayList())
                    }
                }

                override fun onNoAd() {
                    emitter.onNext(ArrayList())
                }
            })
        }

        //合并数据
        Observable.zip(
            feedRecommendSource,
            adSource,
            BiFunction<XiGuangApiResult<List<XiGuangFeedBase>>, List<TTFeedAd>, List<Any>> { t1, t2 ->
                val list: MutableList<Any> = ArrayList()
                // A failed or empty recommend result yields an empty list and drops any ads that
                // came with it, so ads never show without feed items.
                if (!t1.isSuccess) {
                    return@BiFunction list
                }
                if (null == t1.data || t1.data!!.isEmpty()) {
                    return@BiFunction list
                }
                list.addAll(t1.data!!)

                if (t2.isNotEmpty()) {
                    val positionSet: MutableSet<Int> = HashSet()
                    // Picks one distinct random slot per ad in 0..10, capped at the feed count.
                    // Ads beyond the number of available slots are left out.
                    val maxSlot = minOf(10, list.size)
                    // Worked example: with 10 feed items and 2 ads, maxSlot is 10 and two distinct
                    // values are drawn from 0..10. With 3 feed items and 5 ads, maxSlot is 3 and
                    // the loop stops once it holds all four values 0..3.
                    do {
                        positionSet.add((0..maxSlot).random())
                    } while (positionSet.size < minOf(t2.size, maxSlot + 1))
                    for ((i, position) in positionSet.withIndex()) {
                        // The offset i accounts for ads already inserted. Because each position is
                        // at most maxSlot, which is at most the feed count, position + i never
                        // exceeds the list's current size. For example, set order {3, 7} puts the
                        // first ad at 3 and the second at 8.
                        list.add(position + i, t2[i])
                    }
                }

                return@BiFunction list
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs after completion, error or disposal, so the flag does not stay true once
                // the request ends.
                isFeedRequesting = false
            }
            .subscribe(object : Observer<List<Any>> {
                override fun onComplete() {
                    // Announces only the batch appended in onNext. For example, 5 existing rows
                    // and 12 new ones give currSize 5 and moreSize 17, so 12 rows are inserted at
                    // 5.
                    adapter?.notifyItemRangeInserted(currSize, moreSize - currSize)
                    currSize = moreSize
                }

                override fun onSubscribe(d: Disposable) {
                    requestFeedRecommendDisposable = d

                    isFeedRequesting = true

                    // The first page shows the loading placeholder. Later pages append the end
                    // placeholder in its loading state, and each one is added only if it is not
                    // already present.
                    if (list.isEmpty() && !list.contains(listLoadingViewModel)) {
                        listLoadingViewModel.setLoading(true, "正在获取")
                        list.add(listLoadingViewModel)
                        adapter?.notifyItemInserted(list.size - 1)
                    } else if (!list.isEmpty() && !list.contains(listEndViewModel)) {
                        listEndViewModel.setLoading(true, "正在加载")
                        list.add(listEndViewModel)
                        adapter?.notifyItemInserted(list.size - 1)
                    }
                }

                override fun onNext(t: List<Any>) {
                    //删除加载视图
                    if (list.contains(listLoadingViewModel)) {
                        // A placeholder is always the last row, so after removing it the old index
                        // equals list.size, which is the index passed to notifyItemRemoved.
                        list.remove(listLoadingViewModel)
                        adapter?.notifyItemRemoved(list.size)
                    }
                    if (list.contains(listEndViewModel)) {
                        list.remove(listEndViewModel)
                        adapter?.notifyItemRemoved(list.size)
                    }

                    // Only this branch moves currSize and moreSize. On an empty result they stay
                    // equal, so the following onComplete notifies a range of zero rows.
                    if (t.isNotEmpty()) {
                        currSize = list.size
                        list.addAll(t)
                        moreSize = list.size
                    } else {
                        // An empty result shows the end view model on an empty screen and the
                        // loading view model after earlier rows, each with loading switched off
                        // and the same message.
                        if (list.isEmpty()) {
                            listEndViewModel.setLoading(false, "今天没有更多推荐")
                            list.add(listEndViewModel)
                            adapter?.notifyItemInserted(list.size - 1)
                        } else {
                            listLoadingViewModel.setLoading(false, "今天没有更多推荐")
                            list.add(listLoadingViewModel)
                            adapter?.notifyItemInserted(list.size - 1)
                        }
                    }
                }

                // The error is printed, and any placeholder added in onSubscribe is removed from
                // the list.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (list.contains(listLoadingViewModel)) {
                        list.remove(listLoadingViewModel)
                        adapter?.notifyItemRemoved(list.size)
                    }
                    if (list.contains(listEndViewModel)) {
                        list.remove(listEndViewModel)
                        adapter?.notifyItemRemoved(list.size)
                    }
                }
            })
    }

    /**
     * 显示详情页广告
     */
    fun showFeedDetailAd() {
        // The ad is placed into the container from the activity's binding, so that binding must
        // already be set up when this is called. Both callbacks take no action.
        val container = activity.binding.layoutAdFeedContainer.root as ViewGroup
        adModule.showFeedDetailAd(activity, container, object : ADModule.FeedDetailAdListener {
            override fun onAdRender() {
            }

            override fun onNoAD() {
            }

        })
    }

    /**
     * Reads positions from the list it is given and casts entries by type, so each row's class
     * must agree with the view type returned for it.
     */
    inner class FeedDetailAdapter(val list: List<Any>) :
        RecyclerView.Adapter<FeedDetailAdapter.MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val dataBinding = when (viewType) {
                TYPE_FEED_RECOMMEND_IMG_3 -> DataBindingUtil.inflate<ItemListFeedRecommend3imgBinding>(
                    inflater,
                    R.layout.item_list_feed_recommend_3img,
                    parent,
                    false
                )
                TYPE_FEED_RECOMMEND_IMG_1 -> DataBindingUtil.inflate<ItemListFeedRecommend1imgBinding>(
                    inflater,
                    R.layout.item_list_feed_recommend_1img,
                    parent,
                    false
                )
                TYPE_FEED_RECOMMEND_AD -> DataBindingUtil.inflate<ItemListFeedRecommendAdBinding>(
                    inflater,
                    R.layout.item_list_feed_recommend_ad,
                    parent,
                    false
                )

                TYPE_FEED_RECOMMEND_AD_TT_3 -> DataBindingUtil.inflate<ItemListFeedRecommendAdTt3Binding>(
                    inflater,
                    R.layout.item_list_feed_recommend_ad_tt_3,
                    parent,
                    false
                )

                TYPE_FEED_RECOMMEND_AD_TT_1 -> DataBindingUtil.inflate<ItemListFeedRecommendAdTt1Binding>(
                    inflater,
                    R.layout.item_list_feed_recommend_ad_tt_1,
                    parent,
                    false
                )
                TYPE_LIST_LOADING -> DataBindingUtil.inflate<LayoutListLoadingBinding>(
                    inflater,
                    R.layout.layout_list_loading,
                    parent,
                    false
                )

                TYPE_LIST_END -> DataBindingUtil.inflate<LayoutListEndBinding>(
                    inflater,
                    R.layout.layout_list_end,
                    parent,
                    false
                )

                else -> DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    R.layout.item_list_null,
                    parent,
                    false
                )
            }

            return MyViewHolder(dataBinding)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // The branch is chosen by the binding's class, not by list content; this holds only
            // because onCreateViewHolder made that binding from getItemViewType for the same
            // entry.
            when (holder.dataBinding) {
                is ItemListFeedRecommend3imgBinding -> {
                    holder.dataBinding.setVariable(BR.feed, list[position] as XiGuangFeed)
                    holder.dataBinding.setVariable(BR.position, position)
                    holder.dataBinding.setVariable(
                        56,
                        onFeedItemClickListener
                    )
                }
                is ItemListFeedRecommend1imgBinding -> {
                    holder.dataBinding.setVariable(BR.feed, list[position] as XiGuangFeed)
                    holder.dataBinding.setVariable(BR.position, position)
                    holder.dataBinding.setVariable(
                        56,
                        onFeedItemClickListener
                    )
                }
                is ItemListFeedRecommendAdBinding -> {
                    holder.dataBinding.setVariable(BR.feedAd, list[position] as XiGuangFeedAD)
                    holder.dataBinding.setVariable(BR.position, position)
                    holder.dataBinding.setVariable(
                        53,
                        onADItemClickListener
                    )
                }

                is ItemListFeedRecommendAdTt3Binding -> {
                    holder.dataBinding.setVariable(BR.feedAd, list[position] as TTNativeAd)
                    holder.dataBinding.setVariable(BR.position, position)
                    holder.dataBinding.setVariable(
                        53,
                        ttADItemClickListener
                    )
                }
                is ItemListFeedRecommendAdTt1Binding -> {
                    val ttAD = list[position] as TTNativeAd
                    // The row root serves as both the ad's container and its clickable view. The
                    // interaction callbacks take no action.
                    ttAD.registerViewForInteraction(
                        holder.dataBinding.root as ViewGroup,
                        holder.dataBinding.root,
                        object : TTNativeAd.AdInteractionListener {
                            override fun onAdClicked(view: View?, ad: TTNativeAd?) {

                            }

                            override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {

                            }

                            override fun onAdShow(ad: TTNativeAd?) {

                            }

                        }
                    )
                    holder.dataBinding.setVariable(BR.feedAd, ttAD)
                    holder.dataBinding.setVariable(BR.position, position)
                    holder.dataBinding.setVariable(
                        53,
                        ttADItemClickListener
                    )
                }
                is LayoutListLoadingBinding -> {
                    holder.dataBinding.viewModel = list[position] as ListLoadingViewModel
                }

                is LayoutListEndBinding -> {
                    holder.dataBinding.viewModel = list[position] as ListEndViewModel
                }

            }
        }

        /**
         * Checks run in a fixed order: feed base types first, then ad objects, then the two
         * placeholders; anything else becomes the null type.
         */
        override fun getItemViewType(position: Int): Int {

            if (list[position] is XiGuangFeedBase) {
                return when (val any = list[position] as XiGuangFeedBase) {
                    is XiGuangFeed -> {
                        // Exactly three images choose the three-image layout; one, two, or four or
                        // more choose the single-image layout; no images give the null type.
                        if (any.listImages.size == 3) {
                            TYPE_FEED_RECOMMEND_IMG_3
                        } else if (any.listImages.isNotEmpty()) {
                            TYPE_FEED_RECOMMEND_IMG_1
                        } else {
                            TYPE_FEED_RECOMMEND_NULL
                        }
                    }

                    is XiGuangFeedAD -> TYPE_FEED_RECOMMEND_AD
                    else -> TYPE_FEED_RECOMMEND_NULL
                }
            }

            if (list[position] is TTNativeAd) {
                val ttNativeAd: TTNativeAd = list[position] as TTNativeAd
                // An imageMode equal to 4 picks the TT_3 layout, and any other value picks TT_1.
                return if (ttNativeAd.imageMode == 4) {
                    TYPE_FEED_RECOMMEND_AD_TT_3
                } else {
                    TYPE_FEED_RECOMMEND_AD_TT_1
                }
            }

            if (list[position] is ListLoadingViewModel) {
                return TYPE_LIST_LOADING
            }

            if (list[position] is ListEndViewModel) {
                return TYPE_LIST_END
            }

            return TYPE_FEED_RECOMMEND_NULL
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Keeps the binding itself so onBindViewHolder can switch on its class and set variables
         * on it.
         */
        inner class MyViewHolder(val dataBinding: ViewDataBinding) :
            RecyclerView.ViewHolder(dataBinding.root)
    }

    interface OnFeedItemClickListener {
        fun onFeedItemClick(feed: XiGuangFeed)
    }

    interface OnADItemClickListener {
        fun onADItemClick(feedAd: XiGuangFeedAD)
    }

    /**
     * Passes the row's view along with the ad, and ttADItemClickListener wraps the two into a Pair
     * for the subject.
     */
    interface OnTTFeedADItemClickListener {
        fun onADItemClick(view: View, ttFeedAd: TTNativeAd)
    }
}
