/*
 * Acts on a fine-location permission result for arrival alerts. When granted, it starts arrival
 * notification if GPS is on and otherwise shows LocationSettingDialog. When denied with no
 * rationale to show, it opens PermissionSettingDialog.
 */
package cn.zaltador.main.ui.line.detail

import cn.zaltador.main.ui.LocationSettingDialog
import cn.zaltador.main.ui.PermissionSettingDialog

import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

internal class ArriveNotifyPermissionConsumer(private val callback: ArriveNotifyCallback) :
    Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            if (callback.lineDetailActivity.isOpenGps()) {
                callback.lineDetailActivity.arriveNotify()
            } else {
                LocationSettingDialog.newInstance(ArriveNotifyPositiveDialogIdentity)
                    .show(
                        callback.lineDetailActivity.supportFragmentManager,
                        ""
                    )
            }
        } else if (!permission.shouldShowRequestPermissionRationale) {
            // A denial with no rationale means the system will not ask again, so the user is sent
            // to the settings dialog; a plain denial shows nothing.
            PermissionSettingDialog.newInstance(PermissionSettingDialogIdentity)
                .show(callback.lineDetailActivity.supportFragmentManager, "")
        }
    }
}
