/*
 * Screen for resetting a forgotten password. onCreate binds the layout and builds a view model
 * that holds this activity. initView wires clicks through RxBinding and stores each subscription
 * in DisposedManager under the activity's localClassName; onDestroy disposes them under that same
 * key. The get-code button checks the phone number before asking the view model, the
 * picture-verify dialog passes its key and code to the view model, and startSMSCountDown locks the
 * button for 60 seconds. verifyDialogFragment is lateinit, so the dismiss, error and clean methods
 * throw if showPictureVerifyDialog has not run first.
 */
package cn.zaltador.main.ui.sign

import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.PATTERN_PHONE
import cn.zaltador.main.common.matchRegularExpression
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityForgetPswBinding
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.mvvm.binding.adapter.TextInputLayoutBindingAdapter
import com.google.android.material.internal.CheckableImageButton
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class ForgetPswActivity : AppActivity() {
    private lateinit var binding: ActivityForgetPswBinding
    private lateinit var viewModel: ForgetPswActivityViewModel
    private lateinit var verifyDialogFragment: PictureVerifyDialogFragment

    // 是否正在倒计时
    private var isSMSCountintDown = false

    // SMS 倒计时对象
    private var smsCountDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // the password is entered.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // The generic setContentView returns a ViewDataBinding, so it is cast to the binding class
        // generated for this layout.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(activity, R.layout.activity_forget_psw) as ActivityForgetPswBinding
        viewModel = ForgetPswActivityViewModel(activity as ForgetPswActivity)
        binding.viewModel = viewModel
    }

    /**
     * The timer is cancelled first so its onTick or onFinish cannot write to the button after the
     * activity is gone.
     */
    override fun onDestroy() {
        smsCountDown?.cancel()
        smsCountDown = null
        super.onDestroy()
        DisposedManager.dispose(activity.localClassName)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Every subscription here is registered under localClassName so that the single dispose call
     * in onDestroy releases all of them.
     */
    override fun initView() {
        // 点击密码框的显示/隐藏切换按钮（material 1.4 里它是输入框的 end icon）
        binding.tilPassword.findViewById<CheckableImageButton>(R.id.text_input_end_icon).performClick()
        initToolbar()
        DisposedManager.addDisposed(activity.localClassName, binding.tvAuthCodeSignin.clicks().subscribe {
            activity.setResult(Constants.ACTIVITY_RESULT_RESET_PSW)
            finish()
        })
        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, which
        // stops duplicate reset requests.
        DisposedManager.addDisposed(activity.localClassName, binding.btnResetStep.clicks()
                .throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.resetPassword()
                })
        DisposedManager.addDisposed(activity.localClassName, binding.btnGetCode.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // If phoneField holds null, toString turns it into the text "null" rather than
                    // throwing.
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
        DisposedManager.addDisposed(activity.localClassName, binding.etPhone.afterTextChangeEvents()
                .skipInitialValue()
                .subscribe {
                    binding.tilPhone.isErrorEnabled = false
                })
    }

    fun initToolbar() {
        var icon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe { finish() })
        if (icon != null) {
            // The icon is tinted only when the toolbar already has a navigation icon; otherwise it
            // is left unset.
            binding.toolbar.navigationIcon = tintDrawable(activity, icon, R.color.default_icon_color)
        }
    }

    /**
     * 展示图片验证码对话框
     */
    fun showPictureVerifyDialog() {
        // Each call creates a new fragment and replaces the field, so the later dismiss and error
        // calls reach only the newest dialog.
        verifyDialogFragment = PictureVerifyDialogFragment()
        verifyDialogFragment.setCallback(object : PictureVerifyDialogFragment.Callback {
            override fun onSubmitVerifyCode(key: String, code: String) {
                // The key and code must be set before requestAuthCode, because the request is made
                // right after they are stored.
                viewModel.setSmsVerifyKey(key)
                viewModel.setSmsVerifyCode(code)
                viewModel.requestAuthCode()
                hideSoftKeyboard(binding.btnGetCode)
            }
        })
        verifyDialogFragment.show(supportFragmentManager, verifyDialogFragment.javaClass.name)
    }

    /**
     * 关闭图片验证码对话框
     */
    fun dismissPictureVerifyDialog() {
        verifyDialogFragment.dismiss()
    }

    /**
     * 在图片验证码对话框中显示错误信息
     */
    fun showPictureVerifyDialogError(errorMsg: String) {
        verifyDialogFragment.showError(errorMsg)
    }

    /**
     * 清除图片验证码
     */
    fun cleanErrorVerifyCode() {
        verifyDialogFragment.cleanErrorVerifyCode()
    }

    /**
     * 开始倒计时
     */
    fun startSMSCountDown() {
        showAppToast("短信已发送")
        // Any earlier timer is cancelled so that two countdowns cannot write to the same button.
        smsCountDown?.cancel()
        binding.btnGetCode.isEnabled = false
        smsCountDown = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,400 ms left gives 59 and the button shows
                // "59s".
                val second = (millisUntilFinished / 1000).toInt()
                // The flag becomes true only at the first tick, not when the timer starts.
                isSMSCountintDown = true
                binding.btnGetCode.text = String.format(Locale.getDefault(), "%ds", second)
            }

            // When the 60 seconds run out, the label is restored and the button is enabled again
            // for a new request.
            override fun onFinish() {
                isSMSCountintDown = false
                binding.btnGetCode.setText("获取验证码")
                binding.btnGetCode.isEnabled = true
            }
        }
        smsCountDown?.start()
    }
}
