package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.StatusBarUtil
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.common.widget.tintDrawableByColor
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {
    private lateinit var viewModel: LineDetailActivityViewModel
    lateinit var binding: ActivityLineDetailBinding

    var disposableScrollCenter: Disposable? = null

    private var isShowMapUi = false

    //状态栏高度
    private var statusbarHeight = 0

    //<editor-fold desc="实现父类">
    override fun getLayoutId(): Int {
        return R.layout.activity_line_detail
    }

    override fun initView() {
        // This must run first: the margins and heights below and in initToolbar all read
        // statusbarHeight, which stays 0 until set here.
        statusbarHeight = StatusBarUtil.getStatusBarHeight(activity)
        binding.containerNotNetwoek.setMargin(0, statusbarHeight, 0, 0)
        binding.vStatusBarOverlay.run {
            // Sizes the overlay view to the status bar, so a 72px status bar gives a 72px overlay.
            layoutParams = layoutParams.apply { height = statusbarHeight }
            requestLayout()
        }

        binding.layoutHeader.visibility = View.GONE
        initToolbar()
        initMapView()
        initScrollView()
        initHeader()
        initAnimator()
        initClick()

        binding.layoutTouchInterception.run {
            // The interception layer covers everything below the anchor; with a 1920px screen and
            // an anchor top of 600px it gets 1320px.
            layoutParams = layoutParams.apply { height = getScreenHeight() - getAnchorTopY() }
            postInvalidate()
        }
        //大地图状态关闭按钮
        binding.btnCloseMap.setMargin(top = statusbarHeight + UnitUtil.dp2px(activity, 8F))
        // throttleFirst passes the first click and drops any further clicks within the next 500ms,
        // so rapid taps cannot switch the sliding state twice.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnCloseMap.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, mainThread())
                .subscribe {
                    changeSlidingState(1, true)
                    // isShowMapUi must be kept in step with the sliding state set just above; the
                    // map menu item sets it back to true.
                    isShowMapUi = false
                }
        )
        //高亮线纠错
        binding.layoutCorrectMap.setMargin(top = statusbarHeight + UnitUtil.dp2px(activity, 8F))
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.layoutCorrectMap.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, mainThread()).subscribe { }
        )

        //设置菜单图标颜色
        tintDrawable(
            activity,
            binding.tvFavourite.compoundDrawables[1],
            R.color.black_alpha_40
        )
        tintDrawable(
            activity,
            binding.tvArriveNotify.compoundDrawables[1],
            R.color.black_alpha_40
        )
        tintDrawable(
            activity,
            binding.tvChangeDirection.compoundDrawables[1],
            R.color.black_alpha_40
        )
        tintDrawable(
            activity,
            binding.tvCorrectLine.compoundDrawables[1],
            R.color.black_alpha_40
        )
        setFavourite(viewModel.isFavourite)

        viewModel.requestLineDetail()

        //检测权限
        checkLocatePermission()

        //显示广告
        viewModel.showBannerAD(binding.layoutAdBannerContainer.root as ViewGroup)
    }
    //</editor-fold>

    //<editor-fold desc="初始化布局">
    private fun initToolbar() {
        // The navigation icon may be null, so tinting only happens when one is set.
        binding.toolbar.navigationIcon?.let {
            binding.toolbar.navigationIcon = tintDrawable(activity, it, R.color.white)
        }
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe {
            finish()
        })
        binding.toolbar.setMargin(top = statusbarHeight)
        // The menu must be inflated before findItem, otherwise the lookups below find no items.
        binding.toolbar.inflateMenu(R.menu.line_detail)
        val toolbarMenuFavourite = binding.toolbar.menu.findItem(R.id.menu_Favourite)
        toolbarMenuFavourite.icon?.let {
            toolbarMenuFavourite.icon = it.tintDrawableByColor(Color.WHITE)
        }
        val toolbarMenuMap = binding.toolbar.menu.findItem(R.id.menu_Map)
        toolbarMenuMap.icon?.let {
            toolbarMenuMap.icon = it.tintDrawableByColor(Color.WHITE)
        }
        val toolbarMenuShare = binding.toolbar.menu.findItem(R.id.menu_Share)
        toolbarMenuShare.icon?.let {
            toolbarMenuShare.icon = it.tintDrawableByColor(Color.WHITE)
        }
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_Favourite -> {
                    MobclickAgent.onEvent(activity, "v15click_27")
                    // Favouriting and unfavouriting only happen when checkSignIn returns true.
                    if(checkSignIn()) {
                        if (viewModel.isFavourite) {
                            viewModel.cancelFavourite()
                        } else {
                            viewModel.favourite()
                        }
                    }
                }
                R.id.menu_Map -> {
                    // Any pending scroll-centering subscription is cancelled before the sliding
                    // state changes.
                    disposableScrollCenter?.dispose()
                    MobclickAgent.onEvent(activity, "v15click_25")
                    changeSlidingState(2, true)
                    isShowMapUi = true
                }
                R.id.menu_Share -> {
                    MobclickAgent.onEvent(activity, "v15click_29")
                    viewModel.share()
                }
            }
            // Returning true consumes every menu click, including ids not handled above.
            true
        }
        // The title is null when viewModel.line is null.
        binding.toolbar.title = viewModel.line?.busw
    }

    /**
     * With type 0, a shareType of -1 opens the map unit and any other value opens the share dialog
     * with that type; any other type saves the bitmap to the gallery.
     */
    fun checkPermission(
        type: Int = 0,
        shareType: Int = -1,
        bitmap: Bitmap? = null
    ) {
        val ss = PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The dialog and permission request run only when checkPermissions returns a non-empty
        // result.
        if(ss.isNotEmpty()) {
            AppPermissionDialog().apply {
                addView(1)
                setCallback(object : AppPermissionDialog.Callback() {
                    override fun onSure() {
                        PermissionUtils.requestPermissions(
                            activity,
                            object : PermissionUtils.PermissionCallback {
                                override fun onSuccess() {
                                    if (type == 0) {
                                        if (shareType == -1) {
                                            toLineDetailMapUnit()
                                        } else {
                                            showShareDialog(shareType)
                                        }
                                    } else {
                                        MediaTool.saveImageToGallery(
                                            activity,
                                            bitmap,
                                            progressDialog,
                                            mainScope
                                        )
                                    }
                                }

                                // A refused permission takes no further action.
                                override fun onFailure() {}
                            },
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }
                })
            }.show(supportFragmentManager, activity.localClassName)
        }
    }
    //</editor-fold>
}
