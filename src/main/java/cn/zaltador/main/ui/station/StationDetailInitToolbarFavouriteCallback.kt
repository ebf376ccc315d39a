package cn.zaltador.main.ui.station

import android.view.MenuItem

import androidx.core.content.ContextCompat

import cn.zaltador.main.R

/**
 * Called once the station was added to the favourites: shows the filled star and a toast.
 */
internal class StationDetailInitToolbarFavouriteCallback(
    private val consumer: StationDetailInitToolbarMenuConsumer,
    private val item: MenuItem
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // ContextCompat.getDrawable may return null. In that case the icon stays as it is, but the
        // toast still shows.
        val drawable = ContextCompat.getDrawable(consumer.activity.activity, R.drawable.ic_star_24dp)
        drawable?.let {
            consumer.activity.setFavouriteStatus(item, it, true)
        }
        consumer.activity.showAppToast("收藏成功")
    }
}
