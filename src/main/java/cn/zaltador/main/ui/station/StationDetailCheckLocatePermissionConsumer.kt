package cn.zaltador.main.ui.station

import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog

import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

/** Handles the location permission result for [StationDetailCheckLocatePermissionCallback.onPositive]. */
class StationDetailCheckLocatePermissionConsumer(
    private val callback: StationDetailCheckLocatePermissionCallback
) : Consumer<Permission> {
    /**
     * Granted: requests a location, or asks to turn on GPS first.
     * Denied for good: points the user to the permission settings.
     */
    override fun accept(
        it: Permission
    ) {
        if (!it.granted) {
            val shouldShowRequestPermissionRationale = it.shouldShowRequestPermissionRationale
            // A false rationale after a denial means asking again is blocked, so only the system
            // settings can grant it. A denial that still allows asking shows nothing.
            if (!shouldShowRequestPermissionRationale) {
                PermissionSettingDialog.newInstance(StationDetailCheckLocatePermissionPermissionDialogLambda).show(callback.activity.getSupportFragmentManager(), "")
            }
        } else {
            val openGps = callback.activity.isOpenGps()
            if (openGps) {
                // Permission and GPS are both present, so a location is requested only now.
                callback.activity.viewModel.bdLocateModule.requestLocation()
            } else {
                LocationSettingDialog.newInstance(StationDetailCheckLocatePermissionLocationDialogLambda).show(callback.activity.getSupportFragmentManager(), "")
            }
        }
    }
}
