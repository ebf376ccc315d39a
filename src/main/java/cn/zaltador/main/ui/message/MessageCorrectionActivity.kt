/*
 * Shows the detail of one correction or photo-review notification and lets the user open the
 * related record or the feedback screen. The Message comes from a serializable intent extra on
 * first creation and from the saved bundle after recreation, and onSaveInstanceState writes it
 * back under the same key. initView fills the toolbar, body text and date according to message
 * type 4 or 5, then subscribes to clicks. Every subscription is registered with DisposedManager
 * under the activity's local class name, and onDestroy disposes that group.
 */
package cn.zaltador.main.ui.message

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityMessageCorrectionBinding
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.line.detail.LinePhotoActivity
import cn.zaltador.main.ui.mine.account.CorrectionDetailActiivity
import cn.zaltador.main.ui.mine.setting.FeedBackActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class MessageCorrectionActivity : AppActivity() {
    lateinit var binding: ActivityMessageCorrectionBinding
    /**
     * Null when no extra was passed. Every use reads it through safe calls, so such a screen
     * leaves the body and date unset.
     */
    var message: Message? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_message_correction)
        // Keyed by the simple class name, the same key onSaveInstanceState uses, so a recreated
        // activity prefers its saved copy over the launching intent.
        message = if (savedInstanceState==null)intent.getSerializableExtra(Message::class.java.simpleName) as Message? else savedInstanceState.getSerializable(Message::class.java.simpleName) as Message?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Message::class.java.simpleName,message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added under this key in initView and initToolbar, so click
        // streams do not outlive the activity.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        DisposedManager.addDisposed(activity.localClassName, binding.tvFeedback.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any>{
                    override fun accept(t: Any?) {
                        activity.startActivity(Intent(activity, FeedBackActivity::class.java))
                    }

                }))
        // The flag-taking fromHtml overload exists only from API 24, so older devices use the
        // single-argument form. Both render the label underlined.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            binding.tvGoDetail.text = Html.fromHtml("<u>查看详情></u>", Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.tvGoDetail.text = Html.fromHtml("<u>查看详情></u>")
        }
        // Only types 4 and 5 fill the body and date; any other type leaves them as laid out.
        when(message?.type){
            4->{
                message?.messageCorrection?.let {
                    // The status text is 已通过 for status 1 and 未通过 otherwise. It follows the date,
                    // city and line name, so lastIndexOf below finds it even if those values
                    // contain 通过.
                    val str="您于${it.date}提交的线路纠错申请(${it.city}-${it.lineName})${if (it.status==1){"已通过"}else{"未通过"}}管理员审核，感谢您的热心提醒。"
                    val spannable= SpannableString(str)
                    val startStr="通过"
                    // Highlight the status word together with the character before it
                    val start=str.lastIndexOf(startStr)
                    // Example: in "...已通过管理员审核..." the index lands on 通, so the span from start-1
                    // to start+2 covers all three status characters. A status other than 0 or 1
                    // gets no colour, even though the text reads as not passed.
                    when(it.status){
                        0->{
                            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red)),start-1,start+startStr.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        1->{
                            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimaryDark)),start-1,start+startStr.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    binding.tvContext.text=spannable
                }
                message?.date?.let {
                    binding.tvDate.text= it.formatAdjacentDate()
                }
            }
            5->{
                message?.messagePhotoVerify?.let {
                    // Same layout as type 4. The thanks text after the status word does not
                    // contain 通过 either, so lastIndexOf still finds the status.
                    val str="您于${it.date}上传的图片(${it.city}-${it.lineName})${if (it.status==1){"已通过"}else{"未通过"}}审核，感谢${if (it.status==1){"您对公交行业做出的贡献"}else{"您的热心"}}。"
                    val spannable= SpannableString(str)
                    val startStr="通过"
                    val start=str.lastIndexOf(startStr)
                    when(it.status){
                        0->{
                            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red)),start-1,start+startStr.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                        1->{
                            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimaryDark)),start-1,start+startStr.length,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        }
                    }
                    binding.tvContext.text=spannable
                }
                message?.date?.let {
                    binding.tvDate.text= it.formatAdjacentDate()
                }
            }
        }
        DisposedManager.addDisposed(activity.localClassName, binding.tvGoDetail.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Any>{
                    override fun accept(t: Any?) {
                        // The type is read at click time, so the target follows the current
                        // message.
                        when(message?.type){
                            4->{
                                // Passes the correction's jid keyed by the String class's simple
                                // name. If messageCorrection is null, the extra is null.
                                startActivity(Intent(activity, CorrectionDetailActiivity::class.java).apply { putExtra(String::class.java.simpleName,message?.messageCorrection?.jid) })
                            }
                            5->{
                                message?.messagePhotoVerify?.let {
                                    // The photo screen receives a Line built only from the line
                                    // name and code. Nothing opens when messagePhotoVerify is
                                    // null.
                                    val line=Line(it.lineName,it.code)
                                    startActivity(Intent(activity, LinePhotoActivity::class.java).apply { putExtra(Line::class.java.simpleName,line) })
                                }
                            }
                        }
                    }
                }))
    }
    fun initToolbar(){
        // Keeps the layout's title when the message or its title is null.
        message?.title?.let{binding.toolbar.title=it}
        // Captured before the listener is attached. Null means the toolbar has no icon, and
        // tinting is skipped.
        val navigationIcon=binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks()
                .subscribe(object : Consumer<Any>{
                    override fun accept(t: Any?) {
                        finish()
                    }

                }))
        // Replaces the icon with the drawable tintDrawable returns for default_icon_color.
        navigationIcon?.let { binding.toolbar.navigationIcon= activity.tintDrawable(navigationIcon, R.color.default_icon_color) }
    }
}
