/*
 * Runs the sign-in screen, which offers phone-plus-SMS-code sign-in, account-password sign-in, and
 * WeChat or QQ login through the UMeng share SDK. Each button click goes through a 500 ms
 * throttled RxBinding subscription that is registered in DisposedManager under the activity's
 * local class name, and all of them are disposed together in onDestroy. Requests are handed to
 * SignInActivityViewModel, which gets this activity and can call back into the public dialog and
 * countdown methods. The vsPassword child index selects the mode: 0 is SMS code and 1 is password.
 * Every sign-in path first requires the agreement checkbox to be ticked.
 */
package cn.zaltador.main.ui.sign

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.Constants
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.PATTERN_PHONE
import cn.zaltador.main.common.matchRegularExpression
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivitySignInBinding
import cn.zaltador.main.eventbus.SignInOrSingOutEvent
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.mine.setting.PrivacyPolicyActivity
import cn.zaltador.main.module.UserApiModule
import cn.galrera.android.project.base.mvvm.binding.adapter.TextInputLayoutBindingAdapter

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * The manualOperation flag marks exits that the screen starts itself, so that onPause only warns
 * when the user leaves some other way.
 */
class SignInActivity : AppActivity() {

    /**
     * Set to true just before the app itself leaves this screen (third-party login,
     * forgot-password, agreement links, back key, toolbar back), so onPause skips the
     * background-running toast. Cleared again when the auth callback or the request 6 result comes
     * back, and whenever this screen resumes.
     */
    var manualOperation = false //手动操作

    /**
     * Both fields are assigned in onCreate, and every handler below reads them without a null
     * check.
     */
    private lateinit var viewModel: SignInActivityViewModel
    private lateinit var binding: ActivitySignInBinding

    /**
     * A ClickableSpan sets this flag just before the same tap reaches checkboxTv's own click
     * listener, which then clears it instead of toggling the checkbox.
     */
    private var isClickApan: Boolean = false

    /**
     * This stays null until initView runs. It is released on destroy, and also when the user
     * cancels the third-party loading dialog.
     */
    private var umShareAPI: UMShareAPI? = null
    /**
     * The WeChat and QQ buttons share this single listener, and the SHARE_MEDIA value passed in
     * tells the platforms apart.
     */
    private val umAuthListener = object : UMAuthListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            // The SDK hands off to the platform client, so the pause that follows is marked as
            // app-initiated.
            manualOperation = true
            viewModel.isRunning = false
            showLoading("请求第三方登录", false, true, DialogInterface.OnCancelListener {
                umShareAPI?.release()
            })
        }

        // WeChat login passes the unionid along with openid and nickname, while QQ login passes
        // only openid and nickname.
        override fun onComplete(share_media: SHARE_MEDIA, action: Int, map: Map<String, String>) {
            manualOperation = false
            when (share_media) {
                SHARE_MEDIA.WEIXIN -> {
                    val openId = map["openid"].toString()
                    val accessToken = map["accessToken"].toString()
                    val nickname = map["name"].toString()
                    val unionId = map["unionid"].toString()
                    viewModel.loginByThirdParty(UserApiModule.ThirdParty.WECHAT, openId, nickname, unionId)
                }
                SHARE_MEDIA.QQ -> {
                    val openId = map["openid"].toString()
                    val nickname = map["name"].toString()
                    val portrait = map["profile_image_url"].toString()
                    viewModel.loginByThirdParty(UserApiModule.ThirdParty.QQ, openId, nickname)
                }
                else -> {
                }
            }
        }

        // The loading dialog is always closed, but a toast appears only when the throwable has a
        // message.
        override fun onError(share_media: SHARE_MEDIA, action: Int, throwable: Throwable) {
            manualOperation = false
            dismissLoading()
            throwable.message?.let {
                showAppToast(it)
            }
        }

        override fun onCancel(share_media: SHARE_MEDIA, action: Int) {
            manualOperation = false
            dismissLoading()
        }
    }


    /**
     * FLAG_SECURE blocks screenshots and screen recording of the credential fields. The root check
     * only warns the user and does not stop sign-in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        viewModel = SignInActivityViewModel(activity as SignInActivity)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_sign_in)
        binding.viewModel = viewModel
        initIconTint()

        if (isSuEnable()) {
            showAppToast("您的手机已root请注意使用安全")
        }
    }


    /**
     * Each directory is tried in order by appending "su", for example "/system/xbin/" becomes
     * "/system/xbin/su". The first file that exists and is executable returns true. Any exception
     * during the scan is logged, and the method then returns false.
     */
    fun isSuEnable(): Boolean {
        val binPath = arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/")
        try {
            for (path in binPath) {
                val fSu = File("${path}su")
                if (fSu.exists() && fSu.canExecute()) {
                    Log.i(TAG, "find su in : $path")
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The timer is cancelled so its callbacks stop touching the button after destroy. All
     * subscriptions stored under the class-name key are disposed in one call.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        smsCountDown?.cancel()
        DisposedManager.dispose(activity.localClassName)
        umShareAPI?.release()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The result is set to canceled after super has run the default back handling.
        activity.setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset on every resume, so a later Home press still triggers the background
        // toast.
        manualOperation = false
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    /**
     * The toast appears on any pause that no app-initiated action marked beforehand, such as a
     * Home press or another app coming to the front.
     */
    override fun onPause() {
        super.onPause()
        if (!manualOperation) {
            showAppToast(AppUtils.getAppName(this) + "处于后台运行状态")
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The flag is set before super runs the back handling, so the pause that follows stays
        // silent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            manualOperation = true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is forwarded to the SDK first, because the platform client's authorization
        // returns through here and drives umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

        if (requestCode == Constants.ACTIVITY_REQUEST_CODE_RESET_PSW) {
            // The flag is cleared for any reset-password result, including a canceled one.
            manualOperation = false
        }

        // After a password reset, RESULT_OK switches the screen to password mode (child 1), while
        // ACTIVITY_RESULT_RESET_PSW switches it to code mode (child 0).
        if (requestCode == Constants.ACTIVITY_REQUEST_CODE_RESET_PSW && resultCode == RESULT_OK) {
            pswSignin()
            binding.vsPassword.displayedChild = 1
        } else if (requestCode == Constants.ACTIVITY_REQUEST_CODE_RESET_PSW && resultCode == Constants.ACTIVITY_RESULT_RESET_PSW) {
            verificationCodeSignin()
            binding.vsPassword.displayedChild = 0
        } else if (requestCode == Constants.ACTIVITY_REQUEST_CODE_BIND_PHONE && resultCode == RESULT_OK) {
            showAppToast("登录成功")
            viewModel.getFavourite()
            EventBus.getDefault().post(SignInOrSingOutEvent("event_sign_in"))
            setResult(RESULT_OK)
            finish()
        }

    }

    /**
     * This method reads binding and viewModel, so both must already be assigned from onCreate.
     */
    override fun initView() {
        initToolbar()
        initClick()
        setAgreement()
        binding.checkboxTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap on a link span is consumed here so that opening an agreement leaves the
                // checkbox unchanged.
                if (isClickApan) {
                    isClickApan = false
                    return
                }
                binding.checkbox.isChecked = !binding.checkbox.isChecked
            }
        })
        // The WeChat and QQ handlers below use this instance. They call it with ?., so a missing
        // instance skips the request.
        umShareAPI = UMShareAPI.get(activity)
        // throttleFirst passes the first tap and drops any further taps within 500 ms, which stops
        // a double tap from starting two authorizations.
        DisposedManager.addDisposed(activity.localClassName, binding.btnWechat.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        if (!binding.checkbox.isChecked) {
                            showToast("请确认服务及隐私协议")
                            return
                        }
                        umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener)
                    }
                }))
        DisposedManager.addDisposed(activity.localClassName, binding.btnQQ.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        if (!binding.checkbox.isChecked) {
                            showToast("请确认服务及隐私协议")
                            return
                        }
                        viewModel.isRunning = false
                        // For QQ, the SDK is told to authorize before it fetches user info. The QQ
                        // handler then uses the same listener as WeChat.
                        val cfg = UMShareConfig().apply { isNeedAuthOnGetUserInfo = true }
                        umShareAPI!!.setShareConfig(cfg)
                        umShareAPI?.getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener)
                    }
                }))
        // Characters 10 to 16 cover the six characters of 《隐私政策》 in this 16-character text, so
        // only that title gets the primary colour.
        val span = SpannableString("※登录或注册表示同意《隐私政策》")
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)), 10, 16,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tvPrivacyPolicy.setText(span)

    }

    private fun initClick() {
        DisposedManager.addDisposed(activity.localClassName, binding.btnChangeSignInWay.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // The button toggles between the two modes, and each helper clears the
                        // fields of the mode being entered.
                        when (binding.vsPassword.displayedChild) {
                            0 -> {
                                pswSignin()
                                binding.vsPassword.displayedChild = 1
                            }
                            1 -> {
                                verificationCodeSignin()
                                binding.vsPassword.displayedChild = 0
                            }
                        }
                    }

                }))
        //登录
        DisposedManager.addDisposed(activity.localClassName, binding.btnSignIn.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        if (!binding.checkbox.isChecked) {
                            showToast("请确认服务及隐私协议")
                            return
                        }

                        // Code mode (child 0) sends "2" and password mode (child 1) sends "1". Any
                        // other child index does nothing.
                        when (binding.vsPassword.displayedChild) {
                            0 -> {
                                viewModel.signin("2")
                            }
                            1 -> {
                                viewModel.signin("1")
                            }
                        }
                    }

                }))
        //获取手机验证码
        DisposedManager.addDisposed(activity.localClassName, binding.btnGetCode.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // The phone number must match PATTERN_PHONE before the view model checks
                        // whether it is available. Otherwise an inline error is shown on tilPhone
                        // and nothing is requested.
                        if (matchRegularExpression(PATTERN_PHONE, viewModel.phoneField.get().toString())) {
                            binding.tilPhone.isErrorEnabled = false
                            viewModel.checkPhoneNumAvaliable()
                        } else {
                            binding.tilPhone.isErrorEnabled = true
                            TextInputLayoutBindingAdapter.setErrorMessage(binding.tilPhone, "请输入正确的手机号码")
                        }
                    }
                }))
        // 忘记密码
        DisposedManager.addDisposed(activity.localClassName, binding.btnForgetPsw.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        manualOperation = true
                        // This is started for a result, and onActivityResult picks the login mode
                        // from the result code.
                        val intent = Intent(activity, ForgetPswActivity::class.java)
                        startActivityForResult(intent, Constants.ACTIVITY_REQUEST_CODE_RESET_PSW)
                    }

                }))


        // skipInitialValue ignores the emission made on subscribe, so only real edits clear the
        // phone error.
        DisposedManager.addDisposed(activity.localClassName, binding.etPhone
                .afterTextChangeEvents()
                .skipInitialValue()
                .subscribe(object : Consumer<TextViewAfterTextChangeEvent> {
                    override fun accept(t: TextViewAfterTextChangeEvent) {
                        binding.tilPhone.isErrorEnabled = false
                    }

                }))

        DisposedManager.addDisposed(activity.localClassName, binding.tvPrivacyPolicy.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(unit: Unit) {
                        // Opening the policy screen is app-initiated, so onPause stays silent.
                        manualOperation = true
                        startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
                    }

                }))


    }

    /**
     * 密码登录
     */
    private fun pswSignin() {
        // The label names the mode the switch button leads to next. In password mode it offers the
        // phone option.
        binding.tvChangeSignInWay.text = "手机"
        binding.ivChangeSignInWay.setImageResource(R.mipmap.ic_login_phone)

        // Clearing the password value and its error means nothing typed before the switch carries
        // over.
        viewModel.passwordField.set("")
        viewModel.passwordErrorField.set("")
    }

    /**
     * 验证码登录
     */
    private fun verificationCodeSignin() {
        // In code mode the label offers the account option, and the code value and its error are
        // cleared.
        binding.tvChangeSignInWay.text = "账号"
        binding.ivChangeSignInWay.setImageResource(R.mipmap.ic_login_other)

        viewModel.authCodeField.set("")
        viewModel.authCodeErrorField.set("")
    }


    /**
     * 初始化Toolbar
     */
    fun initToolbar() {
        binding.toolbar.run {
            val navigationIcon = binding.toolbar.navigationIcon

            // A toolbar back tap is routed through onBackPressed, so it also sets the canceled
            // result.
            DisposedManager.addDisposed(
                    activity.localClassName,
                    binding.toolbar.navigationClicks()
                            .subscribe {
                                manualOperation = true
                                onBackPressed()
                            })

            // The navigation icon is tinted only when one is already set, and a null icon is left
            // alone.
            navigationIcon?.let {
                setNavigationIcon(activity.tintDrawable(it, R.color.default_icon_color))
            }
        }

    }


    private fun initIconTint() {
    }

    /**
     * The three titles are located with indexOf in str, so each must appear there verbatim.
     * Otherwise indexOf returns -1 and setSpan rejects the range. In this text, 《隐私政策》 spans 6 to
     * 12, 《用户协议》 spans 13 to 19 and 《功能权限说明》 spans 20 to 28.
     */
    private fun setAgreement() {
        val spannableStringBuilder = SpannableStringBuilder()
        val str = "已阅读并同意《隐私政策》、《用户协议》和《功能权限说明》"
        spannableStringBuilder.append(str)

        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                manualOperation = true
                isClickApan = true
                // Each link passes its own index to go2PrivacyAgreement. This span gets index 0
                // and is attached to the 《用户协议》 range below.
                viewModel.go2PrivacyAgreement(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Underlines are removed, so the links stand out only through the primary colour
                // applied below.
                ds.isUnderlineText = false
            }
        }
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                manualOperation = true
                isClickApan = true
                // This span gets index 1 and is attached to the 《隐私政策》 range.
                viewModel.go2PrivacyAgreement(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                manualOperation = true
                isClickApan = true
                // This span gets index 2 and is attached to the 《功能权限说明》 range.
                viewModel.go2PrivacyAgreement(2)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        //用户协议
        spannableStringBuilder.setSpan(
                span,
                str.indexOf("《用户协议》"),
                str.indexOf("《用户协议》") + "《用户协议》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //隐私政策
        spannableStringBuilder.setSpan(
                span1,
                str.indexOf("《隐私政策》"),
                str.indexOf("《隐私政策》") + "《隐私政策》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //功能权限说明
        spannableStringBuilder.setSpan(
                span2,
                str.indexOf("《功能权限说明》"),
                str.indexOf("《功能权限说明》") + "《功能权限说明》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        //用户协议
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
                str.indexOf("《用户协议》"),
                str.indexOf("《用户协议》") + "《用户协议》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        )
        //隐私政策
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
                str.indexOf("《隐私政策》"),
                str.indexOf("《隐私政策》") + "《隐私政策》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        )
        //功能权限说明
        spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
                str.indexOf("《功能权限说明》"),
                str.indexOf("《功能权限说明》") + "《功能权限说明》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

        )

        // ClickableSpans only receive taps when the TextView uses LinkMovementMethod. The white
        // highlight hides the pressed-link background.
        binding.checkboxTv.movementMethod = LinkMovementMethod.getInstance()
        binding.checkboxTv.highlightColor = ContextCompat.getColor(activity, R.color.white)
        binding.checkboxTv.text = spannableStringBuilder


    }


    /**
     * This is disposed in onDestroy along with the DisposedManager subscriptions.
     */
    var disposable: Disposable? = null
    private var smsCountDown: CountDownTimer? = null
    /**
     * This is true while the timer is ticking and false after onFinish. Cancelling the timer does
     * not reset it.
     */
    private var isSMSCountintDown: Boolean = false
    /**
     * This holds the most recently shown dialog. The dismiss and error methods act on it, and do
     * nothing while it is null.
     */
    private var verifyDialogFragment: PictureVerifyDialogFragment? = null

    /**
     * 获取短信验证码,弹出验证码对话框
     */
    fun showPictureVerifyDialog() {
        //对话框形式
        verifyDialogFragment = PictureVerifyDialogFragment().apply {
            setCallback(object : PictureVerifyDialogFragment.Callback {
                override fun onSubmitVerifyCode(key: String, code: String) {
                    viewModel.smsVerifyKey = key
                    viewModel.smsVerifyCode = code
                    viewModel.requestAuthCode("注册")
                    hideSoftKeyboard(binding.btnGetCode)

                }
            })
        }
        verifyDialogFragment?.show(supportFragmentManager, verifyDialogFragment?.javaClass?.name)
    }

    /**
     * 取消图片验证码
     */
    fun dismissPictureVerifyDialog() {
        verifyDialogFragment?.dismiss()
    }

    /**
     * 验证码校验错误刷新验证码图片
     */
    fun showPictureVerifyDialogError(errorMsg: String) {
        verifyDialogFragment?.showError(errorMsg)
        verifyDialogFragment?.refreshVerifyCode()
    }

    /**
     * 开始倒计时
     */
    fun startSMSCountDown() {
        showAppToast("短信已发送")
        smsCountDown?.cancel()
        binding.btnGetCode.run {
            isEnabled = false
            smsCountDown = object : CountDownTimer(60 * 1000, 1000) {
                override fun onFinish() {
                    isSMSCountintDown = false
                    this@run.isEnabled = true
                    text = "获取验证码"
                }

                override fun onTick(millisUntilFinished: Long) {
                    val diff = (millisUntilFinished / 1000).toInt()
                    isSMSCountintDown = true
                    text = String.format(Locale.getDefault(), "%ds", diff)
                }

            }
            smsCountDown?.start()
        }

    }

    companion object {
        const val MSG_RECEIVE_CODE = 11144
    }
}
