/*
 * Shows a dialog that cannot be cancelled, announcing updated policy terms, with two sets of
 * clickable policy links and agree and disagree buttons. onCreateView sets up the dialog window
 * and keeps the text view. onActivityCreated then sizes the window, makes the back key exit the
 * app and fills that text view with the link spans. onViewCreated wires the throttled buttons,
 * which notify the Callback given through setCallback and then dismiss. A link tap fetches the
 * agreement URLs through _busApiModule and opens WebActivity with the one its index selects; that
 * request's subscription lives in _compositeDisposable and is disposed in onDismiss.
 */
package cn.zaltador.main.ui

import cn.zaltador.main.R

import com.jakewharton.rxbinding3.view.clicks

class PrivacyUpdateDialogFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Assigned in onCreateView and filled in onActivityCreated, so this relies on the lifecycle
     * running onCreateView first; it stays null when read before that.
     */
    private var contentTv: android.widget.TextView? = null

    /**
     * Holds only the link-fetch subscriptions from go2PrivacyAgreement; the button subscriptions
     * go to DisposedManager instead.
     */
    private val _compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val _busApiModule = cn.zaltador.main.module.BusApiModule()

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs at view creation.
        dialog?.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)

        // When the dialog or its window is null the elvis branch throws, so view creation fails
        // unless the fragment is shown as a dialog.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable())
        } ?: throw NullPointerException()

        // With both of these set to false, the dialog is left through the two buttons or through
        // the back-key listener below, which also exits the app.
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.setCancelable(false)

        val view = inflater.inflate(R.layout.dialog_privacy_update, container)

        contentTv = view.findViewById(R.id.tv_Content)

        return view
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fixes the width at 280 dp converted to pixels, e.g. 840 px on a density-3 screen; the
        // attributes are assigned back below so the window applies the change.
        dialog?.let { dialog ->
            dialog.window?.attributes?.let { attributes ->
                attributes.width = cn.galrera.android.project.base.common.UnitUtil.dp2px(
                    context,
                    280f
                )
                dialog.window?.attributes = attributes
            }

            // Back key closes the dialog and exits the app
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    com.blankj.utilcode.util.AppUtils.exitApp()
                    true
                } else {
                    false
                }
            }
        }

        // Each setForegroundColor or setClickSpan applies to the text of the append just before
        // it. Each of the three links appears twice, and both copies pass the same index: 0 for
        // the privacy policy, 1 for the user agreement, 2 for the permission description.
        // updateDrawState sets the link colour to primary_600 and removes the default underline.
        com.blankj.utilcode.util.SpanUtils.with(contentTv)
            .append("欢迎使用“示例出行”！\n为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了")
            .append("《隐私政策》")
            .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : android.text.style.ClickableSpan() {
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: android.view.View) {
                    go2PrivacyAgreement(0)
                }
            })
            .append("、")
            .append("《用户协议》")
            .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : android.text.style.ClickableSpan() {
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: android.view.View) {
                    go2PrivacyAgreement(1)
                }
            })
            .append("和")
            .append("《功能权限说明》")
            .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : android.text.style.ClickableSpan() {
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: android.view.View) {
                    go2PrivacyAgreement(2)
                }
            })
            .append("，以向您说明我们正在收集和使用您相关个人信息的处理规则。\n请您仔细阅读")
            .append("《隐私政策》")
            .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : android.text.style.ClickableSpan() {
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: android.view.View) {
                    go2PrivacyAgreement(0)
                }
            })
            .append("、")
            .append("《用户协议》")
            .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : android.text.style.ClickableSpan() {
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: android.view.View) {
                    go2PrivacyAgreement(1)
                }
            })
            .append("和")
            .append("《功能权限说明》")
            .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.colorPrimary))
            .setClickSpan(object : android.text.style.ClickableSpan() {
                override fun updateDrawState(ds: android.text.TextPaint) {
                    ds.color = com.blankj.utilcode.util.ColorUtils.getColor(R.color.primary_600)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: android.view.View) {
                    go2PrivacyAgreement(2)
                }
            })
            .append("，我们将为您提供更好的服务并尽全力保护您的个人信息安全。")
            .create()

        // Requests a redraw of the text view from any thread once the spanned text is in place.
        contentTv?.postInvalidate()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered under the class's simple name with DisposedManager, so onDismiss does not
        // dispose these subscriptions.
        cn.zaltador.main.common.DisposedManager.addDisposed(
            javaClass.simpleName,
            view.findViewById<android.view.View>(R.id.btn_Agree).clicks()
                .throttleFirst(
                    500,
                    java.util.concurrent.TimeUnit.MILLISECONDS,
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(object : io.reactivex.functions.Consumer<Unit> {
                    override fun accept(t: Unit) {
                        // callback stays null until setCallback is called; without it the tap only
                        // dismisses the dialog.
                        callback?.agree()
                        dismiss()
                    }
                })
        )

        cn.zaltador.main.common.DisposedManager.addDisposed(
            javaClass.simpleName,
            view.findViewById<android.view.View>(R.id.btn_Disagree).clicks()
                .throttleFirst(
                    500,
                    java.util.concurrent.TimeUnit.MILLISECONDS,
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(object : io.reactivex.functions.Consumer<Unit> {
                    override fun accept(t: Unit) {
                        // Dismissing here does not exit the app; what follows a refusal is left to
                        // the callback.
                        callback?.disagree()
                        dismiss()
                    }
                })
        )
    }

    /**
     * Starts a fresh request on every tap, with no caching. index 0 opens privacy_policy_url, 1
     * opens user_agent_url, and any other value opens permission_information_url, each in
     * WebActivity under the "url" extra.
     */
    private fun go2PrivacyAgreement(index: Int) {
        _busApiModule
            .getPrivacyAgreement(object : cn.zaltador.main.common.net.UserApiResultMapper<cn.zaltador.main.pojo.PrivacyAgreement>() {})
            .doOnSubscribe { _compositeDisposable.add(it) }
            .subscribe(object : cn.galrera.android.project.base.common.net.ApiResultObserver<cn.zaltador.main.pojo.PrivacyAgreement>() {
                override fun onNext(t: cn.zaltador.main.pojo.PrivacyAgreement) {
                    if (index == 0) {
                        val intent =
                            android.content.Intent(activity, cn.zaltador.main.ui.WebActivity::class.java)
                        intent.putExtra("url", t.privacy_policy_url)
                        startActivity(intent)
                    } else if (index == 1) {
                        val intent =
                            android.content.Intent(activity, cn.zaltador.main.ui.WebActivity::class.java)
                        intent.putExtra("url", t.user_agent_url)
                        startActivity(intent)
                    } else {
                        val intent =
                            android.content.Intent(activity, cn.zaltador.main.ui.WebActivity::class.java)
                        intent.putExtra("url", t.permission_information_url)
                        startActivity(intent)
                    }
                }

                // A failed request and the no-network case show the same long toast after the base
                // observer's own handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    com.blankj.utilcode.util.ToastUtils.showLong("网络连接异常")
                }

                override fun onNoNetwork() {
                    super.onNoNetwork()
                    com.blankj.utilcode.util.ToastUtils.showLong("网络连接异常")
                }
            })
    }

    /**
     * Swallows IllegalStateException, for example when showing after the manager has saved its
     * state, so the dialog can fail to appear without the caller knowing.
     */
    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)

        // Disposing ends the composite for good, and it is not recreated.
        _compositeDisposable.dispose()
    }

    /**
     * Gets the user's choice; each method is called just before the dialog dismisses itself.
     */
    interface Callback {
        fun agree()
        fun disagree()
    }

    private var callback: PrivacyUpdateDialogFragment.Callback? = null

    fun setCallback(callback: PrivacyUpdateDialogFragment.Callback) {
        this.callback = callback
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches any cancel and dismiss listeners from the dialog once the fragment is
        // destroyed.
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }
}
