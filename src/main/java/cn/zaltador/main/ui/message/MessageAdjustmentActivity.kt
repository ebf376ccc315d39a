/*
 * Shows one Message's adjusted lines. The Message comes from the launching Intent on a fresh
 * start, or from saved state after recreation. It then fills the toolbar title and date, and
 * inflates one clickable row per adjustment that opens that line's detail screen. Every click
 * subscription is registered in DisposedManager under the activity's localClassName, and they are
 * disposed together in onDestroy. initView reads binding and message, so both must already be set
 * when it runs.
 */
package cn.zaltador.main.ui.message

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.formatAdjacentDate
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityMessageAdjustmentBinding
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.mine.setting.FeedBackActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MessageAdjustmentActivity : AppActivity() {
    lateinit var binding: ActivityMessageAdjustmentBinding

    /**
     * Nullable, and read only through safe calls, so a missing extra leaves the title, date and
     * rows empty.
     */
    var message: Message? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(activity, R.layout.activity_message_adjustment)
        // A null bundle means a fresh launch, so the Message is taken from the Intent; otherwise
        // it is taken from the bundle written in onSaveInstanceState, under the same
        // simple-class-name key.
        if (savedInstanceState == null) {
            message = intent.getSerializableExtra(Message::class.java.simpleName) as Message?
        } else {
            message =
                savedInstanceState.getSerializable(Message::class.java.simpleName) as Message?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(Message::class.java.simpleName, message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription stored under this name: the toolbar, the feedback link and
        // each row.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()

        // throttleFirst lets the first click through and drops further clicks within 500 ms, so a
        // double tap opens only one feedback screen.
        DisposedManager.addDisposed(activity.localClassName, binding.tvFeedback.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(activity, FeedBackActivity::class.java)
                activity.startActivity(intent)
            })

        message?.date?.let {
            binding.tvDate.text = it.formatAdjacentDate()
        }

        // attachToRoot is false so the container's layout params apply, while the row is added
        // explicitly once configured.
        message?.messageAdjustment?.forEachIndexed { index, adjustment ->
            val lineView = layoutInflater.inflate(
                R.layout.item_list_message_adjustment,
                binding.containerLineAdjustment,
                false
            )
            val tvLineName = lineView.findViewById<TextView>(R.id.tv_LineName)
            tvLineName.text = adjustment.lineName

            // Rounded ends for the first/last item, alternating colours for the rest
            if (message?.messageAdjustment?.size == 1) {
                lineView.background =
                    ContextCompat.getDrawable(activity, R.drawable.bg_msg_white_single)
            } else {
                // Example with four items: index 0 gets white top, 1 primary middle, 2 white
                // middle, 3 (last, odd) primary bottom; with three items the last index 2 is even
                // and gets white bottom.
                if (index == 0) {
                    lineView.background =
                        ContextCompat.getDrawable(activity, R.drawable.bg_msg_white_top)
                } else if (index == (message?.messageAdjustment?.size!! - 1)) {
                    if (index % 2 == 0) {
                        lineView.background =
                            ContextCompat.getDrawable(activity, R.drawable.bg_msg_white_bottom)
                    } else {
                        lineView.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_msg_colorprimary_94_bottom
                        )
                    }
                } else {
                    if (index % 2 == 0) {
                        lineView.background =
                            ContextCompat.getDrawable(activity, R.drawable.bg_msg_white_middle)
                    } else {
                        lineView.background = ContextCompat.getDrawable(
                            activity,
                            R.drawable.bg_msg_colorprimary_94_middle
                        )
                    }
                }
            }

            // Each row gets its own subscription, and the lambda captures that row's adjustment,
            // so the detail screen receives this row's lineName and code as a Line keyed by its
            // simple class name.
            DisposedManager.addDisposed(
                activity.localClassName,
                lineView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        val intent = Intent(activity, LineDetailActivity::class.java)
                        intent.putExtra(
                            Line::class.java.simpleName,
                            Line(
                                adjustment.lineName,
                                adjustment.code
                            )
                        )
                        activity.startActivity(intent)
                    })

            binding.containerLineAdjustment.addView(lineView)
        }
    }

    fun initToolbar() {
        message?.let { msg ->
            msg.title?.let { title ->
                binding.toolbar.title = title
            }
        }
        // The current icon is read first so a tinted version can replace it; a toolbar without an
        // icon is left untouched.
        var navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe {
                // The navigation click is not throttled and simply closes this screen.
                finish()
            })
        if (null != navigationIcon) {
            navigationIcon = activity.tintDrawable(navigationIcon, R.color.default_icon_color)
            binding.toolbar.navigationIcon = navigationIcon
        }
    }
}
