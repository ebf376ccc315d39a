/*
 * Shows one feed article and a list of recommendations below it. The article id comes from the
 * launching intent or from saved state. updateUI rebuilds the content container from the view
 * model's detail as text, image and video blocks. An article taller than the screen is clipped and
 * capped to one screen height, and a "more" control restores the height measured before the cap.
 * The list below is sized to fill the screen under the toolbar and asks for more items when
 * scrolled to its end. Its nested scrolling is turned on only once the outer scroll view reaches
 * its bottom. Every Rx subscription is registered under viewModel.disposedKey.
 */
package cn.zaltador.main.ui.feed

import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityFeedDetailBinding
import cn.zaltador.main.pojo.XiGuangFeedDetailContent
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 西瓜详情
 */
class FeedDetailActivity : AppActivity() {

    /**
     * Full measured height of layoutFeedDetail, captured in hideLayout before any cap is applied;
     * it stays 0 until that post runs, and the click-more handler restores the container to this
     * value.
     */
    var originalHeight: Int = 0

    lateinit var binding: ActivityFeedDetailBinding
    lateinit var viewModel: FeedDetailActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the binding so it can be assigned to the layout
        // straight away; it is handed this activity.
        viewModel = FeedDetailActivityViewModel(activity as FeedDetailActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_feed_detail)
        binding.viewModel = viewModel
        // On first creation the id comes from the intent extra; after recreation it comes from the
        // bundle written in onSaveInstanceState. Both read the same EXTRA_id key.
        if (savedInstanceState == null) {
            viewModel.id = intent.getStringExtra(EXTRA_id)
        } else {
            viewModel.id = savedInstanceState.getString(EXTRA_id)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The value is written with putSerializable but read back with getString; this works
        // because the stored value is a String.
        outState.putSerializable(EXTRA_id, viewModel.id)
    }

    override fun onBackPressed() {
        // The player is returned to portrait first. If it was in window fullscreen,
        // backFromWindowFull leaves fullscreen and consumes the press. Only otherwise does the
        // activity handle back normally.
        if (viewModel.orientationUtils != null) {
            viewModel.orientationUtils!!.backToProtVideo()
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // isPause is set after the player pauses, so onConfigurationChanged ignores rotations
        // while the activity is in the background.
        viewModel.player?.currentPlayer?.onVideoPause()
        super.onPause()
        viewModel.isPause = true
    }


    override fun onResume() {
        viewModel.player?.currentPlayer?.onVideoResume()
        super.onResume()
        viewModel.isPause = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also disposes every subscription this activity registered under viewModel.disposedKey.
        viewModel.destory()
        // The player is released only if playback was ever prepared, because isPlay is set only in
        // onPrepared.
        if (viewModel.isPlay) {
            viewModel.player?.currentPlayer?.release()
        }
        if (viewModel.orientationUtils != null) viewModel.orientationUtils!!.releaseListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Configuration changes reach the player only after playback has started and while it is
        // not paused.
        if (viewModel.isPlay && !viewModel.isPause) {
            viewModel.orientationUtils?.let {
                viewModel.player?.onConfigurationChanged(this, newConfig, it, true, true)
            }
        }
    }

    /**
     * Order matters: the toolbar and list are set up before the detail request, whose result later
     * drives updateUI.
     */
    override fun initView() {
        initToolbar()
        initAdapter()
        viewModel.requestFeedDetail()
        DisposedManager.addDisposed(
            viewModel.disposedKey,
            binding.sv.scrollChangeEvents()
                .subscribe {
                    // While the outer ScrollView is not at its bottom, the inner list's nested
                    // scrolling is off, so drags move the outer view. At the bottom it is switched
                    // on so the list scrolls itself.
                    binding.rv.isNestedScrollingEnabled = isScrollEnd()
                })

        viewModel.showFeedDetailAd()
        DisposedManager.addDisposed(viewModel.disposedKey, binding.layoutClickMore.clicks()
            .subscribe {
                // The expand action removes the clip and restores the uncapped height saved by
                // hideLayout, then hides the button.
                binding.layoutFeedDetail.clipBounds = null
                binding.layoutClickMore.visibility = View.GONE
                val layoutParams = binding.layoutFeedDetail.layoutParams
                layoutParams.height = originalHeight
                binding.layoutFeedDetail.layoutParams = layoutParams
            })
    }

    private fun initToolbar() {
        // The navigation icon is tinted only when the toolbar has one.
        binding.toolbar.navigationIcon?.let {
            binding.toolbar.navigationIcon =
                    tintDrawable(activity, it, R.color.default_icon_color)
        }
        DisposedManager.addDisposed(
            viewModel.disposedKey,
            binding.toolbar.navigationClicks()
                .subscribe { finish() })
    }

    private fun initAdapter() {
        // The setup runs only when the view model has no adapter yet. If one exists, the sizing,
        // decoration and scroll listener below are all skipped.
        if (viewModel.adapter == null) {
            val list = viewModel.list
            viewModel.adapter = viewModel.FeedDetailAdapter(list)
            val layoutParams = binding.rv.layoutParams
            // The list fills the screen below the toolbar and status bar. For example, a 1920 px
            // screen with a 168 px toolbar and a 72 px status bar gives 1680 px.
            layoutParams.height =
                    ScreenUtils.getScreenHeight() - binding.toolbar.height - BarUtils.getStatusBarHeight()
            binding.rv.layoutParams = layoutParams
            // After 200 ms on the main thread, the outer scroll view is reset to the top.
            DisposedManager.addDisposed(
                viewModel.disposedKey,
                Observable.timer(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        binding.sv.scrollTo(0, 0)
                    })
            binding.rv.setHasFixedSize(true)
            binding.rv.layoutManager = LinearLayoutManager(activity)
            binding.rv.adapter = viewModel.adapter
            binding.rv.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity)
                    .colorResId(R.color.divider)
                    .size(UnitUtil.dp2px(activity, 1f))
                    .build()
            )
            binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The end of the list is reached when extent plus offset is at least the
                    // range. For example, 1680 + 320 >= 2000 triggers a request, unless one is
                    // already in flight according to isFeedRequesting.
                    if (recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()
                        && !viewModel.isFeedRequesting
                    ) {
                        viewModel.requestFeedRecommendAndAD()
                    }
                }
            })
        }
    }

    fun updateUI() {
        viewModel.feedDetail?.let {
            // Only a detail with errno 0 is rendered; any other value leaves the screen unchanged.
            if (it.errno == 0) {
                // Old blocks are cleared so that calling updateUI again does not duplicate
                // content.
                binding.layoutFeedDetail.removeAllViews()
                binding.tvTitle.text = it.newsTitle
                binding.tvDate.text =
                        TimeUtils.millis2String(it.pubTime * 1000L) + " " + it.author
                // Blocks are added in order and unknown types are skipped. The first video block
                // ends the loop, so at most one player is created and any later blocks are not
                // shown.
                for (content in it.content) {
                    if (content.type == "text") {
                        val view = layoutInflater.inflate(
                            R.layout.item_list_feed_detail_text,
                            binding.layoutFeedDetail,
                            false
                        )
                        view.findViewById<TextView>(R.id.tv).text = content.data
                        binding.layoutFeedDetail.addView(view)
                    } else if (content.type == "img") {
                        val view = layoutInflater.inflate(
                            R.layout.item_list_feed_detail_img,
                            binding.layoutFeedDetail,
                            false
                        )
                        view.findViewById<SimpleDraweeView>(R.id.sdv).run {
                            // The image keeps its aspect ratio at the screen width minus 32 dp.
                            // For example, a 600x400 image on a 1080 px screen with 32 dp = 96 px
                            // gives a width of 984 and a height of 400/600*984 = 656.
                            layoutParams.height =
                                    (content.height.toFloat() / content.width * (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f))).toInt()
                            setImageURI(content.data)
                        }
                        binding.layoutFeedDetail.addView(view)
                    } else if (content.type == "video") {
                        addVideoView(content)
                        break
                    }
                }
                // The clip and height cap are applied after all blocks are added, then
                // recommendations are requested.
                hideLayout()
                viewModel.requestFeedRecommendAndAD()
            }
        }
    }

    private fun addVideoView(content: XiGuangFeedDetailContent) {
        val view =
            layoutInflater.inflate(
                R.layout.item_list_feed_detail_video,
                binding.layoutFeedDetail,
                false
            )
        // The player is kept on the view model so that the lifecycle callbacks and back handling
        // can reach it.
        viewModel.player = view.findViewById(R.id.player)
        val width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f))
        val height = (content.height.toFloat() / content.width * width).toInt()
        viewModel.player!!.layoutParams.height = height
        binding.layoutFeedDetail.addView(view)
        val gsyVideoPlayer = viewModel.player
        viewModel.orientationUtils = OrientationUtils(activity, gsyVideoPlayer)
        // Rotation stays disabled until onPrepared enables it.
        viewModel.orientationUtils?.isEnable = false
        // The thumbnail is a Fresco view loading content.data, the same URI as the video. It is
        // decoded at the player's box size.
        val imageView: SimpleDraweeView = SimpleDraweeView(activity)
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(content.data))
            .setResizeOptions(ResizeOptions(width, height))
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(imageView.controller)
            .setImageRequest(request)
            .build()
        imageView.controller = controller

        val gsyVideoOption = GSYVideoOptionBuilder()
        gsyVideoOption
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)

            .setUrl(content.data)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    viewModel.orientationUtils?.isEnable = true
                    // isPlay also enables rotation handling in onConfigurationChanged and the
                    // release in onDestroy.
                    viewModel.isPlay = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    // Leaving fullscreen returns the orientation to portrait.
                    viewModel.orientationUtils?.backToProtVideo()
                }
            }).setLockClickListener { _, lock ->
                viewModel.orientationUtils?.isEnable = !lock
            }.build(viewModel.player)
        // The player is looked up again by its id on the activity to hide its back button.
        findViewById<StandardGSYVideoPlayer>(R.id.player).backButton.visibility = View.GONE
        DisposedManager.addDisposed(
            viewModel.disposedKey,
            findViewById<StandardGSYVideoPlayer>(R.id.player).fullscreenButton.clicks()
                .subscribe {
                    // Fullscreen first resolves the orientation through orientationUtils, then
                    // opens the player in window fullscreen.
                    viewModel.orientationUtils?.resolveByClick()
                    findViewById<StandardGSYVideoPlayer>(R.id.player).startWindowFullscreen(
                        activity,
                        true,
                        true
                    )
                })
    }

    private fun hideLayout() {
        // The clip rectangle is as wide as the screen minus 32 dp and as tall as the screen.
        val cutRectangle =
            Rect(
                0,
                0,
                ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f),
                ScreenUtils.getScreenHeight()
            )
        binding.layoutFeedDetail.clipBounds = cutRectangle
        // The height is read in a posted runnable so that the container has been laid out first.
        // For example, 3500 px of content on a 1920 px screen is capped at 1920 and the "more"
        // control is shown.
        binding.layoutFeedDetail.post {
            originalHeight = binding.layoutFeedDetail.height
            if (originalHeight > ScreenUtils.getScreenHeight()) {
                val layoutParams = binding.layoutFeedDetail.layoutParams
                layoutParams.height = ScreenUtils.getScreenHeight()
                binding.layoutFeedDetail.layoutParams = layoutParams
                binding.layoutClickMore.visibility = View.VISIBLE
            }
        }
    }

    /**
     * >> 方法描述：是否滚动到底部
     *
     * @return  是否到达底部
     */
    private fun isScrollEnd(): Boolean {
        // The view is at the bottom when the child height is no more than scrollY plus the view
        // height. For example, 3000 <= 1200 + 1800 is true.
        val scrollHeight = binding.sv.scrollY // 滚过距离
        val scrollViewChild = binding.sv.getChildAt(0)
        val totalHeight = scrollViewChild.height// scrollview内部完整内容高度
        val scrollViewHeight = binding.sv.height// scrollview的高度
        return totalHeight <= scrollHeight + scrollViewHeight
    }


    companion object {
        /**
         * This key is used both for the intent extra and for the saved-state bundle.
         */
        const val EXTRA_id = "id"
    }

}
