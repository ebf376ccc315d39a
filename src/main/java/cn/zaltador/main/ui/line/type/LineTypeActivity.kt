/*
 * Screen that lists line types in a two-page pager and shows ads and share actions for them. Page
 * 0 holds two sticky-header lists fed by the view model's adapters, and page 1 holds the
 * favourites layout bound to the same view model. The view model is built with this activity, and
 * its data loads start in initView, after the pager is assembled. Click subscriptions are stored
 * in DisposedManager under localClassName and are released together in onDestroy. Results that
 * reach onActivityResult are passed on to the UMeng share SDK so shares started in share can
 * finish.
 */
package cn.zaltador.main.ui.line.type

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.UMengSocialUtil
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityLineTypeBinding
import cn.zaltador.main.databinding.LayoutListLineTypeDetailsBinding
import cn.zaltador.main.databinding.LayoutListLineTypeFavouriteBinding
import cn.zaltador.main.pojo.LineType
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppShareDialog
import cn.zaltador.main.ui.search.SearchStationLineActivity
import cn.galrera.android.project.base.common.view.list.StickyHeadersLinearLayoutManager

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 全部线路
 */
class LineTypeActivity : AppActivity() {
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLineTypeBinding
    lateinit var viewModel: LineTypeActivityViewModel

    private var rxPermissions: RxPermissions? = null
    /**
     * Callback for both share actions in share. All four methods are empty, so share outcomes are
     * not acted on here.
     */
    val shareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {

        }

        override fun onResult(share_media: SHARE_MEDIA) {

        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {

        }

        override fun onCancel(share_media: SHARE_MEDIA) {

        }
    }

    /**
     * The view model is created before the binding so that binding.viewModel is set to a non-null
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = LineTypeActivityViewModel(activity as LineTypeActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_line_type)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(this)

        // Opens the search screen when the search bar is clicked. The subscription is keyed by
        // localClassName so onDestroy can dispose it.
        DisposedManager.addDisposed(activity.localClassName, findViewById<ConstraintLayout>(R.id.mClSearch).clicks().subscribe {
            startActivity(Intent(this, SearchStationLineActivity::class.java))
        })
    }

    /**
     * Reloads favourites when the activity comes back from the stopped state, so changes made on
     * other screens show up.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.refreshFavouriteList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription registered under this key, including the search-bar and
        // toolbar clicks.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Lists and pager are attached before the three view-model loads run, so their adapters exist
     * when data arrives.
     */
    override fun initView() {
        initToolbar()

        initListView()

        // Banner height is width / 36 * 8 in integer math, so division truncates first: width 1080
        // gives 30 * 8 = 240, width 1000 gives 27 * 8 = 216.
        binding.sdvSelfSplashAd.layoutParams = LinearLayout.LayoutParams(
                resources.displayMetrics.widthPixels, resources.displayMetrics.widthPixels / 36 * 8)

        viewModel.getAllLineType()
        viewModel.refreshFavouriteList()
        viewModel.requestMetroMapURL()
    }

    /**
     * The navigation icon is tinted only when the toolbar has one. A navigation click cancels the
     * result and closes the screen.
     */
    private fun initToolbar() {
        val d = binding.toolbar.navigationIcon
        if (d != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, d, R.color.default_icon_color)
        }

        DisposedManager.addDisposed(activity.localClassName,
                binding.toolbar.navigationClicks().subscribe {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                })
    }

    /**
     * Pages are added in a fixed order, details at index 0 and favourites at index 1. The tab
     * positions tested below rely on that order.
     */
    private fun initListView() {
        val binding0 = DataBindingUtil.inflate<LayoutListLineTypeDetailsBinding>(
                layoutInflater,
                R.layout.layout_list_line_type_details,
                null, false)
        binding0.viewModel = viewModel
        binding0.lineRv.layoutManager = StickyHeadersLinearLayoutManager<Any>(activity)
        binding0.lineRv.adapter = viewModel.adapter

        binding0.itemRv.layoutManager = StickyHeadersLinearLayoutManager<Any>(activity)
        binding0.itemRv.adapter = viewModel.itemAdapter

        // pagerItems must be filled before pagerAdapter is set on the pager, since the adapter
        // serves these views.
        viewModel.pagerItems.add(binding0.root)

        val binding1 = DataBindingUtil.inflate<LayoutListLineTypeFavouriteBinding>(
                layoutInflater,
                R.layout.layout_list_line_type_favourite,
                null, false)
        binding1.viewModel = viewModel
        viewModel.pagerItems.add(binding1.root)

        binding.vp.adapter = viewModel.pagerAdapter
        binding.stl.setViewPager(binding.vp)
        // Logs an analytics event only when the favourites tab (position 1) is clicked.
        binding.stl.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {
            override fun onTabClicked(position: Int) {
                if (position == 1) {
                    MobclickAgent.onEvent(activity, "v15click_24")
                }
            }
        })
        binding.stl.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Bolds the selected tab's label and resets the other one. Each tab view must contain
            // a tv_Tab TextView, or the typeface assignment fails on a null view.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        val textView = binding.stl.getTabAt(0).findViewById<TextView>(R.id.tv_Tab)
                        textView.typeface = Typeface.DEFAULT_BOLD
                        val textView2 = binding.stl.getTabAt(1).findViewById<TextView>(R.id.tv_Tab)
                        textView2.typeface = Typeface.DEFAULT
                    }
                    1 -> {
                        val textView = binding.stl.getTabAt(1).findViewById<TextView>(R.id.tv_Tab)
                        textView.typeface = Typeface.DEFAULT_BOLD
                        val textView2 = binding.stl.getTabAt(0).findViewById<TextView>(R.id.tv_Tab)
                        textView2.typeface = Typeface.DEFAULT
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // onPageSelected does not run for the page shown at start, so the first tab is bolded by
        // hand.
        val d = binding.stl.getTabAt(0).findViewById<TextView>(R.id.tv_Tab)
        d.typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * With a subway, the train ad is placed into the root view. Otherwise the splash ad view is
     * hidden and a banner ad fills the banner container.
     */
    fun showAd(hasSubway: Boolean) {
        if (hasSubway) {
            viewModel.adModule.showTrainAdOnAllLine(activity, binding.root as ViewGroup)
        } else {
            binding.sdvSelfSplashAd.visibility = View.GONE
            viewModel.showBannerAD(binding.layoutAdBannerContainer.root as ViewGroup)
        }
    }

    fun onBannerShow() {

    }

    fun onBannerClose() {

    }

    /**
     * Logs an event, then opens a share dialog titled with the current city's name and the line
     * type, offering WeChat and QQ.
     */
    fun share(lineType: LineType) {
        MobclickAgent.onEvent(activity, "v15click_118")
        AppShareDialog.create()
                .setTitle("分享 “${AppPrefs.getCurrCityC()}${lineType.type}” 至")
                .resetData(arrayOf("微信", "QQ"))
                .setOnListener(object : AppShareDialog.OnListener {
                    override fun dialogShare(shareType: Int) {
                        when (shareType) {
                            // WeChat shares the media from createLineTypeMin, and QQ shares the
                            // media from createLineType. Both get the same city and line-type
                            // arguments, and each logs its own event first.
                            AppShareDialog.TYPE_WX -> {
                                MobclickAgent.onEvent(activity, "v15click_119")
                                ShareAction(activity)
                                        .withMedia(UMengSocialUtil.getInstance()
                                                .createLineTypeMin(
                                                        AppPrefs.getCurrCityC(),
                                                        AppPrefs.getCurrCityE(),
                                                        lineType.type_id,
                                                        lineType.type))
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(shareListener)
                                        .share()
                            }
                            AppShareDialog.TYPE_QQ -> {
                                MobclickAgent.onEvent(activity, "v15click_120")
                                ShareAction(activity)
                                        .withMedia(UMengSocialUtil.getInstance()
                                                .createLineType(
                                                        AppPrefs.getCurrCityC(),
                                                        AppPrefs.getCurrCityE(),
                                                        lineType.type_id,
                                                        lineType.type))
                                        .setPlatform(SHARE_MEDIA.QQ)
                                        .setCallback(shareListener)
                                        .share()
                            }
                            -1 -> {
                                MobclickAgent.onEvent(activity, "v15click_121")
                            }
                        }
                    }
                })
                .show(supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to UMShareAPI so the share SDK receives the reply from the app it
        // opened for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }
}
