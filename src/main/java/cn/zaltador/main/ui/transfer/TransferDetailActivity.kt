/*
 * Shows the details of one transit plan over a map, with a pager of all plans above the detail
 * list. The activity takes the plan list and start index from the intent, passes them to
 * TransferDetailViewModel, and otherwise draws what the view model reports: location, whether map
 * data exists, saved state and ads. The screen has two modes. In detail mode the toolbar and
 * detail container are visible and map gestures are off. In map mode both slide up and gestures
 * turn on. Every Rx subscription is registered under localClassName in DisposedManager and
 * disposed together in onDestroy.
 */
package cn.zaltador.main.ui.transfer

import android.Manifest
import android.animation.Animator
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import cn.zaltador.main.App
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.baidu.TransferOverlay
import cn.zaltador.main.common.baidu.TransferWalkOverlay
import cn.zaltador.main.common.widget.SimpleAnimationListener
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.common.widget.showImageFitWidth
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityTransferDetailBinding
import cn.zaltador.main.pojo.TransferDetailPlan
import cn.zaltador.main.pojo.TransferDetailStation
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.ImageShareDialog
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.behavior.SwipeDismissBehavior
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.UMShareAPI

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class TransferDetailActivity : AppActivity() {

    @Suppress("LateinitUsage")
    private lateinit var binding: ActivityTransferDetailBinding

    @Suppress("LateinitUsage")
    private lateinit var viewModel: TransferDetailViewModel

    @Suppress("LateinitUsage")
    lateinit var rxPermissions: RxPermissions

    /**
     * Holds the text ad view that is attached to layoutTransferDetail, so the next onShowTextAd or
     * onShowSubWayAd call can remove it before adding a new one.
     */
    var layoutAD: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = TransferDetailViewModel(activity as TransferDetailActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_transfer_detail)
        binding.viewModel = viewModel
        rxPermissions = RxPermissions(this)
        // If the extra is missing this is 0, and initView then selects the first page by calling
        // the listener directly.
        val planIndex = intent.getIntExtra("PlanIndex", 0)
        val planArray = intent.getSerializableExtra("PlanList") as Array<*>
        //safe copy
        val planListCopy = planArray.map { it as TransferDetailPlan }
        viewModel.planIndex = planIndex
        // The view model gets a fresh ArrayList filled from the copy, so its list is independent
        // of the array taken from the intent.
        viewModel.planList = arrayListOf()
        viewModel.planList?.addAll( planListCopy)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Order of teardown: the view model is released first, then every subscription registered
        // under this activity's key, then the map view.
        viewModel.destory()
        DisposedManager.dispose(activity.localClassName)
        binding.mv.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result also goes to the share API after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The container becomes GONE only at the end of switchToMapUI's container animation, so
        // Back in map mode returns to details. During the 500 ms slide-up it is still visible, so
        // Back leaves the screen.
        if (binding.layoutTransferDetailContainer.visibility == View.GONE) {
            switchToDetailUI()
        } else {
            // super.onBackPressed() runs first, then back() calls supportFinishAfterTransition().
            super.onBackPressed()
            back()
        }
    }

    override fun initView() {
        initToolbar()
        binding.btnBackToDetail.setImageDrawable(
                activity.tintDrawable(binding.btnBackToDetail.drawable, R.color.default_icon_color))
        // throttleLast emits the last click of each 300 ms window. Several quick taps cause one
        // switch, delivered at the end of the window.
        DisposedManager.addDisposed(activity.localClassName, binding.btnBackToDetail.clicks()
                .throttleLast(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    switchToDetailUI()
                })
        binding.mv.showZoomControls(false)
        binding.mv.logoPosition = LogoPosition.logoPostionRightBottom
        // A 40 dp bottom padding on the map view, e.g. 120 px at density 3.
        binding.mv.setPadding(0, 0, 0, SizeUtils.dp2px(40f))
        binding.mv.map.isMyLocationEnabled = true
        binding.mv.map.uiSettings.isOverlookingGesturesEnabled = false
        //不显示建筑物
        binding.mv.map.setBuildingsEnabled(false)
        //使用路线详情地图样式
        val path = App.instance.getBDCustomMapStyle("line_detial.json")
        binding.mv.setMapCustomStylePath(path)
        binding.mv.setMapCustomStyleEnable(true)
        //设置定位图标
        binding.mv.map.setMyLocationConfiguration(MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, null))
        //禁止地图触摸事件
        enableMapTouchEvent(false)
        // With one offscreen page per plan, every plan page stays alive. For example, 5 plans give
        // a limit of 5. The fallback of 3 applies only if planList is null.
        binding.vp.offscreenPageLimit = viewModel.planList?.size?:3
        binding.vp.pageMargin  = UnitUtil.dp2px(activity, 16f)
        val layoutVP = binding.layoutVP
        // The pager's height is unknown until layout. This listener waits for a pass with non-zero
        // size and removes itself afterwards, so its body runs once.
        layoutVP.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (layoutVP.measuredWidth <= 0 || layoutVP.measuredHeight <= 0) {
                    return
                }
                val lvHeight = binding.layoutVP.height
                // Pushes the detail container down by the pager height so it starts below the
                // pager.
                binding.layoutTransferDetailContainer.setMargin(null, lvHeight, null, null)
                // Example: with a 200 px pager and 16 dp = 48 px, the back button sits 48 px from
                // the left and 248 px from the top.
                binding.btnBackToDetail.setMargin(UnitUtil.dp2px(activity, 16f),
                        lvHeight + UnitUtil.dp2px(activity, 16f), null, null)
                // Must run here because setUpScreenShortsSwipeDismissBehavior reads
                // layoutVP.height for its margin.
                setUpScreenShortsSwipeDismissBehavior()
                layoutVP.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        viewModel.initPagerItem()
        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // On each page change, the details for the position are rebuilt and scrolled to the
            // top, and the previous plan's overlays are cleared. planIndex is updated before the
            // map-data and saved-state requests, so both work on the newly selected plan.
            override fun onPageSelected(position: Int) {
                hideScreenShorts()
                viewModel.generateDetailsView(position, binding.layoutTransferDetail)
                binding.svTransferDetail.scrollTo(0, 0)
                baiduMap.clear()
                viewModel.planIndex = position
                viewModel.requestCurrTransferMapData()
                viewModel.checkPlansIsSaved()
            }
        }
        binding.vp.addOnPageChangeListener(pageListener)
        // the pager gets its adapter from the binding; without it setting a page does nothing
        binding.executePendingBindings()
        // Setting currentItem to a non-zero index fires onPageSelected. The pager already sits at
        // 0, so setting 0 would fire nothing; for that case the listener is called by hand.
        if (viewModel.planIndex != 0) {
            binding.vp.currentItem = viewModel.planIndex
        } else {
            pageListener.onPageSelected(0)
        }
        viewModel.showIconAd()
    }

    private fun initToolbar() {
        // The navigation icon is tinted only when the toolbar has one.
        binding.toolbar.navigationIcon?.apply {
            binding.toolbar.navigationIcon = activity.tintDrawable(this, R.color.default_icon_color)
        }
        // Navigation clicks call back() directly and skip onBackPressed, so they leave the screen
        // even in map mode.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
                .subscribe {
                    back()
                })
        binding.toolbar.inflateMenu(R.menu.transfer_detail)
        // The listener returns true for the three handled items and false for anything else.
        binding.toolbar.setOnMenuItemClickListener { it ->
            when (it?.itemId) {
                R.id.menu_Share -> {
                    MobclickAgent.onEvent(activity, "v15click_17")
                    viewModel.shareCurr(binding.vp.currentItem,viewModel.planIndex   )
                    true
                }
                R.id.menu_Map -> {
                    MobclickAgent.onEvent(activity, "v15click_15");
                    // If no overlay exists for the current plan, nothing is added or zoomed, but
                    // the screen still switches to map mode.
                    val transferOverlay = viewModel.routePlanOverlayMap[viewModel.planIndex]
                    transferOverlay?.addToMap()
                    transferOverlay?.zoomToSpan()
                    switchToMapUI()
                    true
                }
                R.id.menu_Save -> {
                    val currPlan = viewModel.currPlan
                    // A non-empty saveId means the plan is saved, so the button deletes it. A null
                    // or empty saveId saves it, which makes the item a toggle.
                    if (!currPlan?.saveId.isNullOrEmpty()) {
                        viewModel.deletePlan()
                    } else {
                        viewModel.savePlan()
                    }
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Checks the storage write permission. When the check reports it missing, a dialog asks first,
     * and the positive button requests the permission. If the permission is granted, the bitmap is
     * shared to QQ or saved, depending on shareType; other share types do nothing. A null bitmap
     * shows a toast instead.
     */
    fun checkPermission(shareType: Int, bitmap: Bitmap?) {
        val noPermission = PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (noPermission.isNotEmpty()) {
            val dialog = AppPermissionDialog()
            dialog.addView(1)
            dialog.callback = object : AppPermissionDialog.Callback {
                override fun onPositive() {
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    DisposedManager.addDisposed(activity.localClassName, rxPermissions
                            .request(*permissions)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // On denial, only the permissions still reported missing are
                                // passed on to the permanently-denied prompt.
                                if (!it) {
                                    //未授权，如果是永久拒绝则提醒用户到系统打开
                                    askPermanentlyDeniedPermission(*PermissionUtils.checkPermissions(activity, *permissions))
                                } else {
                                    if (bitmap != null) {
                                        if (shareType == ImageShareDialog.TYPE_QQ) {
                                            // The main image and its thumbnail are two UMImage
                                            // objects built from the same bitmap, both using
                                            // quality compression.
                                            val umImage = UMImage(activity, bitmap)
                                            umImage.compressStyle = UMImage.CompressStyle.QUALITY
                                            val thumb = UMImage(activity, bitmap)
                                            thumb.compressStyle = UMImage.CompressStyle.QUALITY
                                            umImage.setThumb(thumb)
                                            ShareAction(activity)
                                                    .setPlatform(SHARE_MEDIA.QQ)
                                                    .withMedia(umImage)
                                                    .share()
                                        } else if (shareType == ImageShareDialog.TYPE_SAVE_IMG) {
                                            viewModel.saveBitmap(bitmap)
                                        }
                                    } else {
                                        // Shown when the share bitmap has not been produced yet.
                                        showToast( "分享图片还末生成，请稍等")
                                    }
                                }
                            })
                }

                override fun onNegative() {
                }
            }
            dialog.show(supportFragmentManager, activity.localClassName)
        }
    }

    /**
     * Reads the map from the map view on every access instead of caching it.
     */
    val baiduMap: BaiduMap
        get() = binding.mv.getMap()

    fun responseMyLocation(myLocData: MyLocationData) {
        baiduMap.setMyLocationData(myLocData)
    }

    /**
     * Tints and enables the map menu item according to mapData. It then draws the current plan's
     * overlay, if one exists, and zooms to it regardless of mapData.
     */
    fun setHasTransferMapData(mapData: Boolean) {
        val menuMap = binding.toolbar.menu.findItem(R.id.menu_Map)
        val mapDrawable = menuMap.icon
        menuMap.icon = activity.tintDrawable(mapDrawable,
                if (mapData) R.color.default_icon_color else R.color.text_third)
        menuMap.isEnabled = mapData

        val overlay = viewModel.routePlanOverlayMap[viewModel.planIndex]
        overlay?.addToMap()
        overlay?.zoomToSpan()
        // Tapping a station shows an info window with the station's zhan text at its latD/lngD
        // position. The map then animates there at zoom 16 over 400 ms.
        overlay?.stationClickListener = object : TransferOverlay.OnStationClickListener {
            override fun onStationClick(stationBean: TransferDetailStation ) {
                // Inflated without a parent because the view is handed to the info window, not to
                // this layout.
                val view = layoutInflater.inflate(R.layout.layout_map_info_pop, null)
                val tvInfo = view.findViewById<TextView>(R.id.tv_Info)
                tvInfo.text = stationBean.zhan
                val position = LatLng(stationBean.latD, stationBean.lngD)
                val infoWindow = InfoWindow(view, position, UnitUtil.dp2px(activity, 0f))
                binding.mv.map.showInfoWindow(infoWindow)
                binding.mv.map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(position,
                        16f), 400)
            }
        }
    }

    fun showGetMapDataLoading() {
        // The loader appears only once the detail container is no longer VISIBLE. During the 500
        // ms slide to map mode the container still counts as visible, so no loader is shown then.
        if (binding.layoutTransferDetailContainer.visibility != View.VISIBLE) {
            binding.vgGetMapDataLoading.visibility = View.VISIBLE
        }
    }

    fun dismissGetMapDataLoading() {
        binding.vgGetMapDataLoading.visibility = View.GONE
    }

    fun showWalkInMap(walkOverlay: TransferWalkOverlay) {
        // Clearing first replaces the plan's route overlay with the walking overlay, rather than
        // drawing both.
        baiduMap.clear()
        walkOverlay.addToMap()
        walkOverlay.zoomToSpan()
        switchToMapUI()
    }

    /**
     * Saved state uses the primary color and the saved title. Unsaved state uses the default icon
     * color and the plain save title. The tint is applied only when the item has an icon.
     */
    fun setSavedState(saved: Boolean) {
        val menuSave: MenuItem = binding.toolbar.menu.findItem(R.id.menu_Save)
        menuSave.apply {
            icon?.apply {
                menuSave.icon = activity.tintDrawable(this,
                        if (saved) R.color.colorPrimary else R.color.default_icon_color)
            }
            menuSave.title = if (saved) "已保存" else "保存"
        }
    }

    /**
     * adData.first is the ad text and adData.second is the target passed to WebManager.openUrl.
     * The ad is appended at the end of layoutTransferDetail.
     */
    fun onShowTextAd(adData: Pair<String, String>) {
        if (layoutAD != null) {
            binding.layoutTransferDetail.removeView(layoutAD)
        }
        layoutAD = layoutInflater.inflate(R.layout.layout_text_ad, binding.layoutTransferDetail,
                false)
        binding.layoutTransferDetail.addView(layoutAD)
        layoutAD?.apply {
            MobclickAgent.onEvent(activity, "azgg15");
            findViewById<TextView>(R.id.tv_ADText)?.apply {
                text = adData.first
            }
            findViewById<Button>(R.id.btn_ADDetail).apply {
                // throttleFirst passes the first click and drops further clicks for 500 ms. Each
                // call adds another subscription under the activity key, and these are disposed
                // only in onDestroy.
                DisposedManager.addDisposed(activity.localClassName, clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            MobclickAgent.onEvent(activity, "v15click_67");
                            MobclickAgent.onEvent(activity, "azgg16");
                            WebManager.openUrl(activity, null, adData.second, true)
                        })
            }
        }
    }

    /**
     * Removes the current text ad and returns an empty ad container for the caller to fill. The
     * cast requires the root of ad_subway_layout to be a ViewGroup.
     */
    fun onShowSubWayAd(): ViewGroup {
        if (layoutAD != null) {
            binding.layoutTransferDetail.removeView(layoutAD)
        }
        val adView = layoutInflater.inflate(R.layout.ad_subway_layout,
                binding.layoutTransferDetail, false)
        binding.layoutTransferDetail.addView(adView)
        return adView as ViewGroup
    }

    fun onShowIconAd(adData: Pair<String, String>) {
        // adData.first is passed to showImageFitWidth as the image source, and adData.second is
        // opened on click.
        binding.ivIconAD.showImageFitWidth( adData.first, null)
        DisposedManager.addDisposed(activity.localClassName, binding.ivIconAD.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_70");
                    WebManager.openUrl(activity, null, adData.second, true)
                })
    }

    /**
     * Covers rotate, scroll and zoom only. Overlooking stays off, as set in initView.
     */
    private fun enableMapTouchEvent(enable: Boolean) {
        binding.mv.map.uiSettings.apply {
            isRotateGesturesEnabled = enable
            isScrollGesturesEnabled = enable
            isZoomGesturesEnabled = enable
        }
    }


    /**
     * The toolbar and container each slide up by their own height over 500 ms. The container
     * becomes GONE and gestures are enabled only when its animation ends. Location refresh starts
     * at once, not after the animation.
     */
    fun switchToMapUI() {
        hideScreenShorts()
        binding.toolbar.animate()
                .translationY(-binding.toolbar.height.toFloat())
                .setDuration(500)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.toolbar.visibility = View.GONE
                    }
                }).start()
        binding.layoutTransferDetailContainer.animate()
                .translationY(-binding.layoutTransferDetailContainer.height.toFloat())
                .setDuration(500)
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        binding.layoutTransferDetailContainer.visibility = View.GONE
                        enableMapTouchEvent(true)
                    }
                })
                .start()
        viewModel.startRefreshLocation()
    }

    /**
     * The reverse of switchToMapUI over 400 ms. Views become VISIBLE at the start of their
     * animation so they are seen sliding in, and map gestures are turned off right away. Location
     * refresh stops.
     */
    fun switchToDetailUI() {
        binding.toolbar.animate()
                .translationY(0f)
                .setDuration(400)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animator?) {
                        super.onAnimationStart(animation)
                        binding.toolbar.visibility = View.VISIBLE
                    }
                })
                .start()
        binding.layoutTransferDetailContainer.animate()
                .translationY(0f)
                .setDuration(400)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : SimpleAnimationListener() {
                    override fun onAnimationStart(animation: Animator?) {
                        super.onAnimationStart(animation)
                        binding.layoutTransferDetailContainer.visibility = View.VISIBLE
                        enableMapTouchEvent(false)
                    }
                })
                .start()
        viewModel.stopRefreshLocation()
    }

    /**
     * Builds a layout transition for layoutTransferDetail. Appearing children slide down from -100
     * px to 0, and disappearing ones slide up from 0 to -100 px. Siblings start their change
     * animations after 200 ms, and all four phases run linearly.
     */
    private fun setUpStationLayoutAnim() {
        val layoutTransition = LayoutTransition()
        layoutTransition.setStartDelay(LayoutTransition.APPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.DISAPPEARING, 0)
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 200)
        layoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 200)
        layoutTransition.setInterpolator(LayoutTransition.APPEARING, LinearInterpolator())
        layoutTransition.setInterpolator(LayoutTransition.DISAPPEARING, LinearInterpolator())
        layoutTransition.setInterpolator(LayoutTransition.CHANGE_APPEARING, LinearInterpolator())
        layoutTransition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, LinearInterpolator())
        val valuesHolder1 = PropertyValuesHolder.ofFloat("translationY", -100f, 0f)
        // LayoutTransition clones this animator and retargets the clone at each appearing child,
        // so the target given here is replaced.
        val animator1 = ObjectAnimator.ofPropertyValuesHolder(binding.layoutTransferDetail,
                valuesHolder1)
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animator1)
        val animator2 = ObjectAnimator.ofFloat(binding.layoutTransferDetail, "translationY", 0f,
                -100f)
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animator2)
        binding.layoutTransferDetail.layoutTransition = layoutTransition
    }

    /**
     * The screenshot panel slides in from the right by its own width while fading from 0 to 1 over
     * 600 ms. Alpha is set to 0 before it becomes visible so it does not flash at full opacity.
     */
    private fun showScreenShorts(screenShorts:Bitmap?){
        binding.layoutScreenShorts.visibility = View.VISIBLE
        binding.layoutScreenShorts.alpha = 0f
        binding.ivScreenShots.setImageBitmap(screenShorts)
        val valuesHolder1 = PropertyValuesHolder.ofFloat("translationX", binding.layoutScreenShorts.width.toFloat(), 0f)
        val valuesHolder2 = PropertyValuesHolder.ofFloat("alpha", 0f,1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(binding.layoutScreenShorts,valuesHolder1,valuesHolder2)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 600
        animator.start()
    }

    private fun hideScreenShorts(){
        // Runs only while the panel is visible. Once the slide-out ends, the bitmap is cleared and
        // the panel is set to GONE so it no longer holds the image.
        if (binding.layoutScreenShorts.visibility == View.VISIBLE) {
            val valuesHolder3 = PropertyValuesHolder.ofFloat("translationX", 0f, binding.layoutScreenShorts.width.toFloat())
            val valuesHolder4 = PropertyValuesHolder.ofFloat("alpha", 1f,0f)
            val animator = ObjectAnimator.ofPropertyValuesHolder(binding.layoutScreenShorts,valuesHolder3,valuesHolder4)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 600
            animator.addListener(object :SimpleAnimationListener(){
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    binding.ivScreenShots.setImageBitmap(null)
                    binding.layoutScreenShorts.visibility = View.GONE
                }
            })
            animator.start()
        }
    }

    /**
     * Makes the screenshot panel dismissable by a start-to-end swipe. A dismiss clears its image
     * and hides it. The bottom margin is the pager height plus 16 dp, so this must run after
     * layoutVP is measured.
     */
    fun setUpScreenShortsSwipeDismissBehavior ( ) {
        val dismissBehavior = SwipeDismissBehavior<View>( )
        dismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END)
        dismissBehavior.setListener(
                object : SwipeDismissBehavior.OnDismissListener {
                    override  fun  onDismiss (view: View ? ) {
                        binding.ivScreenShots.setImageBitmap(null)
                        view?.visibility = View.GONE
                    }
                    override  fun  onDragStateChanged (state: Int ) {
                    }
                })
        (binding.layoutScreenShorts.layoutParams as CoordinatorLayout.LayoutParams).behavior= dismissBehavior
        binding.layoutScreenShorts.setMargin(null, null, null, binding.layoutVP.height + UnitUtil.dp2px(activity, 16f))
    }

    private fun back(){
        // Finishes the activity, running a return transition when one is set.
        supportFinishAfterTransition()
    }
}
