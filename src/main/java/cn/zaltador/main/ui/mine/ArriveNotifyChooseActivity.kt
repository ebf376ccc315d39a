/*
 * Shows a list of a line's stations, taken from the launching intent, where the user sets arrival
 * notifications. onCreate binds the layout and creates the view model; initView then loads the
 * stations, fetches existing notifications and wires the add button and toolbar back arrow, whose
 * subscriptions are registered with DisposedManager under the activity's class name.
 */
package cn.zaltador.main.ui.mine

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityArriveNotifyChooseBinding
import cn.zaltador.main.pojo.LineDetailStation
import cn.zaltador.main.ui.AppActivity

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class ArriveNotifyChooseActivity : AppActivity() {

    lateinit var binding: ActivityArriveNotifyChooseBinding
    lateinit var viewModel: ArriveNotifyChooseActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_arrive_notify_choose)
        // initView uses viewModel, so it must run after this assignment or the lateinit access
        // throws.
        viewModel = ArriveNotifyChooseActivityViewModel(activity as ArriveNotifyChooseActivity)
        binding.viewModel = viewModel
    }

    override fun initView() {
        initToolbar()
        // The extra is keyed by LineDetailStation's simple class name; a missing extra makes this
        // cast fail.
        val list = intent.getSerializableExtra(LineDetailStation::class.java.simpleName) as ArrayList<LineDetailStation>
        viewModel.showList(list)
        viewModel.getArriveNotifyAll()
        // Ignore repeated taps within 500 ms
        DisposedManager.addDisposed(activity.localClassName, binding.btnAdd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            // The analytics event is logged before the notification is added.
            MobclickAgent.onEvent(activity, "v15click_78")
            viewModel.addArriveNotify()
        })
    }

    fun initToolbar() {
        val navIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe {
            finish()
        })
        // The let skips tinting when the toolbar has no navigation icon.
        navIcon?.let { binding.toolbar.navigationIcon = tintDrawable(activity, it, R.color.default_icon_color) }
    }

}
