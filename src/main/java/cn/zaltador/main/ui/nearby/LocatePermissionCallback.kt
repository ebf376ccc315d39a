/*
 * Handles the two buttons of an AppPermissionDialog that asks for location access. The negative
 * button does nothing. The positive button requests ACCESS_FINE_LOCATION through the activity's
 * rxPermissions and registers the subscription with DisposedManager under the activity's
 * localClassName. When access is granted it asks bdLocateModule for a location; when it is denied
 * it passes the denied permissions to askPermanentlyDeniedPermission.
 */
package cn.zaltador.main.ui.nearby

import android.Manifest.permission.ACCESS_FINE_LOCATION

import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.ui.AppPermissionDialog

import cn.galrera.android.project.base.common.permission.PermissionUtils

import io.reactivex.android.schedulers.AndroidSchedulers

class LocatePermissionCallback(private val nearby: NearbyActivity) : AppPermissionDialog.Callback {
    override fun onNegative() {

    }

    override fun onPositive() {
        val permissions = arrayOf(ACCESS_FINE_LOCATION)
        DisposedManager.addDisposed(
            nearby.activity.localClassName, nearby.rxPermissions.request(
                *permissions
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { granted: Boolean ->
                if (granted) {
                    nearby.viewModel.bdLocateModule.requestLocation()
                } else {
                    // At least one permission is denied
                    val permissionsDenied = PermissionUtils.checkPermissions(
                        nearby.activity, *permissions
                    )
                    // checkPermissions receives the same array that was requested, and its result
                    // is spread into the activity's handler.
                    nearby.askPermanentlyDeniedPermission(*permissionsDenied)
                }
            })
    }
}
