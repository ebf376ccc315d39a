package cn.zaltador.main.ui.line.detail

import android.animation.ValueAnimator
import android.view.View
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.widget.getMarginBottom
import cn.zaltador.main.common.widget.globalLayout
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.module.OnlineConfigModule
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.UnitUtil
import com.blankj.utilcode.util.TimeUtils
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import java.util.Date

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    companion object {

        /**
         * 开启实时公交的城市
         * */
        private const val KEY_IS_OPEN_REALTIME_BUS_CITY = "Is_Open_RealtimeBus_City"

        private const val KEY_TODAY_WATCH_AD = "today_watch_ad"
    }

    private lateinit var binding: ActivityLineDetailBinding
    private lateinit var viewModel: LineDetailActivityViewModel

    /**
     * Must be initialised before onBannerShow or onBannerClose runs, since both reset its values.
     */
    private lateinit var animatorLayoutOperate: ValueAnimator

    /**
     * 收藏
     * */
    fun setFavourite(isFavourite: Boolean) {
        val favourite = binding.toolbar.menu.findItem(R.id.menu_Favourite)
        val icon = favourite.icon
        if (icon != null) {
            tintDrawable(activity, icon, if (isFavourite) R.color.favourite else R.color.black_alpha_40)
            favourite.icon = tintDrawable(activity, icon, if (isFavourite) R.color.favourite else R.color.white)
        }
    }

    /**
     * 广告条显示了
     * */
    fun onBannerShow() {
        binding.layoutAdBannerContainer.root.visibility = View.VISIBLE
        val bannerRoot = binding.layoutAdBannerContainer.root
        // once the banner is laid out, make room for it below the station list and the operate buttons
        bannerRoot.globalLayout {
            // Bottom padding is the banner height plus 60dp, so the last stations can still scroll
            // clear of the banner.
            binding.layoutLineStation.setPadding(binding.layoutLineStation.paddingLeft, binding.layoutLineStation.paddingTop, binding.layoutLineStation.paddingRight, bannerRoot.height + UnitUtil.dp2px(activity, 60f))
            binding.layoutOperate.setMargin(bottom = bannerRoot.height + UnitUtil.dp2px(activity, 20f))
            // The animator's end value is the operate layout's height plus its bottom margin, so
            // it is reset each time that margin changes.
            animatorLayoutOperate.setIntValues(0, binding.layoutOperate.height + binding.layoutOperate.getMarginBottom())
        }
    }

    /**
     * 广告条关闭了
     * */
    fun onBannerClose() {
        // Same layout as onBannerShow with no banner: 60dp padding and 20dp margin.
        binding.layoutLineStation.setPadding(binding.layoutLineStation.paddingLeft, binding.layoutLineStation.paddingTop, binding.layoutLineStation.paddingRight, UnitUtil.dp2px(activity, 60f))
        binding.layoutOperate.setMargin(bottom = UnitUtil.dp2px(activity, 20f))
        animatorLayoutOperate.setIntValues(0, binding.layoutOperate.height + binding.layoutOperate.getMarginBottom())
    }

    fun isOpenRealtimeBus(): Boolean {
        //线上状态的城市，才有实时公交
        if (!AppPrefs.isOnline()) return false

        // A comma-separated list of city codes; whole entries are compared exactly with no
        // trimming.
        val cities = OnlineConfigModule.getOnlineConfig(activity, KEY_IS_OPEN_REALTIME_BUS_CITY, "") as String
        cities?.split(",")?.forEach {
            if (it == AppPrefs.getCurrCityC()) {
                return true
            }
        }
        return false
    }

    private fun initRealtimeBus() {
        if (isOpenRealtimeBus()) {
            // The reward video prompt is shown only if it was not watched today and reward video
            // ads are enabled.
            if (isTodayWatchAd() || !viewModel.isOpenRewrdVideoAD()) {
                binding.lottieView.visibility = View.GONE
                binding.lottieViewLayout.visibility = View.GONE
                binding.ivLoading.visibility = View.GONE
                binding.tvRefresh.setDrawableTop(tintDrawable(activity, getDrawable(R.drawable.ic_refresh_line_detail)!!, R.color.black_alpha_40))
            } else {
                binding.ivLoading.visibility = View.GONE
                binding.lottieView.visibility = View.VISIBLE
                binding.lottieViewLayout.visibility = View.VISIBLE
                binding.tvRefresh.setDrawableTop(tintDrawable(activity, getDrawable(R.drawable.ic_refresh_line_detail)!!, R.color.black_alpha_40))
            }
        } else {
            // Cities without real-time data hide the refresh controls entirely.
            binding.layoutRefresh.visibility = View.GONE
            binding.ivLoading.visibility = View.GONE
            binding.tvRefresh.visibility = View.GONE
        }
    }

    fun realtime4no() {
        setRefreshBtnStatus(3)
    }

    fun realtime4ing() {
        setRefreshBtnStatus(2)
    }

    fun realtime4update() {
        setRefreshBtnStatus(1)
    }

    /**
     * 是否今天看了激励视频
     * */
    fun isTodayWatchAd(): Boolean {
        // Null if nothing was saved; a saved date counts only on the same calendar day.
        val nowDate = SaveObjectUtils.getObjectFromCache(activity, KEY_TODAY_WATCH_AD) as Date?
        return nowDate != null && TimeUtils.isToday(nowDate)
    }

    fun saveTodayWatchAd() {
        // Overwrites the stored date, so isTodayWatchAd stays true until the day ends.
        SaveObjectUtils.saveObjToCache(activity, KEY_TODAY_WATCH_AD, TimeUtils.getNowDate())
    }
}
