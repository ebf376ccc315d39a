package cn.zaltador.main.ui.line.detail

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.View
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.widget.setDrawableEnd
import cn.zaltador.main.common.widget.setMargin
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.pojo.LineDetail
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.line.correction.LineCorrectionActivity
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.permission.PermissionUtils
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    private var isChangeDirection = false
    private var isGetData = false
    private var isExpandMoreInfo = false
    private var isLoading = false

    private var moved = false

    private lateinit var binding: ActivityLineDetailBinding
    private lateinit var viewModel: LineDetailActivityViewModel

    /**
     * Each layout pass of layoutInfo, including size changes from expanding or collapsing rows,
     * re-runs setMapParam.
     */
    private val layoutInfoChangeListener: View.OnLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        setMapParam()
    }


    private fun initClick() {
        // throttleFirst keeps the first tap and drops further taps within 500 ms. Subscriptions
        // are registered under this activity's class name.
        DisposedManager.addDisposed(activity.localClassName, binding.tvFavourite.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_27")
                    if (checkSignIn()) {
                        if (viewModel.isFavourite) {
                            viewModel.cancelFavourite()
                        } else {
                            viewModel.favourite()
                        }
                    }
                }
        )
        DisposedManager.addDisposed(activity.localClassName, binding.tvArriveNotify.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_77")
                    addArriveNotify()
                }
        )
        DisposedManager.addDisposed(activity.localClassName, binding.tvChangeDirection.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    changeDirection()
                }
        )
        DisposedManager.addDisposed(activity.localClassName, binding.lottieView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe{
                    // Loading is checked first, so a pending request shows the loading toast even
                    // when no data has arrived yet.
                    if (isLoading) {
                        showAppToast("实时公交加载中", 0, UnitUtil.dp2px(activity, 130f))
                    } else {
                        if (!isGetData) {
                            showAppToast("该线路暂无实时公交数据", 0, UnitUtil.dp2px(activity, 130f))
                        } else {
                            // adType 0 plays a reward video and 1 shares realtime bus data. Any
                            // other value makes the tap do nothing.
                            when (viewModel.adType) {
                                0 -> {
                                    MobclickAgent.onEvent(activity, "onclick_bus_buttom")
                                    viewModel.showRewardVideoAD()
                                }
                                1 -> {
                                    // A non-empty result means storage permission is still
                                    // missing. In that case request code 1 is used instead of
                                    // sharing.
                                    if (PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE).isNotEmpty()) {
                                        checkPermission(1)
                                    } else {
                                        viewModel.realtimeBusShare()
                                    }
                                }
                            }
                        }
                    }
                }
        )
        DisposedManager.addDisposed(activity.localClassName, binding.tvCorrectLine.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Nothing opens until line detail has loaded. The correction screen receives
                    // the detail and the current direction.
                    viewModel.lineDetail?.let {
                        MobclickAgent.onEvent(applicationContext, "v15click_74")
                        startActivity(Intent(activity, LineCorrectionActivity::class.java).apply {
                            putExtra("line_detail", it)
                            putExtra("which_direction", viewModel.currDirection)
                        })
                    }
                }
        )
    }

    private fun changeDirection() {
        isChangeDirection = true
        MobclickAgent.onEvent(activity, "v15click_33")
        // Cleared before the direction flips, so data for the old direction is not kept while the
        // new request runs.
        viewModel.realtimeBus = null
        showAppToast("方向切换成功", 0, UnitUtil.dp2px(activity, 130f))
        // Only directions 0 and 1 swap. Any other value leaves the direction unchanged, but
        // realtime data is still re-requested.
        when(viewModel.currDirection) {
            0 -> setDirection(1, false, 0)
            1 -> setDirection(0, false, 0)
        }
        viewModel.requestRealtimeBus()
    }

    override fun onUpOrCancelMotionEvent(scrollState: ScrollState?) {
        moved = false
    }

    fun showLineDetailInfo(lineDetail: LineDetail, direction: Int) {
        binding.tvLineName.text = lineDetail.busw
        binding.tvTicketPrice.text = lineDetail.piao
        if (lineDetail.shijian.isNotEmpty()) {
            // '|' separates schedule entries, and each becomes its own line. An empty schedule
            // leaves the existing text.
            binding.tvSchedule.text = lineDetail.shijian.replace("|", "\n")
        }
        binding.tvBusCompany.text = lineDetail.gjgs
        // A null or empty note shows "无". Otherwise "&quot;" entities are turned back into quote
        // characters.
        binding.tvNote.text = "备注：" + (if (lineDetail.note == null || lineDetail.note!!.isEmpty()) "无" else lineDetail.note!!.replace("&quot;", "\""))
        // This lets a long note scroll inside its own TextView.
        binding.tvNote.movementMethod = ScrollingMovementMethod()
        binding.tvUpdateTime.text = (formatAdjacentDate(lineDetail.zxdate) + "更新")
        binding.tvHeaderLineName.text = lineDetail.busw
        setDirection(direction, false, 0)

        // Line name sits 8 dp below the anchor's top Y.
        binding.tvLineName.setMargin(top = getAnchorTopY() + UnitUtil.dp2px(activity, 8f))
        binding.btnMoreInfo.setDrawableEnd(R.drawable.ic_expand_more_16dp, R.color.white)
        DisposedManager.addDisposed(activity.localClassName, binding.btnMoreInfo.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Registered before the rows change visibility, so the resulting relayout of
                    // layoutInfo re-runs setMapParam.
                    addLayoutInfoChagenListener()
                    // This is computed from the state before the toggle: an expanded panel gets
                    // GONE, a collapsed one VISIBLE.
                    val visibility = if (isExpandMoreInfo) View.GONE else View.VISIBLE
                    binding.layoutBusCompany.visibility = visibility
                    binding.tvNote.visibility = visibility
                    binding.tvUpdateTime.visibility = visibility
                    isExpandMoreInfo = !isExpandMoreInfo
                    binding.btnMoreInfo.text = if (isExpandMoreInfo) "收起" else "更多"
                    binding.btnMoreInfo.setDrawableEnd(if (isExpandMoreInfo) R.drawable.ic_expand_less_16dp else R.drawable.ic_expand_more_16dp, R.color.white)
                }
        )

        addLayoutInfoChagenListener()

        binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)
    }

    fun addLayoutInfoChagenListener() {
        binding.layoutInfo.addOnLayoutChangeListener(layoutInfoChangeListener)
    }

    fun removeLayoutInfoChangeListener() {
        binding.layoutInfo.removeOnLayoutChangeListener(layoutInfoChangeListener)
    }

}
