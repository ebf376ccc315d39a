/*
 * Drives a screen for changing the account's phone number. It shows the last signed-in number in
 * masked form and wires two buttons to a view model, which is handed this activity. Requesting a
 * code goes through a picture-verification dialog: the key and code the user submits there are
 * stored on the view model before the SMS code request is sent. The activity also exposes methods
 * to show errors in that dialog, dismiss it, and start a 60-second resend countdown. Each click
 * subscription is registered with DisposedManager under the activity's local class name.
 */
package cn.zaltador.main.ui.mine.setting

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.hidePhone
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAccountUpdatePhoneBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.sign.PictureVerifyDialogFragment
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.databinding.DataBindingUtil

class UpdatePhoneActivity : AppActivity() {

    private lateinit var binding: ActivityAccountUpdatePhoneBinding

    private lateinit var viewModel: UpdatePhoneViewModel

    private var verifyDialogFragment: PictureVerifyDialogFragment? = null

    private var smsCountDown: CountDownTimer? = null
    private var isSMSCountintDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the view model is attached and before initToolbar
        // runs, because initToolbar reads the toolbar from it.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_account_update_phone)
        viewModel = UpdatePhoneViewModel(activity as UpdatePhoneActivity)
        binding.viewModel = viewModel

        initToolbar()
    }

    override fun initView() {
        binding.tvPhoneNumber.text = AppPrefs.lastSignInPhone.hidePhone(3)

        DisposedManager.addDisposed(
            activity.localClassName, binding.btnGetCode
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.checkPhoneNumAvaliable()
                })

        DisposedManager.addDisposed(
            activity.localClassName, binding.btnSignIn
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.checkPhoneNumCode()
                })

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    fun showPictureVerifyDialog() {
        // Each call creates a new fragment and overwrites the reference, so later error and
        // dismiss calls reach only the newest dialog.
        verifyDialogFragment = PictureVerifyDialogFragment()
        verifyDialogFragment?.setCallback(object : PictureVerifyDialogFragment.Callback {
            override fun onSubmitVerifyCode(key: String, code: String) {
                viewModel.setSmsVerifyKey(key)
                viewModel.setSmsVerifyCode(code)
                // The key and code are set first so that requestUpdatePhoneCode can use the answer
                // to the picture challenge.
                viewModel.requestUpdatePhoneCode()
                hideSoftKeyboard(binding.btnGetCode)
            }
        })
        verifyDialogFragment?.show(
            supportFragmentManager,
            verifyDialogFragment?.javaClass?.name
        )
    }

    fun showPictureVerifyDialogError(errorMsg: String) {
        // After showing the error, the dialog's verify code is refreshed so the user retries
        // against a new picture.
        verifyDialogFragment?.showError(errorMsg)
        verifyDialogFragment?.refreshVerifyCode()
    }

    fun dismissPictureVerifyDialog() {
        verifyDialogFragment?.dismiss()
    }

    fun startSMSCountDown() {
        showAppToast("短信已发送")
        // Any earlier timer is cancelled so two timers never write the button text at once.
        smsCountDown?.cancel()
        binding.btnGetCode.isEnabled = false
        // The button stays disabled for 60,000 ms, ticking every 1,000 ms; onFinish re-enables it
        // and restores its label.
        smsCountDown = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                isSMSCountintDown = false
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "获取验证码"
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so with 59,400 ms left the button shows "59s".
                val secondUntilFinished = (millisUntilFinished / 1000).toInt()
                isSMSCountintDown = true
                binding.btnGetCode.text = String.format(Locale.getDefault(), "%ds", secondUntilFinished)
            }

        }
        smsCountDown?.start()
    }

    override fun onDestroy() {
        // Cancelling here stops pending ticks from touching the binding after the activity is
        // destroyed.
        smsCountDown?.cancel()
        super.onDestroy()
    }

    fun initToolbar() {
        val backIcon: Drawable? = binding.toolbar.getNavigationIcon()
        //设置返回键
        DisposedManager.addDisposed(
            activity.localClassName, binding.toolbar.navigationClicks()
                .subscribe { this.finish() })
        // The tint is applied only when the layout supplies a navigation icon, but navigation
        // clicks finish the activity either way.
        if (backIcon != null) {
            binding.toolbar.setNavigationIcon(activity.tintDrawable(backIcon, R.color.default_icon_color))
        }
    }

}
