/*
 * Shows a privacy consent dialog that cannot be cancelled, and reports the user's choice through
 * Callback: Agree or Disagree, with the back key counting as Disagree. onCreateView removes the
 * title and background and blocks outside touches and cancelling. onActivityCreated sets the width
 * and handles the back key. onViewCreated wires up throttled button clicks and builds the consent
 * text, which has three links. Each link fetches the agreement URLs through BusApiModule and opens
 * WebActivity with one of them. Button subscriptions, and the delayed agree timer, are registered
 * in DisposedManager under the class's simple name and disposed together in onDismiss.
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

class PrivacyConfirmDialogFragment : DialogFragment() {
    /**
     * One module per dialog instance, used only by go2PrivacyAgreement to fetch the agreement
     * URLs.
     */
    private val _busApiModule = BusApiModule()

    @JvmField
    var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A window feature must be requested before the dialog gets its content, which is why this
        // runs here, before the layout is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable built with no colour is transparent, so only the inflated layout's own
        // background is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable()) ?: throw NullPointerException()
        dialog?.setCanceledOnTouchOutside(false)
        // Because the dialog cannot be cancelled, the back key does not close it by default; the
        // key listener set in onActivityCreated handles back instead.
        dialog?.setCancelable(false)
        return inflater.inflate(R.layout.dialog_privacy_confirm, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                // dp2px converts for the screen density: at density 3.0, 280dp gives 840px. The
                // height is left as it was.
                attributes?.width = UnitUtil.dp2px(context, 280f)
                // The copy of the attributes must be assigned back to the window, otherwise the
                // new width is not applied.
                window.attributes = attributes
            }
            // Returning true consumes the back key, so the dialog's own handling never sees it;
            // every other key returns false and is passed on.
            dialog.setOnKeyListener { _, keyCode, _ ->
                var result = false
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    callback?.disagree()
                    result = true
                }
                result
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap dismisses the dialog and schedules agree only once.
        DisposedManager.addDisposed(
            javaClass.simpleName,
            view.findViewById<View>(R.id.btn_Agree).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    dismiss()
                    // Notify agreement shortly after the dialog has been dismissed
                    DisposedManager.addDisposed(
                        javaClass.simpleName,
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // observeOn delivers this on the main thread; callback is read
                                // when the timer fires, not when Agree was tapped.
                                callback?.agree()
                            }
                    )
                }
        )
        DisposedManager.addDisposed(
            javaClass.simpleName,
            view.findViewById<View>(R.id.btn_Disagree).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Unlike agree, disagree is reported at once, right after dismissal.
                    dismiss()
                    callback?.disagree()
                }
        )
        // In SpanUtils, each setForegroundColor and setClickSpan applies to the segment appended
        // just before it, here a linked title. create() writes the finished text into tv_Content.
        SpanUtils
            .with(view.findViewById(R.id.tv_Content))
            .append("“示例出行”仅会将您的信息用于提供服务和改善体验，我们将全力保障您的信息安全，请同意后使用。\n若您不同意本")
            .append("《隐私政策》").setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : ClickableSpan() {
                // Draws the link in primary_600 with no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Index 0 opens the privacy policy URL.
                    go2PrivacyAgreement(0)
                }
            })
            .append("、").append("《用户协议》")
            .setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Index 1 opens the user agreement URL.
                    go2PrivacyAgreement(1)
                }
            })
            .append("和")
            .append("《功能权限说明》")
            .setForegroundColor(ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // Index 2 falls to the else branch and opens the permission information URL.
                    go2PrivacyAgreement(2)
                }
            })
            .append("，很遗憾我们将无法为您提供完整的产品和服务。")
            .create()
        // postInvalidate schedules a redraw of the view now that its text carries the spans.
        view.findViewById<TextView>(R.id.tv_Content).postInvalidate()
    }

    private fun go2PrivacyAgreement(position: Int) {
        // Each link tap sends a new request. The result holds all three URLs, and position picks
        // which one to open.
        _busApiModule.getPrivacyAgreement(object : UserApiResultMapper<PrivacyAgreement>() {})
            .subscribe(object : ApiResultObserver<PrivacyAgreement>() {
            override fun onNext(result: PrivacyAgreement) {
                // The response can arrive after the dialog was dismissed; once the fragment is no
                // longer added, no page is opened.
                if (!isAdded) return
                // The chosen URL is passed to WebActivity under the extra key "url".
                when (position) {
                    0 -> {
                        // activity!! is non-null here because a detached fragment returns above
                        // before any page opens.
                        startActivity(
                            Intent(
                                (activity)!!,
                                WebActivity::class.java
                            ).also {
                                it.putExtra(
                                    "url",
                                    result.privacy_policy_url
                                )
                            })
                    }
                    1 -> {
                        startActivity(
                            Intent(
                                activity!!,
                                WebActivity::class.java
                            ).also {
                                it.putExtra("url", result.user_agent_url)
                            })
                    }
                    else -> {
                        startActivity(
                            Intent(
                                activity!!,
                                WebActivity::class.java
                            ).also {
                                it.putExtra(
                                    "url",
                                    result.permission_information_url
                                )
                            }
                        )
                    }
                }
            }

            // super runs first so the base observer's handling is kept; both failure paths then
            // show the same toast.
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


    /**
     * super.show throws IllegalStateException when the manager has already saved its state, for
     * example when showing after onSaveInstanceState. The exception is caught and printed, so the
     * dialog simply does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes everything registered under this class's simple name, including both button
        // streams and any pending agree timer. Every instance of this class uses the same key.
        DisposedManager.dispose(javaClass.simpleName)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * agree is called 500 ms after the dialog is dismissed with Agree; disagree comes from the
     * Disagree button or the back key.
     */
    interface Callback {
        fun agree()
        fun disagree()
    }
}
