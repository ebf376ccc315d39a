package cn.zaltador.main.ui.line.detail

import cn.galrera.android.project.base.common.UnitUtil

/**
 * Callback after removing a favourite: it clears the activity's favourite state and shows a toast,
 * doing nothing when the activity is null.
 */
internal class FavouriteRemoved(private val activity: LineDetailActivity?) : (Any) -> Unit {

    override fun invoke(it: Any) {
        activity?.setFavourite(false)
        activity?.showAppToast("已取消收藏", 0, UnitUtil.dp2px(activity, 130f))
    }
}
