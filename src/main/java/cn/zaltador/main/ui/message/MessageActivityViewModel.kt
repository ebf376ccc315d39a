/*
 * Drives a message list screen: it loads banner messages and pages of messages from BusApiModule,
 * marks messages already opened as read using ids kept in a local cache, and feeds everything into
 * one MergeObservableList that the RecyclerView draws through itemBinding and MessageAdapter. A
 * first load, refresh or reload goes through requestAllMsg, which zips the banner and page-one
 * requests. Later pages come from requestMessage, triggered by onLoadMoreCmd, and append to a list
 * that is already merged. Item clicks and reload taps pass through PublishSubjects throttled to
 * 500 ms. An ExpressAD marker is placed in page one, and its view is loaded on a timer, cached and
 * moved into whichever ad row binds. Subscriptions are registered with DisposedManager under the
 * activity's localClassName.
 */
package cn.zaltador.main.ui.message

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.databinding.ItemListMessageAdBinding
import cn.zaltador.main.databinding.ItemListMessageBinding
import cn.zaltador.main.databinding.LayoutListMessageHeaderBinding
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.ExpressAD
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.pojo.NotNetWork
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.mvvm.command.ReplyCommand
import cn.galrera.android.project.base.ui.base.ListEndViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel

import com.blankj.utilcode.util.SizeUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.umeng.analytics.MobclickAgent

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * currPage, totalPage, isRefresh and isLoadingMore are shared by both request paths and decide
 * which loading row appears and when paging stops.
 */
class MessageActivityViewModel(activity: MessageActivity) : BaseViewModel<MessageActivity>(activity){

    val busApiModule = BusApiModule()
    private val adModule = ADModule()
    var adapter = MessageAdapter()
    /**
     * Holds message rows plus the ExpressAD marker. It is inserted into items as a list on page
     * one, so later page appends show through the merge without being inserted again.
     */
    val list: ObservableList<Any> = ObservableArrayList<Any>()
    /**
     * Holds banner messages. It is inserted into items as a single element, which itemBinding
     * matches as a java.util.List and renders as one header row.
     */
    val listBanner: ObservableList<Any> = ObservableArrayList<Any>()
    /**
     * insertItem and insertList append, so the order on screen is the order in which the request
     * handlers insert the banner, rows, end row, empty text or NotNetWork item.
     */
    val items = MergeObservableList<Any>()
    /**
     * Picks the layout and binding variable from the runtime class of each item. A String becomes
     * the empty-state text row.
     */
    val itemBinding = OnItemBindClass<Any>()
            .map(String::class.java, BR.msg, R.layout.item_list_offline_data_empty)
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(ListEndViewModel::class.java, BR.viewModel, R.layout.layout_list_end)
            .map(Message::class.java) { binding, position, item ->
                binding.set(BR.message, R.layout.item_list_message)
                binding.bindExtra(BR.position, position)
                // The listeners are read when a row binds, after construction has finished, so
                // their later declaration is fine.
                binding.bindExtra(BR.onItemClickListener, onItemClickListener)
            }
            .map(java.util.List::class.java, BR.banner, R.layout.layout_list_message_header)
            .map(NotNetWork::class.java) { binding, position, item ->
                binding.set(BR.notNetWork, R.layout.item_list_not_network)
                binding.bindExtra(BR.onReloadClickListener, onReloadClickListener)
            }
            .map(ExpressAD::class.java, 0, R.layout.item_list_message_ad)
    /**
     * Set by startLoopExpressAD and cleared by stopLoopExpressAD. A non-null value means a loop is
     * running, so onBindExpressAd does not start another one.
     */
    private var _disposableExpressLoop: Disposable? = null//广告的轮询Disposable
    /**
     * Refers to the same marker object that is placed into list, so the ad callbacks can remove
     * the ad row through it.
     */
    private var _expressAD: ExpressAD? = ExpressAD//自定义广告
    /**
     * Holds the last ad view that loaded. onBindExpressAd moves it into the next ad row that
     * binds.
     */
    private var _selfExpressAdView: View? = null//缓存广告View

    val listLoadingViewModel = ListLoadingViewModel(activity)
    val listEndViewModel = ListEndViewModel(activity)
    /**
     * Pull-to-refresh restarts from page one. isRefresh keeps the in-list loading row from being
     * added during the refresh.
     */
    var onRefreshCmd = ReplyCommand<Void?> {
        currPage = 1
        isRefresh = true
        requestAllMsg()
    }
    var currPage = 1
    /**
     * Holds the page count from the last message response. It stays zero until a response arrives.
     */
    var totalPage = 0
    private var uid: String? = null


    init {
        // uid is sent with every message request and is null when the activity has no user info.
        val userInfo = activity.getUserInfo()
        uid =  userInfo?.id
    }

    interface OnItemClickListener {
        fun onItemClick(message: Message, position: Int)
    }

    val onItemClickListener = object : OnItemClickListener {
        override fun onItemClick(message: Message, position: Int) {
            // Read ids are stored as one string, with a hyphen before each id. Starting from
            // empty, reading a1 and then b2 gives "-a1-b2", which splits into "", "a1" and "b2".
            var idStr = SaveObjectUtils.getObjectFromCache(activity, MessageActivityViewModel::class.java.name) as String?
            if (idStr == null) {
                idStr = ""
            }
            // The contains check keeps an id from being appended twice.
            if (!idStr.split("-").contains(message.id)) {
                idStr += "-"+ message.id
                SaveObjectUtils.saveObjToCache(activity, MessageActivityViewModel::class.java.name, idStr)
            }
            // Reports the read to the server. Its response is ignored.
            readStatistics(message.id)
            message.read = true
            // Setting the Message back into list fires the observable list's change callback. The
            // adapter is also told to redraw the clicked position.
            for ((index, it) in list.withIndex()) {
                if (it is Message) {
                    if (it.id == message.id) {
                        list[index] = message
                        adapter.notifyItemChanged(position)
                        break
                    }
                }
            }
            // Navigation happens in the throttled subscriber in the init block below, so taps
            // within 500 ms open only one screen.
            itemClickSubject.onNext(message)
        }

    }
    val itemClickSubject = PublishSubject.create<Message>()

    /**
     * Routes by message type: 1 opens the detail screen, 2 opens a web page from title and url, 3
     * opens the adjustment screen, and 4 or 5 open the correction screen. Any other type does
     * nothing. The message is passed as an extra keyed by its class simple name.
     */
    fun go2Activity(item: Message) {
        when (item.type) {
            1 -> activity.startActivity(Intent(activity, MessageDetailActivity::class.java).apply { putExtra(Message::class.java.simpleName, item) })
            2 -> WebManager.openUrl(activity, item.title, item.url, true)
            3 -> activity.startActivity(Intent(activity, MessageAdjustmentActivity::class.java).apply { putExtra(Message::class.java.simpleName, item) })
            4, 5 -> activity.startActivity(Intent(activity, MessageCorrectionActivity::class.java).apply { putExtra(Message::class.java.simpleName, item) })
        }
    }

    /**
     * Kept as one instance, so the copy inserted after a failed first page can later be removed
     * from items by requestAllMsg.
     */
    private val notNetWork = NotNetWork("糟糕，网络出现问题", true)


    val onReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            // Only emits. The throttled subscriber in the init block below does the reload.
            reloadClickSubject.onNext(Any())
        }
    }
    val reloadClickSubject = PublishSubject.create<Any>()

    /**
     * This block must stay after both subject declarations, because property initializers and init
     * blocks run in file order. An earlier block would subscribe to subjects that are not yet
     * assigned.
     */
    init {
        DisposedManager.addDisposed(
                activity.localClassName,
                itemClickSubject.throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe { go2Activity(it) }
        )
        DisposedManager.addDisposed(
                activity.localClassName,
                reloadClickSubject.throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    if (activity != null){
                        currPage = 1
                        isRefresh = true
                        requestAllMsg()
                    }
                }
        )
    }

    /**
     * Acts only after page one has loaded, because a non-empty page one moves currPage to 2. With
     * totalPage 3, loading pages 1 to 3 leaves currPage at 4, which shows the end text instead of
     * requesting. isLoadingMore blocks a second request until doFinally clears it.
     */
    val onLoadMoreCmd = ReplyCommand<Int> { lastItemPosition ->
        if (currPage != 1)
            if (currPage > totalPage) {
                listEndViewModel.setLoading(isLoading = false, message = "没有更多消息了")
            } else if (!isLoadingMore) {
                isLoadingMore = true
                requestMessage()
            }
    }


    var isRefresh = false
    private var isLoadingMore = false

    /**
     * Loads currPage with 10 messages per page. On page one it first clears the list, the loading
     * row and the end row. On later pages new messages go into list, which is already merged, so
     * only the end row text changes.
     */
    fun requestMessage() {
        if (currPage == 1) {
            items.removeList(list)
            items.removeItem(listLoadingViewModel)
            items.removeItem(listEndViewModel)
            list.clear()
            totalPage = 0
        }
        busApiModule.requestMessage(cityId = AppPrefs.getCurrCityC(), pageIndex = currPage, pageSize = 10, uid = uid, mapper = object : UserApiResultMapper<List<Message>>() {
            override fun apply(args: UserApiResult<out List<Message>>): ObservableSource<List<Message>> {
                // totalPage is read before the empty check, so an empty page still updates it.
                // Null or empty data becomes an empty list instead of going to the base mapper.
                totalPage = args.totalPage
                if (args.data == null || args.data.isEmpty()) {
                    return Observable.just(mutableListOf<Message>())
                }
                return super.apply(args)
            }
        })
                .delaySubscription(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doFinally {
                    // doFinally runs on completion, error or dispose. It lets load more retry and
                    // calls hideSwipeRefresh.
                    isLoadingMore = false
                    activity.hideSwipeRefresh()
                }
                .subscribe(object : ApiResultObserver<List<Message>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        // Registering with DisposedManager ties the request to the activity's
                        // localClassName.
                        DisposedManager.addDisposed(
                                activity.localClassName,
                                d
                        )
                        // A first load that is not a refresh adds a loading row. Later pages reuse
                        // the end row as loading text. A refresh adds neither.
                        if (currPage == 1 && !isRefresh) {
                            listLoadingViewModel.setLoading(isLoading = true, message = "获取最新消息中")
                            items.insertItem(listLoadingViewModel)
                        } else if (currPage > 1) {
                            listEndViewModel.setLoading(isLoading = true, message = "获取更多消息")
                        }
                        super.onSubscribe(d)

                    }

                    override fun onNext(t: List<Message>) {
                        val idStr = SaveObjectUtils.getObjectFromCache(activity, MessageActivityViewModel::class.java.name) as String?
                        if (!TextUtils.isEmpty(idStr)) {
                            // For each cached id, the inner loop stops at the first message with
                            // that id.
                            val seerIds:List<String> = idStr!!.split("-")
                            for (id in seerIds) {
                                for (it in t) {
                                    if (it.id == id) {
                                        it.read = true
                                        break
                                    }
                                }
                            }
                        }
                        // Messages are appended before the empty check, so on later pages list is
                        // already non-empty. The empty text therefore appears only for an empty
                        // first page.
                        list.addAll(t)
                        if (list.isEmpty()) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem("暂无消息")
                        } else {
                            items.removeItem(listLoadingViewModel)
                            // currPage still holds the page just loaded and is incremented below.
                            // With totalPage 2, the end text shows after page 2 loads.
                            if (currPage == totalPage) {
                                listEndViewModel.setLoading(isLoading = false, message = "没有更多消息了")
                            } else {
                                listEndViewModel.setLoading(isLoading = false, message = "获取更多消息")
                            }
                            if (currPage == 1) {
                                // The ad marker goes at index 2 when there are more than two
                                // messages, and at the end otherwise. With 10 messages it becomes
                                // the third row; with 1 message it becomes the second.
                                if (list.size > 2) {
                                    list.add(2, ExpressAD)
                                } else {
                                    list.add(ExpressAD)
                                }
                                items.insertList(list)
                                items.insertItem(listEndViewModel)
                            }
                            // Advances only on a non-empty result, so an empty page leaves
                            // currPage unchanged.
                            currPage++
                        }
                    }

                    // A failed first page replaces the loading row with the NotNetWork item. A
                    // failed later page only changes the end row text.
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        if (currPage == 1) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem(notNetWork)
                        } else {
                            listEndViewModel.setLoading(isLoading = false, message = "网络异常,稍后重试")
                        }
                    }
                })
    }

    /**
     * Reloads only the banner header. It is removed from items and cleared first, then inserted
     * again only if the response has data.
     */
    fun requestMessageBanner() {
        items.removeItem(listBanner)
        listBanner.clear()
        busApiModule.requestMessageBanner(mapper = object : UserApiResultMapper<List<Message>>() {

            override fun apply(args: UserApiResult<out List<Message>>): ObservableSource<List<Message>> {
                if (args.data == null || args.data.isEmpty()) {
                    return Observable.just(mutableListOf<Message>())
                }
                return super.apply(args)
            }
        }).subscribe(object : ApiResultObserver<List<Message>>(this) {
            override fun onNext(t: List<Message>) {

                listBanner.addAll(t)
                if (listBanner.isEmpty()) {
                    items.removeItem(listBanner)
                } else {
                    items.insertItem(listBanner)
                }
            }
        })
    }

    /**
     * Fills the parts of each row that the layouts leave to code: message text and icon, the
     * banner header, and the ad container.
     */
    inner class MessageAdapter : BindingRecyclerViewAdapter<Any>(){
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: Any) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is Message){
                // The cast holds because itemBinding maps Message to item_list_message.
                binding as ItemListMessageBinding
                item.date?.let {
                    binding.tvDate.text = it.formatAdjacentDate()
                }
                binding.tvTitle.text = item.title
                binding.tvContent.text = item.intro
                when(item.type){
                    3 ->{
                        binding.ivMessage.setImageURI(Uri.parse("res://cn.zaltador.main/" + R.drawable.ic_message_type_3))
                        binding.ivMessage.visibility = View.VISIBLE
                    }
                    4 ->{
                        binding.ivMessage.setImageURI(Uri.parse("res://cn.zaltador.main/" + R.drawable.ic_message_type_4))
                        binding.ivMessage.visibility = View.VISIBLE
                    }
                    5 ->{
                        binding.ivMessage.setImageURI(Uri.parse("res://cn.zaltador.main/" + R.drawable.ic_message_type_5))
                        binding.ivMessage.visibility = View.VISIBLE
                    }
                    else ->{
                        item.imgUrl?.let {
                            binding.ivMessage.setImageURI(item.imgUrl);binding.ivMessage.visibility = View.VISIBLE
                        } ?: run { binding.ivMessage.visibility = View.GONE }
                    }
                }
            }else if (item is java.util.List<*>){
                // Header rows can be rebound, so banner views from an earlier bind are removed
                // first. The container is emptied, and the single-banner view is found by its tag.
                binding as LayoutListMessageHeaderBinding
                binding.containerBanner.removeAllViews()
                (binding.root as ConstraintLayout).findViewWithTag<View>(R.layout.layout_list_message_header_item_single)?.let { (binding.root as ConstraintLayout).removeView(it) }
                //分单个和多个展示
                if(item.size > 1){
                    // With more than one banner, each one gets an inflated item in
                    // containerBanner, and tapping it routes through go2Activity.
                    binding.containerBanner.visibility = View.VISIBLE
                    for (item in item){
                        item as Message
                        val bannerView = activity.getLayoutInflater().inflate(R.layout.layout_list_message_header_item, binding.containerBanner, false)
                        val image = bannerView.findViewById<SimpleDraweeView>(R.id.sdv_Banner)
                        image.setImageURI(item.bannerPic)
                        val content = bannerView.findViewById<TextView>(R.id.tv_Banner)
                        content.text = item.bannerContent
                        bannerView.setOnClickListener {
                            go2Activity(item)
                        }
                        binding.containerBanner.addView(bannerView)
                    }
                }else if(item.size == 1){
                    //屏蔽多item
                    binding.containerBanner.visibility = View.GONE
                    //单个item
                    val constraintLayout = binding.root as ConstraintLayout
                    // With exactly one banner, the container is hidden and a separate single
                    // layout is added to the root. It is tagged with its layout id so the next
                    // bind can find and remove it. An empty list shows neither.
                    val checkItem = item[0] as Message
                    val view = activity.getLayoutInflater().inflate(R.layout.layout_list_message_header_item_single, constraintLayout, false)
                    val image = view.findViewById<SimpleDraweeView>(R.id.sdv_Banner)
                    val content = view.findViewById<TextView>(R.id.tv_Banner)
                    image.setImageURI(checkItem.bannerPic)
                    content.text = checkItem.bannerContent
                    view.setOnClickListener {
                        go2Activity(checkItem)
                    }
                    view.tag = R.layout.layout_list_message_header_item_single
                    constraintLayout.addView(view)
                }


            }
            // This check is separate from the chain above. ExpressAD is mapped with variable id 0,
            // so no variable is bound and the view is filled here.
            if (item is ExpressAD) {
                onBindExpressAd(binding as ItemListMessageAdBinding)
            }
        }
        private fun onBindExpressAd(binding: ItemListMessageAdBinding){
            // Without a cached view, a loop starts only if none is running. The first ad that
            // loads becomes the cached view.
            if (_selfExpressAdView == null) {//没缓存过ADView
                if (_disposableExpressLoop == null) {//没轮询广告
                    startLoopExpressAD(binding.vgADContainer)//开始轮询广告
                }
            }else{//缓存过
                // A View can have only one parent, so the cached ad view is detached by clearing
                // its current parent before it joins this row's container.
                _selfExpressAdView?.let{
                    (it.parent as ViewGroup).removeAllViews()
                    binding.vgADContainer.addView(_selfExpressAdView)
                }
            }
        }

    }

    /**
     * 启动广告轮询
     */
    fun startLoopExpressAD(viewGroup: ViewGroup) {
        // The period in seconds comes from online config and defaults to 10. The interval starts
        // at 0, so the first ad request is immediate and then repeats each period into the same
        // container until stopLoopExpressAD.
        val adLoopTime = OnlineConfigModule.getOnlineConfig(activity, "v15_AdDistinguish_Express_Loop_Time", 10L) as Long
        _disposableExpressLoop = Observable.interval(0, adLoopTime, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe { showExpressAD(viewGroup) }
        DisposedManager.addDisposed(activity.localClassName, _disposableExpressLoop!!)
    }

    /**
     * 停止广告轮询
     */
    fun stopLoopExpressAD() {
        // Clearing the field lets onBindExpressAd start a new loop later.
        _disposableExpressLoop?.dispose()
        _disposableExpressLoop = null
    }

    /**
     * 显示信息流广告
     */
    fun showExpressAD(viewGroup: ViewGroup) {
        // The callbacks set the container's bottom margin through a one-item Observable on the
        // main thread: 1 dp while an ad is shown, and 0 when it is closed or none is available.
        adModule.showExpressAD(activity, viewGroup, false, object : ADModule.ExpressADListener {
            override fun onADLoaded(expressADView: View?) {
                if (expressADView != null) {
                    MobclickAgent.onEvent(activity, "azgg05")
                    // Caching the view lets a rebound ad row reuse it.
                    _selfExpressAdView = expressADView
                    DisposedManager.addDisposed(activity.localClassName, Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe {
                        viewGroup.setMargin(0, 0, 0, SizeUtils.dp2px(1f))
                    })
                }
            }

            override fun onADClosed() {
                MobclickAgent.onEvent(activity, "azgg06")
                // Removing the marker from list also removes the ad row, because list is merged
                // into items.
                _expressAD?.let { list.remove(it) }
                DisposedManager.addDisposed(activity.localClassName, Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    viewGroup.setMargin(0, 0, 0, 0)
                })
            }

            override fun onNoAd() {
                _expressAD?.let { list.remove(it) }
                DisposedManager.addDisposed(activity.localClassName, Observable.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    viewGroup.setMargin(0, 0, 0, 0)
                })
            }
        }, MessageActivity::class.java.simpleName)
    }

    /**
     * The observer does nothing with the result.
     */
    fun readStatistics(id:String) {
        busApiModule.readStatistics(id,object : ApiResultObserver<BusApiResult<String>>() {
            override fun onNext(t: BusApiResult<String>) {

            }
        })
    }

    /**
     * Runs a full reload from currPage, which refresh and reload set to 1. It clears every element
     * from items and both backing lists, then zips the banner and message requests so one onNext
     * receives both results once each has emitted.
     */
    fun requestAllMsg() {
        items.removeList(list)
        items.removeItem(listLoadingViewModel)
        items.removeItem(listEndViewModel)
        items.removeItem(listBanner)
        items.removeItem(notNetWork)
        list.clear()
        listBanner.clear()

        Observable
                .zip(
                    busApiModule.requestMessageBanner(mapper = object : UserApiResultMapper<List<Message>>() {

                        override fun apply(args: UserApiResult<out List<Message>>): ObservableSource<List<Message>> {
                            if (args.data == null || args.data.isEmpty()) {
                                return Observable.just(mutableListOf<Message>())
                            }
                            return super.apply(args)
                        }
                    }),
                    busApiModule.requestMessage(cityId = AppPrefs.getCurrCityC(), pageIndex = currPage, pageSize = 10, uid = uid, mapper = object : UserApiResultMapper<List<Message>>() {
                        override fun apply(args: UserApiResult<out List<Message>>): ObservableSource<List<Message>> {
                            totalPage = args.totalPage
                            if (args.data == null || args.data.isEmpty()) {
                                return Observable.just(mutableListOf<Message>())
                            }
                            return super.apply(args)
                        }
                    }),
                        BiFunction { t1: List<Message>, t2: List<Message> ->
                            val list = ArrayList<List<Message>>()
                            list.add(t1)
                            list.add(t2)
                            list
                        }
                )
                .doFinally {
                    activity.hideSwipeRefresh()
                }
                .subscribe(object : ApiResultObserver<List<List<Message>>>(this) {
                    override fun onSubscribe(d: Disposable) {
                        // Hides the activity's own no-network view before the new attempt.
                        activity.hideNotNetwork()
                        DisposedManager.addDisposed(activity.localClassName, d)
                        if (currPage == 1 && !isRefresh) {
                            listLoadingViewModel.setLoading(isLoading = true, message = "获取最新消息中")
                            items.insertItem(listLoadingViewModel)
                        } else if (currPage > 1) {
                            listEndViewModel.setLoading(isLoading = true, message = "获取更多消息")
                        }
                        super.onSubscribe(d)
                    }

                    override fun onNext(t: List<List<Message>>) {
                        // The banner header is inserted first, so it sits above the message rows.
                        if(t[0].isNotEmpty()){
                            listBanner.addAll(t[0])
                            items.insertItem(listBanner)
                        }

                        if(t[1].isNotEmpty()){
                            val idStr = SaveObjectUtils.getObjectFromCache(activity, MessageActivityViewModel::class.java.name) as String?
                            if (!TextUtils.isEmpty(idStr)) {
                                val seerIds:List<String> = idStr!!.split("-")
                                for (id in seerIds) {
                                    // There is no break here, so every message whose id was read
                                    // is marked, including duplicates.
                                    for (it in t[1]) {
                                        if (it.id == id) {
                                            it.read = true
                                        }
                                    }
                                }
                            }
                            list.addAll(t[1])
                        }

                        // Applies the same empty-text, end-text, ad-placement and page-advance
                        // rules as onNext in requestMessage.
                        if (list.isEmpty()) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem("暂无消息")
                        } else {
                            items.removeItem(listLoadingViewModel)
                            if (currPage == totalPage) {
                                listEndViewModel.setLoading(isLoading = false, message = "没有更多消息了")
                            } else {
                                listEndViewModel.setLoading(isLoading = false, message = "获取更多消息")
                            }
                            if (currPage == 1) {
                                if (list.size > 2) {
                                    list.add(2, ExpressAD)
                                } else {
                                    list.add(ExpressAD)
                                }
                                items.insertList(list)
                                items.insertItem(listEndViewModel)
                            }
                            currPage++
                        }
                    }

                    // On page one this also shows the activity's no-network view, which
                    // onSubscribe hides on the next attempt.
                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        if (currPage == 1) {
                            items.removeItem(listLoadingViewModel)
                            items.insertItem(notNetWork)
                            activity.showNotNetwork()
                        } else {
                            listEndViewModel.setLoading(isLoading = false, message = "网络异常,稍后重试")
                        }
                    }
                })
    }

}
