/*
 * Shows a picture captcha in a dialog and passes the typed code to a Callback set by the caller.
 * onCreateView removes the title and background, onActivityCreated sets the width, and
 * onViewCreated binds the views, subscribes to click and text streams, and loads the first image.
 * Every subscription is registered in DisposedManager under the class's simple name, and onDismiss
 * disposes that whole group. The callback is lateinit, so setCallback must run before the submit
 * button can be tapped.
 */
package cn.zaltador.main.ui.sign

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.net.UserResponseApiResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.galrera.android.project.base.common.UnitUtil
import cn.galrera.android.project.base.common.net.ApiResultObserver

import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.JsonObject
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class PictureVerifyDialogFragment : DialogFragment() {

    /**
     * The same instance builds the captcha image URL and supplies random20Num, the key sent with
     * the typed code on submit.
     */
    private val userApiModule = UserApiModule()

    private var verifyKey: String? = null
    private lateinit var verifyCode: String

    private lateinit var tvErrorMsg: TextView
    private lateinit var btnClose: ImageButton
    private lateinit var ivVerifyCode: SimpleDraweeView
    private lateinit var tvRefresh: TextView
    private lateinit var etVerifyCode: EditText
    private lateinit var btnSubmit: Button

    private lateinit var callback: Callback

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature must run before the dialog's content is set, so it comes before
        // inflating the layout.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //背景透明
        dialog?.window!!.setBackgroundDrawable(ColorDrawable())
        //点击外部是否可隐藏
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_picture_verify, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 设置 PictureVerifyDialogFragment 的宽度
        val windowParams = dialog?.window?.attributes

        // The width is given in dp and converted to pixels, so the dialog's physical size stays
        // the same across screen densities.
        windowParams?.width = UnitUtil.dp2px(activity, 300f)

        dialog?.window?.attributes = windowParams
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvErrorMsg = view.findViewById(R.id.tv_ErrorMsg)
        btnClose = view.findViewById(R.id.btn_Close)
        // throttleFirst keeps the first tap and drops any further taps within the next 500 ms,
        // which stops repeated closes.
        DisposedManager.addDisposed(javaClass.simpleName, btnClose.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    dismiss()
                })
        ivVerifyCode = view.findViewById(R.id.iv_PictureVerify)
        tvRefresh = view.findViewById(R.id.tv_Refresh)
        DisposedManager.addDisposed(javaClass.simpleName, tvRefresh.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // A new image makes the old error message stale, so it is cleared at the same
                    // time.
                    refreshVerifyCode()
                    hideError()
                })
        etVerifyCode = view.findViewById(R.id.et_VerifyCode)
        // skipInitialValue stops this from firing during setup, so btnSubmit, which is assigned
        // below, is already set when the first real edit arrives. Each edit stores the text and
        // enables submit only when it is non-empty; for example, after "ab" is deleted to "",
        // submit is disabled again.
        DisposedManager.addDisposed(javaClass.simpleName, etVerifyCode.afterTextChangeEvents()
                .skipInitialValue()
                .subscribe {
                    it.editable?.let {
                        verifyCode = it.toString()

                        btnSubmit.isEnabled = verifyCode.isNotEmpty()
                        if (verifyCode.isNotEmpty()) {
                            hideError()
                        }
                    }
                })
        btnSubmit = view.findViewById(R.id.btn_Submit)
        DisposedManager.addDisposed(javaClass.simpleName, btnSubmit.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The key and code are only handed to the caller, and this dialog does not
                    // verify them itself.
                    callback.onSubmitVerifyCode(userApiModule.random20Num!!, verifyCode)
                })

        // The first image is loaded only after every view is bound.
        refreshVerifyCode()
    }

    private fun checkVerifyCode(verifyKey: String, verifyCode: String) {
        userApiModule.requestVerifyCode("check", verifyKey, verifyCode, object : UserResponseApiResultHandler() {

            override fun handleApiResult(apiResult: JsonObject) {
                super.handleApiResult(apiResult)

                val errorCode = apiResult.get("error_code").asInt
                if (errorCode == 99) {
                    val errorMsg = apiResult.get("error_message").asString
                    showError(errorMsg)
                    refreshVerifyCode()
                }
            }

        }).subscribe(object : ApiResultObserver<Array<String>>() {
            override fun onNext(value: Array<String>) {

                callback.onSubmitVerifyCode(verifyKey, verifyCode)
            }
        })


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Ends every stream registered under this class name, so no listener outlives the dialog.
        DisposedManager.dispose(javaClass.simpleName)


    }

    /**
     * Public, so the caller can show a failure message returned by its own check.
     */
    fun showError(error: String) {
        tvErrorMsg.text = error
        tvErrorMsg.visibility = View.VISIBLE
    }

    fun hideError() {
        tvErrorMsg.text = ""
        tvErrorMsg.visibility = View.GONE
    }

    fun refreshVerifyCode() {
        val verifyCodeImgUrl = userApiModule.createSecurityCodeImgUrl()
        ivVerifyCode.setImageURI(verifyCodeImgUrl)
    }

    /**
     * setText("") fires the text watcher with an empty value, which empties verifyCode and
     * disables submit.
     */
    fun cleanErrorVerifyCode() {
        refreshVerifyCode()
        etVerifyCode.setText("")
    }

    /**
     * Implemented by the host, which receives the key and the typed code when submit is tapped.
     */
    interface Callback {
        fun onSubmitVerifyCode(key: String, code: String)
    }

}
