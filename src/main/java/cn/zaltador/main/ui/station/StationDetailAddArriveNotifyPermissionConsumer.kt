package cn.zaltador.main.ui.station

import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog

import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

/** Handles the location permission result for [StationDetailAddArriveNotifyCallback.onPositive]. */
class StationDetailAddArriveNotifyPermissionConsumer(
    private val callback: StationDetailAddArriveNotifyCallback
) : Consumer<Permission> {
    /**
     * Granted: starts the arrival notification, or asks to turn on GPS first.
     * Denied for good: points the user to the permission settings.
     */
    override fun accept(
        it: Permission
    ) {
        if (!it.granted) {
            val shouldShowRequestPermissionRationale = it.shouldShowRequestPermissionRationale
            // A false rationale after a denial means the user blocked further prompts, so only the
            // system settings can grant it. A denial that still allows asking shows nothing.
            if (!shouldShowRequestPermissionRationale) {
                PermissionSettingDialog.newInstance(StationDetailAddArriveNotifyPermissionDialogLambda).show(callback.activity.getSupportFragmentManager(), "")
            }
        } else {
            // GPS is checked only after the grant, because the notification needs both.
            val openGps = callback.activity.isOpenGps()
            if (openGps) {
                callback.activity.viewModel.arriveNotify()
            } else {
                LocationSettingDialog.newInstance(StationDetailAddArriveNotifyLocationDialogLambda).show(callback.activity.getSupportFragmentManager(), "")
            }
        }
    }
}
