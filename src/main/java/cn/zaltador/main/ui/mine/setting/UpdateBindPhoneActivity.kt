/*
 * Screen for changing the phone number bound to the account. Clicks on the get-code and submit
 * buttons are throttled to one per 500 ms, forwarded to UpdateBindPhoneViewModel, and registered
 * in DisposedManager under the activity's class name. The activity exposes methods that open, fail
 * or close a picture-verification dialog, whose entered key and code are handed to the view model
 * before it requests the SMS code. A 60-second countdown then disables the get-code button. The
 * mIsSMSCountintDown flag is shared with the phone field's text watcher, so editing the number
 * cannot re-enable the button in the middle of a countdown.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAccountUpdateBindPhoneBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.sign.PictureVerifyDialogFragment
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class UpdateBindPhoneActivity : AppActivity() {
    private var verifyDialogFragment: PictureVerifyDialogFragment? = null
    private var mSmsCountDown: CountDownTimer? = null
    var mBinding: ActivityAccountUpdateBindPhoneBinding? = null
    var mViewModel: UpdateBindPhoneViewModel? = null
    private var mIsSMSCountintDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before the binding so that setMViewModel receives a non-null
        // instance.
        mViewModel = UpdateBindPhoneViewModel(this)
        this.mBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_account_update_bind_phone
        )
        this.mBinding?.setMViewModel(this.mViewModel)
        // Must come after setContentView, because it reads mBinding.toolbar; with a null binding
        // the back navigation would not be wired.
        initToolbar();
    }

    override fun initView() {
        DisposedManager.addDisposed(
            activity.localClassName,
            findViewById<Button>(R.id.mBtnGetCode).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Only the length is checked, so a 10-character entry shows the toast, while
                    // any 11-character text is sent on for checking.
                    if (mBinding!!.mEtPhone.text.length == 11) {
                        mViewModel?.checkPhoneNumAvaliable()
                    } else showToast("请输入正确的手机号码")
                }
        )
        DisposedManager.addDisposed(
            activity.localClassName,
            findViewById<Button>(R.id.mBtnSubmit).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    mViewModel?.requestSubmit();
                }
        )

        mBinding?.mEtPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only for exactly 11 characters and only when no countdown
                // is running.
                if (mIsSMSCountintDown) {
                    findViewById<Button>(R.id.mBtnGetCode).isEnabled = false
                } else {
                    findViewById<Button>(R.id.mBtnGetCode).isEnabled = (s != null && s.length == 11)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    fun showPictureVerifyDialog() {
        verifyDialogFragment = PictureVerifyDialogFragment()
        verifyDialogFragment?.setCallback(object : PictureVerifyDialogFragment.Callback {
            override fun onSubmitVerifyCode(key: String, code: String) {
                mViewModel?.setSmsVerifyKey(key)
                mViewModel?.setSmsVerifyCode(code)
                mViewModel?.requestUpdatePhoneCode()
                // The keyboard is hidden after the request is started; the dialog itself stays
                // open until showPictureVerifyDialogError or dismissPictureVerifyDialog is called.
                hideSoftKeyboard(findViewById<Button>(R.id.mBtnGetCode))
            }
        })
        verifyDialogFragment?.show(supportFragmentManager, verifyDialogFragment?.javaClass?.name);
    }

    /**
     * Shows the error and loads a new picture, so the user has to enter a fresh code; if no dialog
     * was ever created, nothing happens.
     */
    fun showPictureVerifyDialogError(errorMsg: String) {
        verifyDialogFragment?.showError(errorMsg)
        verifyDialogFragment?.refreshVerifyCode()
    }

    fun dismissPictureVerifyDialog() {
        verifyDialogFragment?.dismiss()
    }

    fun startSMSCountDown() {
        showAppToast("短信已发送")
        // Cancelling any earlier timer keeps two countdowns from writing the button text at the
        // same time.
        mSmsCountDown?.cancel()
        findViewById<Button>(R.id.mBtnGetCode).isEnabled = false
        mSmsCountDown = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 45,500 ms remaining shows "45s".
                val millisInt = (millisUntilFinished / 1000).toInt()
                // Raised on every tick, so the text watcher keeps the button disabled for as long
                // as ticks continue.
                mIsSMSCountintDown = true
                findViewById<Button>(R.id.mBtnGetCode).text = String.format(
                    Locale.getDefault(),
                    "%ds",
                    millisInt
                )
            }

            override fun onFinish() {
                mIsSMSCountintDown = false
                // Re-enables the button whatever the current phone length is, even though the
                // watcher would have kept it disabled for a short number.
                findViewById<Button>(R.id.mBtnGetCode).isEnabled = true
                findViewById<Button>(R.id.mBtnGetCode).text = "获取验证码"
            }
        }
        mSmsCountDown?.start()
    }

    fun initToolbar() {
        // The icon is read once here; it is tinted only if the toolbar has a navigation icon.
        val icon = this.mBinding?.toolbar?.navigationIcon
        mBinding?.toolbar?.let {
            it.navigationClicks().subscribe {
                finish()
            }?.also {
                DisposedManager.addDisposed(activity.localClassName, it)
            }
        }
        if (icon != null) {
            this.mBinding?.toolbar?.navigationIcon = activity.tintDrawable(
                icon, R.color.default_icon_color
            )
        }
    }


    override fun onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views after the activity is
        // destroyed.
        mSmsCountDown?.cancel()
        super.onDestroy()
    }


    companion object {

        /**
         * Starts this screen from any Context; no extras are passed.
         */
        public fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    UpdateBindPhoneActivity::class.java
                )
            )
        }
    }
}
