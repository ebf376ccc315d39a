/*
 * Callback after adding a favourite: it marks the activity favourited and shows a confirmation
 * toast, doing nothing when the activity is null.
 */
package cn.zaltador.main.ui.line.detail

import cn.galrera.android.project.base.common.UnitUtil

internal class FavouriteAdded(private val activity: LineDetailActivity?) : (Any) -> Unit {

    override fun invoke(it: Any) {
        activity?.setFavourite(true)
        activity?.showAppToast("收藏成功\n此线路已添加到首页", 0, UnitUtil.dp2px(activity, 130f))
    }
}
