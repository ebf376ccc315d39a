/*
 * Shows the account-safety screen. onCreate binds the layout, and initView uses that binding to
 * wire the toolbar and two buttons and to show the last signed-in phone number through hidePhone.
 * Every Rx subscription is registered in DisposedManager under the activity's localClassName, and
 * onDestroy disposes that same key.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.AppPrefs
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.hidePhone
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAccountSafeBinding
import cn.zaltador.main.ui.AppActivity

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlin.Unit

class AccountSafeActivity : AppActivity() {

    /**
     * lateinit, so any access before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAccountSafeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_account_safe)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription stored under this key, which covers the toolbar and both
        // button subscriptions.
        DisposedManager.dispose(activity.localClassName)
    }
    /**
     * 初始化视图
     */
    override fun initView() {

        initToolbar()
        initViewClick()

        var mTvPhoneNumber = binding.tvPhoneNumber
        // The stored phone string is shown as returned by hidePhone(3), not as stored.
        mTvPhoneNumber?.text = AppPrefs.lastSignInPhone.hidePhone(3)

    }

    private fun initViewClick() {
        // throttleFirst lets only the first click in each 500 ms window through, so a quick double
        // tap starts one screen, not two.
        DisposedManager.addDisposed(activity.localClassName, binding.btnAccountDelete.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit?) {
                        startActivity(Intent(activity,AccountDeleteActivity::class.java))
                    }
                }))

        // Same 500 ms throttle and disposal key as the delete button.
        DisposedManager.addDisposed(activity.localClassName, binding.btnUpdatePhone.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit?) {
                        startActivity(Intent(activity,UpdatePhoneActivity::class.java))

                    }
                }))
    }

    /**
     * 初始化工具条
     */
    fun initToolbar() {
        //把导航按钮着色
        var icon = binding.toolbar.navigationIcon
        // The back button click is not throttled and simply finishes this screen.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
                .subscribe(object : Consumer<Unit> {
                    override fun accept(t: Unit?) {
                        this@AccountSafeActivity.finish()
                    }
                })
        )
        // Tinting is skipped when the layout sets no navigation icon; otherwise the tinted copy
        // replaces it.
        if (icon != null) {

            binding.toolbar.navigationIcon = activity.tintDrawable(icon, R.color.default_icon_color)
        }
    }
}
