/*
 * Handles toolbar menu clicks of StationDetailActivity and logs an analytics event for each
 * handled item. The map item checks the data and switches to the map UI, and the share item passes
 * the work to the view model. The favourite item toggles the favourite state and registers a
 * callback on favouriteModule that swaps the star icon and shows a toast.
 */
package cn.zaltador.main.ui.station

import android.view.MenuItem

import cn.zaltador.main.R

import com.umeng.analytics.MobclickAgent

import io.reactivex.functions.Consumer

/**
 * Toolbar menu handler for [StationDetailActivity.initToolbar]: map, share and favourite toggle.
 */
class StationDetailInitToolbarMenuConsumer(val activity: StationDetailActivity) : Consumer<MenuItem> {
    override fun accept(item: MenuItem) {
        // Any item id other than these three is ignored.
        when (item.itemId) {
            R.id.menu_Map -> {
                activity.viewModel.checkData()
                MobclickAgent.onEvent(activity.activity, "v15click_35")
                activity.switchToMapUI(true)
                activity.isShowMapUi = true
            }
            R.id.menu_Share -> {
                MobclickAgent.onEvent(activity.activity, "v15click_36")
                activity.viewModel.share()
            }
            R.id.menu_Collect -> {
                MobclickAgent.onEvent(activity.activity, "v15click_34")
                // A non-null result is kept in favouriteId and leads to removal, while null leads
                // to adding.
                activity.favouriteId = activity.viewModel.isFavourite()
                activity.favouriteId?.also {
                    activity.viewModel.removeFavourite()
                    activity.viewModel.favouriteModule.removeFavouriteCallback(
                        StationDetailInitToolbarUnfavouriteCallback(this, item)
                    )
                } ?: run {
                    activity.viewModel.addFavourite()
                    activity.viewModel.favouriteModule.addFavouriteCallback(
                        StationDetailInitToolbarFavouriteCallback(this, item)
                    )
                }
            }
        }
    }
}
