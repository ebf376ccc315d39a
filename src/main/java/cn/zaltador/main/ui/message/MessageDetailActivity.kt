/*
 * Shows a single message: its title, its date and an HTML body whose remote images are downloaded
 * off the main thread and whose links are rerouted to an in-app web opener. The Message comes in
 * as a serializable extra keyed by its class's simple name and is saved under the same key.
 * initView relies on the binding and message set in onCreate. It parses the HTML on an io thread
 * and passes the resulting Spanned to setTextShow on the main thread. Every subscription is
 * registered under the activity's localClassName with DisposedManager and disposed together in
 * onDestroy.
 */
package cn.zaltador.main.ui.message

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityMessageDetailBinding
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.ui.AppActivity
import cn.galrera.android.project.base.common.UnitUtil

import com.jakewharton.rxbinding3.appcompat.navigationClicks

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.InputStream
import java.net.URL

class MessageDetailActivity: AppActivity() {

    lateinit var binding: ActivityMessageDetailBinding

    var message: Message? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_message_detail)
        // A fresh launch reads the extra, and a recreation reads the saved bundle, so the message
        // survives rotation. A missing entry leaves message null, and initView then shows nothing.
        message = if (savedInstanceState == null) {
            intent.getSerializableExtra(Message::class.java.simpleName) as Message?
        } else {
            savedInstanceState.getSerializable(Message::class.java.simpleName) as Message?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Message::class.java.simpleName, message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key as both addDisposed calls, so the HTML parse and the toolbar click
        // subscription are both released here.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()

        // Without this movement method, the ClickableSpans installed by setTextShow would draw but
        // would not respond to taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        message?.let {
            binding.tvTitle.text = it.title

            //必须先异步，然后再在主线层更新
            DisposedManager.addDisposed(activity.localClassName, Observable.create(ObservableOnSubscribe<Spanned> {e->
                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(it.content, Html.FROM_HTML_MODE_COMPACT, imageGetter(), null)
                } else {
                    Html.fromHtml("${it.content}</p>", imageGetter(), null)
                }
                // Only one item is emitted and onComplete is never called. The chain ends when it
                // is disposed.
                e.onNext(spanned)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                setTextShow(it)
            })

            it.date?.let {
                binding.tvDate.text = it.formatAdjacentDate()
            }
        }
    }

    /**
     * Only a SpannableStringBuilder is mutated and shown. Any other Spanned type leaves tvContent
     * unchanged.
     */
    private fun setTextShow(spanned: Spanned) {
        if (spanned is SpannableStringBuilder) {
            val textLength = spanned.length
            val urlSpans = spanned.getSpans(0, textLength, URLSpan::class.java)
            for (span in urlSpans) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val url = span.url
                // The original URLSpan is removed so a tap runs only the replacement span, which
                // opens the captured url through WebManager.
                spanned.removeSpan(span)
                val linkSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebManager.openUrl(activity, "", url, true)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(activity, R.color.primary_600)
                        // Link text uses primary_600 and has no underline, overriding the default
                        // link styling.
                        ds.isUnderlineText = false
                    }
                }
                spanned.setSpan(linkSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // 支持跳转
            binding.tvContent.text = spanned
        }
    }

    inner class MyURLSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            WebManager.openUrl(activity, "", url, true)
        }
    }

    /**
     * Html calls this for each img tag during parsing on the io thread, so the blocking URL
     * download is allowed here. Any failure, such as a malformed source or an I/O error, returns
     * null for that image.
     */
    internal fun imageGetter(): Html.ImageGetter {
        return Html.ImageGetter { source ->
            val drawable: Drawable
            try {
                val url = URL(source)
                val inputStream = url.content as InputStream
                drawable = inputStream.use { Drawable.createFromStream(it, "src") }
            } catch (e: Exception) {
                return@ImageGetter null
            }

            // The target width is the content view's width minus 32dp.
            val dw = screenWidth - UnitUtil.dp2px(activity, 32f)
            val intrinsicHeight = drawable.intrinsicHeight
            val intrinsicWidth = drawable.intrinsicWidth
            // Bounds keep the aspect ratio at width dw. For example, a 400x300 image with dw=1000
            // gives wh=0.75 and bounds of 1000x750.
            val wh = intrinsicHeight.toFloat() / intrinsicWidth.toFloat()

            if (intrinsicWidth <= dw) {
                drawable.setBounds(0, 0, dw, (dw.toFloat() * wh).toInt())
            } else {
                drawable.setBounds(0, 0, dw, (dw.toFloat() * wh).toInt())
            }
            drawable
        }
    }

    private val screenWidth: Int
        get() {
            // Reads the current width of the root content view. This is the view's laid-out width,
            // not the display width.
            val vp = findViewById<View>(android.R.id.content) as ViewGroup
            return vp.width
        }

    fun initToolbar() {
        message?.let {
            binding.toolbar.title = it.title
        }
        val drawable = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
                activity.localClassName,
                binding.toolbar.navigationClicks().subscribe {
                    finish()
                }
        )
        if (drawable != null) {
            // The existing navigation icon is replaced with a copy tinted default_icon_color, but
            // only when the toolbar has an icon.
            binding.toolbar.navigationIcon = tintDrawable(
                    activity,
                    drawable,
                    R.color.default_icon_color
            )
        }
    }

}
