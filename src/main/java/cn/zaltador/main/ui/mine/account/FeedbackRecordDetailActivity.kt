/*
 * Shows the content, contact and dateline of one FeedbackRecord. On a fresh start the record comes
 * from the intent extra; after recreation it comes from the saved state, which onSaveInstanceState
 * fills under the same key. The toolbar's back subscription is registered in DisposedManager under
 * the activity's localClassName, and onDestroy releases it.
 */
package cn.zaltador.main.ui.mine.account

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityFeedbackRecordDetailBinding
import cn.zaltador.main.pojo.FeedbackRecord
import cn.zaltador.main.ui.AppActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks

class FeedbackRecordDetailActivity : AppActivity() {
    var info: FeedbackRecord? = null
    lateinit var binding: ActivityFeedbackRecordDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityFeedbackRecordDetailBinding>(activity, R.layout.activity_feedback_record_detail)
        // A null bundle means a fresh launch, so the record comes from the intent. A missing extra
        // casts to null and leaves info null.
        if (savedInstanceState == null) {
            info = intent.getSerializableExtra(FeedbackRecord::class.java.simpleName) as FeedbackRecord?
        } else {
            info = savedInstanceState.getSerializable(FeedbackRecord::class.java.simpleName) as FeedbackRecord?
        }

        // When info is null, setData changes nothing and the views keep their layout defaults.
        setData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key matches the one read in onCreate, so the recreated activity shows the same
        // record.
        outState.putSerializable(FeedbackRecord::class.java.simpleName, info)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes everything registered under this activity's name, including the toolbar click
        // subscription added in initToolbar.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
    }

    fun setData() {
        if (info != null) {
            binding.contentTv.text = info!!.content
            binding.contactTv.text = info!!.contact
            binding.timeTv.text = info!!.dateline
        }
    }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        // Each navigation click finishes the activity. The subscription lives under localClassName
        // so onDestroy can dispose it.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe { aVoid -> finish() })
        // The icon is tinted only when the layout supplies one; otherwise the toolbar is left as
        // is.
        if (navigationIcon != null) {
            binding.toolbar.navigationIcon = tintDrawable(activity, navigationIcon, R.color.default_icon_color)
        }
    }
}
