/*
 * Shows the user's arrival notifications, lets them be switched on or off one by one, and lets
 * them be picked and deleted in a separate delete mode. The layout is bound to an
 * ArriveNotifyActivityViewModel, which holds the list, the chosen items and the switch event
 * stream. Every Rx subscription is stored in DisposedManager under the activity's localClassName
 * and disposed together in onDestroy. Turning a switch on first checks fine location permission
 * and GPS; any failure resets the switch and re-emits the event, so the off path writes the final
 * state. A broadcast receiver registered in onCreate refreshes the list when an "arrive_notify"
 * broadcast arrives.
 */
package cn.zaltador.main.ui.mine

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Switch

import androidx.databinding.DataBindingUtil

import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ActivityArriveNotifyBinding
import cn.zaltador.main.pojo.ArriveNotify
import cn.zaltador.main.service.ArriveAlarmService
import cn.zaltador.main.ui.AppActivity
import cn.zaltador.main.ui.AppPermissionDialog
import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog
import cn.galrera.android.project.base.common.permission.PermissionUtils

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import kotlin.Pair

import java.util.concurrent.TimeUnit

class ArriveNotifyActivity : AppActivity() {
    lateinit var binding: ActivityArriveNotifyBinding
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the activity.
     */
    lateinit var remindBr: RemindBr
    private lateinit var rxPermissions: RxPermissions
    lateinit var viewModel: ArriveNotifyActivityViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(this)
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_arrive_notify)
        // The view model gets this activity, so it is built only after binding exists and before
        // binding.viewModel is set.
        viewModel = ArriveNotifyActivityViewModel(activity as ArriveNotifyActivity)
        binding.viewModel = viewModel
        remindBr = RemindBr()
        // Listens only for the "arrive_notify" action, which RemindBr matches again in onReceive.
        registerReceiver(remindBr, IntentFilter("arrive_notify"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription added under this class name: the delete toggle, delete
        // button, switch stream, toolbar clicks and any pending permission request.
        DisposedManager.dispose(activity.localClassName)
        if (remindBr != null) {
            unregisterReceiver(remindBr)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns to the foreground, for example after
        // leaving a settings dialog.
        viewModel.getAllArriveNotify()
    }

    override fun initView() {
        initToolbar()
        initService()
        // throttleFirst with 500 ms on the main thread drops repeat taps within half a second, so
        // one quick double tap cannot flip delete mode twice.
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.vsDelete.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    when (binding.vsDelete.displayedChild) {
                        0 -> {
                            //删除
                            viewModel.isDeleteStateField.set(true)
                            // Entering delete mode resets the choice: the list is emptied, the
                            // delete button is disabled and the label reads "已选 0 项".
                            viewModel.chooseList.clear()
                            viewModel.btnChooseField.set(false)
                            viewModel.tvChooseField
                                .set("已选 ${viewModel.chooseList.size} 项")
                            binding.vsDelete.displayedChild = 1
                        }
                        1 -> {
                            //完成
                            viewModel.isDeleteStateField.set(false)
                            binding.vsDelete.displayedChild = 0
                        }
                        else -> {
                            // Any child index other than 0 or 1 falls back to the delete entry
                            // view.
                            binding.vsDelete.displayedChild = 0
                        }
                    }
                    // Rows are redrawn so they pick up the new delete state from the view model.
                    viewModel.adapter.notifyDataSetChanged()
                }
        )
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.btnDelete.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // Deletion uses the chosen items the view model collected while delete mode
                    // was on.
                    viewModel.deleteArriveNotify()
                }
        )
        // The subject emits the tapped Switch and its item; state mirrors the switch, 1 when on
        // and 0 when off.
        DisposedManager.addDisposed(
            activity.localClassName,
            viewModel.itemSwitchSubject.subscribe(object : Consumer<Pair<View, ArriveNotify>> {
                override fun accept(p: Pair<View, ArriveNotify>) {
                    val vw = p.first as Switch
                    val arriveNotify = p.second
                    val checked = vw.isChecked
                    // Only switching on needs location access; switching off goes straight to the
                    // branch that stores state 0.
                    if (checked) {
                        val per = PermissionUtils.checkPermissions(
                            activity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        // An empty result from checkPermissions is taken as the permission already
                        // being granted.
                        if (per.isEmpty()) {
                            //已经有权限了
                            if (isOpenGps()) {
                                // In this branch checked is true, so only the second case can
                                // apply: an item at state 0 becomes 1 and is saved, and an item
                                // already at 1 is not saved again.
                                if (!checked && arriveNotify.state == 1) {
                                    arriveNotify.state = 0
                                    viewModel.updateArriveNotify(arriveNotify)
                                } else if (checked && arriveNotify.state == 0) {
                                    arriveNotify.state = 1
                                    viewModel.updateArriveNotify(arriveNotify)
                                }
                            } else {
                                // Without GPS the switch is set off and the same pair is pushed
                                // back into this subject; this consumer then reads checked false
                                // and takes the off branch, so an item stored at 1 is saved as 0.
                                vw.isChecked = false
                                viewModel.itemSwitchSubject.onNext(p)
                                //提示需要打开GPS定位并允许系统定位
                                LocationSettingDialog.newInstance { this }
                                    .show(supportFragmentManager, "")
                            }
                        } else {
                            //未获得权限
                            AppPermissionDialog().apply {
                                addView(0)
                                // onPositive asks the system for fine location access; onNegative
                                // only resets the switch.
                                setCallback(object : AppPermissionDialog.Callback {
                                    override fun onPositive() {
                                        DisposedManager.addDisposed(
                                            this@ArriveNotifyActivity.activity.localClassName,
                                            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(object :
                                                    Consumer<Permission> {
                                                    // requestEach emits one Permission per requested
                                                    // permission, so this runs once for fine location.
                                                    override fun accept(permission: Permission?) {
                                                        if (permission!!.granted) {
                                                            //允许
                                                            if (isOpenGps()) {
                                                                // checked was captured before the dialog opened and
                                                                // is true here, so again only a 0 to 1 change is
                                                                // saved.
                                                                if (!checked && arriveNotify.state == 1) {
                                                                    arriveNotify.state = 0
                                                                    viewModel.updateArriveNotify(
                                                                        arriveNotify
                                                                    )
                                                                } else if (checked && arriveNotify.state == 0) {
                                                                    arriveNotify.state = 
                                                                        1
                                                                    
                                                                    viewModel.updateArriveNotify(
                                                                        arriveNotify
                                                                    )
                                                                }
                                                            } else {
                                                                // The same reset-and-re-emit step as the no-GPS case
                                                                // above, so the off branch stores state 0.
                                                                vw.isChecked = false
                                                                viewModel.itemSwitchSubject
                                                                    .onNext(p)
                                                                //提示需要打开GPS定位
                                                                LocationSettingDialog.newInstance { this }
                                                                    .show(
                                                                        supportFragmentManager,
                                                                        ""
                                                                    )
                                                            }
                                                        } else {
                                                            //拒绝
                                                            if (!permission.shouldShowRequestPermissionRationale) {
                                                                //勾选了again ask before
                                                                vw.isChecked = false
                                                                // When the request is denied and
                                                                // shouldShowRequestPermissionRationale is false, the
                                                                // system will not ask again, so the switch is reset
                                                                // and the user is pointed to the permission settings
                                                                // dialog.
                                                                PermissionSettingDialog.newInstance { this }
                                                                    .show(
                                                                        supportFragmentManager,
                                                                        ""
                                                                    )
                                                            }
                                                        }
                                                    }
                                                })
                                        )
                                    }

                                    override fun onNegative() {
                                        // Declining resets the switch without an update call, so
                                        // the stored state is left as it was.
                                        vw.isChecked = false
                                    }
                                })
                            }.show(supportFragmentManager, activity.localClassName)
                        }
                    } else {
                        // Example: an item stored at state 1 whose switch is now off becomes 0 and
                        // is saved; an item already at 0 needs no update.
                        if (!checked && arriveNotify.state == 1) {
                            arriveNotify.state = 0
                            viewModel.updateArriveNotify(arriveNotify)
                        } else if (checked && arriveNotify.state == 0) {
                            arriveNotify.state = 1
                            viewModel.updateArriveNotify(arriveNotify)
                        }
                    }
                }
            })
        )
    }

    private fun initService() {
        // Starts ArriveAlarmService each time initView runs.
        startService(Intent(activity, ArriveAlarmService::class.java))
    }

    fun initToolbar() {
        val navigationIcon = binding.toolbar.navigationIcon
        DisposedManager.addDisposed(
            activity.localClassName,
            binding.toolbar.navigationClicks().subscribe {
                finish()
            })
        // The toolbar may have no navigation icon; the icon is replaced with a tinted copy only
        // when one exists.
        navigationIcon?.run {
            binding.toolbar.navigationIcon = tintDrawable(
                activity, this, R.color.default_icon_color
            )
        }
    }

    fun hideDeleteIcon() {
        // GONE also removes the toggle from layout, so it takes up no space.
        binding.vsDelete.visibility = View.GONE
    }

    /**
     * 接收广播
     */
    inner class RemindBr : BroadcastReceiver() {
        /**
         * Unlike the subscriptions above, the receiver is not handled by DisposedManager; it is
         * unregistered directly in onDestroy.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                when (action) {
                    "arrive_notify" -> {
                        // Each matching broadcast makes the view model refresh the notifications.
                        viewModel.refreshNotify()
                    }
                }
            }
        }

    }
}
