package cn.zaltador.main.ui.line.detail

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.LocationDirector
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityLineDetailBinding
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.mine.ArriveNotifyChooseActivity
import cn.galrera.android.project.base.common.UnitUtil
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.concurrent.TimeUnit

class LineDetailActivity : AppActivity(), ObservableScrollViewCallbacks, LocationDirector.Listener {

    private var isChangeDirection = false
    private lateinit var viewModel: LineDetailActivityViewModel

    private lateinit var binding: ActivityLineDetailBinding
    private var loadingAnimator: ObjectAnimator? = null
    private var isLoading = false
    private var isGetData = false

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    private fun setRefreshBtnStatus(status: Int) {
        // The animator is built once and reused, so its listener reads the tag fresh on every
        // repeat.
        if (loadingAnimator == null) {
            loadingAnimator =
                ObjectAnimator.ofFloat(binding.ivLoading, "rotation", 0f, 360f).apply {
                duration = 1000
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.RESTART
                repeatCount = Animation.INFINITE
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Tag 1 stops the spinner at the end of its current turn
                        if(binding.ivLoading.tag!=null && binding.ivLoading.tag==1){
                            loadingAnimator?.cancel()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {

                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }

                })
            }
        }
        // With realtime bus off, the status is ignored and the refresh area stays hidden.
        if (isOpenRealtimeBus) {
            // Status 1 is a successful fetch, 2 is loading and 3 is a line with no realtime data.
            when (status) {
                1 -> {
                    isLoading = false
                    isGetData = true
                    // Tag 1 lets the spinner finish its current turn instead of snapping back
                    // mid-rotation.
                    binding.ivLoading.tag = 1
                    binding.tvRefresh.isEnabled = true
                    if (isTodayWatchAd) {
                        binding.lottieView.visibility = View.GONE
                        binding.lottieViewLayout.visibility = View.GONE
                        binding.layoutLineStation.postDelayed({
                            setDirection(viewModel.currDirection, false, 1)
                        }, 1000)
                        // No toast when the fetch came from a direction switch, only for plain
                        // refreshes.
                        if (!isChangeDirection) {
                            showAppToast("实时公交数据已更新", 0, UnitUtil.dp2px(activity, 130f))
                        }
                        // throttleFirst keeps the first tap and drops any tap within 500 ms after
                        // it. The subscription is filed under this activity's class name in
                        // DisposedManager.
                        DisposedManager.addDisposed(activity.localClassName, binding.tvRefresh.clicks()
                            .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                            .subscribe {
                                // Clears the direction flag so this refresh shows the updated
                                // toast.
                                setChangeDirection(false)
                                viewModel.requestRealtimeBus()
                            })
                    } else {
                        // With isTodayWatchAd false, the lottie prompt replaces the refresh result
                        // only when isOpenRewrdVideoAD is set. Otherwise the branch matches the
                        // isTodayWatchAd path.
                        if (viewModel.isOpenRewrdVideoAD) {
                            if (!binding.lottieView.isAnimating) {
                                binding.lottieView.playAnimation()
                            }
                            binding.ivLoading.visibility = View.GONE
                            MobclickAgent.onEvent(activity, "onshow_realtimebus_buttom")
                            binding.lottieView.visibility = View.VISIBLE
                            binding.lottieViewLayout.visibility = View.VISIBLE
                            binding.tvRefresh.setDrawableTop(
                                tintDrawable(
                                    activity,
                                    getDrawable(R.drawable.ic_refresh_line_detail)!!,
                                    R.color.translucence_fill
                                )
                            )
                        } else {
                            binding.lottieView.visibility = View.GONE
                            binding.lottieViewLayout.visibility = View.GONE
                            binding.layoutLineStation.postDelayed({
                                setDirection(viewModel.currDirection, false, 1)
                            }, 1000)
                            if (!isChangeDirection) {
                                showAppToast("实时公交数据已更新", 0, UnitUtil.dp2px(activity, 130f))
                            }
                            DisposedManager.addDisposed(activity.localClassName, binding.tvRefresh.clicks()
                                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .subscribe {
                                    setChangeDirection(false)
                                    viewModel.requestRealtimeBus()
                                })
                        }
                    }
                }
                2 -> {
                    isLoading = true
                    if (isTodayWatchAd) {
                        binding.lottieView.visibility = View.GONE
                        binding.lottieViewLayout.visibility = View.GONE
                        binding.ivLoading.visibility = View.VISIBLE
                        // Tag 0 keeps the infinite rotation going until a later status sets tag 1.
                        binding.ivLoading.tag = 0
                        loadingAnimator?.start()
                    } else {
                        // Once data has arrived, a reload leaves the current view alone instead of
                        // bringing back the prompt.
                        if (!isGetData) {
                            binding.lottieView.visibility = View.VISIBLE
                            binding.lottieViewLayout.visibility = View.VISIBLE
                            binding.ivLoading.visibility = View.GONE
                        }
                    }
                    // Refresh stays disabled until status 1 enables it again. Status 3 leaves it
                    // disabled.
                    binding.tvRefresh.isEnabled = false
                    binding.tvRefresh.setDrawableTop(tintDrawable(activity, getDrawable(R.drawable.ic_refresh_line_detail)!!, R.color.translucence_fill))
                }
                3 -> {
                    isLoading = false
                    showAppToast("该线路暂无实时公交数据", 0, UnitUtil.dp2px(activity, 130f))
                    binding.lottieView.visibility = View.VISIBLE
                    binding.lottieViewLayout.visibility = View.VISIBLE
                    binding.ivLoading.visibility = View.GONE
                    binding.tvRefresh.isEnabled = false
                    binding.tvRefresh.setDrawableTop(tintDrawable(activity, getDrawable(R.drawable.ic_refresh_line_detail)!!, R.color.translucence_fill))
                    // Stops any spinner left running by an earlier loading state.
                    binding.ivLoading.tag = 1
                    isGetData = false
                    if (binding.lottieView.isAnimating) {
                        binding.lottieView.cancelAnimation()
                    }
                }
            }
        } else {
            binding.layoutRefresh.visibility = View.GONE
            binding.ivLoading.visibility = View.GONE
        }
    }

    fun arriveNotify() {
        val adapterList = arrayListOf<LineDetailStation>()
        // currDirection is zero-based, so 0 picks qcStationList, 1 hcStationList and 2
        // hxStationList. Any other value leaves the list empty.
        when (viewModel.currDirection + 1) {
            1 -> {
                viewModel.lineDetail?.zhans?.qcStationList?.apply {
                    // A null or empty station list adds nothing.
                    if (isNotEmpty()) adapterList.addAll(this)
                }
            }
            2 -> {
                viewModel.lineDetail?.zhans?.hcStationList?.apply {
                    if (isNotEmpty()) adapterList.addAll(this)
                }
            }
            3 -> {
                viewModel.lineDetail?.zhans?.hxStationList?.apply {
                    if (isNotEmpty()) adapterList.addAll(this)
                }
            }
        }
        // Without stations for this direction, no screen is opened.
        if (adapterList.isNotEmpty()) {
            startActivity(Intent(activity, ArriveNotifyChooseActivity::class.java).apply {
                // The extra key is "LineDetailStation", and the receiving screen must read the
                // list back under that key.
                putExtra(LineDetailStation::class.java.simpleName, adapterList as Serializable)
            })
        }
    }
}
