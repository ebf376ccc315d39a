/*
 * Shows a message-announcement panel that stays in place and cannot be dragged. After initView
 * wires the two throttled click streams, setMessage fills the text views and stores the Message
 * that a root tap later opens. A tap on the root records a read for that message, then picks a
 * destination screen or URL from its type. The "not remind" tap saves a flag and hides the panel.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.WebManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ViewPanelAdjustmentBinding
import cn.zaltador.main.pojo.Message
import cn.zaltador.main.ui.message.MessageAdjustmentActivity
import cn.zaltador.main.ui.message.MessageCorrectionActivity
import cn.zaltador.main.ui.message.MessageDetailActivity
import cn.galrera.android.project.base.common.SaveObjectUtils
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * 调整公告面板，该View不可被拖拽移动
 */
class AdjustmentPanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : BasePanelView<ViewPanelAdjustmentBinding>(activity, parent, attachToParent) {
    lateinit var viewModel: MainActivityViewModel

    private var message: Message? = null

    override fun getLayoutId(): Int = R.layout.view_panel_adjustment

    override fun getTag(): String = "panel_adjustment"

    override fun isDraggable(): Boolean = false

    override fun initView() {
        super.initView()
        // Casts the host to MainActivity, so this panel may only be created inside a MainActivity;
        // any other Activity throws ClassCastException here.
        viewModel = MainActivityViewModel((activity as MainActivity))
        // Both subscriptions are stored under the activity's localClassName key. throttleFirst
        // lets through the first tap and drops any further taps within the next 500 ms.
        DisposedManager.addDisposed(activity.localClassName,
                binding.tvNotRemind.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            // Stores true under "adjustment_not_remind" and hides only this panel
                            // instance.
                            SaveObjectUtils.saveObjectToFile(activity, "adjustment_not_remind", true)
                            root.visibility = View.GONE
                        }
        )

        DisposedManager.addDisposed(activity.localClassName,
                root.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            // A tap before setMessage has run finds no message and does nothing.
                            val message = this.message ?: return@subscribe
                            // The read is recorded before the type is checked, so it also runs for
                            // types outside 1 to 5, which open nothing.
                            viewModel.readStatistics(message.id)
                            // Types 1, 3, 4 and 5 pass the whole Message to an activity under its
                            // class simple name; type 2 opens message.url titled with
                            // message.title.
                            when (message.type) {
                                1 -> {
                                    val intent = Intent(activity, MessageDetailActivity::class.java)
                                    intent.putExtra(Message::class.java.simpleName, message)
                                    activity.startActivity(intent)
                                }
                                2 -> {
                                    WebManager.openUrl(activity, message.title, message.url, true)
                                }
                                3 -> {
                                    val intent = Intent(activity, MessageAdjustmentActivity::class.java)
                                    intent.putExtra(Message::class.java.simpleName, message)
                                    activity.startActivity(intent)
                                }
                                4,
                                5 -> {
                                    val intent = Intent(activity, MessageCorrectionActivity::class.java)
                                    intent.putExtra(Message::class.java.simpleName, message)
                                    activity.startActivity(intent)
                                }
                            }
                        }
        )
    }


    fun setMessage(message: Message) {
        this.message = message
        tintDrawable(activity, binding.ivAdjustment.drawable, R.color.adjustment)
        binding.tvTitle.text = message.title
        // Keeps only the first ten characters of the date; a null date sets the text to null
        // through the safe call.
        binding.tvDate.text = message.date?.substring(0, 10)
        binding.tvContent.text = message.intro
    }
}
