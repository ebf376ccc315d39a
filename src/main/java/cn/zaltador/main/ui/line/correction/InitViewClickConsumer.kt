/*
 * Runs each time the RxJava source emits: it logs an analytics event and opens a dialog asking for
 * a new station name. On confirm, it stores the two-way choice and puts a station holding only
 * that name at the top of the view model list. It then refreshes the adapter and switches the
 * activity into sorting mode with that name as the item being moved. Cancel only logs an event.
 */
package cn.zaltador.main.ui.line.correction

import cn.zaltador.main.ui.AddStationDialog

import com.umeng.analytics.MobclickAgent

import cn.zaltador.main.pojo.LineDetailStation

import io.reactivex.functions.Consumer

class InitViewClickConsumer(private val lineCorrectionActivity: LineCorrectionActivity) :
    Consumer<Unit> {
    override fun accept(unit: Unit) {
        MobclickAgent.onEvent(lineCorrectionActivity.activity, "v15click_124")
        val addStationDialog = AddStationDialog()
        addStationDialog.setTitle("新增站名名称")
        addStationDialog.setHint("请输入新增站名名称")
        addStationDialog.setCallback(object : AddStationDialog.Callback {
            override fun onPositive(content: String, isTwoWay: Boolean) {
                lineCorrectionActivity.viewModel.isTwoWay = isTwoWay
                if (isTwoWay) {
                    MobclickAgent.onEvent(lineCorrectionActivity.activity, "v15click_20")
                }
                // Only the seventh argument carries data, the entered name; the other fields are
                // filled with blanks, false, -1 or null.
                val lineDetailStation = LineDetailStation("", "", "", "", "", "", content, false, false, -1, null,false)
                // Index 0 puts the new station first in the list.
                lineCorrectionActivity.viewModel.list.add(0, lineDetailStation)
                lineCorrectionActivity.viewModel.adapter.notifyDataSetChanged()
                lineCorrectionActivity.refreshListNew(lineDetailStation)
                // isSorting and moveItemName are set before refreshStatus so that the status
                // refresh sees the new sorting state.
                lineCorrectionActivity.isSorting = true
                lineCorrectionActivity.viewModel.moveItemName = content
                lineCorrectionActivity.refreshStatus()
            }

            override fun onNegative() {
                MobclickAgent.onEvent(lineCorrectionActivity.activity, "v15click_21")
            }
        })
        addStationDialog.show(lineCorrectionActivity.supportFragmentManager, "")
    }

}
