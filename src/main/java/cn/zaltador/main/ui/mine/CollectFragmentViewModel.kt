/*
 * Backs a collection screen that shows either the user's favourite stations or lines, filtered by
 * collectType, or the user's saved transfer plans fetched from the bus API. Displayed rows live in
 * list, which is merged into items alongside placeholder strings, a loading row and a no-network
 * row, and itemBinding picks a layout for each item class. Row callbacks only push events into
 * PublishSubjects; the init blocks subscribe to them with a 500 ms throttle on the main thread and
 * register each subscription with DisposedManager under the activity's name. The inner adapter
 * fills per-row text and click handling after the normal binding.
 */
package cn.zaltador.main.ui.mine

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.db.TransferDBHelper
import cn.zaltador.main.common.formatTimeMinute
import cn.zaltador.main.common.interfaces.OnReloadClickListener
import cn.zaltador.main.databinding.ItemListCollectLineBinding
import cn.zaltador.main.databinding.ItemListCollectStationBinding
import cn.zaltador.main.databinding.ItemListMyTransferPlanBinding
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.pojo.CollectResult
import cn.zaltador.main.pojo.CollectTransferInfo
import cn.zaltador.main.pojo.FavLine
import cn.zaltador.main.pojo.FavStation
import cn.zaltador.main.pojo.Favourite
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.NotNetWork
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.pojo.response.BusApiResult
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterDialog
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import cn.zaltador.main.ui.transfer.MyTransferPlanItemViewModel
import cn.zaltador.main.ui.transfer.SavedTransferDetailActivity
import cn.galrera.android.project.base.common.net.ApiResultObserver
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import cn.galrera.android.project.base.ui.base.ListLoadingViewModel
import com.nex3z.flowlayout.FlowLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.subjects.PublishSubject
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks

/**
 * collectType is compared only with "站点" and "线路" in getFavourite; activity may be null, and the
 * init subscriptions check it before acting.
 */
class CollectFragmentViewModel(activity: CollectActivity?, private var collectType: String) : BaseViewModel<CollectActivity>(activity) {
    private val busApiModule = BusApiModule()
    val favouriteModule:FavouriteModule= FavouriteModule()
    /**
     * Rebuilds the favourites view: it clears state, copies every favourite from favouriteModule
     * into favouriteList, then keeps those matching collectType (favType 3 holding a FavStation
     * for "站点", favType 1 holding a FavLine for "线路"). For example, favourites of types 1, 3 and 3
     * with collectType "站点" put the two stations into list; any other collectType leaves list
     * empty and shows the placeholder.
     */
    fun getFavourite() {
        // Clearing first removes list and the placeholder from items, so a repeated call does not
        // leave an old section or message behind.
        clearItem()
        val favourite = favouriteModule.getFavourite()
        if(favourite!=null){
            favouriteList.addAll(favourite)
        }
        // This checks every favourite type; the check on list below covers the case where
        // favourites exist but none match collectType.
        if (favouriteList.isEmpty()) {
            items.insertItem("暂无收藏")
        } else {
            for (favourite in favouriteList) {
                if (collectType == "站点" && favourite.favType == 3) {
                    val favObject = favourite.favObject
                    if (favObject is FavStation) {
                        list.add(favObject)
                    }
                } else if (collectType == "线路" && favourite.favType == 1) {
                    val favObject = favourite.favObject
                    if (favObject is FavLine) {
                        list.add(favObject)
                    }
                }
            }
            if (list.isEmpty()) {
                items.insertItem("暂无收藏")
            } else {
                items.insertList(list)
            }
        }
    }

    /**
     * Holds FavStation or FavLine objects after getFavourite, or MyTransferPlanItemViewModel rows
     * after getFavouriteTransfer; delete positions are used as indexes into it.
     */
    val list: ObservableList<Any> = ObservableArrayList<Any>()
    /**
     * Merged view the RecyclerView shows: placeholder strings, the loading row, the no-network row
     * and list are inserted and removed as separate sections.
     */
    val items = MergeObservableList<Any>()
    /**
     * Chooses a layout by item class; plain String items are the empty-state messages bound to
     * BR.msg.
     */
    val itemBinding = OnItemBindClass<Any>()
        .map(String::class.java, BR.msg, R.layout.item_list_collection_empty)
        .map(FavStation::class.java) { itemBinding, position, _ ->
            itemBinding.set(BR.station, R.layout.item_list_collect_station)
            // Each row receives the shared delete listener and its bound position, so a tap
            // reports that index to itemDeleteClickSubject.
            itemBinding.bindExtra(BR.onItemDeleteClickListener, onItemDeleteClickListener)
            itemBinding.bindExtra(BR.position, position)
        }
        .map(FavLine::class.java) { itemBinding, position, _ ->
            itemBinding.set(BR.line, R.layout.item_list_collect_line)
            itemBinding.bindExtra(BR.onItemDeleteClickListener, onItemDeleteClickListener)
            itemBinding.bindExtra(BR.position, position)
        }
        .map(ListLoadingViewModel::class.java, BR.viewModel, R.layout.layout_list_loading)
        .map(MyTransferPlanItemViewModel::class.java){ itemBinding, position, _ ->
            itemBinding.set(BR.itemViewModel, R.layout.item_list_my_transfer_plan)
            itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
            itemBinding.bindExtra(BR.position, position)
        }
        .map(NotNetWork::class.java) { itemBinding, _, _ ->
            itemBinding.set(BR.notNetWork, R.layout.item_list_not_network)
            itemBinding.bindExtra(BR.onReloadClickListener, onReloadClickListener)
        }
    /**
     * Kept as one instance so the same object can be inserted into items and later removed by
     * reference.
     */
    private val listLoadingViewModel= ListLoadingViewModel(activity)
    /**
     * Single no-network row, inserted only by getFavouriteTransfer's onNoNetwork and removed again
     * when that request next subscribes.
     */
    private val notNetWork = NotNetWork("糟糕，网络出现问题", true)

    var adapter: CollectnAdapter = CollectnAdapter()

    /**
     * The no-network row's reload button only emits an event; the throttled subscription in init
     * does the work.
     */
    val onReloadClickListener = object : OnReloadClickListener {
        override fun onReloadClick() {
            reloadClickSubject.onNext(Any())
        }
    }

    /**
     * Must be declared above the first init block, since Kotlin runs property initializers and
     * init blocks in source order and the block subscribes to it.
     */
    val reloadClickSubject = PublishSubject.create<Any>()

    val onItemDeleteClickListener = object : OnItemDeleteClickListener {
        override fun onItemDeleteClick(position: Int) {
            itemDeleteClickSubject.onNext(position)
        }
    }

    /**
     * Emits row positions from delete taps; consumed by the first init block.
     */
    val itemDeleteClickSubject = PublishSubject.create<Int>()

    /**
     * Every favourite from the last getFavourite call; the delete handler searches it to find the
     * server id of the tapped row.
     */
    private var favouriteList: MutableList<Favourite> = ArrayList()
    private var transferDetailPlanList: MutableList<TransferDetailPlan> = ArrayList()

    /**
     * Subscriptions are keyed by activity?.localClassName in DisposedManager, so they live until
     * that key is disposed; throttleFirst drops repeat taps within 500 ms.
     */
    init {
        DisposedManager.addDisposed(
            activity?.localClassName, reloadClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({
                    if(activity!=null){
                        // Reload always refetches saved transfer plans, not favourites.
                        getFavouriteTransfer()
                    }
                })
        )
        DisposedManager.addDisposed(
            activity?.localClassName, itemDeleteClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ fav ->
                    if (activity!=null) {
                        // A non-empty list means the tapped row is a favourite; fav is the row
                        // position and indexes list directly.
                        if(list.isNotEmpty()&&list.size>0){                      //点击删除的是收藏
                            // Sentinels kept when no favourite matches the tapped row's code.
                            var removeId = "-1"
                            var removeIndex = -1
                            var s=""
                            // Compares codes only between entries of the same kind (station with
                            // station, line with line); when several match, the last one wins.
                            for ((i,favourite) in favouriteList.withIndex()) {
                                if (favourite.favObject is FavStation) {
                                    if (list[fav] is FavStation) {
                                        if ((favourite.favObject as FavStation).code == (list[fav] as FavStation).code) {
                                            removeId = favouriteList[i].id
                                            removeIndex = i
                                            // s is the name shown in the confirmation text, zid
                                            // for a station or xid for a line.
                                            s=(list[fav] as FavStation).zid
                                        }
                                    }
                                }

                                if (favourite.favObject is FavLine) {
                                    if (list[fav] is FavLine) {
                                        if ((favourite.favObject as FavLine).code == (list[fav] as FavLine).code) {
                                            removeId = favouriteList[i].id
                                            removeIndex = i
                                            s=(list[fav] as FavLine).xid
                                        }
                                    }
                                }
                            }
                            // Nothing is removed until the user confirms; onNegative leaves
                            // everything as it was.
                            val dialog = AppAlterDialog()
                            dialog.setContent("确定取消".plus(s).plus("收藏吗？"))
                            dialog.setCallback(object : AppAlterDialog.Callback {
                                override fun onPositive() {
                                    // The server removal is started first, then the callback is
                                    // registered; the local lists change only when that callback
                                    // runs.
                                    favouriteModule.removeFavourite(activity, removeId)
                                    favouriteModule.removeFavouriteCallback {//删除后回调函数
                                        // favouriteList and list are trimmed separately because
                                        // they are indexed differently: removeIndex refers to all
                                        // favourites, fav only to the filtered rows.
                                        favouriteList.removeAt(removeIndex)
                                        list.removeAt(fav)
                                        insertNullItem()
                                    }
                                }

                                override fun onNegative() {

                                }
                            })
                            // Uses activity!! even though the enclosing check already ensured
                            // activity is non-null.
                            dialog.show(activity!!.supportFragmentManager, CollectFragment::class.java.simpleName)

                        }else if (transferDetailPlanList.isNotEmpty()&&transferDetailPlanList.size>0){   //点击删除的是查询历史
                            // Saved-plan branch: deletes the row from the local database by id,
                            // then removes the same position from both lists.
                            val instance = TransferDBHelper.getInstance(activity)
                            instance.delete(transferDetailPlanList[fav].id)
                            transferDetailPlanList.removeAt(fav)
                            list.removeAt(fav)
                            insertNullItem()
                        }

                    }
                })
        )
    }

    /**
     * Refreshes the adapter after a removal and shows the empty message once list has no rows
     * left.
     */
    internal fun insertNullItem() {
        adapter.notifyDataSetChanged()
        if (list.isEmpty()) {
            items.insertItem("暂无收藏")
        }
    }

    /**
     * Resets both the data lists and their presence in items; the list object itself stays the
     * same, so later insertList calls reuse it.
     */
    private fun clearItem() {
        favouriteList.clear()
        list.clear()
        items.removeList(list)
        items.removeItem("暂无收藏")
    }

    /**
     * Loads saved transfer plans for the logged-in user and current city; does nothing without
     * userInfo or sid.
     */
    fun getFavouriteTransfer() {
        val userInfo = activity.userInfo
        if (userInfo != null) {
            val sid = userInfo.sid
            sid?.let { it ->
                busApiModule.transferList(sid, AppPrefs.currCityE)
                    .subscribe(
                        (object : ApiResultObserver<BusApiResult<List<CollectTransferInfo>>>() {
                        override fun onSubscribe(disposable: Disposable) {
                            // Registers the request under the activity class's simple name so it
                            // is disposed with that screen's other work.
                            DisposedManager.addDisposed(activity.javaClass.simpleName, disposable)
                            listLoadingViewModel.setLoading(true, "正在查询换乘")
                            // Both empty messages are removed because deleteTransfer inserts a
                            // different text from this method.
                            items.removeItem("暂未保存换乘方案")
                            items.removeItem("暂无保存的换乘结果")
                            items.removeItem(notNetWork)
                            items.insertItem(listLoadingViewModel)
                            super.onSubscribe(disposable)
                        }
                        override fun onNext(t: BusApiResult<List<CollectTransferInfo>>) {
                            items.removeItem(listLoadingViewModel)
                            // Clears any favourites or earlier plans before adding the fresh
                            // result, so list only holds this response.
                            clearItem()
                            adapter.notifyDataSetChanged()
                            val data = t.data
                            if (data != null) {
                                for (info in data) {
                                    // Copies the record's name and id into the plan object, since
                                    // the row and deleteTransfer read title and id from
                                    // transferDetailPlan.
                                    info.transfer_info.title=info.transfer_name
                                    info.transfer_info.id=info.id
                                    list.add(MyTransferPlanItemViewModel(activity as AppActivity,info.transfer_info))
                                }
                                // list is inserted into items only when it has rows; otherwise the
                                // placeholder message stands alone.
                                if(!list.isEmpty()){
                                    items.insertList(list)//有收藏时才显示
                                }else{
                                    items.insertItem("暂未保存换乘方案")
                                }
                            } else {
                                items.insertItem("暂未保存换乘方案")
                            }
                        }

                        // On failure the user sees the same message as for an empty result.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            items.removeItem(listLoadingViewModel)
                            items.insertItem("暂未保存换乘方案")
                        }

                        // The no-network row replaces the loading row; its reload button calls
                        // this method again through reloadClickSubject.
                        override fun onNoNetwork() {
                            super.onNoNetwork()
                            items.removeItem(listLoadingViewModel)
                            items.insertItem(notNetWork)
                        }

                    }))
            }
        }
    }

    /**
     * Adds per-row text and click handling on top of the normal binding; the binding casts rely on
     * itemBinding mapping each class to the matching layout.
     */
    inner class CollectnAdapter : BindingRecyclerViewAdapter<Any>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: Any
        ) {
            // The default binding runs first so the variables from itemBinding are set before the
            // text fields are overwritten.
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (item is FavLine) {
                onBindBindingDataLine(binding as ItemListCollectLineBinding
                    , item, position)
            }else if(item is FavStation){
                onBindBindingDataStation(binding as ItemListCollectStationBinding
                , item,position)
            }else if(item is MyTransferPlanItemViewModel){
                onBindBindingDataTransfer1(binding as ItemListMyTransferPlanBinding
                    , item,position)
            }
        }

        /**
         * Fills the saved-plan row: title, a summary line and the transport segments in a
         * FlowLayout.
         */
        private fun onBindBindingDataTransfer1(
            binding: ItemListMyTransferPlanBinding,
            item: MyTransferPlanItemViewModel?,
            position: Int
        ) {
            if (item != null) {

                val transferDetailPlan = item.transferDetailPlan
                binding.tvStartEnd.text=item.transferDetailPlan.title
                // Summary is the formatted duration, then "·步行", the walk distance and "米"; with
                // walk 350 it ends in "·步行350米".
                binding.tvOtherInfo.text=transferDetailPlan.duration.formatTimeMinute(false)
                    .plus("·步行")
                    .plus(transferDetailPlan.walk)
                    .plus("米")
                val layoutTransferTake:FlowLayout = binding.layoutTransferTake
                // The item view model draws its own segment views into the flow layout.
                item.createTakeView(layoutTransferTake)
            }
        }


        /**
         * One SerialDisposable per row view; views are recycled, so setting a new subscription on
         * a rebind disposes the previous one for that view.
         */
        private val rowClicks = HashMap<View, SerialDisposable>()

        /**
         * The holder is created once per view and registered with DisposedManager at that moment
         * only.
         */
        private fun rowClickHolder(view: View): SerialDisposable {
            return rowClicks.getOrPut(view) {
                SerialDisposable().also { DisposedManager.addDisposed(activity.localClassName, it) }
            }
        }

        private fun onBindBindingDataStation(
            binding: ItemListCollectStationBinding,
            item: FavStation,
            position: Int
        ) {
            binding.tvStation.text=item.zid
            // Each row view keeps one click subscription in a holder filed under the activity's
            // name, so it is disposed together with that activity's other subscriptions.
            rowClickHolder(binding.root).set(
                binding.root.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only zid and code are passed on; the detail screen receives the Station
                        // under its simple class name.
                        val searchResult = SearchResult(SearchResult.Companion.RESULT_TYPE.STATION,
                            Station(zid = item.zid,code = item.code))
                        val intent = Intent(activity, StationDetailActivity::class.java)
                        intent.putExtra(Station::class.java.simpleName, searchResult.station)
                        activity.startActivity(intent)
                    })
            )
        }

        private fun onBindBindingDataLine(
            binding: ItemListCollectLineBinding,
            item: FavLine,
            position: Int
        ) {
            binding.tvLine.text=item.xid
            rowClickHolder(binding.root).set(
                binding.root.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe({
                        // The favourite's xid becomes the line's busw field together with its
                        // code.
                        val line = Line(busw = item.xid,code = item.code)
                        val intent = Intent(activity, LineDetailActivity::class.java)
                        intent.putExtra(Line::class.java.simpleName, line)
                        activity.startActivity(intent)
                    })
            )
        }
    }

    /**
     * The position is the row index bound in itemBinding, used as an index into list.
     */
    interface OnItemDeleteClickListener {
        fun onItemDeleteClick(position: Int)
    }

    /**
     * Anchors the menu at the row's title view, aligned to its end edge; only the delete entry is
     * handled.
     */
    fun showPopMenu(view: View,itemViewModel: MyTransferPlanItemViewModel) {
        //对Popup Menu中Item的点击事件进行监听
        val menu = PopupMenu(activity!!, view.findViewById(R.id.tv_StartEnd),Gravity.END)//第二个参数是绑定的那个view
        //获取菜单填充器
        val inflater = menu.menuInflater
        //填充菜单
        inflater.inflate(R.menu.menu_my_transfer_detail, menu.menu)
        //绑定菜单项的点击事件
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Returning true marks the click as consumed; other menu ids return false.
                R.id.menuDelete -> {
                    deleteTransfer(itemViewModel)
                    true
                }

                else -> false
            }
        }
        menu.show()
    }

    /**
     * Deletes a saved plan on the server, then drops it from list; requires a logged-in user with
     * sid, otherwise nothing happens.
     */
    fun deleteTransfer(itemViewModel: MyTransferPlanItemViewModel) {
        val userInfo = activity.userInfo
        if (userInfo != null) {
            val sid = userInfo.sid
            if (sid != null) {
                activity.showLoading("删除方案中")
                // The plan id set from the response record in getFavouriteTransfer is sent as a
                // string.
                busApiModule.deleteTransfer(sid, itemViewModel.transferDetailPlan.id.toString())
                    .subscribe(object : ApiResultObserver<BusApiResult<CollectResult>>() {

                        override fun onNext(t: BusApiResult<CollectResult>) {
                            // onSubscribe, onNext and onError all use the same key expression, so
                            // this disposes the request that onSubscribe registered.
                            DisposedManager.dispose(javaClass.simpleName)
                            activity.dismissLoading()
                            activity.showAppToast("已删除方案")
                            // Only list changes; if it becomes empty, the other saved-plan message
                            // is shown.
                            list.remove(itemViewModel)
                            if(list.isEmpty()){
                                items.insertItem("暂无保存的换乘结果")
                            }
                        }

                        // Keyed by javaClass.simpleName in the same scope as the dispose calls, so
                        // the key matches.
                        override fun onSubscribe(disposable: Disposable) {
                            super.onSubscribe(disposable)
                            DisposedManager.addDisposed(javaClass.simpleName, disposable)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            DisposedManager.dispose(javaClass.simpleName)
                            activity.dismissLoading()
                        }
                    })
            }
        }
    }

    /**
     * Row taps and long presses arrive here and are handled in the second init block.
     */
    val itemClickSubject = PublishSubject.create<MyTransferPlanItemViewModel>()
    val itemLongClickSubject = PublishSubject.create<Pair<View,MyTransferPlanItemViewModel>>()

    /**
     * Long press emits the row view with its item so the popup can anchor to it; returning true
     * consumes the long press.
     */
    val onItemClickListener = object : OnItemClickListener {
        override fun onItemLongClick(view: View, itemViewModel: MyTransferPlanItemViewModel): Boolean {
            itemLongClickSubject.onNext(Pair(view,itemViewModel))
            return true
        }

        override fun onItemClick(itemViewModel: MyTransferPlanItemViewModel) {
            itemClickSubject.onNext(itemViewModel)
        }
    }

    /**
     * Declared after the two subjects above so they are initialized before being subscribed.
     */
    init {
        DisposedManager.addDisposed(
            activity?.localClassName, itemClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ myTransfer ->
                    val intent: Intent
                    intent = Intent(activity, SavedTransferDetailActivity::class.java)
                    intent.putExtra(TransferDetailPlan::class.java.simpleName, myTransfer.transferDetailPlan)
                    // Opened for result with the edit-name request code; the reply is handled
                    // outside this class.
                    activity?.startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_EDIT_TRANSFER_NAME)
                })
        )
        DisposedManager.addDisposed(
            activity?.localClassName, itemLongClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ pair->
                    showPopMenu(pair.first,pair.second)
                })
        )
    }

    /**
     * Row callbacks for saved plans; onItemLongClick has a default body, so implementers need only
     * onItemClick.
     */
    interface OnItemClickListener {
        fun onItemClick(itemViewModel: MyTransferPlanItemViewModel)
        fun onItemLongClick(view:View,itemViewModel: MyTransferPlanItemViewModel):Boolean {
            return true
        }
    }
}
