/*
 * Supplies the saved-plan list for MyTransferPlanActivity. items merges the empty-state string or
 * list of item view models, and itemBinding picks a layout by each element's class. Row clicks and
 * long clicks are pushed into two PublishSubjects, each throttled to its first event per 500 ms on
 * the main thread. A click then opens SavedTransferDetailActivity with the plan, and a long click
 * shows the activity's pop-up menu. getFavouriteTransfer rebuilds the data for the current city
 * each time it runs.
 */
package cn.zaltador.main.ui.transfer

import android.content.Intent
import android.view.View

import androidx.databinding.ObservableArrayList

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.db.TransferDBHelper
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.mvvm.base.BaseViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import java.io.Serializable
import java.util.concurrent.TimeUnit

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

/**
 * 【我的】 我的换乘记录
 */
class MyTransferPlanActivityViewModel(activity: MyTransferPlanActivity) : BaseViewModel<MyTransferPlanActivity>(activity) {
    var adapter: MyTransferPlanAdapter = MyTransferPlanAdapter()

    //列表数据
    val list: ObservableArrayList<MyTransferPlanItemViewModel> = ObservableArrayList()

    /**
     * getFavouriteTransfer removes both the placeholder string and list from here before inserting
     * one of them.
     */
    val items: MergeObservableList<Any> = MergeObservableList()

    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(MyTransferPlanItemViewModel::class.java, OnItemBind<MyTransferPlanItemViewModel> { itemBinding, position, item ->
            itemBinding.set(BR.itemViewModel, R.layout.item_list_my_transfer_plan)
            // Passes onItemClickListener as an extra so that each row layout can call it.
            itemBinding.bindExtra(BR.onItemClickListener, onItemClickListener)
        })
        .map(String::class.java, BR.msg, R.layout.item_list_collection_empty)

    /**
     * Item点击接口
     */
    interface OnItemClickListener {
        fun onItemClick(itemViewModel: MyTransferPlanItemViewModel)

        // By default a long click reports itself as consumed.
        fun onItemLongClick(view: View, itemViewModel: MyTransferPlanItemViewModel) = true
    }

    val onItemClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(itemViewModel: MyTransferPlanItemViewModel) {
            itemClickSubject.onNext(itemViewModel)
        }

        // Returning true consumes the long click, so no normal click follows it.
        override fun onItemLongClick(view: View, itemViewModel: MyTransferPlanItemViewModel): Boolean {
            itemLongClickSubject.onNext(Pair(view, itemViewModel))
            return true
        }

    }
    val itemClickSubject: PublishSubject<MyTransferPlanItemViewModel> = PublishSubject.create()
    val itemLongClickSubject: PublishSubject<Pair<View, MyTransferPlanItemViewModel>> = PublishSubject.create()

    /**
     * 列表子项
     */
    inner class MyTransferPlanAdapter : BindingRecyclerViewAdapter<Any>()

    init {
        //点击进入详情
        DisposedManager.addDisposed(
            activity.localClassName,
            itemClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { itemViewModel: MyTransferPlanItemViewModel ->
                    val intent = Intent(activity, SavedTransferDetailActivity::class.java)
                    // The plan is passed with TransferDetailPlan's simple class name as the key;
                    // the cast to Serializable selects the Serializable overload of putExtra.
                    intent.putExtra(TransferDetailPlan::class.java.simpleName, itemViewModel.transferDetailPlan as Serializable)
                    activity.startActivity(intent)
                }
        )
        DisposedManager.addDisposed(
            activity.localClassName, itemLongClickSubject.throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { pair ->
                    val view = pair.first
                    val itemViewModel = pair.second
                    activity.showPopMenu(view, itemViewModel)
                })
    }

    /**
     * 获取收藏路线
     */
    fun getFavouriteTransfer() {
        // Clearing list, then removing the placeholder and list from items, keeps repeated calls
        // from duplicating rows or messages.
        list.clear()
        items.removeItem("暂未保存换乘方案")
        items.removeList(list)
        // Only plans saved for the city returned by AppPrefs.getCurrCityE are loaded.
        TransferDBHelper.getInstance(activity).queryTransferResult(AppPrefs.getCurrCityE()).forEach {
            list.add(MyTransferPlanItemViewModel(activity as AppActivity, it))
        }
        if (list.isEmpty()) {
            items.insertItem("暂未保存换乘方案")
        } else {
            items.insertList(list)
        }
    }

}
