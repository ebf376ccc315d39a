/*
 * Shows the per-city operation popup when a row's action fires, given the city, an Int passed on
 * unchanged, and the row view. The popup is anchored to the row's btn_Operate button. Download is
 * made visible when either the data or the map is missing, and Update when either can be updated.
 * Both of these send the same request through the view model.
 */
package cn.zaltador.main.ui.mine.offline

import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu

import cn.zaltador.main.R
import cn.zaltador.main.pojo.City
import cn.zaltador.main.pojo.OfflineDataDownload

import io.reactivex.functions.Consumer

internal class OfflineDataMenuConsumer constructor(
    private val viewModel: OfflineDataManageActivityViewModel,
    private val activity: OfflineDataManageActivity
) : Consumer<Triple<City, Int, View>> {

    override fun accept(param: Triple<City, Int, View>) {
        // Cities with no entry in downloadOfflineDataMap get no menu at all; the lookup uses
        // eCity as the key.
        viewModel.downloadOfflineDataMap[param.first.eCity]?.let {

            val popupMenu =
                PopupMenu(activity, param.third.findViewById(R.id.btn_Operate), Gravity.END)
            popupMenu.inflate(R.menu.offline_data_operate)
            if (!it.offlineDataAvailable() || !it.offlineMapAvailable()) {
                popupMenu.menu.findItem(R.id.menu_Download).isVisible = true
            }
            if (it.canOfflineDataUpdate() || it.canOfflineMapUpdate()) {
                popupMenu.menu.findItem(R.id.menu_Update).isVisible = true
            }
            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.menu_Delete -> {
                            // Delete works on the stored download entry, not on the city from the
                            // triple.
                            viewModel.deleteOfflineData(it)
                        }
                        R.id.menu_Download, R.id.menu_Update -> {
                            viewModel.requestOfflineData(Pair(param.first, param.second))
                        }
                    }
                    // Returning true marks every click as handled, including ids that the when
                    // does not match.
                    return true
                }
            })
            popupMenu.show()

        }
    }

}
