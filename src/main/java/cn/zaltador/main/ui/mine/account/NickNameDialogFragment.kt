/*
 * Shows a dialog for typing a new nickname and saving it on the server. onViewCreated wires the
 * views: debounced text events enable the confirm button only while the field has text, and
 * throttled clicks either submit or dismiss. Confirming reads the cached UserInfo for its sid and
 * calls UserApiModule.editUserName. On success, the trimmed name goes to the callback set through
 * setCallback, a toast confirms, and the dialog closes. Failure results show their error message
 * as a toast. Every subscription, including the request, sits in one CompositeDisposable that is
 * cleared in onDestroyView.
 */
package cn.zaltador.main.ui.mine.account

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import cn.zaltador.main.R
import cn.zaltador.main.common.net.UserApiNoResultHandler
import cn.zaltador.main.module.UserApiModule
import cn.zaltador.main.pojo.UserInfo
import cn.zaltador.main.pojo.response.UserApiResult
import cn.galrera.android.project.base.common.SaveObjectUtils
import cn.galrera.android.project.base.common.net.ApiResultObserver
import com.blankj.utilcode.util.KeyboardUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

public class NickNameDialogFragment : DialogFragment() {
    private lateinit var userApiModule: UserApiModule
    private lateinit var etNickName: EditText
    private lateinit var tvConfirm: TextView
    private lateinit var tvCancel: TextView
    private var toast: Toast? = null
    /**
     * Optional; when none is set, a successful rename is still saved and toasted but reported to
     * no one.
     */
    private var callback: NickNameDialogCallback? = null
    private val disposables = CompositeDisposable()

    interface NickNameDialogCallback {
        fun onUserNameChanged(newNickName: String)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window settings come before inflation because Android requires requestWindowFeature
        // before content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog?.window?.setBackgroundDrawable(ColorDrawable());
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_nick_name, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userApiModule = UserApiModule()
        etNickName = view.findViewById(R.id.et_NickName)
        tvConfirm = view.findViewById(R.id.tv_Confirm)
        tvCancel = view.findViewById(R.id.tv_Cancel)
        // The button state follows the text 200 ms after the last edit, so typing a name and
        // clearing it quickly leaves only the final empty text, which disables confirm.
        etNickName.afterTextChangeEvents().debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                val text = it.editable.toString()
                // The check uses untrimmed text, so a field of only spaces enables confirm even
                // though editUserName sends the trimmed value.
                tvConfirm.isEnabled = text.isNotEmpty()
            }.let { disposables.add(it) }
        // Only the first tap in each 500 ms window is handled, so a double tap sends one request.
        tvConfirm.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                editUserName()
            }.let { disposables.add(it) }
        tvCancel.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                this.dismiss()
            }.let { disposables.add(it) }
        // Posting defers focus and the keyboard until after this setup pass has finished.
        etNickName.post {
            etNickName.requestFocus()
            KeyboardUtils.showSoftInput(etNickName)
        }

    }

    override fun onDestroyView() {
        // Clearing before super also disposes an in-flight rename, so its onNext cannot reach the
        // destroyed views.
        disposables.clear()
        super.onDestroyView()
    }

    public fun setCallback(callback: NickNameDialogCallback) {
        this.callback = callback
    }

    private fun editUserName() {
        // A missing cache entry or a null sid means nothing is sent and the user gets no feedback.
        val objectFromCache = SaveObjectUtils.getObjectFromCache(activity, "UserInfo") as UserInfo?
        if (objectFromCache?.sid != null) {
            val sid = objectFromCache.sid
            userApiModule.editUserName(sid, etNickName.getText().toString().trim(),
                object : UserApiNoResultHandler() {
                    override fun handleApiResult(apiResult: UserApiResult<*>) {
                        super.handleApiResult(apiResult)
                        showToast(apiResult.errorMessage)
                    }
                })
                .doOnSubscribe { disposables.add(it) }
                .subscribe(object : ApiResultObserver<Any>() {
                    override fun onNext(t: Any) {
                        // The field is read again when the response arrives, so text edited while
                        // the request is pending is what the callback receives.
                        callback?.onUserNameChanged(etNickName.getText().toString().trim())
                        showToast("\u4fee\u6539\u6210\u529f")
                        this@NickNameDialogFragment.dismiss()
                    }
                })
        }
    }

    private fun showToast(msg: String) {
        // Cancelling the previous toast makes a new message replace it instead of queueing behind
        // it.
        toast?.cancel()
        toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
        toast!!.setText(msg)
        toast!!.show()
    }
}
