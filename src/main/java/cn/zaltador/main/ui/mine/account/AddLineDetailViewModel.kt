/*
 * Lists the outbound and return stations of an add-line record in two display-only recycler lists.
 * Each list has its own item collection, item binding and adapter instance. The bindings show
 * String items as numbered station rows and PromptInfo items as an empty-state row. The two prompt
 * fields hold the messages for that empty state.
 */
package cn.zaltador.main.ui.mine.account

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.databinding.ItemNewStationBinding
import cn.zaltador.main.pojo.AddLineRecord
import cn.zaltador.main.pojo.PromptInfo
import cn.galrera.android.project.base.mvvm.base.BaseViewModel
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class AddLineDetailViewModel(activity: AddLineDetailActivity) : BaseViewModel<AddLineDetailActivity>(activity) {
    var info: AddLineRecord? = null
    val items: ObservableArrayList<Any> = ObservableArrayList()
    val backItems: ObservableArrayList<Any> = ObservableArrayList()
    /**
     * Strings bind to BR.info in the station row layout and PromptInfo binds to BR.msg in the
     * empty layout; no other item type has a mapping.
     */
    val itemBinding = OnItemBindClass<Any>()
        .map(String::class.java, OnItemBind<String> { itemBinding, _, _ -> itemBinding.set(BR.info, R.layout.item_new_station) })
        .map(PromptInfo::class.java, BR.msg, R.layout.item_list_data_empty)
    val backItemBinding = OnItemBindClass<Any>()
        .map(String::class.java, OnItemBind<String> { itemBinding, _, _ -> itemBinding.set(BR.info, R.layout.item_new_station) })
        .map(PromptInfo::class.java, BR.msg, R.layout.item_list_data_empty)
    val adapter = CommonAdapter<Any>()
    val backAdapter = CommonAdapter<Any>()
    /**
     * A list can hold one of these so that it shows the empty layout with this message instead of
     * station rows.
     */
    val goPrompt = PromptInfo("未填写去程站点")
    val backPrompt = PromptInfo("未填写回程站点")

    inner class CommonAdapter<T> : BindingRecyclerViewAdapter<T>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: T?) {
            // The default binding runs first; the station row is then made display-only by hiding
            // its edit controls and making the text field non-focusable.
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            if (binding is ItemNewStationBinding) {
                binding.moreTv.visibility = View.GONE
                // Position is zero-based, so the first row shows "1" and the third shows "3".
                binding.indexTv.text = "${position + 1}"
                binding.cleanIv.visibility = View.GONE
                binding.et.isFocusable = false
                binding.moveIv.visibility = View.GONE
            }
        }
    }
}
