/*
 * Toggles whether a station is a favourite each time an Rx stream emits Unit. It logs an analytics
 * event and then asks favouriteModule for a reference to the station code, passing 3. A non-empty
 * reference leads to removal and to notCollectState being registered as the callback. Otherwise
 * the station is added with AppPrefs.currCityE and collectState is registered.
 */
package cn.zaltador.main.ui.nearby

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.pojo.NearbyStation

import com.umeng.analytics.MobclickAgent

import io.reactivex.functions.Consumer

class StationFavouriteConsumer(
    private val nearby: NearbyActivity,
    private val nearbyStation: NearbyStation
) : Consumer<Unit> {
    override fun accept(o: Unit) {
        MobclickAgent.onEvent(nearby.activity, "v15click_21")
        // The station and its code are asserted non-null, so a station missing either one throws
        // NullPointerException here.
        val ref = nearby.viewModel.favouriteModule.isFavourite(nearbyStation.station!!.code!!, 3)
        if (!ref.isNullOrEmpty()) {
            nearby.viewModel.favouriteModule.removeFavourite(nearby.activity, ref)
            nearby.viewModel.favouriteModule.removeFavouriteCallback {
                (nearby).notCollectState()
            }
        } else {
            nearby.viewModel.favouriteModule.addFavourite(
                nearby.activity, AppPrefs.currCityE, 3, nearbyStation.station!!.zhan!!,
                nearbyStation.station?.code!!
            )
            nearby.viewModel.favouriteModule.addFavouriteCallback {
                (nearby).collectState()
            }
        }
    }
}
