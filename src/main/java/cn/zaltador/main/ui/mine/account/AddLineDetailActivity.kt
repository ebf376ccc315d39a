/*
 * Shows one AddLineRecord, taken from the launching intent or from saved state, as header text, a
 * review status and two stop lists. onCreate binds the layout, creates the view model and restores
 * the record, then setData fills the text views and appends the stops to viewModel.items and
 * viewModel.backItems. The toolbar and the two direction tabs subscribe their click streams under
 * the activity's localClassName in DisposedManager. onDestroy disposes them all together.
 */
package cn.zaltador.main.ui.mine.account

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityAddLineRecordDetailBinding
import cn.zaltador.main.pojo.AddLineRecord
import cn.zaltador.main.ui.AppActivity
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AddLineDetailActivity : AppActivity() {

    lateinit var viewModel: AddLineDetailViewModel

    lateinit var binding: ActivityAddLineRecordDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_add_line_record_detail)
        // The view model receives this activity and is bound to the layout before info is set, so
        // setData below reads the record from the view model.
        viewModel = AddLineDetailViewModel(activity as AddLineDetailActivity)
        binding.viewModel = viewModel
        // The same key, the record class's simple name, is used for the intent extra and for the
        // saved bundle. A missing record leaves info null, and setData then changes nothing.
        if (savedInstanceState == null) {
            viewModel.info = intent.getSerializableExtra(AddLineRecord::class.java.simpleName) as AddLineRecord?
        } else {
            viewModel.info = savedInstanceState.getSerializable(AddLineRecord::class.java.simpleName) as AddLineRecord?
        }
        setData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the record lets a recreated activity rebuild the screen without the original
        // intent extra.
        outState.putSerializable(AddLineRecord::class.java.simpleName, viewModel.info)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes every subscription registered under this key, including the toolbar and
        // tab click streams.
        DisposedManager.dispose(activity.localClassName)
    }

    override fun initView() {
        initToolbar()
        initViewClick()
    }

    @SuppressLint("SetTextI18n")
    fun setData() {
        // setData runs once from onCreate, and the stop lists are appended to, not replaced.
        viewModel.info?.let {
            binding.cityAndLineNameTv.text = "新增线路：${it.city}·${it.busw}"
            binding.addTimeTv.text = "新增时间：${it.jcdate}"
            // Only flags 0, 1 and 3 set a label and colour. Any other value leaves statusTv as the
            // layout defines it.
            when (it.sure_flag) {
                0 -> {
                    binding.statusTv.text = "审核中"
                    binding.statusTv.setTextColor(ContextCompat.getColor(activity, R.color.text_third))
                }
                1 -> {
                    binding.statusTv.text = "已通过"
                    binding.statusTv.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                }
                3 -> {
                    binding.statusTv.text = "未通过"
                    binding.statusTv.setTextColor(ContextCompat.getColor(activity, R.color.red))
                }
            }
            binding.lineNameTv.text = it.busw
            // Each "|" starts a new line, so "a|b" is shown on two lines.
            binding.workTimeTv.text = it.shijian?.replace("|", "\n")
            binding.lineTypeTv.text = it.kind
            binding.companyTv.text = it.gjgs
            binding.priceTv.text = it.piao
            // A null or empty up value shows the single goPrompt entry. Otherwise the stops are
            // split on the arrow, so "A→B→C" gives three items.
            if (it.up.isNullOrEmpty()) {
                viewModel.items.add(viewModel.goPrompt)
            } else {
                val list = it.up!!.split("→")
                if (list.isEmpty()) {
                    viewModel.items.add(viewModel.goPrompt)
                } else {
                    viewModel.items.addAll(list)
                }
            }
            // Return stops follow the same rule as the outbound ones, with backPrompt as the
            // placeholder.
            if (it.down.isNullOrEmpty()) {
                viewModel.backItems.add(viewModel.backPrompt)
            } else {
                val list = it.down!!.split("→")
                if (list.isEmpty()) {
                    viewModel.backItems.add(viewModel.backPrompt)
                } else {
                    viewModel.backItems.addAll(list)
                }
            }
        }
    }

    /**
     * The two tabs act as a toggle. Each shows its own list, hides the other, and swaps the
     * highlight tint and text colour.
     */
    private fun initViewClick() {
        DisposedManager.addDisposed(activity.localClassName,
                binding.goTv.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            // The click only acts when this tab's list is hidden, so tapping the
                            // active tab changes nothing. throttleFirst drops any further taps
                            // within 500 ms of the first.
                            if (binding.goRv.visibility == View.GONE) {
                                binding.goTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.primary_700)
                                binding.goTv.setTextColor(ContextCompat.getColor(this, R.color.text))
                                binding.backTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.white)
                                binding.backTv.setTextColor(ContextCompat.getColor(this, R.color.text_second))
                                binding.goRv.visibility = View.VISIBLE
                                binding.backRv.visibility = View.GONE
                            }
                        })
        DisposedManager.addDisposed(activity.localClassName,
                binding.backTv.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe {
                            // This mirrors the outbound tab: it highlights backTv and shows backRv
                            // only while backRv is hidden.
                            if (binding.backRv.visibility == View.GONE) {
                                binding.backTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.primary_700)
                                binding.backTv.setTextColor(ContextCompat.getColor(this, R.color.text))
                                binding.goTv.compoundDrawableTintList = ContextCompat.getColorStateList(this, R.color.white)
                                binding.goTv.setTextColor(ContextCompat.getColor(this, R.color.text_second))
                                binding.backRv.visibility = View.VISIBLE
                                binding.goRv.visibility = View.GONE
                            }
                        })
    }

    /**
     * The icon is read before the click subscription is made. A toolbar without a navigation icon
     * still finishes the activity on navigation clicks but skips the tinting.
     */
    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName,
                binding.toolbar.navigationClicks()
                        .subscribe {
                            finish()
                        })
        // The current icon is replaced by a copy tinted with default_icon_color.
        navigationIcon?.let {
            binding.toolbar.navigationIcon = activity.tintDrawable(it, R.color.default_icon_color)
        }
    }
}
