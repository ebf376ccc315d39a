/*
 * Shows the user's saved transfer plans. onCreate builds the view model and binds the layout, and
 * onResume reloads the list so that plans saved or removed elsewhere show on return. A long press
 * on a row reaches showPopMenu through the view model. Its delete option removes the plan from the
 * database and from the bound list.
 */
package cn.zaltador.main.ui.transfer

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.db.TransferDBHelper
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityMyTransferPlanBinding
import cn.zaltador.main.ui.AppActivity

import com.jakewharton.rxbinding3.appcompat.navigationClicks

/**
 *  我的换乘记录
 */
class MyTransferPlanActivity : AppActivity() {
    private lateinit var viewModel: MyTransferPlanActivityViewModel
    private lateinit var binding: ActivityMyTransferPlanBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = MyTransferPlanActivityViewModel(activity as MyTransferPlanActivity)
        binding = DataBindingUtil.setContentView(activity, cn.zaltador.main.R.layout.activity_my_transfer_plan)
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // getFavouriteTransfer clears its data first, so reloading on every resume does not
        // duplicate rows.
        viewModel.getFavouriteTransfer()
    }

    override fun initView() {
        initToolbar()
    }

    /**
     * 初始化标题栏
     */
    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        // The subscription is registered with DisposedManager under the activity's local class
        // name; each navigation click finishes the activity.
        DisposedManager.addDisposed(activity.localClassName, binding.toolbar.navigationClicks().subscribe {
            finish()
        })
        if (navigationIcon != null) {
            // The navigation icon is only re-tinted when the toolbar has one.
            binding.toolbar.navigationIcon = activity.tintDrawable(navigationIcon, R.color.default_icon_color)
        }
    }

    /**
     * 点击item弹出菜单
     */
    fun showPopMenu(view: View, itemViewModel: MyTransferPlanItemViewModel) {
        // The menu is anchored to the row's tv_StartEnd view and aligned to its end.
        val menu = PopupMenu(activity, view.findViewById(cn.zaltador.main.R.id.tv_StartEnd), Gravity.END)
        menu.menuInflater.inflate(R.menu.menu_my_transfer_detail, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menuDelete -> {
                    // Deletes by plan id in the database, then removes the row from list; because
                    // list is merged into items, the row disappears. If it was the last row, the
                    // empty-state message is inserted so the placeholder layout shows.
                    TransferDBHelper.getInstance(activity).delete(itemViewModel.transferDetailPlan.id)
                    viewModel.list.remove(itemViewModel)
                    if (viewModel.list.isEmpty()) {
                        viewModel.items.insertItem("暂未保存换乘方案")
                    }
                    true
                }
                else -> {
                    // Returning false for any other menu item leaves the click unhandled.
                    false
                }
            }
        }
        menu.show()
    }
}
