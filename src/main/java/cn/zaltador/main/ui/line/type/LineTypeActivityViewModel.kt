/*
 * Backs the line-type screen: it loads every line category from the bus API into a merged list and
 * mirrors the chosen category's lines into a second merged list, and it builds the favourites page
 * from locally stored favourites. Item click listeners only push events into PublishSubjects. The
 * init block subscribes to each subject with a 500 ms throttleFirst on the main thread, so
 * repeated taps inside that window are dropped. Those subscriptions switch categories, open
 * LineDetailActivity or trigger getAllLineType again. The two views handed to the ViewPager
 * through PageAdapter come from pagerItems, which the activity fills.
 */
package cn.zaltador.main.ui.line.type

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.viewpager.widget.PagerAdapter
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.adapter.LineTypeAdapter
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.common.net.BusApiResultMapper
import cn.zaltador.main.module.ADModule
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.pojo.FavLine
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.LineStation
import cn.zaltador.main.pojo.LineType
import cn.zaltador.main.pojo.NotNetWork
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * The activity may be null. The init subscriptions and the binding lambdas check it before use,
 * but the request and ad callbacks use the inherited activity directly.
 */
class LineTypeActivityViewModel(activity: LineTypeActivity?) : BaseViewModel<LineTypeActivity>(activity) {
    private val busApiModule = BusApiModule()
    private val favouriteModule = FavouriteModule()

    val adModule = ADModule()

    /**
     * 页面标题
     */
    val pageTitle = arrayListOf("全部线路", "我收藏的")
    /**
     * 页面适配器
     */
    val pagerAdapter = PageAdapter()
    /**
     * 页面view
     */
    val pagerItems:MutableList<View> = ArrayList()
    /**
     * 所有线路适配器
     */
    val adapter = LineTypeAdapter()
    /**
     * 所有线路的类型项
     */
    val itemAdapter = LineTypeAdapter()

    /**
     * 线路分类点击事件通道
     */
    val lineTypeClickPublishSubject = PublishSubject.create<Pair<LineType, View>>()

    /**
     * 线路分类点击监听
     */
    val onLineTypeClickListener = object : OnLineTypeClickListener {
        override fun onClick(lineType: LineType, view: View) {
            lineTypeClickPublishSubject.onNext(Pair(lineType, view))
        }
    }

    /**
     * 线路点击事件通道
     */
    val lineClickPublishSubject = PublishSubject.create<Line>()

    /**
     * 线路点击监听
     */
    val onLineClickListener = object : OnLineClickListener {
        override fun onClick(line: Line) {
            lineClickPublishSubject.onNext(line)
        }
    }

    /**
     * 指定线路分类下的线路项
     */
    val lineTypeItems = MergeObservableList<Any>()
    /**
     * 所有类型数据列表
     */
    val lineItemTypeItems = MergeObservableList<Any>()
    /**
     * 线路列表加载指定的线路项
     */
    val lineTypeItemsBinding = OnItemBindClass<Any>()
            .map(LineType::class.java) { itemBinding, _, lineType ->
                itemBinding.set(BR.lineType, R.layout.item_list_line_type_head)
                itemBinding.bindExtra(BR.onClickListener,
                        View.OnClickListener { if (activity != null) activity.share(lineType) })

            }.map(Line::class.java) { itemBinding, _, _ ->
                itemBinding.set(BR.line, R.layout.item_list_line)
                itemBinding.bindExtra(BR.onLineClickListener, onLineClickListener)
            }
    /**
     * 线路列表加载全部的线路项
     */
    val lineItemTypeItemsBinding = OnItemBindClass<Any>()
            .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
            .map(LineType::class.java) { itemBinding, _, lineType ->
                itemBinding.set(BR.lineType, R.layout.item_list_line_type)
                // The count label is the category's line count followed by the unit suffix, so a
                // category holding 12 lines shows "12条".
                itemBinding.bindExtra(BR.lineCount, lineType.lines.size.toString() + "条")
                itemBinding.bindExtra(BR.onLineTypeClickListener, onLineTypeClickListener)
            }
            .map(NotNetWork::class.java) { itemBinding, _, _ ->
                itemBinding.set(BR.notNetWork, R.layout.item_list_not_network)
                // onReloadClickListener is declared further down, but this lambda only runs when
                // an item is bound, after construction has finished.
                itemBinding.bindExtra(BR.onReloadClickListener, onReloadClickListener)
            }

    /**
     * 列表加载指定项
     */
    val listLoadingViewModel: ListLoadingViewModel = ListLoadingViewModel(activity)

    /**
     * 收藏类型点击事件通道
     */
    val favLinePublishSubject = PublishSubject.create<FavLine>()

    /**
     * 收藏类型点击监听
     */
    val onFavLineClickListener = object : OnFavLineClickListener {
        override fun onClick(favLine: FavLine) {
            favLinePublishSubject.onNext(favLine)
        }
    }

    /**
     * Holds FavLine items, or a single String placeholder when there are none; favLineItemsBinding
     * chooses the layout by runtime class.
     */
    val favLineItems = ObservableArrayList<Any>()
            /**
     * 线路收藏列表加载指定的线路项
     */
    val favLineItemsBinding = OnItemBindClass<Any>()
            .map(FavLine::class.java) { itemBinding, _, _ ->
                itemBinding.set(BR.favLine, R.layout.item_list_line_favourite)
                itemBinding.bindExtra(BR.onFavLineClickListener, onFavLineClickListener)
            }.map(String::class.java, BR.msg, R.layout.item_list_collection_empty)

    /**
     * 不存在网络返回的错误
     */
    private val notNetWork = NotNetWork("糟糕，网络出现问题", true)

    /**
     * 重新加载事件监听
     */
    val onReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            // reloadClickSubject is initialised after this object, which is safe only because the
            // callback runs on a later click and never during construction.
            reloadClickSubject.onNext(Any())
        }
    }
    val reloadClickSubject = PublishSubject.create<Any>()

    /**
     * Every subscription is registered with DisposedManager under the activity's localClassName.
     * When the activity is null the key is null.
     */
    init {
        //监听loading重新加载点击
        DisposedManager.addDisposed(activity?.localClassName, reloadClickSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if (activity != null) {
                        getAllLineType()
                    }
                }))

        // A favourite holds only xid and code, so a Line is built with an empty station list. It
        // goes under the same extra key that the line-click path uses, so LineDetailActivity reads
        // both the same way.
        DisposedManager.addDisposed(activity?.localClassName, favLinePublishSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { t ->
                    //构建收藏线路类型的实体
                    val line = Line(t.xid, t.code, ArrayList<LineStation>())
                    //启动显示线路详情页
                    val intent = Intent(activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, line)
                    this.activity.startActivity(intent)
                })

        // The category's type field is used directly as itemAdapter.currentPosition. A click on
        // the category that is already selected therefore changes nothing.
        DisposedManager.addDisposed(activity?.localClassName, lineTypeClickPublishSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    //点击当前分类在切换
                    if (it != null && it.first.type != itemAdapter.currentPosition) {
                        //更新线路分类点击
                        itemAdapter.currentPosition = it.first.type
                        itemAdapter.notifyDataSetChanged()
                        //更新指定分类线路列表
                        lineTypeItems.removeAll()
                        // The detail list is rebuilt as the LineType header row, bound to the
                        // share layout, followed by the category's lines in order.
                        lineTypeItems.insertItem(it.first)
                        val list = ObservableArrayList<Any>()
                        list.addAll(it.first.lines)
                        lineTypeItems.insertList(list)
                    }
                })
        DisposedManager.addDisposed(activity?.localClassName, lineClickPublishSubject
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    //启动线路详情页面
                    val intent = Intent(activity, LineDetailActivity::class.java)
                    intent.putExtra(Line::class.java.simpleName, it)
                    this.activity.startActivity(intent)
                })
    }

    /**
     * 请求所有线路分类
     */
    fun getAllLineType() {
        // The observer's callbacks keep lineItemTypeItems in one of three states: the loading row,
        // the category rows, or the no-network row, which a reload click replaces.
        busApiModule.requestAllLine(AppPrefs.isOnline, AppPrefs.currCityE, object : BusApiResultMapper<List<LineType>>() {})
                .subscribe(object : ApiResultObserver<List<LineType>>(this) {

                    override fun onSubscribe(d: Disposable) {
                        if (!d.isDisposed) {
                            // The loading row and the removal of any earlier error row happen
                            // before the request emits. This means a reload swaps the error row
                            // for the spinner straight away.
                            DisposedManager.addDisposed(activity.localClassName, d)
                            listLoadingViewModel.setLoading(true,"获取所有线路")
                            lineItemTypeItems.removeItem(notNetWork)
                            lineItemTypeItems.insertItem(listLoadingViewModel)
                        }
                        // super.onSubscribe is forwarded only when AppPrefs.isOnline is true.
                        if (AppPrefs.isOnline) {
                            super.onSubscribe(d)
                        }
                    }

                    override fun onNext(t: List<LineType>) {
                        lineItemTypeItems.removeItem(listLoadingViewModel)
                        //线路为空不处理
                        if (t.isEmpty()) {
                            return
                        }
                        //插入线路分类项
                        for (lineType in t) {
                            lineItemTypeItems.insertItem(lineType)
                        }
                        //创建默认线路项
                        val lineType = t[0]
                        // The first category becomes the default selection. For example, if
                        // t[0].type is 3, currentPosition becomes 3 and its header and lines fill
                        // lineTypeItems.
                        if (lineType != null) {
                            itemAdapter.currentPosition = t[0].type
                            //插入指定线路分类数据
                            lineTypeItems.insertItem(lineType)
                            //组个线路分类数据
                            val list = ObservableArrayList<Any>()
                            list.addAll(lineType.lines)
                            //插入到列表
                            lineTypeItems.insertList(list)
                        }
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        lineItemTypeItems.removeItem(listLoadingViewModel)
                        // The no-network row binds onReloadClickListener, so tapping it leads back
                        // into getAllLineType through the throttled reloadClickSubject.
                        lineItemTypeItems.insertItem(notNetWork)
                    }

                    override fun onNormalError(e: Throwable, uiMsg: String) {
                        super.onNormalError(e, uiMsg)
                        lineItemTypeItems.removeItem(listLoadingViewModel)
                        // Any other error shows the same no-network row, so it can also be
                        // retried.
                        lineItemTypeItems.insertItem(notNetWork)
                    }
                })
    }

    /**
     * 刷新收藏线路列表
     */
    fun refreshFavouriteList() {
        //查询最新数据
        favLineItems.clear()
        // The list is rebuilt from scratch on each call. Only entries with favType 1 are kept, and
        // their favObject is cast to FavLine.
        favouriteModule.getFavourite().forEachIndexed { _, favourite ->
            if (favourite.favType ==1){
                favLineItems.add(favourite.favObject as FavLine)
            }
        }
        // The String placeholder maps to the empty-collection layout through BR.msg, so the page
        // is never blank.
        if (favLineItems.isEmpty()) {
            favLineItems.add("在线路详情点击“★”即收藏")
        }
    }

    /**
     * 展示横幅广告
     */
    fun showBannerAD(viewGroup: ViewGroup) {
        //获取友盟在线参数，控制广告是否展示
        val onLineConfig = OnlineConfigModule.getOnlineConfig(activity, "v15_is_open_AllLine_banner", "0")
        // The online config key defaults to "0", so the banner stays hidden unless the remote
        // value is set to something other than "0".
        if (onLineConfig == "0") return

        // A received banner and a closed banner each log an analytics event and then tell the
        // activity to adjust its layout. No ad does nothing.
        val listener = object : ADModule.BannerADListener {
            override fun onADReceiv() {
                MobclickAgent.onEvent(activity, "azgg19")
                activity.onBannerShow()
            }

            override fun onNoAD() {
            }

            override fun onAdClose() {
                MobclickAgent.onEvent(activity, "azgg20")
                activity.onBannerClose()
            }
        }

        // LineDetailActivity's simple name is passed as the last argument.
        adModule.showBannerAD(activity,viewGroup,listener,LineDetailActivity::class.java.simpleName)

    }

    /**
     * 请求地铁图URL
     */
    fun requestMetroMapURL() {
        busApiModule.requestMetroMapURL(AppPrefs.currCityE)
                .subscribe(object : ApiResultObserver<Array<String>>(this) {
                    // The response must hold at least three elements, otherwise indexing throws.
                    // The ad is enabled only when the first is "1" and the second equals the
                    // expected status text; the third is read but does not affect the decision.
                    override fun onNext(it: Array<String>) {
                        val param1 = it[0]
                        val param2 = it[1]
                        val param3 = it[2]
                        if (param1 == "1" && param2.equals("成功")) {
                            activity.showAd(true)
                        } else {
                            activity.showAd(false)
                        }
                    }

                    // Errors and a missing network both hide the ad, so the activity always
                    // receives a decision.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        activity.showAd(false)
                    }

                    override fun onNoNetwork() {
                        super.onNoNetwork()
                        activity.showAd(false)
                    }
                })
    }
    /**
     * Pages are prebuilt views rather than fragments. Titles are looked up by position in
     * pageTitle, so pagerItems must not hold more views than there are titles.
     */
    inner class PageAdapter : PagerAdapter() {
        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitle[position]
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == obj
        }

        override fun getCount(): Int {
            return pagerItems.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val target = pagerItems[position]
            container.addView(target)
            return target
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Only the container loses the view; it stays in pagerItems so it can be added again
            // when the page comes back.
            container.removeView(obj as View)
        }
    }
    /**
     * 线路分类点击监听
     */
    interface OnLineTypeClickListener {
        fun onClick(lineType: LineType, view: View)
    }

    /**
     * 线路点击监听
     */
    interface OnLineClickListener {
        fun onClick(line: Line)
    }
    /**
     * 收藏线路点击监听
     */
    interface OnFavLineClickListener {
        fun onClick(favLine: FavLine)
    }
    /**
     * Takes the sticky entry's name as a plain String, not a model object.
     */
    interface OnStickyClickListener {
        fun onClick(stickyName: String)
    }
}
