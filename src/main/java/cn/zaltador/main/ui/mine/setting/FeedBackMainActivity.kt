/*
 * Shows the feedback menu and turns each row tap into an action: a line-choice dialog,
 * AddLineActivity after a sign-in check, the free-text FeedBackActivity, an email, or copying a
 * fixed text. initView subscribes to the clicks of those rows and of the toolbar's back button.
 * Each row is throttled so only the first tap in any 500 ms window counts, and every subscription
 * is registered with DisposedManager under this activity's localClassName. binding is set only in
 * onCreate, so initView must run after it or the lateinit access throws.
 */
package cn.zaltador.main.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.utils.AppUtils
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityFeedbackMainBinding
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppChooseLineDialog

import com.blankj.utilcode.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class FeedBackMainActivity : AppActivity() {
    private lateinit var binding:ActivityFeedbackMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView(this,R.layout.activity_feedback_main)
    }
    override fun initView() {
        initToolbar()

        DisposedManager.addDisposed(activity.localClassName,binding.lineCorrectLayout.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                AppChooseLineDialog().show(supportFragmentManager,AppChooseLineDialog::class.java.simpleName)
            })

        DisposedManager.addDisposed(activity.localClassName,binding.addLineLayout.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // AddLineActivity opens only when checkSignIn returns true.
                if (checkSignIn()){
                    val intent = Intent(this,AddLineActivity::class.java)
                    startActivity(intent)
                }

            })

        DisposedManager.addDisposed(activity.localClassName,binding.otherLayout.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(this,FeedBackActivity::class.java)
                startActivity(intent)
            })

        DisposedManager.addDisposed(activity.localClassName,binding.tvEmail.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                sendEmail(this,"","","support@mail.example")
            })

        DisposedManager.addDisposed(activity.localClassName,binding.tvCopy.clicks()
            .throttleFirst(500,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                AppUtils.copyText(this,"1234567890")
                ToastUtils.showLong("复制成功")
            })
    }

    /**
     * Opens a chooser for ACTION_SENDTO with a mailto URI built from address. If starting it
     * throws, the stack trace is printed and a toast asks the user to install an email app.
     */
    private fun sendEmail(context: Context, title: String, content: String,address:String) {
        try {
            val data = Uri.parse("mailto:${address}")
            val intent = Intent(Intent.ACTION_SENDTO, data)
            intent.putExtra(Intent.EXTRA_EMAIL, address)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, content)
            context.startActivity(Intent.createChooser(intent,"选择邮箱"))
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("请选择安装邮箱App")
        }
    }

    fun initToolbar() {
        // The icon is read once so a tinted copy can replace it. A toolbar without a navigation
        // icon keeps none, while its back click still finishes the activity.
        var navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName,binding.toolbar.navigationClicks().subscribe {
            finish()
        })
        navigationIcon?.let {
            binding.toolbar.navigationIcon=tintDrawable(activity,it, R.color.default_icon_color)
        }
    }
}
