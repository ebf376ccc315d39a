/*
 * Shows a consent dialog that cannot be cancelled, where the agree button, the disagree button and
 * the back key each dismiss it and report the choice through a caller-supplied Callback. Button
 * click streams and the delayed agree timer are registered in DisposedManager under the class's
 * simple name, and onDismiss disposes them together. Three linked titles in the body text each
 * fetch the agreement URLs from BusApiModule and open the chosen one in WebActivity. Call
 * setCallback before the user can tap, because every callback call is null-safe and does nothing
 * without one.
 */
package cn.zaltador.main.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserApiResultMapper
import cn.zaltador.main.module.BusApiModule
import cn.zaltador.main.pojo.PrivacyAgreement
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PrivacyDialogFragment : DialogFragment() {

    private val _busApiModule = BusApiModule()
    /**
     * Not saved in instance state, so a fragment recreated by the system has no callback until
     * setCallback is called again.
     */
    private var callback: Callback? = null

    interface Callback {
        fun agree()
        fun disagree()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable built with no color is transparent, so only the inflated layout's own
        // background shows.
        dialog?.getWindow()!!.setBackgroundDrawable(ColorDrawable())
        dialog?.setCanceledOnTouchOutside(false)
        // With cancel disabled, the back key no longer closes the dialog by itself; the key
        // listener set in onActivityCreated turns it into a disagree instead.
        dialog?.setCancelable(false)
        return inflater.inflate(R.layout.dialog_privacy, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            val params = it.window?.attributes
            // Fixes the window width at 280 dp, converted to pixels for the current screen
            // density.
            params?.width = UnitUtil.dp2px(context, 280f)
            it.window?.attributes = params
            it.setOnKeyListener(object:DialogInterface.OnKeyListener{
                override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //点击返回按钮
                        dismiss()
                        callback?.disagree()
                        // Returning true consumes the back key so the dialog's default handling
                        // does not run; every other key returns false and is left to the dialog.
                        return true
                    }
                    return false
                }
            })

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick double
        // tap cannot dismiss and report twice.
        DisposedManager.addDisposed(javaClass.simpleName, view.findViewById<Button>(R.id.btn_Agree).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    dismiss()
                    // The agree callback is delivered on the main thread about 500 ms after the
                    // dismiss is requested.
                    DisposedManager.addDisposed(javaClass.simpleName,
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe{
                            callback?.agree()
                        })
        })
        DisposedManager.addDisposed(javaClass.simpleName, view.findViewById<Button>(R.id.btn_Disagree).clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                dismiss()
                callback?.disagree()
            })
        // SpanUtils applies setForegroundColor and setClickSpan to the segment appended just
        // before them, so each of the three titles becomes its own link, and create() writes the
        // finished text into tv_Content.
        SpanUtils.with(view.findViewById(R.id.tv_Content))
            .append("欢迎使用“8684公交”！\n我们非常重视你的个人信息和隐私保护。在您使用“8684公交”服务之前，请仔细阅读")
            .append("《隐私政策》")
            .setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object:ClickableSpan(){
                // Draws the linked title in primary_600 and removes the underline that a
                // ClickableSpan gets by default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }
                override fun onClick(widget: View) {
                    go2PrivacyAgreement(0)
                }
            })
            .append("、")
            .append("《用户协议》")
            .setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object:ClickableSpan(){
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }
                override fun onClick(widget: View) {
                    go2PrivacyAgreement(1)
                }
            })
            .append("和")
            .append("《功能权限说明》")
            .setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object:ClickableSpan(){
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }
                override fun onClick(widget: View) {
                    go2PrivacyAgreement(2)
                }
            })
            .append("我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。")
            .create()
        view.findViewById<TextView>(R.id.tv_Content).postInvalidate()
    }

    /**
     * Fetches the agreement record again on every tap. The type picks the URL: 0 opens the privacy
     * policy, 1 the user agreement, and any other value, such as 2, the permission information
     * page.
     */
    private fun go2PrivacyAgreement(type: Int){
        _busApiModule.getPrivacyAgreement(object: UserApiResultMapper<PrivacyAgreement>() {})
            .subscribe(object: ApiResultObserver<PrivacyAgreement>(){
                override fun onNext(t: PrivacyAgreement) {
                    when(type){
                        0 -> {
                            val it = Intent(activity, WebActivity::class.java)
                            it.putExtra("url", t.privacy_policy_url)
                            startActivity(it)
                        }
                        1 -> {
                            val it = Intent(activity, WebActivity::class.java)
                            it.putExtra("url", t.user_agent_url)
                            startActivity(it)
                        }
                        else -> {
                            val it = Intent(activity, WebActivity::class.java)
                            it.putExtra("url", t.permission_information_url)
                            startActivity(it)
                        }
                    }
                }

                // A failed request and a missing network both show the same long toast, and no
                // page is opened.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    ToastUtils.showLong("网络连接异常")
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    ToastUtils.showLong("网络连接异常")
                }

            })
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show commits a fragment transaction, which throws IllegalStateException once the
        // host's state has been saved; the exception is only printed, so the dialog is simply not
        // shown.
        try {
            super.show(manager, tag)
        }catch (e:IllegalStateException){
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes everything registered under this class's simple name, a key shared by every
        // instance of this fragment.
        DisposedManager.dispose(javaClass.simpleName)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
