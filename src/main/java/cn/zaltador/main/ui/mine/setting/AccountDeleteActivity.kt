/*
 * Runs the account deletion screen, which the layout shows as a series of stages revealed in turn.
 * The confirm button asks the view model to apply for deletion. The view model then calls back
 * into the public methods here: deleteApplySuccess or deleteApplyFail, startSMSCountDown, the
 * picture-verify helpers, and showDeleteConfirm. The get-code button opens a picture check. Its
 * submit stores a key and code in the view model and then requests an SMS code. Every Rx click
 * subscription is registered in DisposedManager under activity.localClassName, and onDestroy
 * disposes all of them with that same key.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.hidePhone
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAccountDeleteBinding
import cn.zaltador.main.ui.AccountDeleteSuccessDialog
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppAlterNewDialog
import cn.zaltador.main.ui.main.MainActivity
import cn.zaltador.main.ui.sign.PictureVerifyDialogFragment
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

class AccountDeleteActivity : AppActivity() {

    /**
     * Both fields are lateinit, so initView must run after onCreate assigns them, or reading them
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAccountDeleteBinding
    lateinit var viewModel: AccountDeleteActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_account_delete)
        // The view model gets this activity so it can call back into the public methods below with
        // request results.
        viewModel = AccountDeleteActivityViewModel(activity as AccountDeleteActivity)
        binding.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases every subscription added in initViewClick and initToolbar, since all of them
        // share this key.
        DisposedManager.dispose(activity.localClassName)

        // Cancelling stops further onTick calls, which would otherwise keep writing to the
        // button's text after the activity is destroyed.
        smsCountDown?.cancel()
        smsCountDown = null
    }

    override fun initView() {

        initToolbar()

        initViewClick()

        // Inside phone?.run, this is the phone string. The screen shows the masked form, while the
        // view model keeps the raw number. A missing user or phone leaves both untouched.
        getUserInfo()?.run {
            phone?.run {
                binding.tvPhone.text = hidePhone()
                viewModel.phoneNum = this
            }
        }
    }

    override fun onBackPressed() {
        // Once the finish layout is showing, back leads to MainActivity rather than the previous
        // screen.
        if (binding.layoutDeleteFinish.visibility == View.VISIBLE) {
            back2Home()
        } else {
            super.onBackPressed()
        }
    }

    private var isSMSCountintDown: Boolean = false
    /**
     * A type of 0 shows a failure dialog whose first callback finishes the activity. Any other
     * type shows a membership warning, where only the second callback reveals layoutNext, so that
     * button lets the user continue.
     */
    fun deleteApplyFail(type: Int = 0, text: String) {
        if (type == 0) {
            AppAlterNewDialog.newInstance {
                this.setTitle("验证失败")
                this.setContent(text)
                this.setPositiveText("知道了")
                this.setCallback({
                    finish()
                }, {

                })
                this
            }.show(supportFragmentManager, "")
        } else {
            AppAlterNewDialog.newInstance {
                this.setTitle("温馨提示")
                this.setContent("账号当前为付费会员，注销后将失去所有会员权益且不可找回")
                this.setPositiveText("我再想想")
                this.setNegativeText("继续注销")
                this.setCallback({

                }, {
                    binding.layoutNext.visibility = View.VISIBLE
                })
                this
            }.show(supportFragmentManager, "")
        }
    }

    fun deleteApplySuccess() {
        binding.layoutNext.visibility = View.VISIBLE
    }

    private fun initViewClick() {
        // throttleFirst keeps only the first tap in each 500 ms window. For example, taps at 0 ms
        // and 300 ms start one request, and a tap at 600 ms starts another.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnConfirm.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribe {
                // With no user info, the tap does nothing. Otherwise the user's sid is sent with
                // the application.
                getUserInfo()
                    ?.run {
                        viewModel.applyAccountDelete(sid)
                    }
            })

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnGetCode.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribe {
                showPictureVerifyDialog()
            })

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnNextConfirm.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribe {
                // Moves to the phone verification stage by retitling the toolbar and revealing the
                // deleting layout.
                binding.toolbar.title = "验证手机号码"
                binding.layoutDeleting.visibility = View.VISIBLE
            })

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnConfirmDelete.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribe {
                viewModel.accountDeleteCheck()
            })

        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnClose.clicks().throttleFirst(
                500L, TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).subscribe {
                back2Home()
            })

        // Any edit to the code field calls verifyCodeStatus with its default of false, which
        // clears an earlier error.
        binding.etAuthCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                verifyCodeStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Clearing the error uses INVISIBLE rather than GONE, so the error text keeps its space and
     * the layout does not shift.
     */
    fun verifyCodeStatus(error: Boolean = false) {
        if (error) {
            binding.tvError.visibility = View.VISIBLE
            binding.tilAuthCode.error = "验证码错误"
        } else {
            binding.tvError.visibility = View.INVISIBLE
            binding.tilAuthCode.error = ""
        }
    }

    private fun back2Home() {
        startActivity(Intent(activity, MainActivity::class.java))
    }

    /**
     * The two toolbars behave differently: the first closes this screen, and the second goes to
     * MainActivity. Each icon is tinted only if the toolbar already has one.
     */
    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe {
                finish()
            }
        )
        navigationIcon?.run {
            binding.toolbar.navigationIcon = tintDrawable(
                activity, this, R.color.default_icon_color
            )
        }

        val navigationIcon2 = binding.toolbar2.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar2.navigationClicks().subscribe {
                back2Home()
            }
        )
        navigationIcon2?.run {
            binding.toolbar2.navigationIcon = tintDrawable(
                activity, this, R.color.default_icon_color
            )
        }
    }

    private var verifyDialogFragment: PictureVerifyDialogFragment? = null

    fun showPictureVerifyDialog() {
        // A new fragment replaces the reference each time, so dismissPictureVerifyDialog and
        // showPictureVerifyDialogError only act on the most recent dialog.
        verifyDialogFragment = PictureVerifyDialogFragment()
        verifyDialogFragment?.setCallback(object : PictureVerifyDialogFragment.Callback {
            override fun onSubmitVerifyCode(key: String, code: String) {
                // The key and code are stored before requestAuthCode, so the view model holds them
                // when the request is made.
                viewModel.setSmsVerifyKey(key)
                viewModel.setSmsVerifyCode(code)
                viewModel.requestAuthCode("注销账户")

                hideSoftKeyboard(binding.btnGetCode)
            }
        })
        verifyDialogFragment?.let {
            it.show(supportFragmentManager, it.javaClass.name)
        }
    }

    fun dismissPictureVerifyDialog() {
        verifyDialogFragment?.dismiss()
    }

    /**
     * After an error message, the picture is refreshed so the user gets a new challenge to answer.
     */
    fun showPictureVerifyDialogError(errorMsg: String) {
        verifyDialogFragment?.showError(errorMsg)
        verifyDialogFragment?.refreshVerifyCode()
    }

    fun startSMSCountDown() {

        showAppToast("短信已发送")

        // Cancelling any running timer first stops two timers from writing to the button's text at
        // once.
        smsCountDown?.cancel()
        binding.btnGetCode.isEnabled = false
        smsCountDown = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 59,400 ms remaining shows as "59s".
                val time = (millisUntilFinished / 1000).toInt()

                isSMSCountintDown = true

                binding.btnGetCode.text = String.format(
                    Locale.getDefault(), "%ds", time
                )
            }

            override fun onFinish() {
                isSMSCountintDown = false

                // When the 60 seconds run out, the button is enabled again and its label restored,
                // so another code can be requested.
                binding.btnGetCode.isEnabled = true
                binding.btnGetCode.text = "获取验证码"
            }

        }

        smsCountDown?.start()
    }

    private var smsCountDown: CountDownTimer? = null

    fun showDeleteFinish() {
        AccountDeleteSuccessDialog.newInstance {
            this
        }.show(supportFragmentManager, "")
    }

    /**
     * Only the second callback acts. It calls signOut and then accountDelete, in that order.
     */
    fun showDeleteConfirm() {
        AppAlterNewDialog.newInstance {
            this.setTitle("确定注销你的账号？")
            this.setContent("申请注销7日后，账号将自动注销。")
            this.setPositiveText("我再想想")
            this.setNegativeText("注销")
            this.setCallback({

            }, {
                viewModel.signOut()
                viewModel.accountDelete()
            })
            this
        }.show(supportFragmentManager, "")
    }

}
