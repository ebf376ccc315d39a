/*
 * Shows the signed-in user's score and check-in state, and opens the score, task and history
 * screens on tap. onCreate binds the layout and creates the view model, and initView needs both to
 * be set first. initView fills the score, asks the view model for the check-in state and wires the
 * click streams. The view model answers through updateCanCheckInView, which refreshes user info so
 * that getInfoSuccess rewrites the score. Every Rx subscription is registered under
 * activity.localClassName and disposed in onDestroy.
 */
package cn.zaltador.main.ui.mine.account

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityScoreCenterBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.ui.AppActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class ScoreCenterActiivity : AppActivity() {

    lateinit var binding: ActivityScoreCenterBinding
    lateinit var viewModel: ScoreCenterActiivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so any use of it before this assignment throws.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_score_center)
        // The view model keeps this activity and calls updateCanCheckInView on it when its
        // requests finish.
        viewModel = ScoreCenterActiivityViewModel(activity as ScoreCenterActiivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposes every subscription that initViewClick and initToolbar registered under this
        // same key, so the click streams stop holding the activity.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()

        // With no user info, the score text keeps its layout value and no check-in state request
        // is sent.
        getUserInfo()?.let {
            binding.tvScore.text = "${it.score}点"
            // The result comes back later through updateCanCheckInView.
            viewModel.requestTaskScore(it.sid)
        }

        initViewClick()


        // Index 2 of compoundDrawablesRelative is the end drawable (CompatTextView sets its drawables
        // as relative ones, which become left/right only once the view is attached); the layout must
        // set one or this fails.
        tintDrawable(activity, binding.tvScoreDetail.compoundDrawablesRelative[2], R.color.default_icon_color)

        tintDrawable(activity, binding.tvExchangeRecording.compoundDrawablesRelative[2], R.color.default_icon_color)
    }

    private fun initViewClick() {
        // throttleFirst keeps only the first tap in each 500 ms window; taps at 0, 300 and 600 ms
        // fire at 0 and 600.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.tvCheckIn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    MobclickAgent.onEvent(activity, "v15click_58")
                    viewModel.checkIn()
                }
        )

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnScoreExchange.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {

                    override fun accept(t: Unit) {

                        // A signed-in user is required, because the !! throws when getUserInfo
                        // returns null at tap time.
                        val userInfo = getUserInfo()!!

                        // The user's sid is sent as a query parameter of the web page that
                        // WebManager opens.
                        val url = "https://score.example?sid=${userInfo.sid}&dofrom=2"
                        WebManager.openUrl(activity, null, url, true)
                    }

                })
        )

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnTaskCenter.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe{

                    // Starts TaskActivity with no extras.
                    val intent = Intent(activity,TaskActivity::class.java)
                    startActivity(intent)
                }
        )

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.tvScoreDetail.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        val userInfo = getUserInfo()!!

                        val url = "https://score.example/myscore?sid=${userInfo.sid}"
                        WebManager.openUrl(activity, null, url, true)
                    }
                })
        )

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.tvExchangeRecording.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        val userInfo = getUserInfo()!!

                        val url = "https://score.example/history?sid=${userInfo.sid}"
                        WebManager.openUrl(activity, null, url, true)
                    }
                })
        )
    }

    /**
     * true keeps check-in available and enables the button. false shows the already-checked-in
     * text and disables the button. Either way an event is posted for other subscribers.
     */
    fun updateCanCheckInView(isCheckIn:Boolean){

        if (isCheckIn){
            binding.tvCheckIn.text = "每日签到"
            binding.tvCheckIn.isEnabled = true
            EventBus.getDefault().post(SignInOrSingOutEvent("event_check_in"))

        }else{
            binding.tvCheckIn.text = "已签到"
            binding.tvCheckIn.isEnabled = false
            EventBus.getDefault().post(SignInOrSingOutEvent("event_checked_in"))

        }

        // Runs on both branches. On success, getInfoSuccess below rewrites the score text.
        appViewModel.requestUserInfo()
    }


    /**
     * super runs first so the base class handles the new user info before the score label is
     * updated.
     */
    override fun getInfoSuccess(userInfo: UserInfo) {
        super.getInfoSuccess(userInfo)
        binding.tvScore.text = "${userInfo.score}点"
    }

    fun initToolbar() {
        // The icon is read before the tint is applied. If the layout sets none, nothing is tinted,
        // but a navigation click still finishes the activity.
        val nav = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks()
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit) {
                        finish()
                    }
                })
        )
        nav?.let {
            // The drawable that tintDrawable returns is set back as the toolbar icon.
            binding.toolbar.navigationIcon = tintDrawable(activity, it, R.color.white)

        }
    }

}
