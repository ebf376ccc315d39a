package cn.zaltador.main.ui.line.detail

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.StatusBarUtil
import cn.zaltador.main.common.baidu.BusLineOverlay
import cn.zaltador.main.common.widget.MapAdView
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.ui.AppActivity
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MyLocationData
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import io.reactivex.disposables.Disposable

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    var disposableLayoutInfoChange: Disposable? = null

    var disposableScrollCenter: Disposable? = null

    private lateinit var animatorLayoutOperate: ValueAnimator

    private lateinit var animatorVgADContainer: ValueAnimator

    var disposablePbLoading: Disposable? = null

    private var animatorLayoutInfoDownAlpah: ValueAnimator? = null

    private var animatorStatusBar: ValueAnimator? = null

    private var animatorToolbar: ValueAnimator? = null

    private var animatorToolbarIcon: ValueAnimator? = null

    private var animatorToolbarTitle: ValueAnimator? = null

    private var animatorToolbarAlpha: ValueAnimator? = null


    private lateinit var binding: ActivityLineDetailBinding
    /**
     * 是否正在加载中
     */
    private var isLoading = true
    private var ra: ObjectAnimator? = null

    private lateinit var viewModel: LineDetailActivityViewModel

    private lateinit var rxPermissions: RxPermissions


    private var moveDiffY: Float = 0.toFloat()
    private var moved: Boolean = false

    private lateinit var locDirector: LocationDirector


    // 默认显示中点锚点
    // movedDistanceY 当前Y坐标
    // 中点 anchorMiddleY
    // 顶部 headerHeight
    private var anchor = ANCHOR_MIDDLE
    private var statusbarHeight: Int = 0

    /**
     * 滑动方向：-1 未滑动，0 上滑，1 下滑
     */
    private var slideUpOrDown = -1


    private fun slideTo(translationY: Int) {
        var translationY = translationY
        binding.layoutTouchInterception.translationY = translationY.toFloat()

    }

    /**
     * Mirrors the panel's translationY after each move; used to tell the drag direction and which
     * anchor applies.
     */
    internal var movedDistanceY: Int = 0


    var tempMarker: Marker? = null

    private val REQUEST_LOCATION_TIME = 10000

    private var isHasBusLineMap = false

    private var isShowMapUi = false

    private var busLineOverlay: BusLineOverlay? = null

    internal var anchorMiddleY: Int = 0

    private var headerHeight: Int = 0

    var isChangeDirection: Boolean = false

    private var isExpandMoreInfo = false

    private var isGetData = false

    private val layoutInfoChangeListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
        // 头部信息高度变化时，更新顶部锚点
        if (bottom - top != oldBottom - oldTop) {
            headerHeight = bottom - top
        }
    }

    private val touchInterceptionListener = object : TouchInterceptionFrameLayout.TouchInterceptionListener {
        override fun shouldInterceptTouchEvent(ev: MotionEvent?, moving: Boolean, diffX: Float, diffY: Float): Boolean {
            val changeDirectionRect = Rect()
            binding.btnChangeDirection.getHitRect(changeDirectionRect)
            val headerRect = Rect()
            binding.layoutHeader.getHitRect(headerRect)
            if (ev != null) {
                // 点击切换方向按钮时不拦截
                if (changeDirectionRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return false
                }
                // 点击头部时，只有不在顶部锚点才拦截
                if (headerRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    return anchor != ANCHOR_TOP
                }
            }
            // Below the top anchor (a larger translationY means the panel sits lower), any
            // vertical move drags the panel instead of scrolling its content.
            if (movedDistanceY > anchorTopY && binding.scrollView.currentScrollY >= 0 && diffY != 0f) {
                return true
            }
            // At the top anchor, the panel is dragged only when the content is scrolled to its
            // start and the finger moves down; otherwise the scroll view keeps the gesture.
            return binding.scrollView.currentScrollY == 0 && diffY > 0 && moving
        }

        override fun onDownMotionEvent(ev: MotionEvent?) {
            // Each gesture starts with no direction, so the last drag's direction is never reused.
            slideUpOrDown = -1
        }

        override fun onMoveMotionEvent(ev: MotionEvent?, diffX: Float, diffY: Float) {
            moved = true
            var targetY = binding.layoutTouchInterception.translationY + diffY
            // 没有线路地图时，最多下滑到中点
            if (!isHasBusLineMap && targetY > anchorMiddleY) {
                targetY = anchorMiddleY.toFloat()
                binding.toolbar.setBackgroundColor(0)
            }
            slideTo(targetY.toInt())
            val lastMovedDistanceY = movedDistanceY
            movedDistanceY = binding.layoutTouchInterception.translationY.toInt()
            // A smaller translation means the panel went up (0); no change counts as down (1).
            slideUpOrDown = if (lastMovedDistanceY - movedDistanceY > 0) 0 else 1
        }

        override fun onUpOrCancelMotionEvent(ev: MotionEvent?) {
            // Only a real drag snaps to an anchor; a plain tap leaves the panel where it is.
            if (moved) {
                stickToAnchors()
            }
            moved = false
        }
    }

    /**
     * 顶部锚点，以头部高度为准
     */
    val anchorTopY: Int
        get() = headerHeight


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MobclickAgent.onEvent(activity, "enter_LineDetail")

        StatusBarUtil.setStatusBarDarkMode(window)
        viewModel = LineDetailActivityViewModel(activity as LineDetailActivity)

        val binding = DataBindingUtil.setContentView<ViewDataBinding>(activity, R.layout.activity_line_detail)
        this.binding = binding as ActivityLineDetailBinding

        rxPermissions = RxPermissions(this)

        locDirector = LocationDirector(activity)
        locDirector.setListener(this)

        // Line and station code come from the intent on first start and from the saved state after
        // re-creation; the keys must match those written in onSaveInstanceState.
        if (savedInstanceState == null) {
            viewModel.line = this.intent.getSerializableExtra(Line::class.java.simpleName) as Line?
            viewModel.stationCode = intent.getStringExtra(String::class.java.simpleName)
        } else {
            viewModel.line = savedInstanceState.getSerializable(Line::class.java.simpleName) as Line?
            viewModel.stationCode = savedInstanceState.getString(String::class.java.simpleName)
        }

        this.binding.ivAd.config(MapAdView.TYPE_ROUTE)

        initRealtimeBus()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Line::class.java.simpleName, viewModel.line)
        outState.putString(String::class.java.simpleName, viewModel.stationCode)

    }

    override fun onResume() {
        super.onResume()
        // Realtime buses are requested only once line details exist; isChangeDirection is reset
        // first.
        if (viewModel.lineDetail != null) {
            isChangeDirection = false
            viewModel.requestRealtimeBus()
        }
        viewModel.bdLocateModule.setSpanTime(REQUEST_LOCATION_TIME)
        viewModel.bdLocateModule.requestLocation()
        locDirector.start()

    }

    /**
     * Location and compass updates are stopped while paused and restarted in onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.bdLocateModule.stop()
        locDirector.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.destory()
        DisposedManager.dispose(activity.getLocalClassName())
        binding.mv.onDestroy()
        if (disposableLayoutInfoChange != null) {
            disposableLayoutInfoChange!!.dispose()
        }
        if (disposablePbLoading != null) {
            disposablePbLoading!!.dispose()
        }
        if (disposableScrollCenter != null) {
            disposableScrollCenter!!.dispose()
        }
        if (binding.lottieView != null && binding.lottieView.isAnimating) {
            binding.lottieView.cancelAnimation()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so share results reach the Umeng share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun signInSuccess() {
        super.signInSuccess()
        // The favourite state may differ once the user has signed in.
        setFavourite(viewModel.isFavourite())
    }


    override fun onDirectorChanged(director: Float) {
        // With no location yet, compass changes are ignored; otherwise only the direction changes
        // and the other fields are copied.
        val locData = binding.mv.map.locationData ?: return
        val locationBuilder = MyLocationData.Builder()
                .longitude(locData.longitude)
                .latitude(locData.latitude)
                .direction(director)
                .accuracy(locData.accuracy)
                .satellitesNum(locData.satellitesNum)
                .speed(locData.speed)
        val loc = locationBuilder.build()
        binding.mv.map.setMyLocationData(loc)
    }

    companion object {
        const val ANCHOR_TOP = 0
        const val ANCHOR_MIDDLE = 1
        const val ANCHOR_BOTTOM = 2
    }
}
