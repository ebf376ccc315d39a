/*
 * Handles the popup menu for one station row, with the station and its row position captured when
 * the listener was created. Delete removes the station, move starts sorting mode for it, and
 * rename opens a dialog and replaces the row with a renamed station. Each list change refreshes
 * the adapter and then calls refreshList. Handled ids return true and any other id returns false.
 */
package cn.zaltador.main.ui.line.correction

import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

import cn.zaltador.main.R
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.ui.ModifyStationDialog

import com.umeng.analytics.MobclickAgent

class StationPopMenuListener(
    private val lineCorrectionActivity: LineCorrectionActivity,
    private val lineDetailStation: LineDetailStation,
    private val position: Int
) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuDelete -> {
                //删除
                lineCorrectionActivity.viewModel.list.remove(lineDetailStation)
                lineCorrectionActivity.viewModel.adapter.notifyDataSetChanged()
                lineCorrectionActivity.refreshList()
                return true
            }
            R.id.menuMove -> {
                //移动
                MobclickAgent.onEvent(lineCorrectionActivity.activity, "v15click_128")
                // While a sort is already running, the tap is consumed without changing which item
                // is being moved, so only one move is active at a time.
                if (lineCorrectionActivity.isSorting) {
                    return true
                }
                lineCorrectionActivity.viewModel.moveItemName = lineDetailStation.tName
                lineCorrectionActivity.isSorting = true
                // lineCorrection must be non-null here or !! throws; the clone() result is stored
                // as lineSortCorrection before refreshStatus runs.
                lineCorrectionActivity.viewModel.lineSortCorrection = lineCorrectionActivity.viewModel.lineCorrection!!.clone()
                lineCorrectionActivity.refreshStatus()
                return true
            }
            R.id.menuRename -> {
                //重命名
                MobclickAgent.onEvent(lineCorrectionActivity.activity, "v15click_125")
                val modifyDialog = ModifyStationDialog()
                modifyDialog.setTitle("修改站点名")
                modifyDialog.setHint("请输入站名名称")
                // Because the dialog may return empty text, the isNotEmpty check below is what
                // makes an empty confirm change nothing.
                modifyDialog.setCanBeNull(true)
                modifyDialog.setContent(lineDetailStation.tName)
                modifyDialog.setCallback(object : ModifyStationDialog.Callback {
                    @Throws(CloneNotSupportedException::class)
                    override fun onPositive(content: String, isTwoWay: Boolean) {
                        if (content.isNotEmpty()) {
                            if (isTwoWay) {
                                MobclickAgent.onEvent(
                                    lineCorrectionActivity.activity,
                                    "v15click_126"
                                )
                                // With two-way chosen, the old name and the new name are passed to
                                // modifyBackStationName before the row itself is replaced.
                                lineCorrectionActivity.modifyBackStationName(
                                    lineDetailStation.tName,
                                    content
                                )
                            }
                            // The row is replaced by index, so position must still be the
                            // station's index in the list when the dialog is confirmed.
                            lineCorrectionActivity.viewModel.list.removeAt(position)
                            // The replacement keeps only the old station's code, in the fifth
                            // argument, and takes the entered text as its name; the other fields
                            // are reset to blanks, false, -1 or null.
                            lineCorrectionActivity.viewModel.list.add(
                                position, LineDetailStation(
                                    "",
                                    "",
                                    "",
                                    "",
                                    lineDetailStation.code,
                                    "",
                                    content,
                                    false,
                                    false,
                                    -1,
                                    null,
                                    false
                                )
                            )
                            lineCorrectionActivity.viewModel.adapter.notifyDataSetChanged()
                            lineCorrectionActivity.refreshList()
                        }
                    }

                    override fun onNegative() {
                        MobclickAgent.onEvent(lineCorrectionActivity.activity, "v15click_127")
                    }
                })
                modifyDialog.show(lineCorrectionActivity.supportFragmentManager, "")
                return true
            }
        }
        // Returning false leaves ids not handled here to other handling of the menu click.
        return false
    }
}
