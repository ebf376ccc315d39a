/*
 * Screen for binding a phone number to an account from a third-party platform, whose platform, id,
 * nickname and unionid arrive as intent extras. onCreate sets up the data binding and a view model
 * that holds a reference back to this activity. initView reads the extras and wires the buttons
 * through Rx streams registered with DisposedManager under this activity's local class name. The
 * view model then calls back into the picture-verification dialog and SMS countdown methods here.
 * The countdown timer is cancelled in onDestroy.
 */
package cn.zaltador.main.ui.sign

import android.os.Bundle
import android.os.CountDownTimer

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.PATTERN_PHONE
import cn.zaltador.main.common.matchRegularExpression
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityBindingPhoneBinding
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.mvvm.binding.adapter.TextInputLayoutBindingAdapter

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

class BindingPhoneActivity : AppActivity() {

    /**
     * Filled from the intent in initView, so these stay null until it has run.
     */
    var unionid: String? = null
    var platformId: String? = null
    var platform: UserApiModule.ThirdParty? = null
    var nickName: String? = null

    private lateinit var binding: ActivityBindingPhoneBinding
    private lateinit var viewModel: BindingPhoneActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(activity, R.layout.activity_binding_phone)
        // The view model gets this activity so it can call back into the dialog and countdown
        // methods below.
        viewModel = BindingPhoneActivityViewModel(activity as BindingPhoneActivity)
        binding.setViewModel(viewModel)
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Cancelling first stops onTick and onFinish from writing to the button after the screen
        // is destroyed.
        smsCountDown?.cancel()
        smsCountDown = null
        super.onDestroy()
    }

    /**
     * Uses binding and viewModel, so it must run after onCreate has assigned them.
     */
    override fun initView() {
        initToolbar()

        platform = intent.getSerializableExtra("Platform") as UserApiModule.ThirdParty
        platformId = intent.getStringExtra("PlatformId")
        nickName = intent.getStringExtra("Nickname")
        unionid = intent.getStringExtra("unionid")


        // throttleFirst passes the first click and drops any others within the next 500 ms on the
        // main thread, so a double tap sends one request.
        DisposedManager.addDisposed(activity.localClassName,
                binding.btnGetCode.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            // The availability check runs only when the field text matches
                            // PATTERN_PHONE; otherwise the layout shows an inline error and
                            // nothing is sent.
                            if (matchRegularExpression(PATTERN_PHONE, viewModel.phoneField.get().toString())) {
                                binding.tilPhone.isErrorEnabled = false
                                viewModel.checkPhoneNumAvaliable()
                            } else {
                                binding.tilPhone.isErrorEnabled = true
                                TextInputLayoutBindingAdapter.setErrorMessage(binding.tilPhone, "请输入正确的手机号码")
                            }
                        })

        // skipInitialValue ignores the event emitted on subscription, so only real edits clear the
        // phone error.
        DisposedManager.addDisposed(activity.localClassName,
                binding.etPhone.afterTextChangeEvents()
                        .skipInitialValue()
                        .subscribe {
                            binding.tilPhone.isErrorEnabled = false
                        })

        DisposedManager.addDisposed(activity.localClassName,
                binding.btnBinding
                        .clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {

                            viewModel.signin()
                        })
    }
    fun initToolbar() {
        // The icon is read before tinting; with no icon set, tinting is skipped.
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName,
                binding.toolbar.navigationClicks().subscribe {
                    finish()
                })
        if (navigationIcon != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
        }

    }
    private var verifyDialogFragment: PictureVerifyDialogFragment? = null

    /**
     * A new dialog replaces the stored one on each call, and the methods below act only on the
     * latest instance.
     */
    fun showPictureVerifyDialog() {
        verifyDialogFragment = PictureVerifyDialogFragment()
        verifyDialogFragment?.setCallback(object : PictureVerifyDialogFragment.Callback {
            // Key and code go onto the view model before requestAuthCode runs, so that request can
            // use them.
            override fun onSubmitVerifyCode(key: String, code: String) {
                viewModel.smsVerifyKey = key
                viewModel.smsVerifyCode = code
                viewModel.requestAuthCode("注册")
                hideSoftKeyboard(binding.btnGetCode)
            }
        })

        // The fragment's class name is used as its tag.
        verifyDialogFragment?.show(supportFragmentManager, verifyDialogFragment?.javaClass?.name)
    }

    /**
     * Shows the error and loads a new image, so the user retries against a fresh picture code.
     */
    fun showPictureVerifyDialogError(errorMsg: String) {
        verifyDialogFragment?.showError(errorMsg)
        verifyDialogFragment?.refreshVerifyCode()
    }

    fun dismissPictureVerifyDialog() {
        verifyDialogFragment?.dismiss()
    }


    private var smsCountDown: CountDownTimer? = null
    private var isSMSCountintDown = false

    /**
     * The button stays disabled for 60 s and is re-enabled only in onFinish.
     */
    fun startSMSCountDown() {
        showAppToast("短信已发送")
        // Cancelling an earlier timer stops two countdowns from writing to the same button.
        if (null != smsCountDown) {
            smsCountDown?.cancel()
        }
        binding.btnGetCode.isEnabled = false
        smsCountDown = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left gives 59 and the label "59s".
                val secondsRemaining: Int = (millisUntilFinished / 1000).toInt()
                // Set on every tick, so it is true from the first tick until onFinish clears it.
                isSMSCountintDown = true
                binding.btnGetCode.text = String.format(Locale.getDefault(), "%ds", secondsRemaining)
            }

            override fun onFinish() {
                isSMSCountintDown = false
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "获取验证码"
            }
        }
        smsCountDown?.start()
    }
}
